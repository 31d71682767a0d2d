package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (generated in apps; in no artifact): it joins each module's
 * DataBinderMapperImpl, and through their collectDependencies the modules they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.local.DataBinderMapperImpl());
    addMapper(new com.evnedor.wxhn.activity.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.pay.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xiangwen.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xhnnews.DataBinderMapperImpl());
  }
}
