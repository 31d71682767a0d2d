/*
 * Shows a titled list of a column's sub-columns and opens a tapped one as a web page through the
 * news service. onCreate at once shows the list that SubColumnModel.loadSubColumns returns. It
 * replaces that list when the callback delivers a non-empty answer. show rebuilds the SubColumn
 * list and the adapter from the same entries, so a tapped position indexes the entry on screen.
 * The model is destroyed together with the activity.
 */
package cn.com.elrotor.mobile.zhengwu.tousu;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.common.spi.SPIInstance;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.SubColumnModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The complaint (投诉爆料) screen of a column: its sub-columns, first from the cache, then as the
 * backend answers; a tap opens the sub-column's page.
 */
public class TouSuBaoLiaoActivity extends AppCompatActivity {
    /**
     * These extra keys are the ones ZhengWuService fills with the column id and title.
     */
    public static final String EXTRA_COLUMN_ID = "columnId";
    public static final String EXTRA_TITLE = "title";

    /**
     * Owns the load started in onCreate and is destroyed in onDestroy.
     */
    private final SubColumnModel subColumnModel = new SubColumnModel();
    private final List<SubColumn> subColumns = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu_baoliao);
        ((TextView) findViewById(R.id.tousu_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        listView = findViewById(R.id.tousu_columns);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The entry is read from subColumns, because the adapter holds only the titles.
            SubColumn column = subColumns.get(position);
            SPIInstance.INSTANCE.getNewsService().openWebPage(column.url, column.title);
        });
        // listView is set up before this call, because the list returned here is shown
        // immediately.
        show(subColumnModel.loadSubColumns(this, new BaseCallbackInterface<SubColumnPackage>() {
            @Override
            public void onSuccess(SubColumnPackage subColumnPackage) {
                // A missing or empty answer keeps the entries already shown instead of blanking
                // the list.
                if (subColumnPackage.datas != null && !subColumnPackage.datas.isEmpty()) {
                    show(subColumnPackage.datas);
                }
            }

            // Failure and finish are ignored, so the screen keeps its current list.
            @Override
            public void onFailure(SubColumnPackage subColumnPackage) {
            }

            @Override
            public void onFinish() {
            }
        }, getIntent().getStringExtra(EXTRA_COLUMN_ID)));
    }

    private void show(List<SubColumn> columns) {
        // Clearing first makes each call replace the entries rather than append to them.
        subColumns.clear();
        subColumns.addAll(columns);
        List<String> titles = new ArrayList<>();
        for (SubColumn column : columns) {
            titles.add(column.title);
        }
        // A new adapter is built on every call. Its titles are in the same order as subColumns.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    protected void onDestroy() {
        subColumnModel.destroy();
        super.onDestroy();
    }
}
