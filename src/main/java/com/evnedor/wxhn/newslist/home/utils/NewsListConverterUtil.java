/*
 * Turns a page of News_list rows into list view models in one pass. Every row first becomes a
 * NewsNormalViewModel with a router from buildRouter. The row's classid, newsType and IsBigPic,
 * together with its neighbours, then pick the item that is added. Because neighbours decide both
 * grouping and timeline node types, the input order matters.
 */
package com.evnedor.wxhn.newslist.home.utils;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.NewsType;
import cn.com.elrotor.composebase.utils.timeline.TimelineView;
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.home.views.zhuanti.shijianzhou.ZhuantiTimeLineViewModel;
import com.evnedor.wxhn.newslist.home.views.zhuanti.zhuantidatu.ZhuantiBigPicViewModel;

/**
 * 把接口的新闻转成列表条目的 view model。
 */
public class NewsListConverterUtil {
    /**
     * Only static helpers; it is never instantiated.
     */
    private NewsListConverterUtil() {
    }

    /**
     * Each news as its kind: the editor's picks (classid main_editor_recommend) in a row as one
     * EditorViewModel, a topic timeline's news (newsType 35) as timeline nodes, a news with IsBigPic
     * as a big picture, any other as a normal news entry.
     */
    public static List<BaseViewModel> convertNewsListToBaseViewModel(List<News_list> newsList) {
        List<BaseViewModel> viewModels = new ArrayList<>();
        // An index loop, because isEditorPick and isTimeLine look at the rows before and after i.
        for (int i = 0; i < newsList.size(); i++) {
            News_list news = newsList.get(i);
            NewsNormalViewModel viewModel = new NewsNormalViewModel();
            viewModel.title = news.title;
            viewModel.absContent = news.absContent;
            viewModel.pic = news.pic;
            viewModel.date = news.date;
            viewModel.router = buildRouter(news);
            // Stays the normal entry unless a branch below replaces it.
            BaseViewModel item = viewModel;
            // Editor picks are checked first, so a pick with the timeline newsType is still
            // grouped. A pick that follows another pick joins the last item added, which is always
            // the EditorViewModel the previous pick created or extended. For example, classids
            // [pick, pick, other, pick] give three items: a box of two, the other row, and a new
            // box of one.
            if (isEditorPick(newsList, i)) {
                if (isEditorPick(newsList, i - 1)) {
                    ((EditorViewModel) viewModels.get(viewModels.size() - 1)).dataList.add(viewModel);
                    // continue skips the router copy and the add below, so a box keeps the router
                    // of its first pick.
                    continue;
                }
                // Starts a new box for the first pick of a run.
                item = new EditorViewModel();
                ((EditorViewModel) item).dataList.add(viewModel);
            } else if (isTimeLine(newsList, i)) {
                // The node type depends on the neighbours. With no timeline row before, it is
                // FIRST. Otherwise, with no timeline row after, it is LAST. Otherwise it is
                // MIDDLE. A lone timeline row is FIRST, and a run of three gives FIRST, MIDDLE,
                // LAST.
                item = new ZhuantiTimeLineViewModel();
                ((ZhuantiTimeLineViewModel) item).setNodeType(!isTimeLine(newsList, i - 1) ? TimelineView.NodeType.FIRST
                        : !isTimeLine(newsList, i + 1) ? TimelineView.NodeType.LAST : TimelineView.NodeType.MIDDLE);
            } else if (news.IsBigPic == 1) {
                item = new ZhuantiBigPicViewModel();
            }
            // A replacing item (box, timeline or big picture) gets only the router here. The
            // title, absContent, pic and date stay on viewModel, which survives only inside a box.
            item.router = viewModel.router;
            viewModels.add(item);
        }
        return viewModels;
    }

    /**
     * Checks only i >= 0, because callers pass i or i - 1. The constant is compared first, so a
     * null classid gives false.
     */
    private static boolean isEditorPick(List<News_list> newsList, int i) {
        return i >= 0 && NewsListStringType.MAIN_EDITOR_RECOMMEND.value.equals(newsList.get(i).classid);
    }

    /**
     * Checks both bounds, because the caller also passes i + 1. A null newsType gives false.
     */
    private static boolean isTimeLine(List<News_list> newsList, int i) {
        return i >= 0 && i < newsList.size() && NewsType.ZHUANTI_TIMELINE.getType().equals(newsList.get(i).newsType);
    }

    /** Where a tap on the news goes: IntentUtil routes by newsType, or without one by isAtlas (0 article, 1 atlas, 2 topic, 6/7/10 link). */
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
        // A null BigPic becomes the empty string.
        router.BigPic = news.BigPic == null ? "" : news.BigPic;
        router.newsType = news.newsType == null ? null : NewsType.fromString(news.newsType);
        return router;
    }
}
