/*
 * Worker thread that sends a Satna transfer request by SMS, then polls once a second for a reply
 * in the static SatnaTransfer.response. While it waits, it holds a partial wake lock and posts a
 * countdown runnable to the UI thread on each pass. The first reply sets Inproc, which ends the
 * loop, and the reply's status picks one UI runnable. Status 00 is decrypted and parsed into an
 * OtherAccount, whose error code picks SatnaTransfer$11$2, $11$3 or $11$4. Every exit clears
 * isTouched, dismisses the waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Transfer;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;

class SatnaTransfer$11 extends Thread
{
	final SatnaTransfer transfer;
	final String txtAccount;
	final String txtSpecial;
	PowerManager pm;
	PowerManager.WakeLock wl;

	SatnaTransfer$11(final SatnaTransfer transfer, String txtAccount, String txtSpecial)
	{
		this.transfer = transfer;
		this.txtAccount = txtAccount;
		this.txtSpecial = txtSpecial;
		pm = (PowerManager) transfer.getSystemService(Context.POWER_SERVICE);
		// The wake lock is created once per thread; it is acquired inside the loop and released in
		// the finally block.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}

	@Override
	public void run()
	{
		try
		{
			if (transfer.CheckSimCard())
			{
				final String body = 50 + transfer.getJsonStr(txtAccount, txtSpecial);
				BinarySmsReceiver.smsType = ActionType.SatnaTransfer;
				SmsSender.sendTextSMS(transfer.myReq.getRequestId(), body, transfer
						.getApplicationContext(), AccToAccTransfer.class);

				// Nothing in this loop changes smsTimeOut. The loop ends when a reply sets Inproc,
				// at the break when smsTimeOut is 0, or when smsTimeOut or Inproc is changed from
				// outside; for example, the GPRS failure handler sets Inproc.
				while ((SatnaTransfer.response == null) && (transfer.smsTimeOut >= 0) && !transfer.Inproc)
				{
					sleep(1000);

					// Taken only after the first one-second sleep, and only when not already held,
					// so repeated passes do not stack reference-counted acquisitions.
					if (!wl.isHeld()) wl.acquire();
					transfer.runOnUiThread(new SmsCountdownRunnable(this));
					if (SatnaTransfer.response != null)
					{
						// Set before the reply is handled, so the while test fails on the next
						// pass and this reply is handled only once.
						transfer.Inproc = true;
						if (SatnaTransfer.response.getStatus().equals("00"))
						{
							// A status 00 body is AES-decrypted with the stored key's bytes and
							// mapped onto OtherAccount; a body that does not parse throws and ends
							// in SmsLoadingWaitErrorRunnable.
							final String sa = AESFunction.decrypt(SatnaTransfer.response.getBody(),
									KeyManager.getKey(transfer.getApplicationContext())
											.getBytes());
							ObjectMapper mapper = new ObjectMapper();
							final OtherAccount myOtherAccount = mapper.readValue(sa,
									OtherAccount.class);

							if (myOtherAccount.getErrorCode().equals(
									ErrorCode.SUCCESSFUL.getCode()))
							{
								transfer
										.runOnUiThread(new SatnaTransfer$11$2(this, myOtherAccount));
							}
							else if (myOtherAccount.getErrorCode().equals(
									ErrorCode.DESTINATION_BANK_TIME_OUT.getCode()))
							{
								transfer
										.runOnUiThread(new SatnaTransfer$11$3(this, myOtherAccount));
							}
							else
							{
								transfer
										.runOnUiThread(new SatnaTransfer$11$4(this, myOtherAccount));
							}
						}
						else if (SatnaTransfer.response.getStatus().equals("03"))
						{ // GPRS Service not Accessible
							transfer.runOnUiThread(new SatnaTransfer$11$5(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("01"))
						{
							transfer.runOnUiThread(new SatnaTransfer$11$6(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("02"))
						{
							transfer.runOnUiThread(new SatnaTransfer$11$7(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("05"))
						{ // Error in Server Data Base
							transfer.runOnUiThread(new SatnaTransfer$11$8(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("06")
								|| SatnaTransfer.response.getStatus().equals("04"))
						{ // Invalid
							// Parameter
							// Error
							transfer.runOnUiThread(new SatnaTransfer$11$9(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("07"))
						{
							transfer.runOnUiThread(new SmsApplicationErrorRunnable(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("08"))
						{
							transfer.runOnUiThread(new SmsServiceStoppedRunnable(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("11"))
						{
							transfer.runOnUiThread(new SmsTimeOutRunnable(this));
						}
						else if (SatnaTransfer.response.getStatus().equals("09"))
						{
							transfer.runOnUiThread(new SmsUnknownErrorRunnable(this));
						}
						else
						{
							// Any status not listed above throws, and the catch turns that into
							// SmsLoadingWaitErrorRunnable.
							throw new Exception("Unexpected Response !!!");
						}

					}
					else
					{
						if (transfer.smsTimeOut == 0)
						{
							// With no reply and smsTimeOut exactly 0, the timeout alert is posted
							// once and the loop is left.
							transfer.runOnUiThread(new SmsAlertTimeOutRunnable(this));
							break;
						}
					}
				}
				// Checked only after the loop has ended; a value of -200 or lower posts
				// SmsErrorRunnable.
				if (transfer.smsTimeOut <= -200)
				{
					transfer.runOnUiThread(new SmsErrorRunnable(this));
				}
			}
		}
		catch (Exception e)
		{
			// An exception from the send, the sleep, decryption, parsing or an unexpected status
			// lands here.
			transfer.runOnUiThread(new SmsLoadingWaitErrorRunnable(this));
		}
		finally
		{
			// Runs on every exit, including when CheckSimCard returns false and nothing was sent.
			transfer.isTouched = false;

			if (transfer.customWaitingDialog.isShowing()) transfer.customWaitingDialog.dismiss();

			if (wl.isHeld()) wl.release();
		}
	}
}
