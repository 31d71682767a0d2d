package cn.com.elrotor.mobile.qiniu.common;

import android.app.Activity;

import java.io.File;

import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.qiniu.videoedit.choose.bean.VideoFileBean;

/** Checks on a chosen file before it is imported. */
public class VideoEditUtil {
    /** A video is damaged when its length could not be read or its file is empty. */
    public static boolean isVideoDamaged(VideoFileBean videoFileBean) {
        if (videoFileBean.getFileType() == VideoFileBean.FILE_TYPE_VIDEO && videoFileBean.getDuration() <= 0) {
            return true;
        }
        File file = new File(videoFileBean.getFilePath());
        return file.exists() && file.length() == 0;
    }

    public static void showMessage(Activity activity, String message) {
        MyToast.show(activity, message);
    }
}
