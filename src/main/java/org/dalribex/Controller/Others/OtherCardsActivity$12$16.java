package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherCardsActivity$12$16 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$16(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    public void run() {
        // Shows the errorLoadingWait text through OpenAlertGetAll, not through MakeDialog.
        this$1.activity.OpenAlertGetAll(this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
