/*
 * Application subclass whose onCreate sets up crash handling, activity lifecycle tracking through
 * AppManager, and the DBFlow database. It also builds a shared OkHttp client with a persistent
 * cookie jar and registers that client with OkHttpUtils. Other classes reach this state through
 * public static fields (context, handler, client, cookieJar, msg_handler, mPermissionGrant), which
 * stay null until onCreate has run. msg_handler turns two message codes into status-bar
 * notifications through sendNotification, and each notification gets a new id.
 */
package com.fenmenia.pm.application;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.fenmenia.pm.HomeActivity;
import com.fenmenia.pm.R;
import com.fenmenia.pm.crash.CrashHandler;
import com.fenmenia.pm.utils.AppManager;
import com.fenmenia.pm.utils.PermissionUtils;
import com.fenmenia.pm.widget.OKhttpCookieChange;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PmApplication extends Application {

    /**
     * onCreate assigns this field. getHttpClient builds a client lazily only when it is called
     * before onCreate.
     */
    public static OkHttpClient client;
    /**
     * onCreate assigns this before building the client, and both onCreate and getHttpClient pass
     * it to the client builder.
     */
    public static CookieJarImpl cookieJar;
    public static Handler handler;

    public static Context context;


    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 100;


    /**
     * The id starts at 2 and goes up by one after each post, so a new notification never replaces
     * an earlier one.
     */
    private int notification_id = 2;
    /**
     * msg_handler fetches the manager just before each sendNotification call; sendNotification
     * does not fetch it itself.
     */
    private NotificationManager manager;
    private int index = 1;
    public static PermissionUtils.PermissionGrant mPermissionGrant;



    private static PmApplication instance;

    /**
     * Android creates the application once per process and calls this constructor, so instance
     * holds the system-built object.
     */
    public PmApplication() {
        instance = this;
    }

    /**
     * Returns the running application, which its constructor assigns to instance, so a call made
     * before onCreate (from a content provider, say) also gets the object the system attached.
     * Only before the system builds the application does the first call build a bare object.
     */
    public static PmApplication getInstance() {
        if (instance == null)
            instance = new PmApplication();
        return instance;
    }



    /**
     * Returns the shared client, or builds one with 10-second connect and read timeouts and a
     * logging interceptor if none exists yet, registering that one with OkHttpUtils. onCreate
     * later replaces any client built this way.
     */
    public static OkHttpClient getHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar)
                    .addInterceptor(new LoggerInterceptor("OKHTTP"))
                    .build();

            OkHttpUtils.initClient(client);
        }
        return client;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
        // This handler is created on the thread running onCreate, which is the main thread, so
        // anything posted to it runs on the UI thread.
        handler = new Handler();
        CrashHandler.getInstance().init(this);
        registerActivityLifecycleCallbacks(AppManager.getAppManager());

        //FlowManager初始化
        FlowManager.init(new FlowConfig.Builder(this).build());

        // Message.what selects the case: 2000 and 2001 both post obj's text as a notification, and
        // any other code is ignored. obj must not be null, because toString is called on it.
        msg_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.e("OkHttpUtils","handleMessage");
                switch (msg.what) {
                    case JPUSH_MESSAGE: {
                        String s = msg.obj.toString();
                        // sendNotification reads manager, so it must be set before the call.
                        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        sendNotification(s);
                        break;
                    }
                    case WARNING_MESSAGE: {
                        String s = msg.obj.toString();
                        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        sendNotification(s);
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        // The cookie store is built on the application context so it outlives any activity. It
        // must exist before the client below takes it.
        cookieJar = new CookieJarImpl(new OKhttpCookieChange(getApplicationContext()));

        // This overwrites any client that getHttpClient built earlier, and initClient makes
        // OkHttpUtils send its requests through this one.
        client = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .addInterceptor(new LoggerInterceptor("OKHTTP"))
                .build();

        OkHttpUtils.initClient(client);

        //权限授予后的回调，记录已授予的权限
        mPermissionGrant = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                switch (requestCode) {
                    case 0:
                        Log.d("OkHttpUtils", "Result Permission Grant CODE_READ_PHONE_STATE");
                        break;
                    case 1:
                        Log.d("OkHttpUtils", "Result Permission Grant CODE_READ_EXTERNAL_STORAGE");
                        break;
                    case 2:
                        Log.d("OkHttpUtils", "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE");
                        break;
                    //照相
                    case 3:
                        Log.d("OkHttpUtils", "Result Permission Grant CODE_CAMERA");
                        break;
                    //震动器
                    case 4:
                        Log.d("OkHttpUtils", "Result Permission Grant CODE_VIBRATE");
                        break;
                    //保持唤醒
                    case 5:
                        Log.d("OkHttpUtils", "Result Permission Grant CODE_WAKE_LOCK");
                        break;
                    default:
                        break;
                }
            }
        };



    }

    /**
     * These are the Message.what values that msg_handler handles.
     */
    private static final int JPUSH_MESSAGE = 2000;
    private static final int WARNING_MESSAGE = 2001;
    public static Handler msg_handler;


    /**
     * Posts a notification that shows the message, opens HomeActivity when tapped, and clears
     * itself afterwards. It uses default sound, vibration and lights. manager must be set before
     * the call.
     */
    public void sendNotification(String message) {
        Intent i = new Intent(this, HomeActivity.class);
        // Request code 0 with no flags means the same Intent yields the same PendingIntent for
        // every notification.
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, 0);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.notification3);
        builder.setTicker("你有一条新消息");
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("通知栏通知");
        builder.setContentText(message);
        builder.setContentIntent(pi);

        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);

        Notification n = builder.getNotification();
        manager.notify(notification_id, n);
        notification_id++;

    }


    private void preinitX5WebCore() {
    }


}
