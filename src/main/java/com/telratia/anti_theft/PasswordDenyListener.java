/*
 * Dialog button handler that logs a refusal and cancels the dialog, leaving the saved device
 * password unchanged.
 */
package com.telratia.anti_theft;

import android.content.DialogInterface;
import android.util.Log;

  class PasswordDenyListener implements DialogInterface.OnClickListener
  {
		final Activity_4 activity;
		
		PasswordDenyListener(Activity_4 activity) {
			this.activity = activity;
		}
  		public void onClick(DialogInterface dialog, int which) {
  			Log.d("TAG","NOT ALLOWED"); 
  			// No SMS goes out and the screen stays put, unlike ChangePasswordListener's path.
  			dialog.cancel();
  		}
  }/*END PasswordDenyListener*/
