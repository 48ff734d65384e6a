/*
 * Works like the other SMS alerts but uses the smsError text, read with getString on thread.thread
 * rather than through the application context.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;

class AccRepMenuAct$6$15
    implements Runnable
{

    final AccRepMenuAct$6 thread;

    AccRepMenuAct$6$15(AccRepMenuAct$6 accrepmenuact$6)
    {
        thread = accrepmenuact$6;
    }

    public void run()
    {
        if(thread.thread.customWaitingDialog.isShowing())
            thread.thread.customWaitingDialog.dismiss();
        thread.thread.OpenAlert(Platform.SMS, thread.thread.getString(org.dalribex.R.string.smsError));
    }

}
