/*
 * Fetches the card list over the data network on a background thread, polling the activity's
 * static response field once a second while a separate call thread does the request. After the SIM
 * and network checks it resets the shared state, starts the call thread and loops. The loop ends
 * when a response is handled, when the countdown reaches zero, or when a cancel makes the
 * countdown negative. Each outcome is shown by posting a runnable to the UI thread, and the
 * finally block runs on every path.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Service.BLL.NetworkManager;

    class OtherCardsActivity$12 extends Thread {
        final OtherCardsActivity activity;
        PowerManager pm;
        /**
         * Partial wake lock taken on the first loop pass and released in finally; acquire is
         * guarded by isHeld, so repeated passes take it only once and a single release frees it.
         */
        PowerManager.WakeLock wl;

        OtherCardsActivity$12(OtherCardsActivity activity) {
            this.activity = activity;
            // The wake lock needs the activity, so it is created once the activity is set
            pm = (PowerManager) activity
                    .getSystemService(Context.POWER_SERVICE);
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "DalribexMBAwake");
        }

        @Override
        public void run() {
            try {
                // Without a usable SIM no request is made and nothing is posted from here, but the
                // finally block still clears isTouched and closes the waiting dialog.
                if (activity.CheckSimCard()) {
                    if (NetworkManager.isNetworkAvailable(activity
                            .getApplicationContext())) {

                        // Cleared before the call thread starts so a response left from an earlier
                        // request cannot end the loop at once.
                        OtherCardsActivity.response = null;
                        // Set true once a response is handled, which ends the loop after one
                        // handling pass.
                        activity.Inproc = false;

                        // GPRS response timeout counter
                        activity.gprsTimeOut = 120;

                        (activity.gprsCall = new OtherCardsActivity$12$1(this)).start();

                        // The loop also stops when gprsTimeOut is negative. The cancel button
                        // sets it to -100.
                        while ((OtherCardsActivity.response == null)
                                && (activity.gprsTimeOut >= 0)
                                && (activity.Inproc == false)) {

                            // Sleeping before the first check gives the call thread a second to
                            // answer; an InterruptedException here goes to the catch and is
                            // reported like any other failure.
                            sleep(1000);

                            if (wl.isHeld() == false)
                                wl.acquire();

                            activity.runOnUiThread(new OtherCardsActivity$12$2(this));

                            if (OtherCardsActivity.response != null) {

                                activity.Inproc = true;
                                // Only status "00" carries a body that is parsed; each other known
                                // status just posts its own runnable, and an unknown status throws
                                // so the catch reports it.
                                if (OtherCardsActivity.response.getStatus().equals("00")) {

                                    ObjectMapper mapper = new ObjectMapper();
                                    // A body Jackson cannot map onto OtherCards throws and ends in
                                    // the catch's error runnable rather than in a status branch.
                                    activity.myOtherCards = mapper.readValue(
                                            OtherCardsActivity.response.getBody(),
                                            OtherCards.class);

                                    // A parsed body can still report failure, so success is
                                    // decided by its error code matching ErrorCode.SUCCESSFUL, not
                                    // by the status alone.
                                    if (activity.myOtherCards.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                        activity.runOnUiThread(new OtherCardsActivity$12$3(this));
                                    } else {
                                        activity.runOnUiThread(new OtherCardsActivity$12$4(this));
                                    }

                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("03")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$5(this));
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("01")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$6(this));
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("02")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$7(this));
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("05")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$8(this));
                                } else if (OtherCardsActivity.response.getStatus().equals("06")
                                        || OtherCardsActivity.response.getStatus().equals("04")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$9(this));
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("07")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$10(this));
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("08")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$11(this));
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("11")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$12(this));
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("09")) {
                                    activity.runOnUiThread(new OtherCardsActivity$12$13(this));
                                } else {
                                    throw new Exception("Unexpected Response !!!");
                                }
                            } else if (activity.gprsTimeOut == 0) {
                                activity.runOnUiThread(new OtherCardsActivity$12$14(this));
                                break;
                            }
                        }
                    } else {
                        // No network: the message runnable is posted and no call thread is
                        // started.
                        activity.runOnUiThread(new OtherCardsActivity$12$15(this));
                    }
                }
            } catch (Exception e) {
                activity.runOnUiThread(new OtherCardsActivity$12$16(this));
            } finally {
                // Clearing isTouched lets the refresh button start a new request again.
                activity.isTouched = false;
                activity.customWaitingDialog.dismiss();
                if (wl.isHeld())
                    wl.release();
            }
        }
    }
