/*
 * Turns an HTTP response whose body is JSON into an UpdataInfo object for okhttputils callers.
 */
package com.fenmenia.pm.callback;

import com.google.gson.Gson;
import com.fenmenia.pm.bean.UpdataInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UpdataInfoCallback extends Callback<UpdataInfo> {

    @Override
    public UpdataInfo parseNetworkResponse(Response response, int id) throws Exception {
        // The whole body is read into one string and then mapped by Gson onto the fields of
        // UpdataInfo.
        String string = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(string,UpdataInfo.class);
    }

}
