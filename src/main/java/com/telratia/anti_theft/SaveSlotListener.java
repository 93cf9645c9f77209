package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Save listener for the configuration dialog in {@link Activity_10}.
 * Validates the entered phone number, and if valid, persists the slot data
 * (name, phone number, password, operator) to SharedPreferences.
 * After saving, the activity is restarted.
 */
class SaveSlotListener implements DialogInterface.OnClickListener
{
    final Activity_10 activity;
    private final EditText phoneField;
    private final Spinner operatorSpinner;
    private final SharedPreferences.Editor editor;
    private final int slot;
    private final EditText nameField;
    private final EditText passwordField;

    /**
     * Creates a new listener for the save slot action.
     *
     * @param activity the parent {@link Activity_10}
     * @param phoneField the EditText containing the phone number
     * @param operatorSpinner the Spinner containing the selected operator
     * @param editor the SharedPreferences editor for saving values
     * @param slot the slot index
     * @param nameField the EditText containing the name
     * @param passwordField the EditText containing the password
     */
    SaveSlotListener(Activity_10 activity, EditText phoneField, Spinner operatorSpinner,
                     SharedPreferences.Editor editor, int slot, EditText nameField,
                     EditText passwordField)
    {
        this.activity = activity;
        this.phoneField = phoneField;
        this.operatorSpinner = operatorSpinner;
        this.editor = editor;
        this.slot = slot;
        this.nameField = nameField;
        this.passwordField = passwordField;
    }

    /** {@inheritDoc}
     * Validates the phone number and saves all slot data to SharedPreferences
     * if valid. Shows two error Toasts if invalid.
     * Restarts the activity on success. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phoneNum = phoneField.getText().toString();
        int myChoice = operatorSpinner.getSelectedItemPosition();
        if (activity.validatePhone(phoneNum) == 1) {
            editor.putString("_sys_name_" + slot + "_", nameField.getText().toString());
            editor.putString("_sys_tell_" + slot + "_", phoneField.getText().toString());
            editor.putString("_sys_pass_" + slot + "_", passwordField.getText().toString());
            editor.putString("_sys_oper_" + slot + "_", myChoice + "");
            editor.commit();
            activity.finish();
            activity.startActivity(activity.getIntent());
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.invalidNumberMessage, Toast.LENGTH_LONG).show();
            Toast.makeText(activity.getApplicationContext(), activity.notSavedMessage, Toast.LENGTH_LONG).show();
        }
    }
}
