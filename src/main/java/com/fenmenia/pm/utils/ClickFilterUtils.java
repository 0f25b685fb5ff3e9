/*
 * Debounces clicks with one process-wide timestamp: filter() returns false when the click should
 * run and true when it should be dropped.
 */
package com.fenmenia.pm.utils;

/**
 * 过滤连续点击事件
 */
public class ClickFilterUtils {
    private static final long INTERVAL = 1000;
    /**
     * Starts at 0, so the first call passes, and only accepted clicks update it. Example: accepted
     * at 5000 ms, a click at 5800 is dropped and one at 6001 runs; one at exactly 6000 is dropped
     * because the test is strictly greater.
     */
    private static long LASTCLICKTIME;

    public static boolean filter() {
        /**
         点击间隔时间为1000ms，当用户点击时，我们获取系统时间，并相减得到间隔时间，
         如果间隔时间大于阈值(1000ms)，则让其执行点击事件，
         执行的时候记得保存当前时间LASTCLICKTIME，留作下次判定的依据。
         */
        long currentTime = System.currentTimeMillis();
        // 判断间隔时间是否超过1000ms
        if (currentTime - LASTCLICKTIME > INTERVAL) {
            // 如果大于，则执行点击事件
            LASTCLICKTIME = currentTime;
            return false;
        } else
            // 如果不大于，则不执行点击事件
            return true;
    }
}
