package org.dalribex.Controller.Others;

class OtherBankAccountsActivity$12$2 implements Runnable {
    final OtherBankAccountsActivity$12 this$1;

    OtherBankAccountsActivity$12$2(OtherBankAccountsActivity$12 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        if (this.this$1.activity.gprsTimeOut > 0) {
            // The decrement happens after the value is shown, so 120 displays "(120)" and leaves
            // 119. The guard stops the count at 0.
            this.this$1.activity.customWaitingDialog.getTime().setText("(" + this.this$1.activity.gprsTimeOut-- + ")");
        }
    }
}
