/*
 * Click handler that only closes the activity's alert dialog and sets its reference to null,
 * leaving the card list and any request as they are.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherBankCardsActivity$14 implements View.OnClickListener {
    OtherBankCardsActivity$14(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

    private final OtherBankCardsActivity activity;
}
