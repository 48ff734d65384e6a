/*
 * Posted on the UI thread: passes the gprsServiceNotAccessible text to OpenAlertGetAll; this
 * runnable does not dismiss the waiting dialog itself.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherBankAccountsActivity$12$5 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$5(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        this.worker.activity.OpenAlertGetAll(this.worker.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
