package com.telratia.anti_theft;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Test shadow: Robolectric's SmsManager keeps only the last text; this one keeps every text in order.
 * robolectric.properties installs it for every test, since SmsManager.getDefault() is one object for all.
 */
@Implements(SmsManager.class)
public class RecordingSmsManager extends ShadowSmsManager {
    static final List<String> sent = new ArrayList<>();

    @Implementation
    @Override
    protected void sendTextMessage(String destination, String scAddress, String text,
            PendingIntent sentIntent, PendingIntent deliveryIntent) {
        sent.add(destination + " " + text);
    }
}
