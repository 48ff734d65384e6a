/*
 * Runs the charge request on a background thread and turns the reply into one screen change on the
 * owning activity. The run method checks the SIM and the network, resets the shared reply fields
 * on owner and ChargeConfirm, starts the request thread stored in owner.gprsCall, and then polls
 * once per second. Once ChargeConfirm.response is non-null, its status string picks the outcome.
 * For "00" the body is parsed from JSON into a bill-charge entity chosen by ChargeConfirm.ac;
 * other codes post alerts or open other activities. Outcomes are posted through
 * owner.runOnUiThread, and the finally block resets owner.isTouched, hides the waiting dialog and
 * releases the wake lock.
 */
package org.dalribex.Controller.Charge;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.FirstLogin;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Entity.BillCharge;
import org.dalribex.Model.Entity.ShetabCardBillCharge;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;

/**
 * Background worker that sends the charge request, waits up to gprsTimeOut seconds for the reply,
 * and then posts exactly one UI outcome to owner: a receipt screen, a redirect or an error
 * dialog.
 */
class ChargeConfirm$9 extends Thread {
    /**
     * Activity whose shared fields this thread reads and writes (Inproc, gprsTimeOut, gprsCall,
     * isTouched and the parsed charge entities), and on whose UI thread every outcome runs.
     */
    final ChargeConfirm owner;
    PowerManager pm;
    PowerManager.WakeLock wl;

    /**
     * Needs owner to be a live Context, because the power service is looked up from it here rather
     * than when run starts.
     */
    ChargeConfirm$9(ChargeConfirm chargeconfirm) {
        super();
        owner = chargeconfirm;
        pm = (PowerManager) owner.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while
        // the screen may turn off. It is only acquired inside the polling loop and is released in
        // the finally block.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
    }

    @Override
    public void run() {
        try {
            // When CheckSimCard returns false nothing is posted, and the thread goes straight to
            // the finally block, which still resets isTouched and hides the waiting dialog.
            if (owner.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(owner.getApplicationContext())) {
                    // Clearing the static response and Inproc makes the loop condition true on
                    // entry; a reply left over from an earlier charge would otherwise end the wait
                    // at once. These resets come before the request thread starts, so a reply it
                    // stores in response cannot be wiped by them.
                    ChargeConfirm.response = null;
                    owner.Inproc = false;
                    // The budget of 120 is checked twice: the loop condition requires it to be 0
                    // or above, and the test after each pass looks for exactly zero.
                    owner.gprsTimeOut = 120;
                    (owner.gprsCall = new ChargeConfirm$9$1(this)).start();

                    // poll once per second until a response arrives or the timeout runs out
                    while (ChargeConfirm.response == null && owner.gprsTimeOut >= 0 && !owner.Inproc) {
                        // Sleeping first gives the request thread a full second before the first
                        // check. An InterruptedException here skips the inner catch and reaches
                        // the outer one.
                        Thread.sleep(1000L);
                        // WakeLock is reference-counted by default, so the isHeld test keeps it to
                        // one acquire per run; extra acquires would stay counted after the single
                        // release in finally.
                        if (!wl.isHeld()) {
                            wl.acquire();
                        }
                        // ChargeConfirm$9$2 is posted on every pass, including the pass on which
                        // the reply is found.
                        owner.runOnUiThread(new ChargeConfirm$9$2(this));
                        if (ChargeConfirm.response != null) {
                            // Setting Inproc makes the loop condition false, so each continue
                            // below ends the loop after one outcome is posted; a throw falls to
                            // the inner catch, which also continues.
                            owner.Inproc = true;
                            try {
                                // Status "00" means the body carries a JSON entity. A null status,
                                // or a body Jackson cannot map, raises an exception that the inner
                                // catch turns into the loading-error alert.
                                if (ChargeConfirm.response.getStatus().equals("00")) {
                                    ObjectMapper om = new ObjectMapper();
                                    // In "nologin" mode the body maps to ShetabCardBillCharge,
                                    // otherwise to BillCharge. The entity is stored on owner so
                                    // the posted runnables can read its fields.
                                    if (ChargeConfirm.ac.equals("nologin")) {
                                        owner.myShetabCardBillCharge = om.readValue(ChargeConfirm.response.getBody(),
                                                ShetabCardBillCharge.class);
                                        // Success is judged by the entity's own error code, not by
                                        // the transport status, so a "00" reply with any other
                                        // code posts ChargeConfirm$9$4 instead.
                                        if (owner.myShetabCardBillCharge.getErrorCode()
                                                .equals(ErrorCode.SUCCESSFUL.getCode())) {
                                            owner.runOnUiThread(new ChargeConfirm$9$3(this));
                                            continue;
                                        }
                                        owner.runOnUiThread(new ChargeConfirm$9$4(this));
                                        continue;
                                    }
                                    owner.myBillCharge = om.readValue(ChargeConfirm.response.getBody(),
                                            BillCharge.class);
                                    if (owner.myBillCharge.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                        owner.runOnUiThread(new ChargeConfirm$9$5(this));
                                        continue;
                                    }
                                    owner.runOnUiThread(new Runnable() {

                                        public void run() {
                                            // The waiting dialog is dismissed before the error
                                            // dialog opens, so the two are not shown together.
                                            if (owner.customWaitingDialog.isShowing())
                                                owner.customWaitingDialog.dismiss();
                                            // getErrorCode returns null for codes outside the
                                            // enum, so the else branch falls back to the generic
                                            // unknown-error text. Both messages end with the raw
                                            // code from the entity.
                                            ErrorCode err = ErrorCode.getErrorCode(owner.myBillCharge.getErrorCode());
                                            if (err != null)
                                                owner.MakeDialog(owner.getString(R.string.error), err.getDesc() + owner.getString(R.string.ErrorCode) + owner.myBillCharge.getErrorCode(), DirectionType.NoChange);
                                            else
                                                owner.MakeDialog(owner.getString(R.string.error), owner.getString(R.string.UnKnownErr) + owner.getString(R.string.ErrorCode) + owner.myBillCharge.getErrorCode(), DirectionType.NoChange);
                                        }

                                    });
                                    continue;
                                }
                                // The remaining statuses are dispatched one by one. "03" means the
                                // service is unreachable, "01" opens DownloadNewVersion, "02"
                                // clears keys and opens ChangeKey, and "05" shows the database
                                // error.
                                if (ChargeConfirm.response.getStatus().equals("03")) {
                                    owner.runOnUiThread(new Runnable() {

                                        public void run() {
                                            owner.OpenAlert(Platform.GPRS, owner.getString(R.string.gprsServiceNotAccessible));
                                        }

                                    });
                                    continue;
                                }
                                if (ChargeConfirm.response.getStatus().equals("01")) {
                                    owner.runOnUiThread(new Runnable() {

                                        public void run() {
                                            // The update screen replaces this activity: the
                                            // waiting dialog is dismissed and owner is finished,
                                            // so the confirm screen is not left behind it.
                                            final Intent intent = new Intent(owner, DownloadNewVersion.class);
                                            owner.startActivity(intent);
                                            owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (owner.customWaitingDialog.isShowing())
                                                owner.customWaitingDialog.dismiss();
                                            owner.finish();
                                            owner.onStop();
                                        }

                                    });
                                    continue;
                                }
                                if (ChargeConfirm.response.getStatus().equals("02")) {
                                    owner.runOnUiThread(new Runnable() {

                                        public void run() {
                                            // Stored keys are removed before ChangeKey opens, so
                                            // the key screen starts with none left.
                                            KeyManager.RemoveAllKeys(owner.getApplicationContext());
                                            final Intent intent = new Intent(owner, ChangeKey.class);
                                            owner.startActivity(intent);
                                            owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (owner.customWaitingDialog.isShowing())
                                                owner.customWaitingDialog.dismiss();
                                            owner.finish();
                                            owner.onStop();
                                        }

                                    });
                                    continue;
                                }
                                if (ChargeConfirm.response.getStatus().equals("05")) {
                                    owner.runOnUiThread(new ChargeConfirm$9$10(this));
                                    continue;
                                }
                                // Statuses "06" and "04" skip this block and both end in the
                                // InvalidParameter dialog below.
                                if (!ChargeConfirm.response.getStatus().equals("06")
                                        && !ChargeConfirm.response.getStatus().equals("04")) {
                                    if (ChargeConfirm.response.getStatus().equals("07")) {
                                        owner.runOnUiThread(new ChargeConfirm$9$12(this));
                                        continue;
                                    }
                                    if (ChargeConfirm.response.getStatus().equals("08")) {
                                        owner.runOnUiThread(new ChargeConfirm$9$13(this));
                                        continue;
                                    }
                                    if (ChargeConfirm.response.getStatus().equals("11")) {
                                        owner.runOnUiThread(new ChargeConfirm$9$14(this));
                                        continue;
                                    }
                                    // Any status not handled above throws here, and the inner
                                    // catch maps it to the same loading-error alert as a parse
                                    // failure.
                                    if (!ChargeConfirm.response.getStatus().equals("09")) {
                                        throw new Exception("Unexpected Response !!!");
                                    }
                                    owner.runOnUiThread(new ChargeConfirm$9$15(this));
                                    continue;
                                }
                                owner.runOnUiThread(new ChargeConfirm$9$11(this));
                                continue;
                            } catch (Exception exception) {
                                // Catches parse failures, null fields and the unexpected-status
                                // throw. Inproc is already true, so the continue ends the loop.
                                owner.runOnUiThread(new Runnable() {

                                    public void run() {
                                        if (owner.customWaitingDialog.isShowing())
                                            owner.customWaitingDialog.dismiss();
                                        owner.OpenAlert(Platform.GPRS, owner.getString(R.string.errorLoadingWait));
                                    }

                                });
                                continue;
                            }
                        }
                        // The timeout alert fires only when gprsTimeOut is exactly zero after a
                        // pass with no reply. break leaves the loop at once instead of waiting for
                        // the budget to go negative.
                        if (owner.gprsTimeOut == 0) {
                            owner.runOnUiThread(new Runnable() {

                                public void run() {
                                    if (owner.customWaitingDialog.isShowing())
                                        owner.customWaitingDialog.dismiss();
                                    owner.OpenAlert(Platform.GPRS, owner.getString(R.string.gprsTimeOut));
                                }

                            });
                            break;
                        }
                    }
                } else {
                    // With no network, ChargeConfirm$9$18 is posted and the request thread is
                    // never started.
                    owner.runOnUiThread(new ChargeConfirm$9$18(this));
                }
            }
        } catch (Exception exception) {
            // Reached for failures outside the inner try, such as an interrupted sleep or an error
            // in the SIM and network checks. The return still runs the finally block.
            owner.runOnUiThread(new ChargeConfirm$9$19(this));
            return;
        } finally {
            // Runs on every exit path, including the early return and a failed SIM check. The wake
            // lock is released only if the loop acquired it.
            owner.isTouched = false;
            if (owner.customWaitingDialog.isShowing())
                owner.customWaitingDialog.dismiss();
            if (wl.isHeld())
                wl.release();
        }
    }

}
