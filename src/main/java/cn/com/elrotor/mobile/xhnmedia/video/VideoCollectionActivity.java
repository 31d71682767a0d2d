package cn.com.elrotor.mobile.xhnmedia.video;

import android.text.TextUtils;

/** The video collection that the media service opens: the detail titled with the collection. */
public class VideoCollectionActivity extends VideoDetailActivity {
    @Override
    protected String getPageTitle() {
        return TextUtils.isEmpty(params.collectionTitle) ? super.getPageTitle() : params.collectionTitle;
    }
}
