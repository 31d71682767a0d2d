package cn.com.elrotor.mobile.base.customview;

/** An item view of the lists: shows one view model and follows its screen's lifecycle. */
public interface IView<S> {
    void setData(S data);

    void setStyle(int pos);

    void setActionListener(IActionListener listener);

    void onPause();

    void onResume();

    void onDestroy();
}
