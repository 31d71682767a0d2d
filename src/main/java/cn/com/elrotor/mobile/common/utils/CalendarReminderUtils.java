/*
 * Writes entries into the system calendar through the Calendar provider. addCalendarEvent looks up
 * a calendar id, inserts an event into that calendar, then inserts a reminder tied to the new
 * event's id. deleteCalendarEvent removes events matched by exact title, start and end. Both
 * methods report success as a boolean and print any exception instead of throwing it.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 往系统日历添加或删除提醒事件（写入第一个日历账户，提前 10 分钟提醒）。
 */
public class CalendarReminderUtils {
    private static final int REMIND_MINUTES = 10;

    /** 第一个日历账户的 id，没有时为 -1 */
    private static long findCalendarId(ContentResolver resolver) {
        // Asks only for the _ID column with no selection or sort order, so "first" is whatever row
        // the provider returns first; try-with-resources closes the cursor on every path.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // A null cursor and an empty table both fall through to -1.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean addCalendarEvent(Context context, String title, long start, long end) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = findCalendarId(resolver);
        // With no calendar there is nowhere to insert, so the method returns before writing
        // anything.
        if (calendarId < 0) {
            return false;
        }
        try {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            // DTSTART and DTEND are epoch milliseconds, as the provider expects; for example, a
            // start of 3,600,000 and an end of 7,200,000 mark a one-hour event.
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires EVENT_TIMEZONE on insert; the device's default zone id is used
            // here.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned uri, so ".../events/42"
            // gives 42; the reminder fires REMIND_MINUTES (10) minutes before DTSTART as an alert.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // True only when both the event row and its reminder row were inserted.
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 删除标题和起止时间都相同的事件，删掉至少一个时为 true */
    public static boolean deleteCalendarEvent(Context context, String title, long start, long end) {
        try {
            // Title, start and end are bound as string selection args, so all three must match
            // exactly; an end time that differs by even 1 ms leaves the event in place.
            int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=? AND "
                            + CalendarContract.Events.DTEND + "=?",
                    new String[]{title, String.valueOf(start), String.valueOf(end)});
            return rows > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
