/*
 * Sends a bill request by SMS on a background thread, then checks the static
 * ReportMenuAct.response once a second until it is set, Inproc turns true, or smsTimeOut drops
 * below zero; this thread only reads that field and never sets it. A status of "00" is decrypted
 * into the activity's myBillPaymentTransaction, and every other known status posts its own UI
 * Runnable. On every exit path, the finally block clears isTouched, closes the waiting dialog and
 * releases the wake lock.
 */
package org.dalribex.Controller.Report;

import android.content.Context;
import android.os.PowerManager;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Service.SmsSender;

class ReportMenuAct$4 extends Thread {

    final ReportMenuAct activity;
    PowerManager pm;
    PowerManager.WakeLock wl;
    final BillPaymentTransaction billPaymentTransaction;

    ReportMenuAct$4(ReportMenuAct act,
	    BillPaymentTransaction transaction) {
	this.activity = act;
	// A partial wake lock, so the CPU keeps running while the screen may turn off
	// during polling.
	this.pm = (PowerManager) act.getSystemService(Context.POWER_SERVICE);
	this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AppMBAwake");
	this.billPaymentTransaction = transaction;
    }

    @Override
    public void run() {
	try {
	    // When CheckSimCard returns false, nothing is sent and only the finally block runs.
	    if (this.activity.CheckSimCard()) {
		// The fixed prefix goes in front of the bill JSON to form the SMS text.
		String jsonString = "61"
			+ this.activity
				.getJsonStrBill(this.billPaymentTransaction);
		SmsSender.sendTextSMS(this.activity.myReq.getRequestId(),
				jsonString,
				this.activity.getApplicationContext(),
				ReportMenuAct.class);
		// Poll once a second for the SMS reply until it arrives or the timeout runs out
		while (ReportMenuAct.response == null
			&& this.activity.smsTimeOut >= 0 && !activity.Inproc) {
		    sleep(1000L);
		    // The lock is acquired without a timeout and only when not already held, so it is
		    // taken once and released only in the finally block.
		    if (!wl.isHeld())
			wl.acquire();
		    activity.runOnUiThread(new ReportMenuAct$4$1(this));
		    if (ReportMenuAct.response != null) {
			// Inproc is set before the reply is handled, so the loop condition fails on the next
			// check and the reply is processed only once.
			activity.Inproc = true;
			try {

			    if (ReportMenuAct.response.getStatus().equals(
				    "00")) {
				jsonString = org.dalribex.Model.Dao.AESFunction
					.decBase64(
						ReportMenuAct.response
							.getBodyStr(),
						org.dalribex.Service.BLL.KeyManager
							.getKey(activity
								.getApplicationContext()));
				this.activity.myBillPaymentTransaction = this.activity
					.ConvertToSMSModeBill(jsonString);
				// A null error code throws here, and the catch below turns that into the generic
				// error task.
				if (this.activity.myBillPaymentTransaction
					.getErrorCode()
					.equals(ErrorCode.SUCCESSFUL
						.getCode()))
				    this.activity.runOnUiThread(new ReportMenuAct$4$2(this));
				else
				    this.activity.runOnUiThread(new ReportMenuAct$4$3(this));
			    } else {
				if (ReportMenuAct.response.getStatus().equals(
					"03"))
				    this.activity.runOnUiThread(new ReportMenuAct$4$4(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("01"))
				    this.activity
					    .runOnUiThread(new ReportMenuAct$4$5(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("02"))
				    this.activity.runOnUiThread(new ReportMenuAct$4$6(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("05"))
				    this.activity
					    .runOnUiThread(new ReportMenuAct$4$7(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("06")
					|| ReportMenuAct.response.getStatus()
						.equals("04"))
				    this.activity
					    .runOnUiThread(new ReportMenuAct$4$8(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("07"))
				    this.activity
					    .runOnUiThread(new ReportMenuAct$4$9(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("08"))
				    this.activity
					    .runOnUiThread(new ReportMenuAct$4$10(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("11"))
				    this.activity
					    .runOnUiThread(new ReportMenuAct$4$11(this));
				else if (ReportMenuAct.response.getStatus()
					.equals("09"))
				    this.activity
					    .runOnUiThread(new ReportMenuAct$4$12(this));
				else
				    throw new Exception("Unexpected Response !!!");
			    }
			} catch (Exception ex) {
			    // Any failure while handling the reply ends up here, including an unrecognised
			    // status; Inproc is already true, so polling stops afterwards.
			    this.activity.runOnUiThread(new ReportMenuAct$4$13(this));
			}
		    } else if (this.activity.smsTimeOut == 0) {
			// Runs on a pass with no reply once the countdown has reached zero, and ends
			// polling.
			this.activity.runOnUiThread(new ReportMenuAct$4$14(this));
			break;
		    }

		}
		// This is checked after the loop however it ended; for example, a smsTimeOut of -1 skips
		// this task, while -200 or lower posts it.
		if (this.activity.smsTimeOut <= -200) {
		    this.activity.runOnUiThread(new ReportMenuAct$4$15(this));

		}

	    }
	} catch (Exception e) {
	    this.activity.runOnUiThread(new ReportMenuAct$4$16(this));

	} finally {
	    activity.isTouched = false;
	    if (activity.customWaitingDialog.isShowing()) {
		activity.customWaitingDialog.dismiss();
	    }
	    if (wl.isHeld()) {
		wl.release();
	    }
	}
    }
}
