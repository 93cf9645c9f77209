package com.telratia.anti_theft;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Click listener in {@link Activity_6} for selecting Farsi.
 * Persists "FA" to SharedPreferences and shows a restart notice twice via Toast.
 */
class FarsiLanguageListener implements View.OnClickListener
{
    final Activity_6 activity;
    private final Dialog dialog;

    /**
     * Creates a new listener for selecting Farsi language.
     *
     * @param activity the parent {@link Activity_6}
     * @param dialog the language selection dialog to dismiss on confirm
     */
    FarsiLanguageListener(Activity_6 activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** {@inheritDoc}
     * Saves Farsi as the language to SharedPreferences, displays the
     * restart notice and dismisses the dialog. */
    @Override
    public void onClick(View v)
    {
        SharedPreferences.Editor editor = Activity_6.prefs.edit();
        Log.d("TAG", "Language > " + "Farsi");
        editor.putString("_lang_", "FA");
        editor.commit();
        Toast.makeText(activity.getApplicationContext(), "\u0686\u0646\u0627\u0646\u0686\u0647 \u0632\u0628\u0627\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0627\u062f\u06cc\u062f\u060c \u0628\u0631\u0627\u06cc \u0627\u0646\u062c\u0627\u0645 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0645\u062c\u062f\u062f\u0627 \u0627\u062c\u0631\u0627 \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
        Toast.makeText(activity.getApplicationContext(), "\u0686\u0646\u0627\u0646\u0686\u0647 \u0632\u0628\u0627\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0627\u062f\u06cc\u062f\u060c \u0628\u0631\u0627\u06cc \u0627\u0646\u062c\u0627\u0645 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0645\u062c\u062f\u062f\u0627 \u0627\u062c\u0631\u0627 \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
