/*
 * Runs one countdown tick of the wait dialog during a GPRS call.
 */
package org.dalribex.Controller.Transfer;

class CardToShetabCardTransfer$10$2 implements Runnable
{
	final CardToShetabCardTransfer$10 gprsThread;

	CardToShetabCardTransfer$10$2(CardToShetabCardTransfer$10 gprsThread)
	{
		super();
		this.gprsThread = gprsThread;
	}

	@Override
	public void run()
	{
		if (gprsThread.owner.gprsTimeOut > 0)
		{
			// The counter is shown first and then decremented: at 5 it shows "(5)" and leaves 4.
			// Ticks stop at zero and at -100.
			gprsThread.owner.customWaitingDialog.getTime().setText("(" + gprsThread.owner.gprsTimeOut--+")");
		}
	}

}
