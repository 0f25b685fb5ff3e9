// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project:
// only the members the app calls, passing the work on to OkHttp 3.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One GET request, sent asynchronously through the client kept by OkHttpUtils.
 */
public class RequestCall {

    private final String url;
    private final Map<String, String> params;

    public RequestCall(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    /**
     * Enqueues the request. parseNetworkResponse runs on OkHttp's thread; onResponse and onError
     * are posted to the main thread.
     */
    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(buildRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response code is : "
                                + response.code());
                        utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(call, e, id);
                            }
                        });
                        return;
                    }
                    final T result;
                    try {
                        result = callback.parseNetworkResponse(response, id);
                    } catch (final Exception e) {
                        utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(call, e, id);
                            }
                        });
                        return;
                    }
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }
}
