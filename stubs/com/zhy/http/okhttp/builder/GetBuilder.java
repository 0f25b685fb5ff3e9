// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project:
// only the members the app calls, passing the work on to OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the URL and query parameters of a GET request.
 */
public class GetBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Adds the entries as query parameters.
     */
    public GetBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, params);
    }
}
