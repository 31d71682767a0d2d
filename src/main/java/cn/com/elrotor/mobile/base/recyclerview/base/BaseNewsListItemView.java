/*
 * Abstract list item view that hands read-count updates to a BaseNewsListItemImpl helper, so every
 * subclass gets the same increment rule. Its two constructors differ only in whether BaseViewImpl
 * is asked for a swipe menu.
 */
package cn.com.elrotor.mobile.base.recyclerview.base;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * 处理新闻列表底部阅读量刷新
 *
 */
public abstract class  BaseNewsListItemView<T extends ViewDataBinding, S extends BaseViewModel> extends BaseViewImpl<T, S> implements BaseNewsListItem {
    /**
     * Each view holds its own instance of the helper, which keeps no state of its own.
     */
    private BaseNewsListItemImpl baseNewsListItem = new BaseNewsListItemImpl();

    /**
     * This constructor passes false for withSwipeMenu.
     */
    public BaseNewsListItemView(Context context) {
        super(context,false);
    }

    public BaseNewsListItemView(Context context, boolean withSwipeMenu) {
        super(context,withSwipeMenu);
    }

    //更新阅读量
    @Override
    public void updateViews(CommonBottomViewModel commonBottomViewModel, TextView tv_read_number) {
        // Passes both arguments through unchanged; the helper decides whether the count changes.
        baseNewsListItem.updateViews(commonBottomViewModel, tv_read_number);
    }
}
