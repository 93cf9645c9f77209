/*
 * Presses each command button of Activity_4 with two devices stored, and checks the exact SMS text
 * that RecordingSmsManager records, the sent toast and the move to the request screen. It also
 * covers the error paths, a help toast, the background-tap gesture that opens the about screen,
 * and the redirect when no device is stored. Every test builds a new activity through open, fills
 * the dialog's views by id or by position, presses the positive button and idles before asserting.
 * The device spinner follows the stored slots in order, so position 0 is slot 1 and position 1 is
 * slot 3.
 */
package com.telratia.anti_theft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Activity_4: each command's dialog, its send listener and the request screen after it. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {

    private final SharedPreferences prefs = Screens.prefs();
    private Activity_4 activity;
    private View dialogView;

    @Before
    public void storeTwoDevices() {
        // The recorded list is a class field that the tests share, and assertions compare it
        // whole, so it is emptied before each test to keep earlier sends from failing the next
        // one.
        RecordingSmsManager.sent.clear();
        // Slot 1 on Irancell (operator index 1), slot 3 on Hamrah-e Aval (index 0), as Activity_10 stores them.
        Screens.storeDevice(1, "Home", "09121234567", "1234", "1");
        // Slot 2 stays empty, and the tests select slot 3 at spinner position 1, so empty slots
        // take no position.
        Screens.storeDevice(3, "Shop", "09351112233", "5678", "0");
        prefs.edit().putString("_lang_", "FA").commit();
    }

    /** Opens the commands screen, presses a command button and returns its dialog. */
    private AlertDialog open(int buttonId) {
        // Each call builds a new activity, so in a test that opens two dialogs the activity field
        // afterwards refers only to the last one.
        activity = Robolectric.buildActivity(Activity_4.class).setup().get();
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialogView = shadowOf(dialog).getView();
        return dialog;
    }

    private void pressSend(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private <T extends View> List<T> views(Class<T> type) {
        return Screens.views(dialogView, type);
    }

    private Spinner deviceSpinner() {
        List<Spinner> spinners = views(Spinner.class);
        // The device spinner is the last spinner in the dialog, which keeps the date dialog's five
        // other spinners in front of it.
        return spinners.get(spinners.size() - 1);
    }

    private void assertSentThenRequestScreen(String... expected) {
        // Each entry reads as the target number, a space, then the message text, and the list is
        // compared in order, so an extra or reordered message fails the test.
        assertEquals(List.of(expected), RecordingSmsManager.sent);
        assertTrue(ShadowToast.showedToast(activity.smsSentText));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Activity_7 is the request screen that every successful send moves to, and the commands
        // screen finishes as it leaves.
        assertEquals(Activity_7.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chargeModeSendsTypedCodeInTheOperatorTemplate() {
        AlertDialog dialog = open(R.id.button_4_1);
        ((EditText) dialogView.findViewById(50003)).setText("9876");
        pressSend(dialog);
        assertSentThenRequestScreen("09121234567 #1234:CHARGE:*141*9876#");
    }

    @Test
    public void balanceModeSendsTheOperatorBalanceCode() {
        AlertDialog dialog = open(R.id.button_4_1);
        ((RadioButton) dialogView.findViewById(50002)).setChecked(true);
        deviceSpinner().setSelection(1);
        pressSend(dialog);
        assertSentThenRequestScreen("09351112233 #5678:CHARGE:*140*11#");
    }

    @Test
    public void phoneListAsksForTheStoredNumbers() {
        AlertDialog dialog = open(R.id.button_4_2);
        pressSend(dialog);
        assertSentThenRequestScreen("09121234567 #1234:TELLIST?");
    }

    @Test
    public void autoAnswerSendsOn() {
        AlertDialog dialog = open(R.id.button_4_3);
        deviceSpinner().setSelection(1);
        pressSend(dialog);
        assertSentThenRequestScreen("09351112233 #5678:AUTO:ON");
    }

    @Test
    public void outputOneSendsOn() {
        AlertDialog dialog = open(R.id.button_4_5);
        pressSend(dialog);
        assertSentThenRequestScreen("09121234567 #1234:OUT1:ON");
    }

    @Test
    public void outputTwoSendsOff() {
        AlertDialog dialog = open(R.id.button_4_7);
        ((RadioButton) dialogView.findViewById(10002)).setChecked(true);
        pressSend(dialog);
        assertSentThenRequestScreen("09121234567 #1234:OUT2:OFF");
    }

    @Test
    public void changePasswordSendsItAndStoresItForThatSlot() {
        AlertDialog dialog = open(R.id.button_4_9);
        views(EditText.class).get(0).setText("4321");
        deviceSpinner().setSelection(1);
        pressSend(dialog);
        // The command still carries slot 3's old password 5678; the new one applies only to later
        // commands.
        assertSentThenRequestScreen("09351112233 #5678:CHANGE:4321");
        // Only the chosen slot's stored password changes, and slot 1 keeps 1234.
        assertEquals("4321", prefs.getString("_sys_pass_3_", null));
        assertEquals("1234", prefs.getString("_sys_pass_1_", null));
    }

    @Test
    public void dateAndTimeSendsTheChosenSpinners() {
        AlertDialog dialog = open(R.id.button_4_10);
        List<Spinner> spinners = views(Spinner.class);
        spinners.get(0).setSelection(3);  // 2018
        spinners.get(1).setSelection(2);  // month 3
        spinners.get(2).setSelection(8);  // day 9
        spinners.get(3).setSelection(7);  // 7 o'clock
        spinners.get(4).setSelection(5);  // 5 minutes
        pressSend(dialog);
        // The year is sent as two digits and every field is padded to two digits: year/month/day,
        // a comma, then hour:minute.
        assertSentThenRequestScreen("09121234567 #1234:SETTIME:18/03/09,07:05");
    }

    @Test
    public void smsTextSendsTheChosenSlotAndText() {
        AlertDialog dialog = open(R.id.button_4_11);
        ((RadioButton) dialogView.findViewById(10002)).setChecked(true);
        views(EditText.class).get(0).setText("Alarm at home");
        pressSend(dialog);
        assertSentThenRequestScreen("09121234567 #1234:SMS2:Alarm at home");
    }

    @Test
    public void statusAsksForTheStatus() {
        AlertDialog dialog = open(R.id.button_4_13);
        pressSend(dialog);
        assertSentThenRequestScreen("09121234567 #1234:STATUS?");
    }

    @Test
    public void phoneGroupStoresTheNumberThenAsksForTheList() {
        AlertDialog dialog = open(R.id.button_4_14);
        ((RadioButton) dialogView.findViewById(90002)).setChecked(true);
        ((EditText) dialogView.findViewById(90003)).setText("3");
        ((EditText) dialogView.findViewById(90004)).setText("09127654321");
        pressSend(dialog);
        // GroupListener sends two messages in this order, the group entry and then a TELLIST?
        // query, both with slot 1's password.
        assertSentThenRequestScreen("09121234567 #1234:G2:N3:09127654321", "09121234567 #1234:TELLIST?");
    }

    @Test
    public void errorPathsSendNothingAndStayOnTheScreen() {
        // A device stored with an empty password.
        Screens.storeDevice(1, "Home", "09121234567", "", "1");
        // The status dialog finds slot 1's empty password, so it shows the missing-password and
        // failed toasts and sends nothing.
        AlertDialog dialog = open(R.id.button_4_13);
        pressSend(dialog);
        assertTrue(ShadowToast.showedToast(activity.passwordMissingText));
        assertTrue(ShadowToast.showedToast(activity.smsFailedText));
        // The group dialog with an empty memory cell.
        Screens.storeDevice(1, "Home", "09121234567", "1234", "1");
        dialog = open(R.id.button_4_14);
        ((EditText) dialogView.findViewById(90004)).setText("09127654321");
        pressSend(dialog);
        assertTrue(ShadowToast.showedToast(activity.memoryMissingText));

        // This single check covers both attempts, because nothing clears the list between them.
        assertTrue(RecordingSmsManager.sent.isEmpty());
        // open replaced the activity field, so only the group dialog's activity is checked here.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void helpButtonShowsItsHelpAndEightBackgroundTapsOpenAbout() {
        activity = Robolectric.buildActivity(Activity_4.class).setup().get();
        activity.findViewById(R.id.button_4_13_h).performClick();
        // The status help button shows entry 12 of messages.
        assertEquals(activity.messages[12], ShadowToast.getTextOfLatestToast());

        View background = activity.findViewById(R.id.bgbgbg);
        // Seven background taps start nothing, and the about screen opens only on the eighth.
        for (int tap = 1; tap <= 7; tap++) {
            background.performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        background.performClick();
        assertEquals(Activity_About_About.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDeviceStoredSendsTheUserToSettings() {
        // Clearing every key except the language leaves no stored device, so creating the activity
        // is enough to redirect to Activity_6, before any button is pressed.
        prefs.edit().clear().putString("_lang_", "FA").commit();
        activity = Robolectric.buildActivity(Activity_4.class).setup().get();
        assertEquals("ابتدا اطلاعات دستگاه را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_6.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
