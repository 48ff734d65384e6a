/*
 * Runs on the UI thread when the GPRS charge request in AccRepMenuAct$7$1 throws. Unless that
 * request is still the activity's gprsCall it does nothing; otherwise it clears the shared
 * response, closes the waiting dialog, sets Inproc, releases the parent's wake lock and reports
 * the error.
 */
package org.dalribex.Controller.Account;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccRepMenuAct$7$1$1 implements Runnable {
	final Exception e;

	final AccRepMenuAct$7$1 task;

	AccRepMenuAct$7$1$1(AccRepMenuAct$7$1 task,
			Exception e) {
		this.task = task;
		this.e = e;
	}

	@Override
	public void run() {
		// A request that has been superseded must not tear down the state of the newer one.
		if (task.parent.activity.gprsCall != task) {
			return;
		}
		AccRepMenuAct.response = null;
		if (task.parent.activity.customWaitingDialog
				.isShowing()) {
			task.parent.activity.customWaitingDialog.dismiss();
		}
		task.parent.activity.Inproc = true;
		if (task.parent.wl.isHeld()) {
			task.parent.wl.release();
		}
		if ((e instanceof SSLHandshakeException)) {
			task.parent.activity.MakeDialog(
					task.parent.activity.getString(R.string.error),
					task.parent.activity.getString(R.string.sslError),
					DirectionType.NoChange);
		} else {
			// Other failures are reported only while gprsTimeOut is still positive; once the
			// countdown in AccRepMenuAct$7$2 reaches 0, no alert is shown here.
			if (task.parent.activity.gprsTimeOut > 0) {
				task.parent.activity.OpenAlert(
						Platform.GPRS,
						task.parent.activity.getApplicationContext().getString(
								R.string.errorLoadingWait));
			}
		}
	}
}
