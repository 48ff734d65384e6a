package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherCardsActivity$12$5 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$5(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    public void run() {
        // Shows gprsServiceNotAccessible. The waiting dialog is not dismissed in this runnable.
        this$1.activity.OpenAlertGetAll(this$1.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
