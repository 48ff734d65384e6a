/*
 * Worker thread that sends one transfer request and waits for the answer. It checks the SIM card
 * and the network, starts the request thread, then polls the static SatnaTransfer.response once a
 * second until a response arrives, Inproc is set, or the timeout reaches zero. Each outcome goes
 * to the UI thread as its own Runnable, chosen by the response status and, for status "00", by the
 * error code parsed from the body into an OtherAccount. A partial wake lock keeps the CPU running
 * during the wait, and the finally block clears isTouched, hides the waiting dialog and releases
 * the lock.
 */
package org.dalribex.Controller.Transfer;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Service.BLL.NetworkManager;

class SatnaTransfer$12 extends Thread {

    /**
     * The activity whose response, Inproc, gprsTimeOut and dialog fields this thread and its
     * posted Runnables share.
     */
    final SatnaTransfer 	transfer;
    final String            txtAccount;
    final String            txtSpecial;
    PowerManager                    pm;
    /**
     * The wake lock is acquired inside the polling loop and released in finally, so it is held
     * only while a request is pending.
     */
    PowerManager.WakeLock           wl;

    SatnaTransfer$12(SatnaTransfer satnaTransfer, String txtAccount, String txtSpecial) {
        this.transfer = satnaTransfer;
        this.txtAccount = txtAccount;
        this.txtSpecial = txtSpecial;
        // the wake lock is taken from the activity, so it is created once the activity is set
        pm = (PowerManager) transfer.getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    @Override
    public void run() {
        try {
            // If CheckSimCard fails, nothing is posted to the UI and only the finally block runs.
            if (transfer.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(transfer.getApplicationContext())) {
                    // Both values are reset before the request starts, so a response or flag left
                    // over from an earlier attempt cannot end the new loop at once.
                    SatnaTransfer.response = null;
                    transfer.Inproc = false;
                    // The loop runs only while gprsTimeOut is 0 or above; this method never lowers
                    // it.
                    transfer.gprsTimeOut = 120;
                    // the request runs on its own thread; this loop polls for its response
                    (transfer.gprsCall = new SatnaTransfer$12$1(this)).start();

                    while (SatnaTransfer.response == null && transfer.gprsTimeOut >= 0 && !transfer.Inproc) {
                        // The sleep comes first, so the earliest check happens one second after
                        // the request thread starts.
                        Thread.sleep(1000);
                        // The lock is taken on the first pass and stays held. Wake locks are
                        // reference-counted by default, so the isHeld check stops repeated
                        // acquisitions from stacking.
                        if (!wl.isHeld())
                            wl.acquire();
                        // This Runnable is posted on every tick, whether or not a response has
                        // arrived.
                        transfer.runOnUiThread(new SatnaTransfer$12$2(this));
                        if (SatnaTransfer.response != null) {
                            // Setting Inproc ends the while loop after this pass, so each response
                            // is handled once.
                            transfer.Inproc = true;
                            // Only status "00" has its body parsed. Each other listed status posts
                            // its own Runnable, and any unlisted status throws so that the catch
                            // block handles it.
                            if (SatnaTransfer.response.getStatus().equals("00")) {
                                // Jackson maps the body onto OtherAccount; a parse failure throws
                                // and is handled by the catch block.
                                OtherAccount myOtherAccount = new ObjectMapper().readValue(SatnaTransfer.response.getBody(), OtherAccount.class);
                                // SUCCESSFUL goes to SatnaTransfer$12$3, DESTINATION_BANK_TIME_OUT
                                // goes to SatnaTransfer$12$4, and any other code goes to
                                // SatnaTransfer$12$5.
                                if (myOtherAccount.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                                    transfer.runOnUiThread(new SatnaTransfer$12$3(this, myOtherAccount));
                                else if (myOtherAccount.getErrorCode().equals(ErrorCode.DESTINATION_BANK_TIME_OUT.getCode()))
                                    transfer.runOnUiThread(new SatnaTransfer$12$4(this, myOtherAccount));
                                else
                                    transfer.runOnUiThread(new SatnaTransfer$12$5(this, myOtherAccount));
                            } else if (SatnaTransfer.response.getStatus().equals("03"))
                                transfer.runOnUiThread(new SatnaTransfer$12$6(this));
                            else if (SatnaTransfer.response.getStatus().equals("01"))
                                transfer.runOnUiThread(new SatnaTransfer$12$7(this));
                            else if (SatnaTransfer.response.getStatus().equals("02"))
                                transfer.runOnUiThread(new SatnaTransfer$12$8(this));
                            else if (SatnaTransfer.response.getStatus().equals("05"))
                                transfer.runOnUiThread(new SatnaTransfer$12$9(this));
                            else if (SatnaTransfer.response.getStatus().equals("06") || SatnaTransfer.response.getStatus().equals("04"))
                                transfer.runOnUiThread(new SatnaTransfer$12$10(this));
                            else if (SatnaTransfer.response.getStatus().equals("07"))
                                transfer.runOnUiThread(new SatnaTransfer$12$11(this));
                            else if (SatnaTransfer.response.getStatus().equals("08"))
                                transfer.runOnUiThread(new SatnaTransfer$12$12(this));
                            else if (SatnaTransfer.response.getStatus().equals("11"))
                                transfer.runOnUiThread(new SatnaTransfer$12$13(this));
                            else if (SatnaTransfer.response.getStatus().equals("09"))
                                transfer.runOnUiThread(new SatnaTransfer$12$14(this));
                            else
                                throw new Exception("Unexpected Response !!!");
                        } else if (transfer.gprsTimeOut == 0) {
                            // Reached only when no response has arrived and gprsTimeOut is exactly
                            // 0. Because the loop also runs at 0, this last pass posts the timeout
                            // Runnable and breaks instead of waiting again.
                            transfer.runOnUiThread(new SatnaTransfer$12$15(this));
                            break;
                        }
                    }
                } else
                    transfer.runOnUiThread(new SatnaTransfer$12$16(this));
            }
        } catch (Exception e) {
            // Any exception (the thrown unknown status, a parse failure or an interrupted sleep)
            // becomes the SatnaTransfer$12$17 Runnable on the UI thread.
            transfer.runOnUiThread(new SatnaTransfer$12$17(this));
        } finally {
            // This runs on every exit path: after a response, a timeout, a failure, or when no
            // request was sent.
            transfer.isTouched = false;
            if (transfer.customWaitingDialog.isShowing())
                transfer.customWaitingDialog.dismiss();
            if (wl.isHeld())
                wl.release();
        }
    }
}
