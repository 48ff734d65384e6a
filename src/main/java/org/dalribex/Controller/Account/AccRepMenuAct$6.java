/*
 * Worker thread that carries one bill-payment request over SMS and routes the reply to handlers on
 * the UI thread. run() sends the request, polls the shared static AccRepMenuAct.response, and maps
 * its status to one of the AccRepMenuAct$6$N runnables posted with runOnUiThread, so this thread
 * only waits and decides. A partial wake lock is held while polling. The finally block resets
 * isTouched, closes the waiting dialog and releases the lock on every exit path, including when
 * CheckSimCard fails.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.os.PowerManager;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

/**
 * Sends the bill request by SMS, then checks the static AccRepMenuAct.response once per second.
 * The loop ends when a reply arrives, smsTimeOut runs out or is cancelled, or Inproc is set.
 */
class AccRepMenuAct$6 extends Thread {
	PowerManager pm;
	/**
	 * Partial wake lock keeps the CPU running through the one-second sleeps; it is taken inside
	 * the loop and released only in run's finally block.
	 */
	PowerManager.WakeLock wl;
	final BillPaymentTransaction billPaymentTransaction;
	final AccRepMenuAct thread;

	AccRepMenuAct$6(AccRepMenuAct activity, BillPaymentTransaction billPaymentTransaction) {
		this.thread = activity;
		this.billPaymentTransaction = billPaymentTransaction;
		// The wake lock needs the activity, so it is created once the activity is set
		this.pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		this.wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"DalribexMBAwake");
	}

	@Override
	public void run() {
		// flag never changes, so the only value it ever stores into Inproc is true.
		boolean flag = true;
		try {
			if (thread.CheckSimCard()) {
				// The fixed prefix "59" is put before the bill JSON, and the request id from myReq
				// is sent along with it.
				String json = ("59" + thread.getJsonStrBill(this.billPaymentTransaction));
		        SmsSender.sendTextSMS(thread.myReq.getRequestId(), json, thread.getApplicationContext(),
		                AccRepMenuAct.class);
				// Waits while there is no reply, smsTimeOut is not negative and Inproc is false;
				// this method never changes smsTimeOut itself, and Inproc becoming true on any
				// path stops the wait at the next check.
				while ((AccRepMenuAct.response == null) && (thread.smsTimeOut >= 0)
						&& (!thread.Inproc)) {
					Thread.sleep(1000L);
					// Checked on each pass, so the lock is taken again only if it was released in
					// the meantime.
					if (!this.wl.isHeld()) {
						this.wl.acquire();
					}
					thread.runOnUiThread(new AccRepMenuAct$6$1(this));

					if (AccRepMenuAct.response != null) {

						// Setting Inproc makes this the last pass: the while condition fails once
						// the reply has been handled.
						thread.Inproc = flag;

						try {
							// A null status, a status not listed below (which throws), or a
							// failure while decrypting or converting all end in the catch that
							// posts AccRepMenuAct$6$13.
							if (AccRepMenuAct.response.getStatus().equals("00")) {
								// The body goes through AESFunction.decBase64 with the key from
								// KeyManager, and ConvertToSMSModeBill then stores the result in
								// myBillPaymentTransaction, which the UI handlers read.
								String decrypted = AESFunction.decBase64(
										AccRepMenuAct.response.getBodyStr(),
										KeyManager.getKey(thread.getApplicationContext()));

								thread.myBillPaymentTransaction = thread.ConvertToSMSModeBill(
										decrypted);

								// Only an error code equal to ErrorCode.SUCCESSFUL's code goes to
								// AccRepMenuAct$6$2; any other code goes to AccRepMenuAct$6$3,
								// which shows that code.
								if (thread.myBillPaymentTransaction
										.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode())) {
									thread.runOnUiThread(new AccRepMenuAct$6$2(this));
								} else {
									thread.runOnUiThread(new AccRepMenuAct$6$3(this));
								}
							} else if (AccRepMenuAct.response.getStatus().equals(
									"03")) {
								// gprs Not Valid
								thread.runOnUiThread(new AccRepMenuAct$6$4(this));

							} else if (AccRepMenuAct.response.getStatus().equals(
									"01")) {
								// Application version
								thread.runOnUiThread(new AccRepMenuAct$6$5(this));
							} else if (AccRepMenuAct.response.getStatus().equals(
									"02")) {
								thread.runOnUiThread(new AccRepMenuAct$6$6(this));

							} else if (AccRepMenuAct.response.getStatus().equals(
									"05")) {
								// DB ERROR
								thread.runOnUiThread(new AccRepMenuAct$6$7(this));

							} else if ((AccRepMenuAct.response.getStatus().equals(
									"06"))
									|| (AccRepMenuAct.response.getStatus().equals("04"))) {
								// Statuses 04 and 06 share the same invalid-parameter dialog.
								thread.runOnUiThread(new AccRepMenuAct$6$8(this));
							} else if (AccRepMenuAct.response.getStatus().equals(
									"07")) {
								// Sms ApplicationError
								thread.runOnUiThread(new AccRepMenuAct$6$9(this));
							} else if (AccRepMenuAct.response.getStatus().equals(
									"08")) {
								thread.runOnUiThread(new AccRepMenuAct$6$10(this));
							} else if (AccRepMenuAct.response.getStatus().equals(
									"11")) {
								thread.runOnUiThread(new AccRepMenuAct$6$11(this));

							} else if (AccRepMenuAct.response.getStatus().equals(
									"09")) {
								thread.runOnUiThread(new AccRepMenuAct$6$12(this));
							} else {
								throw new Exception("Unexpected Response !!!");
							}
						} catch (Exception e) {
							thread.runOnUiThread(new AccRepMenuAct$6$13(this));
						}

					} else {
						// smsTimeOut at exactly 0 with no reply is the timeout case: post
						// AccRepMenuAct$6$14 and leave the loop at once instead of waiting for the
						// condition to fail.
						if (thread.smsTimeOut == 0) {
							thread.runOnUiThread(new AccRepMenuAct$6$14(this));
							break;
						}
					}
				}
				// The loop only runs while smsTimeOut is 0 or more, so this fires only if
				// smsTimeOut has dropped to -200 or lower during the wait; for example, -200 ends
				// the loop and posts AccRepMenuAct$6$15.
				if (thread.smsTimeOut <= -200) {
					thread.runOnUiThread(new AccRepMenuAct$6$15(this));
				}

			}
		} catch (Exception e) {
			// Failures outside the reply handling, such as in CheckSimCard, sending or sleeping,
			// post AccRepMenuAct$6$16.
			thread.runOnUiThread(new AccRepMenuAct$6$16(this));
		} finally {
			thread.isTouched = false;

			if (thread.customWaitingDialog.isShowing()) {
				thread.customWaitingDialog.dismiss();
			}
			// The lock may never have been taken, for example when CheckSimCard fails, so it is
			// released only if held; releasing a reference-counted wake lock that is not held
			// throws.
			if (this.wl.isHeld())
				this.wl.release();
		}
	}
}
