/*
 * Dismisses the charge screen's custom dialog on a tap and nulls the field, with no navigation.
 * The direction listener closes the same dialog and then also navigates.
 */
package org.dalribex.Controller.Charge;

import android.view.View;

class ChargeAmountDialogCloseListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;

    ChargeAmountDialogCloseListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onClick(View v) {
        chargeAmount.customDialog.dismiss();
        chargeAmount.customDialog = null;
    }
}
