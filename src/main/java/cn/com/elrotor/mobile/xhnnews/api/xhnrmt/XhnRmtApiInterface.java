package cn.com.elrotor.mobile.xhnnews.api.xhnrmt;

import java.util.Map;

import cn.com.elrotor.mobile.common.beans.DingyueListBeanForRmt;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailBean;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 新闻模块的接口（XhnRmtApi）。
 */
public interface XhnRmtApiInterface {
    /** 全部栏目，按栏目分类分组 */
    @GET("api/column/list")
    Observable<DingyueListBeanForRmt> getDingyueList(@QueryMap Map<String, String> params);

    /** 一条新闻的详情，参数 id */
    @GET("api/news/detail")
    Observable<NewsDetailBean> getNewsDetail(@QueryMap Map<String, String> params);
}
