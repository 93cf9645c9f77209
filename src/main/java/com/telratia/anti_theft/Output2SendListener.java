package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Send listener for the OUT2 dialog in {@link Activity_4}.
 * Resolves the selected system phone number and device password from the spinner,
 * determines the selected ON/OFF state, and sends an SMS command in the format
 * {@code #<password>:OUT2:<state>}. Afterwards {@link Activity_4#goToRequestScreen()} is called.
 */
class Output2SendListener implements DialogInterface.OnClickListener
{
    final Activity_4 activity;
    private final Spinner commandSpinner;
    private final RadioButton onButton;
    private final RadioButton offButton;
    private final String[] names;
    private final String[] phoneNumbers;
    private final String[] devicePasswords;

    /**
     * Creates a new listener for the OUT2 send button.
     *
     * @param activity the parent {@link Activity_4}
     * @param spinner the spinner whose selection index picks the slot
     * @param onButton the "ON" radio button
     * @param offButton the "OFF" radio button
     * @param names the device names for each slot, not used for sending
     * @param phoneNumbers the phone numbers for each slot
     * @param devicePasswords the device passwords for each slot
     */
    Output2SendListener(Activity_4 activity, Spinner spinner, RadioButton onButton,
                        RadioButton offButton, String[] names, String[] phoneNumbers,
                        String[] devicePasswords)
    {
        this.activity = activity;
        this.commandSpinner = spinner;
        this.onButton = onButton;
        this.offButton = offButton;
        this.names = names;
        this.phoneNumbers = phoneNumbers;
        this.devicePasswords = devicePasswords;
    }

    /** {@inheritDoc}
     * Resolves the selected system's phone number and device password,
     * determines ON/OFF state from the radio buttons, and sends
     * an SMS command in the format {@code #<password>:OUT2:<state>}. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int myChoice = commandSpinner.getSelectedItemPosition();
        String myState = "";
        if (onButton.isChecked()) {
            myState = "ON";
        } else if (offButton.isChecked()) {
            myState = "OFF";
        }
        activity.targetPhoneNumber = phoneNumbers[myChoice];
        activity.targetDevicePassword = devicePasswords[myChoice];
        if (activity.targetDevicePassword.equals("")) {
            Toast.makeText(activity.getApplicationContext(), activity.passwordMissingText, Toast.LENGTH_LONG).show();
            Toast.makeText(activity.getApplicationContext(), activity.memoryMissingText, Toast.LENGTH_LONG).show();
        } else {
            try {
                SmsManager sms = SmsManager.getDefault();
                sms.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDevicePassword + ":OUT2:" + myState, null, null);
                Toast.makeText(activity.getApplicationContext(), activity.smsSentText, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            activity.goToRequestScreen();
        }
    }
}
