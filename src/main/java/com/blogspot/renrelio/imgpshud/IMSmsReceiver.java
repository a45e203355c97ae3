/*
 * Handles two broadcasts: an app-defined speaker action that turns on the speakerphone, and
 * incoming SMS. Each SMS is formatted into the shared IMMain.messageLog and announced to
 * IMApp.hud, but only while the 'running' and 'sms_enable' preferences are both true.
 */
package com.blogspot.renrelio.imgpshud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;

public class IMSmsReceiver extends BroadcastReceiver {
	private void enableSpeakerphone(Context context)
	{
		AudioManager manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		manager.setSpeakerphoneOn(true);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.blogspot.renrelio.imgpshud.SPEAKER_ON"))
		{
			enableSpeakerphone(context);
		}else{
			if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
			{
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
				if(pref.getBoolean("running", false) && pref.getBoolean("sms_enable", false))
				{
					Bundle bundle = intent.getExtras();
					// The log is replaced on each broadcast, so it holds only this broadcast's
					// messages. Each PDU adds ' [sender] : body', for example ' [5551234] : Hi'. A
					// null sender leaves the brackets empty.
					IMMain.messageLog = new StringBuilder();
		    		if (bundle != null)
		    		{
		    			Object[] pdus = (Object[])bundle.get("pdus");
		    			SmsMessage[] messages = new SmsMessage[pdus.length];
		    			for (int i=0; i<messages.length; i++)
		    			{
		    				messages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
		    				IMMain.messageLog.append(" [");
		    				String str = messages[i].getOriginatingAddress();
		    				if(str != null)
		    				{
		    					IMMain.messageLog.append(str);
		    				}
		    				IMMain.messageLog.append("] : ");
		    				str = messages[i].getMessageBody().toString();
		    				IMMain.messageLog.append(str);
		    			}
		    			// The HUD is notified once, after all parts are appended, and only if it
		    			// exists.
		    			if(IMApp.hud != null)
		    			{
		    				IMApp.hud.onSmsReceived();
		    			}
		    		}
				} 
			}
		}

	}

}
