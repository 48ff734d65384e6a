/*
 * Closes the waiting dialog, then shows the timeOutDesc error; unlike the other SMS error dialogs,
 * it passes DirectionType.LogOut to MakeDialog.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsTimeOutDialog implements Runnable {
    final ReportMenuAct$3 outer;

    SmsTimeOutDialog(ReportMenuAct$3 arg) {
        super();
        outer = arg;
    }

    public void run() {
        if (outer.activity.customWaitingDialog.isShowing())
        outer.activity.customWaitingDialog.dismiss();
        outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
