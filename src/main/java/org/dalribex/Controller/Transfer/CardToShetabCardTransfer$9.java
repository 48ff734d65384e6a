/*
 * Runs one card-to-Shetab transfer request on a background thread. After CheckSimCard passes, it
 * sends the request by SMS and polls the activity's static response once a second, holding a
 * partial wake lock while it waits. Each reply status is sent to a UI-thread runnable, and an
 * exception is sent to its own runnable. The thread shares response, smsTimeOut, Inproc, isTouched
 * and customWaitingDialog with the activity. The finally block undoes the busy state on every exit
 * path.
 */
package org.dalribex.Controller.Transfer;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;

class CardToShetabCardTransfer$9 extends Thread {

	final CardToShetabCardTransfer activity;

	PowerManager pm;
	PowerManager.WakeLock wl;

	CardToShetabCardTransfer$9(CardToShetabCardTransfer activity) {
		this.activity = activity;
		this.pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		// The lock is only created here. It is first acquired inside the polling loop and released
		// in the finally block.
		this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}

	@Override
	public void run() {

		try {

			if (activity.CheckSimCard()) {

				String jsonStr = "21" + activity.getJsonStr2();

				// The SMS type is set before sending, so it is already in place by the time a
				// reply can arrive.
				BinarySmsReceiver.smsType = ActionType.CardToShetabCardTransfer;

				// ---send a text message---
				SmsSender.sendTextSMS(activity.myReq.getRequestId(), jsonStr, activity.getApplicationContext(), CardToCardTransfer.class);

				// Polling stops when a reply arrives, after the timeout alert at 0, when smsTimeOut
				// is cancelled below 0, or once Inproc is set. Inproc is set on the first reply, so
				// each reply is handled only once.
				while ((CardToShetabCardTransfer.response == null) && (!(activity.smsTimeOut < 0)) && !activity.Inproc) {

					sleep(1000);
					// Android wake locks are reference-counted by default, so acquiring only when
					// not held keeps a single release in the finally block enough.
					if (!wl.isHeld()) wl.acquire();

					// ---update the UI---
					activity.runOnUiThread(new CardToShetabCardTransfer$9$1(this));

					// The response is checked again because another thread may have filled it
					// during the one-second sleep.
					if (CardToShetabCardTransfer.response != null) {
						activity.Inproc = true;
						if (CardToShetabCardTransfer.response.getStatus().equals("00")) {

							ObjectMapper mapper = new ObjectMapper();

							// The key string's bytes decrypt the reply body, and Jackson maps the
							// resulting JSON text onto a Card.
							byte[] byteKey = KeyManager.getKey(activity.getApplicationContext()).getBytes();

							String data = AESFunction.decrypt(CardToShetabCardTransfer.response.getBody(), byteKey);

							activity.myCard = mapper.readValue(data, Card.class);
							// The decoded card's number is replaced with the destination number
							// the user typed in txtToCardNum.
							activity.myCard.setCardNumber(CardToShetabCardTransfer.txtToCardNum.getText().toString());
							// Even with status "00", the decoded card's own error code decides
							// between the confirm screen and the error dialog.
							if (activity.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

								activity.runOnUiThread(new CardToShetabCardTransfer$9$2(this));

							} else {

								activity.runOnUiThread(new CardToShetabCardTransfer$9$3(this));
							}

						} else if (CardToShetabCardTransfer.response.getStatus().equals("03")) {

							activity.runOnUiThread(new CardToShetabCardTransfer$9$4(this));

						} else if (CardToShetabCardTransfer.response.getStatus().equals("01")) {

							// Unlike the other statuses, this one starts the DownloadNewVersion
							// screen directly from this thread and closes the transfer activity.
							Intent downloadNewVersion = new Intent(activity, DownloadNewVersion.class);
							activity.startActivity(downloadNewVersion);
							activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
							if (activity.customWaitingDialog.isShowing()) activity.customWaitingDialog.dismiss();
							activity.finish();
							activity.onStop();

						} else if (CardToShetabCardTransfer.response.getStatus().equals("02")) {

							activity.runOnUiThread(new CardToShetabCardTransfer$9$5(this));

						} else if (CardToShetabCardTransfer.response.getStatus().equals("06")
								|| CardToShetabCardTransfer.response.getStatus().equals("04")) {

							activity.runOnUiThread(new CardToShetabCardTransfer$9$6(this));

						} else if (CardToShetabCardTransfer.response.getStatus().equals("07")) {

							activity.runOnUiThread(new CardToShetabCardTransfer$9$7(this));

						} else if (CardToShetabCardTransfer.response.getStatus().equals("08")) {

							activity.runOnUiThread(new CardToShetabCardTransfer$9$8(this));

						} else if (CardToShetabCardTransfer.response.getStatus().equals("11")) {

							activity.runOnUiThread(new CardToShetabCardTransfer$9$9(this));
						} else if (CardToShetabCardTransfer.response.getStatus().equals("09")) {

							activity.runOnUiThread(new CardToShetabCardTransfer$9$10(this));

						} else {

							// An unknown status falls into the catch block, which shows the
							// SMSErrorLoadingWait alert instead.
							throw new Exception("Unexpected Response !!!");
						}
					} else if (activity.smsTimeOut == 0) {
						// ---update the UI---

						activity.runOnUiThread(new CardToShetabCardTransfer$9$11(this));
						// Leaves the loop right after posting the timeout alert, so no further
						// ticks run.
						break;
					}
				}

				// After the loop, the smsError alert appears only when smsTimeOut has
				// dropped to -200 or below.
				if (activity.smsTimeOut <= -200) activity.runOnUiThread(new CardToShetabCardTransfer$9$12(this));
			}

		}
		catch (Exception e) {
			// Decryption, JSON mapping and unknown-status failures all end up here.
			activity.runOnUiThread(new CardToShetabCardTransfer$9$13(this));
		}
		finally {

			// isTouched is cleared on every exit path, including when the SIM check fails and
			// nothing was sent.
			activity.isTouched = false;
			if (activity.customWaitingDialog.isShowing()) activity.customWaitingDialog.dismiss();
			// The lock may never have been acquired if the loop body never ran, so it is released
			// only when held.
			if (wl.isHeld()) wl.release();
		}

	}
}
