package org.dalribex.Controller.Transfer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.CustomMessage;
import org.dalribex.Controller.Common.CustomToast;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.HandleError;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;

/**
 * Worker thread that sends the card-to-Shetab transfer request by SMS, then polls once a second
 * for the reply and hands each outcome to the UI thread.
 */
class CardToShetabCardTransfer$9 extends Thread {

	final CardToShetabCardTransfer activity;

	PowerManager pm;
	PowerManager.WakeLock wl;

	CardToShetabCardTransfer$9(CardToShetabCardTransfer activity) {
		this.activity = activity;
		this.pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the loop waits for the SMS reply. It is
		// acquired inside the loop and released in the finally block.
		this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}

	@Override
	public void run() {

		try {

			// When the SIM check fails nothing is sent, but the finally block still resets the
			// screen state.
			if (activity.CheckSimCard()) {

				String jsonStr = "21" + activity.getJsonStr2();

				// Set before sending so that the incoming reply is attributed to this transfer
				// type.
				BinarySmsReceiver.smsType = ActionType.CardToShetabCardTransfer;

				// ---send a text message---
				SmsSender.sendTextSMS(activity.myReq.getRequestId(), jsonStr, activity.getApplicationContext(), CardToCardTransfer.class);

				// Polling stops when a reply arrives, when smsTimeOut is no longer positive, or
				// once Inproc is set. Inproc is set on the first reply, so each reply is handled
				// only once.
				while ((CardToShetabCardTransfer.response == null) && (!(activity.smsTimeOut <= 0)) && !activity.Inproc) {

					sleep(1000);
					// The lock is acquired only if it is not already held, so repeated passes
					// never stack acquisitions against the single release in finally.
					if (!wl.isHeld()) wl.acquire();

					// ---update the UI---
					activity.runOnUiThread(new Thread() {

						@Override
						public void run() {

							// Relaunched on every pass with the current progress, dialog and touch
							// state.
							Intent smsWrapper = new Intent(activity.getApplicationContext(), SMSWrapperAct.class);
							smsWrapper.putExtra("Progress", CardToShetabCardTransfer.prgdlg);
							smsWrapper.putExtra("Dialog", activity.customWaitingDialog);
							smsWrapper.putExtra("isTouched", activity.isTouched);
							activity.startActivity(smsWrapper);
						}
					});

					if (CardToShetabCardTransfer.response != null) {
						activity.Inproc = true;
						// Only status "00" has its body decrypted and parsed. Every other status
						// maps to a message, a dialog or navigation below.
						if (CardToShetabCardTransfer.response.getStatus().equals("00")) {

							ObjectMapper mapper = new ObjectMapper();

							// The AES key is the byte form of the string returned by KeyManager,
							// using the platform default charset.
							byte[] byteKey = KeyManager.getKey(activity.getApplicationContext()).getBytes();

							String data = AESFunction.decrypt(CardToShetabCardTransfer.response.getBody(), byteKey);

							// The destination number typed on screen overrides whatever card
							// number the decrypted body carried.
							activity.myCard = mapper.readValue(data, Card.class);
							activity.myCard.setCardNumber(CardToShetabCardTransfer.txtToCardNum.getText().toString());
							// Even with status "00", the decoded card's own error code decides
							// between the receipt screen and HandleError.
							if (activity.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

								activity.runOnUiThread(new Thread() {

									@Override
									public void run() {

										Intent cardTransferMenu = new Intent(activity.getApplicationContext(),
												CardToShetabReceipt.class);
										cardTransferMenu.putExtra("smsResponse", activity.myCard);
										cardTransferMenu.putExtra("from", activity.from);
										activity.startActivity(cardTransferMenu);
										activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
										activity.finish();
										activity.onStop();
									}
								});

							} else {

								activity.runOnUiThread(new Thread() {

									@Override
									public void run() {
										HandleError.handle(activity.getApplicationContext(), activity.myCard.getErrorCode());
									}

								});
							}

						} else if (CardToShetabCardTransfer.response.getStatus().equals("03")) {

							activity.runOnUiThread(new Thread() {

								@Override
								public void run() {
									CustomToast.warningMessage(activity.getApplicationContext(),
											activity.getString(R.string.lblSoftwareWarning), Toast.LENGTH_LONG).show();
									activity.txtFromCardExipreDate.requestFocus();
								}
							});

						} else if (CardToShetabCardTransfer.response.getStatus().equals("01")) {

							Intent downloadNewVersion = new Intent(activity, DownloadNewVersion.class);
							activity.startActivity(downloadNewVersion);
							activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
							if (activity.customWaitingDialog.isShowing()) activity.customWaitingDialog.dismiss();
							activity.finish();
							activity.onStop();

						} else if (CardToShetabCardTransfer.response.getStatus().equals("02")) {

							activity.runOnUiThread(new Thread() {

								@Override
								public void run() {
									CustomToast.errorMessage(activity.getApplicationContext(),
											activity.getString(R.string.lblCncrnUnitPhoneWarning), Toast.LENGTH_LONG).show();
									activity.isTouched = false;
								}
							});

						} else if (CardToShetabCardTransfer.response.getStatus().equals("06")
								|| CardToShetabCardTransfer.response.getStatus().equals("04")) {

							activity.runOnUiThread(new Thread() {

								@Override
								public void run() {
									CustomToast.errorMessage(activity.getApplicationContext(),
											activity.getString(R.string.warning_Active_Card), Toast.LENGTH_LONG).show();
									activity.isTouched = false;
									CardToShetabCardTransfer.edtFromCardExipreDate.requestFocus();
								}
							});

						} else if (CardToShetabCardTransfer.response.getStatus().equals("07")) {

							activity.runOnUiThread(new Thread() {

								@Override
								public void run() {
									CustomToast.errorMessage(activity.getApplicationContext(),
											activity.getString(R.string.lblValidatePin2Fail), Toast.LENGTH_LONG).show();
									activity.isTouched = false;
									CardToShetabCardTransfer.edtFromCardExipreDate.requestFocus();
								}
							});

						} else if (CardToShetabCardTransfer.response.getStatus().equals("08")) {

							activity.runOnUiThread(new Thread() {

								@Override
								public void run() {
									AlertDialog.Builder adb = new AlertDialog.Builder(activity);
									adb.setIcon(activity.getResources().getDrawable(R.drawable.exit));
									adb.setTitle(activity.getString(R.string.lblTitle));
									adb.setMessage(activity.getString(R.string.lblRepeatInformationMssg));
									adb.setIcon(android.R.drawable.ic_dialog_alert);
									adb.setPositiveButton(activity.getString(R.string.lblRepeatInformation),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													activity.isTouched = false;
													// The expiry field is cleared only when it holds
													// text, then focused so the user can enter it again.
													if (CardToShetabCardTransfer.edtFromCardExipreDate.getText().length() > 0) CardToShetabCardTransfer.edtFromCardExipreDate.setText("");
													CardToShetabCardTransfer.edtFromCardExipreDate.requestFocus();
													return;
												}
											});

									adb.show();
								}
							});

						} else if (CardToShetabCardTransfer.response.getStatus().equals("11")) {

							activity.runOnUiThread(new Thread() {

								@Override
								public void run() {
									CustomToast.errorMessage(activity.getApplicationContext(),
											activity.getString(R.string.lblValidatePin2Fail), Toast.LENGTH_LONG).show();
									activity.isTouched = false;
									CardToShetabCardTransfer.edtPins2.setText("");
									CardToShetabCardTransfer.edtPins2.requestFocus();
								}
							});
						} else if (CardToShetabCardTransfer.response.getStatus().equals("09")) {

							activity.runOnUiThread(new Thread() {

								@Override
								public void run() {
									AlertDialog dlg = CustomMessage.makeCustomMessageDialog(activity.getApplicationContext());
									dlg.setMessage(activity.getApplicationContext().getString(R.string.expire_card_error_message));
									dlg.show();
								}

							});

						} else {

							// An unknown status falls into the catch block, which shows the
							// lblLrnTime toast instead.
							throw new Exception("Unexpected Response !!!");
						}
					} else if (activity.smsTimeOut == 0) {
						// ---update the UI---

						activity.runOnUiThread(new Thread() {

							@Override
							public void run() {
								// Shown when no reply has arrived and smsTimeOut is exactly 0. The
								// loop then ends because the count is no longer positive.
								CustomToast.errorMessage(activity.getApplicationContext(),
										activity.getString(R.string.lblSmsFailMessage), Toast.LENGTH_LONG).show();
							}

						});
					}
				}

				// After the loop, this second failure toast appears only when smsTimeOut has
				// dropped to -200 or below.
				if (activity.smsTimeOut <= -200) activity.runOnUiThread(new Thread() {

					@Override
					public void run() {

						CustomToast.errorMessage(activity.getApplicationContext(), activity.getString(R.string.lblSmsFailMessage),
								Toast.LENGTH_LONG).show();
					}
				});
			}

		}
		catch (Exception e) {
			activity.runOnUiThread(new Thread() {

				@Override
				public void run() {

					CustomToast.errorMessage(activity.getApplicationContext(), activity.getString(R.string.lblLrnTime),
							Toast.LENGTH_LONG).show();
				}
			});
		}
		finally {

			// Runs on every exit path, including a failed SIM check: it re-enables input, hides
			// the waiting dialog and frees the wake lock.
			activity.isTouched = false;
			if (activity.customWaitingDialog.isShowing()) activity.customWaitingDialog.dismiss();
			if (wl.isHeld()) wl.release();
		}

	}
}
