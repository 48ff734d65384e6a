/*
 * Closes the waiting dialog if it is showing, then opens the SMS retry alert with the smsError
 * text.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsErrorAlert implements Runnable {
    final ReportMenuAct$3 outer;
    SmsErrorAlert(ReportMenuAct$3 arg) {
        super();
        outer = arg;
    }

    public void run() {
        if (outer.activity.customWaitingDialog.isShowing())
        outer.activity.customWaitingDialog.dismiss();
        outer.activity.OpenAlert(Platform.SMS, outer.activity.getString(R.string.smsError));
    }
}
