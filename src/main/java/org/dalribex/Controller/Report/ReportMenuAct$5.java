package org.dalribex.Controller.Report;

import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;

import unnamed.EncryptedConstants;

/**
 * Background worker for the bill/charge inquiry. It starts the request on its own thread and polls
 * for the reply once a second for up to 120 ticks. Each reply status is then turned into a screen
 * change or a dialog on the UI thread.
 */
class ReportMenuAct$5 extends Thread {

	PowerManager pm;
	/**
	 * Partial wake lock keeps the CPU awake while the loop waits. It is acquired inside the loop
	 * and released by the failure handler or the finally block.
	 */
	PowerManager.WakeLock wl;
	final BillChargeTransaction billChargeTransaction;
	final ReportMenuAct activity;

	ReportMenuAct$5(final ReportMenuAct act,
			final BillChargeTransaction tBillChargeTransaction) {
		activity = act;
		billChargeTransaction = tBillChargeTransaction;
		pm = (PowerManager) activity
				.getSystemService(activity.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
	}

	public void run() {
		try {
			// When CheckSimCard is false no request is sent; only the finally block runs.
			if (activity.CheckSimCard()) {
				if (NetworkManager.isNetworkAvailable(activity
						.getApplicationContext())) {
					// Reset the shared state before the request starts. The loop reads a non-null
					// static response as this request's reply, and Inproc true as the signal to
					// stop polling.
					ReportMenuAct.response = null;
					activity.Inproc = false;
					// Countdown in seconds, lowered by one on each UI tick, so 120 gives roughly
					// two minutes of polling.
					activity.gprsTimeOut = 120;
					// The network call runs on a separate thread so this one can keep ticking. The
					// result reaches the loop only through the static response field.
					new Thread() {
						public void run() {
							try {
								ObjectMapper mapper = new ObjectMapper();
								String apdu = activity
										.getStringBillChargeforInqPsc(billChargeTransaction);
								String jsonStr = (CallServer.callWebService(
										EncryptedConstants.code61, apdu));
								ReportMenuAct.response = mapper.readValue(jsonStr,
										Response.class);
							} catch (final Exception e) {
								// On failure this clears the response, sets Inproc so the loop
								// exits and releases the wake lock. The generic alert is skipped
								// once the countdown has reached zero.
								activity.runOnUiThread(new Runnable() {
									public void run() {

										ReportMenuAct.response = null;
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}
										activity.Inproc = true;
										if (wl.isHeld()) {
											wl.release();
										}
										if (e instanceof SSLHandshakeException) {
											activity.MakeDialog(
													activity.getString(R.string.error),
													activity.getString(R.string.sslError),
													DirectionType.NoChange);
										} else if (activity.gprsTimeOut > 0)
											activity.OpenAlert(
													Platform.GPRS,
													activity.getApplicationContext()
															.getString(
																	R.string.errorLoadingWait));
									}
								});

							}
						}

					}.start();
					// Ends on a reply, when the countdown reaches zero, or when Inproc is set by
					// the failure handler or after a reply is dispatched.
					while (ReportMenuAct.response == null && activity.gprsTimeOut > 0
							&& !activity.Inproc) {
						sleep(1000);
						// Acquired on the first tick, and again if the failure handler released
						// it.
						if (!wl.isHeld()) {
							wl.acquire();
						}
						activity.runOnUiThread(new Runnable() {
							public void run() {

								// Shows the current value, then decrements it. For example "(120)"
								// is displayed and the field becomes 119. It stops at zero.
								if (activity.gprsTimeOut > 0) {
									activity.customWaitingDialog
											.getTime()
											.setText(
													"("
															+ activity.gprsTimeOut--
															+ ")");
								}
							}
						});
						if (ReportMenuAct.response != null) {
							// Set before dispatching so the loop ends after handling this single
							// reply.
							activity.Inproc = true;
							// "00" only means the call went through. The parsed transaction's own
							// error code then decides between the report and the error dialog.
							if (ReportMenuAct.response.getStatus().equals("00")) {// suc
								ObjectMapper mapper = new ObjectMapper();
								activity.myBillChargeTransaction = mapper
										.readValue(ReportMenuAct.response.getBody(),
												BillChargeTransaction.class);
								if (activity.myBillChargeTransaction
										.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode())) {
									activity.runOnUiThread(new Runnable() {
										public void run() {
											if (activity.customWaitingDialog
													.isShowing()) {
												activity.customWaitingDialog
														.dismiss();
											}
											// A successful reply without bill inquiry info shows
											// the empty-statement notice and keeps this screen.
											if (activity.myBillChargeTransaction
													.getBillInqInfo() != null) {
												Intent intent = new Intent(
														activity,
														ReportBillViewAct.class);
												intent.putExtra(
														"trans",
														activity.myBillChargeTransaction);
												activity.startActivity(intent);
												activity.overridePendingTransition(
														R.anim.rtl1, R.anim.rtl2);
												activity.finish();
												activity.onStop();
											} else
												activity.MakeDialog(
														activity.getString(R.string.attention),
														activity.getString(R.string.EmptyStat),
														DirectionType.NoChange);
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {
										public void run() {
											if (activity.customWaitingDialog
													.isShowing()) {
												activity.customWaitingDialog
														.dismiss();
											}
											// Known codes show their description; unknown codes
											// fall back to the generic text. Both append the raw
											// code after a line break.
											ErrorCode error = ErrorCode
													.getErrorCode(activity.myBillChargeTransaction
															.getErrorCode());
											if (error != null)
												activity.MakeDialog(
														activity.getString(R.string.error),
														error.getDesc()
																+ System.getProperty("line.separator")
																+ activity.getString(R.string.ErrorCode)
																+ activity.myBillChargeTransaction
																		.getErrorCode(),
														DirectionType.NoChange);
											else
												activity.MakeDialog(
														activity.getString(R.string.error),
														activity.getString(R.string.UnKnownErr)
																+ System.getProperty("line.separator")
																+ activity.getString(R.string.ErrorCode)
																+ activity.myBillChargeTransaction
																		.getErrorCode(),
														DirectionType.NoChange);
										}
									});
								}
							} else if (ReportMenuAct.response.getStatus().equals("03")) {
								activity.runOnUiThread(new Runnable() {
									public void run() {
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}

										activity.OpenAlert(
												Platform.GPRS,
												activity.getString(R.string.gprsServiceNotAccessible));
									}
								});
							} else if (ReportMenuAct.response.getStatus().equals("01")) {
								// Status "01" opens the new-version download screen and finishes
								// this one.
								activity.runOnUiThread(new Runnable() {
									public void run() {
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}
										Intent intent = new Intent(
												activity,
												DownloadNewVersion.class);
										activity.startActivity(intent);
										activity.overridePendingTransition(
												R.anim.rtl1, R.anim.rtl2);
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}
										activity.finish();
										activity.onStop();
									}

								});
							} else if (ReportMenuAct.response.getStatus().equals("02")) {
								activity.runOnUiThread(new Runnable() {
									public void run() {
										// Status "02" removes all stored keys before opening the
										// key-change screen.
										KeyManager
												.RemoveAllKeys(activity
														.getApplicationContext());
										Intent intent = new Intent(
												activity,
												ChangeKey.class);
										activity.startActivity(intent);
										activity.overridePendingTransition(
												R.anim.rtl1, R.anim.rtl2);
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}
										activity.finish();
										activity.onStop();
									}

								});
							} else if (ReportMenuAct.response.getStatus().equals("05")) {
								activity.runOnUiThread(new Runnable() {
									public void run() {
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}
										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.dbErr),
												DirectionType.NoChange);

									}

								});
							} else if (ReportMenuAct.response.getStatus().equals("06")
									|| ReportMenuAct.response.getStatus().equals("04")) {

								activity.runOnUiThread(new Runnable() {
									public void run() {
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}
										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.InvalidParameter),
												DirectionType.NoChange);

									}

								});

							} else if (ReportMenuAct.response.getStatus().equals("07")) {

								activity.runOnUiThread(new Runnable() {
									public void run() {
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}

										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.smsApplicationError),
												DirectionType.NoChange);
									}
								});

							} else if (ReportMenuAct.response.getStatus().equals("08")) {

								activity.runOnUiThread(new Runnable() {
									public void run() {
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}

										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.serviceStopTemporarily),
												DirectionType.NoChange);
									}
								});
							} else if (ReportMenuAct.response.getStatus().equals("11")) {
								activity.runOnUiThread(new Runnable() {
									public void run() {
										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}

										// Only status "11" uses DirectionType.LogOut; the other
										// error dialogs use NoChange.
										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.timeOutDesc),
												DirectionType.LogOut);
									}
								});
							} else if (ReportMenuAct.response.getStatus().equals("09")) {// others
								activity.runOnUiThread(new Runnable() {
									public void run() {

										if (activity.customWaitingDialog
												.isShowing()) {
											activity.customWaitingDialog
													.dismiss();
										}
										activity.MakeDialog(
												activity.getString(R.string.error),
												activity.getString(R.string.unKnownError),
												DirectionType.NoChange);
									}
								});
							} else {
								// Any other status goes to the outer catch and shows the generic
								// loading error.
								throw new Exception("Unexpected Response !!!");
							}
						} else if (activity.gprsTimeOut == 0) {
							// Countdown exhausted with no reply, so show the timeout alert; the
							// loop condition then stops polling.
							activity.runOnUiThread(new Runnable() {
								public void run() {
									if (activity.customWaitingDialog
											.isShowing()) {
										activity.customWaitingDialog
												.dismiss();
									}
									activity.OpenAlert(
											Platform.GPRS,
											activity.getApplicationContext()
													.getString(
															R.string.gprsTimeOut));

								}
							});
						}
					}

				} else
					activity.runOnUiThread(new Runnable() {
						// No network, so no request is sent and only the alert is shown.
						public void run() {
							if (activity.customWaitingDialog.isShowing()) {
								activity.customWaitingDialog.dismiss();
							}
							activity.OpenAlert(
									Platform.GPRS,
									activity.getApplicationContext().getString(
											R.string.netWorkNotActivated));

						}
					});

			}
		} catch (Exception e) {

			// Catches exceptions from sleep, body parsing and unrecognised statuses.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (activity.customWaitingDialog.isShowing()) {
						activity.customWaitingDialog.dismiss();
					}
					activity.OpenAlert(
							Platform.GPRS,
							activity.getApplicationContext().getString(
									R.string.errorLoadingWait));

				}
			});
		} finally {
			// Runs on every path, including a false CheckSimCard. It clears isTouched, dismisses
			// the dialog and releases the wake lock.
			activity.isTouched = false;
			if (activity.customWaitingDialog.isShowing()) {
				activity.customWaitingDialog.dismiss();
			}
			if (wl.isHeld()) {
				wl.release();
			}
		}

	}
}
