/*
 * Background worker that sends the charge request as a text SMS and waits for a reply to appear in
 * the static ChargeAmount.response. The body is the JSON from getJsonStr, prefixed with "68" for
 * account charges or "69" otherwise. While waiting, the thread polls once a second and posts
 * SmsCountdown to the UI thread. A received reply is dispatched on its status: "00" is decrypted
 * and parsed, and every other handled status posts its own notice Runnable. The thread writes
 * traceNumber, errorCode, card or otherAccount, Inproc and isTouched on the activity, and the
 * posted Runnables read some of these.
 */
package org.dalribex.Controller.Charge;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Bill.ManualBill;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;

class ChargeAmount$11 extends Thread {
    final ChargeAmount chargeAmount;
    /**
     * Partial wake lock that is acquired inside the wait loop and released in finally.
     */
    PowerManager.WakeLock wl;
    PowerManager pm;

    ChargeAmount$11(ChargeAmount chargeAmount) {
        super();
        this.chargeAmount = chargeAmount;
        pm = (PowerManager) chargeAmount.getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"ExampleMBAwake");
    }

    public void run() {
        try {
            // When CheckSimCard returns false, the run ends here, but the finally block still
            // clears isTouched and hides the dialog.
            if (!chargeAmount.CheckSimCard())
                return;

            String jsonStr = chargeAmount.getJsonStr();
            String smsBody = "";
            // The static smsType is set before the SMS goes out, so it is already in place before
            // any reply can arrive.
            BinarySmsReceiver.smsType = ActionType.ChargeAmount;
            if(ChargeAmount.ac.equals("account"))
                smsBody = "68" + jsonStr;
            else
                smsBody = "69" + jsonStr;

            SmsSender.sendTextSMS(chargeAmount.myReq.getRequestId(),smsBody,chargeAmount.getApplicationContext(),ManualBill.class);

            // only a response that arrives while waiting is handled
            boolean received = false;
            // The loop ends on a response, at the timeout, when smsTimeOut is below zero, or once
            // Inproc is set elsewhere. It sleeps first, so even an immediate reply is seen only
            // after one second.
            while ((ChargeAmount.response == null) && (chargeAmount.smsTimeOut >= 0) && ! chargeAmount.Inproc) {
                Thread.sleep(1000);

                // The held check runs every second, so the lock is first taken after the first
                // sleep and is then kept for the rest of the wait.
                if (!wl.isHeld())
                    wl.acquire();

                // This class never changes smsTimeOut, so the wait ends on time only once
                // smsTimeOut is lowered to 0 or below.
                chargeAmount.runOnUiThread(new SmsCountdown(chargeAmount));
                if (ChargeAmount.response != null) {
                    // Inproc is set to true on receipt. It is the same flag the loop condition
                    // tests.
                    chargeAmount.Inproc = true;
                    received = true;
                    break;
                }

                // For example, with smsTimeOut at 0 after a sleep, TransTimeOutNotice is posted
                // and the loop breaks with received still false, so no status is handled.
                if (chargeAmount.smsTimeOut == 0) {
                    chargeAmount.runOnUiThread(new TransTimeOutNotice(chargeAmount));
                    break;
                }
            }

            if (received)
                try {
                    // For status "00", the body is AES-decrypted with the bytes of the stored key.
                    // The resulting JSON is read as OtherAccount for account charges or as Card
                    // otherwise.
                    if (ChargeAmount.response.getStatus().equals("00")) {
                        String password = AESFunction.decrypt(ChargeAmount.response.getBody()
                                , KeyManager.getKey(chargeAmount.getApplicationContext()).getBytes());

                        ObjectMapper objectMapper = new ObjectMapper();
                        if(ChargeAmount.ac.equals("account")) {
                            chargeAmount.otherAccount = objectMapper.readValue(password, OtherAccount.class);
                            // If getTraceNumber returns null, toString throws here, and the inner
                            // catch shows TransExpiredNotice.
                            chargeAmount.traceNumber = chargeAmount.otherAccount.getTraceNumber().toString();
                            chargeAmount.errorCode = chargeAmount.otherAccount.getErrorCode();
                        }
                        else {
                            chargeAmount.card = objectMapper.readValue(password, Card.class);
                            chargeAmount.traceNumber = chargeAmount.card.getTraceNumber().toString();
                            chargeAmount.errorCode = chargeAmount.card.getErrorCode();
                        }


                        // Only the SUCCESSFUL code leads on to ChargeConfirm through
                        // ChargeAmount$11$2; any other code is reported by ChargeAmount$11$3.
                        if (chargeAmount.errorCode.equals(ErrorCode.SUCCESSFUL.getCode())) {
                            chargeAmount.runOnUiThread(new ChargeAmount$11$2(this));
                        }
                        else
                            chargeAmount.runOnUiThread(new ChargeAmount$11$3(this));
                    }
                    else if (ChargeAmount.response.getStatus().equals("03")) {
                        chargeAmount.runOnUiThread(new ChargeAmount$11$4(this));
                    }
                    else if (ChargeAmount.response.getStatus().equals("01")) {
                        chargeAmount.runOnUiThread(new ChargeAmount$11$5(this));
                    }
                    else if (ChargeAmount.response.getStatus().equals("02")) {
                        chargeAmount.runOnUiThread(new ChargeAmount$11$6(this));
                    }
                    else if (ChargeAmount.response.getStatus().equals("05")) {
                        chargeAmount.runOnUiThread(new ChargeAmount$11$7(this));
                    }
                    else if (!(ChargeAmount.response.getStatus().equals("06"))
                            &&
                            !(ChargeAmount.response.getStatus().equals("04"))

                            )
                    {
                        // This branch is reached only for statuses outside "00" to "06". Statuses
                        // "07", "08", "11" and "09" post their notices, and anything else throws.
                        // For example, status "10" throws "Unexpected Response !!!", and the catch
                        // shows TransExpiredNotice.
                        if (ChargeAmount.response.getStatus().equals("07"))
                            chargeAmount.runOnUiThread(new ChargeAmount$11$9(this));
                        else if (ChargeAmount.response.getStatus().equals("08"))
                            chargeAmount.runOnUiThread(new ServiceStoppedNotice(chargeAmount));
                        else if (ChargeAmount.response.getStatus().equals("11"))
                            chargeAmount.runOnUiThread(new TimeOutNotice(chargeAmount));
                        else if (!(ChargeAmount.response.getStatus().equals("09")))
                            throw new Exception("Unexpected Response !!!");
                        else
                            chargeAmount.runOnUiThread(new UnknownErrorNotice(chargeAmount));
                    }
                    else {
                        // Statuses "04" and "06" both end here.
                        chargeAmount.runOnUiThread(new ChargeAmount$11$8(this));
                    }
                }
                catch (Exception ex) {
                    // Any failure while decrypting, parsing or dispatching the reply is shown as
                    // an expired transaction and never reaches the outer catch.
                    chargeAmount.runOnUiThread(new TransExpiredNotice(chargeAmount));
                }

            // This check runs after the wait whether or not a reply arrived.
            if (chargeAmount.smsTimeOut <= -200)
                chargeAmount.runOnUiThread(new SmsErrorNotice(chargeAmount));

        }
        catch (Exception e) {
            // Failures outside the inner try land here. Examples are a throw from CheckSimCard,
            // getJsonStr or sendTextSMS, or an interrupted sleep.
            chargeAmount.runOnUiThread(new ChargeAmount$11$16(this));

        }
        finally
        {
            // The finally block runs on every exit, including the early return. So isTouched is
            // always cleared, and the wake lock is released whenever it is held.
            chargeAmount.isTouched = false;

            if(chargeAmount.customWaitingDialog.isShowing())
                chargeAmount.customWaitingDialog.dismiss();

            if(wl.isHeld())
                wl.release();
        }
    }
}
