/*
 * Fetches the user's other-bank cards on a background thread and reports each outcome by posting a
 * runnable to the UI thread. After the SIM and network checks pass, it starts the request thread
 * gprsCall, then polls the static response field once a second until a reply arrives, the timeout
 * value drops below zero, or Inproc is set. The reply's status string picks the UI runnable to
 * post; for status "00" the body is first parsed with Jackson into myOtherCards. A partial wake
 * lock keeps the CPU running while it polls, and the finally block always resets isTouched, closes
 * the waiting dialog and releases the lock.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Service.BLL.NetworkManager;

class OtherBankCardsActivity$12 extends Thread {
    /**
     * Shared with every posted runnable, which reach the activity's dialogs and fields through
     * this reference.
     */
    final OtherBankCardsActivity activity;
    PowerManager.WakeLock wl;
    PowerManager pm;

    OtherBankCardsActivity$12(final OtherBankCardsActivity other) {
        this.activity = other;
        pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // The lock is only created here; it is first acquired inside the polling loop, after the
        // first one-second sleep.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    @Override
    public void run() {
        try {
            // When CheckSimCard returns false nothing is posted, but the finally block still runs.
            if (activity.CheckSimCard()) {

                if (NetworkManager.isNetworkAvailable(activity.getApplicationContext())) {

                    // response is static and polled below, so it is cleared first; otherwise a
                    // reply left over from an earlier request would be taken as this one's.
                    OtherBankCardsActivity.response = null;
                    activity.Inproc = false;
                    // 120 is the starting value for the poll; this method never lowers it, and it
                    // only reads it in the loop test and the timeout check.
                    activity.gprsTimeOut = 120;
                    (activity.gprsCall = new OtherBankCardsActivity$12$1(this)).start();

                    // The stop click sets gprsTimeOut to -100, which fails the >= 0 test and ends
                    // the loop without any timeout message.
                    while (OtherBankCardsActivity.response == null && activity.gprsTimeOut >= 0 && !activity.Inproc) {
                        sleep(1000);
                        if (!wl.isHeld())
                            wl.acquire();
                        activity.runOnUiThread(new OtherBankCardsActivity$12$2(this));

                        if (OtherBankCardsActivity.response != null) {
                            // Inproc is set before the status is handled, so the loop ends after
                            // this pass whichever branch runs.
                            activity.Inproc = true;

                            // Status is compared as a two-character string; a value not listed
                            // below throws, and that lands in the catch block.
                            if (OtherBankCardsActivity.response.getStatus().equals("00")) {

                                ObjectMapper jsonMapper = new ObjectMapper();
                                activity.myOtherCards = jsonMapper.readValue(OtherBankCardsActivity.response.getBody(), OtherCards.class);

                                if (activity.myOtherCards.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    activity.runOnUiThread(new OtherBankCardsActivity$12$3(this));
                                } else {
                                    activity.runOnUiThread(new OtherBankCardsActivity$12$4(this));
                                }
                            } else if (OtherBankCardsActivity.response.getStatus().equals("07")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$10(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("08")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$11(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("03")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$5(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("01")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$6(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("02")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$7(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("05")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$8(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("06") || OtherBankCardsActivity.response.getStatus().equals("04")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$9(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("09")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$13(this));
                            } else if (OtherBankCardsActivity.response.getStatus().equals("11")) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$12(this));
                            } else {
                                throw new Exception("Unexpected Response !!!");
                            }
                        } else {

                            // Only exactly 0 posts the timeout runnable and breaks; a negative
                            // value ends the loop through its condition with no message.
                            if (activity.gprsTimeOut == 0) {
                                activity.runOnUiThread(new OtherBankCardsActivity$12$14(this));
                                break;
                            }
                        }
                    }
                } else {
                    activity.runOnUiThread(new OtherBankCardsActivity$12$15(this));
                }
            }
        } catch (Exception ex) {
            // Any failure, including a JSON parse error or an unexpected status, posts this single
            // error runnable.
            activity.runOnUiThread(new OtherBankCardsActivity$12$16(this));
        } finally {
            activity.isTouched = false;
            activity.customWaitingDialog.dismiss();
            if (wl.isHeld())
                wl.release();
        }
    }
}
