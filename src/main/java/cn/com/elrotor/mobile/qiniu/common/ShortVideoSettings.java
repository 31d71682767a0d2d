package cn.com.elrotor.mobile.qiniu.common;

import java.io.File;

/** The short-video speeds and the files a recording or a transcoding is written to. */
public class ShortVideoSettings {
    /** Slowest, slow, normal, fast, fastest. */
    public static final double[] RECORD_SPEEDS = {0.5, 0.75, 1.0, 1.5, 2.0};

    public static String getRecordFilePath() {
        return new File(Config.DEFAULT_RECORDE_FILE_PATH, "record_" + System.currentTimeMillis() + ".mp4").getPath();
    }

    public static String getTranscodeFilePath() {
        return new File(Config.DEFAULT_RECORDE_FILE_PATH, "transcoded_" + System.currentTimeMillis() + ".mp4").getPath();
    }
}
