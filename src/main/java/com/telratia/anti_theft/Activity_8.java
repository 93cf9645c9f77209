/*
 * Shows a message passed in by the launching Intent, labelled with the stored system name for its
 * slot, and lets the user save it to the SMS inbox or go back. onCreate runs loadExtras first,
 * because it binds the views and reads the extras that showMessage and setActionBarTitle then use.
 * Both buttons finish the activity.
 */
package com.telratia.anti_theft;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Activity_8 extends Activity implements View.OnClickListener {

	/* Declaration */
	public TextView headerText, senderView, messageView;
	public Button backButton, saveButton;
	public String sender = "", message = "", slot = "", sysName = "";
	public SharedPreferences prefs;
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_8);

		loadExtras();
		showMessage();
		setActionBarTitle();

	}

	/**
	 * showMessage()
	 */
	private void showMessage() {
		// The stored system name is shown in place of the raw sender address, which is kept only
		// for saving.
		senderView.setText(sysName);
		messageView.setText(message);
	}

	/**
	 * loadExtras()
	 */

	private void loadExtras() {
		// The Intent must carry the "SENDER", "MESSAGE" and "ITEM" extras. getExtras returns null
		// when no extras were attached.
		Bundle extra = getIntent().getExtras();
		sender = extra.getString("SENDER");
		message = extra.getString("MESSAGE");
		slot = extra.getString("ITEM");

		context = getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// The key is built from the slot. For example, ITEM "2" reads "_sys_name_2_", and "----"
		// is shown when that slot has no stored name.
		sysName = prefs.getString("_sys_name_" + slot + "_", "----");

		headerText = findViewById(R.id.act_sms_tv1);
		senderView = findViewById(R.id.act_sms_tvsender);
		messageView = findViewById(R.id.act_sms_tvtext);

		backButton = findViewById(R.id.act_sms_btnback);
		backButton.setOnClickListener(this);
		saveButton = findViewById(R.id.act_sms_save);
		saveButton.setOnClickListener(this);
	}

	private void saveSms() {

		try {
			ContentValues values = new ContentValues();
			// These are SMS provider columns: address holds the original sender, and read=1 stores
			// the message as already read.
			values.put("address", sender);
			values.put("read", 1);
			values.put("body", message);
			// The row is inserted through the content resolver into the inbox URI.
			getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
			
			Toast.makeText(getBaseContext(), "پیام ذخیره شد.", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "پیام ذخیره نشد...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * setActionBarTitle()
	 */

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTitle() {
		/* Read From Settings */
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPref.getString("_lang_", "--");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			if (lang.equals("FA")) {
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (lang.equals("EN")) {
				getActionBar().setTitle(getString(R.string.app_name_en));
				// Only the EN branch rewrites the header and button texts; FA keeps the layout
				// texts. This needs loadExtras to have bound the views first.
				headerText.setText("New message from Acme :");
				backButton.setText("Back");
				saveButton.setText("Save");
			}
		}
	}

	/**
	 * OnClick Event Method
	 **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_sms_btnback:
			finish();
			break;
		case R.id.act_sms_save:
			saveSms();
			// The activity finishes after a save attempt whether or not the insert succeeded.
			finish();
			break;
		}
	}
}
