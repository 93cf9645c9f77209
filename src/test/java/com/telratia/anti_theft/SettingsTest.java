/*
 * Exercises the settings screen: the language dialog, the app-password dialog and the device list
 * it opens. Before each test all four fields of slots 1 to 5 are set to NOTSET, the language to
 * Farsi, and a fresh Activity_6 is built into settings for the test to drive. Dialog buttons go
 * through press, which idles the main looper so the work a click queues has run before assertions
 * read results. The device test moves from settings to Activity_10, then to its edit dialog, then
 * to the list the save reopens, using Screens.next at each step.
 */
package com.telratia.anti_theft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Activity_6: language, app password and, through it, the device list (Activity_10). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPreferences prefs = Screens.prefs();
    private Activity_6 settings;

    @Before
    public void firstRunDefaults() {
        SharedPreferences.Editor editor = prefs.edit();
        // Writes keys such as _sys_tell_2_ for every slot from 1 to 5, so each slot starts empty
        // as NOTSET.
        for (int slot = 1; slot <= 5; slot++) {
            for (String key : new String[] {"name", "tell", "pass", "oper"}) {
                editor.putString("_sys_" + key + "_" + slot + "_", "NOTSET");
            }
        }
        editor.putString("_lang_", "FA").commit();
        settings = Robolectric.buildActivity(Activity_6.class).setup().get();
    }

    /**
     * Opens the language dialog, presses the chosen button and requires the dialog to close.
     */
    private void chooseLanguage(int buttonId) {
        settings.findViewById(R.id.btn_changelang).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Idling the main looper after the click lets the dialog's queued work finish before the
     * caller checks toasts or preferences.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Screens.idle();
    }

    @Test
    public void englishIsStoredAndShownThenFarsiIsStored() {
        chooseLanguage(R.id.lang_en);
        assertEquals("EN", prefs.getString("_lang_", null));
        // Fresh screens are built after the change so their texts come from the newly stored
        // language.
        Activity_3 menu = Robolectric.buildActivity(Activity_3.class).setup().get();
        assertEquals("Anti Theft", menu.getActionBar().getTitle().toString());
        assertEquals("Commands", ((Button) menu.findViewById(R.id.btn_command)).getText().toString());
        Activity_6 englishSettings = Robolectric.buildActivity(Activity_6.class).setup().get();
        assertEquals("Device list",
                ((Button) englishSettings.findViewById(R.id.btn_sys_list)).getText().toString());

        chooseLanguage(R.id.lang_fa);
        assertEquals("FA", prefs.getString("_lang_", null));
    }

    @Test
    public void appPasswordChangesOnlyWhenBothEntriesMatch() throws Exception {
        // A known old value makes it visible whether the mismatched attempt wrote anything.
        prefs.edit().putString("_app_pass_", "old").commit();
        settings.findViewById(R.id.btn_changepass).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's fields come back in view order: first the new password, second its repeat.
        List<EditText> fields = Screens.views(shadowOf(dialog).getView(), EditText.class);
        fields.get(0).setText("5555");
        fields.get(1).setText("5556");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The toast must equal this escaped string exactly.
        assertEquals("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u062a\u06a9\u0631\u0627\u0631 \u0622\u0646 \u0628\u0627 \u0647\u0645 \u0628\u0631\u0627\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u0646\u062f",
                ShadowToast.getTextOfLatestToast());
        assertEquals("old", prefs.getString("_app_pass_", null));

        settings.findViewById(R.id.btn_changepass).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        fields = Screens.views(shadowOf(dialog).getView(), EditText.class);
        fields.get(0).setText("5555");
        // With both fields 5555 the change is accepted and stored in salted form.
        fields.get(1).setText("5555");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getString("_app_pass_", null).matches(PasswordAndMenuTest.SALTED));

        // Logging in with 5555 proves the new record verifies, not just that its format is right.
        Activity_2 login = Robolectric.buildActivity(Activity_2.class).setup().get();
        ((EditText) login.findViewById(R.id.loginpass)).setText("5555");
        login.findViewById(R.id.button1).performClick();
        assertTrue(Screens.next(login) instanceof Activity_3);
    }

    @Test
    public void deviceListStoresAValidDeviceAndDeletesIt() throws Exception {
        settings.findViewById(R.id.btn_sys_list).performClick();
        Activity_10 devices = Screens.next(settings);
        // Clicking slot 2's title opens the edit dialog for that slot.
        devices.findViewById(R.id.act_10_item2_t).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = Screens.views(shadowOf(edit).getView(), EditText.class);
        fields.get(0).setText("Home");
        // The ten-digit number 0912123456 is refused: both the invalid-number and not-saved toasts
        // show and slot 2 stays NOTSET.
        fields.get(1).setText("0912123456");
        fields.get(2).setText("1234");
        // Spinner position 2 is saved as the string 2 under _sys_oper_2_.
        Screens.views(shadowOf(edit).getView(), Spinner.class).get(0).setSelection(2);
        press(edit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast(devices.invalidNumberMessage));
        assertTrue(ShadowToast.showedToast(devices.notSavedMessage));
        assertEquals("NOTSET", prefs.getString("_sys_tell_2_", null));

        // The same dialog is reused with the eleven-digit number, and this time all four fields
        // are stored.
        fields.get(1).setText("09121234567");
        press(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Home", prefs.getString("_sys_name_2_", null));
        assertEquals("09121234567", prefs.getString("_sys_tell_2_", null));
        assertEquals("1234", prefs.getString("_sys_pass_2_", null));
        assertEquals("2", prefs.getString("_sys_oper_2_", null));
        // Saving starts Activity_10 again, and the reopened list shows the stored name for slot 2.
        Activity_10 reopened = Screens.next(devices);
        assertEquals("Home", ((TextView) reopened.findViewById(R.id.act_10_item2_t)).getText().toString());

        // Deleting needs the confirmation dialog's positive button, after which slot 2's fields
        // return to NOTSET.
        reopened.findViewById(R.id.del_2).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("NOTSET", prefs.getString("_sys_tell_2_", null));
        assertEquals("NOTSET", prefs.getString("_sys_name_2_", null));
    }
}
