/*
 * Click handler that only closes the activity's alert dialog and sets its reference to null, with
 * no further action.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherBankCardsActivity$16 implements View.OnClickListener {
    OtherBankCardsActivity$16(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

    private final OtherBankCardsActivity activity;
}
