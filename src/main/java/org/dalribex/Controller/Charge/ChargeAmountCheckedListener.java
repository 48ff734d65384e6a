/*
 * Each time the checked radio button changes, asks the charge screen to recompute its view
 * visibility through setVisibility; the checked id itself is ignored.
 */
package org.dalribex.Controller.Charge;

import android.widget.RadioGroup;

class ChargeAmountCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeAmount chargeAmount;

    ChargeAmountCheckedListener(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        chargeAmount.setVisibility();
    }
}
