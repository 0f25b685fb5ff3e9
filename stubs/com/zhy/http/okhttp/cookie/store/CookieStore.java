// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project:
// only the members the app calls, passing the work on to OkHttp 3.
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Where CookieJarImpl keeps its cookies.
 */
public interface CookieStore {

    void add(HttpUrl url, List<Cookie> cookies);

    List<Cookie> get(HttpUrl url);
}
