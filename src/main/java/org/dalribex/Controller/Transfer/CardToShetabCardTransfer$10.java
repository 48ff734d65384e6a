/*
 * Runs one server request off the UI thread: after the SIM and network checks it clears the static
 * response, starts a separate call thread kept in gprsCall, and polls once a second until a reply
 * appears, the countdown drops below zero or Inproc is set. Each pass posts a UI tick, then routes
 * the reply's status string to one UI runnable per case. The activity's fields (response, Inproc,
 * gprsTimeOut, myOtherCard, customWaitingDialog, isTouched) are the state shared with the call
 * thread and the UI runnables. The finally block resets isTouched, closes the waiting dialog and
 * frees the wake lock on every exit path.
 */
package org.dalribex.Controller.Transfer;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Service.BLL.NetworkManager;

class CardToShetabCardTransfer$10 extends Thread {
    /**
     * Every posted runnable reaches the activity's shared state through this reference.
     */
    final CardToShetabCardTransfer owner;
    PowerManager pm;
    PowerManager.WakeLock wl;

    CardToShetabCardTransfer$10(CardToShetabCardTransfer transfer) {
        owner = transfer;
        // The wake lock needs the activity, so it is created once the activity is set
        pm = ((PowerManager) owner.getSystemService(Context.POWER_SERVICE));
        // A partial wake lock keeps the CPU running while the screen
        // may go off during the wait.
        wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");
    }

    @Override
    public void run() {
        try {
            // When CheckSimCard is false nothing is posted from here; only the finally cleanup
            // runs.
            if (owner.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(owner.getApplicationContext())) {
                    // Clearing the static response first keeps a reply left over from an earlier
                    // request from being taken as this one's.
                    CardToShetabCardTransfer.response = null;
                    // Inproc must start false or the loop below would exit on its first test.
                    owner.Inproc = false;
                    // The countdown starts at 120; the loop stops once its timeout alert is posted
                    // at 0.
                    owner.gprsTimeOut = 120;
                    (owner.gprsCall = new CardToShetabCardTransfer$10$1(this)).start();
                    // Poll once a second until a response arrives or the timeout runs out
                    while (true) {
                        // The exit test runs before each sleep, so a reply handled in one pass
                        // ends the loop at the top of the next: a reply arriving during the third
                        // sleep is dispatched in pass three, and pass four breaks at once. This
                        // class sets gprsTimeOut but never lowers it, so the < 0 exit relies on
                        // other code doing so.
                        if (CardToShetabCardTransfer.response != null || owner.gprsTimeOut < 0 || owner.Inproc) {
                            break;
                        }
                        // The one-second sleep sets the poll rate; with a start of 120 and one
                        // step down per tick, the == 0 branch fires after about two minutes.
                        Thread.sleep(1000);
                        // The wake lock is taken on the first pass and kept, since the isHeld
                        // guard prevents repeat acquires.
                        if (!this.wl.isHeld()) {
                            this.wl.acquire();
                        }
                        // A UI runnable is posted on every pass, whether or not a reply has
                        // arrived, before the reply is checked.
                        owner.runOnUiThread(new CardToShetabCardTransfer$10$2(this));
                        if (CardToShetabCardTransfer.response != null) {
                            // Setting Inproc before dispatch makes the next loop test exit, so
                            // each reply goes to exactly one branch.
                            owner.Inproc = true;
                            if (CardToShetabCardTransfer.response.getStatus().equals("00")) {
                                ObjectMapper objectMapper = new ObjectMapper();
                                // The body is JSON mapped into OtherCard and stored on the
                                // activity so the UI runnables can read its error code; a parse
                                // failure jumps to the catch block.
                                owner.myOtherCard = objectMapper.readValue(CardToShetabCardTransfer.response.getBody(), OtherCard.class);
                                // A matching code posts $10$3; any other code posts $10$4, which
                                // shows that code in an error dialog.
                                if (owner.myOtherCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    owner.runOnUiThread(new CardToShetabCardTransfer$10$3(this));
                                } else {
                                    owner.runOnUiThread(new CardToShetabCardTransfer$10$4(this));
                                }
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("03")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$5(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("01")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$6(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("02")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$7(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("05")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$8(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("06") || CardToShetabCardTransfer.response.getStatus().equals("04")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$9(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("07")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$10(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("08")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$11(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("11")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$12(this));
                            } else if (CardToShetabCardTransfer.response.getStatus().equals("09")) {
                                owner.runOnUiThread(new CardToShetabCardTransfer$10$13(this));
                            } else {
                                // An unknown status string throws, so the catch posts $10$16 and
                                // the loop ends.
                                throw new Exception("Unexpected Response !!!");
                            }
                        } else if (owner.gprsTimeOut == 0) {
                            // Exactly 0 posts the timeout alert and breaks; the < 0 test at the
                            // top catches a count that has already passed 0.
                            owner.runOnUiThread(new CardToShetabCardTransfer$10$14(this));
                            break;
                        }
                    }
                    // Returning here skips the network-unavailable runnable below, but finally
                    // still runs.
                    return;
                }
                // Reached only when the SIM check passed and isNetworkAvailable returned false.
                owner.runOnUiThread(new CardToShetabCardTransfer$10$15(this));
            }
        } catch (Exception e) {
            // Any exception ends up here, including InterruptedException from sleep, a JSON
            // mapping error or the unexpected-status throw.
            owner.runOnUiThread(new CardToShetabCardTransfer$10$16(this));
        } finally {
            // This runs on the worker thread on every path, so isTouched is reset even after an
            // exception.
            owner.isTouched = false;
            if (owner.customWaitingDialog.isShowing()) {
                owner.customWaitingDialog.dismiss();
            }
            if (this.wl.isHeld()) {
                this.wl.release();
            }
        }
    }
}
