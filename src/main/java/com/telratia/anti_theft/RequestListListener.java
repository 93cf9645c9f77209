package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Sends a TELLIST? query to the selected device. GroupListener sends the same query after its
 * group command.
 */
class RequestListListener implements DialogInterface.OnClickListener{
	//variables
		final Activity_4 activity;
		private final Spinner deviceSpinner;
		private final String[]devicesName, phoneNumber, devicePassword;
		
		//listener consructor
		RequestListListener(Activity_4 act, Spinner d,String[]dn,String[]ph, String[]pass){
			activity = act;
			deviceSpinner = d;
			devicesName = dn;
			phoneNumber = ph;
			devicePassword = pass;
		}

	//method	
		public void onClick(DialogInterface dialog, int which) {
			
			
			/// ...... GET Selected DEVICE POSITION ..... ///
			int selectedDevice = deviceSpinner.getSelectedItemPosition();// 0 ,1 ,2 ,...
					
			activity.targetPhoneNumber = phoneNumber[selectedDevice];
			// Set on the activity before the password check, so these fields change even if no SMS goes
			// out.
			activity.targetDevicePassword = devicePassword[selectedDevice];
			
		    //send SMS
			if(!activity.targetDevicePassword.equals("")) {
			  	try {
				        SmsManager manager = SmsManager.getDefault();
				        manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDevicePassword + ":TELLIST?", null, null);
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
			
		}//onClick();
	
}// class RequestListListener
