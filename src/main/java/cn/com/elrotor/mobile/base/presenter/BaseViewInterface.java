package cn.com.elrotor.mobile.base.presenter;

/** The view a presenter drives. */
public interface BaseViewInterface {
    void showLoading(boolean isShow);
}
