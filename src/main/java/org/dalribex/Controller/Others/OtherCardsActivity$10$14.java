/*
 * Closes the waiting dialog and offers retry or cancel for the same card over SMS through
 * OpenAlertDel, titled with the smsError string, or nothing if an alert exists.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherCardsActivity$10$14 implements Runnable {
    private final OtherCardsActivity$10 owner;

    OtherCardsActivity$10$14(OtherCardsActivity$10 owner) {
        this.owner = owner;
    }

    public void run() {
        if (this.owner.activity.customWaitingDialog.isShowing()) {
            this.owner.activity.customWaitingDialog.dismiss();
        }
        this.owner.activity.OpenAlertDel(this.owner.txtCard, Platform.SMS, this.owner.activity.getString(R.string.smsError));
    }
}
