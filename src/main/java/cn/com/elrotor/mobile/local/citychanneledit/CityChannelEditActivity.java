/*
 * Lets the user reorder the channels of their chosen city. onCreate copies the ordered channels
 * from UserChannelsInstance into the channels list; the adapter draws rows from that list and
 * moveUp rearranges it. Nothing is stored until the done button passes the class id and the list
 * to saveChannels. The back button, or any other way of closing the page, drops the changes.
 */
package cn.com.elrotor.mobile.local.citychanneledit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.local.R;
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance;
import cn.com.elrotor.mobile.local.home.model.UserOrderedLocalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders the user's city's channels: each row's arrow moves its channel up one place; 完成 saves
 * the order through UserChannelsInstance.saveChannels and closes the page.
 */
public class CityChannelEditActivity extends BaseSlideBackActivity {
    private String classId;
    /**
     * The page works on its own copy, filled once in onCreate. This same list object is what
     * saveChannels receives.
     */
    private final List<LocalChannelsBean.Channel> channels = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_channel_edit);
        UserOrderedLocalData data = UserChannelsInstance.INSTANCE.getUserOrderedLocalData();
        // The class id is read once, so the order is saved under the city that was shown when the
        // page opened.
        classId = data.getSavedClassId();
        List<LocalChannelsBean.Channel> ordered = data.getChannels();
        // A null channel list leaves the page with no rows; saving then stores an empty list.
        if (ordered != null) {
            channels.addAll(ordered);
        }
        ((TextView) findViewById(R.id.city_channel_edit_title)).setText(data.getCityName());
        findViewById(R.id.city_channel_edit_back).setOnClickListener(v -> finish());
        findViewById(R.id.city_channel_edit_done).setOnClickListener(v -> {
            UserChannelsInstance.INSTANCE.saveChannels(classId, channels);
            finish();
        });
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public Object getItem(int position) {
                return channels.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_city_channel_edit, parent, false);
                ((TextView) row.findViewById(R.id.city_channel_title)).setText(channels.get(position).title);
                View up = row.findViewById(R.id.city_channel_up);
                // The first row's arrow is hidden, and INVISIBLE keeps its space so the titles
                // stay aligned. This also means moveUp never gets position 0, which would call
                // add(-1, ...) and throw.
                up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                // The listener is set again on every bind because a recycled row still carries the
                // listener for its previous position.
                up.setOnClickListener(v -> moveUp(position));
                return row;
            }
        };
        ((ListView) findViewById(R.id.city_channel_edit_list)).setAdapter(adapter);
    }

    private void moveUp(int position) {
        // Removes the item and inserts it one place earlier; for example, in [A, B, C], moving
        // position 2 gives [A, C, B]. notifyDataSetChanged then redraws the rows so that arrows
        // and listeners follow the new positions.
        channels.add(position - 1, channels.remove(position));
        adapter.notifyDataSetChanged();
    }
}
