/*
 * Closes the waiting dialog if it is showing, then shows the timeout error dialog. It is the only
 * one of these runnables that passes DirectionType.LogOut.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;

class AccRepMenuAct$6$11
    implements Runnable
{

    final AccRepMenuAct$6 thread;

    AccRepMenuAct$6$11(AccRepMenuAct$6 accrepmenuact$6)
    {
        thread = accrepmenuact$6;
    }

    public void run()
    {
        if(thread.thread.customWaitingDialog.isShowing())
            thread.thread.customWaitingDialog.dismiss();
        thread.thread.MakeDialog(thread.thread.getString(org.dalribex.R.string.error), thread.thread.getString(org.dalribex.R.string.timeOutDesc), DirectionType.LogOut);
    }

}
