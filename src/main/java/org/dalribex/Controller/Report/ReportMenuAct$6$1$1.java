/*
 * Handles a failed request on the UI thread, but only if the failing thread is still the
 * activity's current gprsCall; an outdated thread returns without effect. It clears the shared
 * response, sets Inproc so the polling loop stops, releases the wake lock, and shows an SSL error
 * dialog or a loading-error alert.
 */
package org.dalribex.Controller.Report;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$6$1$1 implements Runnable {

	final ReportMenuAct$6$1 thread;
	final Exception e;

	ReportMenuAct$6$1$1(final ReportMenuAct$6$1 o, final Exception ex) {
		thread = o;
		e = ex;
	}

	public void run() {
		if (thread.task.activity.gprsCall != thread) {
			return;
		}
		ReportMenuAct.response = null;
		if (thread.task.activity.customWaitingDialog.isShowing()) {
			thread.task.activity.customWaitingDialog.dismiss();
		}
		// Setting Inproc ends the polling loop in ReportMenuAct$6 on its next condition check.
		thread.task.activity.Inproc = true;
		if (thread.task.wl.isHeld()) {
			thread.task.wl.release();
		}
		if (e instanceof SSLHandshakeException) {
			thread.task.activity.MakeDialog(
					thread.task.activity
							.getString(R.string.error),
					thread.task.activity.getString(R.string.sslError),
					DirectionType.NoChange);
		} else if (thread.task.activity.gprsTimeOut > 0)
			thread.task.activity.OpenAlert(
					Platform.GPRS,
					thread.task.activity
							.getApplicationContext()
							.getString(
									R.string.errorLoadingWait));
	}
}
