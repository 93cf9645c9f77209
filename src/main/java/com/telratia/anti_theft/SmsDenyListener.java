/*
 * Dialog button handler that logs a refusal and cancels the dialog instead of sending the SMS1 or
 * SMS2 command.
 */
package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class SmsDenyListener implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		SmsDenyListener(Activity_4 activity) {
			this.activity = activity;
		}
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			// The activity's smsText field keeps its previous value here.
  			dialog.cancel();
  		}
  }/*END SmsDenyListener*/
