/*
 * Drives the setup, login, main menu, help, about and debug screens under Robolectric, judging
 * each step by shared preferences, toasts, dialogs and the intents a screen starts. The @Before
 * hook sets Farsi, so text checks expect Farsi unless a test stores another language first. Screen
 * changes are checked with Screens.next, which builds the activity named by the last intent the
 * current screen started, so a click must come before each next call. SALTED describes the stored
 * password record and is also used by SettingsTest.
 */
package com.telratia.anti_theft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** First-run password, login, the main menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndMenuTest {

    /**
     * Seeded as the stored password record, and login with 1234 succeeds against it, so the app
     * still accepts this bare 32-hex form, which does not match SALTED.
     */
    private static final String MD5_OF_1234 = "81dc9bdb52d04dc20036dbd8313ed055";
    /** A 16-byte salt and a 32-byte PBKDF2 hash, in hex. */
    static final String SALTED = "[0-9a-f]{32}:[0-9a-f]{64}";
    /**
     * These are the default preferences of the Robolectric application, the same store the screens
     * read and write, so values set here are seen by screens built later in the test.
     */
    private final SharedPreferences prefs = Screens.prefs();

    @Before
    public void farsi() {
        // commit writes at once, so a screen built right after this reads FA.
        prefs.edit().putString("_lang_", "FA").commit();
    }

    /**
     * Replaces the whole text of an EditText found by id on the given screen.
     */
    private static void type(Activity screen, int fieldId, String text) {
        ((EditText) screen.findViewById(fieldId)).setText(text);
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    @Test
    public void firstRunPasswordIsStoredSaltedOnlyWhenBothEntriesMatch() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist and
        // accept clicks.
        Activity_1 setup = Robolectric.buildActivity(Activity_1.class).setup().get();
        type(setup, R.id.pass, "1234");
        // Only the first field is filled, so the app shows the missing-value toast and stores
        // nothing.
        setup.findViewById(R.id.button_1_1).performClick();
        assertEquals("یکی از مقادیر وارد نشده .", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("_app_pass_"));

        // With 1234 and 1235 both fields are filled but differ, so the mismatch toast shows and
        // the key is still absent.
        type(setup, R.id.re_pass, "1235");
        setup.findViewById(R.id.button_1_1).performClick();
        assertEquals("رمز عبور و مجددآن برابر نیست .", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("_app_pass_"));

        type(setup, R.id.re_pass, "1234");
        setup.findViewById(R.id.button_1_1).performClick();
        // Once both fields match, the record is saved in salted form and _app_time_ is set to NO
        // before the menu opens.
        String stored = prefs.getString("_app_pass_", null);
        assertTrue(stored, stored.matches(SALTED));
        assertEquals("NO", prefs.getString("_app_time_", null));
        assertTrue(Screens.next(setup) instanceof Activity_3);

        // Saving the same password again must give a different record, which shows each save draws
        // a new salt.
        Activity_1 again = Robolectric.buildActivity(Activity_1.class).setup().get();
        type(again, R.id.pass, "1234");
        type(again, R.id.re_pass, "1234");
        again.findViewById(R.id.button_1_1).performClick();
        assertNotEquals(stored, prefs.getString("_app_pass_", null)); // a new salt each time
    }

    @Test
    public void loginAcceptsOnlyTheStoredPasswordAndStoresAnMd5OneSalted() throws Exception {
        prefs.edit().putString("_app_pass_", MD5_OF_1234).commit();
        Activity_2 login = Robolectric.buildActivity(Activity_2.class).setup().get();
        type(login, R.id.loginpass, "9999");
        // A wrong password gives the error toast and starts no screen.
        login.findViewById(R.id.button1).performClick();
        assertEquals("رمز وارد شده صحیح نمی باشد", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.loginpass, "1234");
        // The right password opens the menu and rewrites the bare record into salted form.
        login.findViewById(R.id.button1).performClick();
        assertTrue(Screens.next(login) instanceof Activity_3);
        assertTrue(prefs.getString("_app_pass_", null).matches(SALTED));

        // A second login runs against the rewritten record: 9999 is still refused and 1234 still
        // accepted, so the salted record verifies.
        Activity_2 again = Robolectric.buildActivity(Activity_2.class).setup().get();
        type(again, R.id.loginpass, "9999");
        again.findViewById(R.id.button1).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
        type(again, R.id.loginpass, "1234");
        again.findViewById(R.id.button1).performClick();
        assertTrue(Screens.next(again) instanceof Activity_3);
    }

    @Test
    public void loginShowsEnglishTextsInEnglish() {
        // Stored before the screen is built, so every text below is read in English.
        prefs.edit().putString("_lang_", "EN").commit();
        Activity_2 login = Robolectric.buildActivity(Activity_2.class).setup().get();
        assertEquals("Anti Theft", login.getActionBar().getTitle().toString());
        assertEquals("Anti Theft Alarm", text(login, R.id.act_2_tv1));
        assertEquals("Enter your password", text(login, R.id.act_2_tv2));
        assertEquals("password", ((EditText) login.findViewById(R.id.loginpass)).getHint().toString());
        assertEquals("Enter", text(login, R.id.button1));
    }

    @Test
    public void mainMenuOpensEachScreen() throws Exception {
        Activity_3 menu = Robolectric.buildActivity(Activity_3.class).setup().get();
        menu.findViewById(R.id.btn_help).performClick();
        assertTrue(Screens.next(menu) instanceof Activity_5);
        menu.findViewById(R.id.btnimg_setting).performClick();
        assertTrue(Screens.next(menu) instanceof Activity_6);
        // Slot 1 holds a device before the command button is pressed, written under the keys
        // Activity_10 uses.
        Screens.storeDevice(1, "Home", "09121234567", "1234", "1");
        menu.findViewById(R.id.btn_command).performClick();
        assertTrue(Screens.next(menu) instanceof Activity_4);

        menu.findViewById(R.id.btn_aboutus).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("جهت اطلاعات بیشتر با ما تماس بگیرید", shadowOf(about).getTitle().toString());
        // Screens.views walks the dialog's view tree depth first, so get(0) is the first TextView
        // added.
        TextView contact = Screens.views(shadowOf(about).getView(), TextView.class).get(0);
        assertEquals("www.acme.example", contact.getText().toString());

        // Exit finishes the menu, so a fresh menu is built below to test the remaining button.
        menu.findViewById(R.id.btn_exit).performClick();
        assertTrue(menu.isFinishing());

        Activity_3 again = Robolectric.buildActivity(Activity_3.class).setup().get();
        again.findViewById(R.id.btn_test_).performClick();
        assertTrue(Screens.next(again) instanceof Activity_test);
    }

    @Test
    public void helpAndAboutPagesLoadTheirAssetPages() throws Exception {
        Activity_3 menu = Robolectric.buildActivity(Activity_3.class).setup().get();
        menu.findViewById(R.id.btn_help).performClick();
        Activity help = Screens.next(menu);
        // The help page is loaded with loadDataWithBaseURL, and the asset base URL lets relative
        // references in the page resolve to app assets.
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) help.findViewById(R.id.act_5_webview)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("Commands help"));

        // The about page is built directly rather than reached through the menu.
        Activity about = Robolectric.buildActivity(Activity_About_About.class).setup().get();
        page = shadowOf((WebView) about.findViewById(R.id.about_about)).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("www.acme.example"));
    }

    @Test
    public void debugScreenShowsStoredDataAndOpensTheDeviceList() throws Exception {
        // Only four keys are seeded; the two values that show /// below belong to keys this test
        // never sets.
        prefs.edit().putString("_app_pass_", MD5_OF_1234).putString("_app_time_", "NO")
                .putString("_app_sett_", "YES").putString("_sys_tell_", "09121234567").commit();
        Activity_test debug = Robolectric.buildActivity(Activity_test.class).setup().get();
        debug.findViewById(R.id.t_showdata).performClick();
        assertEquals(MD5_OF_1234, text(debug, R.id.t_app_pass_v));
        assertEquals("NO", text(debug, R.id.t_app_time_v));
        assertEquals("///", text(debug, R.id.t_sys_pass_v));
        assertEquals("///", text(debug, R.id.t_sys_cell_v));
        assertEquals("09121234567", text(debug, R.id.t_sys_tell_v));
        assertEquals("YES", text(debug, R.id.t_app_sett_v));

        // The debug screen also opens the device list.
        debug.findViewById(R.id.t_act10).performClick();
        assertTrue(Screens.next(debug) instanceof Activity_10);
    }
}
