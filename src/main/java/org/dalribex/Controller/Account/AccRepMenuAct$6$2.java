/*
 * Opens the bill-payment statement view when the payment reply holds at least one statement;
 * otherwise it shows the empty-statement notice.
 */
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

    public void run()
    {
        // Null is tested before size, so a missing list falls through to the notice instead of
        // throwing.
        if(thread.thread.myBillPaymentTransaction.getBillPaymentStatementList() != null && thread.thread.myBillPaymentTransaction.getBillPaymentStatementList().size() > 0)
        {
            Intent intent = new Intent(thread.thread, AccRepBillViewAct.class);
            // The transaction and account travel as intent extras, so both must be types that
            // putExtra accepts, such as Serializable or Parcelable.
            intent.putExtra("trans", thread.thread.myBillPaymentTransaction);
            intent.putExtra("account", AccRepMenuAct.acc);
            thread.thread.startActivity(intent);
            thread.thread.overridePendingTransition(org.dalribex.R.anim.rtl1, org.dalribex.R.anim.rtl2);
            // The new view is started before this screen is finished and stopped, so it takes over
            // without this menu staying underneath.
            thread.thread.finish();
            thread.thread.onStop();
        } else
        {
            thread.thread.MakeDialog(thread.thread.getString(org.dalribex.R.string.attention), thread.thread.getString(org.dalribex.R.string.EmptyStat), DirectionType.NoChange);
        }
    }

}
