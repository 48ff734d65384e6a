package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherCardsActivity$12$14 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$14(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    public void run() {
        // The countdown reached zero with no reply, so the timeout text goes through
        // OpenAlertGetAll.
        this$1.activity.OpenAlertGetAll(this$1.activity.getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
