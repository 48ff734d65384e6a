/*
 * Worker thread that sends a delete request for txtAccount by SMS and waits for the reply. It
 * prefixes the JSON from getJsonStrDel with "47" and sends it under the current request id. It
 * then polls the static response once a second, posts a CountdownTick on each pass and holds a
 * partial wake lock while it waits. A reply sets Inproc and hands a status-specific Runnable to
 * the UI thread; those Runnables read txtAccount back through this object.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class OtherBankAccountsActivity$10 extends Thread {
	final OtherBankAccountsActivity activity;
	final String txtAccount;
	
	OtherBankAccountsActivity$10(OtherBankAccountsActivity ownerActivity, String disable){
		activity = ownerActivity;
		txtAccount = disable;
		// The wake lock needs the activity, so it is created once the activity is set
		powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}
	
	PowerManager powerManager;
	/**
	 * Kept on the object so the lock taken inside the loop can be released by the finally block on
	 * every exit path.
	 */
	PowerManager.WakeLock wakeLock;
	 
	public void run() {
		 try {
			 // When CheckSimCard returns false, nothing is sent, the loop never runs and the lock
			 // is never taken; only the finally block's resets happen.
			 if(activity.CheckSimCard()){
				 String temp = "47" + activity.getJsonStrDel(txtAccount);
				 SmsSender.sendTextSMS(activity.myReq.getRequestId(), temp, activity.getApplicationContext(), OtherBankAccountsActivity.class);
					// The loop ends when a reply arrives, smsTimeOut drops to 0 (after its alert)
					// or below, or Inproc is set. Inproc is set as soon as a reply is handled, so
					// each reply is dispatched once.
					while(OtherBankAccountsActivity.response == null && activity.smsTimeOut >= 0 && !activity.Inproc){
						// The first look at the reply comes one second after sending. An
						// InterruptedException from sleep lands in the catch and posts $10$15.
						sleep(1000);
						// The lock is taken on the first pass rather than in the constructor. The
						// isHeld check stops repeated acquires from stacking up counts.
						if(!wakeLock.isHeld()){
				        	wakeLock.acquire();
				        }
		               	activity.runOnUiThread(new CountdownTick(activity));
		               	if(OtherBankAccountsActivity.response != null){
		               		activity.Inproc = true;
		            		// Status "00" carries an encrypted body. It is decrypted with the
		            		// stored key and read into myOtherAccount, and its error code then
		            		// selects $10$2 or $10$3.
		            		if (OtherBankAccountsActivity.response.getStatus().equals("00")) {

		            			String json = AESFunction.decrypt(OtherBankAccountsActivity.response.getBody(), KeyManager.getKey(activity.getApplicationContext()).getBytes());
		            			ObjectMapper mapper = new ObjectMapper();
		            			activity.myOtherAccount = mapper.readValue(json, OtherAccount.class);
		            			if(activity.myOtherAccount.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){ 
		            				activity.runOnUiThread(new OtherBankAccountsActivity$10$2(this));
		            			}else
		            				activity.runOnUiThread(new OtherBankAccountsActivity$10$3(this));

		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("03")) {
		            			activity.runOnUiThread(new OtherBankAccountsActivity$10$4(this));
		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("01")) {
		            			activity.runOnUiThread(new OtherBankAccountsActivity$10$5(this));
		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("02")) {
		            			activity.runOnUiThread(new OtherBankAccountsActivity$10$6(this));
		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("05")) {
		            			activity.runOnUiThread(new OtherBankAccountsActivity$10$7(this));
		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("06") || OtherBankAccountsActivity.response.getStatus().equals("04")) {
		            			activity.runOnUiThread(new OtherBankAccountsActivity$10$8(this));
		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("07")) {
		            			activity.runOnUiThread(new OtherBankAccountsActivity$10$9(this));
		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("08")) {
		            			activity.runOnUiThread(new ServiceStoppedDialog(activity));
		            		} else if (OtherBankAccountsActivity.response.getStatus().equals("11")) {
		            			activity.runOnUiThread(new TimeOutDialog(activity));
		            		} else if (!OtherBankAccountsActivity.response.getStatus().equals("09")) {
		            			throw new Exception("Unexpected Response !!!");
		            		} else {
		            			activity.runOnUiThread(new UnknownErrorDialog(activity));
		            		}

		            	} else if(activity.smsTimeOut == 0){
		            		// Checked after the UI tick is posted. A zero timeout with no reply
		            		// posts SmsTimeOutAlert.
		            		activity.runOnUiThread(new SmsTimeOutAlert(activity, txtAccount));
		            		break;
		            	}
					}
					// This runs after every loop exit. A timeout of -200, for example, also ends
					// the loop, since the loop needs 0 or more, and it posts SmsErrorAlert.
					if(activity.smsTimeOut <= -200)
						activity.runOnUiThread(new SmsErrorAlert(activity, txtAccount));
				}
	        } catch (Exception e) {
				activity.runOnUiThread(new OtherBankAccountsActivity$10$15(this));
			} finally{
	        	// Reset on every outcome, including a failed SIM check and any exception.
	        	activity.isTouched = false;
				if(activity.customWaitingDialog.isShowing()){
					activity.customWaitingDialog.dismiss();
	            }
	            if(wakeLock.isHeld()){
	            	wakeLock.release();
	            }
			}
	}
}
