package org.dalribex.Service;

import android.content.Context;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * The SMS route to the bank: the request goes as a text message to the bank's number, the setting
 * "org.dalribex.smsNumber" (a system property, default 3000). The reply comes back as data SMS
 * (BinarySmsReceiver) and is handed to the screen that waits for it.
 */
public class SmsSender {

    public static final String NUMBER_PROPERTY = "org.dalribex.smsNumber";
    static final String DEFAULT_NUMBER = "3000";

    /**
     * Sends text, split into parts when it does not fit in one message. The request id travels
     * inside text itself. waitingScreen is the screen whose static response field gets the reply,
     * unless BinarySmsReceiver.smsType names another one.
     */
    public static void sendTextSMS(String requestId, String text, Context context, Class<?> waitingScreen) {
        BinarySmsReceiver.waitFor(waitingScreen);
        String number = System.getProperty(NUMBER_PROPERTY, DEFAULT_NUMBER);
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(text);
        if (parts.size() > 1)
            smsManager.sendMultipartTextMessage(number, null, parts, null, null);
        else
            smsManager.sendTextMessage(number, null, text, null, null);
    }
}
