package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (generated in apps; in no artifact): it joins each module's
 * DataBinderMapperImpl, and through their collectDependencies the modules they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
  }
}
