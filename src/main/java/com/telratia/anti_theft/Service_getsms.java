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
	
    /** The authorized phone numbers of system slots 1-5, without their first digit. */
    public String[] numberTails = {"", "", "", "", ""};
    
    /**
     * Checks if at least one authorized (non-null) phone number is configured.
     *
     * @return 1 if at least one number is configured, 0 otherwise
     */
    private int numbersExist()
    {
    	boolean found = false;
    	for(int k=0; k<5; k++)
	    {
	    	if(numberTails[k] != null)
	        {
	    		found = true;
	    		break;
	        }
	    }
    	if(found)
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
			if(numberTails[i] != null && sentNumber.endsWith(numberTails[i]))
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
    	Bundle extras = intent.getExtras();
    	this.context = context.getApplicationContext();
	    prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	    for(int i=1; i<=5; i++)
	    {
	    	// Drop the first character of the stored number
	    	String strTail = prefs.getString("_sys_tell_" + i + "_", null);
	    	if(strTail == null || strTail.equals("NOTSET") || strTail.length() < 2)
	    	{
	    		numberTails[i-1] = null;
	    		continue;
	    	}
	    	strTail = strTail.substring(1);
	    	numberTails[i-1] = strTail;
	    }
	    
	    if(extras == null || numbersExist() == 0)
	    {
	    	//DO NOTHING
	    }
	    else
	    {
	    	Object[] pdus = (Object[]) extras.get("pdus");
	        SmsMessage[] messages = new SmsMessage[pdus.length];
	        for (int i = 0; i < messages.length; i++) {
	        	messages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
	        	if(i == messages.length - 1) // every part of the message is read
	        	{
	        		String sendersNumber = messages[i].getOriginatingAddress();
	        		int slot = checkNumber(sendersNumber);
	        		if(slot != -1)// phone number confirmed
	        		{
	        			String body = "";
	        			for (SmsMessage part : messages) // a long reply comes in several parts
	        				body += part.getMessageBody().toString();
	        			Intent msgActivity = new Intent(context, Activity_8.class);
	        			// Play the default notification tone
	        			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	        			Ringtone r = RingtoneManager.getRingtone(this.context.getApplicationContext(), notification);
	        			r.play(); // END SOUND PLAY
	        			msgActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        			msgActivity.putExtra("SENDER", sendersNumber);
	        			msgActivity.putExtra("MESSAGE", body);
	        			msgActivity.putExtra("ITEM", "" + slot);
	        			context.startActivity(msgActivity);	        			
	        		}
	        	}
	        }
	    }
	}
}
