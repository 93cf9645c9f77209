/*
 * Main menu screen. It has five text buttons and five matching image buttons that open the
 * command, help and settings screens, show an about dialog or close the menu, plus a separate test
 * button. onCreate loads the layout and calls initViews, which wires every button to the one
 * onClick switch, staggers their entry animations and relabels them from the "_lang_" preference.
 * onCreate then sets the action bar title. Only the values "FA" and "EN" change any text; any
 * other value leaves the layout's own texts in place.
 */
package com.telratia.anti_theft;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Activity_3 extends Activity implements View.OnClickListener {

	/* Declaration */
	private Button commandButton, helpButton, settingButton, aboutUsButton,
			exitButton, testButton;
	private ImageView commandImage, helpImage, settingImage, aboutUsImage,
			exitImage;

	/**
	 * Static, so the most recent instance's default preferences are shared by all Activity_3
	 * instances. initViews assigns it before applyLanguage and showAboutDialog read it.
	 */
	public static SharedPreferences prefs;
	/**
	 * Filled by showAboutDialog from the current language. They keep their previous values, or
	 * empty strings on first use, when "_lang_" is neither "FA" nor "EN".
	 */
	public String dialogMessage = "", positiveLabel = "", negativeLabel = "";

	/* OnCreate method */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_3);

		/* Init Views */
		initViews();
		setActionBarTitle();

	}

	/**
	 * Initialize Views
	 */
	private void initViews() {
		// Must be assigned before applyLanguage runs at the end of this method, because that
		// method reads it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		/** Init Image Buttons */
		commandImage = findViewById(R.id.btnimg_command);
		commandImage.setOnClickListener(this);
		helpImage = findViewById(R.id.btnimg_help);
		helpImage.setOnClickListener(this);
		settingImage = findViewById(R.id.btnimg_setting);
		settingImage.setOnClickListener(this);
		aboutUsImage = findViewById(R.id.btnimg_aboutus);
		aboutUsImage.setOnClickListener(this);
		exitImage = findViewById(R.id.btnimg_exit);
		exitImage.setOnClickListener(this);

		/** Init Buttons */
		commandButton = findViewById(R.id.btn_command);
		commandButton.setOnClickListener(this);
		helpButton = findViewById(R.id.btn_help);
		helpButton.setOnClickListener(this);
		settingButton = findViewById(R.id.btn_setting);
		settingButton.setOnClickListener(this);
		aboutUsButton = findViewById(R.id.btn_aboutus);
		aboutUsButton.setOnClickListener(this);
		exitButton = findViewById(R.id.btn_exit);
		exitButton.setOnClickListener(this);

		// The test button is neither animated nor relabelled. Tapping it opens Activity_test and
		// closes this menu.
		testButton = findViewById(R.id.btn_test_);
		testButton.setOnClickListener(this);

		/** Animation On Views */
		startAnimations();

		/** Check for Language */
		applyLanguage();
	}

	/**
	 * Animations On Views
	 */
	private void startAnimations() {

		Animation animation_1, animation_2, animation_3, animation_4, animation_5;

		// Five separate instances are loaded from the same resource so that each can carry its own
		// start offset.
		animation_1 = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		animation_2 = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		animation_3 = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		animation_4 = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		animation_5 = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);

		// Offsets rise in 200 ms steps, so the rows appear top to bottom: command at 1000 ms, help
		// at 1200, setting at 1400, about at 1600 and exit at 1800.
		animation_1.setStartOffset(1000);
		animation_2.setStartOffset(1200);
		animation_3.setStartOffset(1400);
		animation_4.setStartOffset(1600);
		animation_5.setStartOffset(1800);

		/** Buttons Animations */
		commandButton.startAnimation(animation_1);
		// Each button and its image share one Animation instance, so the pair moves in step.
		commandImage.startAnimation(animation_1);

		helpButton.startAnimation(animation_2);
		helpImage.startAnimation(animation_2);

		settingButton.startAnimation(animation_3);
		settingImage.startAnimation(animation_3);

		aboutUsButton.startAnimation(animation_4);
		aboutUsImage.startAnimation(animation_4);

		exitButton.startAnimation(animation_5);
		exitImage.startAnimation(animation_5);
	}

	/**
	 * Apply Language
	 */
	private void applyLanguage() {
		Typeface faFont = Typeface.createFromAsset(getAssets(), "font/B_Yekan.ttf");
		// The default "--" matches neither branch, so when no language is stored the layout's own
		// texts and font stay.
		String lang = prefs.getString("_lang_", "--");
		if (lang.equals("FA")) {

			commandButton.setText(getString(R.string.btn_main_command));
			helpButton.setText(getString(R.string.btn_main_help));
			settingButton.setText(getString(R.string.btn_main_setting));
			aboutUsButton.setText(getString(R.string.btn_main_aboutus));
			exitButton.setText(getString(R.string.btn_main_exit));

			commandButton.setTypeface(faFont);
			helpButton.setTypeface(faFont);
			settingButton.setTypeface(faFont);
			aboutUsButton.setTypeface(faFont);
			exitButton.setTypeface(faFont);

		} else if (lang.equals("EN")) {
			// The EN branch sets text only, so the buttons keep the typeface the layout gives
			// them.
			commandButton.setText(getString(R.string.btn_main_command_en));
			helpButton.setText(getString(R.string.btn_main_help_en));
			settingButton.setText(getString(R.string.btn_main_setting_en));
			aboutUsButton.setText(getString(R.string.btn_main_aboutus_en));
			exitButton.setText(getString(R.string.btn_main_exit_en));
		}
	}

	/**
	 * Show About Us
	 */
	private void showAboutDialog() {
		AlertDialog.Builder aDialog;
		LinearLayout rootLayout;
		String lang = prefs.getString("_lang_", "--");

		if (lang.equals("FA")) {
			positiveLabel = "تایید";
			negativeLabel = "انصراف";
			dialogMessage = "جهت اطلاعات بیشتر با ما تماس بگیرید";

		} else if (lang.equals("EN")) {
			positiveLabel = "Ok";
			negativeLabel = "Cancel";
			dialogMessage = "For more information , contact us";
		}

		// The dialog is rebuilt on every call, so a language change made elsewhere shows up the
		// next time it opens.
		aDialog = new AlertDialog.Builder(this);
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setPadding(10, 10, 10, 10);

		// Create TextView
		TextView aTv = new TextView(this);
		aTv.setText("www.acme.example");
		// This line of text sits under the title and is the same for both languages.
		rootLayout.addView(aTv);

		aDialog.setView(rootLayout);
		aDialog.setTitle(dialogMessage);
		// Only a positive button is attached. Its listener receives this activity.
		aDialog.setPositiveButton(positiveLabel, new Activity3NoOpListener(this));
		aDialog.show();
	}

	/**
	 * setActionBarTitle()
	 */

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setActionBarTitle() {
		/* Read From Settings */
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String lang = sharedPref.getString("_lang_", "--");

		// getActionBar exists from API 11 (HONEYCOMB) on. On older devices the title is left as it
		// is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			if (lang.equals("FA")) {
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (lang.equals("EN")) {
				getActionBar().setTitle(getString(R.string.app_name_en));
			}
		}
	}

	/**
	 * OnClick Event Method
	 */
	@Override
	public void onClick(View v) {
		// Each text button and its matching image button lead to the same action, so tapping
		// either one does the same thing.
		switch (v.getId()) {
		case R.id.btn_command:
			startActivity(new Intent(Activity_3.this, Activity_4.class));
			break;
		case R.id.btnimg_command:
			startActivity(new Intent(Activity_3.this, Activity_4.class));
			break;
		case R.id.btn_help:
			startActivity(new Intent(Activity_3.this, Activity_5.class));
			break;
		case R.id.btnimg_help:
			startActivity(new Intent(Activity_3.this, Activity_5.class));
			break;
		case R.id.btn_setting:
			startActivity(new Intent(Activity_3.this, Activity_6.class));
			break;
		case R.id.btnimg_setting:
			startActivity(new Intent(Activity_3.this, Activity_6.class));
			break;
		case R.id.btn_aboutus:
			showAboutDialog();
			break;
		case R.id.btnimg_aboutus:
			showAboutDialog();
			break;
		case R.id.btn_exit:
			// finish closes only this menu activity and returns to whatever screen started it.
			finish();
			break;
		case R.id.btnimg_exit:
			finish();
			break;
		case R.id.btn_test_:
			startActivity(new Intent(Activity_3.this, Activity_test.class));
			// The menu is finished after the test screen is launched, so pressing back from the
			// test screen does not return here.
			finish();
			break;
		}
	}

}
