/*
 * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to
 * 28.
 */
package com.fenmenia.pm.utils;

import android.content.Context;

public class BitmapUtils {

    /**
     * dp 转 px（按屏幕密度，四舍五入）
     */
    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
