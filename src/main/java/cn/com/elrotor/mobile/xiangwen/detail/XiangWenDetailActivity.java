/*
 * Shows a question's title above a web view that loads the question's url. Of the extras, only
 * "title" and "url" are read here.
 */
package cn.com.elrotor.mobile.xiangwen.detail;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.xiangwen.R;

/** A reporter Q&A question (extras id, type, url, title, is_complaint): its title over its page. */
public class XiangWenDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangwen_detail);
        ((TextView) findViewById(R.id.xiangwen_detail_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // Without a url the web view stays blank.
        if (url != null) {
            ((WebView) findViewById(R.id.xiangwen_detail_web)).loadUrl(url);
        }
    }
}
