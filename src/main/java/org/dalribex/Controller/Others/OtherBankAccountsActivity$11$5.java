package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherBankAccountsActivity$11$5 implements Runnable {
    final OtherBankAccountsActivity$11 this$1;

    OtherBankAccountsActivity$11$5(OtherBankAccountsActivity$11 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Reopens the delete alert for this same account, this time with the GPRS-unavailable message.
     */
    public void run() {
        this.this$1.activity.OpenAlertDel(this.this$1.txtAccount, Platform.GPRS, this.this$1.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
