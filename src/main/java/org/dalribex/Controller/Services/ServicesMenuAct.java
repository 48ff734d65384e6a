/*
 * Shows a services menu whose rows open other account, card and sheba screens, an inactivation
 * screen, or request the balances of all stored accounts. A balance request runs on a background
 * thread over one of two channels. Over GPRS a second thread calls the web service. Over SMS a
 * text message is sent and the code waits for the static response field to be filled. Both waits
 * poll once a second, counting a shared timeout down on the UI thread, and then turn the reply's
 * status code into a balance screen, a redirect or an error dialog. The isTouched and Inproc
 * flags, the static response field and the single waiting dialog tie the worker threads to the UI
 * thread.
 */
package org.dalribex.Controller.Services;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Account.AccAllBalAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Others.OtherAccountsMenu;
import org.dalribex.Controller.Others.OtherCardsMenu;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Controller.Sheba.ShebaAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Balance;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Message;
import org.dalribex.Model.Entity.Messages;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

public class ServicesMenuAct extends ListActivity {
	// used for item images
	private Integer[] images = null;
	// used for item name
	private static String[] menuItems = null;
	// used for description of each item
	private String[] descriptions = null;
	// used for show menus
	private Class[] menu = null;
	/**
	 * One row per menu entry, built in onCreate from the parallel image, label and description
	 * arrays.
	 */
	private List<RowItem> rowItems;

	/**
	 * Set by getBalanceJsonStr; the SMS path later reads its request id, so it must be built
	 * before the message is sent.
	 */
	Request myReq;
	/**
	 * Holds the outgoing request payload first, then is overwritten with the balance parsed from
	 * the reply.
	 */
	Balance myBalance;
	/**
	 * Public static, so code outside this class can set it. Both polling loops wait for it to
	 * become non-null; the GPRS call thread assigns it only while it is still the current call.
	 */
	public static Response response;
	/**
	 * Marks the current network call thread. An older thread whose reference no longer matches
	 * drops its result and its error.
	 */
	volatile Thread gprsCall;

	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;

	private Messages myMessageList;
	private Message myMessage;

	/**
	 * Countdown in one-second ticks. It is decremented only on the UI thread. The cancel button
	 * sets it to -100 so the loop condition fails.
	 */
	int gprsTimeOut = 120;
	/**
	 * Same countdown scheme as the GPRS one, but starting at 600 ticks.
	 */
	int smsTimeOut = 600;
	/**
	 * The SMS loop copies this text into the waiting dialog on every tick, so whatever value it
	 * holds is shown.
	 */
	public static String smsString = "";
	/**
	 * Set once a reply, an error or a timeout has been handled, so the polling loop stops after
	 * the current pass.
	 */
	boolean Inproc = false;
	/**
	 * True while a balance request is running; onListItemClick checks it so a second tap does not
	 * start another request.
	 */
	boolean isTouched = false;

	/**
	 * Shows the waiting dialog, then on a worker thread checks the SIM and the network, starts the
	 * call thread and polls for its reply. On a "00" status with a successful error code it opens
	 * AccAllBalAct; other statuses show alerts or dialogs, and failures offer a GPRS retry.
	 */
	final void AccAllBalanceGPRSProcess() {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows "(120)" and leaves 119 stored, so the first tick shows "(119)".
		customWaitingDialog.getTime().setText("(" + (gprsTimeOut--) + ")");
		customWaitingDialog.show();

		new Thread() {
			PowerManager pm = (PowerManager) ServicesMenuAct.this
					.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			public void run() {
				try {

					// When there is no SIM, CheckSimCard has already opened the error screen, so
					// nothing more happens here except the finally cleanup.
					if (CheckSimCard()) {
						if (NetworkManager
								.isNetworkAvailable(getApplicationContext())) {
							response = null;
							Inproc = false;
							// Reset again after the checks, so the next tick shows "(120)" again
							// rather than continuing from 119.
							gprsTimeOut = 120;

							(gprsCall = new Thread() {
								public void run() {
									try {
										// The request is built on the call thread, so any failure
										// while building it, such as an empty confirm type list,
										// goes to the catch below rather than the polling thread.
										String json = getBalanceJsonStr();
										Response reply = new ObjectMapper()
												.readValue(
														CallServer
																.callWebService(
																		EncryptedConstants.code51,
																		json),
														Response.class);
										// A reply is kept only if no retry has replaced this
										// thread in the meantime.
										if (gprsCall == this)
											response = reply;
									} catch (Exception e) {
										if (gprsCall != this)
											return;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												response = null;
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												// Setting Inproc ends the polling loop, so the
												// finally block of the outer thread dismisses the
												// dialog and resets isTouched.
												Inproc = true;
												if (wl.isHeld()) {
													wl.release();
												}
												if (e instanceof SSLHandshakeException) {
													MakeDialog(
															getString(R.string.error),
															getString(R.string.sslError),
															DirectionType.NoChange);
												} else {
													// No retry alert is shown once the countdown has
													// reached 0 or been cancelled to -100; the timeout
													// branch or the cancel button already handled those
													// cases.
													if (gprsTimeOut > 0) {
														OpenAlertBalance(
																Platform.GPRS,
																getApplicationContext()
																		.getString(
																				R.string.errorLoadingWait));
													}
												}
											}
										});
									}
								}
							}).start();

							// Exits on an answer, on the countdown going below 0, or when
							// Inproc is set, which the timeout branch also does.
							while (response == null && gprsTimeOut >= 0
									&& !Inproc) {
								// Each pass first sleeps 1 s, so even an immediate reply is
								// handled about a second later.
								sleep(1000);
								// The wake lock is taken on the first tick and then held until the
								// finally block releases it.
								if (!wl.isHeld()) {
									wl.acquire();
								}

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (gprsTimeOut > 0)
											customWaitingDialog.getTime()
													.setText(
															"("
																	+ (gprsTimeOut--)
																	+ ")");
									}
								});

								// Inproc is set before dispatching, so whatever the status, this
								// pass is the last one.
								if (response != null) {
									Inproc = true;
									// "00" only means the server answered; the balance's own error
									// code then decides between the balance screen and an error
									// dialog.
									if (response.getStatus().equals("00")) {
										ObjectMapper mapper = new ObjectMapper();
										myBalance = mapper.readValue(response
												.getBody(), Balance.class);

										if (myBalance.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode())) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog
															.isShowing())
														customWaitingDialog
																.dismiss();
													Intent intent = new Intent(
															ServicesMenuAct.this,
															AccAllBalAct.class);
													intent.putExtra(
															"allBalance",
															myBalance);
													startActivity(intent);

													finish();
													onStop();
													overridePendingTransition(
															R.anim.rtl1,
															R.anim.rtl2);
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog
															.isShowing()) {
														customWaitingDialog
																.dismiss();
													}
													// Returns null for a code it does not know, which
													// falls through to the generic unknown-error message
													// showing the raw code.
													ErrorCode errorCode = ErrorCode
															.getErrorCode(myBalance
																	.getErrorCode());
													if (errorCode != null) {
														MakeDialog(
																getString(R.string.error),
																errorCode
																		.getDesc()
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myBalance
																				.getErrorCode(),
																DirectionType.NoChange);
													} else {
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myBalance
																				.getErrorCode(),
																DirectionType.NoChange);
													}
												}
											});
										}
									} else if (response.getStatus()
											.equals("03")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												OpenAlertBalance(
														Platform.GPRS,
														getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus()
											.equals("01")) {
										// "01" opens DownloadNewVersion and closes this screen.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent intent = new Intent(
														ServicesMenuAct.this,
														DownloadNewVersion.class);
												startActivity(intent);
												overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);

												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												finish();
												onStop();
											}
										});
									} else if (response.getStatus()
											.equals("02")) {
										// "02" removes all stored keys before opening ChangeKey,
										// so the old key cannot be reused.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												KeyManager
														.RemoveAllKeys(getApplicationContext());

												Intent intent = new Intent(
														ServicesMenuAct.this,
														ChangeKey.class);
												startActivity(intent);
												overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);

												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												finish();
												onStop();
											}
										});
									} else if (response.getStatus()
											.equals("05")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.dbErr),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("06")
											|| response.getStatus()
													.equals("04")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.InvalidParameter),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("07")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.smsApplicationError),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("08")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.serviceStopTemporarily),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("11")) {
										// "11" is the one status that uses LogOut, so its Done
										// button returns to Login.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									} else if (response.getStatus()
											.equals("09")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.NoChange);
											}
										});
									} else {
										// Any other status ends up in the outer catch below, which
										// shows the retry alert with the generic loading error.
										throw new Exception(
												"Unexpected Response !!!");
									}
								} else if (gprsTimeOut == 0) {
									Inproc = true;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											OpenAlertBalance(
													Platform.GPRS,
													getApplicationContext()
															.getString(
																	R.string.gprsTimeOut));
										}
									});
								}
							}
						} else {
							// With no network, only the retry alert is shown and no call thread is
							// started.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlertBalance(Platform.GPRS,
											getApplicationContext().getString(
													R.string.netWorkNotActivated));
								}
							});
						}
					}
				} catch (Exception e) {
					// This catches failures of the polling thread itself, such as a sleep
					// interruption, parse errors or the unexpected-status exception.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlertBalance(Platform.GPRS,
									getApplicationContext().getString(
											R.string.errorLoadingWait));
						}
					});
				} finally {
					// Runs on every exit path, so item 3 can be tapped again and the wake lock
					// never outlives the request.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();

					if (wl.isHeld())
						wl.release();
				}
			}
		}.start();
	}

	/**
	 * Does the same job as the GPRS path, but sends the request as a text message and waits up to
	 * 600 ticks. The reply body is decrypted with the stored key before it is parsed.
	 */
	final void AccAllBalanceSMSProcess() {
		isTouched = true;
		smsTimeOut = 600;

		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + (smsTimeOut--) + ")");
		customWaitingDialog.show();

		// The flags are reset here on the calling thread, before the worker starts, unlike the
		// GPRS path, which resets them inside the worker.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		new Thread() {
			PowerManager pm = (PowerManager) ServicesMenuAct.this
					.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			public void run() {
				try {
					if (CheckSimCard()) {
						// getBalanceJsonStr is evaluated before sendTextSMS runs, so myReq already
						// holds the request id passed next.
						String send = "51" + getBalanceJsonStr();
						SmsSender.sendTextSMS(myReq.getRequestId(), send,
								getApplicationContext(),
								ServicesMenuAct.class);

						while (response == null && smsTimeOut >= 0 && !Inproc) {
							sleep(1000);
							if (!wl.isHeld()) {
								wl.acquire();
							}

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Refreshes both the countdown and the message text, so
									// changes to smsString appear within a second.
									if (smsTimeOut > 0) {
										customWaitingDialog.getTime().setText(
												"(" + (smsTimeOut--) + ")");
										customWaitingDialog.getMessage()
												.setText(smsString);
									}
								}
							});

							if (response != null) {
								Inproc = true;
								// Any failure in decrypting, parsing or matching a status is
								// caught just below and shows the SMS retry alert. Inproc is
								// already true, so the loop still ends.
								try {
									if (response.getStatus().equals("00")) {
										// The body is decrypted with the bytes of the stored key,
										// matching the encryption getBalanceJsonStr applies on the
										// SMS platform.
										String encBody = AESFunction.decrypt(
												response.getBody(),
												KeyManager.getKey(
														getApplicationContext())
														.getBytes());

										ObjectMapper mapper = new ObjectMapper();
										myBalance = mapper.readValue(encBody,
												Balance.class);
										if (myBalance.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode())) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog
															.isShowing())
														customWaitingDialog
																.dismiss();
													Intent intent = new Intent(
															ServicesMenuAct.this,
															AccAllBalAct.class);
													intent.putExtra(
															"allBalance",
															myBalance);
													startActivity(intent);

													finish();
													onStop();
													overridePendingTransition(
															R.anim.rtl1,
															R.anim.rtl2);
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog
															.isShowing())
														customWaitingDialog
																.dismiss();
													ErrorCode errorCode = ErrorCode
															.getErrorCode(myBalance
																	.getErrorCode());
													if (errorCode != null) {
														MakeDialog(
																getString(R.string.error),
																errorCode
																		.getDesc()
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myBalance
																				.getErrorCode(),
																DirectionType.NoChange);
													} else {
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myBalance
																				.getErrorCode(),
																DirectionType.NoChange);
													}
												}
											});
										}
									} else if (response.getStatus()
											.equals("03")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												OpenAlertBalance(
														Platform.SMS,
														getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus()
											.equals("01")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent intent = new Intent(
														ServicesMenuAct.this,
														DownloadNewVersion.class);

												startActivity(intent);
												overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												finish();
												onStop();
											}
										});
									} else if (response.getStatus()
											.equals("02")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												KeyManager
														.RemoveAllKeys(getApplicationContext());
												Intent intent = new Intent(
														ServicesMenuAct.this,
														ChangeKey.class);
												startActivity(intent);
												overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												finish();
												onStop();
											}
										});
									} else if (response.getStatus()
											.equals("05")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.dbErr),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("06")
											|| response.getStatus()
													.equals("04")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.InvalidParameter),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("07")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.smsApplicationError),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("08")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.serviceStopTemporarily),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("11")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									} else if (response.getStatus()
											.equals("09")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.NoChange);
											}
										});
									} else {
										throw new Exception(
												"Unexpected Response !!!");
									}
								} catch (Exception e) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											OpenAlertBalance(
													Platform.SMS,
													getApplicationContext()
															.getString(
																	R.string.SMSErrorLoadingWait));
										}
									});
								}
							} else if (smsTimeOut == 0) {
								Inproc = true;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										OpenAlertBalance(
												Platform.SMS,
												getApplicationContext()
														.getString(
																R.string.smsTimeOut));
									}
								});
							}
						}
						if (smsTimeOut <= (-200)) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlertBalance(Platform.SMS,
											getString(R.string.smsError));
								}
							});
						}
					}
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlertBalance(
									Platform.SMS,
									getApplicationContext()
											.getString(
													R.string.SMSErrorLoadingWait));
						}
					});
				} finally {
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wl.isHeld())
						wl.release();
				}
			}
		}.start();
	}

	/**
	 * On a missing SIM, opens CommonError with the SIM topic and description, finishes this
	 * activity and returns false; otherwise it returns true and has no side effects.
	 */
	final boolean CheckSimCard() {
		boolean result = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			result = false;
			Intent intent = new Intent(this, CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return result;
	}

	/**
	 * Shows at most one dialog at a time. While customDialog is non-null, further calls do nothing
	 * and their message is not shown. Done clears the field and, for LogOut, goes to Login; for
	 * SSLDirection it opens the system date settings; any other direction just closes the dialog.
	 */
	final void MakeDialog(String title, String msg,
			final DirectionType directionType) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							customDialog.dismiss();
							customDialog = null;
							if (directionType.equals(DirectionType.LogOut)) {
								Intent intent = new Intent(
										getApplicationContext(), Login.class);
								startActivity(intent);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								onStop();
							} else if (directionType
									.equals(DirectionType.SSLDirection)) {
								startActivity(new Intent(
										Settings.ACTION_DATE_SETTINGS));
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
							}
						}
					});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(msg);
			customDialog.show();
		}
	}

	/**
	 * Shows a retry/cancel alert for the given platform, again one at a time. Retry restarts the
	 * matching balance process before the alert is dismissed and cleared; cancel only dismisses
	 * and clears it.
	 */
	final void OpenAlertBalance(final Platform platform, String msg) {
		if (customAlertDialog == null)
			try {
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								switch (platform) {
								case GPRS:
									AccAllBalanceGPRSProcess();
									break;
								case SMS:
									AccAllBalanceSMSProcess();
									break;
								default:
									break;
								}
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});

				customAlertDialog.getBtnNok().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(msg);
				customAlertDialog.show();
			} catch (Exception err) {
			}
	}

	/**
	 * Builds the request JSON in two layers. The balance payload is serialized first, and
	 * AES-encrypted with the stored key only when the stored platform is SMS. It is then placed as
	 * the body string of a Request, which is itself serialized, so the inner JSON ends up as an
	 * escaped string field.
	 */
	final String getBalanceJsonStr() throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

		myBalance = new Balance();
		myBalance.setNickName(Login.getCustomer().getNickName());
		myBalance.setSessionID(Login.getCustomer().getSessionID());
		// Only the first confirm type from Login is sent. List.get(0) throws if that list is
		// empty, which the callers turn into their retry alerts.
		myBalance.confirmTypeCode = new ArrayList<Integer>(
				Arrays.asList(Login.getConfirmTypeList().get(0)));

		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(myBalance);
		Platform platform = CommunicationPlatform
				.getPlatform(getApplicationContext());
		String body;
		if (platform.equals(Platform.SMS)) {
			body = AESFunction.encBase64(json,
					KeyManager.getKey(getApplicationContext()));
		} else {
			body = json;
		}

		myReq = new Request();
		// The request version is the number 6.
		myReq.setVersion(Integer.valueOf("6"));
		// The device id is taken from the SIM's IMSI, and the request id from the server calendar
		// in Persian time; the SMS path reuses that id when sending.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar
				.getPersianTime(Login.serverCalendar));

		json = mapper.writeValueAsString(myReq);
		return json;

	}

	/**
	 * Used by the back button and by the last menu row. It opens the main menu and finishes this
	 * screen.
	 */
	private void returnTo() {
		startActivity(new Intent(this, MainMenuAct.class));
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicesmenu);
		// Keeps the screen on while this menu is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Set menu item images
		images = new Integer[] { R.drawable.otheraccounts, R.drawable.othercards,
				R.drawable.sheba, R.drawable.account, R.drawable.inactive,
				R.drawable.returnbtn };

		menuItems = new String[] { getString(R.string.lblOtherAccounts),
				getString(R.string.lblOtherCards),
				getString(R.string.shebaMenu),
				getString(R.string.lblAllAccBalance),
				getString(R.string.lblFinanceInactMenuHeader),
				getApplicationContext().getResources().getString(
						R.string.lblReturn) };

		descriptions = new String[] {
				getString(R.string.lblOtherAccountsDesc),
				getString(R.string.lblOtherCardsDesc),
				getString(R.string.shebaMenuDesc),
				getString(R.string.lblAllAccBalanceDesc),
				getString(R.string.lblFinanceInactMenuHeaderDesc),
				getApplicationContext().getResources().getString(
						R.string.lblReturnDesc) };

		// The null at index 5 marks the return row, which onListItemClick sends to returnTo.
		// AccAllBalAct at index 3 is never started directly from here; that row runs a balance
		// request instead.
		menu = new Class[] { OtherAccountsMenu.class, OtherCardsMenu.class,
				ShebaAct.class, AccAllBalAct.class,
				FinanceInactivationAct.class, null, };

		Typeface typeFace1 = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView lblHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblHeader.setTextSize(25);
		lblHeader.setTypeface(typeFace1);
		Typeface typeFace2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TextView lblMainMenu = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenu.setTextSize(13);
		lblMainMenu.setTypeface(typeFace2);
		SpannableString spanString = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		// Underlines the whole label so it reads as a link; tapping it goes to the main menu.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		lblMainMenu.setText(spanString);
		lblMainMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblOtherServices = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServices.setTextSize(13);
		lblOtherServices.setTypeface(typeFace2);

		TextView lblCopyRightText = (TextView) findViewById(R.id.copyRightText);
		lblCopyRightText.setTextSize(13);
		lblCopyRightText.setTypeface(typeFace2);

		// Created once here; both balance processes use this dialog without checking for null, so
		// they rely on onCreate having run.
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Cancelling does not dismiss the dialog directly. It pushes both
						// countdowns to -100 so the polling loop exits on its next check, and the
						// worker's finally block then closes the dialog.
						response = null;
						gprsTimeOut = -100;
						smsTimeOut = -100;
					}
				});

		ListView lv = getListView();
		rowItems = new ArrayList<RowItem>();
		for (int i = 0; i < menuItems.length; i++) {
			RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
			rowItems.add(item);
		}
		CustListViewAdpt adapter = new CustListViewAdpt(this, R.layout.list_item,
				rowItems);
		lv.setAdapter(adapter);
	}

	/**
	 * Ignores taps while an error dialog is open. Rows 0 and 1 need stored accounts or cards,
	 * which are handed to Login before their screens open. Row 3 needs stored accounts and no
	 * request already running. Rows 2 and 4 open their screens directly.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (menu[position] == null)
			returnTo();
		else if (customDialog == null) {
			if (position == 0) {// Other Accounts
				List<Account> lstTemp = AccountsDB
						.GetAccounts(getApplicationContext());
				if (lstTemp.size() > 0) {
					Login.setCustomerAccounts(lstTemp);
					startActivity(new Intent(this, menu[position]));
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();
				} else {
					MakeDialog(getString(R.string.error),
							getString(R.string.SyncAcc), DirectionType.NoChange);
				}
			} else if (position == 1) {// Other Cards
				List<Card> lstTemp = CardsDB.GetCards(getApplicationContext());
				if (lstTemp.size() > 0) {
					Login.setCustomerCards(lstTemp);
					startActivity(new Intent(this, menu[position]));
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();
				} else {
					MakeDialog(getString(R.string.error),
							getString(R.string.SyncCard), DirectionType.NoChange);
				}
			} else if (position == 3) { // All Account Balance
				if (AccountsDB.GetAccounts(getApplicationContext()).size() > 0) {
					if (!isTouched) {
						Platform platform = CommunicationPlatform
								.getPlatform(getApplicationContext());
						// If no platform has been stored yet, GPRS is saved as the default and
						// used for this request.
						if (platform.equals(Platform.NULL)) {
							CommunicationPlatform.setPlatform(
									getApplicationContext(), Platform.GPRS);
							platform = Platform.GPRS;
						}
						if (platform.equals(Platform.GPRS)) {
							AccAllBalanceGPRSProcess();
						} else {
							AccAllBalanceSMSProcess();
						}
					}
				} else {
					MakeDialog(getString(R.string.error),
							getString(R.string.SyncAcc), DirectionType.NoChange);
				}
			} else {
				startActivity(new Intent(this, menu[position]));
				overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
				finish();
				onStop();
			}
		}
	}

	/**
	 * Adds nothing to the superclass behaviour; the direct onStop() calls after finish() elsewhere
	 * in this file run only the platform's stop handling.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
