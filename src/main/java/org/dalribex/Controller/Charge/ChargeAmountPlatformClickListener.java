/*
 * Binds one Platform value to a listener for the charge screen's alert, so the same class serves
 * both the SMS and the GPRS choice.
 */
package org.dalribex.Controller.Charge;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;

class ChargeAmountPlatformClickListener implements View.OnClickListener {
    final ChargeAmount chargeAmount;
    final Platform platform;

    ChargeAmountPlatformClickListener(ChargeAmount chargeAmount, Platform platform) {
        this.chargeAmount = chargeAmount;
        this.platform = platform;
    }

    /*Runs the process of the platform offered in the alert, then closes the alert.*/
    public void onClick(View v) {
        // Only SMS and GPRS have cases; any other Platform value runs no process and goes straight
        // to closing the alert.
        switch (platform) {
            case SMS:
                chargeAmount.DoSMSProcess();
                break;
            case GPRS:
                chargeAmount.DoGPRSProcess();
                break;
        }
        chargeAmount.customAlertDialog.dismiss();
        chargeAmount.customAlertDialog = null;
    }
}
