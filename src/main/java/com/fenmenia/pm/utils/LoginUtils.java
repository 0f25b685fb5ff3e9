/*
 * Talks to the auth and main servers through OkHttp with blocking execute() calls, so each network
 * method belongs off the UI thread. login hashes the password with Md5Utils and saves the account
 * and password through SPUtils; the getLast* readers read those values back later. forceLoginout
 * closes the activity stack and reopens LoginActivity. The two upload methods send multipart forms
 * and choose the image MIME type from the path suffix. A null result means the call failed.
 */
package com.fenmenia.pm.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.fenmenia.pm.LoginActivity;
import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.db.InspectObj;
import com.fenmenia.pm.global.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginUtils {
    private static String TAG = LoginUtils.class.getSimpleName();

    /**
     * Three outcomes: "" when hashing yields nothing (only if MD5 is unavailable), the reply body
     * when the HTTP status is 2xx, and null for any other status or an exception. The account and
     * plain password are saved before the request, so they persist even when the login fails.
     */
    public static String login(Context context, OkHttpClient client, String account, String userpsd) {
        JsonObject json = new JsonObject();

        String pwd = Md5Utils.md5enc(userpsd);
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("密码错误");
            return "";
        }
        SPUtils.put(context, "account", account);
        SPUtils.put(context, "pwd", userpsd);

        json.addProperty("account", account);
        // The server receives the lowercase hex MD5 of the password, not the password itself.
        json.addProperty("password", pwd);
        json.addProperty("sysId", Config.SYS_ID);
        String jsonStr = json.toString();
        Log.e(TAG, "account== " + account);
        RequestBody body = RequestBody.create(Config.JSON, jsonStr);
        Request request = new Request.Builder()
                .url("https://auth.pmserver.example/login")
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String response_str = response.body().string();
                Log.e(TAG, "xxx:" + response_str);
                return response_str;
            }
            // Only the failure path closes the response here; on success, body().string() reads
            // the body to the end and closes it.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 退出登录
     */
    public static String logout(Context context, OkHttpClient client, String usercode) {
        String res_str;
        try {
            String url = "https://auth.pmserver.example/logout/" + usercode + "/1";
            Request logout_req = new Request.Builder()
                    .url(url)
                    .build();
            Call call = client.newCall(logout_req);
            // The body is returned for any HTTP status, errors included; null comes back only when
            // the call or the body read throws IOException.
            Response response = call.execute();
            res_str = response.body().string();
            Log.e(TAG, "logout info :" + res_str);
            return res_str;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "logout error");
        }
        return null;
    }


    public static String getLastAccount(Context context) {
        String lastAccount = SPUtils.get(context, "account", "").toString();
        return lastAccount;
    }

    /**
     * Holds the plain password saved by login; an unset key yields "".
     */
    public static String getLastPwd(Context context) {
        String lastPwd = SPUtils.get(context, "pwd", "").toString();
        if (!TextUtils.isEmpty(lastPwd)) {
            return lastPwd;
        } else {
            return "";
        }
    }

    public static int getLastUser(Context context) {
        // The account is stored as text; one that is no number gives 0, as no account does.
        try {
            return Integer.parseInt(SPUtils.get(context, "account", "").toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getLastToken(Context context) {
        String lastToken = SPUtils.get(context, "token", "").toString();
        return lastToken;
    }


    /**
     * Starts the activity from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added: Android expects that flag when an activity is launched from outside an activity.
     */
    public static void forceLoginout() {
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(PmApplication.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PmApplication.getInstance().startActivity(intent);
    }

    /**
     * Returns the reply body only when its iRet is 200. It returns null for an unsupported suffix
     * (before any request is made), a non-200 iRet, a body that is not JSON, or a network error.
     */
    public static String insFileUpload(OkHttpClient okHttpClient, String account, String token, String imagePath) {
        File file = new File(imagePath);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The token and account are appended to the query string as given, without URL encoding.
        String req_url = "https://pmserver.example/pmsmain/web/index.php?r=api/general/file-upload" + "&token=" + token + "&account=" + account;
        // Suffix matching is case-sensitive per form: "a.jpg" and "a.JPG" pass, but "a.Jpg"
        // returns null. The dot is not part of the check, so any path ending in those letters
        // matches.
        if (imagePath.endsWith("jpg") || imagePath.endsWith("jpeg") || imagePath.endsWith("JPG") || imagePath.endsWith("JPEG")) {
            multipartBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        } else if (imagePath.endsWith("PNG") || imagePath.endsWith("png")) {
            multipartBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        } else {
            return null;
        }

        RequestBody requestBody = multipartBuilder.build();

        Call call = okHttpClient.newCall(new Request.Builder().url(req_url).post(requestBody).build());
        String response_str;
        try {
            Response response = call.execute();
            response_str = response.body().string();
            Log.e(TAG, "upload insFileUpload :" + response_str);
            JSONObject obj_json = new JSONObject(response_str);
            int ret_code = obj_json.getInt("iRet");
            Log.e(TAG, "pic upload restult:" + ret_code);

            if (ret_code == 200) {
                return response_str;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the reply's iRet (200 when the server took the result), or 0 when the upload failed.
     */
    public static int insInfoUpload(OkHttpClient okHttpClient, final InspectObj inspectObj) {
        List<String> list = new ArrayList<>();

        /**
         * 附件1
         */
        File file1 = new File(inspectObj.getPic1());
        // getPic1() must be non-null, because the File constructor above and the suffix checks
        // below run outside the try; a null there throws instead of returning 0.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("type", inspectObj.getType() + "").
                addFormDataPart("sn", inspectObj.getSn()).
                addFormDataPart("do_timestamp", inspectObj.getDo_timestamp()).
                addFormDataPart("status", inspectObj.getStatus() + "").
                addFormDataPart("account", inspectObj.getAccount()).
                addFormDataPart("issue_desc", inspectObj.getIssue_desc())
        ;

        // create RequestBody instance from file
        if (inspectObj.getPic1().endsWith("jpg") || inspectObj.getPic1().endsWith("jpeg") || inspectObj.getPic1().endsWith("JPG") || inspectObj.getPic1().endsWith("JPEG")) {
            multipartBuilder.addFormDataPart("files", file1.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file1));
        } else if (inspectObj.getPic1().endsWith("PNG") || inspectObj.getPic1().endsWith("png")) {
            multipartBuilder.addFormDataPart("files", file1.getName(), RequestBody.create(MediaType.parse("image/png"), file1));
        }
        // When pic1 has neither suffix, no "files" part is added and the form is still sent with
        // only the text fields.
        MultipartBody requestBody = multipartBuilder.build();

        Call call = okHttpClient.newCall(new Request.Builder().url("https://pmserver.example/pmsmain/web/index.php?r=pages/patrollocal/receiveoffline").post(requestBody).build());
        String response_str;
        try {
            Response response = call.execute();
            response_str = response.body().string();
            Log.e(TAG, "upload response_str:" + response_str);
            // iRet is read whatever the HTTP status is; a reply that is not JSON or lacks iRet
            // lands in the catch and yields 0.
            return new JSONObject(response_str).getInt("iRet");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
