/*
 * Runs a bill-charge report request away from the UI thread. After the SIM and network checks
 * pass, it starts a ReportMenuAct$5$1 thread, stores it as activity.gprsCall, and checks the
 * shared static ReportMenuAct.response once a second. When a response appears, its status string
 * selects one runnable to post to the UI thread; status "00" first parses the body into
 * activity.myBillChargeTransaction. The finally block resets isTouched, closes the waiting dialog
 * and releases the wake lock on every exit path, including when the SIM check fails and nothing
 * else runs.
 */
package org.dalribex.Controller.Report;

import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Service.BLL.NetworkManager;

class ReportMenuAct$5 extends Thread {

	PowerManager pm;
	PowerManager.WakeLock wl;
	final BillChargeTransaction billChargeTransaction;
	final ReportMenuAct activity;

	ReportMenuAct$5(final ReportMenuAct act,
			final BillChargeTransaction tBillChargeTransaction) {
		activity = act;
		billChargeTransaction = tBillChargeTransaction;
		pm = (PowerManager) activity
				.getSystemService(activity.POWER_SERVICE);
		// The partial wake lock is created here but acquired only inside the polling loop, so it
		// is held only while a request is outstanding.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
	}

	public void run() {
		try {
			if (activity.CheckSimCard()) {
				if (NetworkManager.isNetworkAvailable(activity
						.getApplicationContext())) {
					// Clearing the shared response and Inproc first stops a reply or stop flag
					// left by an earlier request from ending this loop at once.
					ReportMenuAct.response = null;
					activity.Inproc = false;
					activity.gprsTimeOut = 120;
					ReportMenuAct$5$1 t = new ReportMenuAct$5$1(this);
					activity.gprsCall = t;
					t.start();
					// This thread never lowers gprsTimeOut, so the timeout branch below is reached
					// only when some other code counts it down from 120 to 0.
					while (ReportMenuAct.response == null && activity.gprsTimeOut >= 0
							&& !activity.Inproc) {
						sleep(1000);
						if (!wl.isHeld()) {
							wl.acquire();
						}
						activity.runOnUiThread(new ReportMenuAct$5$2(this));
						if (ReportMenuAct.response != null) {
							// Setting Inproc makes this pass the last one, whichever status branch
							// runs next.
							activity.Inproc = true;
							if (ReportMenuAct.response.getStatus().equals("00")) {// suc
								ObjectMapper mapper = new ObjectMapper();
								activity.myBillChargeTransaction = mapper
										.readValue(ReportMenuAct.response.getBody(),
												BillChargeTransaction.class);
								if (activity.myBillChargeTransaction
										.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode())) {
									activity.runOnUiThread(new ReportMenuAct$5$3(this));
								} else {
									activity.runOnUiThread(new ReportMenuAct$5$4(this));
								}
							} else if (ReportMenuAct.response.getStatus().equals("03")) {
								activity.runOnUiThread(new ReportMenuAct$5$5(this));
							} else if (ReportMenuAct.response.getStatus().equals("01")) {
								activity.runOnUiThread(new ReportMenuAct$5$6(this));
							} else if (ReportMenuAct.response.getStatus().equals("02")) {
								activity.runOnUiThread(new ReportMenuAct$5$7(this));
							} else if (ReportMenuAct.response.getStatus().equals("05")) {
								activity.runOnUiThread(new ReportMenuAct$5$8(this));
							} else if (ReportMenuAct.response.getStatus().equals("06")
									|| ReportMenuAct.response.getStatus().equals("04")) {
								activity.runOnUiThread(new ReportMenuAct$5$9(this));
							} else if (ReportMenuAct.response.getStatus().equals("07")) {
								activity.runOnUiThread(new ReportMenuAct$5$10(this));
							} else if (ReportMenuAct.response.getStatus().equals("08")) {
								activity.runOnUiThread(new ReportMenuAct$5$11(this));
							} else if (ReportMenuAct.response.getStatus().equals("11")) {
								activity.runOnUiThread(new ReportMenuAct$5$12(this));
							} else if (ReportMenuAct.response.getStatus().equals("09")) {// others
								activity.runOnUiThread(new ReportMenuAct$5$13(this));
							} else {
								// An unrecognised status is thrown so that the catch block shows
								// its generic alert.
								throw new Exception("Unexpected Response !!!");
							}
						} else if (activity.gprsTimeOut == 0) {
							activity.runOnUiThread(new ReportMenuAct$5$14(this));
							break;
						}
					}
				} else
					activity.runOnUiThread(new ReportMenuAct$5$15(this));

			}
		} catch (Exception e) {
			activity.runOnUiThread(new ReportMenuAct$5$16(this));
		} finally {
			activity.isTouched = false;
			if (activity.customWaitingDialog.isShowing())
				activity.customWaitingDialog.dismiss();
			if (wl.isHeld())
				wl.release();
		}

	}
}// charge
