/*
 * Attaches the view and builds a NewsModel in the constructor, so loadHuodong can pass the model's
 * Huodong straight to the view; the override drops the JSONException clause the contract declares.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.model.NewsModel;

public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {

    private NewsModel model;

    public NewsPresenter(Context context, NewsContract.View view) {
        attachView(view);
        this.model = new NewsModel(context);
    }

    @Override
    public void loadHuodong() {
        view.showHuodong(model.getHuodong());
    }
}
