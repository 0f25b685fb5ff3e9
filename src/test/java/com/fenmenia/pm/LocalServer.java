package com.fenmenia.pm;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockWebServer;

import java.io.IOException;

/**
 * Test helper: a copy of the app's client whose requests, whatever scheme and host the code names,
 * reach a MockWebServer on this machine. Each request carries the URL the code named in X-Named-Url.
 */
public final class LocalServer {

    private LocalServer() {
    }

    public static OkHttpClient clientFor(final MockWebServer server, OkHttpClient appClient) {
        return appClient.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().scheme("http")
                        .host(server.getHostName()).port(server.getPort()).build();
                return chain.proceed(request.newBuilder().url(url)
                        .header("X-Named-Url", request.url().toString()).build());
            }
        }).build();
    }
}
