/*
 * Stop handler that clears the shared response and sets both timeout counters to -100, which fails
 * the timeout >= 0 test in the GPRS polling loop so it ends quietly.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherBankCardsActivity$3 implements View.OnClickListener {
    OtherBankCardsActivity$3(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        // Stop
        OtherBankCardsActivity.response = null;
        activity.gprsTimeOut = -100;
        activity.smsTimeOut = -100;
    }

    private final OtherBankCardsActivity activity;
}
