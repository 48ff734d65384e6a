package org.dalribex.Controller.Services;

import android.view.View;

/**
 * Link to the services menu, same as pressing back.
 */
class FinanceInactivationAct$2 implements View.OnClickListener {
    final FinanceInactivationAct activity;

    FinanceInactivationAct$2(FinanceInactivationAct financeInactivationAct) {
        this.activity = financeInactivationAct;
    }

    public void onClick(View view) {
        this.activity.returnTo();
    }
}
