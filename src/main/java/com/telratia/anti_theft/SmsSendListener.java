package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Sends an SMS1 or SMS2 command carrying the alarm SMS text to the selected device.
 */
class SmsSendListener implements DialogInterface.OnClickListener{
    //variables 
		final Activity_4 activity;
		private final Spinner deviceSpinner;
		private final String[]devicesName, phoneNumber, devicePassword;
		private final EditText inputSmsText;
		private final RadioButton radioSms1, radioSms2;
		
	//method
	public void onClick(DialogInterface dialog, int which) {
		
		/// ...... GET SMS TYPE ..... ///
		String smsType = "";
		// If neither radio is checked, the type is empty, giving "#<devicePassword>::<text>".
		if (radioSms1.isChecked()) smsType = "SMS1";
        else if (radioSms2.isChecked()) smsType = "SMS2";
	        
	    /// ...... GET Selected DEVICE POSITION ..... ///
		int selectedDevice = deviceSpinner.getSelectedItemPosition();// 0 ,1 ,2 ,...
				
		activity.targetPhoneNumber = phoneNumber[selectedDevice];
		activity.targetDevicePassword = devicePassword[selectedDevice];
		// Stored on the activity before the password check, so it is overwritten even when nothing is
		// sent. The text is not checked and may be empty.
		activity.smsText = inputSmsText.getText().toString();
		
		
	    //send SMS
		if(!activity.targetDevicePassword.equals("")) {
		  try {
				       SmsManager manager = SmsManager.getDefault();
			           // Example: SMS2 with text "Alarm" gives "#<devicePassword>:SMS2:Alarm".
			           manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDevicePassword + ":" +smsType + ":" + activity.smsText , null, null);
			          
					   Toast.makeText(activity.getApplicationContext(), activity.smsSentText , Toast.LENGTH_LONG).show();				     
		  }catch (Exception e) {
			      Toast.makeText(activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
			      e.printStackTrace();
		  }
		  
		  //GO TO REQUEST SCREEN
		  activity.goToRequestScreen();
		   
		}else{//no device password
			Toast.makeText(activity.getApplicationContext(), activity.passwordMissingText , Toast.LENGTH_LONG).show();
	    	Toast.makeText(activity.getApplicationContext(), activity.smsFailedText , Toast.LENGTH_LONG).show();
		 }			  
			
		
	}//onClick()
			
	
  ///..... listener constructor ......///

	SmsSendListener(
                      Activity_4 act,
                      Spinner d, RadioButton sm1, RadioButton sm2,
                      String[]dn, String[]ph,String[]pass,
                      EditText smsText
                     ){			
		activity = act;
		deviceSpinner= d;
		radioSms1 = sm1;
		radioSms2 = sm2;
		devicesName= dn;
		phoneNumber= ph;
		devicePassword= pass;
		inputSmsText = smsText;
	}
	
}// class SmsSendListener
