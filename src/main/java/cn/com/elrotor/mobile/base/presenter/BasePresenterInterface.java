/*
 * Declares the one call through which a presenter receives the view it will drive.
 */
package cn.com.elrotor.mobile.base.presenter;

public interface BasePresenterInterface<V extends BaseViewInterface> {
    void attachView(V view);
}
