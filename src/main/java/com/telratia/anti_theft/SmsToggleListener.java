package com.telratia.anti_theft;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Listener for ON/OFF toggle changes in a dialog of {@link Activity_4}.
 * Enables or disables an input field based on the selected
 * RadioButton (ON enables and shows, OFF disables and hides the field).
 */
class SmsToggleListener implements RadioGroup.OnCheckedChangeListener
{
    final Activity_4 activity;
    private final RadioButton onButton;
    private final EditText field;
    private final RadioButton offButton;

    /**
     * Creates a new toggle listener.
     *
     * @param activity the parent {@link Activity_4}
     * @param onButton the "ON" radio button
     * @param field the EditText to enable/disable
     * @param offButton the "OFF" radio button
     */
    SmsToggleListener(Activity_4 activity, RadioButton onButton, EditText field,
                      RadioButton offButton)
    {
        this.activity = activity;
        this.onButton = onButton;
        this.field = field;
        this.offButton = offButton;
    }

    /** {@inheritDoc}
     * Shows and enables the field when ON is selected;
     * hides and disables it when OFF is selected. */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (onButton.isChecked()) {
            field.setEnabled(true);
            field.setVisibility(View.VISIBLE);
        } else if (offButton.isChecked()) {
            field.setEnabled(false);
            field.setVisibility(View.GONE);
        }
    }
}
