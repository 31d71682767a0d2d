/*
 * A ColumnActivity that takes its list id from the launching intent.
 */
package cn.com.elrotor.mobile.xhnnews.topic;

import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

/**
 * 话题页：话题（extra "topicId"，没有时按标题）的新闻列表。
 */
public class TopicActivity extends ColumnActivity {
    @Override
    protected String listId() {
        String topicId = getIntent().getStringExtra("topicId");
        // The "topicId" extra wins, and the "title" extra is used only when topicId is missing; if
        // both are missing the id is null.
        return topicId == null ? getIntent().getStringExtra("title") : topicId;
    }
}
