package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Dialog listener in {@link Activity_10} that clears all saved data for a
 * system slot by resetting its name, phone number, password and operator
 * to "NOTSET" in SharedPreferences.
 * After resetting, the activity is restarted.
 */
class ResetSlotListener implements DialogInterface.OnClickListener
{
    final Activity_10 activity;
    private final SharedPreferences.Editor editor;
    private final int slot;

    /**
     * Creates a new listener for the reset action.
     *
     * @param activity the parent {@link Activity_10}
     * @param editor the SharedPreferences editor used to reset the slot data
     * @param slot the slot index to reset
     */
    ResetSlotListener(Activity_10 activity, SharedPreferences.Editor editor, int slot)
    {
        this.activity = activity;
        this.editor = editor;
        this.slot = slot;
    }

    /** {@inheritDoc}
     * Resets all data for the selected slot and restarts the activity. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putString("_sys_name_" + slot + "_", "NOTSET");
        editor.putString("_sys_tell_" + slot + "_", "NOTSET");
        editor.putString("_sys_pass_" + slot + "_", "NOTSET");
        editor.putString("_sys_oper_" + slot + "_", "NOTSET");
        editor.commit();
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
