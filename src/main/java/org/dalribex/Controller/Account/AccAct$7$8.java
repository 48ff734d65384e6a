/*
 * Handles status 07 on the UI thread. It closes the waiting dialog if it is showing, then shows
 * MakeDialog with the error title, the SMS-application error text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$7$8 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$8(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.MakeDialog(thread.activity.getString(R.string.error), thread.activity.getString(R.string.smsApplicationError), DirectionType.NoChange);
    }
}
