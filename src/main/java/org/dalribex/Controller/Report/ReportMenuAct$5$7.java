/*
 * Deletes every stored key through KeyManager.RemoveAllKeys, then opens ChangeKey with the
 * right-to-left transition, closes the waiting dialog and finishes this activity. Because the keys
 * are removed first, they are gone even if starting the new screen fails.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class ReportMenuAct$5$7 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$7(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	KeyManager.RemoveAllKeys(this.parent.activity.getApplicationContext());
	Intent intentChangeKey = new Intent(this.parent.activity,
		ChangeKey.class);
	this.parent.activity.startActivity(intentChangeKey);
	this.parent.activity.overridePendingTransition(R.anim.rtl1,
		R.anim.rtl2);
	if (this.parent.activity.customWaitingDialog.isShowing()) {
	    this.parent.activity.customWaitingDialog.dismiss();
	}
	this.parent.activity.finish();
	this.parent.activity.onStop();
    }
}
