package cn.com.elrotor.mobile.base.customview;

import android.view.View;

/** Told when an item view is tapped, with the item's view model. */
public interface IActionListener {
    void onAction(View view, BaseViewModel viewModel);
}
