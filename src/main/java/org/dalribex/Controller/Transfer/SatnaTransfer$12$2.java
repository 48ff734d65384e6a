/*
 * Updates the waiting dialog's countdown. While gprsTimeOut is above 0, it shows the value in
 * parentheses and then decrements it; for example, 5 shows "(5)" and leaves 4.
 */
package org.dalribex.Controller.Transfer;

class SatnaTransfer$12$2 implements Runnable
{
	final SatnaTransfer$12 outer;

	SatnaTransfer$12$2(final SatnaTransfer$12 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		if (outer.transfer.gprsTimeOut > 0)
		{
			outer.transfer.customWaitingDialog.getTime().setText(
					"(" + outer.transfer.gprsTimeOut-- + ")");
		}
	}
}
