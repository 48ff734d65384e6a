/*
 * Click handler that hands control to the activity's returnTo method; that method decides where
 * the user goes.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherBankCardsActivity$2 implements View.OnClickListener {
    OtherBankCardsActivity$2(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        activity.returnTo();
    }

    private final OtherBankCardsActivity activity;
}
