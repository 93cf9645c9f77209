package com.telratia.anti_theft;

import android.content.DialogInterface;

/**
 * Cancel listener for a dialog in {@link Activity_6}.
 * Simply cancels the dialog without any action.
 */
class Activity6CancelListener implements DialogInterface.OnClickListener
{
    final Activity_6 activity;

    /**
     * Creates a new listener for the Activity_6 cancel button.
     *
     * @param activity the parent {@link Activity_6}
     */
    Activity6CancelListener(Activity_6 activity)
    {
        this.activity = activity;
    }

    /** {@inheritDoc}
     * Cancels the dialog without any action. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
