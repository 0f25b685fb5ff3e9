/*
 * Appends timestamped lines to log.txt under Config.CRASH_PATH and creates that directory first; a
 * write failure is only logged and never thrown to the caller.
 */
package com.fenmenia.pm.utils;

import android.util.Log;

import com.fenmenia.pm.global.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class FileUtils {
    private static final String TAG = "FileUtils";
    // 追加写入的日志文件
    private static final String LOG_FILE_NAME = "log.txt";

    /**
     * 把当前时间和 text 作为一行追加到 Config.CRASH_PATH 下的日志文件
     */
    public static void dumpExceptionToSDCard(String text) {
        MobileUtils.creatSDCardPath(Config.CRASH_PATH);
        String time = TimeUtils.getCurDate(TimeUtils.pattern_time);
        File file = new File(Config.CRASH_PATH, LOG_FILE_NAME);
        PrintWriter pw = null;
        try {
            // The true argument opens in append mode, so earlier lines are kept; the close in
            // finally flushes the line to disk.
            pw = new PrintWriter(new FileWriter(file, true));
            pw.println(time + " " + text);
        } catch (IOException e) {
            Log.e(TAG, "dump log failed: " + e.toString());
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }
}
