/*
 * Checks a fixed list of six permissions at runtime. Granted ones are reported at once through
 * PermissionGrant by their index. The rest go to the system in one request under
 * CODE_MULTI_PERMISSION, whose answer arrives in the activity's onRequestPermissionsResult.
 */
package com.fenmenia.pm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtils {
    // 一次申请多个权限时使用的 requestCode
    public static final int CODE_MULTI_PERMISSION = 100;

    // 下标即回调给 PermissionGrant 的 code（0-5），顺序与 PmApplication 中一致
    private static final String[] requestPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE,
            Manifest.permission.WAKE_LOCK
    };

    /**
     * Receives an index into requestPermissions, not a request code from the system.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 已授予的权限逐个回调 grant，未授予的一次性向系统申请；全部已授予时不申请
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> noGranted = new ArrayList<>();
        // Example: with only CAMERA missing, grant is called with 0, 1, 2, 4 and 5, in that order,
        // and the system request carries just CAMERA.
        for (int i = 0; i < requestPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, requestPermissions[i])
                    == PackageManager.PERMISSION_GRANTED) {
                if (grant != null) {
                    grant.onPermissionGranted(i);
                }
            } else {
                noGranted.add(requestPermissions[i]);
            }
        }
        // With nothing missing no request is made, so onRequestPermissionsResult is not called
        // either.
        if (!noGranted.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    noGranted.toArray(new String[noGranted.size()]), CODE_MULTI_PERMISSION);
        }
    }
}
