package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

/** The sections of a government-service column: each a title with its entrances. */
public class WZPackage extends BaseBean {
    public List<Section> data;

    public WZPackage() {
    }

    public WZPackage(BaseBean bean) {
        super(bean);
    }

    public static class Section {
        public String title;
        public List<Appentrance> items;
    }
}
