/*
 * Requests a channel's banner from XhnRmtApi and reports back through the callback given at
 * construction. Each refresh subscribes anew. On success the ads are wrapped in a single
 * BannerViewModel, a failure's BaseBean is passed on, and onFinish is forwarded as it is.
 */
package com.evnedor.wxhn.newslist.home.views.banner.models;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;

import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a channel's banner ads; the callback gets a list of one BannerViewModel (none when the
 * channel has no ads), or the failure's BaseBean.
 */
public class NewsBannerModel extends BaseModel {
    private final String channelId;
    private final BaseCallbackInterface callback;

    public NewsBannerModel(String channelId, BaseCallbackInterface callback) {
        this.channelId = channelId;
        this.callback = callback;
    }

    /**
     * unchecked is suppressed for the calls on the raw BaseCallbackInterface.
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // A null sAppId leaves classid's sibling appid out of the query, because Retrofit skips
        // null query values.
        XhnRmtApi.getService(NewsBannerApiInterface.class).getBanner(BaseApplication.sAppId, channelId)
                .subscribe(new NetworkObserver<NewsBannerApiInterface.BannerPackage>(this) {
                    @Override
                    public void onSuccess(NewsBannerApiInterface.BannerPackage bannerPackage) {
                        // On success the callback always gets a list, never null. Three ads give
                        // one BannerViewModel holding three ads. No ads, or a null data, give an
                        // empty list.
                        List<BannerViewModel> banners = new ArrayList<>();
                        if (bannerPackage.data != null && !bannerPackage.data.isEmpty()) {
                            BannerViewModel banner = new BannerViewModel();
                            banner.getAdList().addAll(bannerPackage.data);
                            banners.add(banner);
                        }
                        callback.onSuccess(banners);
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        callback.onFailure(bean);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                });
    }
}
