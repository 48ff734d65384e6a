/*
 * Runs a bill-payment report request away from the UI thread. After the SIM and network checks, it
 * starts ReportMenuAct$6$1 as activity.gprsCall and polls the static ReportMenuAct.response once a
 * second while showing a countdown. A reply's status selects one of the ReportMenuAct$6$N
 * runnables; status "00" first parses the body into activity.myBillPaymentTransaction. The finally
 * block always resets isTouched, closes the waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Report;

import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Service.BLL.NetworkManager;

class ReportMenuAct$6 extends Thread {

	PowerManager pm;
	PowerManager.WakeLock wl;
	final BillPaymentTransaction billPaymentTransaction;
	final ReportMenuAct activity;

	ReportMenuAct$6(final ReportMenuAct act,
			final BillPaymentTransaction tBillPaymentTransaction) {
		activity = act;
		billPaymentTransaction = tBillPaymentTransaction;
		pm = (PowerManager) activity
				.getSystemService(activity.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
	}

	public void run() {
		try {
			if (activity.CheckSimCard()) {
				if (NetworkManager.isNetworkAvailable(activity
						.getApplicationContext())) {
					// Resetting the shared response and Inproc keeps an earlier request's reply or
					// stop flag from ending this loop early.
					ReportMenuAct.response = null;
					activity.Inproc = false;
					activity.gprsTimeOut = 120;
					ReportMenuAct$6$1 t = new ReportMenuAct$6$1(this);
					activity.gprsCall = t;
					t.start();
					// gprsTimeOut starts at 120. Each tick posts ReportMenuAct$6$2, which lowers
					// it by one, so after about 120 ticks it reaches 0 and the timeout branch
					// posts ReportMenuAct$6$14. ReportMenuAct$6$1$1 can also end the loop early by
					// setting Inproc.
					while (ReportMenuAct.response == null && activity.gprsTimeOut >= 0
							&& !activity.Inproc) {
						sleep(1000);
						// The wake lock is taken after the first sleep and held until the finally
						// block releases it.
						if (!wl.isHeld()) {
							wl.acquire();
						}
						activity.runOnUiThread(new ReportMenuAct$6$2(this));
						if (ReportMenuAct.response != null) {
							// Setting Inproc guarantees that this dispatch is the loop's final
							// pass.
							activity.Inproc = true;
							if (ReportMenuAct.response.getStatus().equals("00")) {// suc
								ObjectMapper mapper = new ObjectMapper();
								activity.myBillPaymentTransaction = mapper
										.readValue(ReportMenuAct.response.getBody(),
												BillPaymentTransaction.class);
								if (activity.myBillPaymentTransaction
										.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode())) {
									activity.runOnUiThread(new ReportMenuAct$6$3(this));
								} else {
									activity.runOnUiThread(new ReportMenuAct$6$4(this));
								}
							} else if (ReportMenuAct.response.getStatus().equals("03")) {
								activity.runOnUiThread(new ReportMenuAct$6$5(this));
							} else if (ReportMenuAct.response.getStatus().equals("01")) {
								activity.runOnUiThread(new ReportMenuAct$6$6(this));
							} else if (ReportMenuAct.response.getStatus().equals("02")) {
								activity.runOnUiThread(new ReportMenuAct$6$7(this));
							} else if (ReportMenuAct.response.getStatus().equals("05")) {
								activity.runOnUiThread(new ReportMenuAct$6$8(this));
							} else if (ReportMenuAct.response.getStatus().equals("06")
									|| ReportMenuAct.response.getStatus().equals("04")) {
								activity.runOnUiThread(new ReportMenuAct$6$9(this));
							} else if (ReportMenuAct.response.getStatus().equals("07")) {
								activity.runOnUiThread(new ReportMenuAct$6$10(this));
							} else if (ReportMenuAct.response.getStatus().equals("08")) {
								activity.runOnUiThread(new ReportMenuAct$6$11(this));
							} else if (ReportMenuAct.response.getStatus().equals("11")) {
								activity.runOnUiThread(new ReportMenuAct$6$12(this));
							} else if (ReportMenuAct.response.getStatus().equals("09")) {// others
								activity.runOnUiThread(new ReportMenuAct$6$13(this));
							} else {
								// An unknown status becomes an exception, so the catch block posts
								// the generic ReportMenuAct$6$16 alert.
								throw new Exception("Unexpected Response !!!");
							}
						} else if (activity.gprsTimeOut == 0) {
							activity.runOnUiThread(new ReportMenuAct$6$14(this));
							break;
						}
					}
				} else
					activity.runOnUiThread(new ReportMenuAct$6$15(this));

			}
		} catch (Exception e) {
			activity.runOnUiThread(new ReportMenuAct$6$16(this));
		} finally {
			activity.isTouched = false;
			if (activity.customWaitingDialog.isShowing())
				activity.customWaitingDialog.dismiss();
			if (wl.isHeld())
				wl.release();
		}

	}
}// bill
