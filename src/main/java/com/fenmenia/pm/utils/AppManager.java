/*
 * Tracks every live Activity through the application's lifecycle callbacks, so all of them can be
 * finished at once. An activity joins the list in onActivityCreated and leaves it in
 * onActivityDestroyed. finishAllActivity only asks each one to finish, and the list empties as the
 * destroy callbacks arrive.
 */
package com.fenmenia.pm.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录打开的 Activity，用于一次性全部关闭
 * 需在 Application 中 registerActivityLifecycleCallbacks(AppManager.getAppManager())
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    /**
     * Copy-on-write, so the loop in finishAllActivity walks a snapshot and removals from
     * onActivityDestroyed cannot throw ConcurrentModificationException.
     */
    private final List<Activity> activityList = new CopyOnWriteArrayList<>();

    private AppManager() {
    }

    /**
     * Synchronized so two threads calling this at the same moment for the first time cannot create
     * two instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 结束所有 Activity（销毁时由 onActivityDestroyed 移出列表）
     */
    public void finishAllActivity() {
        for (Activity activity : activityList) {
            // Skips activities that are already finishing, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
    }
}
