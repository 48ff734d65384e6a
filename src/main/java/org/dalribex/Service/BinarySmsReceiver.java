package org.dalribex.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionType;

/**
 * Receives the bank's SMS replies (android.intent.action.DATA_SMS_RECEIVED, "pdus" and "format"
 * extras) and hands each to the screen waiting for it.
 * <p>
 * A reply is the same text the GPRS route returns (the JSON of a Response, or of a ResponseKey for
 * ChangeKey), UTF-8 encoded and cut into data SMS parts. The user data of each part is:
 * byte 0 the reply's reference number (0-255, the same in all its parts), byte 1 the number of
 * parts, byte 2 this part's index (1 to count), then the part's bytes. When all parts of a
 * reference are in, their bytes are joined in index order and parsed.
 * <p>
 * The reply goes to the public static field "response" of the waiting screen, parsed as that
 * field's type. The waiting screen is the class SmsSender.sendTextSMS was given, unless smsType,
 * set by the screen just before it sends, names another one; each send uses smsType up and resets
 * it to None. While parts come in, the screen's static smsString shows how many arrived.
 * Only messages from the bank's number (the one SmsSender sends to) are taken.
 */
public class BinarySmsReceiver extends BroadcastReceiver {

    public static ActionType smsType = ActionType.None;

    private static final Map<ActionType, String> SCREENS = new EnumMap<>(ActionType.class);
    static {
        SCREENS.put(ActionType.AddOtherCard, "Others.AddOtherCards");
        SCREENS.put(ActionType.AddOtherAccounts, "Others.AddOtherAccounts");
        SCREENS.put(ActionType.AddOtherBankAccounts, "Others.AddOtherBankAccounts");
        SCREENS.put(ActionType.AddOtherBankCards, "Others.AddOtherBankCards");
        SCREENS.put(ActionType.UpdateOtherBankCards, "Others.EditOtherBankCard");
        SCREENS.put(ActionType.RemoveOtherBankCards, "Others.OtherBankCardsActivity");
        SCREENS.put(ActionType.ChangePass, "Setting.ChangePass");
        SCREENS.put(ActionType.ChangeNickName, "Setting.ChangeCID");
        SCREENS.put(ActionType.FirstLogin, "Common.FirstLogin");
        SCREENS.put(ActionType.AccToAccTransfer, "Transfer.AccToAccTransfer");
        SCREENS.put(ActionType.SatnaTransfer, "Transfer.SatnaTransfer");
        SCREENS.put(ActionType.PayaTransfer, "Transfer.PayaTransfer");
        SCREENS.put(ActionType.AccToCardTransfer, "Transfer.AccToCardTransfer");
        SCREENS.put(ActionType.CardToCardTransfer, "Transfer.CardToCardTransfer");
        SCREENS.put(ActionType.CardToShetabCardTransfer, "Transfer.CardToShetabCardTransfer");
        SCREENS.put(ActionType.ManualBill, "Bill.ManualBill");
        SCREENS.put(ActionType.BillPayType, "Bill.BillPayType");
        SCREENS.put(ActionType.ChargeAmount, "Charge.ChargeAmount");
    }

    private static Class<?> waitingScreen;
    private static final Map<Integer, byte[][]> parts = new HashMap<>();

    static synchronized void waitFor(Class<?> screen) {
        waitingScreen = screen;
        String name = SCREENS.get(smsType);
        if (name != null) {
            try {
                waitingScreen = Class.forName("org.dalribex.Controller." + name);
            } catch (ClassNotFoundException e) {
            }
        }
        smsType = ActionType.None;
        parts.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.get("pdus") == null)
            return;
        String format = extras.getString("format", "3gpp");
        String bank = System.getProperty(SmsSender.NUMBER_PROPERTY, SmsSender.DEFAULT_NUMBER);
        for (Object pdu : (Object[]) extras.get("pdus")) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message != null && bank.equals(message.getOriginatingAddress())
                    && message.getUserData() != null && message.getUserData().length >= 3)
                receivePart(message.getUserData());
        }
    }

    private static synchronized void receivePart(byte[] data) {
        int reference = data[0] & 0xff, count = data[1] & 0xff, index = data[2] & 0xff;
        if (index < 1 || index > count)
            return;
        byte[][] reply = parts.get(reference);
        if (reply == null || reply.length != count) {
            reply = new byte[count][];
            parts.put(reference, reply);
        }
        reply[index - 1] = Arrays.copyOfRange(data, 3, data.length);

        int received = 0;
        for (byte[] part : reply)
            if (part != null)
                received++;
        if (received < count) {
            setStatic("smsString", "دریافت بخش " + received + " از " + count);
            return;
        }
        parts.remove(reference);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (byte[] part : reply)
            joined.write(part, 0, part.length);
        try {
            Field field = waitingScreen.getField("response");
            setStatic("response", new ObjectMapper().readValue(new String(joined.toByteArray(), StandardCharsets.UTF_8), field.getType()));
        } catch (Exception e) {
            // a reply that cannot be read is dropped, and the screen's wait runs out
        }
    }

    private static void setStatic(String name, Object value) {
        try {
            waitingScreen.getField(name).set(null, value);
        } catch (Exception e) {
        }
    }
}
