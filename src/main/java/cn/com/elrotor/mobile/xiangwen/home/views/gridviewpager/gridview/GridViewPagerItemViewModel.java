package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview;

import java.io.Serializable;

/** One cell of the grid pager: its name. */
public class GridViewPagerItemViewModel implements Serializable {
    public String title;
}
