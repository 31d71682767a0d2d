package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import java.io.Serializable;

/** One entrance of a panel (or one service of a package): a name, its icon and the page it opens. */
public class Appentrance implements Serializable {
    public String title;
    public String icon;
    public String url;
}
