package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Dialog listener in {@link Activity_4} that logs "NOT ALLOWED"
 * and cancels the dialog.
 */
class Output1DenyListener implements DialogInterface.OnClickListener
{
    final Activity_4 activity;

    Output1DenyListener(Activity_4 activity)
    {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("TAG", "NOT ALLOWED");
        dialog.cancel();
    }
}
