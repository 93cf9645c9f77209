package com.telratia.anti_theft;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Listener for the charge/balance choice in the charge dialog of {@link Activity_4}.
 * Enables or disables the charge code field based on the selected
 * RadioButton (charge enables and shows, balance disables and hides the field).
 */
class ChargeModeListener implements RadioGroup.OnCheckedChangeListener
{
    final Activity_4 activity;
    private final RadioButton chargeButton;
    private final EditText codeField;
    private final RadioButton balanceButton;

    /**
     * Creates a new charge mode listener.
     *
     * @param activity the parent {@link Activity_4}
     * @param chargeButton the "Charge" radio button
     * @param codeField the charge code EditText to enable/disable
     * @param balanceButton the "Balance" radio button
     */
    ChargeModeListener(Activity_4 activity, RadioButton chargeButton, EditText codeField,
                       RadioButton balanceButton)
    {
        this.activity = activity;
        this.chargeButton = chargeButton;
        this.codeField = codeField;
        this.balanceButton = balanceButton;
    }

    /** {@inheritDoc}
     * Shows and enables the code field when charge is selected;
     * hides and disables it when balance is selected. */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (chargeButton.isChecked()) {
            codeField.setEnabled(true);
            codeField.setVisibility(View.VISIBLE);
        } else if (balanceButton.isChecked()) {
            codeField.setEnabled(false);
            codeField.setVisibility(View.GONE);
        }
    }
}
