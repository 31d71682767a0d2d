/*
 * Holds one section's entrances as the backend sends them. The second constructor builds one from
 * a plain BaseBean.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/** 一个版块的入口 */
public class AppentrancePackage extends BaseBean {
    public List<Appentrance> data;

    public AppentrancePackage() {
    }

    public AppentrancePackage(BaseBean bean) {
        super(bean);
    }
}
