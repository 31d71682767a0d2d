/*
 * Pairs a view that receives a Huodong through showHuodong with a presenter typed on that view,
 * whose loadHuodong is declared to throw JSONException; NewsPresenter implements the presenter
 * side.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;

import org.json.JSONException;

public interface NewsContract {

    interface View extends BaseViewInterface {

        /**
         * 刷新活动
         *
         * @param huodong 活动bean
         */
        void showHuodong(Huodong huodong);
    }

    interface Presenter extends BasePresenterInterface<NewsContract.View> {

        /**
         * 加载活动
         *
         * @throws JSONException json解析异常
         */
        void loadHuodong() throws JSONException;

    }
}
