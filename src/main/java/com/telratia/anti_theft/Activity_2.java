/*
 * Login screen: it compares the entered password with the value stored under "_app_pass_" in the
 * default preferences and opens Activity_3 on a match, or shows a toast otherwise. computeHash
 * chooses how to transform the input based on the stored value: one containing ':' goes through
 * PasswordHash.salted together with that stored value, and any other value is compared as an MD5
 * hex digest. After a match against an MD5 value, the stored password is rewritten in salted form,
 * so later logins take the salted path. onCreate calls initViews first because applyEnglishText
 * and setActionBarTitle use the views and prefs it assigns.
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
import java.security.MessageDigest;

public class Activity_2 extends Activity implements View.OnClickListener {

	private EditText passwordField;
	private Button enterButton;
	public static SharedPreferences prefs;
	/**
	 * hashedPassword is set only by computeHash and is then compared, by equality, against the
	 * stored string in onClick.
	 */
	public String enteredPassword, hashedPassword;
	
	public TextView titleView;
	public TextView subtitleView;

	private void initViews() {

		Typeface B_Yekan = Typeface.createFromAsset(getAssets(), "font/B_Yekan.ttf");
		
		titleView = findViewById(R.id.act_2_tv1);
		subtitleView = findViewById(R.id.act_2_tv2);

		titleView.setTypeface(B_Yekan);
		subtitleView.setTypeface(B_Yekan);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		enterButton = findViewById(R.id.button1);
		enterButton.setOnClickListener(this);
		enterButton.setTypeface(B_Yekan);

		passwordField = findViewById(R.id.loginpass);
	}
	
	/**
	 * Only "EN" changes the text here; every other value keeps the layout's own wording.
	 */
	private void applyEnglishText()
	{
		String lang = prefs.getString("_lang_", "--");
		 
		if(lang.equals("EN")){ // english
			
			subtitleView.setText("Enter your password");
			passwordField.setHint("password");
			enterButton.setText("Enter");
			
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTitle() {

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPref.getString("_lang_", "--");

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (lang.equals("FA")) { // persian
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (lang.equals("EN")) { // english
				getActionBar().setTitle(getString(R.string.app_name_en));
				// titleView is assigned in initViews, so this depends on onCreate calling
				// initViews before this method.
				titleView.setText(getString(R.string.act_0_appname_en));
			}
		}
	}
	
    /**
     * Wraps computeHash so onClick does not have to handle GeneralSecurityException; when it is
     * thrown, hashedPassword keeps whatever value it already had.
     */
    public void hashPassword(String passString)
    {
	try {
		computeHash(passString);
	} catch (GeneralSecurityException e) {
		e.printStackTrace();
	}
    }
	
	public void computeHash(String x) throws GeneralSecurityException {

		String stored = prefs.getString("_app_pass_", "");
		if (stored.contains(":")) { // salted hash "salt:hash"
			// The stored string is passed along so that a correct password produces exactly the
			// stored string, because onClick compares the two with equals.
			hashedPassword = PasswordHash.salted(x, stored);
			return;
		}
		// a password stored before salting: its MD5 hex
		MessageDigest d = MessageDigest.getInstance("MD5");
		d.update(x.getBytes());
		byte[] bs = d.digest();
		StringBuffer s = new StringBuffer();
		for (byte b : bs) {
			// Masking with 0xff turns a negative byte into 0 to 255 before formatting, so -1
			// becomes "ff"; the 16 bytes of an MD5 digest give a 32-character lowercase string.
			s.append(String.format("%02x", b & 0xff));
		}
		hashedPassword = s.toString();
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_2);
		initViews();
		applyEnglishText();
		setActionBarTitle();
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.button1:

			enteredPassword = passwordField.getText().toString();
			hashPassword(enteredPassword);
			// With no stored password this returns null; computeHash then took the MD5 path with
			// "" and produced a hex string, and equals(null) is false, so the wrong-password toast
			// appears.
			String storedPassword = prefs.getString("_app_pass_", null);

			if (hashedPassword.equals(storedPassword)) {
				// Reached only after a match, so enteredPassword is known to be correct; once the
				// salted value is stored, it contains ':' and this rewrite is not repeated.
				if (!storedPassword.contains(":")) { // an unsalted MD5 hash: store it salted instead
					try {
						prefs.edit().putString("_app_pass_", PasswordHash.salted(enteredPassword)).commit();
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}
				}
				// finish() removes the login screen, so pressing back from Activity_3 does not
				// return to it.
				Intent goLoadActivity = new Intent(this, Activity_3.class);
				startActivity(goLoadActivity);
				finish();

			} else {

				Toast.makeText(getApplicationContext(), "رمز وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();

			}

			break;
		}
	}
}
