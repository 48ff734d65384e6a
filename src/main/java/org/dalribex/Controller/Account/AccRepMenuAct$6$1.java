/*
 * Posted once per tick to show the remaining wait in the waiting dialog and count it down,
 * stopping at zero.
 */
package org.dalribex.Controller.Account;

class AccRepMenuAct$6$1
    implements Runnable
{

    final AccRepMenuAct$6 thread;

    AccRepMenuAct$6$1(AccRepMenuAct$6 accrepmenuact$6)
    {
        thread = accrepmenuact$6;
    }

    public void run()
    {
        if(thread.thread.smsTimeOut > 0)
        {
            // Post-decrement shows the current value, then lowers it: 5 displays (5) and leaves 4.
            // At 0 nothing changes.
            thread.thread.customWaitingDialog.getTime().setText((new StringBuilder("(")).append(thread.thread.smsTimeOut--).append(")").toString());
            thread.thread.customWaitingDialog.getMessage().setText(AccRepMenuAct.smsString);
        }
    }
}
