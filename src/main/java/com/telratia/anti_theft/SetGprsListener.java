package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Sends a GPRS setup command to the selected device, then a TELLIST? query as a second message.
 */
class SetGprsListener implements DialogInterface.OnClickListener{
//variables
		final Activity_4 activity;
		private final Spinner deviceSpinner;
		private final String[]devicesName, phoneNumber, deviceID;
		private final RadioButton radio1, radio2;
		private final EditText inputAPN, inputExtra;
		
//method
		public void onClick(DialogInterface dialog, int which) {
		    
			int selectedDevice = deviceSpinner.getSelectedItemPosition();// 0 ,1 ,2 
			
		  //get GPRS type
			String gprs = "";
			// If neither radio is checked, the type is empty, giving "G:N<apn>:<extra>".
			if (radio1.isChecked()) gprs = "1";
            else if (radio2.isChecked())gprs = "2";
			
		  //get APN & EXTRA
		    String setAPN = inputAPN.getText().toString();
		    String extra = inputExtra.getText().toString();
		    
		  //get device ID & number
			activity.targetPhoneNumber = phoneNumber[selectedDevice];
			activity.targetDeviceId = deviceID[selectedDevice];
		    
	    //send SMS
		 if(setAPN.equals("")){// no APN
				// The APN is checked before the device ID, so with both empty only the missing-APN
				// message is shown.
				Toast.makeText(activity.getApplicationContext(), activity.memoryMissingText , Toast.LENGTH_LONG).show();
		    	Toast.makeText(activity.getApplicationContext(), activity.smsFailedText , Toast.LENGTH_LONG).show();
		 }else if(activity.targetDeviceId.equals("")) {//no device ID
				Toast.makeText(activity.getApplicationContext(), activity.passwordMissingText , Toast.LENGTH_LONG).show();
		    	Toast.makeText(activity.getApplicationContext(), activity.smsFailedText , Toast.LENGTH_LONG).show();
		 }else{
			  //set command	& send message
				try {
					 // Example: type 1, APN "web", empty extra gives "G1:Nweb:", sent as
					 // "#<deviceId>:G1:Nweb:". The trailing colon stays even when extra is empty.
					 String cmd = "G"+gprs
							         + ":N" + setAPN
							         + ":" + extra;
					 Log.d("TAG","SMS > "+cmd);
					 
                     SmsManager manager = SmsManager.getDefault();
				     manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDeviceId + ":" + cmd, null, null);
				     // Second message. If the first send throws, this one is skipped and the error
				     // toast shows instead.
				     manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDeviceId + ":TELLIST?",null,null);
				     Toast.makeText(activity.getApplicationContext(), activity.smsSentText , Toast.LENGTH_LONG).show();
				     
					 Log.d("TAG", activity.targetPhoneNumber+">>"
								+ "#"+activity.targetDeviceId+":"+cmd
							   );
			  }catch (Exception e) {
				      Toast.makeText(activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
				      e.printStackTrace();
			  }
			  
			  //GO TO REQUEST SCREEN
			  activity.goToRequestScreen();
		   }			  
					
			
		}//onClick()
		
//-----------------------  LISTENER  -------------------	
		
		//CONSTRUCTOR
		SetGprsListener(Activity_4 act, Spinner d,
                        RadioButton gr1,RadioButton r2,
                        EditText api,EditText ex,
                        String[]dn,String[]ph,String[]id
		               ){	
			activity = act;
			deviceSpinner = d;
			radio1 = gr1;
			radio2 = r2;
			inputAPN = api;
			inputExtra = ex;
			devicesName = dn;
			phoneNumber = ph;
			deviceID = id;
		}//SetGprsListener();
		
}// class SetGprsListener
