/*
 * Launches the app through the launcher intent that the package manager resolves from the
 * manifest, waits out the splash screen and checks which screen it starts next, depending on what
 * the preferences hold before launch. With empty preferences, a first run must write the default
 * values and lead to Activity_1. A run whose preferences already hold _app_time_ must lead to
 * Activity_2 instead.
 */
package com.telratia.anti_theft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app the way the phone does: through the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = Screens.prefs();

    /** Launches the launcher activity, waits out the splash and returns the screen it starts. */
    private Intent launchAndWaitForSplash() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so any delayed work the
        // splash schedules while starting is queued before the looper is advanced.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity splash = controller.get();
        assertEquals(Main_anti_theft.class, splash.getClass());
        String title = ((TextView) splash.findViewById(R.id.act_0_appname)).getText().toString();
        // Moving the main looper clock on by four seconds runs tasks posted with delays up to that
        // long; without it no activity would have been started yet and next would be null.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Main_anti_theft shows \"" + title + "\" for 4 s, then starts "
                + next.getComponent().getShortClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void firstRunWritesDefaultsAndStartsPasswordSetup() throws Exception {
        Intent next = launchAndWaitForSplash();

        assertEquals(Activity_1.class.getName(), next.getComponent().getClassName());
        // Each of slots 1 to 5 gets a phone entry and a name entry set to NOTSET.
        for (int i = 1; i <= 5; i++) {
            assertEquals("NOTSET", prefs.getString("_sys_tell_" + i + "_", null));
            assertEquals("NOTSET", prefs.getString("_sys_name_" + i + "_", null));
        }
        assertEquals("FA", prefs.getString("_lang_", null));
        assertEquals("NO", prefs.getString("_app_sett_", null));
    }

    @Test
    public void laterRunStartsLogin() throws Exception {
        // With _app_time_ stored as NO the first-run path is skipped, so the splash starts
        // Activity_2 rather than Activity_1.
        prefs.edit().putString("_app_time_", "NO").putString("_lang_", "FA").commit();

        Intent next = launchAndWaitForSplash();

        assertEquals(Activity_2.class.getName(), next.getComponent().getClassName());
    }
}
