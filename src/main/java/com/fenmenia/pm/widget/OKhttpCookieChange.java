package com.fenmenia.pm.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie store for CookieJarImpl. Cookies are kept per request host and saved in the
 * SharedPreferences file "cookie_prefs": one entry per host, whose value is that host's cookies
 * in Set-Cookie form (Cookie.toString()), one per line. The constructor loads them back, so
 * cookies, session cookies included, survive a restart of the app.
 */
public class OKhttpCookieChange implements CookieStore {

    private static final String PREFS_NAME = "cookie_prefs";
    private static final String SEPARATOR = "\n";

    private final SharedPreferences prefs;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public OKhttpCookieChange(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    /**
     * Stores the cookies under url's host. A cookie with the same name, domain and path replaces
     * the stored one; an already expired cookie only removes it.
     */
    @Override
    public synchronized void add(HttpUrl url, List<Cookie> newCookies) {
        String host = url.host();
        List<Cookie> list = cookies.get(host);
        if (list == null) {
            list = new ArrayList<>();
            cookies.put(host, list);
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                if (sameCookie(it.next(), cookie)) {
                    it.remove();
                }
            }
            if (!isExpired(cookie, now)) {
                list.add(cookie);
            }
        }
        save(host);
    }

    /**
     * Returns the unexpired cookies of url's host that match url. Expired ones are dropped.
     */
    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        String host = url.host();
        List<Cookie> list = cookies.get(host);
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        boolean removed = false;
        Iterator<Cookie> it = list.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (isExpired(cookie, now)) {
                it.remove();
                removed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (removed) {
            save(host);
        }
        return result;
    }

    private static boolean sameCookie(Cookie a, Cookie b) {
        return a.name().equals(b.name())
                && a.domain().equals(b.domain())
                && a.path().equals(b.path());
    }

    private static boolean isExpired(Cookie cookie, long now) {
        return cookie.expiresAt() < now;
    }

    /**
     * Writes the host's cookies to the prefs, or removes its entry when none are left.
     */
    private void save(String host) {
        List<Cookie> list = cookies.get(host);
        SharedPreferences.Editor editor = prefs.edit();
        if (list == null || list.isEmpty()) {
            cookies.remove(host);
            editor.remove(host);
        } else {
            StringBuilder sb = new StringBuilder();
            for (Cookie cookie : list) {
                if (sb.length() > 0) {
                    sb.append(SEPARATOR);
                }
                sb.append(cookie.toString());
            }
            editor.putString(host, sb.toString());
        }
        editor.apply();
    }

    /**
     * Reads every host entry back from the prefs, skipping lines that cannot be parsed and
     * cookies that have expired meanwhile.
     */
    private void load() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            String host = entry.getKey();
            HttpUrl url;
            try {
                url = new HttpUrl.Builder().scheme("http").host(host).build();
            } catch (IllegalArgumentException e) {
                continue;
            }
            List<Cookie> list = new ArrayList<>();
            for (String line : ((String) entry.getValue()).split(SEPARATOR)) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null && !isExpired(cookie, now)) {
                    list.add(cookie);
                }
            }
            if (!list.isEmpty()) {
                cookies.put(host, list);
            }
        }
    }
}
