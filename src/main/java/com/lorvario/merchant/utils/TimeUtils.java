/*
 * Converts date strings between display and query forms and builds this week's and this month's
 * ranges; each SimpleDateFormat is created per call with Locale.US.
 */
package com.lorvario.merchant.utils;

import com.lorvario.merchant.entity.TimeStartEnd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date texts. Picked and range dates are "yyyy-MM-dd"; shown dates are "yyyy.MM.dd".
 */
public class TimeUtils {
    /**
     * A four-digit year, then any single non-digit separator, then a one- or two-digit month and
     * day.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");

    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        Matcher m = DATE.matcher(time);
        // lookingAt only anchors at the start, so trailing text is dropped: "YYYY-3-5 10:00"
        // becomes "YYYY.03.05".
        if (m.lookingAt()) {
            return String.format(Locale.US, "%s.%02d.%02d", m.group(1),
                    Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        // Ten or more digits are read as epoch milliseconds in the default time zone; more than
        // nineteen overflow long and parseLong throws.
        if (time.matches("\\d{10,}")) {
            return format(new Date(Long.parseLong(time)), "yyyy.MM.dd");
        }
        // Any other text is returned unchanged.
        return time;
    }

    public static String formatTime2(String time) {
        try {
            // Reads slash-separated dates with unpadded month and day and writes them padded with
            // dashes; text that does not parse is returned unchanged.
            return format(new SimpleDateFormat("yyyy/M/d", Locale.US).parse(time), "yyyy-MM-dd");
        } catch (ParseException e) {
            return time;
        }
    }

    public static long getTimeStamp(String time, String pattern) {
        try {
            // Any failure gives 0, which cannot be told apart from the epoch itself.
            return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String nowString() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static TimeStartEnd getTimeWeek() {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so (d+5)%7 counts days since Monday: Monday 2
        // gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
        int back = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -back);
        TimeStartEnd week = new TimeStartEnd();
        week.start = format(cal.getTime(), "yyyy-MM-dd");
        // Six days after Monday is Sunday; Calendar carries across month and year ends.
        cal.add(Calendar.DAY_OF_MONTH, 6);
        week.end = format(cal.getTime(), "yyyy-MM-dd");
        return week;
    }

    public static TimeStartEnd getMonth() {
        Calendar cal = Calendar.getInstance();
        // Day 1 is set before getActualMaximum, which then gives 28 to 31 for the current month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        TimeStartEnd month = new TimeStartEnd();
        month.start = format(cal.getTime(), "yyyy-MM-dd");
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        month.end = format(cal.getTime(), "yyyy-MM-dd");
        return month;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
