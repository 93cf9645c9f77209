package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Sends a phone group command (group, memory cell, phone number) to the selected device, then a
 * TELLIST? query as a second message.
 */
class GroupListener implements DialogInterface.OnClickListener{
//variables
		final Activity_4 activity;
		private final Spinner deviceSpinner;
		private final String[]devicesName, phoneNumber, devicePassword;
		private final RadioButton group1Radio, group2Radio;
		private final EditText inputMemoryCell, inputContactNumber;
		
//method
		public void onClick(DialogInterface dialog, int which) {
		    
			int selectedDevice = deviceSpinner.getSelectedItemPosition();// 0 ,1 ,2 
			
		  //get group
			String group = "";
			// If neither radio is checked, the group is empty, giving "G:N<cell>:<number>".
			if (group1Radio.isChecked()) group = "1";
            else if (group2Radio.isChecked())group = "2";
			
		  //get memory cell & number
		    String memoryCell = inputMemoryCell.getText().toString();
		    String contactNumber = inputContactNumber.getText().toString();
		    
		  //get device password & number
			activity.targetPhoneNumber = phoneNumber[selectedDevice];
			activity.targetDevicePassword = devicePassword[selectedDevice];
		    
	    //send SMS
		 if(memoryCell.equals("")){// no memory cell
				// The memory cell is checked before the device password, so with both empty only the
				// missing-memory-cell message is shown.
				Toast.makeText(activity.getApplicationContext(), activity.memoryMissingText , Toast.LENGTH_LONG).show();
		    	Toast.makeText(activity.getApplicationContext(), activity.smsFailedText , Toast.LENGTH_LONG).show();
		 }else if(activity.targetDevicePassword.equals("")) {//no device password
				Toast.makeText(activity.getApplicationContext(), activity.passwordMissingText , Toast.LENGTH_LONG).show();
		    	Toast.makeText(activity.getApplicationContext(), activity.smsFailedText , Toast.LENGTH_LONG).show();
		 }else{
			  //set command	& send message
				try {
					 // Example: group 1, memory cell 3, empty number gives "G1:N3:", sent as
					 // "#<devicePassword>:G1:N3:". The trailing colon stays even when the number is empty.
					 String cmd = "G"+group
							         + ":N" + memoryCell
							         + ":" + contactNumber;
					 Log.d("TAG","SMS > "+cmd);
					 
                     SmsManager manager = SmsManager.getDefault();
				     manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDevicePassword + ":" + cmd, null, null);
				     // Second message. If the first send throws, this one is skipped and the error
				     // toast shows instead.
				     manager.sendTextMessage(activity.targetPhoneNumber, null, "#" + activity.targetDevicePassword + ":TELLIST?",null,null);
				     Toast.makeText(activity.getApplicationContext(), activity.smsSentText , Toast.LENGTH_LONG).show();
				     
					 Log.d("TAG", activity.targetPhoneNumber+">>"
								+ "#"+activity.targetDevicePassword+":"+cmd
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
		GroupListener(Activity_4 act, Spinner d,
                        RadioButton gr1,RadioButton r2,
                        EditText cell,EditText number,
                        String[]dn,String[]ph,String[]pass
		               ){	
			activity = act;
			deviceSpinner = d;
			group1Radio = gr1;
			group2Radio = r2;
			inputMemoryCell = cell;
			inputContactNumber = number;
			devicesName = dn;
			phoneNumber = ph;
			devicePassword = pass;
		}//GroupListener();
		
}// class GroupListener
