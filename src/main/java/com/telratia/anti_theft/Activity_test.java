/*
 * Diagnostic screen over the app's default shared preferences. "Show data" copies six stored
 * values into text views, with "///" for missing keys. The back button Base64-decodes the text
 * currently in three of those views in place, so it shows stored data only after "Show data" has
 * filled them. The all button writes selected preference values to the debug log, and the act10
 * button opens Activity_10.
 */
package com.telratia.anti_theft;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

public class Activity_test extends Activity implements View.OnClickListener {

	/* Declaration */
	private TextView appPassView, appTimeView, sysPassView, sysCellView,
			sysTellView, appSettView;
	private Button showDataButton, backButton, allButton, act10Button;

	/**
	 * Static and reassigned on each initViews call. Every onClick branch that reads preferences
	 * depends on it.
	 */
	public static SharedPreferences prefs;
	public static String value = "";

	/* OnCreate Method */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_1);

		/* Init Views */
		initViews();
	}

	/**
	 * Initialize Views
	 */
	private void initViews() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		appPassView = findViewById(R.id.t_app_pass_v);
		appTimeView = findViewById(R.id.t_app_time_v);
		sysPassView = findViewById(R.id.t_sys_pass_v);
		sysCellView = findViewById(R.id.t_sys_cell_v);
		sysTellView = findViewById(R.id.t_sys_tell_v);
		appSettView = findViewById(R.id.t_app_sett_v);

		showDataButton = findViewById(R.id.t_showdata);
		showDataButton.setOnClickListener(this);
		backButton = findViewById(R.id.t_back);
		backButton.setOnClickListener(this);
		allButton = findViewById(R.id.t_all);
		allButton.setOnClickListener(this);
		act10Button = findViewById(R.id.t_act10);
		act10Button.setOnClickListener(this);

		/* Set TextViews */
		appPassView.setText("Config App Pass");
		appTimeView.setText("Config App FirstTime");
		sysPassView.setText("Config Sys Pass");
		sysCellView.setText("Config Sys Cell");
		sysTellView.setText("Config Sys Tell");
		appSettView.setText("Config App Setting");

	}

	/**
	 * OnClick Method
	 */
	@Override
	public void onClick(View v) {
		// Local scratch values, reset on each click.
		byte[] dataBytes = null;
		String dataString = null;
		String charSet = "UTF-8";

		switch (v.getId()) {
		case R.id.t_showdata:
			appPassView.setText(prefs.getString("_app_pass_", "///"));
			appTimeView.setText(prefs.getString("_app_time_", "///"));
			sysPassView.setText(prefs.getString("_sys_pass_", "///"));
			sysCellView.setText(prefs.getString("_sys_cell_", "///"));
			sysTellView.setText(prefs.getString("_sys_tell_", "///"));
			appSettView.setText(prefs.getString("_app_sett_", "///"));
			break;
		case R.id.t_back:
			// Decodes whatever text the view holds right now. Base64.decode throws
			// IllegalArgumentException on input it cannot parse, and nothing here catches that.
			dataBytes = Base64.decode(sysPassView.getText().toString(), Base64.DEFAULT);
			try {
				// UTF-8 is a charset every Java platform must support, so this catch does not run
				// in practice.
				dataString = new String(dataBytes, charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			sysPassView.setText(dataString);

			// Cleared before reuse so that one field's result can never carry over into the next.
			dataBytes = null;
			dataString = null;
			dataBytes = Base64.decode(sysCellView.getText().toString(), Base64.DEFAULT);
			try {
				dataString = new String(dataBytes, charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			sysCellView.setText(dataString);

			dataBytes = null;
			dataString = null;
			dataBytes = Base64.decode(sysTellView.getText().toString(), Base64.DEFAULT);
			try {
				dataString = new String(dataBytes, charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			sysTellView.setText(dataString);
			break;

		case R.id.t_all:
			// Each call uses "TAG" and a "////" default. Slots 1 to 5 are logged as "name > tell"
			// pairs built from the same key pattern.
			Log.d("TAG", prefs.getString("_app_pass_", "////"));
			Log.d("TAG", prefs.getString("_sys_name_1_", "////") + " > " + prefs.getString("_sys_tell_1_", "////"));
			Log.d("TAG", prefs.getString("_sys_name_2_", "////") + " > " + prefs.getString("_sys_tell_2_", "////"));
			Log.d("TAG", prefs.getString("_sys_name_3_", "////") + " > " + prefs.getString("_sys_tell_3_", "////"));
			Log.d("TAG", prefs.getString("_sys_name_4_", "////") + " > " + prefs.getString("_sys_tell_4_", "////"));
			Log.d("TAG", prefs.getString("_sys_name_5_", "////") + " > " + prefs.getString("_sys_tell_5_", "////"));
			Log.d("TAG", prefs.getString("_app_sett_", "////"));
			Log.d("TAG", prefs.getString("_app_time_", "////"));
			break;
		case R.id.t_act10:
			// Opens Activity_10 without finishing this screen.
			startActivity(new Intent(Activity_test.this, Activity_10.class));
			break;
		}
	}

}
