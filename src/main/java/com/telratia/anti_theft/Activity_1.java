/*
 * Password setup screen: it reads a password and its repeat, requires both to be non-empty and
 * equal, and then writes "_app_time_" as "NO" and the password's salted form under "_app_pass_"
 * into the default preferences. After saving, it opens Activity_3 and closes itself. The button
 * click drives the whole flow through savePassword, which reads the fields and prefs assigned by
 * initViews, so onCreate has to call initViews before any click can arrive.
 */
package com.telratia.anti_theft;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.security.GeneralSecurityException;

public class Activity_1 extends Activity implements View.OnClickListener {

	private EditText passField;
	private EditText rePassField;
	private Button submitButton;
	/**
	 * Static, so it holds whichever default preferences object was assigned most recently;
	 * initViews sets it before the button can be clicked.
	 */
	public static SharedPreferences prefs;
	public String passInput, rePassInput;
	/**
	 * Written only by computeHash as a side effect; savePassword reads it right after that call
	 * instead of using a return value.
	 */
	public String hashedPass = "";

	private void initViews() {

		Typeface B_Yekan = Typeface.createFromAsset(getAssets(), "font/B_Yekan.ttf");

		TextView pageTitle;
		TextView pageMsg;

		pageTitle = findViewById(R.id.textView1);
		pageMsg = findViewById(R.id.textView2);

		pageTitle.setTypeface(B_Yekan);
		pageMsg.setTypeface(B_Yekan);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		submitButton = findViewById(R.id.button_1_1);
		submitButton.setOnClickListener(this);
		submitButton.setTypeface(B_Yekan);
		passField = findViewById(R.id.pass);
		rePassField = findViewById(R.id.re_pass);
	}

	public void savePassword() {

		SharedPreferences.Editor edit = prefs.edit();

		passInput = passField.getText().toString();
		rePassInput = rePassField.getText().toString();

		// The emptiness check comes before the equality check, so two empty fields produce the
		// missing-value toast rather than the mismatch toast.
		if ((!passInput.equals("")) && (!rePassInput.equals(""))) {

			if (passInput.equals(rePassInput)) {

				// This is committed before hashing starts, so the flag is saved even when hashing
				// throws.
				edit.putString("_app_time_", "NO");
				edit.commit();

				try {
					computeHash(passInput);
					edit.putString("_app_pass_", hashedPass);// store salted hash
					// on share preferences
					edit.commit();
				} catch (GeneralSecurityException e) {

					edit.putString("_app_pass_", passInput);// store value on
					// share preferences
					edit.commit();
					e.printStackTrace();
				}
				// finish() removes this screen, so pressing back from Activity_3 does not return
				// to setup.
				Intent goLoadActivity = new Intent(this, Activity_3.class);
				startActivity(goLoadActivity);
				finish();
			} else {

				Toast.makeText(getApplicationContext(), "رمز عبور و مجددآن برابر نیست .", Toast.LENGTH_SHORT).show();
			}
		} else {

			Toast.makeText(getApplicationContext(), "یکی از مقادیر وارد نشده .", Toast.LENGTH_SHORT).show();
		}
	}

	public void computeHash(String x) throws GeneralSecurityException {

		hashedPass = PasswordHash.salted(x);
	}

	/**
	 * A stored "_lang_" other than "FA" or "EN", or the "--" default when it is unset, leaves the
	 * action bar title unchanged; the SDK check guards getActionBar, which this code uses only
	 * from Honeycomb on.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTitle() {

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPref.getString("_lang_", "--");

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (lang.equals("FA")) { // persian
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (lang.equals("EN")) { // english
				getActionBar().setTitle(getString(R.string.app_name_en));
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_1);
		initViews();
		setActionBarTitle();
	}

	public void onClick(View v) {

		switch (v.getId()) {

		// This is the only view registered with this listener, in initViews.
		case R.id.button_1_1:
			savePassword();
			break;
		}
	}
}
