package com.evnedor.wxhn.newslist.home.utils;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;

/**
 * 把接口的新闻转成列表条目的 view model。
 */
public class NewsListConverterUtil {
    private NewsListConverterUtil() {
    }

    public static List<BaseViewModel> convertNewsListToBaseViewModel(List<News_list> newsList) {
        List<BaseViewModel> viewModels = new ArrayList<>();
        for (News_list news : newsList) {
            NewsNormalViewModel viewModel = new NewsNormalViewModel();
            viewModel.title = news.title;
            viewModel.absContent = news.absContent;
            viewModel.pic = news.pic;
            viewModel.date = news.date;
            viewModel.router = buildRouter(news);
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    /** Where a tap on the news goes: IntentUtil routes by isAtlas (0 article, 1 atlas, 2 topic, 6/7/10 link). */
    private static BaseRouter buildRouter(News_list news) {
        BaseRouter router = new BaseRouter();
        router.newsId = news.ID;
        router.classId = news.classid;
        router.isAtlas = news.IsAtlas;
        router.title = news.title;
        router.url = news.url;
        router.smallPicUrl = news.pic;
        router.absContent = news.absContent;
        router.zt = news.zt;
        router.IsBigPic = news.IsBigPic;
        router.BigPic = news.BigPic;
        return router;
    }
}
