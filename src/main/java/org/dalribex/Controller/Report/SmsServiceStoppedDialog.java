/*
 * Closes the waiting dialog, then shows the serviceStopTemporarily error through MakeDialog with
 * NoChange, which is skipped while another dialog exists.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsServiceStoppedDialog implements Runnable {
    final ReportMenuAct$3 outer;

    SmsServiceStoppedDialog(ReportMenuAct$3 arg) {
        super();
        outer = arg;
    }

    public void run() {
        if (outer.activity.customWaitingDialog.isShowing())
        outer.activity.customWaitingDialog.dismiss();
        outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
