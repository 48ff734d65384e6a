/*
 * Runnable that dismisses the activity's waiting dialog if it is showing, then shows the
 * service-stopped error through MakeDialog with DirectionType.NoChange; it touches views, so it
 * must run on the UI thread.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ServiceStoppedNotice implements Runnable {
    final ChargeAmount activity;

    ServiceStoppedNotice(final ChargeAmount activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.customWaitingDialog.isShowing()) {
            this.activity.customWaitingDialog.dismiss();
        }
        this.activity.MakeDialog(this.activity.getString(R.string.error), this.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
