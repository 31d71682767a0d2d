/*
 * Wraps a whole DingyueListBean, so version and categories sit one level down, under data.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * 栏目列表接口的返回，栏目列表在 data 里
 */
public class DingyueListBeanForRmt extends BaseBean {
    public DingyueListBean data;
}
