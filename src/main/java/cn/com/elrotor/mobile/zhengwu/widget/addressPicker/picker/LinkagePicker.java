/*
 * Shows a dialog of three side-by-side list columns and fills them level by level from a
 * DataProvider. show creates the columns, fills level 0 with provinces and opens the dialog. A tap
 * on level n records the position, loads level n+1 (cities for a province, counties for a city)
 * and clears every later level. When the next level comes back empty, the picked entries are read
 * from the adapters and passed to the listener, and the dialog closes. Without sub-levels, the
 * first tap ends the pick.
 */
package cn.com.elrotor.mobile.zhengwu.widget.addressPicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of up to three linked columns (province, city, county): tapping an entry fills the next
 * column from the data provider; tapping an entry of the last filled column picks the path.
 */
public class LinkagePicker {
    protected final Activity activity;
    protected final DataProvider provider;
    /**
     * The index is the level: 0 holds provinces, 1 cities and 2 counties.
     */
    private final ListView[] columns = new ListView[3];
    /**
     * Holds the selected position for each level, with -1 for none. fill resets its own level and
     * every later one to -1.
     */
    private final int[] selected = {-1, -1, -1};
    private OnLinkageListener listener;
    private Dialog dialog;

    public LinkagePicker(Activity activity, DataProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    /** The widths of the three columns (0 hides one). */
    public int[] getColumnWidths(boolean hasSubLevels) {
        // show reads this once, so the widths chosen then stay even if hasSubLevels changes later.
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        return hasSubLevels ? new int[]{wrap, wrap, wrap} : new int[]{wrap, 0, 0};
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        int[] widths = getColumnWidths(provider.hasSubLevels());
        for (int i = 0; i < columns.length; i++) {
            final int level = i;
            // Each call to show builds new columns and a new dialog, replacing the previous ones.
            columns[i] = new ListView(activity);
            // level is copied into a final local so each listener keeps its own column index.
            columns[i].setOnItemClickListener((parent, view, position, id) -> onPicked(level, position));
            layout.addView(columns[i], new LinearLayout.LayoutParams(widths[i], ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // fill(0) also empties columns 1 and 2 and resets all three selections.
        fill(0, provider.getProvinces());
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.show();
    }

    public ListView getColumn(int level) {
        return columns[level];
    }

    private void onPicked(int level, int position) {
        // The position must be recorded first, because getCounties reads selected[0] and item()
        // reads these positions when the pick finishes.
        selected[level] = position;
        List<String> next = new ArrayList<>();
        // For example, tapping province 3 gives getCities(3). Tapping city 5 after that gives
        // getCounties(3, 5). A tap on level 2, or any tap without sub-levels, leaves next empty.
        if (provider.hasSubLevels() && level == 0) {
            next = provider.getCities(position);
        } else if (provider.hasSubLevels() && level == 1) {
            next = provider.getCounties(selected[0], position);
        }
        // Level 2 has no next column, and fill(3) would index past the array.
        if (level < 2) {
            fill(level + 1, next);
        }
        // An empty next level ends the pick. For example, a city with no counties finishes at
        // level 1 with county null.
        if (next.isEmpty()) {
            if (listener != null) {
                // Levels beyond the tapped one report null. The tapped level and those before it
                // each hold a recorded position.
                listener.onPicked(item(0), level >= 1 ? item(1) : null, level >= 2 ? item(2) : null);
            }
            // The dialog closes whether or not a listener is set.
            dialog.dismiss();
        }
    }

    /**
     * The recursion empties every later column. fill(0, provinces) sets level 0 and empties 1 and
     * 2, while fill(1, cities) empties only 2.
     */
    private void fill(int level, List<String> items) {
        columns[level].setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        for (int i = level; i < selected.length; i++) {
            selected[i] = -1;
        }
        if (level < 2) {
            fill(level + 1, new ArrayList<>());
        }
    }

    private String item(int level) {
        // Only levels up to the tapped one are read, and each of them has a recorded position.
        return (String) columns[level].getAdapter().getItem(selected[level]);
    }

    /** The entries of each level. */
    public interface DataProvider {
        boolean hasSubLevels();

        List<String> getProvinces();

        List<String> getCities(int provinceIndex);

        List<String> getCounties(int provinceIndex, int cityIndex);
    }

    /** The picked entries (null for levels not reached). */
    public interface OnLinkageListener {
        void onPicked(String province, String city, String county);
    }
}
