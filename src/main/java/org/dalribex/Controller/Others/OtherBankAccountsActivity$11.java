/*
 * Background worker that starts a call thread, $11$1, and then polls once a second for the static
 * OtherBankAccountsActivity.response. When a response appears, it sends the reply status to one
 * UI-thread runnable per case. It shares the activity fields response, Inproc and gprsTimeOut with
 * the call thread and the runnables. Before the call starts, it clears response and Inproc and
 * sets gprsTimeOut to 120. Setting Inproc marks the reply as taken. A partial wake lock is
 * acquired inside the loop and released in finally.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Service.BLL.NetworkManager;

class OtherBankAccountsActivity$11 extends Thread {
    final OtherBankAccountsActivity activity;
    /**
     * Account number this request is for; the result runnables read it as worker.txtAccount, for
     * example to remove it from AccountsDB or pass it to OpenAlertDel.
     */
    final String txtAccount;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    /**
     * The activity's power service is fetched here, so the activity must be usable at
     * construction. The wake lock is only created here; it is first acquired inside the polling
     * loop.
     */
    OtherBankAccountsActivity$11(OtherBankAccountsActivity activity, String str) {
        this.activity = activity;
        this.txtAccount = str;
        this.powerManager = (PowerManager) this.activity.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the loop sleeps with
        // the screen off.
        this.wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    /**
     * If CheckSimCard returns false, nothing runs except the finally cleanup. Otherwise it either
     * waits for a reply or, when NetworkManager reports no network, posts $11$15 without starting
     * a call.
     */
    public void run() {
        try {
            if (this.activity.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    // The loop runs only while response is null and Inproc is false. A leftover
                    // response or a true Inproc from an earlier request would skip or end the wait
                    // at once, so both are reset before the call thread starts.
                    OtherBankAccountsActivity.response = null;
                    this.activity.Inproc = false;
                    // The loop leaves once gprsTimeOut drops below 0, and posts the timeout alert
                    // when it is exactly 0.
                    this.activity.gprsTimeOut = 120;
                    (activity.gprsCall = new OtherBankAccountsActivity$11$1(this)).start();
                    // Poll once a second until a response has been handled or the countdown runs out
                    while (OtherBankAccountsActivity.response == null && this.activity.gprsTimeOut >= 0 && !this.activity.Inproc) {
                        // The sleep comes first, so the call thread gets a full second before
                        // response is first checked.
                        sleep(1000L);
                        // The lock is taken on the first pass; the isHeld check stops repeated
                        // acquires, and the finally block releases it.
                        if (!this.wakeLock.isHeld()) {
                            this.wakeLock.acquire();
                        }
                        this.activity.runOnUiThread(new OtherBankAccountsActivity$11$2(this));
                        if (OtherBankAccountsActivity.response != null) {
                            // With response now set, the loop test fails, so every continue below
                            // ends the loop after its runnable is posted.
                            this.activity.Inproc = true;
                            // For status "00" the body is parsed with Jackson into myOtherAccount
                            // before the runnable is posted, so $11$3 or $11$4 read the new value.
                            if (OtherBankAccountsActivity.response.getStatus().equals("00")) {
                                ObjectMapper mapper = new ObjectMapper();
                                this.activity.myOtherAccount = mapper.readValue(OtherBankAccountsActivity.response.getBody(), OtherAccount.class);
                                // The code is compared as a string with SUCCESSFUL's code; any
                                // other value goes to $11$4. A null error code throws here and
                                // ends in the catch.
                                if (this.activity.myOtherAccount.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    this.activity.runOnUiThread(new OtherBankAccountsActivity$11$3(this));
                                    continue;
                                }
                                this.activity.runOnUiThread(new OtherBankAccountsActivity$11$4(this));
                                continue;
                            }
                            // Each remaining status has its own runnable: "03" goes to $11$5, "01"
                            // to $11$6, "02" to $11$7 and "05" to $11$8.
                            if (OtherBankAccountsActivity.response.getStatus().equals("03")) {
                                this.activity.runOnUiThread(new OtherBankAccountsActivity$11$5(this));
                                continue;
                            }
                            if (OtherBankAccountsActivity.response.getStatus().equals("01")) {
                                this.activity.runOnUiThread(new OtherBankAccountsActivity$11$6(this));
                                continue;
                            }
                            if (OtherBankAccountsActivity.response.getStatus().equals("02")) {
                                this.activity.runOnUiThread(new OtherBankAccountsActivity$11$7(this));
                                continue;
                            }
                            if (OtherBankAccountsActivity.response.getStatus().equals("05")) {
                                this.activity.runOnUiThread(new OtherBankAccountsActivity$11$8(this));
                                continue;
                            }
                            // Statuses "06" and "04" both skip this block and reach $11$9; "07",
                            // "08", "11" and "09" are matched inside.
                            if (!OtherBankAccountsActivity.response.getStatus().equals("06")
                                    && !OtherBankAccountsActivity.response.getStatus().equals("04")) {
                                if (OtherBankAccountsActivity.response.getStatus().equals("07")) {
                                    this.activity.runOnUiThread(new OtherBankAccountsActivity$11$10(this));
                                    continue;
                                }
                                if (OtherBankAccountsActivity.response.getStatus().equals("08")) {
                                    this.activity.runOnUiThread(new OtherBankAccountsActivity$11$11(this));
                                    continue;
                                }
                                if (OtherBankAccountsActivity.response.getStatus().equals("11")) {
                                    this.activity.runOnUiThread(new OtherBankAccountsActivity$11$12(this));
                                    continue;
                                }
                                // Any status outside the listed set throws, and the catch turns
                                // that into the $11$16 alert.
                                if (!OtherBankAccountsActivity.response.getStatus().equals("09")) {
                                    throw new Exception("Unexpected Response !!!");
                                }
                                this.activity.runOnUiThread(new OtherBankAccountsActivity$11$13(this));
                                continue;
                            }
                            this.activity.runOnUiThread(new OtherBankAccountsActivity$11$9(this));
                            continue;
                        }
                        // Only an exact 0 posts the timeout alert, and the break then ends the
                        // wait.
                        if (this.activity.gprsTimeOut == 0) {
                            this.activity.runOnUiThread(new OtherBankAccountsActivity$11$14(this));
                            break;
                        }
                    }
                } else {
                    // Posted when no network is available; no call thread is started.
                    this.activity.runOnUiThread(new OtherBankAccountsActivity$11$15(this));
                }
            }
        } catch (Exception e) {
            // Catches failures from sleep, from parsing or from an unexpected status. The return
            // still runs the finally block first.
            this.activity.runOnUiThread(new OtherBankAccountsActivity$11$16(this));
            return;
        } finally {
            // Runs on every exit, including the return in catch and a failed SIM check. It clears
            // isTouched, dismisses the waiting dialog and releases the wake lock if it is held.
            this.activity.isTouched = false;
            this.activity.customWaitingDialog.dismiss();
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        }
    }
}
