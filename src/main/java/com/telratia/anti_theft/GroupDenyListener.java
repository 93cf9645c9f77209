/*
 * Dialog button handler that only logs a refusal and cancels the dialog, so no group command is
 * sent.
 */
package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class GroupDenyListener implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		GroupDenyListener(Activity_4 activity) {
			this.activity = activity;
		}
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			// Unlike GroupListener, this leaves the activity's target number and password fields
  			// untouched.
  			dialog.cancel();
  		}
  }/*END GroupDenyListener*/
