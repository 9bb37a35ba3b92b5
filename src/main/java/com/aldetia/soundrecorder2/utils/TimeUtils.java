package com.aldetia.soundrecorder2.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static formatters for durations (given in milliseconds) and timestamps.
 */
public class TimeUtils {

    /**
     * Always shows hours, minutes and seconds as two digits each, the way the recorder timer
     * starts at "00:00:00". For example 3723000 ms gives "01:02:03".
     */
    public static String formatTimeIntervalHourMinSec3(long durationInMillis) {
        long hours = TimeUnit.MILLISECONDS.toHours(durationInMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMillis));
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Shows the hours only when there is at least one. For example 62000 ms gives "01:02" and
     * 3723000 ms gives "1:02:03".
     */
    public static String formatTimeIntervalHourMinSec2(long durationInMillis) {
        long hours = TimeUnit.MILLISECONDS.toHours(durationInMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMillis));
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Minutes and seconds only, the minutes counting past 59. For example 3723000 ms gives
     * "62:03".
     */
    public static String formatTimeIntervalMinSec(long durationInMillis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Today's timestamps show the time only, this year's the date without the year and the time,
     * older ones the full date and the time; all in the device's locale and 12/24-hour setting.
     */
    public static String formatDateSmart(long timeInMillis, Context context) {
        int flags;
        if (DateUtils.isToday(timeInMillis)) {
            flags = DateUtils.FORMAT_SHOW_TIME;
        } else {
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(timeInMillis);
            boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH
                    | (thisYear ? DateUtils.FORMAT_NO_YEAR : DateUtils.FORMAT_SHOW_YEAR);
        }
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }
}
