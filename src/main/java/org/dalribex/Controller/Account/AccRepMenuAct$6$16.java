package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;

class AccRepMenuAct$6$16
    implements Runnable
{

    final AccRepMenuAct$6 thread;

    AccRepMenuAct$6$16(AccRepMenuAct$6 accrepmenuact$6)
    {
        thread = accrepmenuact$6;
    }

    /**
     * Closes the waiting dialog and shows the SMS loading error alert, using the application
     * context's string.
     */
    public void run()
    {
        if(thread.this$0.customWaitingDialog.isShowing())
            thread.this$0.customWaitingDialog.dismiss();
        thread.this$0.OpenAlert(Platform.SMS, thread.this$0.getApplicationContext().getString(org.dalribex.R.string.SMSErrorLoadingWait));
    }

}
