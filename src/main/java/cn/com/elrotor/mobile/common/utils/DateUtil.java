/*
 * Holds two date helpers. One gives the current time in seconds as a string; the other formats
 * news dates to day level after trying a numeric timestamp and several text patterns, and returns
 * the input unchanged when none of them fits.
 */
package cn.com.elrotor.mobile.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。
 */
public class DateUtil {
    /** 当前时间戳（秒） */
    public static String getCurrentTimestamp() {
        // Integer division drops the milliseconds, so 1,234,567,890,999 ms gives "1234567890".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 新闻日期按天显示，如 "12月17日"；接受 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd" 或秒/毫秒时间戳，
     * 认不出的原样返回。
     */
    public static String formatNewsDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date parsed = null;
        if (TextUtils.isDigitsOnly(date)) {
            long time = Long.parseLong(date);
            // Ten digits or fewer are read as seconds and more as milliseconds: 1700000000 is
            // multiplied to 1700000000000 ms, while a 13-digit value is used as is.
            parsed = new Date(date.length() <= 10 ? time * 1000 : time);
        } else {
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    // The first pattern that parses wins; parse needs only a leading match, so any
                    // text that starts with yyyy-MM-dd passes at least the last pattern.
                    parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
                    break;
                } catch (ParseException ignored) {
                }
            }
        }
        // For example, "2023-12-17 08:30:00" gives "12月17日", while "yesterday" comes back
        // unchanged.
        return parsed == null ? date : new SimpleDateFormat("MM月dd日", Locale.CHINA).format(parsed);
    }
}
