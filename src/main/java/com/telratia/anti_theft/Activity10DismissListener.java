package com.telratia.anti_theft;

import android.content.DialogInterface;

/**
 * Dismiss listener for a dialog in {@link Activity_10}.
 * Simply cancels the dialog without any action.
 */
class Activity10DismissListener implements DialogInterface.OnClickListener
{
    final Activity_10 activity;

    /**
     * Creates a new listener for the Activity_10 dismiss button.
     *
     * @param activity the parent {@link Activity_10}
     */
    Activity10DismissListener(Activity_10 activity)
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
