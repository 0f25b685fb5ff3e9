/*
 * Drives InspectActivity under Robolectric to check four things: its two-page tab pager, the
 * double-Back exit, the permission request made as the screen is set up, and the reaction to
 * LoginUtils.forceLoginout. Tab selection is judged by comparing the centre pixel of each tab icon
 * with the centre pixel of the notification3 mipmap, so the helpers read bitmaps rather than
 * drawable identities. The permission test sets the static PmApplication.mPermissionGrant before
 * it builds the activity, because grants are reported through that field during setup. The Back
 * test replaces the JVM security manager only around the call that exits, and restores it in
 * finally.
 */
package com.fenmenia.pm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.utils.LoginUtils;
import com.fenmenia.pm.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * The main tabs, Back to exit, the permission request as the tabs open, and the
 * forced logout that closes every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectActivityTest {

    /**
     * The Robolectric application the activities run in. Its resources give the reference icon
     * colour, and its shadow grants permissions and records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Centre pixel of the icon an ImageButton shows: notification3 is blue, notification2 grey. */
    private static int iconColor(InspectActivity activity, int id) {
        // This cast assumes the button's drawable is a BitmapDrawable; any other drawable type
        // throws ClassCastException here. A single sampled pixel is enough to tell the two icons
        // apart.
        BitmapDrawable icon = (BitmapDrawable) ((ImageButton) activity.findViewById(id)).getDrawable();
        return icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2);
    }

    /**
     * The reference colour of a selected tab, sampled at the same centre point as iconColor so the
     * two values can be compared directly.
     */
    private int selectedColor() {
        BitmapDrawable icon = (BitmapDrawable) app.getResources().getDrawable(R.mipmap.notification3);
        return icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2);
    }

    @Test
    public void tappingOrSwipingATabShowsItsPageAndMarksItsIcon() {
        InspectActivity activity = Robolectric.buildActivity(InspectActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.id_viewpager);
        // There are two pages: index 0 belongs to the incomplete tab and index 1 to the completed
        // tab, as the click and setCurrentItem below show.
        assertEquals(2, pager.getAdapter().getCount());

        // Clicking the tab's layout, not its image, must both move the pager and repaint both
        // icons.
        activity.findViewById(R.id.id_tab_completed).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selectedColor(), iconColor(activity, R.id.id_tab_completed_img));
        assertFalse(selectedColor() == iconColor(activity, R.id.id_tab_incomplete_img));

        // Changing the page on the pager itself, as a swipe would, must also repaint the icons, so
        // the icon update has to follow page changes and not only tab clicks.
        pager.setCurrentItem(0);
        assertEquals(selectedColor(), iconColor(activity, R.id.id_tab_incomplete_img));
        assertFalse(selectedColor() == iconColor(activity, R.id.id_tab_completed_img));
    }

    @Test
    public void backOnceShowsToastAndBackAgainExits() {
        InspectActivity activity = Robolectric.buildActivity(InspectActivity.class).setup().get();
        // The first Back only warns: a toast appears and the activity stays open.
        activity.onBackPressed();
        assertEquals("再按一次退出物业巡检", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // exit() ends the process with System.exit(0); the test keeps it from ending this JVM.
        SecurityManager previous = System.getSecurityManager();
        // The replacement manager allows every permission check, so the test keeps running, and it
        // turns only System.exit into a SecurityException that carries the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // The second Back follows at once, well inside the window named in the fail message, so it
        // must reach exit(). Reaching fail would mean no exit was attempted.
        try {
            activity.onBackPressed();
            fail("second Back within 2 s should exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the manager in finally keeps the permissive one from affecting later
            // tests.
            System.setSecurityManager(previous);
        }
        // The activity is finishing even though exit threw, so finish() runs before the exit call
        // on this path.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensAskingForTheUngrantedPermissionsAndReportsTheGrantedOnes() {
        final List<Integer> granted = new ArrayList<>();
        // The callback is set before the activity is built so that it is in place when the
        // permission check runs during setup.
        PmApplication.mPermissionGrant = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                granted.add(requestCode);
            }
        };
        // Only CAMERA and VIBRATE are granted up front. They come back as request codes 3 and 4,
        // while the other four permissions are requested together in a single call.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        InspectActivity activity = Robolectric.buildActivity(InspectActivity.class).setup().get();

        assertEquals(List.of(3, 4), granted);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // With all six granted nothing is asked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
        // The check runs as an activity is set up, so a fresh activity is built to see the new
        // grants.
        InspectActivity second = Robolectric.buildActivity(InspectActivity.class).setup().get();
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void forcedLogoutClosesOpenScreensAndOpensLoginInNewTask() {
        InspectActivity tabs = Robolectric.buildActivity(InspectActivity.class).setup().get();
        // forceLoginout takes no arguments, yet it finishes the open tabs screen. It starts the
        // login screen with FLAG_ACTIVITY_NEW_TASK, the flag Android needs when an activity is
        // started from a non-activity context.
        LoginUtils.forceLoginout();

        assertTrue(tabs.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
