package cn.com.elrotor.mobile.qiniu.common;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.io.File;

/** The short-video recorder's defaults. */
public class Config {
    /** The longest recording, in ms, when neither the caller nor the app config gives one. */
    public static final long RECORD_MAX_DURATION = 60 * 1000L;

    /** Where the recorded sections are kept. */
    public static final String DEFAULT_RECORDE_FILE_PATH =
            new File(BaseApplication.INSTANCE.getCacheDir(), "short_video").getPath();
}
