package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.R;

/**
 * Success step: opens CardToShetabCardTransferConfirm with crd and the payload, then finishes this
 * screen.
 */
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
		Intent intent = new Intent(gprsThread.this$0.getApplicationContext(), CardToShetabCardTransferConfirm.class);
		// sendedOtherCard is the same object as myOtherCard, so these lines write back the numbers
		// that were sent. setIsOther marks it for the confirm screen.
		gprsThread.this$0.myOtherCard.setCardNumber(gprsThread.this$0.sendedOtherCard.getCardNumber());
		gprsThread.this$0.myOtherCard.setDestinationCardNumber(gprsThread.this$0.sendedOtherCard.getDestinationCardNumber());
		gprsThread.this$0.myOtherCard.setIsOther(true);
		intent.putExtra("card", CardToShetabCardTransfer.crd);
		intent.putExtra("myOtherCard", gprsThread.this$0.myOtherCard);
		gprsThread.this$0.startActivity(intent);	
		gprsThread.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		gprsThread.this$0.finish();
		gprsThread.this$0.onStop();
	}

}
