package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Dialog listener in {@link Activity_6} for changing the app password.
 * Validates that the new password and its repetition match and that the
 * password is non-empty, hashes it via the activity, and persists the hash.
 */
class PasswordChangeListener implements DialogInterface.OnClickListener
{
    final Activity_6 activity;
    private final EditText passwordField;
    private final EditText repeatField;
    private final SharedPreferences.Editor editor;

    /**
     * Creates a new listener for changing the password.
     *
     * @param activity the parent {@link Activity_6}
     * @param passwordField the EditText containing the new password
     * @param repeatField the EditText containing the password repetition
     * @param editor the SharedPreferences editor for saving the hash
     */
    PasswordChangeListener(Activity_6 activity, EditText passwordField,
                           EditText repeatField, SharedPreferences.Editor editor)
    {
        this.activity = activity;
        this.passwordField = passwordField;
        this.repeatField = repeatField;
        this.editor = editor;
    }

    /** {@inheritDoc}
     * Validates password match and non-emptiness, hashes it,
     * persists the hash, and shows a success or error Toast. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.newPassword = passwordField.getText().toString();
        activity.repeatedPassword = repeatField.getText().toString();
        if (activity.newPassword.equals(activity.repeatedPassword)) {
            if (!activity.newPassword.equals("")) {
                try {
                    activity.hashPassword(activity.newPassword);
                    editor.putString("_app_pass_", activity.passwordHash);
                    editor.commit();
                    Toast.makeText(activity.getApplicationContext(), "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u062b\u0628\u062a \u0634\u062f", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u062a\u06a9\u0631\u0627\u0631 \u0622\u0646 \u0628\u0627 \u0647\u0645 \u0628\u0631\u0627\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u0646\u062f", Toast.LENGTH_SHORT).show();
        }
    }
}
