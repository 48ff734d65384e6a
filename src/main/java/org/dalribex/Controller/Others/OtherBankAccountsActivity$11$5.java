/*
 * Posted on the UI thread for reply status "03"; passes the worker's account number, Platform.GPRS
 * and the gprsServiceNotAccessible text to OpenAlertDel.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherBankAccountsActivity$11$5 implements Runnable {
    final OtherBankAccountsActivity$11 worker;

    OtherBankAccountsActivity$11$5(OtherBankAccountsActivity$11 worker) {
        this.worker = worker;
    }

    public void run() {
        this.worker.activity.OpenAlertDel(this.worker.txtAccount, Platform.GPRS, this.worker.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
