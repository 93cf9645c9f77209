package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class DenyListenerD implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		DenyListenerD(Activity_4 activity) {
			this.activity = activity;
		}
  		/**
  		 * Cancels the dialog after logging; no message goes out.
  		 */
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			dialog.cancel();
  		}
  }/*END DenyListenerD*/
