package com.pelrevel.library.utils;

import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Dates and times as the app shows and sends them: today's bounds for record searches, the
 * server's "yyyyMMddHHmmss" stamps, friendly times ("昨天 12:30", "5分钟前"), durations and the
 * get-code button countdown. All in the device's time zone.
 */
public class DateUtil {
    /** The server's time stamps, e.g. "20210305143000". */
    private static final String SERVER_PATTERN = "yyyyMMddHHmmss";
    /** The date pickers' labels, e.g. "2021/03/05". */
    private static final String LABEL_PATTERN = "yyyy/MM/dd";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Calendar todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // ---- today ----

    /** Today as the date pickers show it, e.g. "2021/03/05". */
    public static String getCurrentDate() {
        return format(new Date(), LABEL_PATTERN);
    }

    public static String getDateHint() {
        return getCurrentDate();
    }

    public static String getHint() {
        return getCurrentDate();
    }

    /** Today as "yyyyMMdd", e.g. "20210305". */
    public static String getCompactDate() {
        return format(new Date(), "yyyyMMdd");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today 00:00:00.000 in milliseconds. */
    public static long getDefaultStartTime() {
        return todayStart().getTimeInMillis();
    }

    /** Today 23:59:59 in milliseconds. */
    public static long getDefaultEndTime() {
        return todayStart().getTimeInMillis() + TimeUnit.DAYS.toMillis(1) - 1000;
    }

    public static long getStartTimestamp() {
        return getDefaultStartTime();
    }

    public static long getEndTimestamp() {
        return getDefaultEndTime();
    }

    /** Today's start as "yyyy-MM-dd 00:00:00". */
    public static String getStartTime() {
        return format(new Date(), DATE_PATTERN) + " 00:00:00";
    }

    /** Today's end as "yyyy-MM-dd 23:59:59". */
    public static String getEndTime() {
        return format(new Date(), DATE_PATTERN) + " 23:59:59";
    }

    public static String getTodayStartTime() {
        return getStartTime();
    }

    public static String getTodayEndTime() {
        return getEndTime();
    }

    // ---- formatting ----

    public static String getDatePattern() {
        return DATE_PATTERN;
    }

    /** The server's stamp for a date, e.g. "20210305143000". */
    public static String formatYYYYMMDDHHMMSS(Date date) {
        return format(date, SERVER_PATTERN);
    }

    /** "yyyy-MM-dd HH:mm:ss", which sorts as text in time order. */
    public static String formatDateTime(long millis) {
        return format(new Date(millis), DATE_TIME_PATTERN);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String format(long millis, boolean abbreviate) {
        return getFriendlyTime(millis, abbreviate);
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** A server stamp shown as "yyyy/MM/dd HH:mm:ss"; a stamp that does not parse comes back as it is. */
    public static String formatDate(String serverTime) {
        Date date = parseDate(serverTime, new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()));
        return date == null ? serverTime : format(date, "yyyy/MM/dd HH:mm:ss");
    }

    public static String formatDate(Date date, boolean abbreviate) {
        return date == null ? "" : getFriendlyTime(date.getTime(), abbreviate);
    }

    public static String getFriendlyTime(Date date, boolean abbreviate) {
        return formatDate(date, abbreviate);
    }

    /**
     * Today "HH:mm"; yesterday "昨天 HH:mm"; this year "MM-dd HH:mm"; earlier "yyyy-MM-dd HH:mm".
     * Abbreviated, the time of day is left out except for today.
     */
    public static String getFriendlyTime(long millis, boolean abbreviate) {
        Calendar today = todayStart();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = then.getTime();
        String time = format(date, "HH:mm");
        if (millis >= today.getTimeInMillis()) {
            return time;
        }
        if (millis >= today.getTimeInMillis() - TimeUnit.DAYS.toMillis(1)) {
            return abbreviate ? "昨天" : "昨天 " + time;
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return abbreviate ? format(date, "MM-dd") : format(date, "MM-dd HH:mm");
        }
        return abbreviate ? format(date, DATE_PATTERN) : format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * How long ago a post was written: "刚刚" under a minute, then "n分钟前", "n小时前", "n天前" up
     * to a week; older posts show their date "yyyy-MM-dd" (from the server stamp createTime).
     */
    public static String formatElapsed(String createTime, long elapsedMillis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis);
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
        if (days < 7) {
            return days + "天前";
        }
        Date date = parseDate(createTime, new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()));
        return date == null ? createTime : format(date, DATE_PATTERN);
    }

    public static String formatTime(String createTime, long elapsedMillis) {
        return formatElapsed(createTime, elapsedMillis);
    }

    /** A length of time in words, e.g. 90500 ms gives "1分30秒" and 3 720 000 ms "1小时2分0秒". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(secs).append("秒").toString();
    }

    /** A countdown's remaining time as "mm:ss", or "HH:mm:ss" from an hour up, e.g. 65000 ms gives "01:05". */
    public static String formatCountDown(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    // ---- parsing ----

    /** The date the text gives in that format, or null when it does not parse. */
    public static Date parseDate(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date stringToDate(String text, SimpleDateFormat format) {
        return parseDate(text, format);
    }

    /** The time the text gives in that format in milliseconds, or 0 when it does not parse. */
    public static long toMillis(String text, SimpleDateFormat format) {
        Date date = parseDate(text, format);
        return date == null ? 0 : date.getTime();
    }

    public static long parse(String text, SimpleDateFormat format) {
        return toMillis(text, format);
    }

    public static long parseMillis(String text, SimpleDateFormat format) {
        return toMillis(text, format);
    }

    // ---- get-code countdown ----

    /**
     * Counts down on a get-code button: it is disabled and reads "59秒后重新获取"... each second,
     * then reads finishText and is enabled again. The count stops with the owner page, or with
     * CountdownUtil.reset().
     */
    public static void startCountdown(final TextView button, final long seconds, final String suffix,
                                      final String finishText, LifecycleProvider<?> owner) {
        CountdownUtil.reset();
        button.setEnabled(false);
        button.setText(seconds + suffix);
        Disposable disposable = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(owner.<Long>bindToLifecycle())
                .subscribe(
                        passed -> button.setText((seconds - passed) + suffix),
                        error -> {
                        },
                        () -> {
                            button.setText(finishText);
                            button.setEnabled(true);
                        });
        CountdownUtil.hold(disposable, button, finishText);
    }

    public static void startCountDown(TextView button, long seconds, String suffix, String finishText,
                                      LifecycleProvider<?> owner) {
        startCountdown(button, seconds, suffix, finishText, owner);
    }

    public static void countDown(TextView button, long seconds, String suffix, String finishText,
                                 LifecycleProvider<?> owner) {
        startCountdown(button, seconds, suffix, finishText, owner);
    }
}
