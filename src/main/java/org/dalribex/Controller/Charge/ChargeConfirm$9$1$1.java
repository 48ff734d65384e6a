package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$1$1
implements Runnable {
    final ChargeConfirm$9$1 request;

    ChargeConfirm$9$1$1(ChargeConfirm$9$1 request) {
        this.request = request;
    }

    /**
     * Reports a TLS handshake failure. Unlike the other failure handlers, it leaves response,
     * Inproc and the wake lock untouched.
     */
    @Override
    public void run() {
        request.task.this$0.MakeDialog(request.task.this$0.getString(R.string.error), request.task.this$0.getString(R.string.sslError), DirectionType.NoChange);
    }
}
