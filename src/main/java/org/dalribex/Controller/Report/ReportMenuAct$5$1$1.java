/*
 * Handles a failed GPRS call on the UI thread, but only while that thread is still the activity's
 * gprsCall, so a superseded call changes nothing. It clears the shared response, closes the
 * waiting dialog, sets Inproc and releases the wake lock. It then shows an SSL error for a
 * handshake failure or, while gprsTimeOut is above zero, a loading alert; at zero it shows no
 * message.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$5$1$1 implements java.lang.Runnable {

    final ReportMenuAct$5$1 parent;
    final Exception exception;

    ReportMenuAct$5$1$1(ReportMenuAct$5$1 outer, Exception e) {
	this.parent = outer;
	this.exception = e;
    }

    public void run() {
	if (parent.parent.activity.gprsCall != parent) {
	    return;
	}
	ReportMenuAct.response = null;
	if (parent.parent.activity.customWaitingDialog.isShowing()) {
	    parent.parent.activity.customWaitingDialog.dismiss();
	}
	parent.parent.activity.Inproc = true;
	if (parent.parent.wl.isHeld()) {
	    parent.parent.wl.release();
	}
	if ((this.exception instanceof javax.net.ssl.SSLHandshakeException))
	    parent.parent.activity.MakeDialog(
		    parent.parent.activity.getString(R.string.error),
		    parent.parent.activity.getString(R.string.sslError),
		    DirectionType.NoChange);
	else if (parent.parent.activity.gprsTimeOut > 0) {
	    parent.parent.activity.OpenAlert(
		    Platform.GPRS,
		    parent.parent.activity.getApplicationContext().getString(
			    R.string.errorLoadingWait));
	}

    }
}
