/*
 * Dialog button handler that logs a refusal and closes the dialog, sending no charge or balance
 * SMS.
 */
package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class ChargeDenyListener implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		ChargeDenyListener(Activity_4 activity) {
			this.activity = activity;
		}
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			// cancel() closes the dialog and runs any cancel listener set on it.
  			dialog.cancel();
  		}
  }/*END ChargeDenyListener*/
