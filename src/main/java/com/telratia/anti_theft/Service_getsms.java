package com.telratia.anti_theft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;

/**
 * Broadcast receiver that listens for incoming SMS messages. When an SMS is
 * received from an authorized sender (one of the 5 configured system phone
 * numbers), it plays the default notification sound and launches
 * {@link Activity_8} to display the SMS content.
 */
public class Service_getsms extends BroadcastReceiver
{
	
    /** Application context. */
    public Context context;
	
    /** SharedPreferences for reading configured system phone numbers. */
    public SharedPreferences prefs;
	
    /** Array of authorized phone numbers (from system slots 1-5). */
    public String[] ops = {"", "", "", "", ""};
    
    /**
     * Checks if at least one authorized (non-null) phone number is configured.
     *
     * @return 1 if at least one number is configured, 0 otherwise
     */
    private int numbersExist()
    {
    	boolean ops_true = false;
    	for(int k=0; k<5; k++)
	    {
	    	if(ops[k] != null)
	        {
	    		ops_true = true;
	    		break;
	        }
	    }
    	if(ops_true)
    		return 1;
    	else
    		return 0;
    }
    
    /**
     * Checks if the given sender phone number matches any of the
     * configured system slot numbers.
     *
     * @param sentNumber the phone number of the SMS sender
     * @return the 1-based slot index (1-5) of the matching number,
     *         or -1 if no match found
     */
    private int checkNumber(String sentNumber)
    {
    	int j = -1;
    	if(sentNumber == null)
    		return j;
    	for(int i = 0; i < 5; i++)
		{
			if(ops[i] != null && sentNumber.endsWith(ops[i]))
			{
				j = i + 1;
				break;
			}		
		}
    	return j;
    }
    
	/** {@inheritDoc} */
    @Override
	public void onReceive(Context context, Intent intent)
	{
    	Bundle bnd = intent.getExtras();
    	this.context = context.getApplicationContext();
	    prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	    for(int i=1; i<=5; i++)
	    {
	    	// Drop the first character of the stored number
	    	String strTail = prefs.getString("_sys_tell_" + i + "_", null);
	    	if(strTail == null || strTail.equals("NOTSET") || strTail.length() < 2)
	    	{
	    		ops[i-1] = null;
	    		continue;
	    	}
	    	strTail = strTail.substring(1);
	    	ops[i-1] = strTail;
	    }
	    
	    if(bnd == null || numbersExist() == 0)
	    {
	    	//DO NOTHING
	    }
	    else
	    {
	    	Object[] objs = (Object[]) bnd.get("pdus");
	        SmsMessage[] smsArr = new SmsMessage[objs.length];
	        for (int i = 0; i < smsArr.length; i++) {
	        	smsArr[i] = SmsMessage.createFromPdu((byte[])objs[i]);
	        	if(i == smsArr.length - 1) // every part of the message is read
	        	{
	        		String sendersNumber = smsArr[i].getOriginatingAddress();
	        		int opNumber = checkNumber(sendersNumber);
	        		if(opNumber != -1)// phone number confirmed
	        		{
	        			String body = "";
	        			for (SmsMessage part : smsArr) // a long reply comes in several parts
	        				body += part.getMessageBody().toString();
	        			Intent msgActivity = new Intent(context, Activity_8.class);
	        			// Play the default notification tone
	        			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	        			Ringtone r = RingtoneManager.getRingtone(this.context.getApplicationContext(), notification);
	        			r.play(); // END SOUND PLAY
	        			msgActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        			msgActivity.putExtra("SENDER", sendersNumber);
	        			msgActivity.putExtra("MESSAGE", body);
	        			msgActivity.putExtra("ITEM", "" + opNumber);
	        			context.startActivity(msgActivity);	        			
	        		}
	        	}
	        }
	    }
	}
}
