/*
 * Carries the welcome ads in display order and the listener used to move on. The constructor
 * copies the given list, so later changes to the caller's list do not reach it. getVideos returns
 * the internal list itself, so callers can change that one.
 */
package com.evnedor.wxhn.newslist.home.views.ad;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.VocVideoView;

/**
 * 欢迎页广告轮播的数据：要依次展示的广告，和看完后转到下一个的监听。
 */
public class AdBannerViewModel extends BaseViewModel {
    private final List<Welcome_ad> videos = new ArrayList<>();
    /**
     * transient keeps the listener out of Java serialization of the view model. It stays null
     * until it is set.
     */
    private transient VocVideoView.GoNextInterface lookAllListener;

    public AdBannerViewModel(List<Welcome_ad> videos) {
        this.videos.addAll(videos);
    }

    public List<Welcome_ad> getVideos() {
        return videos;
    }

    public void setLookAllListener(VocVideoView.GoNextInterface lookAllListener) {
        this.lookAllListener = lookAllListener;
    }
}
