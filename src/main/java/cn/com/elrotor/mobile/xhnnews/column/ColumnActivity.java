/*
 * Shows a column news list. start puts the title and classid into an intent, and onCreate shows
 * the title and wires the back button. On first creation only, onCreate also adds the list
 * fragment that the INewsListFragmentService implementation builds for a News list of listId().
 * listId is protected, so a subclass can change which id is requested.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 栏目新闻列表页：标题（extra "title"）和栏目的新闻列表。The column is extra "classid", else
 * "columnId", else (a "more" list) the title.
 */
public class ColumnActivity extends AppCompatActivity {
    /** 本科（本视频）栏目的 id */
    public static final String BENKE_CLASS_ID = "benke";

    public static void start(Context context, String title, String classId) {
        Intent intent = new Intent(context, ColumnActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("classid", classId);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an activity, such
        // as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The id the list is asked for by. */
    protected String listId() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("classid");
        if (TextUtils.isEmpty(id)) {
            id = intent.getStringExtra("columnId");
        }
        // For example, an empty classid and a null columnId fall through to the title, so a title
        // "More" is requested as the id.
        return TextUtils.isEmpty(id) ? intent.getStringExtra("title") : id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_column);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.news_page_title)).setText(title);
        findViewById(R.id.news_page_back).setOnClickListener(v -> finish());
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            NewsListParams params = new NewsListParams();
            params.title = title;
            params.classId = listId();
            params.listType = NewsListType.News.value;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.news_page_content, VocServiceLoader.load(INewsListFragmentService.class).newFragmentFromParams(params))
                    .commit();
        }
    }
}
