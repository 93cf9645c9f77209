/*
 * Static screen that shows the activity_7 layout and sets the action bar title to the FA or EN app
 * name from the "_lang_" preference. Any other value leaves the title unchanged.
 */
package com.telratia.anti_theft;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class Activity_7 extends Activity{

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_7);
		setActionBarTitle();
	}
	
	/**
	 * setActionBarTitle()
	 */

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTitle() {
		/* Read From Settings */
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPref.getString("_lang_", "--");

		// getActionBar exists from API 11 (HONEYCOMB) on. On older devices the layout appears with
		// its default title.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			if (lang.equals("FA")) {
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (lang.equals("EN")) {
				getActionBar().setTitle(getString(R.string.app_name_en));
			}
		}
	}
	
}
