// Stand-in for the EasyPermissions library (pub.devrel.easypermissions), written for this
// project: only the members the app calls, on the Android support library 28.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions and hands the results to PermissionCallbacks.
 */
public class EasyPermissions {

    private static final String TAG = "EasyPermissions";

    /**
     * Receives the granted and the denied permissions of a request.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * True when every given permission is granted. Before Android 6.0 all permissions are granted
     * at install time.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions. The rationale is only logged.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode,
                                          String... perms) {
        Log.d(TAG, "requestPermissions " + requestCode + ": " + rationale);
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /**
     * Splits the results into granted and denied lists and passes each non-empty list to every
     * receiver that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }

        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /**
     * True when some denied permission no longer shows a rationale, i.e. the user chose
     * "don't ask again" and only the system settings can grant it now.
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
