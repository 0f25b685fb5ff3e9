// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project:
// only the members the app calls, passing the work on to OkHttp 3.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and each response's code and URL. The response is returned
 * untouched; its body is not read.
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, "response: " + response.code() + " " + response.request().url());
        return response;
    }
}
