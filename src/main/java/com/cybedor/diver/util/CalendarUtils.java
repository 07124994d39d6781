package com.cybedor.diver.util;

import java.util.Calendar;

/**
 * Month grids of the calendar views; isLeapYear is DateUtil's.
 */
public class CalendarUtils extends DateUtil {

    /**
     * Days in month 1 to 12; February has 29 in a leap year.
     */
    public static int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Weekday of the month's first day, 0 for Sunday to 6 for Saturday, i.e. the number of empty
     * cells before day 1 in a grid that starts on Sunday.
     */
    public static int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
