/*
 * Dialog button handler that logs a refusal and cancels the dialog, so no SETTIME message is built
 * or sent.
 */
package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

//----------------------- NOT ALLOWED LISTENERS  -------------------	

  class TimeDenyListener implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		TimeDenyListener(Activity_4 activity) {
			this.activity = activity;
		}
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			// The date spinners are never read here, so their selections stay as chosen.
  			dialog.cancel();
  		}
  }/*END TimeDenyListener*/
