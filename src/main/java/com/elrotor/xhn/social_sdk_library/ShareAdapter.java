/*
 * Adapter that shows one share option per label, each with an icon from iconResIds and the label
 * text. Rows are inflated from share_item and reused through a Holder tag. When both iconSize and
 * textSize are positive, newly inflated rows get that icon size and a pixel text size.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public String[] labels;
    /**
     * Icons by position; a labels array longer than six entries would index past this array in
     * getView.
     */
    public int[] iconResIds = new int[] {R.drawable.logo_sinaweibo , R.drawable.logo_wechat ,R.drawable.logo_wechatmoments , R.drawable.logo_qq ,R.drawable.logo_qzone,R.drawable.logo_copylink};
    public Context context;
    /**
     * Six blank labels, one per icon.
     */
    public static String[] emptyLabels = {"","","","","",""};
    /**
     * Platforms by position; the sixth entry is null because that option has no SHARE_MEDIA
     * platform.
     */
    public static final SHARE_MEDIA[] shareMediaList = {SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA,null};
    /**
     * Sizes in pixels; 0 keeps the sizes defined in the share_item layout.
     */
    public int iconSize = 0;
    public int textSize = 0;

    public ShareAdapter(Context context, String[] labels){
        this.context = context;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    public ShareAdapter(Context context, String[] labels, int iconSize, int textSize){
        this.context = context;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
        this.iconSize = iconSize;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sizing is applied only when a row is first inflated, and reused rows keep it through the
     * Holder; only the icon and text are rebound for each position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareAdapter.Holder holder = null;
        if (convertView==null) {
            holder = new ShareAdapter.Holder();
            convertView = inflater.inflate(R.layout.share_item, null);
            holder.icon = convertView.findViewById(R.id.share_img);
            holder.name = convertView.findViewById(R.id.share_name);
            if(iconSize > 0 && textSize > 0) {
                LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
                iconLayoutParams.height = iconSize;
                iconLayoutParams.width = iconSize;
                holder.icon.setLayoutParams(iconLayoutParams);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            convertView.setTag(holder);
        }else {
            holder =(ShareAdapter.Holder)convertView.getTag();
        }

        holder.icon.setBackgroundResource(iconResIds[position]);
        holder.name.setText(labels[position]);
        return convertView;
    }

    public class Holder{
        public ImageView icon;
        public TextView name;
    }
}
