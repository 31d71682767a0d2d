/*
 * Formats a count of seconds as clock text.
 */
package cn.com.elrotor.mobile.qiniu.common;

import java.util.Locale;

/** Short-video text helpers. */
public class Utils {
    /** 65 gives "01:05"; an hour or more gives "1:01:05". */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        // Take the remainder first, then divide: 3725 s leaves 125 s past the hour, so 2 minutes
        // and 5 seconds, shown as "1:02:05".
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }
}
