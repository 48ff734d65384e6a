package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;

class AccRepMenuAct$6$2
    implements Runnable
{

    final AccRepMenuAct$6 thread;

    AccRepMenuAct$6$2(AccRepMenuAct$6 accrepmenuact$6)
    {
        thread = accrepmenuact$6;
    }

    /**
     * Opens the bill payment statement view only when the list is non-null and non-empty. It
     * passes the transaction and the static account, then finishes this activity.
     */
    public void run()
    {
        if(thread.this$0.myBillPaymentTransaction.getBillPaymentStatementList() != null && thread.this$0.myBillPaymentTransaction.getBillPaymentStatementList().size() > 0)
        {
            Intent intent = new Intent(thread.this$0, AccRepBillViewAct.class);
            intent.putExtra("trans", thread.this$0.myBillPaymentTransaction);
            intent.putExtra("account", AccRepMenuAct.acc);
            thread.this$0.startActivity(intent);
            thread.this$0.overridePendingTransition(org.dalribex.R.anim.rtl1, org.dalribex.R.anim.rtl2);
            thread.this$0.finish();
            thread.this$0.onStop();
        } else
        {
            // An empty or missing list keeps this screen open and shows the EmptyStat notice.
            thread.this$0.MakeDialog(thread.this$0.getString(org.dalribex.R.string.attention), thread.this$0.getString(org.dalribex.R.string.EmptyStat), DirectionType.NoChange);
        }
    }

}
