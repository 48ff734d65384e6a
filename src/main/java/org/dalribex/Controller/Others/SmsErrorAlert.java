/*
 * Closes the waiting dialog if it is showing and opens the delete retry alert with the SMS error
 * text, passing Platform.SMS and the account number, which OpenAlertDel hands to its retry
 * listener.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsErrorAlert implements Runnable {
    final OtherBankAccountsActivity activity;
    final String txtAccount;

    SmsErrorAlert(OtherBankAccountsActivity activity, String txtAccount) {
        this.activity = activity;
        this.txtAccount = txtAccount;
    }

    public void run() {
        if (activity.customWaitingDialog.isShowing())
            activity.customWaitingDialog.dismiss();
        activity.OpenAlertDel(txtAccount, Platform.SMS, activity.getString(R.string.smsError));
    }
}
