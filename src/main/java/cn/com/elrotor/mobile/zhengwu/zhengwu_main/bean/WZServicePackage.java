/*
 * Holds the service entrances returned by getServices. The second constructor builds one from a
 * plain BaseBean.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/** 政务服务列表 */
public class WZServicePackage extends BaseBean {
    public List<Appentrance> data;

    public WZServicePackage() {
    }

    public WZServicePackage(BaseBean bean) {
        super(bean);
    }
}
