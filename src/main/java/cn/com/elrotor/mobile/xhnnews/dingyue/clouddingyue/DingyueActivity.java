/*
 * Edits the user's column subscriptions and redraws the whole screen after each change.
 * showColumns puts the displayed columns, in order, into the upper list. For each type name stored
 * in preferences, it puts that type's columns into the lower list. A tap calls setSelected, which
 * saves the noLogin value through DingyueListModel, and the arrow calls moveUp, which saves a
 * reordered list. Both set changed, which finish checks.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;

/**
 * 订阅栏目：我的栏目（固定栏目在前，不可移动或取消），点击取消订阅，"↑" 前移一位；下面按分类列出未订阅的栏目，
 * 点击订阅。Changes are saved at once; closing tells the news tab to rebuild its channels.
 */
public class DingyueActivity extends AppCompatActivity {
    private LinearLayout selectedLayout;
    private LinearLayout moreLayout;
    /**
     * Set by any saved change. finish posts DingyueChangeEvent only when this is true, so closing
     * without edits triggers no rebuild.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue);
        selectedLayout = findViewById(R.id.dingyue_selected);
        moreLayout = findViewById(R.id.dingyue_more);
        findViewById(R.id.dingyue_close).setOnClickListener(v -> finish());
        // Opening the page reads the new columns.
        DingyueListModel.clearNewMarks(this);
        RxBus.getInstance().post(new DisNewColumnEvent());
        showColumns();
    }

    private void showColumns() {
        // Both lists are rebuilt from the database each time, so after every change the rows show
        // what was saved.
        selectedLayout.removeAllViews();
        moreLayout.removeAllViews();
        final List<Dingyue_list_xhn> displayed = DingyueListModel.loadDisplayColumns(this);
        for (int i = 0; i < displayed.size(); i++) {
            final Dingyue_list_xhn column = displayed.get(i);
            final int index = i;
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = columnView(column.getTitle() + (column.getFlag() == 1 ? "（固定）" : ""));
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // Fixed columns (flag 1) get neither a tap handler nor an arrow, so they cannot be
            // removed or moved.
            if (column.getFlag() != 1) {
                title.setOnClickListener(v -> setSelected(column, false));
                // The arrow appears only when the column above is not fixed, so no user column can
                // move above the fixed ones. For example, with fixed A and B and user columns C
                // and D, only D gets an arrow.
                if (index > 0 && displayed.get(index - 1).getFlag() != 1) {
                    TextView up = columnView("↑");
                    up.setContentDescription("上移" + column.getTitle());
                    up.setOnClickListener(v -> moveUp(displayed, index));
                    row.addView(up);
                }
            }
            selectedLayout.addView(row);
        }
        String[] types = SharedPreferencesTools.getColumnType(this);
        // Without stored types, the lower list stays empty.
        if (types == null) {
            return;
        }
        for (String type : types) {
            List<Dingyue_list_xhn> columns = DingyueListModel.loadColumnsByType(this, type);
            // A type with no columns gets no header.
            if (columns.isEmpty()) {
                continue;
            }
            TextView header = columnView(type);
            header.setTextColor(0xFF999999);
            moreLayout.addView(header);
            for (final Dingyue_list_xhn column : columns) {
                TextView title = columnView("+ " + column.getTitle());
                title.setOnClickListener(v -> setSelected(column, true));
                moreLayout.addView(title);
            }
        }
    }

    private TextView columnView(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(16);
        // Converts 10 dp to pixels; for example, 30 px at density 3.0.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void setSelected(Dingyue_list_xhn column, boolean selected) {
        column.setNoLogin(selected ? 1 : 0);
        // A result of -1 is treated as refused. The column is then marked 1 again, the user is
        // asked to keep columns, and changed stays unset.
        if (DingyueListModel.updateColumn(this, column) == -1) {
            column.setNoLogin(1);
            MyToast.show(this, getString(R.string.dingyue_keep_columns));
            return;
        }
        changed = true;
        showColumns();
    }

    /** Moves the column one place up among the user's columns and renumbers them. */
    private void moveUp(List<Dingyue_list_xhn> displayed, int index) {
        List<Dingyue_list_xhn> ordered = new ArrayList<>(displayed);
        // Removing the column at index and inserting it at index - 1 swaps it with its neighbour
        // above; for example, [A, C, D] with index 2 becomes [A, D, C].
        ordered.add(index - 1, ordered.remove(index));
        DingyueListModel.updateColumnOrder(this, ordered, null);
        changed = true;
        showColumns();
    }

    @Override
    public void finish() {
        if (changed) {
            RxBus.getInstance().post(new DingyueChangeEvent(""));
        }
        super.finish();
    }
}
