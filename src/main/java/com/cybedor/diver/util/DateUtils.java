package com.cybedor.diver.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;

import com.cybedor.diver.config.AppConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the screens: dates and times, numbers, coloured HTML, null-safe text, the
 * device id, and the local paths that downloaded files are kept at.
 */
public class DateUtils {

    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Patterns a date text is read with, longest first. */
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /* ---------------- dates and times ---------------- */

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Rewrites a time (milliseconds or a date text) in the pattern; text that is no time is
     * returned as it is.
     */
    public static String format(String time, String pattern) {
        Date date = parseTime(time);
        return date == null ? nonNull(time) : format(date.getTime(), pattern);
    }

    /**
     * The text, or "" for null or "null".
     */
    public static String format(String text) {
        return formatText(text);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return format(time, pattern);
    }

    /**
     * The date part, "yyyy-MM-dd", of a time.
     */
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * A time with fewer fields: 1 drops the seconds ("yyyy-MM-dd HH:mm"), 2 keeps the date
     * ("yyyy-MM-dd"); any other value keeps date and time.
     */
    public static String formatDate(String time, int fields) {
        switch (fields) {
            case 1:
                return format(time, "yyyy-MM-dd HH:mm");
            case 2:
                return format(time, "yyyy-MM-dd");
            default:
                return format(time, DATETIME_FORMAT);
        }
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(String time) {
        return formatDisplayTime(time);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDateString(String time, String pattern) {
        return format(time, pattern);
    }

    /**
     * Rewrites a date text from one pattern to another; text that doesn't match from is returned
     * as it is.
     */
    public static String convertFormat(String time, String from, String to) {
        try {
            Date date = new SimpleDateFormat(from, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(to, Locale.getDefault()).format(date);
        } catch (Exception e) {
            return nonNull(time);
        }
    }

    /**
     * convertFormat, and with dropLeadingZero a leading "0" of the result goes, e.g. "03月"
     * becomes "3月".
     */
    public static String convertFormat(String time, String from, String to, boolean dropLeadingZero) {
        String text = convertFormat(time, from, to);
        return dropLeadingZero && text.startsWith("0") ? text.substring(1) : text;
    }

    public static String formatDate(String time, String from, String to, boolean dropLeadingZero) {
        return convertFormat(time, from, to, dropLeadingZero);
    }

    public static String format(String time, String from, String to, boolean dropLeadingZero) {
        return convertFormat(time, from, to, dropLeadingZero);
    }

    /**
     * How a time is shown in lists: "HH:mm" today, "MM-dd HH:mm" earlier this year, else
     * "yyyy-MM-dd". Text that is no time is returned as it is.
     */
    public static String formatDisplayTime(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return nonNull(time);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(date.getTime(), "yyyy-MM-dd");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return format(date.getTime(), "MM-dd HH:mm");
        }
        return format(date.getTime(), "HH:mm");
    }

    public static String getFriendlyTime(String time) {
        return formatDisplayTime(time);
    }

    public static String formatShortTime(String time) {
        return formatDisplayTime(time);
    }

    /**
     * The English month name of a date, e.g. "March".
     */
    public static String getMonthText(Date date) {
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date);
    }

    public static boolean isDateFormat(String time, String pattern) {
        if (time == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        try {
            format.parse(time);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Milliseconds of a date text in the pattern, 0 when it doesn't match.
     */
    public static long parseToMillis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseMillis(String time, String pattern) {
        return parseToMillis(time, pattern);
    }

    public static long toMillis(String time, String pattern) {
        return parseToMillis(time, pattern);
    }

    /**
     * -1, 0 or 1 as the first time is before, at or after the second. Times that can't be read
     * compare as text.
     */
    public static int compare(String first, String second) {
        Date a = parseTime(first);
        Date b = parseTime(second);
        if (a == null || b == null) {
            int c = nonNull(first).compareTo(nonNull(second));
            return c < 0 ? -1 : (c > 0 ? 1 : 0);
        }
        return a.getTime() < b.getTime() ? -1 : (a.getTime() > b.getTime() ? 1 : 0);
    }

    public static int compareDates(String first, String second) {
        return compare(first, second);
    }

    public static int compareDate(String first, String second) {
        return compare(first, second);
    }

    public static int compareTime(String first, String second) {
        return compare(first, second);
    }

    /**
     * The current time in milliseconds, as text.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A recording length in milliseconds, as text, shown as "mm:ss".
     */
    public static String formatDuration(String millis) {
        return formatDuration(toInt(millis) / 1000);
    }

    /**
     * A time in milliseconds or in one of the date patterns; null when it is neither.
     */
    static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        if (text.matches("\\d{10,}")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /* ---------------- numbers ---------------- */

    /**
     * The whole number in the text; a decimal is cut to its whole part, anything else gives 0.
     */
    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * The number with that many decimals, e.g. ("12.345", 2) gives "12.35"; text that is no
     * number counts as 0.
     */
    public static String formatNumber(String number, int decimals) {
        double value;
        try {
            value = Double.parseDouble(number.trim());
        } catch (Exception e) {
            value = 0;
        }
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public static String formatColorNumber(String number, int decimals, String color) {
        return colorText(formatNumber(number, decimals), color);
    }

    /**
     * A byte count in the largest fitting unit, e.g. 1536 gives "1.50KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }

    public static String formatSize(String bytes) {
        try {
            return formatSize((long) Double.parseDouble(bytes.trim()));
        } catch (Exception e) {
            return formatSize(0L);
        }
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /* ---------------- coloured HTML ---------------- */

    /**
     * The text in an HTML font tag of the colour ("#rrggbb" or a colour int such as "-65536"),
     * for Html.fromHtml.
     */
    public static String colorText(String text, String color) {
        return "<font color=\"" + color + "\">" + nonNull(text) + "</font>";
    }

    public static String highlightText(String text, String color) {
        return colorText(text, color);
    }

    public static String toColorHtml(String text, String color) {
        return colorText(text, color);
    }

    public static String toColoredHtml(String text, String color) {
        return colorText(text, color);
    }

    /* ---------------- null-safe text ---------------- */

    /**
     * The text, or "" for null or the JSON null "null".
     */
    public static String formatText(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    public static String checkNull(String text) {
        return formatText(text);
    }

    public static String toSafeString(String text) {
        return formatText(text);
    }

    public static String toDisplayName(String text) {
        return formatText(text);
    }

    public static String formatSex(String text) {
        return formatText(text);
    }

    /**
     * A message property value: the text, "" for null (a property can't hold null).
     */
    public static String encode(String text) {
        return text == null ? "" : text;
    }

    public static String getText(EditText edit) {
        return edit.getText().toString().trim();
    }

    /* ---------------- device ---------------- */

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMachineId(Context context) {
        return getDeviceId(context);
    }

    public static String getClientTime(Context context) {
        return getDeviceId(context);
    }

    /* ---------------- local paths of remote files ---------------- */

    /**
     * The name part of a URL or path: the text after its last "/".
     */
    public static String getFileName(String url) {
        return nonNull(url).substring(nonNull(url).lastIndexOf("/") + 1);
    }

    /**
     * Where a download is kept: one argument is the directory (it ends with "/"), the other the
     * URL or name whose file name is used.
     */
    public static String getFilePath(String first, String second) {
        if (first != null && first.endsWith("/")) {
            return first + getFileName(second);
        }
        return nonNull(second) + getFileName(first);
    }

    public static String getCachePath(String url) {
        return AppConfig.cacheDir + getFileName(url);
    }

    /**
     * The cached copy of a remote image in the type's size, e.g. type "2" for "a.jpg" gives
     * "a_2.jpg" in the cache directory.
     */
    public static String getSavePath(String type, String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        return AppConfig.cacheDir + (dot < 0 ? name + "_" + type : name.substring(0, dot) + "_" + type + name.substring(dot));
    }

    public static String toLocalPath(String url) {
        return getCachePath(url);
    }

    public static String getLocalImagePath(String url) {
        return getCachePath(url);
    }

    public static String getLocalPath(String url) {
        return getCachePath(url);
    }

    public static String getLocalCachePath(String url) {
        return getCachePath(url);
    }

    public static String getFileDate(String url) {
        return getCachePath(url);
    }

    public static String toCachePath(String url) {
        return getCachePath(url);
    }

    public static String toCachePath(String url, String dir) {
        return dir + getFileName(url);
    }

    public static String buildCachePath(String dir, String url) {
        return dir + getFileName(url);
    }

    public static String getLocalFilePath(String dir, String url) {
        return dir + getFileName(url);
    }

    public static String formatPath(String url, String dir) {
        return dir + getFileName(url);
    }

    public static String toVoicePath(String url, String dir) {
        return dir + getFileName(url);
    }

    /**
     * A message's file: the path itself when it is on this device, else its copy in dir.
     */
    public static String resolveLocalPath(String content, String dir) {
        if (content != null && new File(content).exists()) {
            return content;
        }
        return dir + getFileName(content);
    }

    /**
     * The cached file of an image that ImageLoader2 reads, or downloads the image into: where
     * toLocalPath puts it.
     */
    public static String getFullImageUrl(String path) {
        return getCachePath(path);
    }

    public static String getImageUrl(String path) {
        return getFullImageUrl(path);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
