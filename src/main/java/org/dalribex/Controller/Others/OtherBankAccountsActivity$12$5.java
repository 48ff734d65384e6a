package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherBankAccountsActivity$12$5 implements Runnable {
    final OtherBankAccountsActivity$12 this$1;

    OtherBankAccountsActivity$12$5(OtherBankAccountsActivity$12 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Shows the GPRS-unavailable message through OpenAlertGetAll.
     */
    public void run() {
        this.this$1.activity.OpenAlertGetAll(this.this$1.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
