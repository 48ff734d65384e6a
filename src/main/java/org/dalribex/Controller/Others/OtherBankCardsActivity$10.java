/*
 * Deletes a saved other-bank card over SMS and waits for the reply on this background thread.
 * run() builds the request from txtCard, sends it with SmsSender, then polls the static
 * OtherBankCardsActivity.response once per second. A status of "00" has its body AES-decrypted and
 * parsed into OtherCard, and each other status leads to its own UI reaction. All UI work is posted
 * with runOnUiThread, while the loop shares smsTimeOut, Inproc, myOtherCard and the waiting dialog
 * with the activity. A partial wake lock keeps the CPU running during polling and is released in
 * the finally block.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;

class OtherBankCardsActivity$10 extends Thread {
    final OtherBankCardsActivity activity;
    /**
     * The card identifier to delete; it goes into the request and is later used to remove the
     * local row and to reopen the delete alert.
     */
    final String txtCard;
    PowerManager powerManager;
    /**
     * Created in the constructor but not acquired there; the first poll acquires it and the
     * finally block releases it.
     */
    PowerManager.WakeLock wakeLock;

    OtherBankCardsActivity$10(OtherBankCardsActivity activity, String txtCard) {
        super();
        this.activity = activity;
        this.txtCard = txtCard;
        powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleBankMBAwake");
    }

    public void run() {
        try {
            // When CheckSimCard returns false nothing is sent, but the finally block still clears
            // isTouched and dismisses the waiting dialog.
            if (activity.CheckSimCard()) {
                // The literal "29" is prepended to the JSON from getJsonStrDel; the web-service
                // path in OtherBankCardsActivity$11$1 sends the same JSON without it and passes
                // EncryptedConstants.code29 separately.
                final String msg = "29" + activity.getJsonStrDel(txtCard);
                // smsType is set before the send, so it already names this action when a reply
                // comes in.
                BinarySmsReceiver.smsType = ActionType.RemoveOtherBankCards;
                // The message is tied to the current request id of myReq.
                SmsSender.sendTextSMS(activity.myReq.getRequestId(),msg, activity.getApplicationContext(), OtherBankCardsActivity.class);
                // Poll once a second for the SMS reply until it arrives or the timeout runs out
                while (OtherBankCardsActivity.response == null && activity.smsTimeOut >= 0 && !activity.Inproc) {
                    // Sleeping first means response is first checked about one second after
                    // sending.
                    sleep(1000);
                    // acquire() takes no timeout here, so the lock stays held until the finally
                    // block releases it.
                    if (!wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                    // OtherBankCardsActivity$10$1 is posted on every pass, including the pass in
                    // which the reply is found.
                    activity.runOnUiThread(new OtherBankCardsActivity$10$1(this));
                    if (OtherBankCardsActivity.response != null) {
                        // Setting Inproc makes the loop condition false, so whatever the status,
                        // the loop ends after this pass.
                        activity.Inproc = true;
                        // Only status "00" has its body decrypted; every other status is acted on
                        // without reading the body.
                        if (OtherBankCardsActivity.response.getStatus().equals("00")) {
                            // The body is decrypted with the key from KeyManager, turned into
                            // bytes with the platform default charset; a wrong key or malformed
                            // body throws and lands in the catch below.
                            final String enval = AESFunction.decrypt(OtherBankCardsActivity.response.getBody(), KeyManager.getKey(activity.getApplicationContext()).getBytes());
                            ObjectMapper objectMapper= new ObjectMapper();
                            // The parsed OtherCard is kept on the activity because the UI
                            // runnables below read its error code after this thread has moved on.
                            activity.myOtherCard = objectMapper.readValue(enval, OtherCard.class);

                            // Only an error code equal to the code of ErrorCode.SUCCESSFUL counts
                            // as a completed delete.
                            if (activity.myOtherCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (activity.customWaitingDialog.isShowing())
                                            activity.customWaitingDialog.dismiss();

                                        // The local row is removed only after the server has
                                        // confirmed; the list is then reloaded in activity.orderBy
                                        // order and redrawn.
                                        CardsDB.RemoveOtherCard(activity.getApplicationContext(), txtCard);
                                        activity.customWaitingDialog.dismiss();
                                        OtherCards tmpAcc = CardsDB.GetAllOtherBanks(activity.getApplicationContext(), activity.orderBy);
                                        activity.ShowTable(tmpAcc);
                                        activity.MakeDialog(activity.getString(R.string.delete), activity.getString(R.string.accDeleted), DirectionType.NoChange);
                                    }
                                });
                            else
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (activity.customWaitingDialog.isShowing())
                                            activity.customWaitingDialog.dismiss();

                                        // getErrorCode yields null for a code it does not know,
                                        // which the else branch reports as an unknown error with
                                        // the raw code appended.
                                        ErrorCode mErr = ErrorCode.getErrorCode(activity.myOtherCard.getErrorCode());

                                        if (mErr != null)
                                            if (mErr.equals(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER)) {
                                                CardsDB.RemoveOtherCard(activity.getApplicationContext(), txtCard);
                                                activity.customWaitingDialog.dismiss();
                                                OtherCards tmpAcc = CardsDB.GetAllOtherBanks(activity.getApplicationContext(), activity.orderBy);
                                                activity.ShowTable(tmpAcc);
                                                activity.MakeDialog(activity.getString(R.string.delete), activity.getString(R.string.accDeleted), DirectionType.NoChange);
                                            } else
                                                activity.MakeDialog(activity.getString(R.string.error), mErr.getDesc() + System.getProperty("line.separator") + activity.getString(R.string.ErrorCode) + activity.myOtherCard.getErrorCode(), DirectionType.NoChange);
                                        else
                                            activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + activity.getString(R.string.ErrorCode) + activity.myOtherCard.getErrorCode(), DirectionType.NoChange);

                                    }
                                });
                        } else if (OtherBankCardsActivity.response.getStatus().equals("03")) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Status "03" reopens the delete alert for the SMS platform
                                    // with the gprsServiceNotAccessible text.
                                    activity.OpenAlertDel(txtCard, Platform.SMS, activity.getString(R.string.gprsServiceNotAccessible));
                                }
                            });
                        } else if (OtherBankCardsActivity.response.getStatus().equals("01")) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Status "01" opens DownloadNewVersion and then finishes this
                                    // activity.
                                    Intent intenUpdate = new Intent(activity, DownloadNewVersion.class);
                                    activity.startActivity(intenUpdate);
                                    activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                    if (activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();
                                    activity.finish();
                                    activity.onStop();
                                }
                            });
                        } else if (OtherBankCardsActivity.response.getStatus().equals("02")) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Status "02" removes all keys through KeyManager before
                                    // opening ChangeKey, then finishes this activity.
                                    KeyManager.RemoveAllKeys(activity.getApplicationContext());
                                    Intent intenChange = new Intent(activity, ChangeKey.class);
                                    activity.startActivity(intenChange);
                                    activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                    if (activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();
                                    activity.finish();
                                    activity.onStop();
                                }
                            });
                        } else if (OtherBankCardsActivity.response.getStatus().equals("05")) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();
                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.dbErr), DirectionType.NoChange);
                                }
                            });
                        } else if (OtherBankCardsActivity.response.getStatus().equals("06") || OtherBankCardsActivity.response.getStatus().equals("04")) {
                            // Statuses "06" and "04" share the same invalid-parameter message.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();
                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
                                }
                            });
                        } else if (OtherBankCardsActivity.response.getStatus().equals("07")) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();
                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.smsApplicationError), DirectionType.NoChange);
                                }
                            });
                        } else if (OtherBankCardsActivity.response.getStatus().equals("08")) {
                            // Statuses "08", "11" and "09" are each handled by their own runnable
                            // class.
                            activity.runOnUiThread(new OtherBankCardsActivity$10$10(this));
                        } else if (OtherBankCardsActivity.response.getStatus().equals("11")) {
                            activity.runOnUiThread(new OtherBankCardsActivity$10$11(this));
                        } else if (OtherBankCardsActivity.response.getStatus().equals("09")) {
                            // Any status not listed falls through to the throw below, which the
                            // catch turns into the SMS retry alert.
                            activity.runOnUiThread(new OtherBankCardsActivity$10$12(this));
                        } else
                            throw new Exception("Unexpected Response !!!");

                    } else if (activity.smsTimeOut == 0) {
                        // This fires only when the countdown is exactly zero on this pass, and
                        // then ends the loop.
                        activity.runOnUiThread(new OtherBankCardsActivity$10$13(this));
                        // After the break the check below still runs, but with smsTimeOut at 0 it
                        // shows nothing.
                        break;
                    }
                }
                // This method never writes smsTimeOut, so reaching -200 or below depends on other
                // writers of the field; only then is OtherBankCardsActivity$10$14 shown.
                if (activity.smsTimeOut <= -200) {
                    activity.runOnUiThread(new OtherBankCardsActivity$10$14(this));
                }
            }
        } catch (Exception ex) {
            // Any exception, including a failed decrypt or parse, an unknown status or an
            // interrupted sleep, dismisses the dialog and reopens the delete alert for SMS.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (activity.customWaitingDialog.isShowing())
                        activity.customWaitingDialog.dismiss();
                    activity.OpenAlertDel(txtCard, Platform.SMS, activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                }
            });
        } finally {
            // Runs on every exit, including the no-SIM case; isTouched is cleared from this worker
            // thread, not the UI thread.
            activity.isTouched = false;
            if (activity.customWaitingDialog.isShowing())
                activity.customWaitingDialog.dismiss();
            // release() is guarded because releasing an unheld reference-counted wake lock throws;
            // the lock is unheld when the loop never completed a sleep.
            if (wakeLock.isHeld())
                wakeLock.release();
        }
    }
}
