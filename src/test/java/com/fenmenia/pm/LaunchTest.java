/*
 * Resolves the launcher entry point from the manifest and opens it under Robolectric. It checks
 * that the screen is LoginActivity and that the account and password fields are refilled from
 * values stored through SPUtils. Those values are written before the activity is built, because
 * the screen reads them as it is created. The visible view tree is then printed depth-first to
 * standard output as a text dump of the screen.
 */
package com.fenmenia.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmenia.pm.application.PmApplication;
import com.fenmenia.pm.utils.LoginUtils;
import com.fenmenia.pm.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the launcher does (the README's start command runs this): the host creates
 * PmApplication, the LAUNCHER intent resolves through the package manager, and the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensLoginScreenFilledFromLastLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PmApplication);
        // Because the account is not numeric, getLastUser must yield 0, as the last assertion
        // checks.
        SPUtils.put(app, "account", "inspector01");
        SPUtils.put(app, "pwd", "secret");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving through the package manager tests the manifest's MAIN/LAUNCHER filter instead
        // of naming LoginActivity directly. If no activity matches, resolveActivity returns null
        // and this line throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(info.packageName, info.name);
        Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();

        System.out.println("Screen " + info.name + ":");
        print(screen.getWindow().getDecorView(), "  ");
        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals("inspector01", ((EditText) screen.findViewById(R.id.login_account)).getText().toString());
        assertEquals("secret", ((EditText) screen.findViewById(R.id.login_pwd)).getText().toString());
        assertEquals("a text account is no user number", 0, LoginUtils.getLastUser(app));
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
                    + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in tree order. Only
                // TextView and its subclasses, such as EditText and Button, print a line.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
