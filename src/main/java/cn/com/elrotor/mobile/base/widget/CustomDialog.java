/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen, highlights one entry and
 * reports the tapped position to an IDialogCallback. onCreate sizes the window and calls
 * initWidget, which attaches the inner adapter and the click listener to the list. Both of them
 * read the selected-position field, and the listener writes it. A tap stores its position, redraws
 * the rows so the highlight moves, and then calls back if a callback was given.
 */
package cn.com.elrotor.mobile.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.widget.commondialog.IDialogCallback;

public class CustomDialog extends Dialog {

    private Context mContext;
    private CustomDialogAdapter adapter;
    private String[] array;
    /**
     * Index of the highlighted row. It starts at 0 unless the second constructor passes another
     * value, and each tap overwrites it.
     */
    private int mDefaultSelectionPosition = 0;//默认选中项
    private IDialogCallback listener;
    private ListView mListView;
    private String mTitle;

    /**
     * The array is kept by reference, not copied, and must be non-null because the adapter reads
     * its length.
     */
    public CustomDialog(Context context, String title, String[] array, IDialogCallback listener) {
        super(context, R.style.custom_dialog);
        setCanceledOnTouchOutside(true);
        mContext = context;
        this.array = array;
        this.listener = listener;
        this.mTitle = title;
    }

    /**
     * Same as the other constructor, but lets the caller choose which row starts highlighted.
     */
    public CustomDialog(Context context, String title, String[] array, IDialogCallback listener, int mSelectionPosition) {
        super(context, R.style.custom_dialog);
        setCanceledOnTouchOutside(true);
        mContext = context;
        this.array = array;
        this.listener = listener;
        this.mDefaultSelectionPosition = mSelectionPosition;
        this.mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Stretches the window to full width with content height, sets bottom gravity on its
        // attributes and applies the dialog_animation window style.
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_animation);
        initWidget();
    }

    private void initWidget() {

        mListView = findViewById(R.id.custom_dialog_list);
        adapter = new CustomDialogAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // The title view is made visible only when a non-empty title was passed; otherwise it
        // keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(mTitle)) {
            ((AppCompatTextView) findViewById(R.id.title)).setText(mTitle);
            findViewById(R.id.title).setVisibility(View.VISIBLE);
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The position is stored before notifyDataSetChanged so that getView recolours both
            // the new row and the old one.
            mDefaultSelectionPosition = position;
            adapter.notifyDataSetChanged();
            // The callback runs 100 ms later so the highlight can redraw first. It reads the field
            // when it runs, so a second tap within the delay makes both callbacks report the newer
            // position.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onItemClick(mDefaultSelectionPosition);
                    }
                }
            }, 100);
        }
    };

    public class CustomDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows the array length.
            return array.length;
        }

        @Override
        public Object getItem(int position) {
            return array[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Each row is inflated once and then recycled. The Holder tag caches its text view so
            // findViewById is not repeated.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_item, null);
                holder.tvName = convertView.findViewById(R.id.custom_dialog_item_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tvName.setText(array[position]);
            // Every row is recoloured on each bind, so a recycled view never keeps a stale
            // highlight.
            if (position == mDefaultSelectionPosition) {
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.appColor));
            } else {
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            }
            return convertView;
        }

        /**
         * Per-row cache of the name view, stored as the row's tag.
         */
        public class Holder {

            private TextView tvName;
        }
    }
}
