/*
 * Shows one news item. onCreate sets the title from the intent and loads the url extra into the
 * web view when one is present; otherwise requestDetail fetches the item by its ID extra. A
 * successful answer replaces the title, fills the info line and loads either the item's own url or
 * its html content. A failure shows its message in a toast.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailBean;

/**
 * 新闻详情：标题，和新闻的页面（extra "url"）或从接口取来的正文（extra "ID"）。
 */
public class NewsDetailActivity extends AppCompatActivity {
    private TextView titleView;
    private TextView infoView;
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        findViewById(R.id.news_page_back).setOnClickListener(v -> finish());
        titleView = findViewById(R.id.news_detail_title);
        infoView = findViewById(R.id.news_detail_info);
        webView = findViewById(R.id.news_detail_web);
        titleView.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // A non-empty url wins; the ID extra is read only when url is null or empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            requestDetail(getIntent().getStringExtra("ID"));
        }
    }

    private void requestDetail(String id) {
        Map<String, String> params = XhnRmtApi.getBaseParams();
        // A missing ID is sent as an empty id rather than left out.
        params.put("id", id == null ? "" : id);
        XhnRmtApi.getService(XhnRmtApiInterface.class).getNewsDetail(params)
                .subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<NewsDetailBean>() {
                    @Override
                    public void onSuccess(NewsDetailBean bean, boolean isFromCache) {
                        // The answer can arrive after the user has left the page, and isFinishing
                        // then skips touching the views. A null data leaves the title from the
                        // intent in place.
                        if (isFinishing() || bean.data == null) {
                            return;
                        }
                        titleView.setText(bean.data.title);
                        // With a source, the line reads source, two spaces, then date; an empty or
                        // null source shows the date alone.
                        infoView.setText(TextUtils.isEmpty(bean.data.source) ? bean.data.date : bean.data.source + "  " + bean.data.date);
                        if (!TextUtils.isEmpty(bean.data.url)) {
                            webView.loadUrl(bean.data.url);
                        } else {
                            webView.loadDataWithBaseURL(null, bean.data.content, "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        if (!isFinishing()) {
                            MyToast.show(NewsDetailActivity.this, e.getMessage());
                        }
                    }
                }));
    }
}
