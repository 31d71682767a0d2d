package cn.com.elrotor.mobile.base.tips;

/** Shows a list's loading, error and empty states over it. */
public interface TipsHelper {
    /** @param firstPage the whole view waits (the loading tip shows); else the list shows its own */
    void showLoading(boolean firstPage);

    void hideLoading();

    /** @param isEmpty nothing is shown yet, so the error tip with its retry covers the view; else a toast */
    void showError(boolean isEmpty, String msg);

    void hideError();

    void showEmpty();

    void hideEmpty();

    void hideNoLogin();

    /** News lists say "暂无新闻" when empty, other lists "暂无数据". */
    void setForNewsList(boolean forNewsList);
}
