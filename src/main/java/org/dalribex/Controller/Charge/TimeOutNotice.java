/*
 * Runnable that dismisses the waiting dialog if it is showing and shows the timeout error with
 * DirectionType.LogOut; MakeDialog skips this while another dialog is held.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class TimeOutNotice implements Runnable {
    final ChargeAmount activity;

    TimeOutNotice(final ChargeAmount activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.customWaitingDialog.isShowing()) {
            this.activity.customWaitingDialog.dismiss();
        }
        this.activity.MakeDialog(this.activity.getString(R.string.error), this.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
