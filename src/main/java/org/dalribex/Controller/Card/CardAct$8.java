/*
 * Runs a card-account lookup off the UI thread. When activity.CheckSimCard() returns true and a
 * network is available, it resets the shared request state, starts a CardAct$8$1 worker and polls
 * the static CardAct.response once a second. Each tick refreshes the countdown in the waiting
 * dialog. Once a response arrives, its status code selects a UI action: open the next card screen,
 * show an error dialog, or show the alert view. A partial wake lock is held while polling, and
 * however run ends, the finally block clears isTouched, dismisses the dialog and releases the lock
 * if held.
 */
package org.dalribex.Controller.Card;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;

class CardAct$8 extends Thread {
	/**
	 * The CardAct whose fields (response, Inproc, gprsTimeOut, gprsCall, myCard,
	 * customWaitingDialog, pageType) this thread reads and writes; all UI work goes through its
	 * runOnUiThread.
	 */
	final CardAct activity;
	PowerManager pm;
	PowerManager.WakeLock  wl;
	CardAct$8(CardAct activity) {
		super();
		this.activity = activity;

		pm = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);
		// The partial wake lock keeps the CPU running while the screen may be off, so the polling
		// loop keeps ticking. It is created here but only acquired inside the loop.
		wl = pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK), "DalribexMBAwake");
	}

	@Override
	public void run() {
		try {
			// If the SIM check fails, nothing is posted and only the finally block runs.
			if (activity.CheckSimCard()) {
				if (NetworkManager.isNetworkAvailable(activity.getApplicationContext())) {
					// Clearing the shared response and the in-progress flag before the worker
					// starts keeps a result left from an earlier request from being handled as
					// this one's.
					CardAct.response = null;
					activity.Inproc=false;
					// The countdown starts at 120 and only the posted UI runnables lower it, one
					// per tick, so the wait lasts about 120 one-second ticks.
					activity.gprsTimeOut = 120 ;
					CardAct$8$1 t = new CardAct$8$1(this);
					// The worker is kept on the activity as gprsCall, so the activity holds a
					// reference to the request in flight.
					activity.gprsCall = t;
					t.start();
					// poll once a second until a response is handled or the countdown runs out
					while (CardAct.response == null && activity.gprsTimeOut >= 0 && activity.Inproc == false) {
						// Sleeping before the first check gives the worker a second to fill
						// CardAct.response.
						sleep(1000);
						// Acquire only when not held, so each tick does not add another
						// acquisition to the lock that would each need a matching release.
						if(!wl.isHeld()) {
							wl.acquire();
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The post-decrement shows the value before lowering it: with
								// gprsTimeOut at 120 the dialog reads "(120)" and 119 is stored.
								// At 0 nothing changes, which lets the check further down end the
								// loop.
								if(activity.gprsTimeOut > 0){
									activity.customWaitingDialog.getTime().setText("(" + activity.gprsTimeOut-- + ")");
								}
							}
						});
						if (CardAct.response != null) {
							// Setting Inproc makes the loop condition false, so this response is
							// handled exactly once and the loop then exits.
							activity.Inproc = true;
							// Status "00" carries a Card as JSON in the body; Jackson parses it
							// into myCard. A parse failure throws into the catch below, which
							// shows the errorLoadingWait alert.
							if (CardAct.response.getStatus().equals("00")) {
								ObjectMapper mapper = new ObjectMapper();
                                activity.myCard = mapper.readValue(CardAct.response.getBody(), Card.class);
								if (activity.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (activity.customWaitingDialog.isShowing()) {
												activity.customWaitingDialog.dismiss();
											}
											// The null test runs first, so size() is never called
											// on a missing list. For example, on the
											// CardChangeAccDefault page a card with one account
											// gives size 1 < 2 and shows changeDefaultAccErr; any
											// other pageType skips this check.
											if (((activity.pageType.equals("CardChangeAccDefault") && activity.myCard.getAccountList() == null) || (activity.pageType
													.equals("CardChangeAccDefault") && activity.myCard
													.getAccountList().size() < 2))) {
												activity.MakeDialog(
														activity.getString(R.string.error),
														activity.getString(R.string.changeDefaultAccErr),
														DirectionType.NoChange);
											} else {

												Intent intent;
												// CardChangeAccDefault opens its own screen; every
												// other page type goes to CardAccAttachViewAct.
												if (activity.pageType
														.equals("CardChangeAccDefault")) {
													intent = new Intent(
															activity,
															CardChangeAccDefault.class);
												} else {
													intent = new Intent(
															activity,
															CardAccAttachViewAct.class);
												}
												intent.putExtra(
														"card",
														CardAct.card);
												// The card number is set on myCard before the
												// putExtra below, so the extra handed to the next
												// screen includes it.
												activity.myCard.setCardNumber(CardAct.card);
												intent.putExtra(
														"myCard",
														activity.myCard);

												activity.startActivity(intent);
												activity.finish();
												activity.onStop();

												activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											}
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (activity.customWaitingDialog.isShowing()) {
												activity.customWaitingDialog.dismiss();
											}
											// A known code shows its description; an unknown one
											// shows the generic UnKnownErr text. Both append the
											// raw code on a new line after the ErrorCode label.
											ErrorCode error = ErrorCode.getErrorCode(activity.myCard.getErrorCode());
											if (error!=null) {
												activity.MakeDialog(activity.getString(R.string.error), error.getDesc() + System.getProperty("line.separator") + activity.getString(R.string.ErrorCode) + activity.myCard.getErrorCode(), DirectionType.NoChange);
											}
											else{
												activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + activity.getString(R.string.ErrorCode) + activity.myCard.getErrorCode(), DirectionType.NoChange);
											}
										}
									});
								}
							} else if (CardAct.response.getStatus().equals("03")) {
								// Status "03" opens the GPRS alert view without dismissing the
								// dialog here; the finally block dismisses it.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										activity.OpenAlertCardAccountsView(Platform.GPRS,
												activity.getString(R.string.gprsServiceNotAccessible));
									}
								});
							} else if (CardAct.response.getStatus().equals("01")) {
								// Status "01" opens DownloadNewVersion and closes this screen.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent(activity,
												DownloadNewVersion.class);
										activity.startActivity(intent);
										activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.finish();
										activity.onStop();
									}
								});
							} else if (CardAct.response.getStatus().equals("02")) {
								// Status "02" removes every stored key through KeyManager before
								// opening ChangeKey.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										KeyManager.RemoveAllKeys(activity.getApplicationContext());
										Intent intent = new Intent(activity,
												ChangeKey.class);
										activity.startActivity(intent);
										activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.finish();
										activity.onStop();
									}
								});
							} else if (CardAct.response.getStatus().equals("05")) {
								// Status "05" shows the dbErr dialog.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.MakeDialog(
												activity.getString(R.string.error), activity.getString(R.string.dbErr),
												DirectionType.NoChange);
									}
								});
							} else if (CardAct.response.getStatus().equals("06") || CardAct.response.getStatus().equals("04")) {
								// Statuses "06" and "04" both show the InvalidParameter dialog.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.MakeDialog(
												activity.getString(R.string.error), activity.getString(R.string.InvalidParameter),
												DirectionType.NoChange);
									}
								});
							} else if (CardAct.response.getStatus().equals("07")) {
								// Status "07" shows serviceStopTemporarily.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.serviceStopTemporarily),
												DirectionType.NoChange);
									}
								});
							} else if (CardAct.response.getStatus().equals("08")) {
								// Status "08" is the only branch here that passes
								// DirectionType.LogOut to the dialog.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.timeOutDesc),
												DirectionType.LogOut);
									}
								});
							} else if (CardAct.response.getStatus().equals("11")) {
								// Status "11" shows unKnownError.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.unKnownError), DirectionType.NoChange);
									}
								});
							} else if (CardAct.response.getStatus().equals("09")) {
								// Status "09" switches to the SMS alert view with
								// SMSErrorLoadingWait.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (activity.customWaitingDialog.isShowing()) {
											activity.customWaitingDialog.dismiss();
										}
										activity.OpenAlertCardAccountsView(Platform.SMS,  activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
									}
								});
							} else {
								// Any other status is thrown, and the catch below turns it into
								// the errorLoadingWait alert.
								throw new Exception("Unexpected Response !!!");
							}
						}
						else if (activity.gprsTimeOut == 0) {
							// Because the UI countdown stops at 0 while the loop condition allows
							// gprsTimeOut >= 0, this branch is what ends the wait when no response
							// came. It shows the GPRS error alert, and the break stops further
							// polling.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (activity.customWaitingDialog.isShowing()) {
										activity.customWaitingDialog.dismiss();
									}
									activity.OpenAlertCardAccountsView(Platform.GPRS,
											activity.getString(R.string.gprsError));
								}
							});
							break;
						}
					}
				} else {
					// With no network, no worker is started and the user is sent straight to the
					// SMS alert view.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (activity.customWaitingDialog.isShowing()) {
								activity.customWaitingDialog.dismiss();
							}
							activity.OpenAlertCardAccountsView(Platform.SMS, activity.getString(R.string.gprsError));
						}
					});
				}
			}
		} catch (Exception ex) {
			// Catches parse failures, an interrupted sleep and the unexpected-status exception
			// alike, and shows the GPRS alert with errorLoadingWait.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activity.customWaitingDialog.isShowing()) {
						activity.customWaitingDialog.dismiss();
					}
					activity.OpenAlertCardAccountsView(Platform.GPRS, activity.getApplicationContext().getString(R.string.errorLoadingWait));
				}
			});
		} finally {
			// Resetting isTouched here means it is cleared on every outcome, success or failure.
			activity.isTouched = false;
			if (activity.customWaitingDialog.isShowing()) {
				activity.customWaitingDialog.dismiss();
			}
			// Release only when held: on the no-SIM and no-network paths the lock was never
			// acquired, and releasing an unheld lock throws.
			if(wl.isHeld()) {
				wl.release();
			}
		}
	}
}
