/*
 * Handles status "03" by showing the gprsServiceNotAccessible alert; the waiting dialog is closed
 * by the worker's finally block.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$6$5 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$5(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		task.activity.OpenAlert(Platform.GPRS,
				task.activity.getString(R.string.gprsServiceNotAccessible));
	}
}
