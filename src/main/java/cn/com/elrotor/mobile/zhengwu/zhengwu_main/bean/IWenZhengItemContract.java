/*
 * Pairs a panel's view with its presenter. The presenter loads a column's sections by parent id
 * and refreshes the banner. The view receives sections, banner ads and entrances, along with
 * loading, empty and end-of-list states and error messages.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.db.tables.News_ad;

import java.util.List;

/** The government-service panel: what its presenter loads and how its view shows it. */
public interface IWenZhengItemContract {
    interface View extends BaseViewInterface {
        void showLoading();

        void hideLoading();

        void onNoData();

        void onNoMore();

        void onWZPackageFailed(String message);

        void showErrorMessage(String message);

        void showWZData(List<WZPackage.Section> sections);

        void showBanner(List<News_ad> ads);

        void showAppentrances(AppentrancePackage appentrancePackage);
    }

    interface Presenter {
        void loadWZPackage(Context context, int parentId);

        void refreshBanner();
    }
}
