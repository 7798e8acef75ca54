/*
 * Converts between epoch values, date strings and Date objects with SimpleDateFormat patterns,
 * compares two date strings, and renders an elapsed time as one Chinese unit. Every method is
 * static and builds a new formatter on each call, so no formatter is shared between threads.
 * String timestamps here count seconds, while long arguments and Date values count milliseconds;
 * timeStamp2Date and date2TimeStamp convert between the two. Parsing, formatting and the start and
 * end of a day all use the default time zone and locale. Most failures give "", null or 0 instead
 * of an exception.
 */
package com.sellevo.signedblock.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

public class DateUtils {


    /**
     * 根据pattern参数的格式，转换long型 date 的字符串格式
     * */
    public static String format(String pattern, long date) {
        Format format = new SimpleDateFormat(pattern);
        // Format.format accepts a Number and reads it as epoch milliseconds, so date needs no
        // wrapping in a Date.
        return format.format(date);
    }

    /**
     * 规划时间格式
     *
     * @param time   原本时间字符串
     * @param pattern 格式
     * @return 新时间格式
     */
    public static String stringDate2String(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return "";
        // Parses with TimeUtils' default pattern; a null Date from string2Date is returned as ""
        // instead of being formatted.
        Date date = TimeUtils.string2Date(time);
        return date == null ? "" : TimeUtils.date2String(date, pattern);
    }

    /**
     * 字符串时间格式转换
     *
     * @param time      字符串时间
     * @param srcFormat 字符串时间格式
     * @param dstFormat 要格式化的字符串时间格式
     * @return 新时间格式
     */
    public static String dateStringPattern(String time, String srcFormat, String dstFormat) {
        if (null == time || srcFormat == null || dstFormat == null)
            return "";
        SimpleDateFormat srcSdf = new SimpleDateFormat(srcFormat);
        SimpleDateFormat dstSdf = new SimpleDateFormat(dstFormat);
        Date date = null;
        try {
            date = srcSdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text that does not match srcFormat gives "", as a missing argument does.
        return date == null ? "" : dstSdf.format(date);
    }

    /**
     * 时间戳转换成时间（精确到秒）
     *
     * @param timeStamp  数值型时间戳
     * @param dateFormat 时间格式
     * @return 可用时间
     */
    public static String timeStamp2Date(String timeStamp, String dateFormat) {
        // The literal text "null" counts as a missing value, the same as null or an empty string.
        if (null == timeStamp || timeStamp.isEmpty() || timeStamp.equals("null"))
            return "";
        if (dateFormat == null || dateFormat.isEmpty()) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Appending "000" turns seconds into milliseconds as text, e.g. "12" becomes 12000 ms;
        // text that is not an integer makes Long.valueOf throw NumberFormatException, which is not
        // caught here.
        return sdf.format(new Date(Long.valueOf(timeStamp + "000")));
    }

    /**
     * 日期格式字符串转换成时间戳
     *
     * @param date_str   字符串日期
     * @param dateFormat 时间格式
     * @return 时间戳
     */
    public static String date2TimeStamp(String date_str, String dateFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            // parse throws when the text does not match, which is caught below; dividing by 1000
            // drops the milliseconds, so the result is whole seconds that timeStamp2Date can read
            // back.
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses text in the "yyyy-MM-dd HH:mm:ss" layout into a Date and returns null when the text
     * does not match that layout.
     */
    public static Date StrToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 取得当前时间戳（精确到秒）
     *
     * @return nowTimeStamp
     */
    public static String timeStamp() {
        // Whole seconds since the epoch, truncated, in the string form that timeStamp2Date
        // expects.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Prints a round trip: the current seconds, formatted as a date string and then parsed back;
     * the two printed timestamps match because the pattern keeps whole seconds.
     */
    public static void main(String[] args) {
        String timeStamp = timeStamp();
        System.out.println("timeStamp=" + timeStamp);

        System.out.println(System.currentTimeMillis());

        String date = timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm:ss");
        System.out.println("date=" + date);

        String timeStamp2 = date2TimeStamp(date, "yyyy-MM-dd HH:mm:ss");
        System.out.println(timeStamp2);
    }


    /**
     * 比较时间大小
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 1 结束时间早于开始时间，2 相等，3 结束时间晚于开始时间，0 为空或解析失败
     */
    public static int timeCompare(String startTime, String endTime) {
        // Only the day is compared: the pattern has no time fields, and DateFormat.parse(String)
        // reads from the start of the text, so any time written after the date is not parsed.
        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;
        int result = 0;
        try {
            // If CommonUtils.isEmpty reports either string as empty, or if parsing throws, result
            // stays 0.
            if (!CommonUtils.isEmpty(startTime) && !CommonUtils.isEmpty(endTime)) {
                startDate = df.parse(startTime);
                endDate = df.parse(endTime);
                // The codes describe the end relative to the start: 1 earlier, 2 the same instant,
                // 3 later.
                if (endDate.getTime() < startDate.getTime()) {
                    // 小于开始时间
                    result = 1;
                } else if (endDate.getTime() == startDate.getTime()) {
                    result = 2;
                    // 等于开始时间
                } else if (endDate.getTime() > startDate.getTime()) {
                    // 大于开始时间
                    result = 3;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 比较时间大小
     *
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param dateFormat 时间格式
     * @return 1 结束时间早于开始时间，2 相等，3 结束时间晚于开始时间，0 为空或解析失败
     */
    public static int timeCompare(String startTime, String endTime, String dateFormat) {
        // Works like the two-argument version but with the caller's pattern, so times of day count
        // when the pattern has them; a null or invalid pattern throws here, outside the try block.
        java.text.DateFormat df = new java.text.SimpleDateFormat(dateFormat);
        Date startDate = null;
        Date endDate = null;
        int result = 0;
        try {
            if (!CommonUtils.isEmpty(startTime) && !CommonUtils.isEmpty(endTime)) {
                startDate = df.parse(startTime);
                endDate = df.parse(endTime);
                if (endDate.getTime() < startDate.getTime()) {
                    // 小于开始时间
                    result = 1;
                } else if (endDate.getTime() == startDate.getTime()) {
                    result = 2;
                    // 等于开始时间
                } else if (endDate.getTime() > startDate.getTime()) {
                    // 大于开始时间
                    result = 3;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取时间差
     *
     * @param miliLong1 毫秒时间1
     * @param miliLong2 毫秒时间2
     * @param isOneMinute 不足一分钟时是否返回"1分钟"
     * @return 时间差转中文换算 天，时，分
     */
    public static String getDistanceTime(long miliLong1, long miliLong2, boolean isOneMinute) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;


        long diff;
        // The difference is taken as an absolute value, so the order of the arguments does not
        // matter.
        if (miliLong1 < miliLong2) {
            diff = miliLong2 - miliLong1;

        } else {
            diff = miliLong1 - miliLong2;
        }
        // Each unit keeps what is left after the larger units are taken out; e.g. 90,061,000 ms
        // gives day 1, hour 1, min 1, and only "1天" is returned.
        day = diff / (24 * 60 * 60 * 1000);
        hour = (diff / (60 * 60 * 1000) - day * 24);
        min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        sec = (diff / 1000);

        // Only the largest nonzero unit is returned, truncated: 3,660,000 ms gives "1小时", not
        // "1小时1分钟".
        if (day != 0) {
            return day + "天";
        }
        if (hour != 0) {
            return hour + "小时";
        }
        if (min != 0) {
            return min + "分钟";
        }
        // Under one minute, e.g. 59,000 ms, the text is "1分钟" when isOneMinute is set and "刚刚"
        // otherwise.
        if (isOneMinute) {
            return "1分钟";
        }
        return "刚刚";
    }

    public static long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // Starts as the current time, so text that fails to parse returns the current epoch
        // milliseconds instead of reporting an error.
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    public static Date getStartOfDay(Date date) {
        // Reads the instant in the default zone, keeps its calendar day, sets the time to midnight
        // and converts back through the same zone.
        LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
        LocalDateTime startOfDay = localDateTime.with(LocalTime.MIN);
        return Date.from(startOfDay.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static Date getEndOfDay(Date date) {
        LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
        // LocalTime.MAX is 23:59:59.999999999; Date keeps only milliseconds, so the returned value
        // ends at .999 of that day.
        LocalDateTime endOfDay = localDateTime.with(LocalTime.MAX);
        return Date.from(endOfDay.atZone(ZoneId.systemDefault()).toInstant());
    }
}
