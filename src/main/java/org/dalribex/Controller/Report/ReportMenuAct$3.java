/*
 * Background thread that sends a bill-charge report request by SMS and polls for the reply. It
 * prefixes "18" to the JSON built from the transaction and sends it. Then it wakes once a second
 * to post a countdown tick and check the static ReportMenuAct.response. A reply is routed by its
 * status string to one of the UI-thread runnables, which read the activity and its transaction
 * fields through this object. On every exit, the finally block clears isTouched, closes the
 * waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Report;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class ReportMenuAct$3 extends Thread
{
	final BillChargeTransaction billChargeTransaction;
	final ReportMenuAct activity;
	/**
	 * A partial wake lock keeps the CPU running through the one-second sleeps while the screen is
	 * off; the finally block releases it.
	 */
	PowerManager pm;
	WakeLock wl; 
	ReportMenuAct$3(ReportMenuAct act,BillChargeTransaction transaction){
		activity=act;
		billChargeTransaction=transaction;

	    pm=(PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wl=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}
	public void run() 
	{
		try 
		{
			// Without a SIM nothing is sent or polled, but the finally block still runs.
			if(activity.CheckSimCard())
			{
				// The SMS text is this fixed prefix followed directly by the charge JSON.
				String myCode="18";
				myCode=myCode+activity.getJsonStrCharge(billChargeTransaction);
				SmsSender.sendTextSMS(activity.myReq.getRequestId(),myCode,activity.getApplicationContext(),ReportMenuAct.class);
				// The loop ends when a reply arrives, smsTimeOut times out or goes below zero, or
				// Inproc is set.
				while (ReportMenuAct.response==null  && activity.smsTimeOut>=0 && activity.Inproc==false )
				{
					this.sleep(1000);
					// The lock is acquired on the first pass and reused afterwards; the isHeld
					// check avoids stacking acquisitions on the reference-counted lock.
					if(!wl.isHeld())
						wl.acquire();
					activity.runOnUiThread(new SmsCountdownTick(this));
					if(ReportMenuAct.response!=null)
					{
						// Setting Inproc before handling makes the loop condition stop polling
						// after this pass, whatever the status turns out to be.
						activity.Inproc=true;
						try
						{
							if(ReportMenuAct.response.getStatus().equals("00"))
							{
								// The body is decoded by AESFunction.decBase64 with the key from
								// KeyManager, and the resulting JSON becomes the activity's
								// myBillChargeTransaction.
								String json=AESFunction.decBase64(ReportMenuAct.response.getBodyStr(),KeyManager.getKey(activity.getApplicationContext()));
								activity.myBillChargeTransaction=activity.ConvertToSMSMode(json);
								if(activity.myBillChargeTransaction.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
								{
									  activity.runOnUiThread(new ReportMenuAct$3$2(this));
								}
								else
								{
									activity.runOnUiThread(new ReportMenuAct$3$3(this));
								}
							}
								else if(ReportMenuAct.response.getStatus().equals("03"))
								{
									activity.runOnUiThread(new ReportMenuAct$3$4(this));
									
								}
								else if(ReportMenuAct.response.getStatus().equals("01"))
								{
									activity.runOnUiThread(new ReportMenuAct$3$5(this));
										
								}
								else if(ReportMenuAct.response.getStatus().equals("02"))
								{
									activity.runOnUiThread(new ReportMenuAct$3$6(this));
									
								}
								else if(ReportMenuAct.response.getStatus().equals("05"))
								{
									activity.runOnUiThread(new ReportMenuAct$3$7(this));
									
								}
								else if(ReportMenuAct.response.getStatus().equals("06") || ReportMenuAct.response.getStatus().equals("04"))
								{
									activity.runOnUiThread(new ReportMenuAct$3$8(this));
									
								}
								else if(ReportMenuAct.response.getStatus().equals("07"))//smsApplicationError
								{
									activity.runOnUiThread(new ReportMenuAct$3$9(this));
									
								}
								else if(ReportMenuAct.response.getStatus().equals("08"))
								{
									activity.runOnUiThread(new SmsServiceStoppedDialog(this));
									
								}
								else if(ReportMenuAct.response.getStatus().equals("11"))
								{
									activity.runOnUiThread(new SmsTimeOutDialog(this));
									
								}
								else if(ReportMenuAct.response.getStatus().equals("09"))
								{
									activity.runOnUiThread(new SmsUnknownErrorDialog(this));
									
								}
								else
									throw new Exception("Unexpected Response !!!");
							}
							catch(Exception ez)
							{
								// An unknown status, or a failure while decoding or converting the
								// body, lands here and shows the loading-wait alert instead of
								// leaving the loop by exception.
								activity.runOnUiThread(new SmsLoadingWaitErrorAlert(this));
							}
					}  //ReportMenuAct.response!=null
					else
					{
						// The break stops polling at exactly zero, which the loop condition (>=0)
						// would otherwise still accept.
						if (activity.smsTimeOut==0)
							{
								 activity.runOnUiThread(new SmsTimeOutAlert(this));
								 break;
							}
					}
				} //while 
				// This check runs once after polling stops, whichever condition ended the loop.
				if (activity.smsTimeOut<=-200)
					{
					 activity.runOnUiThread(new SmsErrorAlert(this));
					}			
			} //ifSimCard
		 }
		 catch(Exception ex)
		 {
				 // This catches exceptions from CheckSimCard, building the JSON, sending the SMS
				 // or sleeping; failures in reply handling are caught inside the loop instead.
				 activity.runOnUiThread(new ReportMenuAct$3$16(this));
		}
		finally
		{
		 	// isTouched is cleared on every exit path, including when no SIM was found.
		 	activity.isTouched=false;
		 	if(activity.customWaitingDialog.isShowing())
	 			activity.customWaitingDialog.dismiss();
			 if(wl.isHeld())
				 wl.release();
		}
	}//run
}
