/*
 * Runs the main command screen for a remote device. Ten command buttons each open a dialog built
 * in code, and ten matching help buttons show a toast from the messages array. Every dialog reads
 * up to five stored devices from the default SharedPreferences (keys _sys_name_N_, _sys_tell_N_,
 * _sys_pass_N_ and, for charge, _sys_oper_N_), keeps only the slots that have a phone number, and
 * passes parallel arrays and its input views to a listener object that also receives this
 * activity. onCreate must call setContentView and then initViews, which stores prefs, writes the
 * _app_sett_ flag and applies the language texts before onStart reads that flag. The _lang_ value,
 * FA or EN, chooses button texts, the typeface and dialog strings.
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
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every command button, every help button and the background
 * layout, so onClick can dispatch on the view ID alone.
 */
public class Activity_4 extends Activity implements View.OnClickListener{

	private Button chargeButton;
	private Button tellistButton;
	private Button autoOnButton;
	private Button out1Button;
	private Button out2Button;
	private Button changePassButton;
	private Button timeButton;
	private Button sms1Button;
	private Button statusButton;
	private Button groupButton;
	private Button chargeHelpButton;
	private Button tellistHelpButton;
	private Button autoOnHelpButton;
	private Button out1HelpButton;
	private Button out2HelpButton;
	private Button changePassHelpButton;
	private Button timeHelpButton;
	private Button sms1HelpButton;
	private Button statusHelpButton;
	private Button groupHelpButton;
	public String initialText = "";
	public String extraText = "";
	public String bufferText = "";
	public String spareText = "";
	public String tempText = "";
	public String workText = "";
	public String sampleDigits = "123451234512";
	public String numberCache = "";
	public String codeCache = "";
	public String simCache = "";
	public String memoryCache = "";
	public String onPrefix = "*141*";
	public String onSuffix = "#";
	public String offPrefix = "*140*#";
	public String offSuffix = "#";
	public String scratchText = "";
	/**
	 * Help texts that onClick reads by index. Only indexes 0, 1, 2, 4, 6, 8, 9, 10, 12 and 13 are
	 * ever requested. loadLanguageTexts allocates the array with 14 slots.
	 */
	public String[] messages;
	/**
	 * Static and assigned in initViews. onStart and every dialog builder read it, so it must be
	 * set before any of them run. Being static, it is shared by all instances of this activity.
	 */
	public static SharedPreferences prefs;
	/**
	 * Receives the _app_sett_ value in onStart. The value is YES or NO as written by
	 * updateSettingsFlag.
	 */
	public String settingsState = "";
	/**
	 * Reset to fixed dial codes each time the charge dialog opens. The codes are kept as public
	 * fields on this activity, and the activity is the first argument passed to ChargeListener.
	 */
	public String balanceCode0 = "";
	public String balanceCode1 = "";
	public String balanceCode2 = "";
	public String balanceCode3 = "";
	/**
	 * Each charge template holds the literal marker CODE between a fixed prefix and the trailing
	 * #.
	 */
	public String chargeTemplate0 = "";
	public String chargeTemplate1 = "";
	public String chargeTemplate2 = "";
	public String chargeTemplate3 = "";
	public int selectedIndex = -1;
	/**
	 * Dialog button labels. loadLanguageTexts sets them only in its FA and EN branches, so they
	 * stay empty when _lang_ holds any other value.
	 */
	public String cancelText = "";
	public String sendText = "";
	/**
	 * Set only inside showGroupDialog, so it stays empty until that dialog has been opened at
	 * least once.
	 */
	public String memoryMissingText = "";
	public String smsFailedText = "";
	public String smsSentText = "";
	public String passwordMissingText = "";
	/**
	 * Labels placed above the date row and the time row in showTimeDialog. loadLanguageTexts fills
	 * them for FA and EN only.
	 */
	public String dateLabelText = "";
	public String timeLabelText = "";
	/**
	 * Counts consecutive taps on the background layout. Any button press resets it to 0, and
	 * reaching 8 opens the about screen.
	 */
	public int tapCount = 0;
	public RelativeLayout rootLayout;
	public String targetPhoneNumber = "";
	public String targetDevicePassword = "";
	public String smsText = "";
	
	/**
	 * Shows messages[index] as a long toast. index must lie in 0..13, and loadLanguageTexts must
	 * already have filled the array.
	 */
	private void showHelp(int index) {
		Toast.makeText(getApplicationContext(), messages[index],
				Toast.LENGTH_LONG).show();
	}
	
	// Settings count as missing when no device phone number is stored.
	private void updateSettingsFlag() {
		// Counts the slots 1 to 5 that have no _sys_tell_N_ key. The flag becomes NO only when all
		// five are missing and YES otherwise. Example: numbers stored in slots 2 and 4 give
		// notSetCount 3, so the flag is YES.
		SharedPreferences.Editor editor = prefs.edit();
		int notSetCount = 0;
		
		for (int slot = 1;slot<=5;slot++) {
			String savedTel = prefs.getString(
					"_sys_tell_"+
					slot+"_", "NOTSET");
			if(savedTel.equals("NOTSET"))
				notSetCount++;
		}
		if(notSetCount==5)
			editor.putString("_app_sett_",
					"NO");
		else
			editor.putString("_app_sett_",
					"YES");
		
		// commit applies the change at once and blocks until it is written, so the flag is in
		// place when onStart reads it right after onCreate.
		editor.commit();
	}
	
	/**
	 * Binds the ten command buttons and their ten help buttons (IDs ending in _h) to this
	 * listener, then sets prefs. prefs must be assigned before updateSettingsFlag and
	 * loadLanguageTexts, because both read it. loadLanguageTexts also needs the buttons already
	 * bound, since it sets their text and typeface.
	 */
	private void initViews() {
		chargeButton = findViewById(R.id.button_4_1);
		chargeButton.setOnClickListener(this);
		
		tellistButton = findViewById(R.id.button_4_2);
		tellistButton.setOnClickListener(this);
		
		autoOnButton = findViewById(R.id.button_4_3);
		autoOnButton.setOnClickListener(this);
		
		out1Button = findViewById(R.id.button_4_5);
		out1Button.setOnClickListener(this);
		
		out2Button = findViewById(R.id.button_4_7);
		out2Button.setOnClickListener(this);
		
		changePassButton = findViewById(R.id.button_4_9);
		changePassButton.setOnClickListener(this);
		
		timeButton = findViewById(R.id.button_4_10);
		timeButton.setOnClickListener(this);
		
		sms1Button = findViewById(R.id.button_4_11);
		sms1Button.setOnClickListener(this);
		
		statusButton = findViewById(R.id.button_4_13);
		statusButton.setOnClickListener(this);
		
		groupButton = findViewById(R.id.button_4_14);
		groupButton.setOnClickListener(this);
		
		chargeHelpButton = findViewById(R.id.button_4_1_h);
		chargeHelpButton.setOnClickListener(this);
		
		tellistHelpButton = findViewById(R.id.button_4_2_h);
		tellistHelpButton.setOnClickListener(this);
		
		autoOnHelpButton = findViewById(R.id.button_4_3_h);
		autoOnHelpButton.setOnClickListener(this);
		
		out1HelpButton = findViewById(R.id.button_4_5_h);
		out1HelpButton.setOnClickListener(this);
		
		out2HelpButton = findViewById(R.id.button_4_7_h);
		out2HelpButton.setOnClickListener(this);
		
		changePassHelpButton = findViewById(R.id.button_4_9_h);
		changePassHelpButton.setOnClickListener(this);
		
		timeHelpButton = findViewById(R.id.button_4_10_h);
		timeHelpButton.setOnClickListener(this);
		
		sms1HelpButton = findViewById(R.id.button_4_11_h);
		sms1HelpButton.setOnClickListener(this);
		
		statusHelpButton = findViewById(R.id.button_4_13_h);
		statusHelpButton.setOnClickListener(this);
		
		groupHelpButton = findViewById(R.id.button_4_14_h);
		groupHelpButton.setOnClickListener(this);
		
		// Uses the application context. The default preferences file depends only on the package,
		// so this is the same file that applyActionBarTitle opens through the activity context.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		updateSettingsFlag();
		loadLanguageTexts();
		
		startAnimations();
		
		// The background layout also reports clicks here, and those clicks feed the tap counter in
		// onClick.
		rootLayout = findViewById(R.id.bgbgbg);
		rootLayout.setOnClickListener(this);
	}
	
	/**
	 * Loads a single Animation and starts that one instance on all ten command buttons, so they
	 * share its timing and move together. The 1000 ms start offset delays the motion by one second
	 * after the screen appears. The help buttons are not animated.
	 */
	private void startAnimations() {
		Animation buttonAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_splash_2);
		buttonAnimation.setStartOffset(1000);
		chargeButton.startAnimation(buttonAnimation);
		tellistButton.startAnimation(buttonAnimation);
		autoOnButton.startAnimation(buttonAnimation);
		out1Button.startAnimation(buttonAnimation);
		out2Button.startAnimation(buttonAnimation);
		changePassButton.startAnimation(buttonAnimation);
		timeButton.startAnimation(buttonAnimation);
		sms1Button.startAnimation(buttonAnimation);
		statusButton.startAnimation(buttonAnimation);
		groupButton.startAnimation(buttonAnimation);
	}

	/**
	 * Applies the language stored under _lang_. FA sets Persian labels from resources, switches
	 * the ten command buttons to the bundled B_Yekan font and fills Persian texts. EN sets English
	 * labels and texts and keeps the default typeface. Any other value, including the default --,
	 * leaves the layout's button texts, the empty string fields and a messages array of nulls.
	 */
	private void loadLanguageTexts() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/B_Yekan.ttf");
		// A fresh array is allocated on each call, so no text from an earlier call can remain.
		messages = new String[14];
		String storedLang = prefs.getString("_lang_",
				"--");
		if (storedLang.equals("FA")) {
			chargeButton.setText(getString(R.string.btn_charge_fa));
			tellistButton.setText(getString(R.string.btn_tellist_fa));
			autoOnButton.setText(getString(R.string.btn_autoon_fa));
			out1Button.setText(getString(R.string.btn_out1on_fa));
			out2Button.setText(getString(R.string.btn_out2on_fa));
			changePassButton.setText(getString(R.string.btn_changepass_fa));
			timeButton.setText(getString(R.string.btn_time_fa));
			sms1Button.setText(getString(R.string.btn_sms1_fa));
			statusButton.setText(getString(R.string.btn_status_fa));
			groupButton.setText(getString(R.string.btn_group_fa));
			
			chargeButton.setTypeface(tf);
			tellistButton.setTypeface(tf);
			autoOnButton.setTypeface(tf);
			out1Button.setTypeface(tf);
			out2Button.setTypeface(tf);
			changePassButton.setTypeface(tf);
			timeButton.setTypeface(tf);
			sms1Button.setTypeface(tf);
			statusButton.setTypeface(tf);
			groupButton.setTypeface(tf);
			
			sendText = "ارسال ";
			cancelText = "انصراف ";
			
			smsFailedText = "پیامکی ارسال نشد.";
			smsSentText = "پیامک با موفقیت ارسال شد ";
			passwordMissingText = "رمز دستگاه وارد نشد.";
			
			// The entries at indexes 3, 5, 7 and 11 are empty in both languages, and no help
			// button in onClick asks for them.
			messages[0] = "برای آگاهی از شارژ سیم کارت و یا شارژ مجدد آن از این گزینه استفاده کنید";
			messages[1] = ""; 
			messages[2] = "برای روشن و خاموش کردن وسایل جانبی باید این امکان فراهم شده باشد";
			messages[3] = "";
			messages[4] = "از طریق این گزینه می توانید وسیله ای برقی را روشن یا خاموش کنید";
			messages[5] = "";
			messages[6] = "از طریق این گزینه می توانید وسیله ای برقی را روشن یا خاموش کنید";
			messages[7] = "";
			messages[8] = "شما می توانید از طریق پیامک رمز تلفن کننده را تغییر دهید";
			messages[9] = "از طریق این گزینه می توانید ساعت و تاریخ را تنظیم کنید";
			messages[10] = "متنی که هتگام خطر برای شما ارسال می شود را در این قسمت تنظیم می کنید";
			messages[11] = "";
			messages[12] = "شما می توانید صورت وضعیتی از جمله برق شهر و خط تلفن و تاریخ و ساعت و دستگاه های روشن و خاموش را دریافت کنید";
			messages[13] = "جهت دادن شماره تلفن و پاک کردن آن از داخل حافظه تلفن کننده از این گزینه استفاده کنید";
			dateLabelText = "تاریخ :";
			timeLabelText = "زمان :";
			
		} else if (storedLang.equals("EN")) {
			chargeButton.setText(getString(R.string.btn_charge));
			tellistButton.setText(getString(R.string.btn_tellist));
			autoOnButton.setText(getString(R.string.btn_autoon));
			out1Button.setText(getString(R.string.btn_out1on));
			out2Button.setText(getString(R.string.btn_out2on));
			changePassButton.setText(getString(R.string.btn_changepass));
			timeButton.setText(getString(R.string.btn_time));
			sms1Button.setText(getString(R.string.btn_sms1));
			statusButton.setText(getString(R.string.btn_status));
			groupButton.setText(getString(R.string.btn_group));
			
			sendText = "Send";
			cancelText = "Cancel";
			
			smsFailedText = "SMS not sent.";
			smsSentText = "SMS sent.";
			passwordMissingText = "Device password not entered.";
			
			messages[0] = "from the “charge” menu use for send charge and give reminder charge.";
			messages[1] = "from the “tellist” menu use for give list of phone number.";
			messages[2] = "from the “auto answer” menu use for automatically response and on/off power accessory.";
			messages[3] = "";
			messages[4] = "with use this menu you can on and off power accessory.";
			messages[5] = "";
			messages[6] = "with use this menu you can on and off power accessory.";
			messages[7] = "";
			messages[8] = "from the “change password” menu use for change program password.";
			messages[9] = "from the “date and time” menu use for set date and time auto dialer.";
			messages[10] = "with use this menu you can send sms in the danger event.";
			messages[11] = "";
			messages[12] = "from the “status” menu you can give status of station that installs auto dialer.";
			messages[13] = "from the “phone group” menu use for set phone number and delete it.";
			dateLabelText = "Date :";
			timeLabelText = "Time :";
			
		}
	}
	
	/**
	 * Builds a dialog with a Charge/Balance radio choice, a charge-code field, a place label and a
	 * device spinner, then hands them to ChargeListener. The eight code fields are reassigned on
	 * every call, before the dialog is created, so they always hold these fixed values while the
	 * dialog is open.
	 */
	public void showChargeDialog(){
		
		balanceCode0 = "*140*11#";
		balanceCode1 = "*141*1#";
		balanceCode2 = "*140#";
		balanceCode3 = "*140#";
		chargeTemplate0 = "*140*#CODE#";
		chargeTemplate1 = "*141*CODE#";
		chargeTemplate2 = "*141*CODE#";
		chargeTemplate3 = "*140*CODE#";
        
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        // The language is read again on each call, so a change to _lang_ shows the next time this
        // dialog opens.
        String currentLang = prefs.getString("_lang_", 
        		"--");
        
        RadioGroup mainSelector = new RadioGroup(this);
        final RadioButton chargeSelect = new RadioButton(this);
        RadioButton balanceSelect = new RadioButton(this);
        // ChargeModeListener receives the code field and both radio buttons. It is attached to the
        // group before the buttons are added, so it is already in place when the group's selection
        // changes.
        final EditText codeEditText = new EditText(this);
        codeEditText.setId(50003);
        mainSelector.setOnCheckedChangeListener(
        		new ChargeModeListener(this, chargeSelect, codeEditText, balanceSelect));
        
        // The fixed IDs 50001 and 50002 let the RadioGroup track which option is checked. Charge
        // is checked when the dialog first appears.
        chargeSelect.setId(50001);
        chargeSelect.setChecked(true);
        balanceSelect.setId(50002);
        mainSelector.setOrientation(LinearLayout.HORIZONTAL);
        mainSelector.addView(chargeSelect);
        mainSelector.addView(balanceSelect);
        // Radio labels are set only for FA and EN, so any other language value leaves them blank.
        if (currentLang.equals("FA")) {
        	chargeSelect.setText("شارژ کردن");
        	balanceSelect.setText("میزان شارژ");
        } else if (currentLang.equals("EN")) {
        	chargeSelect.setText("Charge");
        	balanceSelect.setText("Balance");
        }
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        List<String> spinnerOperators = new ArrayList<String>();
        // Collects four values per slot into parallel lists, skipping any slot without a stored
        // phone number, so position i refers to the same device in every list. Example: with
        // numbers only in slots 2 and 5 there are two entries, and spinner position 1 means slot
        // 5. A slot that has a number but no name, password or operator adds the string NOTSET for
        // that value.
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_",
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_",
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_",
        			"NOTSET");
        	String tempRecipOperator = prefs.getString(
        			"_sys_oper_"+slot+"_",
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            	spinnerOperators.add(tempRecipOperator);
            }
        }
        // The arrays keep the list order, so the spinner's selected position indexes all four
        // arrays consistently.
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        String[] deviceOperators = 
        		spinnerOperators.toArray(new String[spinnerOperators.size()]);
        // The spinner shows only device names. When no slot has a number, the adapter is empty and
        // the spinner shows nothing.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        TextView descLabel = new TextView(this);
        if (currentLang.equals("FA")) {
        	codeEditText.setHint("کد شارژ...");
        	descLabel.setText("نام مکان :");
        } else if (currentLang.equals("EN")) {
        	codeEditText.setHint("Charge Code...");
        	descLabel.setText("Place Name :");
        }
        // Top-to-bottom order in the dialog: radio choice, code field, place label, device
        // spinner.
        mainHolder.addView(mainSelector);
        mainHolder.addView(codeEditText);
        mainHolder.addView(descLabel);
        mainHolder.addView(recipSelector);
		
        popUpDialog.setView(mainHolder);
        
        // Only this dialog also passes the operators array, besides names, numbers and passwords.
        popUpDialog.setPositiveButton(sendText,new ChargeListener(this, 
        		recipSelector, deviceOperators, chargeSelect, codeEditText, balanceSelect,
        		deviceNames,deviceNumbers,devicePasswords));
        popUpDialog.setNegativeButton(cancelText,new ChargeDenyListener(this));
        // show returns at once. The chosen listener runs later, when the user taps a dialog
        // button, and reads the views and arrays it was given here.
        popUpDialog.show();
	}
	
	/**
	 * Builds a numeric new-password field above a device spinner. It passes both, together with
	 * the device arrays and the original slot numbers, to ChangePasswordListener.
	 */
	public void showPasswordDialog(){
		
		String currentLang = prefs.getString("_lang_", 
        		"--");        
        String mainHint = "";
        if (currentLang.equals("FA")) {
        	mainHint = "رمز عبور جدید";
        } else if (currentLang.equals("EN")) {
        	mainHint = "New Password";
        }
        
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        EditText passwordHolder = new EditText(this);
        
        Spinner userListSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        // Slot numbers are kept as strings because spinner positions skip empty slots. With
        // numbers in slots 2 and 4, position 0 maps to "2" and position 1 maps to "4".
        List<String> spinnerIndexes = new ArrayList<String>();
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_",
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_",
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_",
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            	spinnerIndexes.add(""+slot);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        String[] deviceSlots = 
        		spinnerIndexes.toArray(new String[spinnerIndexes.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userListSelector.setAdapter(adapter);
        
        // The number input type gives a digit keyboard for the new password.
        passwordHolder.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordHolder.setHint(mainHint);
        
        mainHolder.addView(passwordHolder);
        mainHolder.addView(userListSelector);
        popUpDialog.setView(mainHolder);
        
        popUpDialog.setPositiveButton(sendText,new ChangePasswordListener(
        this, userListSelector, passwordHolder,
        deviceNames,deviceNumbers,devicePasswords,deviceSlots));
        popUpDialog.setNegativeButton(cancelText,new PasswordDenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Builds an SMS1/SMS2 choice (SMS1 checked), a free-text field and a device spinner, and hands
	 * them to SmsSendListener.
	 */
	public void showSmsDialog() {
		
		String currentLang = prefs.getString("_lang_", 
        		"--");        
        String mainHint = "";
        if (currentLang.equals("FA")) {
        	mainHint = "متن پیامک...";
        } else if (currentLang.equals("EN")) {
        	mainHint = "Text message...";
        }
        
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        RadioGroup selGroup = new RadioGroup(this);
        // This local sms1Button hides the field of the same name inside this method, so the
        // command button stored in that field is left untouched.
        RadioButton sms1Button = new RadioButton(this);
        RadioButton sms2Button = new RadioButton(this);
        sms1Button.setText("SMS1");
        // The ON/OFF options in the auto-answer and output dialogs use the same IDs 10001 and
        // 10002. Each dialog builds its own fresh buttons with them.
        sms1Button.setId(10001);
        sms1Button.setChecked(true);
        sms2Button.setText("SMS2");
        sms2Button.setId(10002);
        selGroup.setOrientation(LinearLayout.HORIZONTAL);
        selGroup.addView(sms1Button);
        selGroup.addView(sms2Button);
        
        EditText smsTextField = new EditText(this);
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        // Same slot scan as in the charge dialog, without the operator key.
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_",
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_",
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_",
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        smsTextField.setHint(mainHint);
        
        mainHolder.addView(selGroup);
        mainHolder.addView(smsTextField);
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);
        
        popUpDialog.setPositiveButton(sendText,new SmsSendListener(
        		this, recipSelector, sms1Button, sms2Button, deviceNames,
        		deviceNumbers, devicePasswords, smsTextField));
        popUpDialog.setNegativeButton(cancelText,new SmsDenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Public wrapper around finish, so an object that holds this activity can end the screen.
	 */
	public void closeActivity() {
		finish();
	}
	
	/**
	 * This opens the request screen after a command is sent and ends this screen.
	 */
	public void goToRequestScreen() {
		// Starts Activity_7 before finishing, so the new screen replaces this one in the task.
		startActivity(new Intent(this, Activity_7.class));
		closeActivity();
	}
	
	/**
	 * Shows only a device spinner. RequestListListener receives the spinner and the three parallel
	 * arrays.
	 */
	public void showTellListDialog() {
		
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        // Same slot scan. Position i in the spinner matches index i in the three arrays.
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_", 
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_", 
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_", 
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);
        
        popUpDialog.setPositiveButton(sendText,new RequestListListener(this, 
    			recipSelector, deviceNames, deviceNumbers, devicePasswords));
        popUpDialog.setNegativeButton(cancelText,new TellListDenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Builds an ON/OFF choice (ON checked) and a device spinner, and passes them to
	 * AutoModeSendListener.
	 */
	public void showAutoOnDialog() {
		
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        RadioGroup selGroup = new RadioGroup(this);
        RadioButton onOption = new RadioButton(this);
        RadioButton offOption = new RadioButton(this);
        onOption.setText("ON");
        onOption.setId(10001);
        onOption.setChecked(true);
        offOption.setText("OFF");
        offOption.setId(10002);
        selGroup.setOrientation(LinearLayout.HORIZONTAL);
        selGroup.addView(onOption);
        selGroup.addView(offOption);
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_", 
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_", 
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_", 
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        mainHolder.addView(selGroup);
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);
        
        // Argument order here is spinner, arrays, then radio buttons. This differs from the output
        // listeners, which take the radio buttons before the arrays.
        popUpDialog.setPositiveButton(sendText,new AutoModeSendListener(this, 
		recipSelector,deviceNames,deviceNumbers,devicePasswords, onOption, offOption));
        popUpDialog.setNegativeButton(cancelText,new AutoModeDenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Same layout as the auto-answer dialog. It differs in the listener pair it attaches and in
	 * the argument order passed to it.
	 */
	public void showOutput1Dialog() {
		
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        RadioGroup selGroup = new RadioGroup(this);
        RadioButton onOption = new RadioButton(this);
        RadioButton offOption = new RadioButton(this);
        onOption.setText("ON");
        onOption.setId(10001);
        onOption.setChecked(true);
        offOption.setText("OFF");
        offOption.setId(10002);
        selGroup.setOrientation(LinearLayout.HORIZONTAL);
        selGroup.addView(onOption);
        selGroup.addView(offOption);
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_", 
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_", 
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_", 
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        mainHolder.addView(selGroup);
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);

        // The radio buttons come right after the spinner, followed by names, numbers and
        // passwords.
        popUpDialog.setPositiveButton(sendText,new Output1SendListener(this, recipSelector, 
        		onOption, offOption, deviceNames, deviceNumbers, devicePasswords));
        popUpDialog.setNegativeButton(cancelText,new Output1DenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Identical to showOutput1Dialog except that it uses Output2SendListener and
	 * Output2DenyListener.
	 */
	public void showOutput2Dialog() {
		
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        RadioGroup selGroup = new RadioGroup(this);
        RadioButton onOption = new RadioButton(this);
        RadioButton offOption = new RadioButton(this);
        onOption.setText("ON");
        onOption.setId(10001);
        onOption.setChecked(true);
        offOption.setText("OFF");
        offOption.setId(10002);
        selGroup.setOrientation(LinearLayout.HORIZONTAL);
        selGroup.addView(onOption);
        selGroup.addView(offOption);
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_", 
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_", 
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_", 
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        mainHolder.addView(selGroup);
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);
        
        popUpDialog.setPositiveButton(sendText,new Output2SendListener(
        	this, recipSelector, onOption, offOption,
    		deviceNames, deviceNumbers, devicePasswords));
        popUpDialog.setNegativeButton(cancelText,new Output2DenyListener(this));
        popUpDialog.show();
	}

	/**
	 * Lays out a date row (year, month, day) and a time row (hour, minute) under their labels,
	 * with the device spinner at the bottom. It passes all six spinners and the device arrays to
	 * SetTimeListener.
	 */
	public void showTimeDialog() {
        
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        mainHolder.setPadding(5, 5, 5, 5);
        
        Spinner recipSelector = new Spinner(this);
        
        LinearLayout topRowHolder = new LinearLayout(this);
        topRowHolder.setOrientation(LinearLayout.HORIZONTAL);
        topRowHolder.setGravity(Gravity.CENTER_HORIZONTAL);
        
        LinearLayout bottomRowHolder = new LinearLayout(this);
        bottomRowHolder.setOrientation(LinearLayout.HORIZONTAL);
        bottomRowHolder.setGravity(Gravity.CENTER_HORIZONTAL);
        
        TextView dateTitle = new TextView(this);
        TextView timeTitle = new TextView(this);
        // The labels come from loadLanguageTexts and stay empty if no known language is stored.
        dateTitle.setText(dateLabelText);
        timeTitle.setText(timeLabelText);
        
        Spinner yearSelector = new Spinner(this);
        Spinner monthSelector = new Spinner(this);
        Spinner daySelector = new Spinner(this);
        Spinner hourSelector = new Spinner(this);
        Spinner minuteSelector = new Spinner(this);
        
        // Fixed value lists: ten years, 12 months, 31 days, 24 hours and 60 minutes.
        String[] yearArray = new String[10];
        String[] monthArray = new String[12];
        String[] dayArray = new String[31];
        String[] hourArray = new String[24];
        String[] minuteArray = new String[60];
        
        // Years run from 2015 to 2024 (i from 0 to 9, plus 2015), so spinner position p means year
        // 2015 + p.
        for (int i = 0;i<10;i++){
        	yearArray[i] = ""+(i+2015);
        }
        // Months and days start at 1, so position p means value p + 1. Every month offers days 1
        // to 31 here.
        for (int month = 1;month<=12;month++){
        	monthArray[month-1] = ""+month;
        }
        for (int day = 1;day<=31;day++){
        	dayArray[day-1] = ""+day;
        }
        // Hours and minutes start at 0, so position equals value. Values are not zero-padded; for
        // example, minute 5 is the string "5".
        for (int hour = 0;hour<24;hour++){
        	hourArray[hour] = ""+hour;
        }
        for (int minute = 0;minute<60;minute++){
        	minuteArray[minute] = ""+minute;
        }
        
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, 
        		android.R.layout.simple_spinner_item, yearArray);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSelector.setAdapter(yearAdapter);
        
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, 
        		android.R.layout.simple_spinner_item, monthArray);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSelector.setAdapter(monthAdapter);
        
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this, 
        		android.R.layout.simple_spinner_item, dayArray);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySelector.setAdapter(dayAdapter);
        
        ArrayAdapter<String> hourAdapter = new ArrayAdapter<String>(this, 
        		android.R.layout.simple_spinner_item, hourArray);
        hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSelector.setAdapter(hourAdapter);
        
        ArrayAdapter<String> minuteAdapter = new ArrayAdapter<String>(this, 
        		android.R.layout.simple_spinner_item, minuteArray);
        minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSelector.setAdapter(minuteAdapter);
        
        topRowHolder.addView(yearSelector);
        topRowHolder.addView(monthSelector);
        topRowHolder.addView(daySelector);
        
        bottomRowHolder.addView(hourSelector);
        bottomRowHolder.addView(minuteSelector);
        
        mainHolder.addView(dateTitle);
        mainHolder.addView(topRowHolder);
        mainHolder.addView(timeTitle);
        mainHolder.addView(bottomRowHolder);
        
        // The device list is built after the date and time rows and added last, so the spinner
        // sits below them.
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_", 
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_", 
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_", 
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);
        
        popUpDialog.setPositiveButton(sendText,new SetTimeListener(this, recipSelector, 
        	yearSelector, monthSelector, daySelector, hourSelector, minuteSelector, deviceNames, 
        	deviceNumbers, devicePasswords));
        popUpDialog.setNegativeButton(cancelText,new TimeDenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Shows only a device spinner, which is handed to StatusListener with the parallel arrays.
	 */
	public void showStatusDialog() {
        
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_", 
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_", 
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_", 
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);
        
        popUpDialog.setPositiveButton(sendText,new StatusListener(this, recipSelector, 
        	deviceNames, deviceNumbers, devicePasswords));
        popUpDialog.setNegativeButton(cancelText,new StatusDenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Builds a Group 1/Group 2 choice, a memory-number field, a phone-number field and a device
	 * spinner for GroupListener. It also sets memoryMissingText for the current language.
	 */
	public void showGroupDialog() {
		
		String currentLang = prefs.getString("_lang_",
				"--");
		
        AlertDialog.Builder popUpDialog = new AlertDialog.Builder(this);
        LinearLayout mainHolder = new LinearLayout(this);
        mainHolder.setOrientation(LinearLayout.VERTICAL);
        
        RadioGroup selGroup = new RadioGroup(this);
        RadioButton group1Button = new RadioButton(this);
        RadioButton group2Button = new RadioButton(this);
        if (currentLang.equals("FA")) {
        	group1Button.setText("گروه یک");
        	group2Button.setText("گروه دو");
        } else if (currentLang.equals("EN")) {
        	group1Button.setText("Group 1");
        	group2Button.setText("Group 2");
        }
        // IDs 90001 to 90004 identify this dialog's radio buttons and text fields. Group 1 is
        // checked by default.
        group1Button.setId(90001);
        group1Button.setChecked(true);
        group2Button.setId(90002);
        selGroup.setOrientation(LinearLayout.HORIZONTAL);
        selGroup.addView(group1Button);
        selGroup.addView(group2Button);
        
        EditText contactCell = new EditText(this);
        EditText contactNumber = new EditText(this);
        // Both fields use the number input type, which gives a digit keyboard.
        contactCell.setInputType(InputType.TYPE_CLASS_NUMBER);
        contactNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (currentLang.equals("FA")) {
        	memoryMissingText = "شماره حافظه وارد نشد.";
        	contactCell.setHint("شماره حافظه");
        	contactNumber.setHint("تلفن مورد نظر");
        } else if (currentLang.equals("EN")) {
        	memoryMissingText = "Memory No. not entered.";
        	contactCell.setHint("Memory No.");
        	contactNumber.setHint("Phone Number");
        }
        contactCell.setId(90003);
        contactNumber.setId(90004);
        
        Spinner recipSelector = new Spinner(this);
        List<String> spinnerNames = new ArrayList<String>();
        List<String> spinnerNumbers = new ArrayList<String>();
        List<String> spinnerPasswords = new ArrayList<String>();
        for (int slot = 1;slot<=5;slot++){
        	String tempRecipNameDesc = prefs.getString(
        			"_sys_name_"+slot+"_", 
        			"NOTSET");
        	String tempRecipNumber = prefs.getString(
        			"_sys_tell_"+slot+"_", 
        			"NOTSET");
        	String tempRecipPass = prefs.getString(
        			"_sys_pass_"+slot+"_", 
        			"NOTSET");
            if (!tempRecipNumber.equals("NOTSET")){
            	spinnerNames.add(tempRecipNameDesc);
            	spinnerNumbers.add(tempRecipNumber);
            	spinnerPasswords.add(tempRecipPass);
            }
        }
        String[] deviceNames = 
        		spinnerNames.toArray(new String[spinnerNames.size()]);
        String[] deviceNumbers = 
        		spinnerNumbers.toArray(new String[spinnerNumbers.size()]);
        String[] devicePasswords = 
        		spinnerPasswords.toArray(new String[spinnerPasswords.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, deviceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recipSelector.setAdapter(adapter);
        
        mainHolder.addView(selGroup);
        mainHolder.addView(contactCell);
        mainHolder.addView(contactNumber);
        mainHolder.addView(recipSelector);
        popUpDialog.setView(mainHolder);
        
        popUpDialog.setPositiveButton(sendText,new GroupListener(
        	this, recipSelector, group1Button, group2Button, contactCell, contactNumber,
    		deviceNames, deviceNumbers, devicePasswords));
        popUpDialog.setNegativeButton(cancelText,new GroupDenyListener(this));
        popUpDialog.show();
	}
	
	/**
	 * Sets the action bar title for FA or EN, and any other value keeps the default title. The SDK
	 * check keeps getActionBar from running on platforms older than Honeycomb. The annotation only
	 * tells lint that the call is guarded.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void applyActionBarTitle() {
		SharedPreferences mainPrefs = 
				PreferenceManager.getDefaultSharedPreferences(this);
		String storedLang = mainPrefs.getString(
				"_lang_",
    			"--");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (storedLang.equals("FA")) {
				getActionBar().setTitle(getString(R.string.app_name_fa));
			} else if (storedLang.equals("EN")) {
				getActionBar().setTitle(getString(R.string.app_name_en));
			}
		}
	}
	
	/**
	 * Dispatches on the view ID. Each command button opens its dialog, and each help button shows
	 * its message at indexes 0, 1, 2, 4, 6, 8, 9, 10, 12 and 13 in button order. Every button case
	 * resets tapCount, so only unbroken runs of background taps count.
	 */
	@Override
	public void onClick(View sender) {
		switch(sender.getId()) {
		case R.id.button_4_1:
			tapCount = 0;
			showChargeDialog();
    		break;
		case R.id.button_4_1_h:
			tapCount = 0;
			showHelp(0);
			break;
		case R.id.button_4_2:
			tapCount = 0;
			showTellListDialog();
			break;
		case R.id.button_4_2_h:
			tapCount = 0;
			showHelp(1);
			break;
		case R.id.button_4_3:
			tapCount = 0;
			showAutoOnDialog();
			break;
		case R.id.button_4_3_h:
			tapCount = 0;
			showHelp(2);
			break;
		case R.id.button_4_5:
			tapCount = 0;
			showOutput1Dialog();
			break;
		case R.id.button_4_5_h:
			tapCount = 0;
			showHelp(4);
			break;
		case R.id.button_4_7:
			tapCount = 0;
			showOutput2Dialog();
			break;
		case R.id.button_4_7_h:
			tapCount = 0;
			showHelp(6);
			break;
		case R.id.button_4_9:
			tapCount = 0;
			showPasswordDialog();
			break;
		case R.id.button_4_9_h:
			tapCount = 0;
			showHelp(8);
			break;
		case R.id.button_4_10:
			tapCount = 0;
			showTimeDialog();
			break;
		case R.id.button_4_10_h:
			tapCount = 0;
			showHelp(9);
			break;
		case R.id.button_4_11:
			tapCount = 0;
			showSmsDialog();
			break;
		case R.id.button_4_11_h:
			tapCount = 0;
			showHelp(10);
			break;
		case R.id.button_4_13:
			tapCount = 0;
			showStatusDialog();
			break;
		case R.id.button_4_13_h:
			tapCount = 0;
			showHelp(12);
			break;
		case R.id.button_4_14:
			tapCount = 0;
			showGroupDialog();
			break;
		case R.id.button_4_14_h:
			tapCount = 0;
			showHelp(13);
			break;
		case R.id.bgbgbg:
			// Eight taps on the background open the about screen.
			tapCount++;
			if (tapCount == 8) {
				startActivity(new Intent(this, Activity_About_About.class));
				// Resetting after the launch means another eight taps are needed to open it again.
				// Example: seven background taps, a button press, then one more tap leaves the
				// count at 1.
				tapCount = 0;
			}
			break;
		}
	}
	
	/**
	 * The layout must be set before initViews, because initViews looks up every button and the
	 * background by ID. initViews also assigns prefs and writes the settings flag that onStart
	 * reads next.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_4);
		initViews();
		applyActionBarTitle();
	}
	
	/**
	 * Runs after onCreate and again on every return to this screen. Within this class only
	 * updateSettingsFlag, called from onCreate, writes _app_sett_, so the first onStart finds YES
	 * or NO rather than the null default.
	 */
	@Override
    protected void onStart() {
    	super.onStart();
    	settingsState = prefs.getString("_app_sett_", null);
		// On NO, a fixed Persian toast appears whatever the language, Activity_6 is started and
		// this screen finishes.
		if (settingsState.equals("NO")) {
			Toast.makeText(getApplicationContext(),
					"ابتدا اطلاعات دستگاه را وارد کنید", Toast.LENGTH_LONG).show();
			startActivity(new Intent(this, Activity_6.class));
			finish();
		}
    }

}
