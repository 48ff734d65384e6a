/*
 * Runs one balance request off the UI thread: after the SIM and network checks pass, it starts a
 * ResponseFetchThread and polls the static CardAct.response once a second while a 120-tick
 * countdown runs on the activity. The fetch thread writes the reply, UpdateTimeRunnable lowers
 * gprsTimeOut on the UI thread, and ResponseErrorRunnable sets Inproc to end the wait. Each
 * outcome is shown by posting one Runnable to the UI thread, chosen by the reply's status code.
 * The finally block resets the touch flag, dismisses the waiting dialog and releases the wake lock
 * on every exit path.
 */
package org.dalribex.Controller.Card;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.Card;
import org.dalribex.Service.BLL.NetworkManager;

class BalanceRequestThread extends Thread {

    /**
     * Screen whose fields (reply state, countdown, Inproc, waiting dialog) this thread and every
     * Runnable it posts read and write.
     */
    final CardAct activity;

    PowerManager pm;
    /**
     * Partial wake lock created here but acquired only on the first poll tick, so the CPU is held
     * awake only while waiting for a reply.
     */
    PowerManager.WakeLock wl;

    BalanceRequestThread(CardAct activity) {
        this.activity = activity;
        pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    @Override
    public void run() {
        try {
            if (activity.CheckSimCard()) {

                if (NetworkManager.isNetworkAvailable(activity.getApplicationContext())) {
                    // Shared state is reset before the fetch starts, so a reply or abort left over
                    // from an earlier request cannot end this wait at once; 120 ticks of about one
                    // second give roughly a two-minute timeout.
                    CardAct.response = null;
                    activity.Inproc = false;
                    activity.gprsTimeOut = 120;

                    ResponseFetchThread t = new ResponseFetchThread(this);
                    // Registering the fetch as gprsCall lets ResponseFetchThread and
                    // ResponseErrorRunnable ignore results from any earlier fetch that is no
                    // longer current.
                    activity.gprsCall = t;
                    t.start();

                    // poll once a second until a response arrives, the timeout runs out or the request is aborted
                    while (CardAct.response == null && activity.gprsTimeOut >= 0 && !activity.Inproc) {
                        Thread.sleep(1000);
                        // Wake locks are reference-counted by default, so acquiring only when not
                        // held keeps a single hold that the one release in finally can drop.
                        if (!wl.isHeld()) {
                            wl.acquire();
                        }
                        // Each tick posts one countdown step, and gprsTimeOut falls only when the
                        // UI thread runs it, so the timeout counts ticks that have run rather than
                        // wall time.
                        activity.runOnUiThread(new UpdateTimeRunnable(this));

                        if (CardAct.response != null) {

                            // Setting Inproc makes the loop exit after this reply is handled, so
                            // each reply is dispatched once.
                            activity.Inproc = true;
                            if (CardAct.response.getStatus().equals("00")) {
                                ObjectMapper mapper = new ObjectMapper();
                                activity.myCard = mapper.readValue(CardAct.response.getBody(),Card.class);
                                // A "00" status only means the reply carried a card; the card's
                                // own error code picks between the balance screen and
                                // CardErrorRunnable.
                                if (activity.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                                    activity.runOnUiThread(new OpenCardBalanceRunnable(this));
                                else
                                    activity.runOnUiThread(new CardErrorRunnable(this));
                            } else if (CardAct.response.getStatus().equals("03")) {
                                activity.runOnUiThread(new GprsNotAccessibleRunnable(this));
                            } else if (CardAct.response.getStatus().equals("01")) {
                                activity.runOnUiThread(new OpenDownloadRunnable(this));
                            } else if (CardAct.response.getStatus().equals("02")) {
                                activity.runOnUiThread(new OpenChangeKeyRunnable(this));
                            } else if (CardAct.response.getStatus().equals("05")) {
                                activity.runOnUiThread(new DbErrorRunnable(this));
                            } else if (CardAct.response.getStatus().equals("06") || CardAct.response.getStatus().equals("04")) {
                                activity.runOnUiThread(new InvalidParameterRunnable(this));
                            } else if (CardAct.response.getStatus().equals("07")) {
                                activity.runOnUiThread(new SmsApplicationErrorRunnable(this));
                            } else if (CardAct.response.getStatus().equals("08")) {
                                activity.runOnUiThread(new ServiceStoppedRunnable(this));
                            } else if (CardAct.response.getStatus().equals("11")) {
                                activity.runOnUiThread(new TimeOutRunnable(this));
                            } else if (CardAct.response.getStatus().equals("09")) {
                                activity.runOnUiThread(new UnknownErrorRunnable(this));
                            } else {
                                // Any other status, like a parse failure above or an interrupted
                                // sleep, lands in the catch and shows the generic loading-error
                                // alert.
                                throw new Exception("Unexpected Response !!!");
                            }
                        } else if (activity.gprsTimeOut == 0) {
                            activity.runOnUiThread(new GprsTimeOutRunnable(this));
                            break;
                        }
                    }

                } else {
                    // No fetch thread is started and the countdown is not reset on this path.
                    activity.runOnUiThread(new NetworkNotActivatedRunnable(this));
                }

            }

        } catch (Exception e) {
            activity.runOnUiThread(new GprsErrorLoadingRunnable(this));

        } finally {
            // Runs on every exit, including a failed SIM check where nothing was sent, so the
            // screen accepts touches again and the waiting dialog does not stay up.
            activity.isTouched = false;
            if (activity.customWaitingDialog.isShowing())
                activity.customWaitingDialog.dismiss();
            if (wl.isHeld())
                wl.release();
        }
    }
}
