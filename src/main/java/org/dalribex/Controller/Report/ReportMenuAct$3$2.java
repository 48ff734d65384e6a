/*
 * Runs on the UI thread after a status "00" charge reply with a successful error code. A non-empty
 * statement list goes as the "trans" extra to ReportChargeViewAct; a null or empty list only shows
 * an attention dialog.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$3$2 implements Runnable  {
final ReportMenuAct$3 thread;
ReportMenuAct$3$2(ReportMenuAct$3 o){
    thread=o;
}
public void run ()
      {
	
 	if(thread.activity.myBillChargeTransaction.getBillChargeStatementList()!=null && thread.activity.myBillChargeTransaction.getBillChargeStatementList().size()>0)
		{
			Intent intent=new Intent(thread.activity,ReportChargeViewAct.class);
 			intent.putExtra("trans",thread.activity.myBillChargeTransaction);
 			thread.activity.startActivity(intent);
 			thread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);	
 			// Finishing the menu removes it from the back stack, so Back from the report view does
 			// not return here.
 			thread.activity.finish();
 			thread.activity.onStop();
		}
	else
		thread.activity.MakeDialog(thread.activity.getString(R.string.attention),thread.activity.getString(R.string.EmptyStat),DirectionType.NoChange);		

      }
}
