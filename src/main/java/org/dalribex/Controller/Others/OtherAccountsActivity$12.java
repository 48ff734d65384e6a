/*
 * Runs on a worker thread to start a data-network request for the other-accounts list and wait for
 * its result. After the SIM and network checks it clears the shared static response and starts
 * OtherAccountsActivity$12$1 as gprsCall. It then polls once a second, holding a partial wake
 * lock, until the static response is set, the timeout goes negative or Inproc is set. It picks a
 * UI runnable by the response status, and for status "00" it parses the body into myOtherAccounts.
 * The finally block resets isTouched, dismisses the waiting dialog and releases the wake lock on
 * every path.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Service.BLL.NetworkManager;

class OtherAccountsActivity$12 extends Thread {

	OtherAccountsActivity$12(OtherAccountsActivity activity) {
		super();
		this.activity = activity;
		// the activity must be set before the wake lock can be created
		pm = (PowerManager) activity
				.getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; the loop acquires it after its first one-second sleep.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}
	final OtherAccountsActivity activity;
	PowerManager pm;

	PowerManager.WakeLock wl;


	@Override
	public void run() {
		try {
			if (activity.CheckSimCard()) {
				if (NetworkManager.isNetworkAvailable(activity.getApplicationContext())) {
					// The response is cleared before gprsCall starts, so a result left over from
					// an earlier call cannot end this loop at once.
					OtherAccountsActivity.response = null;
					activity.Inproc = false;
					// This thread only reads the timeout after this point; the loop ends once some
					// other code takes it below zero.
					activity.gprsTimeOut = 120;
					(activity.gprsCall = new OtherAccountsActivity$12$1(this)).start();

					// poll once a second until a response arrives, the time runs out or it is cancelled
					while (OtherAccountsActivity.response == null && activity.gprsTimeOut >= 0 && !activity.Inproc) {
						Thread.sleep(1000);
						if (!wl.isHeld()) wl.acquire();
						activity.runOnUiThread(new OtherAccountsActivity$12$2(this));

						if (OtherAccountsActivity.response != null) {
							// Setting Inproc ends the loop after this pass, so each response is
							// handled once.
							activity.Inproc = true;
							// Only status "00" has its body parsed; every other listed status just
							// posts its own UI runnable.
							if (OtherAccountsActivity.response.getStatus().equals("00")) {

								ObjectMapper mapper = new ObjectMapper();
								// A body that cannot be mapped to OtherAccounts throws, and the
								// catch below shows the error alert.
								activity.myOtherAccounts = mapper.readValue(
										OtherAccountsActivity.response.getBody(),
										OtherAccounts.class);
								// Even after a successful parse, an error code other than
								// SUCCESSFUL takes the $12$4 path instead of $12$3.
								if (activity.myOtherAccounts.getErrorCode().equals(
										ErrorCode.SUCCESSFUL.getCode())) {
									activity.runOnUiThread(new OtherAccountsActivity$12$3(this));
								} else {
									activity.runOnUiThread(new OtherAccountsActivity$12$4(this));
								}
							} else if (OtherAccountsActivity.response.getStatus().equals("03")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$5(this));
							} else if (OtherAccountsActivity.response.getStatus().equals("01")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$6(this));
							} else if (OtherAccountsActivity.response.getStatus().equals("02")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$7(this));
							}
							else if (OtherAccountsActivity.response.getStatus().equals("05")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$8(this));
							}
							else if (OtherAccountsActivity.response.getStatus().equals("06") ||
									OtherAccountsActivity.response.getStatus().equals("04")) {
								// Statuses "06" and "04" share the same runnable.
								activity.runOnUiThread(new OtherAccountsActivity$12$9(this));
							}
							else if (OtherAccountsActivity.response.getStatus().equals("07")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$10(this));
							}
							else if (OtherAccountsActivity.response.getStatus().equals("08")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$11(this));
							}
							else if (OtherAccountsActivity.response.getStatus().equals("11")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$12(this));
							}
							else if (OtherAccountsActivity.response.getStatus().equals("09")) {
								activity.runOnUiThread(new OtherAccountsActivity$12$13(this));
							}
							else {
								// Any status not listed here goes to the catch.
								throw (new Exception("Unexpected Response !!!"));
							}
						} else {
							// Only a timeout of exactly zero shows the timeout alert; a negative
							// value such as -100, set by the cancel handler $3, exits through the
							// loop condition with no alert.
							if (activity.gprsTimeOut == 0) {
								activity.runOnUiThread(new OtherAccountsActivity$12$14(this));
								break;
							}

						}

					}
				} else {
					activity.runOnUiThread(new OtherAccountsActivity$12$15(this));
				}

			}

		} catch (Exception e) {

			// Reached by a failed sleep, a body that does not parse, an unexpected status or any
			// other exception in the try.
			activity.runOnUiThread(new OtherAccountsActivity$12$16(this));
		} finally {
			// Resetting isTouched lets the refresh handler $5 start another fetch.
			activity.isTouched = false;
			activity.customWaitingDialog.dismiss();

			if (wl.isHeld()) wl.release();
		}

	}

}
