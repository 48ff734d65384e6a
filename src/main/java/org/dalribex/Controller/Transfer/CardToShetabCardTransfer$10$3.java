/*
 * On the UI thread, opens the transfer confirmation screen after a successful lookup and closes
 * this one.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.R;

class CardToShetabCardTransfer$10$3 implements Runnable
{
	final CardToShetabCardTransfer$10 gprsThread;

	CardToShetabCardTransfer$10$3(CardToShetabCardTransfer$10 gprsThread)
	{
		super();
		this.gprsThread = gprsThread;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(gprsThread.owner.getApplicationContext(), CardToShetabCardTransferConfirm.class);
		// The card numbers come from sendedOtherCard, the instance recorded when getJsonStr built
		// the request.
		gprsThread.owner.myOtherCard.setCardNumber(gprsThread.owner.sendedOtherCard.getCardNumber());
		gprsThread.owner.myOtherCard.setDestinationCardNumber(gprsThread.owner.sendedOtherCard.getDestinationCardNumber());
		gprsThread.owner.myOtherCard.setIsOther(true);
		// The source card goes as "card", and the filled OtherCard goes as "myOtherCard".
		intent.putExtra("card", CardToShetabCardTransfer.crd);
		intent.putExtra("myOtherCard", gprsThread.owner.myOtherCard);
		gprsThread.owner.startActivity(intent);	
		gprsThread.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		gprsThread.owner.finish();
		gprsThread.owner.onStop();
	}

}
