/*
 * Sets up file logging through the FL library: init builds an FLConfig that writes
 * verbose-and-above logs to a directory on external storage, formatted by the nested
 * VocLogFormatter, and then switches output on or off by the flag. VocLogFormatter names one file
 * per day and renders each line with a timestamp, process and thread ids, level, tag and message.
 * haveWritePermission lets callers check the storage permission for a package beforehand; init
 * does not call it.
 */
package cn.com.elrotor.mobile.base.filelog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.bosphere.filelogger.FL;
import com.bosphere.filelogger.FLConfig;
import com.bosphere.filelogger.FLConst;
import com.bosphere.filelogger.FileFormatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogUtil {

    /**
     * Asks the package manager of the application singleton whether the given package holds
     * WRITE_EXTERNAL_STORAGE; any result other than granted yields false.
     */
    public static boolean haveWritePermission(String pkgName) {
        int permission = BaseApplication.INSTANCE.getPackageManager().
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, pkgName);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 初始化文件日志输出
     *
     * @param isDebug 是否开启文件日志输出
     */
    public static void init(Boolean isDebug) {
        String logDirName = "xhn";

        FLConfig.Builder logServiceBuilder = new FLConfig.Builder(BaseApplication.INSTANCE);
        // The same "xhn" string is both the default tag and the directory name under external
        // storage.
        logServiceBuilder.defaultTag(logDirName);
        logServiceBuilder.minLevel(FLConst.Level.V);
        logServiceBuilder.logToFile(true);

        FLConfig config = logServiceBuilder
                .dir(new File(Environment.getExternalStorageDirectory() + File.separator + logDirName)) //存储目录
                .formatter(new VocLogFormatter()) //自定义格式的log
                .retentionPolicy(FLConst.RetentionPolicy.FILE_COUNT)
                .maxFileCount(FLConst.DEFAULT_MAX_FILE_COUNT)
                .maxTotalSize(FLConst.DEFAULT_MAX_TOTAL_SIZE)
                .build();

        FL.init(config);
        //开启或关闭文件日志服务
        FL.setEnabled(isDebug);
    }

    public static class VocLogFormatter implements FileFormatter {

        private final String mLineFmt;

        /**
         * SimpleDateFormat is not thread-safe, so each logging thread gets its own formatter, just
         * as each thread gets its own Date from mDate.
         */
        private final ThreadLocal<SimpleDateFormat> mTimeFmt = new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            }
        };
        private final ThreadLocal<SimpleDateFormat> mFileNameFmt = new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM_dd_HH", Locale.ENGLISH);
            }
        };
        private final ThreadLocal<Date> mDate = new ThreadLocal<Date>() {
            @Override
            public Date initialValue() {
                return new Date();
            }
        };


        public VocLogFormatter() {
            this.mLineFmt = "%s %d-%d %s/%s: %s";
        }

        @Override
        public String formatFileName(long now) {
            String from = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            return from + ".txt";
        }

        @Override
        public String formatLine(long timestamp, String level, String tag, String msg) {
            // Resets this thread's Date instead of allocating one per line; the result has the
            // shape "MM-dd HH:mm:ss.SSS pid-tid level/tag: msg".
            mDate.get().setTime(timestamp);
            String printTime = this.mTimeFmt.get().format(this.mDate.get());
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            return String.format(Locale.ENGLISH, this.mLineFmt,
                    printTime, pid, tid, level, tag, msg);
        }
    }
}
