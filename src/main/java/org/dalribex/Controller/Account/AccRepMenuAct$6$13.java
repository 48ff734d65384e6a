/*
 * Closes the waiting dialog if it is showing, then opens the SMS-platform alert with the
 * loading-error text, read through the application context.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;

class AccRepMenuAct$6$13
    implements Runnable
{

    final AccRepMenuAct$6 thread;

    AccRepMenuAct$6$13(AccRepMenuAct$6 accrepmenuact$6)
    {
        thread = accrepmenuact$6;
    }

    public void run()
    {
        if(thread.thread.customWaitingDialog.isShowing())
            thread.thread.customWaitingDialog.dismiss();
        thread.thread.OpenAlert(Platform.SMS, thread.thread.getApplicationContext().getString(org.dalribex.R.string.SMSErrorLoadingWait));
    }

}
