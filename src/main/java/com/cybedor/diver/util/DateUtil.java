/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone, creating a new
 * formatter on each call. Besides formatting the current time or a millisecond value, they compute
 * a fractional day of the year and list every month-day label of the current year. They also
 * compare, parse and validate "yyyy-MM-dd" strings, partly by delegating to DateUtils, and several
 * methods are thin aliases of others.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 获取当前时间的字符串，如：(时间格式)"yyyy-MM-dd HH:mm:ss"
     */
    public static String currentDateTime() {
        Date curDate = new Date();
        return new SimpleDateFormat(DATETIME_FORMAT).format(curDate);
    }

    /**
     * 格式化当前时间
     */
    public static String formatCurrent(String timeFormat) {
        Date curDate = new Date();
        return new SimpleDateFormat(timeFormat).format(curDate);
    }

    /**
     * Gregorian rule: divisible by 4 and not by 100, or divisible by 400; e.g. 2024 and 2000 are
     * leap years, 1900 is not.
     */
    public static boolean isLeapYear(int year) {
        boolean isLeap = false;
        if (year % 4 == 0) {
            if (year % 100 == 0) {
                isLeap = false;
            } else {
                isLeap = true;
            }
        }
        if (year % 400 == 0) {
            isLeap = true;
        }
        return isLeap;
    }

    /**
     * Returns the zero-based day of the year for a "yyyy-MM-dd HH:mm:ss" string, plus a fraction
     * from the hour; minutes and seconds are ignored. If parsing fails, month stays 0, no branch
     * matches and the result is 0.
     */
    public static float dayOfYearFraction(String currentDate) {
        float day = 0;
        int month = 0;
        float hourToDay = 0.0f;
        boolean isLeap = false;
        try {
            Date date = new SimpleDateFormat(DateUtil.DATETIME_FORMAT).parse(currentDate);
            isLeap = isLeapYear(date.getYear() + 1900);
            day = date.getDate();
            month = date.getMonth() + 1;
            if (date.getHours() == 0) {
                hourToDay = 0;
            } else {
                // Hour h gives (h+1)*4/100, so 10 o'clock adds 0.44 and 23 o'clock adds 0.96,
                // while midnight adds nothing.
                hourToDay = (date.getHours() + 1) * 4 / 100.0f;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each branch adds the days before the month (one more from March on in leap years) and
        // subtracts one; e.g. 2024-03-05 10:00:00 gives 5 + 60 - 1 + 0.44 = 64.44.
        if (month == 1) {
            day = day - 1 + hourToDay;
        } else if (month == 2) {
            day = day + 31 - 1 + hourToDay;
        } else if (month == 3) {
            if (isLeap) {
                day = day + 60 - 1 + hourToDay;
            } else {
                day = day + 59 - 1 + hourToDay;
            }
        } else if (month == 4) {
            if (isLeap) {
                day = day + 91 - 1 + hourToDay;
            } else {
                day = day + 90 - 1 + hourToDay;
            }
        } else if (month == 5) {
            if (isLeap) {
                day = day + 121 - 1 + hourToDay;
            } else {
                day = day + 120 - 1 + hourToDay;
            }
        } else if (month == 6) {
            if (isLeap) {
                day = day + 152 - 1 + hourToDay;
            } else {
                day = day + 151 - 1 + hourToDay;
            }
        } else if (month == 7) {
            if (isLeap) {
                day = day + 182 - 1 + hourToDay;
            } else {
                day = day + 181 - 1 + hourToDay;
            }
        } else if (month == 8) {
            if (isLeap) {
                day = day + 213 - 1 + hourToDay;
            } else {
                day = day + 212 - 1 + hourToDay;
            }
        } else if (month == 9) {
            if (isLeap) {
                day = day + 244 - 1 + hourToDay;
            } else {
                day = day + 243 - 1 + hourToDay;
            }
        } else if (month == 10) {
            if (isLeap) {
                day = day + 274 - 1 + hourToDay;
            } else {
                day = day + 273 - 1 + hourToDay;
            }
        } else if (month == 11) {
            if (isLeap) {
                day = day + 305 - 1 + hourToDay;
            } else {
                day = day + 304 - 1 + hourToDay;
            }
        } else if (month == 12) {
            if (isLeap) {
                day = day + 335 - 1 + hourToDay;
            } else {
                day = day + 334 - 1 + hourToDay;
            }
        }
        return day;
    }

    /**
     * Pattern shared by currentDateTime, getCurrentTime and dayOfYearFraction; strings passed to
     * dayOfYearFraction must match it.
     */
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 获取当前时间的字符串，如：(时间格式)"HH:mm"
     */
    public static String currentTime() {
        // Uses the 24-hour clock, e.g. 14:05 rather than 2:05 PM.
        Date curDate = new Date();
        return new SimpleDateFormat("HH:mm").format(curDate);
    }

    /**
     * Builds "month-day" labels from "1-1" to "12-31" for the current year: 366 entries in a leap
     * year and 365 otherwise, with February's length the only difference.
     */
    public static ArrayList<String> listMonthDays() {
        ArrayList<String> days = new ArrayList<String>();

        Date date = new Date();

        for (int day = 1; day <= 31; day++) {
            days.add("1-" + day);
        }

        //是否为闰年
        if (isLeapYear(date.getYear() + 1900)) {
            for (int day = 1; day <= 29; day++) {
                days.add("2-" + day);
            }
        } else {
            for (int day = 1; day <= 28; day++) {
                days.add("2-" + day);
            }
        }

        for (int day = 1; day <= 31; day++) {
            days.add("3-" + day);
        }
        for (int day = 1; day <= 30; day++) {
            days.add("4-" + day);
        }
        for (int day = 1; day <= 31; day++) {
            days.add("5-" + day);
        }

        for (int day = 1; day <= 30; day++) {
            days.add("6-" + day);
        }
        for (int day = 1; day <= 31; day++) {
            days.add("7-" + day);
        }
        for (int day = 1; day <= 31; day++) {
            days.add("8-" + day);
        }
        for (int day = 1; day <= 30; day++) {
            days.add("9-" + day);
        }
        for (int day = 1; day <= 31; day++) {
            days.add("10-" + day);
        }
        for (int day = 1; day <= 30; day++) {
            days.add("11-" + day);
        }
        for (int day = 1; day <= 31; day++) {
            days.add("12-" + day);
        }

        return days;
    }

    /**
     * Pattern for date-only strings, used by getToday, formatDate, getTimeMillis and
     * isInvalidDate.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String getCurrentTime() {
        return currentDateTime();
    }

    public static String getCurrentDate(String timeFormat) {
        return formatCurrent(timeFormat);
    }

    public static String getToday() {
        return formatCurrent(DATE_FORMAT);
    }

    /**
     * Formats an epoch millisecond value as a date in the default time zone, dropping the time of
     * day.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(millis));
    }

    public static String format(long millis, String timeFormat) {
        return new SimpleDateFormat(timeFormat).format(new Date(millis));
    }

    /**
     * An amount of money with two decimals, e.g. "12.5" gives "12.50"; null or text that is no
     * number gives "0.00".
     */
    public static String format(String amount) {
        return DateUtils.formatNumber(amount, 2);
    }

    /**
     * -1, 0 or 1 as the first date is before, on or after the second.
     */
    public static int compareDate(String first, String second) {
        return DateUtils.compare(first, second);
    }

    public static int compareDates(String first, String second) {
        return DateUtils.compare(first, second);
    }

    /**
     * The end string (R.string.end) once the end date ("yyyy-MM-dd") is before today's date, else
     * an empty string.
     */
    public static String getStatus(String today, String endDate) {
        return compareDate(today, endDate) > 0 ? TApplication.appContext.getString(R.string.end) : "";
    }

    /**
     * Milliseconds of a "yyyy-MM-dd" date, 0 when it isn't one.
     */
    public static long getTimeMillis(String date) {
        return DateUtils.parseToMillis(date, DATE_FORMAT);
    }

    /**
     * Whole days from start to end ("yyyy-MM-dd"), negative when end is earlier.
     */
    public static int getDaysBetween(String start, String end) {
        // Divides the millisecond difference by one day and rounds, so a one-hour daylight-saving
        // shift still counts as whole days; e.g. 2024-01-01 to 2024-01-31 gives 30.
        return (int) Math.round((getTimeMillis(end) - getTimeMillis(start)) / (24.0 * 60 * 60 * 1000));
    }

    public static int daysBetween(String start, String end) {
        return getDaysBetween(start, end);
    }

    /**
     * True unless the text is a "yyyy-MM-dd" date no later than today.
     */
    public static boolean isInvalidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        // Strict parsing rejects out-of-range fields such as 2024-02-30 instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            // Today's date parses to midnight, which is before now, so it counts as valid; a
            // future date, null, or text that fails to parse all give true.
            return format.parse(date).after(new Date());
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * True when a "yyyy-MM-dd" birthday is less than 18 years ago.
     */
    public static boolean isUnderAge(String birthday) {
        Calendar adult = Calendar.getInstance();
        adult.setTimeInMillis(getTimeMillis(birthday));
        // Adds 18 years to the birthday and checks whether that moment is still ahead of now; e.g.
        // someone born 2010-06-01 stays under age until 2028-06-01.
        adult.add(Calendar.YEAR, 18);
        return adult.after(Calendar.getInstance());
    }

}
