/*
 * Posted on the UI thread: passes the netWorkNotActivated text, read through the application
 * context, to OpenAlertGetAll.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherBankAccountsActivity$12$15 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$15(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        this.worker.activity.OpenAlertGetAll(this.worker.activity.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
