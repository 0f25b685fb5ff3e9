/*
 * Crash reporting runs in three steps. init installs the single shared instance as the default
 * handler. On a crash, uncaughtException calls dumpExceptionToSDCard, which calls dumpPhoneInfo.
 * Those two methods share the buffer and map fields, and each crash fact goes three ways: text
 * lines in the report file, a bracketed JSON-like string in buffer, and request parameters in map.
 * The report is then uploaded, and control goes back to uncaughtException, which ends the process
 * or hands on to the earlier handler.
 */
package com.fenmenia.pm.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.fenmenia.pm.global.Config;
import com.fenmenia.pm.utils.MobileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Process-wide handler for uncaught exceptions. It writes device details and the stack trace to a
 * file under Config.CRASH_PATH, sends them as request parameters and waits for the reply, and then
 * passes the crash on to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final String FILE_NAME = "crash";
    private static final String FILE_NAME_SUFFIX = ".txt";
    /**
     * The instance is created when the class loads. The constructor is private, so getInstance is
     * the only way to reach it, and every caller shares one buffer and one map.
     */
    private static CrashHandler sInstance = new CrashHandler();
    private Context mContext;
    /**
     * Captured in init. It is null when no handler was installed before, and then
     * uncaughtException ends the process itself.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    /**
     * Created in init. dumpExceptionToSDCard and dumpPhoneInfo append to it, so init must run
     * before any crash reaches them.
     */
    private StringBuffer buffer;
    /**
     * Request parameters for the upload. They are rebuilt for each crash and filled by both dump
     * methods.
     */
    private HashMap<String, String> map;
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sInstance;
    }

    /**
     * The old default must be read before this object replaces it. In the other order
     * mDefaultCrashHandler would point to this object, and the hand-off would call itself again.
     */
    public void init(Context ctx) {
        //获取系统默认的UncaughtException处理器
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The application context is kept because dumpPhoneInfo later asks it for the
        // PackageManager.
        mContext = ctx.getApplicationContext();
        buffer = new StringBuffer();
    }

    /**
     * 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
     * thread为出现未捕获异常的线程，ex为未捕获的异常，有了ex我们就可以得到异常信息。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // An IOException from the dump is only printed, so the crash still reaches the earlier
        // handler or the kill below.
        try {
            //导出异常信息到SD卡中
            dumpExceptionToSDCard(ex);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        //如果系统提供了默认的异常处理器，则交给系统去结束我们的程序，否则就由我们自己结束自己
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to end the app, the process kills itself by its own pid.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void dumpExceptionToSDCard(Throwable ex) throws IOException {

        //创建文件存储路径
        MobileUtils.creatSDCardPath(Config.LOCAL_FILE_PATH);
        MobileUtils.creatSDCardPath(Config.CRASH_PATH);
        //以当前时间创建log文件
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));

        // A fresh map is made for each crash. It must exist before dumpPhoneInfo puts its entries
        // into it.
        map = new HashMap<>();
        // The name is "crash", then the formatted time, then ".txt". Two crashes within the same
        // second get the same name, and FileWriter truncates the older file.
        String fileName = FILE_NAME + time + FILE_NAME_SUFFIX;
        map.put("time",time);

        File file = new File(Config.CRASH_PATH + fileName);
        // A file of its own for the stack trace alone, the text sent as stackTrace.
        File file1 = new File(Config.CRASH_PATH + "trace_" + fileName);

        // Any exception in this block is logged and swallowed, so the method returns normally.
        // This covers NameNotFoundException from dumpPhoneInfo and InterruptedException from join.
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            PrintWriter pw1 = new PrintWriter(new BufferedWriter(new FileWriter(file1)));
            pw.println(time);

            // buffer opens with "[{" and the time. Each field from dumpPhoneInfo ends with a
            // comma, so the stackTrace entry can close the text with "}]".
            buffer.append("[{");
            buffer.append("\"time\":\"" + time + "\",");

            //导出手机信息和程序版本信息
            dumpPhoneInfo(pw);
            pw.println();

            //导出异常的调用栈信息
            pw.print("stackTrace: ");
            // The same trace is printed twice: into the full report after the "stackTrace: "
            // label, and alone into the trace file.
            ex.printStackTrace(pw);
            ex.printStackTrace(pw1);

            // Closing flushes the buffered writers. The trace file has to be complete before it is
            // read back below.
            pw.close();
            pw1.close();

            FileInputStream fis = new FileInputStream(file1);
            byte[] buf = new byte[1024];
            StringBuffer sbContent = new StringBuffer();
            int numReadedBytes = 0;
            // The file is read in chunks of up to 1024 bytes. For example, a 2500-byte trace gives
            // reads of 1024, 1024 and 452 bytes, and then -1 ends the loop.
            while((numReadedBytes = fis.read(buf)) != -1){
                sbContent.append(new String(buf, 0, numReadedBytes, "UTF-8"));
            }

            fis.close();
            String content = sbContent.toString();

            buffer.append("\"stackTrace\":\"" + content + "\"}]");

            String jsonStr = buffer.toString();

            // The parameter holds the raw trace text, without the quoting used in buffer.
            map.put("stackTrace",content);


            // The crashed thread may be the main thread, where Android refuses network calls, so
            // the report goes out from a thread of its own. It is waited for, since the process
            // ends once the crash is handed on. The files are removed only once the server took it.
            final RequestCall upload = OkHttpUtils
                    .get()
                    .url("http://crash.example:443/crash.gif")
                    .params(map)
                    .build();
            Thread sender = new Thread(new Runnable() {
                @Override
                public void run() {
                    // try-with-resources closes the response. A status outside 2xx counts as
                    // unsuccessful and leaves both files in place.
                    try (Response response = upload.execute()) {
                        if (response.isSuccessful()) {
                            file.delete();
                            file1.delete();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "crash upload failed: " + e);
                    }
                }
            });
            sender.start();
            // join holds the crashing thread until the request succeeds, fails or throws.
            sender.join();


        } catch (Exception e) {
            Log.e(TAG, "dump crash info failed");
        }
    }

    /**
     * Needs mContext from init and a map that is not null. The keys differ between outputs: the
     * buffer says "Android OS Version" and the map says "os_version".
     */
    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        //应用的版本名称和版本号
        PackageManager pm = mContext.getPackageManager();
        // A NameNotFoundException here goes up to the catch-all in dumpExceptionToSDCard, and the
        // report stops there.
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        //android版本号
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        //手机制造商
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        //手机型号
        pw.print("Model: ");
        pw.println(Build.MODEL);
        //cpu架构
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
        //系统分配的最大内存
        pw.print("MaxMemory(M): ");
        // Integer division drops the remainder; a value of 3000 from MobileUtils prints as 2.
        pw.println(MobileUtils.getMaxMemory() / 1024);
        //系统可用的最大内存
        pw.print("FreeMemory(M): ");
        pw.println(MobileUtils.getFreeMemory() / 1024);
        //获取手机总内存
        pw.print("TotalMemory(M): ");
        pw.println(MobileUtils.getTotalMemory() / 1024);


        buffer.append("\"App Version\":\"" + pi.versionName + '_'
                + pi.versionCode + "\",");

        buffer.append("\"Android OS Version\":\"" + Build.VERSION.RELEASE + '_' + Build.VERSION.SDK_INT + "\",");
        //手机制造商
        buffer.append("\"Vendor\":\"" + Build.MANUFACTURER + "\",");
        //手机型号
        buffer.append("\"Model\":\"" + Build.MODEL + "\",");
        //cpu架构
        buffer.append("\"CPU ABI\":\"" + Build.CPU_ABI + "\",");
        //系统分配的最大内存
        buffer.append("\"MaxMemory(M)\":\"" + MobileUtils.getMaxMemory() / 1024 + "\",");
        //系统可用的最大内存
        buffer.append("\"FreeMemory(M)\":\"" + MobileUtils.getFreeMemory() / 1024 + "\",");
        //获取手机总内存
        buffer.append("\"TotalMemory(M)\":\"" + MobileUtils.getTotalMemory() / 1024 + "\",");

        map.put("app_version" , pi.versionName + "_" + pi.versionCode);
        // With RELEASE "10" and SDK_INT 29 the value becomes "android_10_29".
        map.put("os_version" , "android_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        map.put("vendor" , Build.MANUFACTURER);
        map.put("Model" , Build.MODEL);
        map.put("CPU_API" , Build.CPU_ABI);
        map.put("MaxMemory" , MobileUtils.getMaxMemory() / 1024 + "");
        map.put("FreeMemory",MobileUtils.getFreeMemory() / 1024 + "");
        map.put("TotalMemory",MobileUtils.getTotalMemory() / 1024 + "");

    }

    /**
     * A holder for a name and an id, kept as given.
     */
    private  class User {
        String name;
        String id;

        public User(String name, String id) {
            this.name = name;
            this.id = id;
        }
    }

    /**
     * parseNetworkResponse always returns null, so onResponse would get null. onError and
     * onResponse do nothing.
     */
    private class MyStringCallback extends Callback<String> {
        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {

        }

    }
}
