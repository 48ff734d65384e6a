/*
 * Background worker that sends one request by SMS and then polls the static AccAct.response once a
 * second; this class only reads that field and never writes it. Each outcome is shown by posting
 * an AccAct$7$N runnable with runOnUiThread, since Android lets only the UI thread touch views. A
 * partial wake lock keeps the CPU awake while waiting. The finally block clears isTouched and
 * releases the lock on every path.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.os.PowerManager;

import org.dalribex.Service.SmsSender;

class AccAct$7 extends Thread {
    final AccAct activity;
    PowerManager.WakeLock wl;
    PowerManager pm;

    AccAct$7(AccAct owner) {
        activity = owner;
        // The wake lock is only created here; it is first acquired inside the loop, so a run that
        // never enters the loop never holds it.
        pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }


    public void run() {
        try {
            // If CheckSimCard returns false, nothing is sent and control goes straight to finally.
            if (activity.CheckSimCard()) {
                // The message body is the literal "19" followed by the string from
                // getChargeJsonStr.
                String str = "19" + activity.getChargeJsonStr();
                SmsSender.sendTextSMS(activity.myReq.getRequestId(), str, activity.getApplicationContext(), AccAct.class);
                // The loop ends when a response arrives, the countdown runs out or is cancelled, or
                // Inproc is set; this method never changes smsTimeOut.
                while ((AccAct.response == null) && (activity.smsTimeOut >= 0) && !activity.Inproc) {
                    // Sleeping first means the first check comes one second after sending; the
                    // lock, once taken, stays held until finally.
                    sleep(1000);
                    if (!wl.isHeld())
                        wl.acquire();
                    // AccAct$7$1 is posted on every tick, whether or not a response has arrived.
                    activity.runOnUiThread(new AccAct$7$1(this));
                    if (AccAct.response == null) {
                        // This fires only when smsTimeOut is exactly 0; a negative value instead
                        // ends the loop through its condition, without the timeout message.
                        if (activity.smsTimeOut == 0) {
                            activity.runOnUiThread(new AccAct$7$13(this));
                            break;
                        }
                        continue;
                    }
                    // Setting Inproc before dispatching ends the loop after this pass, so a
                    // response is handled once even though it stays non-null.
                    activity.Inproc = true;
                    try {
                        // Statuses are compared as strings; each known code posts its own
                        // runnable, 04 and 06 share one, and any other code throws into the catch
                        // below.
                        if (AccAct.response.getStatus().equals("00")) {
                            activity.operators = activity.ConvertToSMSMode(AccAct.response.getBodyStr());
                            activity.runOnUiThread(new AccAct$7$2(this));
                        } else if (AccAct.response.getStatus().equals("03")) {
                            activity.runOnUiThread(new AccAct$7$3(this));
                        } else if (AccAct.response.getStatus().equals("01")) {
                            activity.runOnUiThread(new AccAct$7$4(this));
                        } else if (AccAct.response.getStatus().equals("02")) {
                            activity.runOnUiThread(new AccAct$7$5(this));
                        } else if (AccAct.response.getStatus().equals("05")) {
                            activity.runOnUiThread(new AccAct$7$6(this));
                        } else if (AccAct.response.getStatus().equals("06") || AccAct.response.getStatus().equals("04")) {
                            activity.runOnUiThread(new AccAct$7$7(this));
                        } else if (AccAct.response.getStatus().equals("07")) {
                            activity.runOnUiThread(new AccAct$7$8(this));
                        } else if (AccAct.response.getStatus().equals("08")) {
                            activity.runOnUiThread(new AccAct$7$9(this));
                        } else if (AccAct.response.getStatus().equals("11")) {
                            activity.runOnUiThread(new AccAct$7$10(this));
                        } else if (AccAct.response.getStatus().equals("09")) {
                            activity.runOnUiThread(new AccAct$7$11(this));
                        } else
                            throw new Exception("Unexpected Response !!!");

                    } catch (Exception e) {
                        // A null status or an exception from ConvertToSMSMode also lands here.
                        activity.runOnUiThread(new AccAct$7$12(this));
                    }

                }
                // This is read after the loop ends, whichever way it ended; at -200 or below the
                // SMS error runnable is posted.
                if (activity.smsTimeOut <= -200)
                    activity.runOnUiThread(new AccAct$7$14(this));
            }
        } catch (Exception ex) {
            activity.runOnUiThread(new AccAct$7$15(this));
        } finally {
            // This also runs in the no-SIM case, so isTouched is reset whatever the path.
            activity.isTouched = false;
            if (activity.customWaitingDialog.isShowing())
                activity.customWaitingDialog.dismiss();
            // The held check lets the release work whether or not the loop ever acquired the lock.
            if (wl.isHeld())
                wl.release();
        }

    }


}
