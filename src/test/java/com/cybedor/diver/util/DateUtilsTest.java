/*
 * Pins the behaviour of the DateUtils helpers by example. These cover formatting times given as
 * epoch milliseconds or as text, shortening display times, and comparing date strings. They also
 * cover reading numbers leniently and building durations, sizes, HTML colour markup and file
 * paths.
 */
package com.cybedor.diver.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilsTest {

    @Test
    public void formatsTimesGivenAsMillisOrDateText() throws Exception {
        // The parse uses the JVM's default time zone. Getting "09:05" back from these millis
        // expects DateUtils to format in that same zone.
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2015-03-07 09:05:00").getTime();
        assertEquals("2015/03/07", DateUtils.format(millis, "yyyy/MM/dd"));
        // The millis given as a decimal string are read as a number and formatted like the long.
        assertEquals("09:05", DateUtils.format(String.valueOf(millis), "HH:mm"));
        // The int argument picks the output: 2 keeps only the date, and 1 drops the seconds.
        assertEquals("2015-03-07", DateUtils.formatDate("2015-03-07 09:05:00", 2));
        assertEquals("2015-03-07 09:05", DateUtils.formatDate("2015-03-07 09:05:00", 1));
        // "MM月" would print "03月". With the final true the result is "3月", so the leading zero is
        // dropped.
        assertEquals("3月", DateUtils.convertFormat("2015-03-07 09:05:00", "yyyy-MM-dd HH:mm:ss", "MM月", true));
        // text that is no time comes back unchanged
        assertEquals("soon", DateUtils.format("soon", "yyyy"));
        assertEquals(millis, DateUtils.parseToMillis("2015-03-07 09:05:00", "yyyy-MM-dd HH:mm:ss"));
        // Unparseable text gives 0 instead of an exception.
        assertEquals(0, DateUtils.parseToMillis("bad", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void displayTimeShortensRecentDates() {
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime()) + " 08:30:00";
        // A time on today's date shows only hours and minutes, while an old date shows only the
        // date.
        assertEquals("08:30", DateUtils.formatDisplayTime(today));
        assertEquals("2001-02-03", DateUtils.formatDisplayTime("2001-02-03 04:05:06"));
    }

    @Test
    public void comparesTimesInOrder() {
        // Each method is pinned to an exact value: -1 when the first time is earlier, 1 when it is
        // later, 0 when they are equal.
        assertEquals(-1, DateUtils.compareDates("2015-01-01 00:00:00", "2015-06-01 00:00:00"));
        assertEquals(1, DateUtils.compare("2016-01-01 00:00:00", "2015-06-01 12:00:00"));
        assertEquals(0, DateUtils.compareTime("2015-06-01 12:00:00", "2015-06-01 12:00:00"));
    }

    @Test
    public void formatsNumbersDurationsAndSizes() {
        assertEquals(12, DateUtils.toInt("12"));
        // A decimal string is cut to its integer part, so 12.7 gives 12. Non-numeric text and null
        // give 0.
        assertEquals(12, DateUtils.toInt("12.7"));
        assertEquals(0, DateUtils.toInt("abc"));
        assertEquals(0, DateUtils.toInt(null));
        // 12.345 to two places gives 12.35, so the last kept digit rounds up. Empty text counts as
        // zero and still gets its one decimal.
        assertEquals("12.35", DateUtils.formatNumber("12.345", 2));
        assertEquals("0.0", DateUtils.formatNumber("", 1));
        // The int is seconds and the string is milliseconds: 75 s and 75000 ms are both 1 min 15
        // s, shown as 01:15.
        assertEquals("01:15", DateUtils.formatDuration(75));
        assertEquals("01:15", DateUtils.formatDuration("75000"));
        // Below 1024 bytes the size is whole bytes. Above that it is KB or MB with two decimals:
        // 1536 / 1024 = 1.50 and 2097152 / 1048576 = 2.00.
        assertEquals("512B", DateUtils.formatSize(512));
        assertEquals("1.50KB", DateUtils.formatSize(1536));
        assertEquals("2.00MB", DateUtils.formatSize(2L * 1024 * 1024));
    }

    @Test
    public void buildsTextAndPaths() {
        assertEquals("<font color=\"#0070C6\">123456</font>", DateUtils.colorText("123456", "#0070C6"));
        // The literal text "null" and a null reference both become empty text.
        assertEquals("", DateUtils.formatText("null"));
        assertEquals("", DateUtils.checkNull(null));
        assertEquals("Ann", DateUtils.toSafeString("Ann"));
        // getFilePath accepts the directory and the URL in either order. It joins the directory
        // with the URL's last path segment.
        assertEquals("/sd/video/a.mp4", DateUtils.getFilePath("/sd/video/", "http://h/x/a.mp4"));
        assertEquals("/sd/video/a.mp4", DateUtils.getFilePath("http://h/x/a.mp4", "/sd/video/"));
    }
}
