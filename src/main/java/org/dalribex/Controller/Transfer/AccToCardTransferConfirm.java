/*
 * Shows a read-only summary of an account-to-card transfer taken from Intent extras, asks for the
 * confirmation password (and a trace number when the confirm type is SMS), then submits the
 * transfer. The Next button checks the inputs, builds a Transfer and passes it to DoGPRSProcess or
 * DoSMSProcess, depending on the stored communication platform; both turn it into a Request string
 * through getJsonStr. Each process runs a worker thread that polls the shared static response
 * field once a second while counting down on the waiting dialog. It then maps the response status
 * to a MakeDialog or OpenAlert outcome on the UI thread. MakeDialog's button navigates according
 * to its DirectionType, and OpenAlert's retry button rebuilds the Transfer from the screen and
 * restarts the same process.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BaseServiceType;
import general.enums.ConfirmType;
import general.enums.ErrorCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.Transfer;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BLL.ValidationManager;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

public class AccToCardTransferConfirm extends Activity {

	/**
	 * Assigned only in onCreate, and only when confirmType is SMS; getJsonStr reads it only in
	 * that same case.
	 */
	private static EditText traceNumber;
	/**
	 * Read from the "confirmType" extra, defaulting to -1 when absent; it decides whether the
	 * trace-number rows are shown, which password label is used, and it is written into slot 0 of
	 * the transfer's confirmTypeCode.
	 */
	private int confirmType;

	/**
	 * Shared between the request thread (or whatever sets it in the SMS path) and the polling
	 * loop; each attempt resets it to null first, and the loop ends the tick it becomes non-null.
	 */
	public static Response response;
	/**
	 * Identifies the request thread of the current GPRS attempt; a request thread compares itself
	 * with it, so a thread from an earlier attempt neither publishes its reply nor shows its
	 * error.
	 */
	volatile Thread gprsCall;
	/**
	 * Seconds left on the countdown; the UI-thread tick decrements it and stops at zero, never
	 * going below.
	 */
	int gprsTimeOut = 120;
	int smsTimeOut = 600;
	/**
	 * When true the polling loop stops; set by the loop once a response is handled and by the GPRS
	 * request thread's error handlers.
	 */
	boolean Inproc = false;

	/**
	 * Holds the amount formatted with grouping commas; every parse strips both "," and "٬" first,
	 * e.g. "1,250,000" becomes 1250000.
	 */
	public static EditText transAmount;
	/**
	 * Assigned by the Next click; getJsonStr reads its current text, so Next must have run before
	 * any call to getJsonStr.
	 */
	static EditText txtPass;
	/**
	 * Source account number from the "account" extra, passed back as "account" whenever this
	 * screen navigates to an account page.
	 */
	public static String acc = "";
	/**
	 * Message shown under the SMS countdown; reset at each SMS start and copied into the dialog on
	 * every tick, so an outside update appears within a second.
	 */
	public static String smsString = "";

	/**
	 * Replaced by the Transfer parsed from a "00" response; the result dialogs read its error code
	 * and trace number.
	 */
	Transfer myTransfer = new Transfer();
	/**
	 * Built by getJsonStr; DoSMSProcess reads its request id, so getJsonStr must run before the
	 * SMS is sent.
	 */
	Request myReq;
	/**
	 * Card from the "card" extra; supplies the destination card number, holder name and default
	 * account.
	 */
	Card myCard;

	/**
	 * customDialog and customAlertDialog are null whenever they are not showing; MakeDialog and
	 * OpenAlert ignore a call while theirs is still open.
	 */
	CustomDialog customDialog;
	CustomWaitingDialog2 customWaitingDialog;
	CustomAlertDialog customAlertDialog;

	/**
	 * True from the start of a process until its worker thread's finally block; the Next button
	 * ignores clicks while it is set.
	 */
	boolean isTouched = false;

	/**
	 * Returns true when SimManager reports a SIM. Otherwise it opens CommonError with the SIM
	 * error texts, finishes this activity and returns false. Both worker threads call it first and
	 * return early on false, and their finally blocks still reset isTouched and the dialog.
	 */
	final boolean CheckSimCard() {
		boolean hasSimCard = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			hasSimCard = false;
			Intent myInt = new Intent(this, CommonError.class);
			myInt.putExtra("topicText", getString(R.string.simError));
			myInt.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(myInt);
			finish();
			AccToCardTransferConfirm.this.onStop();
		}
		return hasSimCard;
	}

	/**
	 * Shows the waiting dialog with a 120-second countdown and returns at once. A worker thread
	 * checks SIM and network, starts the request thread, and polls each second until a response
	 * arrives, the countdown reaches zero, or Inproc is set. Every result reaches the user through
	 * runOnUiThread.
	 */
	final void DoGPRSProcess(final Transfer trsr) {

		isTouched = true;
		gprsTimeOut = 120;

		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));

		customWaitingDialog.getTime().setText("(" + gprsTimeOut + ")");
		gprsTimeOut--;
		customWaitingDialog.show();

		new Thread() {
			// The wake lock is created with the worker thread, acquired after the first one-second
			// sleep, and released either by a request-thread error handler or by the finally
			// block, whichever runs first.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"MobileBankAwake");

			public void run() {

				try {

					if (!CheckSimCard())
						return;

					// With no network, the alert's retry button calls DoGPRSProcess again; the
					// return still passes through the finally block.
					if (!NetworkManager
							.isNetworkAvailable(getApplicationContext())) {
						runOnUiThread(new Runnable() {
							public void run() {
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(
										Platform.GPRS,
										getApplicationContext().getString(
												R.string.netWorkNotActivated));
							}
						});
						return;
					}

					// Clearing response and Inproc before the request thread starts keeps a value
					// left from an earlier attempt from ending this loop at once.
					response = null;

					Inproc = false;
					// Reset again after the decrement above, so the dialog shows "(120)" until the
					// first tick, which also shows "(120)" and then lowers the counter to 119.
					gprsTimeOut = 120;

					// sends the request on its own thread while this one counts down
					(gprsCall = new Thread() {

						public void run() {

							try {

								// getJsonStr builds the request, CallServer posts it with
								// EncryptedConstants.code31, and Jackson maps the reply onto
								// Response; any failure along the way lands in the catch.
								ObjectMapper mapper = new ObjectMapper();
								String stringToBeSend = getJsonStr(trsr);
								String stringReceived = CallServer
										.callWebService(EncryptedConstants.code31,
												stringToBeSend);
								Response reply = mapper.readValue(stringReceived,
										Response.class);
								// Only the thread still registered in gprsCall publishes its
								// reply; the polling loop picks it up within a second.
								if (gprsCall == this)
									response = reply;

							} catch (Exception ex) {
								// A stale thread from an earlier attempt exits without touching
								// the shared state or the UI.
								if (gprsCall != this)
									return;
								// SSLHandshakeException is a subclass of IOException, so it has to
								// be tested first or it would fall into the timeout branch below.
								if (ex instanceof SSLHandshakeException) {
									runOnUiThread(new Runnable() {
										public void run() {
											// Setting Inproc ends the polling loop on its next
											// check; the wake lock is released here, before the
											// finally block runs.
											response = null;
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											Inproc = true;
											if (wl.isHeld()) {
												wl.release();
											}
											MakeDialog(
													getString(R.string.error),
													getString(R.string.sslError),
													DirectionType.NoChange);
										}
									});
								} else if (ex instanceof IOException) {
									runOnUiThread(new Runnable() {
										public void run() {
											response = null;
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											Inproc = true;
											if (wl.isHeld()) {
												wl.release();
											}
											// An IOException other than SSLHandshakeException
											// returns the user to the account page once the dialog
											// button is pressed.
											MakeDialog(
													getString(R.string.error),
													getString(R.string.TransTimeOutErr),
													DirectionType.Redirect);
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										public void run() {
											response = null;
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											Inproc = true;
											if (wl.isHeld()) {
												wl.release();
											}
											// Any other exception offers a retry over GPRS instead
											// of leaving the screen.
											OpenAlert(
													Platform.GPRS,
													getApplicationContext()
															.getString(
																	R.string.errorLoadingWait));
										}
									});
								}

							}
						}
					}).start();

					// The UI tick stops decrementing at zero, so gprsTimeOut >= 0 stays true at
					// zero; the loop ends through response, Inproc, or the break in the
					// zero-countdown branch.
					while (response == null && gprsTimeOut >= 0 && !Inproc) {
						sleep(1000);

						if (!wl.isHeld()) {
							wl.acquire();
						}

						// The countdown is changed only on the UI thread; the worker thread reads
						// the value that thread wrote on earlier ticks.
						runOnUiThread(new Runnable() {
							public void run() {
								if (gprsTimeOut > 0) {
									customWaitingDialog.getTime().setText(
											"(" + gprsTimeOut + ")");
									gprsTimeOut--;

								}
							}
						});

						// Setting Inproc makes this the last iteration, whichever status branch
						// runs below.
						if (response != null) {
							Inproc = true;

							try {

								// On the GPRS path the body is plain JSON and is parsed directly;
								// the SMS path decrypts it first.
								if (response.getStatus().equals("00")) {
									ObjectMapper mapper = new ObjectMapper();
									myTransfer = mapper.readValue(
											response.getBody(),
											Transfer.class);

									// The server status can be "00" while the transfer itself
									// failed; only the transfer's own error code equal to
									// ErrorCode.SUCCESSFUL counts as success.
									if (myTransfer
											.getErrorCode()
											.equals(ErrorCode.SUCCESSFUL
													.getCode())) {

										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												// The message is the success text, a line break, the
												// trace label, another line break and the trace
												// number; Redirect sends the user to AccAct for acc
												// when the button is pressed.
												MakeDialog(
														getString(R.string.done),
														getString(R.string.transDescSuccess)
																+ System.getProperty("line.separator")
																+ getString(R.string.traceNumber)
																+ System.getProperty("line.separator")
																+ (myTransfer
																		.getTraceNumber() + ""),
														DirectionType.Redirect);

											}
										});

									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												// An error code that ErrorCode does not recognise
												// still shows the raw code, after the UnKnownErr
												// text instead of a description.
												ErrorCode err = ErrorCode
														.getErrorCode(myTransfer
																.getErrorCode());
												if (err != null) {

													MakeDialog(
															getString(R.string.error),
															err.getDesc()
																	+ getString(R.string.ErrorCode)
																	+ myTransfer
																			.getErrorCode(),
															DirectionType.NoChange);
												} else
													MakeDialog(
															getString(R.string.error),
															getString(R.string.UnKnownErr)
																	+ getString(R.string.ErrorCode)
																	+ myTransfer
																			.getErrorCode(),
															DirectionType.NoChange);
											}
										});

									}

								} else if (response.getStatus().equals("03")) {
									// The waiting dialog is not dismissed here; the worker's
									// finally block dismisses it after the loop ends.
									runOnUiThread(new Runnable() {
										public void run() {
											OpenAlert(
													Platform.GPRS,
													getString(R.string.gprsServiceNotAccessible));

										}
									});
								} else if (response.getStatus().equals("01")) {

									// Opens DownloadNewVersion and finishes this screen.
									runOnUiThread(new Runnable() {
										public void run() {

											Intent myInt = new Intent(
													AccToCardTransferConfirm.this,
													DownloadNewVersion.class);
											startActivity(myInt);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											AccToCardTransferConfirm.this
													.onStop();

										}
									});

								} else if (response.getStatus().equals("02")) {

									runOnUiThread(new Runnable() {
										public void run() {

											// All stored keys are removed before ChangeKey opens.
											KeyManager
													.RemoveAllKeys(getApplicationContext());
											Intent myInt = new Intent(
													AccToCardTransferConfirm.this,
													ChangeKey.class);
											startActivity(myInt);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											AccToCardTransferConfirm.this
													.onStop();

										}
									});
								} else if (response.getStatus().equals("05")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.dbErr),
													DirectionType.NoChange);

										}
									});
								} else if (response.getStatus().equals("06")
										|| response.getStatus().equals("04")) {

									// Both "06" and "04" show the same invalid-parameter message.
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.InvalidParameter),
													DirectionType.NoChange);

										}
									});
								} else if (response.getStatus().equals("07")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.smsApplicationError),
													DirectionType.NoChange);
										}
									});

								} else if (response.getStatus().equals("08")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.serviceStopTemporarily),
													DirectionType.NoChange);

										}
									});
								} else if (response.getStatus().equals("11")) {

									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											// LogOut sends the user to Login when the dialog
											// button is pressed.
											MakeDialog(
													getString(R.string.error),
													getString(R.string.timeOutDesc),
													DirectionType.LogOut);
										}
									});
								} else if (response.getStatus().equals("09")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.unKnownError),
													DirectionType.NoChange);
										}
									});
								} else {
									// Any other status is thrown into the catch below, which also
									// handles a body that fails to parse.
									throw new Exception(
											"Unexpected Response !!!");
								}
							} catch (Exception ex) {
								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(
												getString(R.string.error),
												getString(R.string.TransExpError),
												DirectionType.Redirect);

									}
								});
							}
						} else if (gprsTimeOut == 0) {
							// Reached once the UI-side countdown has hit zero. The break below
							// then ends the loop.
							runOnUiThread(new Runnable() {
								public void run() {

									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();

									// Uses Platform.GPRS, so retry resends over GPRS.
									OpenAlert(
											Platform.GPRS,
											getApplicationContext().getString(
													R.string.gprsTimeOut));

								}
							});
							break;
						}
					}

				} catch (final Exception ex) {

					// Reached for exceptions outside the response handling, such as from the SIM
					// or network checks or an interrupted sleep.
					runOnUiThread(new Runnable() {
						public void run() {

							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();

							MakeDialog(getString(R.string.error),
									getString(R.string.TransExpError),
									DirectionType.Redirect);
						}
					});

				} finally {

					// Runs on every exit, including the early returns, so Next accepts clicks
					// again and the wake lock is not kept.
					isTouched = false;

					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();

					if (wl.isHeld()) {
						wl.release();
					}

				}

			}
		}.start();

	}

	/**
	 * Same flow as DoGPRSProcess, but with a 600-second countdown, and the request goes out as a
	 * text message through SmsSender. This class never assigns response on this path; the loop
	 * waits for the public static field to become non-null.
	 */
	final void DoSMSProcess(final Transfer trsr) {

		isTouched = true;

		smsTimeOut = 600;

		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));

		customWaitingDialog.getTime().setText("(" + smsTimeOut + ")");
		smsTimeOut--;
		customWaitingDialog.show();

		// Shared state is reset on the UI thread before the worker starts, so the first tick sees
		// a clean response and Inproc.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		smsTimeOut = 600;

		new Thread() {

			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"MobileBankAwake");

			public void run() {

				try {

					if (!CheckSimCard())
						return;

					// getJsonStr must come first, because it sets myReq, whose request id goes
					// with the SMS; the message is the literal "31" followed by the request JSON.
					String body = getJsonStr(trsr);
					String smsMessage = "31" + body;

					SmsSender.sendTextSMS(myReq.getRequestId(), smsMessage,
							getApplicationContext(),
							AccToCardTransferConfirm.class);

					while (response == null && smsTimeOut >= 0 && !Inproc) {
						sleep(1000);

						if (!wl.isHeld()) {
							wl.acquire();

						}

						runOnUiThread(new Runnable() {
							public void run() {
								if (smsTimeOut > 0) {
									customWaitingDialog.getTime().setText(
											"(" + smsTimeOut + ")");
									smsTimeOut--;

									// Refreshes the message from smsString, so text stored there
									// while waiting shows up on the next tick.
									customWaitingDialog.getMessage().setText(
											smsString);
								}
							}
						});

						if (response != null) {
							Inproc = true;

							try {

								if (response.getStatus().equals("00")) {

									// The body is AES-decrypted with the bytes of the key from
									// KeyManager before parsing, matching the encryption
									// getJsonStr applies to outgoing SMS bodies.
									body = AESFunction.decrypt(
											response.getBody(),
											KeyManager.getKey(
													getApplicationContext())
													.getBytes());

									ObjectMapper mapper = new ObjectMapper();
									myTransfer = mapper.readValue(body,
											Transfer.class);

									if (myTransfer
											.getErrorCode()
											.equals(ErrorCode.SUCCESSFUL
													.getCode())) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();

												// Unlike the GPRS message, the trace number follows
												// the trace label with no line break between them.
												MakeDialog(
														getString(R.string.done),
														getString(R.string.transDescSuccess)
																+ System.getProperty("line.separator")
																+ getString(R.string.traceNumber)
																+ (myTransfer
																		.getTraceNumber() + ""),
														DirectionType.Redirect);
											}
										});

									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												ErrorCode err = ErrorCode
														.getErrorCode(myTransfer
																.getErrorCode());
												if (err != null) {
													MakeDialog(
															getString(R.string.error),
															err.getDesc()
																	+ getString(R.string.ErrorCode)
																	+ myTransfer
																			.getErrorCode(),
															DirectionType.NoChange);
												} else
													MakeDialog(
															getString(R.string.error),
															getString(R.string.UnKnownErr)
																	+ getString(R.string.ErrorCode)
																	+ myTransfer
																			.getErrorCode(),
															DirectionType.NoChange);
											}
										});

									}

								} else if (response.getStatus().equals("03")) {
									runOnUiThread(new Runnable() {
										public void run() {
											// Uses Platform.SMS, so retry from this alert resends
											// over SMS.
											OpenAlert(
													Platform.SMS,
													getString(R.string.gprsServiceNotAccessible));
										}
									});
								} else if (response.getStatus().equals("01")) {
									runOnUiThread(new Runnable() {
										public void run() {

											Intent myInt = new Intent(
													AccToCardTransferConfirm.this,
													DownloadNewVersion.class);
											startActivity(myInt);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											AccToCardTransferConfirm.this
													.onStop();

										}
									});
								} else if (response.getStatus().equals("02")) {

									runOnUiThread(new Runnable() {
										public void run() {

											KeyManager
													.RemoveAllKeys(getApplicationContext());
											Intent myInt = new Intent(
													AccToCardTransferConfirm.this,
													ChangeKey.class);
											startActivity(myInt);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											AccToCardTransferConfirm.this
													.onStop();

										}
									});
								} else if (response.getStatus().equals("05")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.dbErr),
													DirectionType.NoChange);

										}
									});
								} else if (response.getStatus().equals("06")
										|| response.getStatus().equals("04")) {

									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.InvalidParameter),
													DirectionType.NoChange);

										}
									});
								} else if (response.getStatus().equals("07")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.smsApplicationError),
													DirectionType.NoChange);

										}
									});
								} else if (response.getStatus().equals("08")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.serviceStopTemporarily),
													DirectionType.NoChange);

										}
									});
								} else if (response.getStatus().equals("11")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.timeOutDesc),
													DirectionType.LogOut);

										}
									});
								} else if (response.getStatus().equals("09")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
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
							} catch (Exception ex) {

								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(
												getString(R.string.error),
												getString(R.string.TransExpError),
												DirectionType.Redirect);

									}
								});
							}
						} else if (smsTimeOut == 0) {
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();

									// An SMS timeout returns the user to the account page, while a
									// GPRS timeout offers a retry.
									MakeDialog(getString(R.string.error),
											getString(R.string.TransTimeOutErr),
											DirectionType.Redirect);

								}
							});
							break;
						}
					}

					if (smsTimeOut <= -200)
						runOnUiThread(new Runnable() {
							public void run() {
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();

								OpenAlert(Platform.SMS,
										getString(R.string.smsError));

							}
						});

				} catch (Exception ex) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							MakeDialog(getString(R.string.error),
									getString(R.string.TransExpError),
									DirectionType.Redirect);

						}
					});

				} finally {

					// As on the GPRS path, runs on every exit to reset isTouched, dismiss the
					// waiting dialog and release the wake lock.
					isTouched = false;

					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();

					if (wl.isHeld()) {
						wl.release();
					}

				}
			}
		}.start();

	}

	/**
	 * Shows a one-button message dialog. If one is already open the call is ignored, and its
	 * title, message and direction are lost. Pressing the button dismisses the dialog, clears the
	 * field so the next call can build a new one, then acts on type: LogOut opens Login, Redirect
	 * opens AccAct for acc, SSLDirection opens the system date settings. NoChange only closes the
	 * dialog.
	 */
	final void MakeDialog(final String title, final String msg,
			final DirectionType type) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View v) {
							customDialog.dismiss();
							customDialog = null;

							// type must not be null, since equals is called on it; no call in this
							// class passes SSLDirection.
							if (type.equals(DirectionType.LogOut)) {

								Intent myInt = new Intent(
										getApplicationContext(), Login.class);
								startActivity(myInt);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);

								finish();
								onStop();

							} else if (type.equals(DirectionType.Redirect)) {

								Intent myInt = new Intent(AccToCardTransferConfirm.this,
										AccAct.class);
								myInt.putExtra("account",
										AccToCardTransferConfirm.acc);
								startActivity(myInt);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								onStop();

							}else if (type.equals(DirectionType.SSLDirection)) {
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
	 * Shows a retry/cancel dialog titled with ErrMSG, unless one is already open. Retry rebuilds
	 * the Transfer from the fields currently on screen and restarts the process on the platform
	 * given here; cancel just closes it.
	 */
	final void OpenAlert(final Platform platform, final String ErrMSG) {
		if (customAlertDialog == null) {
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {

							// Looks up the source account in the local database to get its type; a
							// null result from SelectAccount would make getAccType throw.
							EditText txtFromAccNum = (EditText) findViewById(R.id.txtFromAccNum);
							Account sourceAcc = AccountsDB.SelectAccount(
									getApplicationContext(), txtFromAccNum
											.getText().toString());
							EditText txtTransDesc = (EditText) findViewById(R.id.txtTransDesc);
							EditText txtSpecialNumber = (EditText) findViewById(R.id.txtSpecialNumber);
							EditText txtPass = (EditText) findViewById(R.id.txtPass);
							Transfer trsr = new Transfer();
							trsr.setSourceAccountNumber(txtFromAccNum.getText()
									.toString());
							trsr.setSourceAccountType(sourceAcc.getAccType());
							trsr.setDestinationCardNumber(myCard
									.getCardNumber());
							// Grouping marks are stripped before parsing, e.g. "2,500" becomes
							// 2500.
							long l = Long.parseLong(transAmount.getText()
									.toString().replace(",", "").replace("٬",
											""));
							trsr.setTransactionAmount(l);
							if (!txtSpecialNumber.getText().toString()
									.equals(""))
								trsr.setSpecialNumber(txtSpecialNumber.getText()
										.toString());
							if (!txtTransDesc.getText().toString().equals(""))
								trsr.setOptionalDescription(txtTransDesc
										.getText().toString());
							trsr.setConfirmPassword(txtPass.getText()
									.toString());

							if (platform.equals(Platform.GPRS)) {
								DoGPRSProcess(trsr);
							} else {
								DoSMSProcess(trsr);
							}

							// Dismissed after the process starts; the process shows its own
							// waiting dialog.
							customAlertDialog.dismiss();
							customAlertDialog = null;
						}
					});

			customAlertDialog.getBtnNok().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							customAlertDialog.dismiss();
							customAlertDialog = null;
						}
					});

			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));

			customAlertDialog.getTitle().setText(ErrMSG);
			customAlertDialog.show();
		}
	}

	/**
	 * Completes trsr in place with session, date, time and confirm data from Login. It serializes
	 * trsr to JSON, encrypts it with the stored key when the platform is SMS, wraps the result in
	 * a new Request stored in myReq, and returns that Request as JSON. Callers run it on worker
	 * threads, and its exceptions surface in their catch blocks.
	 */
	final String getJsonStr(Transfer trsr)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		trsr.setNickName(Login.getCustomer().getNickName());
		// Date and time come from Login.serverCalendar in the Persian calendar and are parsed as
		// integers; a non-numeric result throws NumberFormatException.
		trsr.setTransactionDate(Integer.valueOf(PersianCalendar
				.getPersianDate(Login.serverCalendar)));
		trsr.setTransactionTime(Integer.valueOf(PersianCalendar
				.getPersianTimeShort(Login.serverCalendar)));
		trsr.setSessionID(Login.getCustomer().getSessionID());

		// Copies the first entry of the login's confirm-type list into a new list, so overwriting
		// index 0 with this screen's confirmType leaves the shared entry unchanged; an empty list
		// makes set throw.
		trsr.confirmTypeCode = (ArrayList<Integer>) new ArrayList<>(
				Arrays.asList(Login.getConfirmTypeList().get(0)));

		trsr.confirmTypeCode.set(0, confirmType);

		trsr.setBaseServiceType(BaseServiceType.ENTEGHAL);

		// For SMS confirmation the trace number is sent on its own and appended to the password,
		// e.g. password 1234 and trace 5678 give "1234;5678"; this replaces any password the
		// caller set.
		if (confirmType == ConfirmType.SMS.getCode()) {
			trsr.setTraceNumber(Long.parseLong(traceNumber.getText()
					.toString()));
			trsr.setConfirmPassword(txtPass.getText().toString() + ";"
					+ traceNumber.getText().toString());
		} else {
			trsr.setConfirmPassword(txtPass.getText().toString());
		}

		// creating a json object from trsr
		ObjectMapper mapper = new ObjectMapper();
		String stringToBeSend = mapper.writeValueAsString(trsr);

		// if the platform is sms encrypt it
		String body = "";
		// The platform is read again here, separately from the one the caller used to choose the
		// process.
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(
				Platform.SMS)) {
			body = AESFunction.encBase64(stringToBeSend,
					KeyManager.getKey(getApplicationContext()));
		} else {
			body = stringToBeSend;
		}

		// creating a request from body
		myReq = new Request();
		myReq.setVersion(Integer.parseInt("6"));
		// The device id is the SIM's IMSI, and the request id is the server time in the Persian
		// calendar.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		// creating a json object from request
		stringToBeSend = mapper.writeValueAsString(myReq);
		return stringToBeSend;
	}

	/**
	 * Returns to AccToCardTransfer with only the account extra; used by both the back key and the
	 * cancel button.
	 */
	final void returnTo() {
		// Returning to the previous activity
		Intent myInt = new Intent(AccToCardTransferConfirm.this, AccToCardTransfer.class);
		myInt.putExtra("account", acc);
		startActivity(myInt);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();

	}

	@Override
	public void onBackPressed() {
		returnTo();
	}

	/**
	 * Lays out the summary from the Intent extras "account", "card", "amount", "confirmType" and
	 * "traceNumber". It links the three header labels to the main menu, account menu and account
	 * page, and wires the Next and Cancel buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acc2transferconfirm);

		// Keeps the screen on while this activity is visible, alongside the partial wake locks the
		// worker threads hold.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		customWaitingDialog = new CustomWaitingDialog2(this);

		TextView txt = null;

		// Loading Base Typeface:
		Typeface baseTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");

		txt = (TextView) findViewById(R.id.lblTopHeader);
		txt.setTextSize(25);
		txt.setTypeface(baseTypeface);

		Typeface baseTypeface2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		txt = (TextView) findViewById(R.id.lblMainMenuHeader);
		txt.setTextSize(12);
		txt.setTypeface(baseTypeface2);
		SpannableString mainText1 = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		mainText1.setSpan(new UnderlineSpan(), 0, mainText1.length(), 0);
		txt.setText(mainText1);
		txt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent myInt = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(myInt);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		txt = (TextView) findViewById(R.id.lblAccountMenuHeader);
		txt.setTextSize(12);
		txt.setTypeface(baseTypeface2);
		SpannableString mainText2 = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblAccountMenuHeader));
		mainText2.setSpan(new UnderlineSpan(), 0, mainText2.length(), 0);
		txt.setText(mainText2);
		txt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent myInt = new Intent(getApplicationContext(),
						AccMenuAct.class);
				startActivity(myInt);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		txt = (TextView) findViewById(R.id.lblAccountHeader);
		Intent myInt = getIntent();
		acc = myInt.getStringExtra("account");
		myCard = (Card) myInt.getSerializableExtra("card");
		txt.setTextSize(12);
		txt.setTypeface(baseTypeface2);
		txt.setText(acc);
		SpannableString mainText = new SpannableString(acc);
		mainText.setSpan(new UnderlineSpan(), 0, mainText.length(), 0);
		txt.setText(mainText);
		txt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent myInt = new Intent(getApplicationContext(), AccAct.class);
				myInt.putExtra("account", acc);
				startActivity(myInt);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		txt = (TextView) findViewById(R.id.lblTransHeader);
		txt.setTextSize(11);
		txt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblFromAccNum);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		EditText edt = (EditText) findViewById(R.id.txtFromAccNum);
		edt.setText(acc);
		edt.setTextSize(15);
		edt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblToCardNum);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		edt = (EditText) findViewById(R.id.txtToCardNum);
		edt.setText(myCard.getCardNumber());
		edt.setTextSize(15);
		edt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblDefaultAcc);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		edt = (EditText) findViewById(R.id.txtDefaultAcc);
		// The default account shown is the first in the card's account list; an empty list throws
		// here.
		edt.setText(myCard.getAccountList().get(0).getAccNum());
		edt.setTextSize(15);
		edt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblName);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		edt = (EditText) findViewById(R.id.txtName);
		// Each name part is trimmed; with only a first name the result keeps a trailing space, and
		// with only a last name there is no leading space.
		String name = "";
		if (myCard.getFirstName() != null)
			name = myCard.getFirstName().trim() + " ";
		if (myCard.getLastName() != null)
			name += myCard.getLastName().trim();
		edt.setText(name);
		edt.setTextSize(15);
		edt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblTransAmount);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblRial);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
		dfs.setGroupingSeparator(',');
		DecimalFormat formatter = new DecimalFormat("###,###", dfs);
		transAmount = (EditText) findViewById(R.id.txtTransAmount);
		// The "amount" extra must be a numeric string; it is shown with ',' grouping, e.g.
		// "1250000" becomes "1,250,000", and a missing extra makes toString throw.
		transAmount.setText(formatter.format(Long.parseLong(myInt
				.getStringExtra("amount").toString())));
		transAmount.setTextSize(15);
		transAmount.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblTransDesc);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		edt = (EditText) findViewById(R.id.txtTransDesc);
		edt.setTextSize(15);
		edt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblSpecialNumber);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		edt = (EditText) findViewById(R.id.txtSpecialNumber);
		edt.setTextSize(15);
		edt.setTypeface(baseTypeface2);

		txt = (TextView) findViewById(R.id.lblPass);
		txt.setTextSize(15);
		txt.setTypeface(baseTypeface2);

		confirmType = myInt.getIntExtra("confirmType", -1);
		// SMS confirmation shows the trace-number rows, fills them from the "traceNumber" extra
		// and switches the password label; OTP and soft-OTP only switch the label.
		if (confirmType == ConfirmType.SMS.getCode()) {

			TableRow tbR1 = (TableRow) findViewById(R.id.lblTableRow);
			TableRow tbR2 = (TableRow) findViewById(R.id.txtTableRow);

			tbR1.setVisibility(View.VISIBLE);
			tbR2.setVisibility(View.VISIBLE);

			txt = (TextView) findViewById(R.id.lblTraceNumber);
			txt.setTextSize(15);
			txt.setTypeface(baseTypeface2);

			traceNumber = (EditText) findViewById(R.id.txtTraceNumber);
			traceNumber.setText(myInt.getStringExtra("traceNumber"));
			traceNumber.setTextSize(15);
			traceNumber.setTypeface(baseTypeface2);
			txt = (TextView) findViewById(R.id.lblPass);
			txt.setText(getApplicationContext()
					.getText(R.string.lblsmsPass));

		}
		if (confirmType == ConfirmType.SOFT_OTP.getCode()
				|| confirmType == ConfirmType.OTP.getCode()) {
			txt = (TextView) findViewById(R.id.lblPass);
			txt.setText(getApplicationContext()
					.getText(R.string.lblOtpPass));
		}

		txt = (TextView) findViewById(R.id.copyRightText);
		txt.setTextSize(13);
		txt.setTypeface(baseTypeface2);

		Platform platform = CommunicationPlatform
				.getPlatform(getApplicationContext());
		// An unset platform is stored as GPRS, so this screen and later reads see the same choice.
		if (platform.equals(Platform.NULL)) {
			CommunicationPlatform.setPlatform(getApplicationContext(),
					Platform.GPRS);
			platform = Platform.GPRS;
		}

		// The optional description field is offered only on GPRS; on SMS it is hidden, so it stays
		// empty and is left out of the transfer.
		if (platform.equals(Platform.GPRS)) {
			txt = (TextView) findViewById(R.id.lblTransDesc);
			txt.setVisibility(LinearLayout.VISIBLE);

			edt = (EditText) findViewById(R.id.txtTransDesc);
			edt.setVisibility(LinearLayout.VISIBLE);
		} else {
			txt = (TextView) findViewById(R.id.lblTransDesc);
			txt.setVisibility(LinearLayout.GONE);

			edt = (EditText) findViewById(R.id.txtTransDesc);
			edt.setVisibility(LinearLayout.GONE);
		}

		Button btn = (Button) findViewById(R.id.btnNextLevel);
		btn.setTextSize(15);
		btn.setTypeface(baseTypeface2);

		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// A process thread is still running, so the click is dropped.
				if (isTouched)
					return;

				txtPass = (EditText) findViewById(R.id.txtPass);

				// Password and amount must be non-empty and numeric, the amount after removing
				// grouping marks; each failure shows a message and leaves the screen as it is.
				if (txtPass.getText().toString().equals("")) {
					MakeDialog(getString(R.string.error),
							getString(R.string.confirmPassErr),
							DirectionType.NoChange);
					return;
				}

				if (!ValidationManager.isNumeric(txtPass.getText().toString())) {
					MakeDialog(getString(R.string.error),
							getString(R.string.confirmValidationErr),
							DirectionType.NoChange);
					return;
				}
				if (transAmount.getText().toString().equals("")) {
					MakeDialog(getString(R.string.error),
							getString(R.string.emptyTransAmount),
							DirectionType.NoChange);
					return;
				}
				if (!ValidationManager.isNumeric(transAmount.getText()
						.toString().replace(",", "").replace("٬", ""))) {
					MakeDialog(getString(R.string.error),
							getString(R.string.TransferAmountErr),
							DirectionType.NoChange);
					return;
				}

				// Transfering to the network
				EditText txtFromAccNum = (EditText) findViewById(R.id.txtFromAccNum);
				// The source account's type comes from the local account database, looked up by
				// the number shown on screen.
				Account sourceAcc = AccountsDB.SelectAccount(
						getApplicationContext(), txtFromAccNum.getText()
								.toString());
				EditText txtTransDesc = (EditText) findViewById(R.id.txtTransDesc);
				EditText txtSpecialNumber = (EditText) findViewById(R.id.txtSpecialNumber);
				EditText txtTransAmount = (EditText) findViewById(R.id.txtTransAmount);

				Transfer trsr = new Transfer();
				trsr.setSourceAccountNumber(txtFromAccNum.getText().toString());
				trsr.setSourceAccountType(sourceAcc.getAccType());
				trsr.setDestinationCardNumber(myCard.getCardNumber());
				long l = Long.parseLong(txtTransAmount.getText().toString()
						.replace(",", "").replace("٬", ""));
				trsr.setTransactionAmount(l);
				// Special number and description are set only when filled in, so empty fields stay
				// unset in the transfer.
				if (!txtSpecialNumber.getText().toString().equals(""))
					trsr.setSpecialNumber(txtSpecialNumber.getText().toString());
				if (!txtTransDesc.getText().toString().equals(""))
					trsr.setOptionalDescription(txtTransDesc.getText()
							.toString());
				trsr.setConfirmPassword(txtPass.getText().toString());

				trsr.setBaseServiceType(BaseServiceType.ENTEGHAL);

				// choosing the communication platform
				Platform platform = CommunicationPlatform
						.getPlatform(getApplicationContext());

				// The platform is read again at click time, in case it changed after onCreate.
				if (platform.equals(Platform.NULL)) {
					CommunicationPlatform.setPlatform(getApplicationContext(),
							Platform.GPRS);
					platform = Platform.GPRS;
				}

				if (platform.equals(Platform.GPRS)) {
					DoGPRSProcess(trsr);
				} else {
					DoSMSProcess(trsr);
				}
			}// onClick
		});

		btn = (Button) findViewById(R.id.btnCancel);
		btn.setTextSize(15);
		btn.setTypeface(baseTypeface2);
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				returnTo();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
