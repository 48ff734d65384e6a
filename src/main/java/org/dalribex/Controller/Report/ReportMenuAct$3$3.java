/*
 * Shows the error dialog when a status "00" charge reply carries a non-success error code.
 */
package org.dalribex.Controller.Report;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$3$3 implements Runnable  {
final ReportMenuAct$3 thread;
ReportMenuAct$3$3(ReportMenuAct$3 o){
    thread=o;
}
public void run ()
     {
	
 		if(thread.activity.customWaitingDialog.isShowing())
 			thread.activity.customWaitingDialog.dismiss();
 		ErrorCode errorCode=ErrorCode.getErrorCode(thread.activity.myBillChargeTransaction.getErrorCode());
 		// A null lookup means the code is not in ErrorCode, so the generic unknown-error text is
 		// used instead of a description. Both messages end with a line break, the error-code label
 		// and the raw code, e.g. description, newline, label, then the code.
 		if(errorCode!=null)
 			thread.activity.MakeDialog(thread.activity.getString(R.string.error), errorCode.getDesc()+System.getProperty("line.separator")+thread.activity.getString(R.string.ErrorCode)+thread.activity.myBillChargeTransaction.getErrorCode(),DirectionType.NoChange);
 		else
 			thread.activity.MakeDialog(thread.activity.getString(R.string.error),thread.activity.getString(R.string.UnKnownErr)+System.getProperty("line.separator")+thread.activity.getString(R.string.ErrorCode)+thread.activity.myBillChargeTransaction.getErrorCode(),DirectionType.NoChange);
      }
}
