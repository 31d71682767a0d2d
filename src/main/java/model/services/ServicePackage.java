package model.services;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.Appentrance;

import java.util.List;

/** The service packages of one category (民生 or 政务). */
public class ServicePackage extends BaseBean {
    public List<Appentrance> data;

    public ServicePackage() {
    }

    public ServicePackage(BaseBean bean) {
        super(bean);
    }
}
