/*
 * Dismisses the charge screen's custom alert dialog on a tap, then nulls that field so no
 * reference to the closed dialog remains.
 */
package org.dalribex.Controller.Charge;

import android.view.View;

class ChargeAmountAlertCloseListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;

    ChargeAmountAlertCloseListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onClick(View v) {
        chargeAmount.customAlertDialog.dismiss();
        chargeAmount.customAlertDialog = null;
    }
}
