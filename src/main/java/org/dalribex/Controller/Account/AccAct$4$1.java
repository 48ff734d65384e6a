/*
 * Runnable for the SMS balance thread AccAct$4. Each run shows the owner's current smsTimeOut in
 * brackets, then lowers it by one, and copies the static smsString into the waiting dialog; at
 * zero or below it does nothing.
 */
package org.dalribex.Controller.Account;

class AccAct$4$1 implements Runnable {
    final AccAct$4 thread;

    AccAct$4$1(AccAct$4 thread) {
        this.thread = thread;
    }

    public void run() {
        // Cancelling sets smsTimeOut to -100, so this check stops the countdown. A value of 5
        // shows "(5)" and leaves 4 for the next tick.
        if (this.thread.owner.smsTimeOut > 0) {
            this.thread.owner.customWaitingDialog.getTime().setText(new StringBuilder("(").append(
                    String.valueOf(this.thread.owner.smsTimeOut--)).append(")").toString());
            this.thread.owner.customWaitingDialog.getMessage().setText(AccAct.smsString);
        }
    }
}
