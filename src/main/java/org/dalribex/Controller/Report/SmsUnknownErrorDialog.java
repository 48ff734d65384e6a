/*
 * Closes the waiting dialog, then shows the unKnownError message through MakeDialog with NoChange,
 * which is ignored if another dialog exists.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsUnknownErrorDialog implements Runnable {
    final ReportMenuAct$3 outer;

    SmsUnknownErrorDialog(ReportMenuAct$3 arg) {
        super();
        outer = arg;
    }

    public void run() {
        if (outer.activity.customWaitingDialog.isShowing())
        outer.activity.customWaitingDialog.dismiss();
        outer.activity.MakeDialog(outer.activity.getString(R.string.error), outer.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
