/*
 * Shows short toasts from any thread using the application context.
 */
package com.fenmenia.pm.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenmenia.pm.application.PmApplication;

/**
 * 全局短 Toast，使用 PmApplication.context
 */
public class ToastUtils {

    public static void showToast(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PmApplication.context, text, Toast.LENGTH_SHORT).show();
            }
        };
        // Compares loopers to find out if the caller is on the main thread; there the toast is
        // built directly, which works because Toast needs a thread with a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // 子线程（如网络请求中）调用时切到主线程显示
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
