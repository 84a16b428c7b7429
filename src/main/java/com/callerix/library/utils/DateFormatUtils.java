/*
 * Formats epoch millis as text and parses text back to millis, always with Locale.CHINA and the
 * device's default time zone. A shared private parse helper returns 0 on bad input, and the
 * day-count method uses that 0 as its failure marker. The chat-time formatter compares
 * calendar-day strings to pick today, yesterday, same-year or full form.
 */
package com.callerix.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。日期 yyyy-MM-dd，时间 yyyy-MM-dd HH:mm:ss，按本机时区
 */
public class DateFormatUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatTime(String pattern, long millis) {
        // A new SimpleDateFormat is made on every call because that class is not thread-safe. The
        // pattern is whatever the caller passes.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 2018-01-05 */
    public static String formatStandardDate(long millis) {
        return formatTime(DATE, millis);
    }

    /** 2018-01-05 09:30:00 */
    public static String formatStandardTime(long millis) {
        return formatTime(TIME, millis);
    }

    /** 2018-01-05 09:30 */
    public static String formatStandardMin(long millis) {
        return formatTime("yyyy-MM-dd HH:mm", millis);
    }

    /** 2018-01-05 09:00, the hour the time falls in */
    public static String formatStandardHours(long millis) {
        return formatTime("yyyy-MM-dd HH:00", millis);
    }

    /** The day that is days after date, as yyyy-MM-dd */
    public static String getNextDay(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries over month and year ends: 2018-01-31 plus 1 gives 2018-02-01. A
        // negative days value goes backward.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return formatStandardDate(cal.getTimeInMillis());
    }

    /** yyyy-MM-dd to the millis of that day's start, 0 if it doesn't parse */
    public static long string2Millis(String date) {
        return parse(DATE, date);
    }

    /** yyyy-MM-dd HH:mm:ss to millis, 0 if it doesn't parse */
    public static long parse2Millis(String time) {
        return parse(TIME, time);
    }

    /** Cuts a server time such as "2018-01-05 09:30:00.0" to yyyy-MM-dd HH:mm:ss */
    public static String subTime(String time) {
        // "2018-01-05 09:30:00.0" has 21 characters, more than the pattern's 19, so it is cut to
        // "2018-01-05 09:30:00". Shorter text is returned unchanged, and a null time throws.
        return time.length() > TIME.length() ? time.substring(0, TIME.length()) : time;
    }

    /** Whole days from start to end (both yyyy-MM-dd), 0 if either doesn't parse */
    public static int caculateTotalDay(String start, String end) {
        long s = string2Millis(start), e = string2Millis(end);
        // A return of 0 from either parse is taken as failure.
        if (s == 0 || e == 0) return 0;
        // Rounding absorbs a 23- or 25-hour day across a daylight-saving change. For example,
        // 2018-01-05 to 2018-01-08 is 259200000 ms, which is 3 days. The result is negative when
        // end comes before start.
        return (int) Math.round((e - s) / (24 * 3600 * 1000.0));
    }

    public static int subYear(long millis) {
        return field(millis, Calendar.YEAR);
    }

    /** 1-12 */
    public static int subMonth(long millis) {
        // Calendar.MONTH is zero-based, so January is 0 and becomes 1 here.
        return field(millis, Calendar.MONTH) + 1;
    }

    public static int subDay(long millis) {
        return field(millis, Calendar.DAY_OF_MONTH);
    }

    /** 0-23 */
    public static int subHours(long millis) {
        return field(millis, Calendar.HOUR_OF_DAY);
    }

    public static int subMin(long millis) {
        return field(millis, Calendar.MINUTE);
    }

    /** 周六、周日 */
    public static boolean isRestDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /** Whether a yyyy-MM-dd date is today */
    public static boolean isSameDay(String date) {
        // A plain string compare, so only exact yyyy-MM-dd text can match. For instance, 2018-1-5
        // never matches.
        return formatStandardDate(System.currentTimeMillis()).equals(date);
    }

    /**
     * 消息时间：今天 09:30，昨天 09:30，今年 01-05 09:30，更早 2017-01-05 09:30
     */
    public static String getNewChatTime(long millis) {
        long now = System.currentTimeMillis();
        String day = formatStandardDate(millis);
        String hm = formatTime("HH:mm", millis);
        // The checks run from the narrowest to the widest. A time today shows only HH:mm.
        if (day.equals(formatStandardDate(now))) return hm;
        // getNextDay(now, -1) gives yesterday's yyyy-MM-dd, so yesterday's times are compared on
        // their calendar day, not as 24 hours back.
        if (day.equals(getNextDay(new Date(now), -1))) return "昨天 " + hm;
        if (subYear(millis) == subYear(now)) return formatTime("MM-dd HH:mm", millis);
        return formatStandardMin(millis);
    }

    private static int field(long millis, int field) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // The time is read in the default time zone.
        return cal.get(field);
    }

    private static long parse(String pattern, String text) {
        try {
            // DateFormat.parse(String) may stop before the end of the text, so trailing characters
            // do not cause a failure. A null text throws rather than returning 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
