package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Sends a CHANGE command with a new password to the selected device and saves that password
 * locally.
 */
class ChangePasswordListener implements DialogInterface.OnClickListener{
	//variables 
		final Activity_4 activity;
		private final Spinner deviceSpinner;
		private final String[]devicesName, phoneNumber, devicePassword,slotNumber;
		private final EditText inputPass;
		
	//method
		public void onClick(DialogInterface dialog, int which) {
			
			
			//set PHONE NUMBER
			int selectedDevice = deviceSpinner.getSelectedItemPosition();// 0 ,1 ,2 ,...
			
			//get password
		    String newPass = inputPass.getText().toString();
			
			//set DEVICE NUMBER & PASSWORD
			activity.targetPhoneNumber= phoneNumber[selectedDevice];
			activity.targetDevicePassword= devicePassword[selectedDevice];
			
		    //send SMS
			if(activity.targetDevicePassword.equals("") || newPass.equals("")){
			// An empty device password and an empty new password both show these same two messages.
			Toast.makeText(activity.getApplicationContext(), activity.passwordMissingText , Toast.LENGTH_LONG).show();
		    Toast.makeText(activity.getApplicationContext(), activity.smsFailedText , Toast.LENGTH_LONG).show();
			
			}else {//CH
				//send SMS
			  try {
			        SmsManager manager = SmsManager.getDefault();
				    manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDevicePassword + ":CHANGE:" + newPass, null, null);
				    
				    //SAVE NEW PASSWORD
					SharedPreferences.Editor sp = Activity_4.prefs.edit();
					// The key is "_sys_pass_" + the device's slot number + "_". It is written
					// only after sendTextMessage returns, so a throwing send leaves the saved
					// value unchanged.
					sp.putString("_sys_pass_" + slotNumber[selectedDevice] + "_", newPass);
					// commit() writes synchronously before the success toast is shown.
					sp.commit();   //commit the changes
										
				    Toast.makeText(activity.getApplicationContext(), activity.smsSentText, Toast.LENGTH_LONG).show();
			    } catch (Exception e) {
				    Toast.makeText(activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
				     e.printStackTrace();
			    }
			    
				
			    
			  //GO TO REQUEST SCREEN
			  activity.goToRequestScreen();
			  
			}//CH
			
			
		}//onClick()
				
		
      ///..... CONSTRUCTOR ......///

		//listener constructor
		ChangePasswordListener(Activity_4 act, Spinner d,
				               EditText inPass,
				               String[]dn, String[]ph,String[]pass,String[]slots){
			
			activity = act;
			deviceSpinner = d;
			inputPass = inPass;
			devicesName= dn;
			phoneNumber= ph;
			devicePassword= pass;
			slotNumber=slots;
		}
// class ChangePasswordListener
}
