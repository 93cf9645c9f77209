package com.telratia.anti_theft;

import android.content.DialogInterface;

/**
 * No-operation listener for a dialog button in {@link Activity_3}.
 */
class Activity3NoOpListener implements DialogInterface.OnClickListener
{
    final Activity_3 activity;

    /**
     * Creates a new no-op listener.
     *
     * @param activity the parent {@link Activity_3}
     */
    Activity3NoOpListener(Activity_3 activity)
    {
        this.activity = activity;
    }

    /** {@inheritDoc}
     * No operation — intentionally empty. */
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
