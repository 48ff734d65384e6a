/*
 * Countdown tick on the UI thread. While gprsTimeOut is positive it shows the value and then
 * decrements it, so "(120)" is shown and 119 is left; at 0 it does nothing.
 */
package org.dalribex.Controller.Account;

class AccRepMenuAct$8$2 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$2(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		if (parent.activity.gprsTimeOut > 0)
		{
			parent.activity.customWaitingDialog.getTime().setText("("
					+ parent.activity.gprsTimeOut-- + ")");
		}
	}
}
