/*
 * Stamps up to three text lines in the lower-left corner of a photo read through the content
 * resolver, then writes the result as a JPEG. The two static methods chain: createWatermark's
 * result, which may be null, goes to saveWatermarkFile, which does nothing on null.
 */
package com.fenmenia.pm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 照片加水印并保存
 * 先调用 getmInstance(context)，再调用静态的 createWatermark / saveWatermarkFile
 */
public class WatermarkSettings {
    private static final String TAG = "WatermarkSettings";
    private static WatermarkSettings mInstance;
    private static Context context;

    private WatermarkSettings() {
    }

    public static WatermarkSettings getmInstance(Context ctx) {
        // 只保存 application context，避免持有 Activity
        context = ctx.getApplicationContext();
        if (mInstance == null) {
            mInstance = new WatermarkSettings();
        }
        return mInstance;
    }

    /**
     * 读取 uri 对应的照片，在左下角逐行写上 name、time、sn（空的行跳过）
     *
     * @return 加了水印的可修改 ARGB_8888 图片，读取失败时返回 null
     */
    public static Bitmap createWatermark(Uri uri, String name, String time, String sn) {
        Bitmap src;
        // try-with-resources closes the stream; a missing uri throws FileNotFoundException, which
        // is an IOException, so it also yields null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            src = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "read photo failed: " + e.toString());
            return null;
        }
        if (src == null) {
            return null;
        }
        // A decoded bitmap may be immutable, so a mutable ARGB_8888 copy is drawn on, and the
        // source is recycled to free its pixels right away.
        Bitmap mark = src.copy(Bitmap.Config.ARGB_8888, true);
        src.recycle();

        // For a 400×300 photo, textSize is max(12, 300/25) = 12; a 4000×3000 photo gets 120.
        int width = mark.getWidth();
        int height = mark.getHeight();
        // 字号按图片短边缩放
        float textSize = Math.max(12f, Math.min(width, height) / 25f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // 黑色阴影，浅色背景上也能看清
        paint.setShadowLayer(textSize / 10f, 2f, 2f, Color.BLACK);

        String[] lines = {name, time, sn};
        // Counts the non-empty lines first so the first baseline can be placed high enough for the
        // last line to end textSize/2 above the bottom edge.
        int count = 0;
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                count++;
            }
        }
        Canvas canvas = new Canvas(mark);
        float x = textSize / 2;
        float lineHeight = textSize * 1.3f;
        // Example: 3 lines, textSize 12, height 300 give lineHeight 15.6 and a first baseline of
        // 300 - 6 - 31.2 = 262.8, then 278.4 and 294; with no lines, count is 0 and nothing is
        // drawn.
        float y = height - textSize / 2 - lineHeight * (count - 1);
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                canvas.drawText(line, x, y, paint);
                y += lineHeight;
            }
        }
        return mark;
    }

    /**
     * 把图片以 JPEG 格式保存到 path
     */
    public static void saveWatermarkFile(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 90 on a 0 to 100 scale; try-with-resources closes the file even if compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "save photo failed: " + e.toString());
        }
    }
}
