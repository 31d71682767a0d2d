package cn.com.elrotor.mobile.base.widget;

/** Keeps the read history of the news lists. */
public interface IHistoryService {
    void takeHistoryAction(String newsId, String newsListString);
}
