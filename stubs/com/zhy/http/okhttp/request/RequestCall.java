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
 * One GET request, sent through the client kept by OkHttpUtils.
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
            public void onFailure(Call call, IOException e) {
                postError(utils, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(utils, callback, call, new IOException(
                                "request failed, response code is : " + response.code()), id);
                        return;
                    }
                    final T result;
                    try {
                        result = callback.parseNetworkResponse(response, id);
                    } catch (Exception e) {
                        postError(utils, callback, call, e, id);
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

    /**
     * Sends the request on the calling thread and returns the response, which the caller closes.
     */
    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(buildRequest()).execute();
    }

    private static void postError(OkHttpUtils utils, final Callback<?> callback, final Call call,
                                  final Exception e, final int id) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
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
