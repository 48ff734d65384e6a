package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherBankAccountsActivity$12$16 implements Runnable {
    final OtherBankAccountsActivity$12 this$1;

    OtherBankAccountsActivity$12$16(OtherBankAccountsActivity$12 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Shows the generic loading-error text through OpenAlertGetAll, which is given only the
     * message.
     */
    public void run() {
        this.this$1.activity.OpenAlertGetAll(this.this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
