package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Sends a CHARGE command whose body depends on the selected device's operator code and on which
 * radio button is checked.
 */
class ChargeListener implements DialogInterface.OnClickListener{
	//variables
		final Activity_4 activity;
		private final Spinner deviceSpinner;
		private final String[]devicesName, phoneNumber, devicePassword, operatorCode;
		private final RadioButton chargeRadio, balanceRadio;
		private final EditText inputChargeCode;
		
		//listener consructor
		ChargeListener(Activity_4 act, Spinner d, String[]oper, RadioButton pr, EditText cc, RadioButton cs,
				       String[] dn, String[]ph, String[]pass){
			
			activity = act;
			deviceSpinner = d;
			operatorCode = oper;
			chargeRadio= pr;
			balanceRadio = cs;
			inputChargeCode = cc;
			devicesName = dn;
			phoneNumber = ph;
			devicePassword = pass;
			
		}
		
    //method
		public void onClick(DialogInterface dialog, int which) {
				  
			/// -------------------- SET PHONE NUMBER -------------------///
			int selectedDevice = deviceSpinner.getSelectedItemPosition();// 0 ,1 ,2 ,...
			
			// operatorCode holds decimal strings. A non-numeric entry throws here, outside the try,
			// before any SMS is sent.
			int operator = Integer.parseInt( operatorCode[selectedDevice] );
			Log.d("TAG","Operation Code > "+operator);
			
			
			String chargeCodeSMS = "";
			
			if(chargeRadio.isChecked()){
				// Only codes 0 to 3 have templates, and any other code leaves the body empty.
				// Every "CODE" in the template is replaced by the typed text.
				switch(operator){
				case 0: 
					chargeCodeSMS = activity.chargeTemplate0.replace("CODE", inputChargeCode.getText().toString() );
					break;
				case 1:
					chargeCodeSMS = activity.chargeTemplate1.replace("CODE",inputChargeCode.getText().toString());	
				  break;
				case 2:
					chargeCodeSMS = activity.chargeTemplate2.replace("CODE",inputChargeCode.getText().toString());	
				  break;
				case 3:
					chargeCodeSMS = activity.chargeTemplate3.replace("CODE",inputChargeCode.getText().toString());	
				  break;
					
				}
				
			}else
			if(balanceRadio.isChecked()){
				// Balance mode sends the stored per-operator balance code as it is and ignores the text
				// field.
				switch(operator){
				case 0:chargeCodeSMS = activity.balanceCode0;break;
				case 1:chargeCodeSMS = activity.balanceCode1;break;
				case 2:chargeCodeSMS = activity.balanceCode2;break;
				case 3:chargeCodeSMS = activity.balanceCode3;break;
				default:chargeCodeSMS = "";break;
					
				}
				   
			}else chargeCodeSMS = "";
			
			
			/// -------------------- SET TARGET DEVICE -------------------///
			
			String cmd = "";
			
			// Uses the same spinner index as operatorCode, so all these arrays must share the spinner's
			// order.
			activity.targetPhoneNumber = phoneNumber[selectedDevice];
			activity.targetDevicePassword = devicePassword[selectedDevice];
			
		    //send SMS
			if(!activity.targetDevicePassword.equals("")) {
			  //set command	& send message
				try {
					 // If neither radio is checked, this still sends "#<devicePassword>:CHARGE:" with an
					 // empty body.
					 cmd = "#"+activity.targetDevicePassword+":CHARGE:"+chargeCodeSMS;
					 Log.d("TAG","Charge >"+cmd);
					 
				     SmsManager manager = SmsManager.getDefault();
				     manager.sendTextMessage(activity.targetPhoneNumber, null, cmd, null, null);
				     Toast.makeText(activity.getApplicationContext(), activity.smsSentText , Toast.LENGTH_LONG).show();
				     
			  }catch (Exception e) {
				      Toast.makeText(activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
				      e.printStackTrace();
			  }
			  
			  //GO TO REQUEST SCREEN
			  activity.goToRequestScreen();
			   
			}else{//no device password
				Toast.makeText(activity.getApplicationContext(), activity.passwordMissingText, Toast.LENGTH_LONG).show();
		    	Toast.makeText(activity.getApplicationContext(), activity.smsFailedText, Toast.LENGTH_LONG).show();
			 }			  
			
		}//onClick();
		
}// class ChargeListener
