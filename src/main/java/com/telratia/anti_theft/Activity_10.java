/*
 * Five numbered device slots are managed here, each kept in the default preferences under
 * "_sys_name_N_", "_sys_tell_N_", "_sys_pass_N_" and "_sys_oper_N_" for N from 1 to 5, where
 * "NOTSET" marks an empty value. initViews loads the five names into rows, hides the delete button
 * of each slot whose name is "NOTSET", sets labels for the stored language, and starts staggered
 * row animations. Tapping a name opens an edit dialog whose save button is handled by
 * SaveSlotListener, and tapping delete opens a confirmation whose positive button is handled by
 * ResetSlotListener; both receive this activity, a preferences editor and the slot number.
 * saveLabel and cancelLabel are filled in initViews and read by showEditDialog, so initViews must
 * run first.
 */
package com.telratia.anti_theft;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class Activity_10 extends Activity implements View.OnClickListener {

	public Button backButton;
	public Button delete1Button, delete2Button, delete3Button, delete4Button, delete5Button;
	public static SharedPreferences prefs;
	/**
	 * Index i-1 holds slot i's display name; the array is filled in the initViews loop and then
	 * copied into the five text views.
	 */
	public String[] placeNames = { "", "", "", "", "" };
	public TextView placeName1Text, placeName2Text, placeName3Text, placeName4Text, placeName5Text;
	public LinearLayout placeItem1, placeItem2, placeItem3, placeItem4, placeItem5;
	
	/**
	 * Empty until initViews sets them for "FA" or "EN"; with any other language the edit dialog
	 * buttons keep empty labels.
	 */
	public String saveLabel = "";
	public String cancelLabel = "";
	public String invalidNumberMessage = "";
	public String notSavedMessage = "";

	private void initViews() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		delete1Button=findViewById(R.id.del_1);
		delete1Button.setOnClickListener(this);
		
		delete2Button=findViewById(R.id.del_2);
		delete2Button.setOnClickListener(this);
		
		delete3Button=findViewById(R.id.del_3);
		delete3Button.setOnClickListener(this);
		
		delete4Button=findViewById(R.id.del_4);
		delete4Button.setOnClickListener(this);
		
		delete5Button=findViewById(R.id.del_5);
		delete5Button.setOnClickListener(this);
		
		backButton = findViewById(R.id.act_10_back);
		backButton.setOnClickListener(this);
		
		placeName1Text = findViewById(R.id.act_10_item1_t);
		placeName1Text.setOnClickListener(this);
		placeName2Text = findViewById(R.id.act_10_item2_t);
		placeName2Text.setOnClickListener(this);
		placeName3Text = findViewById(R.id.act_10_item3_t);
		placeName3Text.setOnClickListener(this);
		placeName4Text = findViewById(R.id.act_10_item4_t);
		placeName4Text.setOnClickListener(this);
		placeName5Text = findViewById(R.id.act_10_item5_t);
		placeName5Text.setOnClickListener(this);
		
		placeItem1 = findViewById(R.id.act_10_item1);
		placeItem2 = findViewById(R.id.act_10_item2);
		placeItem3 = findViewById(R.id.act_10_item3);
		placeItem4 = findViewById(R.id.act_10_item4);
		placeItem5 = findViewById(R.id.act_10_item5);
		
		// Stays empty unless the language is "FA" or "EN", so an empty slot then shows blank text.
		String notSet = "";
		
		String lang = prefs.getString("_lang_", "--");
		
		if(lang.equals("FA"))
		{
			notSet = "نام مکان";
			saveLabel = "ذخیره";
			cancelLabel = "انصراف";
			
		} else if(lang.equals("EN"))
		{
			notSet = "Place Name";
			saveLabel = "Save";
			cancelLabel = "Cancel";
		}
		
		for (int i = 1; i <= 5; i++) {
			
			// A missing key returns "--", which is not "NOTSET", so such a slot shows "--" and
			// keeps its delete button visible; only an explicit "NOTSET" counts as empty here.
			placeNames[i - 1] = prefs.getString("_sys_name_"+i+"_", "--");
			
			if(placeNames[i-1].equals("NOTSET"))
			{
				placeNames[i-1] = notSet;
				
				// Loop index i maps to delete button i, because i is also the key suffix used
				// above.
				switch(i)
				{
					case 1 : delete1Button.setVisibility(View.INVISIBLE);
					break;
					case 2 : delete2Button.setVisibility(View.INVISIBLE);
					break;
					case 3 : delete3Button.setVisibility(View.INVISIBLE);
					break;
					case 4 : delete4Button.setVisibility(View.INVISIBLE);
					break;
					case 5 : delete5Button.setVisibility(View.INVISIBLE);
					break;
				}
			}
			
		}
		placeName1Text.setText(placeNames[0]);
		placeName2Text.setText(placeNames[1]);
		placeName3Text.setText(placeNames[2]);
		placeName4Text.setText(placeNames[3]);
		placeName5Text.setText(placeNames[4]);
		
		// Both calls rely on the buttons and row layouts looked up earlier in this method.
		updateButtonTexts();
		startItemAnimations();
	}
	
	/**
	 * Returns 1 only for an 11-character string starting with "09" and 0 for everything else; for
	 * example "09000000000" gives 1, while "9000000000" (10 characters) gives 0.
	 */
	protected int validatePhone(String number)
	{
		// Guards substring, which would throw on a string shorter than two characters; such input
		// gets an empty prefix and returns 0.
		String prefix = number.length() >= 2 ? number.substring(0, 2) : "";
		
		if((!number.equals("")) && (number.length() == 11) && (prefix.equals("09")))
		{
			return 1; //number is valid
		}
		
		return 0;
	}
	
	/**
	 * The dialog does not block, so the editor and slot number are captured for ResetSlotListener,
	 * which runs later only if the positive button is pressed.
	 */
	private void confirmDelete(final int slotNumber)
	{
		final SharedPreferences.Editor e = prefs.edit();
		String title = "";
		String yesTitle = "";
		String noTitle = "";
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		
		// With a language other than "FA" or "EN", the title and both button labels stay empty.
		String lang = prefs.getString("_lang_", "--");
		
		if(lang.equals("FA")) { // persian
			
			title = "برای حذف دستگاه تایید کنید...";
			yesTitle = "تایید";
			noTitle = "انصراف";
			
		} else if(lang.equals("EN")){ // english
			
			title = "Are you sure to delete this...?";
			yesTitle = "Ok";
			noTitle = "Cancel";
			
		}
		
		alertDialog.setTitle(title);
		alertDialog.setPositiveButton(yesTitle, new ResetSlotListener(this, e, slotNumber));
		alertDialog.setNegativeButton(noTitle, new Activity10CancelListener(this));
		alertDialog.show();
		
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
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_10);
		initViews();
		setActionBarTitle();
	}
	
	/**
	 * When the language is neither "FA" nor "EN", the buttons keep the text set by the layout.
	 */
	private void updateButtonTexts()
	{
	       String lang = prefs.getString("_lang_", "--");
	       
	       if(lang.equals("FA")) { // persian
	    	   
	    	   delete1Button.setText( getString(R.string.act_10_delete) );
	    	   delete2Button.setText( getString(R.string.act_10_delete) );
	    	   delete3Button.setText( getString(R.string.act_10_delete) );
	    	   delete4Button.setText( getString(R.string.act_10_delete) );
	    	   delete5Button.setText( getString(R.string.act_10_delete) );
	    	   
	    	   backButton.setText( getString(R.string.act_10_back) );
	    	   
	       } else if(lang.equals("EN")){ // english
	    	   
	    	   delete1Button.setText( getString(R.string.act_10_delete_en) );
	    	   delete2Button.setText( getString(R.string.act_10_delete_en) );
	    	   delete3Button.setText( getString(R.string.act_10_delete_en) );
	    	   delete4Button.setText( getString(R.string.act_10_delete_en) );
	    	   delete5Button.setText( getString(R.string.act_10_delete_en) );
	    	   
	    	   backButton.setText( getString(R.string.act_10_back_en) );
	       }
	}
	
	/**
	 * The dialog content is built in code as a vertical layout; the order of the addView calls
	 * below sets the visual order of name, number, operator and password.
	 */
	private void showEditDialog(int slot) { 
		

		SharedPreferences.Editor e = prefs.edit();
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this); 
		
		LinearLayout mLinearLayout = new LinearLayout (this); 
		mLinearLayout.setOrientation (LinearLayout.VERTICAL); 
		mLinearLayout.setPadding (10, 10, 10, 10); 
		
		TextView nameTitle = new TextView(this);
		EditText promtName = new EditText(this);
		
		TextView cellTitle = new TextView(this);
		EditText promtTell = new EditText(this);
		
		TextView passTitle = new TextView(this);
		EditText promtPass = new EditText(this);
		
		TextView operTitle = new TextView(this);
		Spinner operSpinner = new Spinner(this);
		
		promtName.setSingleLine();

		promtTell.setSingleLine();
		promtTell.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		promtPass.setSingleLine();
		promtPass.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		//load settings first
		
		String sysName = prefs.getString("_sys_name_"+slot+"_", "--");
		
		// Both an explicit "NOTSET" and a missing key ("--") become an empty field; the same rule
		// applies to the number and password below.
		if(sysName.equals("NOTSET") || sysName.equals("--"))
		{
			sysName="";
		}
		
		String sysCell = prefs.getString("_sys_tell_"+slot+"_", "--");
		
		if(sysCell.equals("NOTSET") || sysCell.equals("--"))
		{
			sysCell="";
		}
		
		String sysPass = prefs.getString("_sys_pass_"+slot+"_", "--");
		
		if(sysPass.equals("NOTSET") || sysPass.equals("--"))
		{
			sysPass="";
		}
				
		String sysOper = prefs.getString("_sys_oper_"+slot+"_", "--");
	
		if(sysOper.equals("NOTSET") || sysOper.equals("--"))
		{
			// "-1" is a marker for no stored operator; the spinner is then left at its default
			// first item.
			sysOper="-1";
		}
		
		// The stored operator is a spinner position, so "2" selects the third entry of the
		// operator array; a stored value that is not an integer makes parseInt throw
		// NumberFormatException.
		int initalSelection = Integer.parseInt(sysOper);
		
		String lang = prefs.getString("_lang_", "--");
		
		if(lang.equals("FA")) { // persian
			
			// These messages are kept in fields rather than locals because this activity is passed
			// to SaveSlotListener.
			invalidNumberMessage = "شماره وارد شده معتبر نمی باشد";
			notSavedMessage = "دستگاه ذخیره نشد";
			
			nameTitle.setText(R.string.act_9_sysname);
			cellTitle.setText(R.string.act_9_syscell);
			passTitle.setText(R.string.act_9_syspass);
			operTitle.setText(R.string.act_9_sysoper);

		    // The Persian and English branches differ only in the string resources used; when the
		    // language is neither, the spinner gets no adapter and the titles stay empty.
		    List<String> oper = Arrays.asList(getResources().getStringArray(R.array.operator_items));
			
			// initialize spinner.
		
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, oper);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			operSpinner.setAdapter(adapter);
			
			if(initalSelection != -1)
			{
				operSpinner.setSelection(initalSelection);
			}

		} else if(lang.equals("EN")){ // english
			
			invalidNumberMessage = "Your phone number is invalid";
			notSavedMessage = "Device not saved";
			
			nameTitle.setText(R.string.act_9_sysname_en);
			cellTitle.setText(R.string.act_9_syscell_en);
			passTitle.setText(R.string.act_9_syspass_en);
			operTitle.setText(R.string.act_9_sysoper_en);
			
			List<String> oper = Arrays.asList(getResources().getStringArray(R.array.operator_items_en));
			
			// initialize spinner.
		
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, oper);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			operSpinner.setAdapter(adapter);
			
			if(initalSelection != -1)
			{
				operSpinner.setSelection(initalSelection);
			}
			
		}
		
		promtName.setText(sysName);
		promtTell.setText(sysCell);
		promtPass.setText(sysPass);
		
		mLinearLayout.addView(nameTitle); 
		mLinearLayout.addView(promtName); 
		
		mLinearLayout.addView(cellTitle);
		mLinearLayout.addView(promtTell);
		
		mLinearLayout.addView(operTitle);
		mLinearLayout.addView(operSpinner);
		
		mLinearLayout.addView(passTitle);
		mLinearLayout.addView(promtPass);

		alertDialog.setView(mLinearLayout); 
	  

		// The listener receives the EditText and Spinner objects themselves, so it reads what the
		// user has typed when Save is pressed, not the values shown now.
		alertDialog.setPositiveButton(saveLabel, new SaveSlotListener(this, promtTell, operSpinner, e, slot, promtName, promtPass));
					   
		alertDialog.setNegativeButton(cancelLabel, new Activity10DismissListener(this));
		
		alertDialog.show();
	}
	
	public void onClick(View v) {

		// Delete buttons and name texts are mapped to slot numbers 1 to 5, which match the key
		// suffixes used in preferences.
		switch (v.getId()) {

		case R.id.del_1:
			confirmDelete(1);
			break;
			
		case R.id.del_2:
			confirmDelete(2);
			break;

		case R.id.del_3:
			confirmDelete(3);
			break;

		case R.id.del_4:
			confirmDelete(4);
			break;

		case R.id.del_5:
			confirmDelete(5);
			break;
			
		case R.id.act_10_item1_t:
			showEditDialog(1);
			break;
			
		case R.id.act_10_item2_t:
			showEditDialog(2);
			break;
			
		case R.id.act_10_item3_t:
			showEditDialog(3);
			break;

		case R.id.act_10_item4_t:
			showEditDialog(4);
			break;

		case R.id.act_10_item5_t:
			showEditDialog(5);
			break;
			
		case R.id.act_10_back:
			finish();
			break;
		}
	}
	
	/**
	 * Each row gets its own Animation instance because the start offset belongs to the object; the
	 * offsets rise from 800 to 1600 ms in steps of 200 so the rows appear one after another.
	 */
	private void startItemAnimations()
	{
		Animation item1Animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		Animation item2Animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		Animation item3Animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		Animation item4Animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		Animation item5Animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_2);
		
		item1Animation.setStartOffset(800);
		item2Animation.setStartOffset(1000);
		item3Animation.setStartOffset(1200);
		item4Animation.setStartOffset(1400);
		item5Animation.setStartOffset(1600);	
	
		placeItem1.startAnimation(item1Animation);
		placeItem2.startAnimation(item2Animation);
		placeItem3.startAnimation(item3Animation);
		placeItem4.startAnimation(item4Animation);
		placeItem5.startAnimation(item5Animation);
		
	}
	
} //end of class
