/*
 * Opens DownloadNewVersion with the right-to-left transition, closes the waiting dialog if it is
 * showing, and finishes this activity, so Back does not return to it.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class ReportMenuAct$5$6 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$6(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	Intent updateIntent = new Intent(this.parent.activity,
		DownloadNewVersion.class);
	this.parent.activity.startActivity(updateIntent);
	this.parent.activity.overridePendingTransition(R.anim.rtl1,
		R.anim.rtl2);
	if (this.parent.activity.customWaitingDialog.isShowing()) {
	    this.parent.activity.customWaitingDialog.dismiss();
	}
	this.parent.activity.finish();
	this.parent.activity.onStop();
    }
}
