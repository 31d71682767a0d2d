/*
 * Serializable base model for news list items, extending BaseComposableModel. It holds the
 * BaseRouter whose ids it exposes, along with list and collection metadata and read and favourite
 * flags. A single IHistoryService, loaded through VocServiceLoader, records reads. saveReadHistory
 * also marks the item read and bumps the bottom bar's read count. The transient fields are skipped
 * by serialization and are null after deserialization.
 */
package cn.com.elrotor.mobile.base.customview;

import androidx.annotation.NonNull;
import androidx.compose.foundation.text.InlineTextContent;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.widget.IHistoryService;

import java.io.Serializable;
import java.util.Map;

public class BaseViewModel extends BaseComposableModel implements Serializable {
    /**
     * Static, so it is loaded once when the class initialises, shared by every instance and never
     * serialized.
     */
    private static IHistoryService historyService = VocServiceLoader.load(IHistoryService.class);

    public boolean isShouCang = false;//是否收藏过
    public boolean isShowBottomLine = true;//默认显示底部条线
    /**
     * Transient, so it is null after deserialization; saveReadHistory checks for that.
     */
    public transient CommonBottomViewModel commonBottomViewModel;

    public String newsListString;
    public BaseRouter router;
    public long PublishTime;
    public boolean isHistory;//首页点击新闻之后存到本地历史记录中的数据需要打上标记，第一次点击之后有可能删除数据或者再次显示该数据，都需要操作同一条数据
    public boolean isTopCityView = false;//是否top城市选项
    public long pushtime; // 推流时间
    public String collection_id; // 合辑id
    public String collection_title;
    public String collection_url;
    public String zhuanti_id;//专题ID
    public String ypic = "";

    //富文本标签内联列表
    public transient Map<String, InlineTextContent> composeTagInlineTextContent;

    @Override
    @NonNull
    public String getBaseRouterId() {
        // Without a router the id is "", which keeps the @NonNull contract. With a router, newsId
        // is "-1" unless it has been set.
        if (router != null) {
            return router.newsId;
        }
        return "";
    }

    @Override
    @NonNull
    public String getBaseRouterClassId() {
        // Same fallback as the id: "" without a router, otherwise router.classId, which starts as
        // "-1".
        if (router != null) {
            return router.classId;
        }
        return "";
    }

    public void saveReadHistory() {
        // Records the read under the router id ("" when there is no router) together with
        // newsListString. It then sets the inherited isRead value to true and, if a bottom view
        // model is present, increments its read count.
        historyService.takeHistoryAction(getBaseRouterId(),newsListString);
        isRead().setValue(true);
        if (commonBottomViewModel != null) {
            commonBottomViewModel.addReadNumber();
        }
    }

    public boolean isShouCang() {
        return isShouCang;
    }

    public void setShouCang(boolean shouCang) {
        isShouCang = shouCang;
    }

    public boolean isShowBottomLine() {
        return isShowBottomLine;
    }

    public BaseRouter getRouter() {
        return router;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public String getZhuanti_id() {
        return zhuanti_id;
    }

    public void setZhuanti_id(String zhuanti_id) {
        this.zhuanti_id = zhuanti_id;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        isShowBottomLine = showBottomLine;
    }

    public void setRouter(BaseRouter router) {
        this.router = router;
    }

    public String getNewsListString() {
        return newsListString;
    }

    public void setNewsListString(String newsListString) {
        this.newsListString = newsListString;
    }

    public boolean isTopCityView() {
        return isTopCityView;
    }

    public void setTopCityView(boolean topCityView) {
        isTopCityView = topCityView;
    }
}
