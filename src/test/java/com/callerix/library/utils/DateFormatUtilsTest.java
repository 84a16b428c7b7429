/*
 * Checks DateFormatUtils' formatting, parsing and date arithmetic against timestamps that at()
 * builds in the default time zone, so the expected values hold whatever zone runs the tests. Some
 * assertions depend on the current date: isSameDay is checked against today, and chatTimes builds
 * times for today, yesterday and earlier this year from the clock.
 */
package com.callerix.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateFormatUtilsTest {

    /**
     * Months are 1-based here and shifted for Calendar. clear() zeroes the milliseconds and other
     * fields, so equal arguments always give equal millis.
     */
    private static long at(int y, int m, int d, int h, int min, int s) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(y, m - 1, d, h, min, s);
        return cal.getTimeInMillis();
    }

    @Test
    public void formatsShownOnScreens() {
        long t = at(2018, 1, 5, 9, 30, 7);
        assertEquals("2018-01-05", DateFormatUtils.formatStandardDate(t));
        assertEquals("2018-01-05 09:30:07", DateFormatUtils.formatStandardTime(t));
        assertEquals("2018-01-05 09:30", DateFormatUtils.formatStandardMin(t));
        // The hour form drops minutes and seconds: 09:30:07 becomes 09:00.
        assertEquals("2018-01-05 09:00", DateFormatUtils.formatStandardHours(t));
        assertEquals("2018-01-05 09:30", DateFormatUtils.formatTime("yyyy-MM-dd HH:mm", t));
        // subTime strips the trailing .0 fraction, and the rest parses back to the same instant.
        assertEquals(at(2018, 1, 5, 9, 30, 7),
                DateFormatUtils.parse2Millis(DateFormatUtils.subTime("2018-01-05 09:30:07.0")));
        // Text that does not parse gives 0.
        assertEquals(0, DateFormatUtils.parse2Millis("abc"));
    }

    @Test
    public void daysAndFields() {
        // Three days after 30 Dec 2018 crosses into the next year.
        assertEquals("2019-01-02", DateFormatUtils.getNextDay(new Date(at(2018, 12, 30, 23, 0, 0)), 3));
        assertEquals(at(2018, 1, 5, 0, 0, 0), DateFormatUtils.string2Millis("2018-01-05"));
        // 2018 is not a leap year, so 27 Feb to 2 Mar spans 28 Feb, 1 Mar and 2 Mar: 3 days.
        assertEquals(3, DateFormatUtils.caculateTotalDay("2018-02-27", "2018-03-02"));
        assertEquals(0, DateFormatUtils.caculateTotalDay("2018-03-02", "2018-03-02"));
        long t = at(2018, 12, 31, 18, 45, 0);
        assertEquals(2018, DateFormatUtils.subYear(t));
        assertEquals(12, DateFormatUtils.subMonth(t));
        assertEquals(31, DateFormatUtils.subDay(t));
        assertEquals(18, DateFormatUtils.subHours(t));
        assertEquals(45, DateFormatUtils.subMin(t));
        assertTrue(DateFormatUtils.isRestDay(new Date(at(2018, 1, 6, 10, 0, 0))));  // Saturday
        assertTrue(DateFormatUtils.isRestDay(new Date(at(2018, 1, 7, 10, 0, 0))));  // Sunday
        assertFalse(DateFormatUtils.isRestDay(new Date(at(2018, 1, 5, 10, 0, 0)))); // Friday
        assertTrue(DateFormatUtils.isSameDay(DateFormatUtils.formatStandardDate(System.currentTimeMillis())));
        assertFalse(DateFormatUtils.isSameDay("2018-01-05"));
    }

    @Test
    public void chatTimes() {
        Calendar cal = Calendar.getInstance();
        // Today's date at 00:05 shows only the time.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 5);
        assertEquals("00:05", DateFormatUtils.getNewChatTime(cal.getTimeInMillis()));
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        assertEquals("昨天 23:05", DateFormatUtils.getNewChatTime(cal.getTimeInMillis()));
        assertEquals("2017-03-04 08:09", DateFormatUtils.getNewChatTime(at(2017, 3, 4, 8, 9, 0)));
        Calendar earlier = Calendar.getInstance();
        // Only from the third day of the year on is 1 Jan neither today nor yesterday, the case
        // where the month-and-day form applies.
        if (earlier.get(Calendar.DAY_OF_YEAR) > 2) {
            earlier.set(Calendar.DAY_OF_YEAR, 1);
            earlier.set(Calendar.HOUR_OF_DAY, 8);
            earlier.set(Calendar.MINUTE, 9);
            assertEquals("01-01 08:09", DateFormatUtils.getNewChatTime(earlier.getTimeInMillis()));
        }
    }
}
