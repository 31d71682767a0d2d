package cn.com.elrotor.mobile.base.widget.commondialog;

/** Told which row of a list dialog was chosen. */
public interface IDialogCallback {
    void onItemClick(int position);
}
