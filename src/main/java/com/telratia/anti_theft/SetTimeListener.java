package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Dialog button handler that sends the selected device a SETTIME command built from the year,
 * month, day, hour and minute spinners.
 */
class SetTimeListener implements DialogInterface.OnClickListener{
	//variables
		final Activity_4 activity;
		private final Spinner deviceSpinner, yearSpinner, monthSpinner, daySpinner, 
        					  hourSpinner, minSpinner;
		private final String[]devicesName, phoneNumber, devicePassword;

    //method
		public void onClick(DialogInterface dialog, int which) {

			int selectedDevice = deviceSpinner.getSelectedItemPosition();// 0 ,1 ,2 ,...
			/// ...... GET YEAR ..... ///
			int mYear = Integer.parseInt( yearSpinner.getSelectedItem().toString() );
			String twoDigitYear = (mYear)+"";
			// Keeps everything after the first two characters, so a four-digit year keeps its last
			// two digits. A one-digit year would throw here, and a two-digit year would give an
			// empty string.
			twoDigitYear= twoDigitYear.substring(2);
			/// ...... GET MONTH ..... ///
			String twoDigitMonth = ""; 
			int mMonth = Integer.parseInt( monthSpinner.getSelectedItem().toString() );
			// Zero-padding keeps each field at two digits, e.g. month 3 becomes "03", so the text
			// matches the yy/MM/dd,hh:mm layout.
			if(mMonth < 10) twoDigitMonth += "0";
			twoDigitMonth+= mMonth;
			/// ...... GET DAY ..... ///
			String twoDigitDay = "";
			int mDay = Integer.parseInt( daySpinner.getSelectedItem().toString() );
			if(mDay < 10) twoDigitDay += "0";
			twoDigitDay+= mDay;
			/// ...... GET HOUR ..... ///
			String twoDigitHour = "";
			int mHour = Integer.parseInt( hourSpinner.getSelectedItem().toString() );
			if(mHour < 10) twoDigitHour += "0";
			twoDigitHour+= mHour;
			/// ...... GET MINUTE ..... ///
			String twoDigitMin = "";
			int mMin = Integer.parseInt( minSpinner.getSelectedItem().toString() );
			if(mMin < 10) twoDigitMin += "0";
			twoDigitMin+= mMin;
			
			//yy/MM/dd,hh:mm
			
	        //Get date 
			String date = twoDigitYear+"/"+twoDigitMonth+"/"+twoDigitDay+","+twoDigitHour+":"+twoDigitMin;
			// Example: month 3, day 9, 7:05 gives "yy/03/09,07:05".
			Log.d("TAG",date);
			
			//set phone number and password
			// The three arrays are indexed by spinner position, so they must stay parallel and in
			// the spinner's order.
			activity.targetPhoneNumber = phoneNumber[selectedDevice];
			activity.targetDevicePassword = devicePassword[selectedDevice];
			
		    //send SMS
			if(!activity.targetDevicePassword.equals("")) {
			  	try {
				      SmsManager manager = SmsManager.getDefault();
				      // Message is "#<devicePassword>:SETTIME:<date>". No sent or delivery intents are
				      // passed, so the toast only means the send call returned.
				      manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDevicePassword + ":SETTIME:" + date, null, null);
				      Toast.makeText(activity.getApplicationContext(), activity.smsSentText, Toast.LENGTH_LONG).show();
			    }catch (Exception e) {
				      Toast.makeText(activity.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			 	}
			    
			  //GO TO REQUEST SCREEN
			  activity.goToRequestScreen();
			    
			}else{//no device password
				// Nothing is sent and the screen does not change when the stored device password is
				// empty.
				Toast.makeText(activity.getApplicationContext(), activity.passwordMissingText, Toast.LENGTH_LONG).show();
		    	Toast.makeText(activity.getApplicationContext(), activity.smsFailedText, Toast.LENGTH_LONG).show();
			 }			  
			
		}// onClick
		
		// CONSTRUCTOR
		SetTimeListener( Activity_4 act, Spinner d, Spinner y, Spinner m, Spinner da, Spinner h, 
						Spinner min, String[] dn, String[] ph, String[] pass){
			
			activity = act;
			hourSpinner = h;
			yearSpinner = y;
			monthSpinner = m;
			daySpinner = da;
			minSpinner = min;
			
			deviceSpinner = d;
			devicesName = dn;
			phoneNumber = ph;
			devicePassword = pass;
		}// SetTimeListener()
}// class SetTimeListener
