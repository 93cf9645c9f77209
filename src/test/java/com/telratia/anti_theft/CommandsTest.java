package com.telratia.anti_theft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Activity_4: each command's dialog, its send listener and the request screen after it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommandsTest.RecordingSmsManager.class)
public class CommandsTest {

    /** Robolectric's SmsManager keeps only the last text; this one keeps every text in order. */
    @Implements(SmsManager.class)
    public static class RecordingSmsManager extends ShadowSmsManager {
        static final List<String> sent = new ArrayList<>();

        @Implementation
        @Override
        protected void sendTextMessage(String destination, String scAddress, String text,
                PendingIntent sentIntent, PendingIntent deliveryIntent) {
            sent.add(destination + " " + text);
        }
    }

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private Activity_4 activity;
    private View dialogView;

    @Before
    public void storeTwoDevices() {
        RecordingSmsManager.sent.clear();
        // Slot 1 on Irancell (operator index 1), slot 3 on Hamrah-e Aval (index 0), as Activity_10 stores them.
        store(1, "Home", "09121234567", "1234", "1");
        store(3, "Shop", "09351112233", "5678", "0");
        prefs.edit().putString("_lang_", "FA").commit();
    }

    private void store(int slot, String name, String tell, String pass, String oper) {
        prefs.edit().putString("_sys_name_" + slot + "_", name).putString("_sys_tell_" + slot + "_", tell)
                .putString("_sys_pass_" + slot + "_", pass).putString("_sys_oper_" + slot + "_", oper).commit();
    }

    /** Opens the commands screen, presses a command button and returns its dialog. */
    private AlertDialog open(int buttonId) {
        activity = Robolectric.buildActivity(Activity_4.class).setup().get();
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialogView = shadowOf(dialog).getView();
        return dialog;
    }

    private void pressSend(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of one type in the dialog, in the order the dialog adds them. */
    private <T extends View> List<T> views(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(dialogView, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private Spinner deviceSpinner() {
        List<Spinner> spinners = views(Spinner.class);
        return spinners.get(spinners.size() - 1);
    }

    private void assertSentThenRequestScreen(String... expected) {
        assertEquals(List.of(expected), RecordingSmsManager.sent);
        assertTrue(ShadowToast.showedToast(activity.smsSentText));
        Intent next = shadowOf(activity).getNextStartedActivity();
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
        assertSentThenRequestScreen("09351112233 #5678:CHANGE:4321");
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
        assertSentThenRequestScreen("09121234567 #1234:G2:N3:09127654321", "09121234567 #1234:TELLIST?");
    }

    @Test
    public void errorPathsSendNothingAndStayOnTheScreen() {
        // A device stored with an empty password.
        store(1, "Home", "09121234567", "", "1");
        AlertDialog dialog = open(R.id.button_4_13);
        pressSend(dialog);
        assertTrue(ShadowToast.showedToast(activity.passwordMissingText));
        assertTrue(ShadowToast.showedToast(activity.smsFailedText));
        // The group dialog with an empty memory cell.
        store(1, "Home", "09121234567", "1234", "1");
        dialog = open(R.id.button_4_14);
        ((EditText) dialogView.findViewById(90004)).setText("09127654321");
        pressSend(dialog);
        assertTrue(ShadowToast.showedToast(activity.memoryMissingText));

        assertTrue(RecordingSmsManager.sent.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void helpButtonShowsItsHelpAndEightBackgroundTapsOpenAbout() {
        activity = Robolectric.buildActivity(Activity_4.class).setup().get();
        activity.findViewById(R.id.button_4_13_h).performClick();
        assertEquals(activity.messages[12], ShadowToast.getTextOfLatestToast());

        View background = activity.findViewById(R.id.bgbgbg);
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
        prefs.edit().clear().putString("_lang_", "FA").commit();
        activity = Robolectric.buildActivity(Activity_4.class).setup().get();
        assertEquals("ابتدا اطلاعات دستگاه را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_6.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
