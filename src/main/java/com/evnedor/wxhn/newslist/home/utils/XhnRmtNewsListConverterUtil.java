package com.evnedor.wxhn.newslist.home.utils;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;

/**
 * 把 XhnRmt 接口的新闻转成列表条目的 view model。
 */
public class XhnRmtNewsListConverterUtil {
    private XhnRmtNewsListConverterUtil() {
    }

    /** The item as a normal news entry (an item without classId takes the given one); null when it has no id to open. */
    public static BaseViewModel convertToViewModel(XhnRmtNewsItem item, String classId) {
        if (TextUtils.isEmpty(item.id)) {
            return null;
        }
        if (TextUtils.isEmpty(item.classId)) {
            item.classId = classId;
        }
        NewsNormalViewModel viewModel = new NewsNormalViewModel();
        viewModel.title = item.title;
        viewModel.absContent = item.absContent;
        viewModel.pic = item.pic;
        viewModel.date = item.date;
        viewModel.commonBottomViewModel = new CommonBottomViewModel();
        viewModel.commonBottomViewModel.setXhnHaoAccountId(item.accountId);
        viewModel.commonBottomViewModel.xhnHaoAccountName = item.accountName;
        viewModel.commonBottomViewModel.xhnHaoAccountAvatar = item.accountAvatar;
        viewModel.commonBottomViewModel.setXhnHaoAccountStyle(item.accountStyle);
        return viewModel;
    }

    /** Where a tap on the news goes: IntentUtil routes by isAtlas. */
    public static BaseRouter buildRouter(XhnRmtNewsItem item) {
        BaseRouter router = new BaseRouter();
        router.newsId = item.id;
        router.classId = item.classId;
        router.isAtlas = item.isAtlas;
        router.title = item.title;
        router.url = item.url;
        router.smallPicUrl = item.pic;
        router.absContent = item.absContent;
        return router;
    }
}
