package cn.com.elrotor.mobile.qiniu.common;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import cn.com.elrotor.mobile.qiniu.videoedit.choose.bean.VideoFileBean;

/** The videos on the device, read from the media store. */
public class VideoEditerMgr {
    /** Newest first; an empty list when the media store gives nothing. */
    public static ArrayList<VideoFileBean> getAllVideoFiles(Activity activity) {
        ArrayList<VideoFileBean> videos = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                videos.add(new VideoFileBean(cursor.getString(0), cursor.getLong(1), VideoFileBean.FILE_TYPE_VIDEO));
            }
        }
        return videos;
    }
}
