/*
 * Drives a server request about one card number on a background thread. After the SIM and network
 * checks, it clears the shared static response, starts the call in gprsCall, and polls once a
 * second until a reply arrives, the countdown runs out or Inproc is set. Each poll posts a UI
 * runnable, and a reply is routed by its status string to one of several UI runnables. Every exit
 * path clears isTouched, dismisses the waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Service.BLL.NetworkManager;

class OtherBankCardsActivity$11 extends Thread
{
	final OtherBankCardsActivity activity;
	PowerManager powerManager = null;
	/**
	 * Partial wake lock, created in the constructor but acquired only inside the polling loop and
	 * released in finally.
	 */
	PowerManager.WakeLock wakeLock = null;
	final String txtCard;

	OtherBankCardsActivity$11(OtherBankCardsActivity ownerActivity, String cardNumber)
	{
		super();
		activity = ownerActivity;
		txtCard = cardNumber;
		powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
	}

	@Override
	public void run()
	{
		try
		{
			// When CheckSimCard returns false, nothing is posted and only the finally block runs.
			if (activity.CheckSimCard())
			{
				if (NetworkManager.isNetworkAvailable(activity.getApplicationContext()))
				{
					// The static response is reset before the call starts, so a reply left from an
					// earlier request is not read as this one's.
					OtherBankCardsActivity.response = null;
					activity.Inproc = false;
					activity.gprsTimeOut = 120;
					(activity.gprsCall = new OtherBankCardsActivity$11$1(this)).start();

					// The loop ends when a reply has been handled (Inproc set true) or gprsTimeOut
					// drops below zero. It also ends through the break when gprsTimeOut is exactly
					// zero with no reply.
					while (OtherBankCardsActivity.response == null && activity.gprsTimeOut >= 0 && activity.Inproc == false)
					{
						sleep(1000);
						if (!wakeLock.isHeld()) {wakeLock.acquire();}
						activity.runOnUiThread(new OtherBankCardsActivity$11$2(this));

						if (OtherBankCardsActivity.response != null)
						{
							activity.Inproc = true;
							// Only status 00 parses the body into myOtherCard, whose error code
							// then picks runnable 3 or 4. A parse failure lands in the catch
							// block.
							if (OtherBankCardsActivity.response.getStatus().equals("00"))
							{
								ObjectMapper mapper = new ObjectMapper();
								activity.myOtherCard = mapper.readValue(OtherBankCardsActivity.response.getBody(), OtherCard.class);
								if (activity.myOtherCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
								{
									activity.runOnUiThread(new OtherBankCardsActivity$11$3(this));
								}
								else
								{
									activity.runOnUiThread(new OtherBankCardsActivity$11$4(this));
								}
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("03"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$5(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("01"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$6(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("02"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$7(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("05"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$8(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("06")
									|| OtherBankCardsActivity.response.getStatus().equals("04"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$9(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("07"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$10(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("08"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$11(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("11"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$12(this));
							}
							else if (OtherBankCardsActivity.response.getStatus().equals("09"))
							{
								activity.runOnUiThread(new OtherBankCardsActivity$11$13(this));
							}
							else
							{
								// Any status not listed throws, so the catch block posts runnable
								// 16 instead.
								throw new Exception("Unexpected Response !!!");
							}

						}
						else
						{
							if (activity.gprsTimeOut == 0)
							{
								// ============ Waiting message =============
								activity.runOnUiThread(new OtherBankCardsActivity$11$14(this));
								break;
							}
						}
					}

				}
				else
				{
					activity.runOnUiThread(new OtherBankCardsActivity$11$15(this));
				}
			}
		}

		catch (Exception e)
		{
			activity.runOnUiThread(new OtherBankCardsActivity$11$16(this));
		}
		finally
		{
			activity.isTouched = false;
			activity.customWaitingDialog.dismiss();
			if (wakeLock.isHeld())
			{
				wakeLock.release();
			}

		}
	}

}
