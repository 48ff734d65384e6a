/*
 * Posted for SMS reply status 03; opens an SMS-platform alert with the gprsServiceNotAccessible
 * text and leaves the waiting dialog as it is.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccRepMenuAct$6$4 implements Runnable {
	final AccRepMenuAct$6 thread;

	AccRepMenuAct$6$4(AccRepMenuAct$6 accRepMenuAct$6) {
		this.thread = accRepMenuAct$6;
	}

	@Override
	public void run() {
		thread.thread.OpenAlert(Platform.SMS, thread.thread.getString(R.string.gprsServiceNotAccessible));
	}
}
