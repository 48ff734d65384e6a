/*
 * Reports a fetch whose reply carried an error code other than success. The code from
 * myOtherAccounts is looked up with ErrorCode.getErrorCode. A known code shows its description and
 * an unknown one shows the UnKnownErr text. In both cases a new line with the ErrorCode label and
 * the raw code is added.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$12$4 implements Runnable
{ 
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$4(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
		 if (task.activity.customWaitingDialog.isShowing()) 
			 task.activity.customWaitingDialog.dismiss();

		 ErrorCode errorCode = ErrorCode.getErrorCode(task.activity.myOtherAccounts.getErrorCode()); 
		 // A null lookup selects the generic text in the else branch; the raw code is shown either
		 // way.
		 if (errorCode != null)
		 {
			   	task.activity.MakeDialog(
			   			task.activity.getString(R.string.error), 
					    errorCode.getDesc()+
					    System.getProperty ("line.separator")+
					    task.activity.getString(R.string.ErrorCode)+ 
					    task.activity.myOtherAccounts.getErrorCode(),
					    DirectionType.NoChange);
			
		 }
		 else
		 {
			   	task.activity.MakeDialog(
			   			task.activity.getString(R.string.error), 
			   			task.activity.getString(R.string.UnKnownErr)+
					    System.getProperty ("line.separator")+
					    task.activity.getString(R.string.ErrorCode)+task.activity.myOtherAccounts.getErrorCode(),
					    DirectionType.NoChange);
		 }
	}
}
