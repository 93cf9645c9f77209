package com.telratia.anti_theft;

import android.content.DialogInterface;

/**
 * Cancel listener for a dialog in {@link Activity_10}.
 * Simply cancels the dialog without any action.
 */
class Activity10CancelListener implements DialogInterface.OnClickListener
{
    final Activity_10 activity;

    /**
     * Creates a new listener for the Activity_10 cancel button.
     *
     * @param activity the parent {@link Activity_10}
     */
    Activity10CancelListener(Activity_10 activity)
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
