/*
 * Sends a bill-charge report request as an SMS on a background thread. It then polls once a second
 * for the reply, which other code stores in AccRepMenuAct.response, and turns that reply into the
 * next screen or an error dialog. The worker shares mutable state with the screen: the static
 * response, smsTimeOut, Inproc, isTouched and customWaitingDialog are read or written from both
 * this thread and UI runnables. Reply handling is posted to the UI thread with runOnUiThread. The
 * finally block resets isTouched, dismisses the waiting dialog if it is showing and releases the
 * wake lock, however the run ends.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

/**
 * Serves one request: the constructor captures the screen and the transaction, and start() runs
 * the send-and-wait sequence in run.
 */
class AccRepMenuAct$5 extends Thread
{
    /**
     * Request payload that the screen serialises into the SMS body; this thread never changes it.
     */
    final  BillChargeTransaction billChargeTransaction;
    PowerManager pm;
    /**
     * Created unheld here, acquired on the first loop tick and released in the finally block.
     */
    PowerManager.WakeLock wl;
    
    
    /**
     * The screen must be stored before pm is looked up, because getSystemService is called on it,
     * so the order of these assignments matters.
     */
    AccRepMenuAct$5(AccRepMenuAct accrepmenuact, BillChargeTransaction billchargetransaction)
    {
    	activity = accrepmenuact;
        billChargeTransaction = billchargetransaction;
        pm = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running so the polling loop keeps
        // ticking while the screen is off.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }
    
    /**
     * Declared after the constructor but assigned in it; as a final field it must be set exactly
     * once there.
     */
    final AccRepMenuAct activity;

    public void run()
    {
        
        try {

            // When the SIM check fails, nothing is sent and run goes straight to finally, which
            // only resets isTouched and dismisses the dialog.
            if (activity.CheckSimCard()) {


                // The body is the fixed prefix "17" followed by the JSON text the screen builds
                // from the charge transaction.
                String sms = "17" + activity.getJsonStrCharge(billChargeTransaction);
                // Sending happens before the loop, so the countdown starts only after the SMS has
                // been handed to SmsSender.
                SmsSender.sendTextSMS(activity.myReq.getRequestId(), sms, activity.getApplicationContext(),AccRepMenuAct.class);
                // poll once a second for the SMS reply until it arrives or the wait runs out
                while(AccRepMenuAct.response == null && activity.smsTimeOut >= 0 && !activity.Inproc)
                {
                // Sleeping first means the reply is checked one second after sending at the
                // earliest, then every second. This thread never changes smsTimeOut or response
                // itself. The loop ends only when other code sets response or lowers smsTimeOut,
                // when Inproc is set, or at the timeout break below.
                sleep(1000L);
                // The wake lock is taken on the first tick and kept; the isHeld check stops it
                // being acquired again every second.
                if(!wl.isHeld())
            		wl.acquire();
                // Posts one countdown update to the UI per tick.
                activity.runOnUiThread(new SmsCountdownTick(activity));

                if(AccRepMenuAct.response != null) {

                    try {
                    	// Inproc is set before parsing, so the while condition fails after this
                    	// iteration even if parsing throws, and a reply is handled only once.
                    	activity.Inproc = true;
                        // Statuses are compared as strings. A value that matches no branch below
                        // throws, and the inner catch turns that into the generic loading-error
                        // alert.
                        if(AccRepMenuAct.response.getStatus().equals("00"))
                        {

                            // The body is decrypted with the stored key only for status "00". A
                            // decryption or conversion failure lands in the inner catch.
                            String strPlainData = AESFunction.decBase64(AccRepMenuAct.response.getBodyStr(), KeyManager.getKey(activity.getApplicationContext()));

                            activity.myBillChargeTransaction = activity.ConvertToSMSModeCharge(strPlainData);


                            // Success is decided by the error code inside the decrypted payload,
                            // not by the outer status.
                            if(activity.myBillChargeTransaction.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
	
	                            activity.runOnUiThread(new Runnable() {
	
	                                public void run() {
	                                    // Null is checked before size, so a missing list and an
	                                    // empty list both fall to the empty-statement dialog.
	                                    if (activity.myBillChargeTransaction.getBillChargeStatementList() != null && activity.myBillChargeTransaction.getBillChargeStatementList().size() > 0) {
	
	
	                                        Intent intent = new Intent(activity, AccRepChargeViewAct.class);
	                                        intent.putExtra("trans", activity.myBillChargeTransaction);
	                                        intent.putExtra("account", AccRepMenuAct.acc);
	                                        activity.startActivity(intent);
	                                        activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	                                        
	                                        // This runnable does not dismiss the waiting dialog
	                                        // itself; the finally block of run does that.
	                                        activity.finish();
	
	                                        activity.onStop();
	
	
	                                    } else {
	                                        activity.MakeDialog(activity.getString(R.string.attention), activity.getString(R.string.EmptyStat), DirectionType.NoChange);
	
	                                    }
	                                }
	                            });
                            }
                            else
                            {
                            	activity.runOnUiThread(new Runnable() {

                                    public void run()
                                    {
                                        // Failure dialogs dismiss the waiting dialog first;
                                        // isShowing guards against dismissing one the finally
                                        // block already closed.
                                        if(activity.customWaitingDialog.isShowing())
                                            activity.customWaitingDialog.dismiss();

                                        // A null lookup falls back to the generic unknown-error
                                        // text. Either way the raw code follows on its own line
                                        // after the ErrorCode label.
                                        ErrorCode errorCode = ErrorCode.getErrorCode(activity.myBillChargeTransaction.getErrorCode());

                                        if(errorCode != null)
                                            activity.MakeDialog(activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + activity.getString(R.string.ErrorCode) + activity.myBillChargeTransaction.getErrorCode(), DirectionType.NoChange);
                                        else
                                        	activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + activity.getString(R.string.ErrorCode) + activity.myBillChargeTransaction.getErrorCode(), DirectionType.NoChange);
                                    }
                                });
                            }
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("03"))
                        {
                        	activity.runOnUiThread(new Runnable() {

                            	 public void run()
                                 {
                                     
                                     // Unlike the other failure branches, this one does not
                                     // dismiss the waiting dialog itself.
                                     activity.OpenAlert(Platform.SMS, activity.getString(R.string.gprsServiceNotAccessible));

                                 }
                            });
                            
                            
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("01"))
                        {

                        	activity.runOnUiThread(new Runnable() {

                        		public void run()
                        		{
                        			Intent intent = new Intent(activity, DownloadNewVersion.class);
                        			activity.startActivity(intent);
                        			activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

                        			if(activity.customWaitingDialog.isShowing())
                        				activity.customWaitingDialog.dismiss();

                                    
                                    activity.finish();
                                    activity.onStop();
                        		}
                        	});
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("02"))
                        {
                            activity.runOnUiThread(new Runnable() {

                                public void run()
                                {
                                	// All stored keys are removed before the key-change screen
                                	// opens and this screen closes.
                                	KeyManager.RemoveAllKeys(activity.getApplicationContext());

                                    Intent intent = new Intent(activity, ChangeKey.class);

                                    activity.startActivity(intent);

                                    activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

                                    if(activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();

                                    
                                    activity.finish();

                                    activity.onStop();
                                }
                            });
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("05"))
                        {
                            activity.runOnUiThread(new Runnable() {

                                public void run()
                                {
                                    if(activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();

                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.dbErr), DirectionType.NoChange);

                                }
                            });
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("06") || AccRepMenuAct.response.getStatus().equals("04"))
                        {
                            activity.runOnUiThread(new Runnable() {

                                public void run()
                                {
                                    if(activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();

                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.InvalidParameter), DirectionType.NoChange);

                                }
                            });
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("07"))
                        {
                            activity.runOnUiThread(new Runnable() {

                                public void run()
                                {
                                    if(activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();

                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.smsApplicationError), DirectionType.NoChange);


                                }
                            });
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("08"))
                        {
                            activity.runOnUiThread(new SmsServiceStopNotice(activity));
                        }
                        else if(AccRepMenuAct.response.getStatus().equals("11"))
                        {
                            activity.runOnUiThread(new Runnable() {

                                public void run()
                                {
                                    if(activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();

                                    // Only this branch passes DirectionType.LogOut; the other
                                    // dialogs here use NoChange.
                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.timeOutDesc), DirectionType.LogOut);

                                }
                            });
                        }
                        else if (AccRepMenuAct.response.getStatus().equals("09"))
                        {

                            activity.runOnUiThread(new Runnable() {

                                public void run() {
                                    if (activity.customWaitingDialog.isShowing())
                                        activity.customWaitingDialog.dismiss();

                                    activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.unKnownError), DirectionType.NoChange);

                                }
                            });
                        }

                        else
                        	throw new Exception("Unexpected Response !!!");

                    } catch(Exception e) {

                    	// Any failure while handling a reply, including an unmatched status, shows
                    	// the loading-error alert. Inproc stays true, so the loop still ends.
                    	activity.runOnUiThread(new Runnable() {

                            public void run()
                            {
                            	if(activity.customWaitingDialog.isShowing())
                            		activity.customWaitingDialog.dismiss();
                            	
                        		activity.OpenAlert(Platform.SMS, activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                            	
                            }
                        });
                    }
                }
                else
                {
                    // The timeout fires only when smsTimeOut is exactly 0 on a tick with no reply.
                    // For example, counting 2, 1, 0 shows the alert and breaks. A value that skips
                    // from above 0 to a negative number fails the while test instead, without this
                    // alert.
                    if(activity.smsTimeOut == 0)
                    {
                    	activity.runOnUiThread(new Runnable() {

                            public void run()
                            {
                            	if(activity.customWaitingDialog.isShowing())
                            		activity.customWaitingDialog.dismiss();
                            	
                        		activity.OpenAlert(Platform.SMS, activity.getApplicationContext().getString(R.string.smsTimeOut));
                            	
                            }
                        });
                    	// The break is required because smsTimeOut == 0 still satisfies the loop
                    	// condition smsTimeOut >= 0.
                    	break;
                    }

                }

                }

                // Checked after the loop, however it ended. Only a value of -200 or lower, which
                // this thread never sets itself, shows the SMS error alert.
                if(activity.smsTimeOut <= -200)
                	activity.runOnUiThread(new Runnable() {

                        public void run()
                        {
                        	if(activity.customWaitingDialog.isShowing())
                        		activity.customWaitingDialog.dismiss();
                            	
                        		activity.OpenAlert(Platform.SMS, activity.getString(R.string.smsError));
                        	
                        }
                    });
            }
        }
        catch(Exception e)
        {
        	// Catches failures outside reply handling, such as the SIM check, building or sending
        	// the SMS, or an interrupted sleep, and shows the loading-error alert.
        	activity.runOnUiThread(new Runnable() {

                public void run()
                {
                	if(activity.customWaitingDialog.isShowing())
                		activity.customWaitingDialog.dismiss();
                	
            		activity.OpenAlert(Platform.SMS, activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                	
                }
            });
        }
        finally {
        	// Runs on every exit path, including a failed SIM check and the timeout break.
        	activity.isTouched = false;
        	if(activity.customWaitingDialog.isShowing())
        		activity.customWaitingDialog.dismiss();
        	// The lock is released only if the loop acquired it, because releasing an unheld wake
        	// lock throws.
        	if(wl.isHeld())
        	wl.release();
        }
    }
}
