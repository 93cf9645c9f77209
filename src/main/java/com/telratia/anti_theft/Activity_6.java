/*
 * Settings screen with three actions: open the system list (Activity_10), change the app password,
 * or pick the language. initViews stores the default preferences in the static prefs, binds the
 * buttons and calls applyLanguage. applyLanguage also fills okLabel, cancelLabel and langLabel,
 * which the dialogs use later. The password dialog passes its two numeric fields and a preferences
 * editor to PasswordChangeListener. The language dialog passes this activity and itself to
 * FarsiLanguageListener and EnglishLanguageListener. computeHash stores the PasswordHash.salted
 * result in passwordHash.
 */
package com.telratia.anti_theft;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.security.GeneralSecurityException;

public class Activity_6 extends Activity implements View.OnClickListener {

	/* Declaration */
	private Button syslistButton, changePassButton, changeLangButton;
	/**
	 * Public mutable state: applyLanguage sets okLabel, cancelLabel and langLabel, and computeHash
	 * sets passwordHash. The labels stay empty when "_lang_" is neither "FA" nor "EN".
	 */
	public String newPassword = "", repeatedPassword = "", flagValue = "YES",
			passwordHash = "", langLabel = "", okLabel = "",
			cancelLabel = "";

	/**
	 * Static and reassigned by every initViews call. applyLanguage and showPasswordDialog rely on
	 * it being set first.
	 */
	public static SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_6);

		initViews();
		setActionBarTitle();
	}

	/**
	 * Initialize Views
	 */
	private void initViews() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		/* Init Views */
		syslistButton = findViewById(R.id.btn_sys_list);
		syslistButton.setOnClickListener(this);
		changePassButton = findViewById(R.id.btn_changepass);
		changePassButton.setOnClickListener(this);
		changeLangButton = findViewById(R.id.btn_changelang);
		changeLangButton.setOnClickListener(this);
		/* Check Language */
		applyLanguage();
	}

	/**
	 * Apply Language
	 */
	private void applyLanguage() {
		// The default "--" matches neither branch, so the buttons keep their layout texts and the
		// dialog labels stay empty.
		String lang = prefs.getString("_lang_", "--");
		if (lang.equals("FA")) {

			syslistButton.setText(getString(R.string.act_6_sys_list));
			changePassButton.setText(getString(R.string.act_6_changepass));
			changeLangButton.setText(getString(R.string.act_6_lang_fa));
			okLabel = "تایید";
			cancelLabel = "انصراف";
			langLabel = "زبان مورد نظر :";

		} else if (lang.equals("EN")) {
			syslistButton.setText(getString(R.string.act_6_sys_list_en));
			changePassButton.setText(getString(R.string.act_6_changepass_en));
			changeLangButton.setText(getString(R.string.act_6_lang_en));
			okLabel = "Ok";
			cancelLabel = "Cancel";
			langLabel = "Your Language :";
		}
	}

	/**
	 * Show Language Dialog
	 * */
	private void showLanguageDialog() {
		final Dialog dialog = new Dialog(Activity_6.this);
		// The dialog is built from the change_lang_dialog layout. Its two buttons are always
		// labelled in their own script, whatever the current language.
		dialog.setContentView(R.layout.change_lang_dialog);
		dialog.setTitle(langLabel);
		Button langFa = dialog.findViewById(R.id.lang_fa);
		langFa.setText("فارسی");
		// Each language listener receives both this activity and the dialog.
		langFa.setOnClickListener(new FarsiLanguageListener(this, dialog));
		Button langEn = dialog.findViewById(R.id.lang_en);
		langEn.setText("English");
		langEn.setOnClickListener(new EnglishLanguageListener(this, dialog));

		dialog.show();
	}

	/**
	 * Show Password Dialog
	 */
	private void showPasswordDialog() {
		// The editor is created before the dialog and passed to PasswordChangeListener. Nothing is
		// written to preferences in this method.
		SharedPreferences.Editor prefsEditor = prefs.edit();
		EditText firstEditText = new EditText(this);
		EditText secondEditText = new EditText(this);

		// Read afresh here rather than cached, so the field hints follow the value stored at the
		// moment the dialog opens.
		String lang = prefs.getString("_lang_", "--");
		if (lang.equals("FA")) {
			firstEditText.setHint("رمز عبور جدید...");
			secondEditText.setHint("تکرار رمز عبور جدید...");
		} else if (lang.equals("EN")) {
			firstEditText.setHint("New password...");
			secondEditText.setHint("Repeat password...");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setPadding(5, 5, 5, 5);
		// Both fields use a numeric keyboard, so the new password and its repeat are entered as
		// digits.
		firstEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		secondEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		rootLayout.addView(firstEditText);
		rootLayout.addView(secondEditText);
		builder.setView(rootLayout);
		// The positive button's listener gets both fields and the editor. Comparing and storing
		// the entered values happens there.
		builder.setPositiveButton(okLabel, new PasswordChangeListener(this, firstEditText, secondEditText, prefsEditor));
		builder.setNegativeButton(cancelLabel, new Activity6CancelListener(this));
		builder.show();
	}

	/**
	 * setActionBarTitle()
	 */

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTitle() {
		/* Read From Settings */
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPref.getString("_lang_", "--");

		// getActionBar exists from API 11 (HONEYCOMB) on, so older devices skip the title change.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			if (lang.equals("FA")) {
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (lang.equals("EN")) {
				getActionBar().setTitle(getString(R.string.app_name_en));
			}
		}
	}

	/**
	 * Hashing Text
	 * 
	 * @param inputText
	 */

	public void hashPassword(String inputText) {
		// A GeneralSecurityException from computeHash is printed and swallowed, so passwordHash
		// keeps its previous value.
		try {
			computeHash(inputText);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Salted Hashing (PasswordHash)
	 * 
	 * @param s
	 * @throws GeneralSecurityException
	 */

	public void computeHash(String s) throws GeneralSecurityException {
		// passwordHash is overwritten with PasswordHash.salted applied to the plain input.
		passwordHash = PasswordHash.salted(s);
	}

	/**
	 * OnClick Event
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_changepass:
			showPasswordDialog();
			break;
		case R.id.btn_sys_list:
			// Opens the system list screen, Activity_10, on top of this one without finishing it.
			startActivity(new Intent(Activity_6.this, Activity_10.class));
			break;
		case R.id.btn_changelang:
			showLanguageDialog();
			break;
		}
	}

}
