// Stand-in for the phone's radio: hands an incoming SMS to the apps as the network would, as a
// GSM SMS-DELIVER PDU (3GPP TS 23.040) in an android.provider.Telephony.SMS_RECEIVED broadcast.
// The text goes as UCS-2; longer texts go as concatenated parts of 67 characters.
package radio;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class SmsDelivery {
    private static final int PART_CHARS = 70;
    private static final int CONCAT_PART_CHARS = 67;
    private static int reference;

    /**
     * Broadcasts the SMS from sender (digits, optionally with a leading '+') with the given text.
     */
    public static void deliver(Context context, String sender, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", pdus(sender, text));
        intent.putExtra("format", "3gpp");
        context.sendBroadcast(intent);
    }

    /**
     * One PDU, or one per part when the text is longer than 70 characters.
     */
    private static Object[] pdus(String sender, String text) {
        if (text.length() <= PART_CHARS) {
            return new Object[]{pdu(sender, text, null)};
        }
        int parts = (text.length() + CONCAT_PART_CHARS - 1) / CONCAT_PART_CHARS;
        int ref = ++reference & 0xFF;
        Object[] pdus = new Object[parts];
        for (int i = 0; i < parts; i++) {
            String part = text.substring(i * CONCAT_PART_CHARS,
                    Math.min(text.length(), (i + 1) * CONCAT_PART_CHARS));
            // Information element: concatenated short message, 8-bit reference, parts, this part.
            pdus[i] = pdu(sender, part, new byte[]{0x00, 0x03, (byte) ref, (byte) parts, (byte) (i + 1)});
        }
        return pdus;
    }

    private static byte[] pdu(String sender, String text, byte[] header) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre address
        out.write(header == null ? 0x04 : 0x44); // SMS-DELIVER, no more messages, UDHI if a header
        String digits = sender.startsWith("+") ? sender.substring(1) : sender;
        out.write(digits.length());
        out.write(sender.startsWith("+") ? 0x91 : 0x81); // international or unknown number
        writeSemiOctets(out, digits);
        out.write(0x00); // protocol identifier
        out.write(0x08); // data coding: UCS-2
        Calendar now = Calendar.getInstance();
        writeSemiOctets(out, String.format("%02d%02d%02d%02d%02d%02d00", now.get(Calendar.YEAR) % 100,
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        int headerLength = header == null ? 0 : header.length + 1;
        out.write(headerLength + body.length);
        if (header != null) {
            out.write(header.length);
            out.write(header, 0, header.length);
        }
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /**
     * Digits two to a byte, low nibble first, padded with F.
     */
    private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write((high << 4) | low);
        }
    }
}
