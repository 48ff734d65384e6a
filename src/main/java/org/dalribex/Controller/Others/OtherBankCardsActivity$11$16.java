/*
 * Reopens the delete alert for txtCard on the GPRS platform with the errorLoadingWait message; it
 * leaves the waiting dialog untouched.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherBankCardsActivity$11$16 implements Runnable {
    final OtherBankCardsActivity$11 owner;

    OtherBankCardsActivity$11$16(OtherBankCardsActivity$11 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        owner.activity.OpenAlertDel(owner.txtCard, Platform.GPRS, owner.activity.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
