package org.dalribex.Controller.Bill;

import android.widget.TextView;

class BillConfirm$9$2 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$2(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Shows the value before decrementing, so 30 displays "(30)" and leaves 29. At zero or
        // below, the text is no longer updated.
        if (this.this$1.billConfirm.gprsTimeOut > 0) {
            final TextView time = this.this$1.billConfirm.customWaitingDialog.getTime();
            final StringBuilder append = new StringBuilder().append("(");
            final BillConfirm confirm = this.this$1.billConfirm;
            final int gprsTimeOut = confirm.gprsTimeOut;
            confirm.gprsTimeOut = gprsTimeOut - 1;
            time.setText(append.append(gprsTimeOut).append(")").toString());
        }
    }
}
