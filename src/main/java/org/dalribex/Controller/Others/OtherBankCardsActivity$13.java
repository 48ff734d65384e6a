/*
 * Click handler that starts the GPRS fetch of all cards again, then closes the alert dialog and
 * clears the activity's reference to it.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherBankCardsActivity$13 implements View.OnClickListener {
    OtherBankCardsActivity$13(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        activity.DoGPRSProcessGetAll();
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

    private final OtherBankCardsActivity activity;
}
