/*
 * Dialog button handler that logs a refusal and cancels the dialog, sending no TELLIST? query to
 * the device.
 */
package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class TellListDenyListener implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		TellListDenyListener(Activity_4 activity) {
			this.activity = activity;
		}
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			// No request-screen change follows, unlike RequestListListener after a send.
  			dialog.cancel();
  		}
  }/*END TellListDenyListener*/
