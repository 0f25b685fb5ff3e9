// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project:
// only the members the app calls, passing the work on to OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/**
 * Holds one OkHttpClient (the one given to initClient) and starts GET requests through it.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Replaces the kept instance with one using the given client and returns it.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        mInstance = new OkHttpUtils(okHttpClient);
        return mInstance;
    }

    /**
     * The instance that initClient made.
     */
    public static OkHttpUtils getInstance() {
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Runs the task on the main thread.
     */
    public void runOnMain(Runnable task) {
        synchronized (this) {
            if (mDelivery == null) {
                mDelivery = new Handler(Looper.getMainLooper());
            }
        }
        mDelivery.post(task);
    }
}
