// Stand-in for the EasyPermissions library (pub.devrel.easypermissions), written for this
// project: only the members the app calls, on the Android support library 28.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A dialog asking the user to allow a permission in the system settings; its positive button
 * opens this app's settings page.
 */
public class AppSettingsDialog {

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the dialog and shows it.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("应用需要的权限已被关闭，请在设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
