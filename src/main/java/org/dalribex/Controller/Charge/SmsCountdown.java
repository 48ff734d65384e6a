/*
 * Runnable for one countdown tick: while smsTimeOut is positive it shows the value in parentheses,
 * e.g. "(599)" leaving 598, and copies ChargeAmount.smsString into the message; otherwise it does
 * nothing.
 */
package org.dalribex.Controller.Charge;

class SmsCountdown implements Runnable {
    private final ChargeAmount activity;

    SmsCountdown(final ChargeAmount activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.smsTimeOut > 0) {
            this.activity.customWaitingDialog.getTime().setText(new StringBuilder().append("(").append(this.activity.smsTimeOut--).append(")").toString());
            this.activity.customWaitingDialog.getMessage().setText(ChargeAmount.smsString);
        }
    }
}
