/*
 * Runs a bill payment request off the UI thread and waits for its result. If the SIM check passes
 * and a network is available, it clears the shared static response, starts a child thread that is
 * stored in activity.gprsCall, and polls once a second until that response appears. Every poll
 * posts a UI update and keeps a partial wake lock held. The response status picks one of several
 * UI runnables, and a "00" body is parsed into activity.myBillPaymentTransaction, whose error code
 * then chooses between two more. Any exception posts a single error runnable, and the finally
 * block resets isTouched, closes the waiting dialog and frees the wake lock.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Service.BLL.NetworkManager;

class AccRepMenuAct$8 extends Thread {
    final AccRepMenuAct activity;
    final BillPaymentTransaction billPaymentTransaction;

    /**
     * Power service handle and the partial wake lock taken from it; wl is acquired inside the
     * polling loop and released in the finally block.
     */
    PowerManager pm;
    PowerManager.WakeLock wl;

    AccRepMenuAct$8(AccRepMenuAct activity, BillPaymentTransaction billPaymentTransaction) {
        this.activity = activity;
        this.billPaymentTransaction = billPaymentTransaction;
        // The wake lock needs the activity, so it is created once the activity is set
        pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may be off, so the one-second
        // polling continues during the wait.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    @Override
    public void run() {
        try {
            if (activity.CheckSimCard()) //##Check -> sim card
            {
                if (NetworkManager.isNetworkAvailable(activity.getApplicationContext())) {
                    // Cleared before the child thread starts, so a response left from an earlier
                    // request is not taken as this one's result.
                    AccRepMenuAct.response = null;
                    activity.Inproc = false;
                    activity.gprsTimeOut = 120;

                    // The child thread gets this object, and activity.gprsCall keeps a reference
                    // to it while the loop below waits on AccRepMenuAct.response.
                    AccRepMenuAct$8$1 t = new AccRepMenuAct$8$1(this);
                    activity.gprsCall = t;
                    t.start();

                    // This method never lowers gprsTimeOut. The loop ends when a response appears,
                    // when Inproc turns true, or after the timeout alert once gprsTimeOut is 0.
                    while (AccRepMenuAct.response == null && activity.gprsTimeOut >= 0 && !activity.Inproc) {

                        // Sleeping comes before each check, so the first look at the response
                        // happens at least one second after the child thread starts.
                        sleep(1000);
                        // The isHeld guard acquires the lock only once, on the first pass, and it
                        // stays held until the finally block.
                        if (!wl.isHeld()) wl.acquire();

                        activity.runOnUiThread(new AccRepMenuAct$8$2(this));

                        if (AccRepMenuAct.response != null) //##Get -> response
                        {
                            // Setting Inproc makes the loop condition false, so a response is
                            // handled exactly once and the loop then exits.
                            activity.Inproc = true;
                            if (AccRepMenuAct.response.getStatus().equals("00")) {
                                //Success
                                ObjectMapper mapper = new ObjectMapper();
                                activity.myBillPaymentTransaction = mapper.readValue(AccRepMenuAct.response.getBody(), BillPaymentTransaction.class);
                                Integer errorCodeStatus = activity.myBillPaymentTransaction.getErrorCode();
                                // The request counts as successful only when the status is "00"
                                // and the parsed errorCode also equals the SUCCESSFUL code; a null
                                // errorCode throws here and ends in the catch block.
                                if (errorCodeStatus.equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    activity.runOnUiThread(new AccRepMenuAct$8$3(this));
                                } else {
                                    activity.runOnUiThread(new AccRepMenuAct$8$4(this));
                                }
                            } else if (AccRepMenuAct.response.getStatus().equals("03")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$5(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("01")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$6(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("02")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$7(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("05")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$8(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("06") || AccRepMenuAct.response.getStatus().equals("04")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$9(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("07")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$10(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("08")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$11(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("11")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$12(this));
                            } else if (AccRepMenuAct.response.getStatus().equals("09")) {
                                activity.runOnUiThread(new AccRepMenuAct$8$13(this));
                            } else throw new Exception("Unexpected Response !!!");
                        } else if (activity.gprsTimeOut == 0) //##end of response period
                        {
                            // This branch runs only when no response has arrived and gprsTimeOut
                            // is exactly 0.
                            activity.runOnUiThread(new AccRepMenuAct$8$14(this));
                            break;
                        }
                    }
                } else {
                    activity.runOnUiThread(new AccRepMenuAct$8$15(this));
                }
            }
        } catch (Exception ex) {
            // This catches the "Unexpected Response" thrown for an unknown status, JSON mapping
            // failures and an interrupted sleep.
            activity.runOnUiThread(new AccRepMenuAct$8$16(this));
        } finally {
            activity.isTouched = false;
            if (activity.customWaitingDialog.isShowing())
                activity.customWaitingDialog.dismiss();
            // Paths that fail the SIM or network check never reach the loop and never take the
            // lock, so release is guarded by isHeld.
            if (wl.isHeld())
                wl.release();
        }
    } //##end Thread.run()
}
