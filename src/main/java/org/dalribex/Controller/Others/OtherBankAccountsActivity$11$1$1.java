package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Runs on the UI thread when the server call fails. Unless a later call has replaced it, the shared
 * response is cleared and Inproc set before any message is shown.
 */
class OtherBankAccountsActivity$11$1$1 implements Runnable {
	final Exception e;
    final OtherBankAccountsActivity$11$1 thread; 
    
OtherBankAccountsActivity$11$1$1(OtherBankAccountsActivity$11$1 parentThread,
    		Exception error
    		){
    		thread = parentThread;
    		e = error;
    }
	
	public void run() {
		if(thread.task.activity.gprsCall != thread)
			return;
		OtherBankAccountsActivity.response = null;

		if(thread.task.activity.customWaitingDialog.isShowing()){
			thread.task.activity.customWaitingDialog.dismiss();
			}
		thread.task.activity.Inproc = true;
		if(thread.task.wakeLock.isHeld()){
        	thread.task.wakeLock.release();
        }
		// An SSL handshake failure gets its own message. Any other error offers the GPRS delete
		// alert only while gprsTimeOut is still positive; otherwise nothing is shown.
		if(e instanceof SSLHandshakeException ){
			thread.task.activity.MakeDialog(thread.task.activity.getString(R.string.error),
					thread.task.activity.getString(R.string.sslError), 
					DirectionType.NoChange);
		}else {
			if(thread.task.activity.gprsTimeOut > 0)
				thread.task.activity.OpenAlertDel(thread.task.txtAccount , Platform.GPRS ,
						thread.task.activity.getApplicationContext().getString(R.string.errorLoadingWait));
		}
	}
}
