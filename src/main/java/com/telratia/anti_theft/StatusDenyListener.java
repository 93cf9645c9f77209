/*
 * Dialog button handler that logs a refusal and cancels the dialog, so no STATUS? query is sent.
 */
package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class StatusDenyListener implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		StatusDenyListener(Activity_4 activity) {
			this.activity = activity;
		}
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			// The activity's target number and password are left as they were.
  			dialog.cancel();
  		}
  }/*END StatusDenyListener*/
