/*
 * Like SmsErrorAlert but with the SMS timeout text: closes the waiting dialog if it is showing,
 * then opens the delete retry alert for this account on Platform.SMS, which OpenAlertDel skips
 * while an alert is held.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsTimeOutAlert implements Runnable {
    final OtherBankAccountsActivity activity;
    final String txtAccount;

    SmsTimeOutAlert(OtherBankAccountsActivity activity, String txtAccount) {
        this.activity = activity;
        this.txtAccount = txtAccount;
    }

    public void run() {
        if (activity.customWaitingDialog.isShowing())
            activity.customWaitingDialog.dismiss();
        activity.OpenAlertDel(txtAccount, Platform.SMS, activity.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
