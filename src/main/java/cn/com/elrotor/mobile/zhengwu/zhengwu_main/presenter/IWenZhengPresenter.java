/*
 * Drives the government-affairs screen: it builds its models and forwards their results to the
 * attached view. When given a channel id, it also owns a banner model whose callback fills adList
 * and chooses between the banner, empty and no-more states. loadWZPackage and
 * loadPoliticsEntrances are independent requests, and refreshBanner works only on presenters built
 * with the channel-id constructor.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IWenZhengItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.SubColumnModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WZAppentranceItemModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WZItemModel;

import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel;
import com.evnedor.wxhn.newslist.home.views.banner.models.NewsBannerModel;

import java.util.ArrayList;
import java.util.List;

public class IWenZhengPresenter extends BasePresenter<IWenZhengItemContract.View> implements IWenZhengItemContract.Presenter {

    WZItemModel wzItemModel;
    SubColumnModel subColumnModel;
    WZAppentranceItemModel appentranceItemModel;

    /**
     * Holds the ads of the latest non-empty banner result; each such result clears and refills it,
     * and its size drives updateEmptyState.
     */
    private List<News_ad> adList = new ArrayList<>();

    /**
     * Leaves bannerModel null, so presenters built this way must not call refreshBanner.
     */
    public IWenZhengPresenter(IWenZhengItemContract.View view) {
        attachView(view);
        subColumnModel = new SubColumnModel();
        wzItemModel = new WZItemModel();
        appentranceItemModel=new WZAppentranceItemModel();
    }

    /**
     * 更新空页面显示状态
     * 当页面没有数据时 显示空状态页
     */
    private void updateEmptyState(boolean hasValue) {
        view.hideLoading();
        // Worked cases: an empty adList gives onNoData whatever hasValue is; ads present with
        // hasValue false give onNoMore; ads present with hasValue true show neither state.
        if (adList == null || adList.size() == 0) //如果数据为null或者没有数据显示空状态页面
            if (null != view) {
                view.onNoData();
            }
        if (adList != null && adList.size() > 0 && !hasValue) {
            view.onNoMore();
        }
    }
    @Override
    public void loadWZPackage(Context context, int parentId) {
        view.showLoading();
        // Loading is hidden in onSuccess and onFailure rather than in onFinish, which does nothing
        // here.
        wzItemModel.loadData(context, parentId, new BaseCallbackInterface<WZPackage>() {
            @Override
            public void onFailure(WZPackage wzp) {
                // The message goes both to the contract's failure hook and to the generic error
                // display.
                view.onWZPackageFailed(wzp.message);
                view.showErrorMessage(wzp.message);
                view.hideLoading();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(WZPackage wzp) {
                view.showWZData(wzp.data);
                view.hideLoading();
            }
        });
    }

    @Override
    public void refreshBanner() {
        bannerModel.refresh();
    }

    /**
     * The callback is raw, so onFailure assumes its argument is a BaseBean and onSuccess checks
     * the type itself.
     */
    private BaseCallbackInterface bannerCallback = new BaseCallbackInterface() {
        @Override
        public void onFailure(Object bean) {
            view.showErrorMessage(((BaseBean)bean).message);
            view.hideLoading();
        }

        @Override
        public void onFinish() {
            view.hideLoading();
        }

        @Override
        public void onSuccess(Object o) {
            if (o instanceof List && null != view) {
                List list = (List) o;
                if (!list.isEmpty()) {
                    adList.clear();
                    List<BannerViewModel> tempList = new ArrayList<>();
                    tempList.addAll(list);
                    // Only the first BannerViewModel supplies ads: for two banner groups holding 3
                    // and 2 ads, adList ends up with the first group's 3.
                    adList.addAll(0, tempList.get(0).getAdList());
                    view.showBanner(adList);
                }
            }
            // Runs even for non-list or empty results, so an empty result while adList still holds
            // earlier ads yields onNoMore.
            updateEmptyState(o instanceof List && ((List) o).size() > 0);
        }
    };

    private NewsBannerModel bannerModel;

    public IWenZhengPresenter(IWenZhengItemContract.View view, String channelId) {
        attachView(view);
        subColumnModel = new SubColumnModel();
        wzItemModel = new WZItemModel();
        appentranceItemModel=new WZAppentranceItemModel();
        // bannerCallback is already set here because field initializers run before any constructor
        // body.
        bannerModel = new NewsBannerModel(channelId, bannerCallback);
    }

    public void loadPoliticsEntrances(Context context) {
        appentranceItemModel.loadAppentrances(context, "politics", new BaseCallbackInterface<AppentrancePackage>() {
            @Override
            public void onFailure(AppentrancePackage o) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AppentrancePackage appentrancePackage) {
                view.showAppentrances(appentrancePackage);
            }
        });
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        super.onDestroy(lifecycleOwner);
        // Of the three models, only subColumnModel gets destroy() here.
        subColumnModel.destroy();
    }

}
