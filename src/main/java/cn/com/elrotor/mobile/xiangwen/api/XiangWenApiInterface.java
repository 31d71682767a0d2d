package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.composebase.beans.BaseBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The reporter Q&A (湘问) requests. */
public interface XiangWenApiInterface {
    /** One page of the questions whose title holds the keyword. */
    @GET("api/xiangwen/search")
    Observable<QuestionPage> search(@Query("appid") String appId, @Query("keyword") String keyword, @Query("page") int page);

    class QuestionPage extends BaseBean {
        public List<Question> data;
        public int totalpages;
    }

    class Question {
        public String id;
        public String type;
        public String url;
        public String title;
    }
}
