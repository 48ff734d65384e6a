package bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.robolectric.shadows.ShadowSmsManager;

/**
 * Stand-in for the phone network between the app and the bank's SMS centre. It takes the text
 * messages the app sent (as Robolectric's SmsManager shadow recorded them), hands each text to the
 * bank stand-in by its two leading digits, and delivers the bank's reply to the app as the
 * data-SMS broadcast (android.intent.action.DATA_SMS_RECEIVED) a phone would: 3GPP SMS-DELIVER
 * PDUs with 8-bit user data, each part headed by reference, count and index, as
 * BinarySmsReceiver reads them.
 */
public class SmsGateway {
    /** The bank's number, and the port the app's receiver listens on. */
    static final String BANK_NUMBER = "3000";
    private static final int PART = 137;

    private final Bank bank;
    private int reference;
    /** Texts the bank has answered. */
    public int delivered;
    /** The two leading digits of each text answered, in order. */
    public final java.util.List<String> codes = new java.util.ArrayList<>();

    public SmsGateway(Bank bank) {
        this.bank = bank;
    }

    /** Delivers the answer to each message the app has sent since the last call. */
    public void pump(Context context) {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        String text = null;
        if (sms.getLastSentMultipartTextMessageParams() != null) {
            text = String.join("", sms.getLastSentMultipartTextMessageParams().getParts());
            sms.clearLastSentMultipartTextMessageParams();
        } else if (sms.getLastSentTextMessageParams() != null) {
            text = sms.getLastSentTextMessageParams().getText();
            sms.clearLastSentTextMessageParams();
        }
        if (text == null || text.length() < 2) return;
        codes.add(text.substring(0, 2));
        byte[] reply = bank.handle(text.substring(0, 2), text.substring(2), true).getBytes(StandardCharsets.UTF_8);
        int count = (reply.length + PART - 1) / PART;
        reference = (reference + 1) & 0xff;
        Object[] pdus = new Object[count];
        for (int i = 0; i < count; i++) {
            byte[] part = Arrays.copyOfRange(reply, i * PART, Math.min(reply.length, (i + 1) * PART));
            pdus[i] = pdu(new byte[] {(byte) reference, (byte) count, (byte) (i + 1)}, part);
        }
        broadcast(context, pdus);
        delivered++;
    }

    /** Delivers the PDUs as the system does: to each receiver whose filter takes the broadcast. */
    public static void broadcast(Context context, Object[] pdus) {
        Intent intent = new Intent("android.intent.action.DATA_SMS_RECEIVED", Uri.parse("sms://localhost:8888"));
        intent.putExtra("pdus", pdus);
        intent.putExtra("format", "3gpp");
        // as the system does: to each receiver whose filter takes it
        for (BroadcastReceiver receiver : shadowOf((Application) context.getApplicationContext()).getReceiversForIntent(intent))
            receiver.onReceive(context, intent);
    }

    /** One SMS-DELIVER PDU from the bank's number with 8-bit user data. */
    public static byte[] pdu(byte[] header, byte[] data) {
        return pdu(BANK_NUMBER, header, data);
    }

    /** One SMS-DELIVER PDU from the given number with 8-bit user data. */
    public static byte[] pdu(String from, byte[] header, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre address
        out.write(0x04); // SMS-DELIVER, no more messages
        out.write(from.length());
        out.write(0x81); // unknown numbering plan
        for (int i = 0; i < from.length(); i += 2) {
            int low = from.charAt(i) - '0';
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xf;
            out.write(high << 4 | low);
        }
        out.write(0x00); // protocol identifier
        out.write(0x04); // 8-bit data
        out.write(new byte[] {0x62, 0x21, 0x41, 0x21, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        out.write(header.length + data.length);
        out.write(header, 0, header.length);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }
}
