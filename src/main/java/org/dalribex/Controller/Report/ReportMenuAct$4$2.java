/*
 * Runs on the UI thread, since it starts activities and shows dialogs. A non-empty payment
 * statement list goes as the "trans" extra to ReportBillViewAct; a null or empty list only shows
 * an attention dialog with the EmptyStat text.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$4$2 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$2(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
 {
	 
 		if(thread.activity.myBillPaymentTransaction.getBillPaymentStatementList()!=null && thread.activity.myBillPaymentTransaction.getBillPaymentStatementList().size()>0)
		{
			Intent intent=new Intent(thread.activity,ReportBillViewAct.class);
 			intent.putExtra("trans",thread.activity.myBillPaymentTransaction);
 			thread.activity.startActivity(intent);
 			thread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);	
 			// Finishing the menu removes it from the back stack, so Back from the bill view does
 			// not return here.
 			thread.activity.finish();
 			thread.activity.onStop();
		}
 		else
 			thread.activity.MakeDialog(thread.activity.getString(R.string.attention),thread.activity.getString(R.string.EmptyStat),DirectionType.NoChange);
		 
 }
}
