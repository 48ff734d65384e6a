package org.dalribex.Controller.Charge;

import android.view.View;

class ChargeAmountDialogCloseListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;

    ChargeAmountDialogCloseListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onClick(View v) {
        // Unlike the other listeners, this leaves customDialog set after closing it.
        chargeAmount.customDialog.dismiss();
    }
}
