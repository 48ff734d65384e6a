/*
 * Each run, while smsTimeOut is above 0, shows it as "(n)" in the waiting dialog, then decrements
 * it and copies smsString into the dialog message; at 0 it does nothing.
 */
package org.dalribex.Controller.Others;

class CountdownTick implements Runnable {
    final OtherBankAccountsActivity activity;

    CountdownTick(OtherBankAccountsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.smsTimeOut > 0){
            activity.customWaitingDialog.getTime().setText((new StringBuilder("(")).append(activity.smsTimeOut--).append(")").toString());
            activity.customWaitingDialog.getMessage().setText(OtherBankAccountsActivity.smsString);
        }
    }
}
