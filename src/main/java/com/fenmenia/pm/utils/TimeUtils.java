/*
 * Formats the current time with a pattern the caller gives, using the default locale.
 */
package com.fenmenia.pm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {
    public static final String pattern_time = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按 pattern 格式返回当前时间
     */
    public static String getCurDate(String pattern) {
        // Creates a new formatter on each call, because a SimpleDateFormat keeps mutable state and
        // sharing one across threads can garble the output.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 与 getCurDate 相同：按 pattern 格式返回当前时间
     */
    public static String formatDate(String pattern) {
        return getCurDate(pattern);
    }
}
