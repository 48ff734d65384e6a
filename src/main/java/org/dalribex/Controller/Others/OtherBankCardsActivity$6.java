/*
 * Click handler that passes control to the activity's returnTo method and does nothing else.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherBankCardsActivity$6 implements View.OnClickListener {
    OtherBankCardsActivity$6(final OtherBankCardsActivity other) {
        this.activity = other;
    }

    @Override
    public void onClick(View v) {
        activity.returnTo();
    }

    private final OtherBankCardsActivity activity;
}
