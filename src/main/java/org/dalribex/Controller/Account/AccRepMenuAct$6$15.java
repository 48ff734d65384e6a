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

    /**
     * Closes the waiting dialog and shows the SMS error alert, using the activity's own string.
     */
    public void run()
    {
        if(thread.this$0.customWaitingDialog.isShowing())
            thread.this$0.customWaitingDialog.dismiss();
        thread.this$0.OpenAlert(Platform.SMS, thread.this$0.getString(org.dalribex.R.string.smsError));
    }

}
