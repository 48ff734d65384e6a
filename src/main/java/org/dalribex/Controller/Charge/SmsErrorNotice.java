/*
 * Runnable that dismisses the waiting dialog if it is showing and opens the retry alert for
 * Platform.SMS with the SMS error text; OpenAlert skips this while an alert already exists.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsErrorNotice implements Runnable {
    final ChargeAmount activity;

    SmsErrorNotice(final ChargeAmount activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.customWaitingDialog.isShowing()) {
            this.activity.customWaitingDialog.dismiss();
        }
        this.activity.OpenAlert(Platform.SMS, this.activity.getString(R.string.smsError));
    }
}
