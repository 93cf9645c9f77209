package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class DenyListenerG implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		DenyListenerG(Activity_4 activity) {
			this.activity = activity;
		}
  		/**
  		 * Only logs and cancels the dialog; no request is sent.
  		 */
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			dialog.cancel();
  		}
  }/*END DenyListenerG*/
