package cn.com.elrotor.mobile.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;

import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * An activity with a presenter: createPresenter runs in onCreate, before the subclass's own
 * onCreate code, and its presenter is attached to this view and follows the activity's lifecycle.
 */
public class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseViewInterface {
    protected P presenter;
    protected Context mContext;
    private DefaultTipsHelper tipsHelper;
    private LoadingPopupView customDialog;

    public P createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            getLifecycle().addObserver(presenter);
        }
    }

    /** The common title bar (common_left, common_center): the title, and the back button's listener. */
    public void initCommonTitleBar(String title, View.OnClickListener listener) {
        TextView center = findViewById(R.id.common_center);
        if (center != null) {
            center.setText(title);
        }
        View left = findViewById(R.id.common_left);
        if (left != null) {
            left.setVisibility(View.VISIBLE);
            left.setOnClickListener(listener);
        }
    }

    /** The loading, error and empty tips cover the given view; the error tip's retry calls the listener. */
    public void initTips(View view, DefaultTipsHelper.RefreshListener listener) {
        tipsHelper = new DefaultTipsHelper(this, view, listener);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (tipsHelper != null) {
            tipsHelper.showLoading(isShow);
        }
    }

    public void hideLoading() {
        if (tipsHelper != null) {
            tipsHelper.hideLoading();
        }
    }

    public void showError(boolean isEmpty) {
        if (tipsHelper != null) {
            tipsHelper.showError(isEmpty, null);
        }
    }

    /** A loading dialog with the message, over the whole screen. */
    public void showCustomDialog(String msg, boolean cancelable) {
        dismissCustomDialog();
        customDialog = CommonDialog.Companion.createLoadingView(this, msg, cancelable);
        customDialog.show();
    }

    public void dismissCustomDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }
}
