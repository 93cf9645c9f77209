/*
 * Sends SMS-DELIVER PDUs built in the test to the app in an SMS_RECEIVED broadcast and checks
 * which screen the manifest-registered receiver opens and with what extras, then presses
 * Activity_8's save and back buttons. deliverPdu encodes one part, and receive wraps one or more
 * parts in a broadcast and returns the activity that was started, or null if none was. Before each
 * test a device is stored in slot 2 and the default notification sound is given media info.
 */
package com.telratia.anti_theft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Service_getsms, registered by the manifest, and the message screen it opens (Activity_8). */
@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeDeviceAndNotificationSound() {
        Screens.storeDevice(2, "Home", "09121234567", "1234", "1");
        // The host has no default notification sound: give its Uri one, as a phone has.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // MediaInfo(500, 0) gives the sound a 500 ms length and no preparation delay, so the
        // shadow player knows this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * The bytes of an SMS-DELIVER PDU from an international number, with its text in UCS-2; with
     * {@code parts} over 1, it is part {@code part} of a concatenated message.
     */
    private static byte[] deliverPdu(String internationalDigits, String text, int part, int parts) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(parts > 1 ? 0x44 : 0x04); // SMS-DELIVER, no more messages to send; 0x40: a header naming the part
        // The address length counts digits, not bytes, so twelve digits give 12 even though they
        // fill six bytes.
        pdu.write(internationalDigits.length());
        pdu.write(0x91); // international number
        // An odd digit count is padded with F so that the digits fill whole bytes.
        String digits = internationalDigits.length() % 2 == 0 ? internationalDigits : internationalDigits + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with its digits swapped, so for 989121234567 the first pair,
            // 98, becomes the byte 0x89.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x08); // UCS-2 text
        pdu.writeBytes(new byte[] {0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00}); // 26/12/16 12:34:00
        // The header starts with its own length, 5, then the concatenation element: id 0, length
        // 3, a reference that all parts share, the part count, and this part's number counted from
        // 1.
        byte[] header = parts > 1 ? new byte[] {0x05, 0x00, 0x03, 0x2a, (byte) parts, (byte) part} : new byte[0];
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // With UCS-2 text the data length counts the bytes of header and text, so ALARM ON gives
        // 16; write keeps only the low eight bits, so the total must stay below 256.
        pdu.write(header.length + body.length);
        pdu.writeBytes(header);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }

    private Intent receive(String internationalDigits, String... texts) {
        Object[] pdus = new Object[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // Parts are numbered from 1 in the order given, and a single text gets no header.
            pdus[i] = deliverPdu(internationalDigits, texts[i], i + 1, texts.length);
        }
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", pdus);
        // The format extra names the PDU encoding that goes with the pdus array.
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        Screens.idle();
        // This is null when the receiver starts no activity, which the unknown-number test depends
        // on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void replyFromAStoredDeviceOpensTheMessageScreen() {
        Intent shown = receive("989121234567", "ALARM ON");
        assertEquals(Activity_8.class.getName(), shown.getComponent().getClassName());
        // The sender comes back with a leading + because the address type is international, and
        // ITEM names slot 2 even though the device was stored in local form.
        assertEquals("+989121234567", shown.getStringExtra("SENDER"));
        assertEquals("ALARM ON", shown.getStringExtra("MESSAGE"));
        assertEquals("2", shown.getStringExtra("ITEM"));

        Activity_8 message = Robolectric.buildActivity(Activity_8.class, shown).setup().get();
        assertEquals("Home", ((TextView) message.findViewById(R.id.act_sms_tvsender)).getText().toString());
        assertEquals("ALARM ON", ((TextView) message.findViewById(R.id.act_sms_tvtext)).getText().toString());
    }

    @Test
    public void aReplyInSeveralPartsIsShownWhole() {
        Intent shown = receive("989121234567", "TEL1:09121111111 ", "TEL2:09122222222");
        // Parts are joined in order with nothing added, so the trailing space of the first part is
        // the only separator.
        assertEquals("TEL1:09121111111 TEL2:09122222222", shown.getStringExtra("MESSAGE"));
    }

    @Test
    public void smsFromAnUnknownNumberOpensNothing() {
        assertNull(receive("989350000000", "hello"));
    }

    @Test
    public void saveStoresTheMessageInTheInboxAndBackCloses() {
        Intent shown = receive("989121234567", "STATUS OK");
        Activity_8 message = Robolectric.buildActivity(Activity_8.class, shown).setup().get();
        message.findViewById(R.id.act_sms_save).performClick();
        ShadowContentResolver.InsertStatement insert =
                shadowOf(message.getContentResolver()).getInsertStatements().get(0);
        // Saving writes one row to the SMS inbox, with the text as body and the sender in
        // international form as address.
        assertEquals(Uri.parse("content://sms/inbox"), insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals("STATUS OK", values.getAsString("body"));
        assertEquals("+989121234567", values.getAsString("address"));
        assertEquals("پیام ذخیره شد.", ShadowToast.getTextOfLatestToast());
        assertTrue(message.isFinishing());

        // A second screen built from the same intent checks that back also closes it.
        Activity_8 again = Robolectric.buildActivity(Activity_8.class, shown).setup().get();
        again.findViewById(R.id.act_sms_btnback).performClick();
        assertTrue(again.isFinishing());
    }
}
