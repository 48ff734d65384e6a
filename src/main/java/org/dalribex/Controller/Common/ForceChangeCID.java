/*
 * Presents a form in which a logged-in customer replaces their current customer ID with a new one,
 * confirmed by a password, and sends the change to the server over either a data connection or
 * SMS. onCreate fills the form and validates the new ID, and the stored platform then routes to
 * DoGPRSProcess or DoSMSProcess. Each of those builds the request through getJsonStr and runs a
 * worker thread that polls the shared static response field about once per second, counting down a
 * timeout shown in the waiting dialog, then maps the reply status to a dialog or a new screen.
 * MakeDialog and OpenAlert show at most one result dialog and one retry alert at a time. The
 * isTouched flag blocks a second submission while a worker runs, and Inproc lets a failure stop
 * the polling loop early.
 */
package org.dalribex.Controller.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import general.enums.ErrorCode;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.ChangeCustomerNickName;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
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

public class ForceChangeCID extends Activity {

	/**
	 * Reply shared between the worker threads and the polling loops. Each attempt resets it to
	 * null before polling. It is public and static, and on the SMS path nothing in this class
	 * assigns it a non-null value, so that loop ends with a reply only when code outside this
	 * class fills it.
	 */
	public static Response response;
	/**
	 * Retry or close alert; OpenAlert builds a new one only while this is null, and its buttons
	 * set it back to null after dismissing.
	 */
	CustomAlertDialog customAlertDialog;
	/**
	 * Result dialog; MakeDialog shows a new one only while this is null, so a message that arrives
	 * while one is open is dropped.
	 */
	CustomDialog customDialog;
	CustomWaitingDialog2 customWaitingDialog;
	/**
	 * Seconds left for a data-connection attempt. It is reset to 120 at each start and decremented
	 * on the UI thread on each tick, so the displayed count and the loop's exit and timeout tests
	 * share this value.
	 */
	int gprsTimeOut = 120;
	/**
	 * SMS counterpart of gprsTimeOut, starting at 600 and counted down the same way.
	 */
	int smsTimeOut = 600;
	/**
	 * Set to true once a reply has been taken up or the server call has failed, which ends the
	 * polling loop without waiting for the timeout.
	 */
	boolean Inproc = false;
	/**
	 * Text written into the waiting dialog's message on every SMS tick; DoSMSProcess resets it,
	 * and being public and static it can be changed from outside while the wait runs.
	 */
	public static String smsString = "";
	/**
	 * Request last built by getJsonStr; DoSMSProcess reads its request id right after building it,
	 * so getJsonStr must run first.
	 */
	Request myReq;
	ChangeCustomerNickName myChangeCustomerNickName = new ChangeCustomerNickName();
	/**
	 * True while an attempt is in flight; the submit button ignores taps until the worker's
	 * finally block clears it.
	 */
	boolean isTouched = false;
	/**
	 * Upper-cased new ID from the last submit, kept so MakeDialog can store it on the customer
	 * when it continues to FirstLogin.
	 */
	String newCID;
	/**
	 * Taken from the launching intent; decides whether a LogOut result continues to FirstLogin
	 * instead of Login.
	 */
	boolean isComplexityForcePassword = false;

	/**
	 * Returns false and replaces this screen with CommonError, carrying the SIM error texts, when
	 * SimManager finds no SIM card; both process methods call it on their worker thread before any
	 * network or SMS work.
	 */
	final boolean CheckSimCard() {
		boolean s = true;

		if (!SimManager.HasSimCard(getApplicationContext())) {
			s = false;
			Intent i = new Intent(ForceChangeCID.this, CommonError.class);
			i.putExtra("topicText", getString(R.string.simError));
			i.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(i);
			finish();
			onStop();
		}
		return s;
	}

	/**
	 * Asks the user to confirm leaving. Yes clears Login.isAlive and finishes this activity;
	 * Cancel only dismisses. A new alert is built on every call, replacing whatever reference
	 * OpenAlert held.
	 */
	final void CloseAlert() {

		customAlertDialog = new CustomAlertDialog(ForceChangeCID.this);

		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				customAlertDialog.dismiss();
				Login.isAlive = false;
				finish();
				onStop();
			}
		});

		customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				customAlertDialog.dismiss();
				customAlertDialog = null;
			}
		});

		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(getString(R.string.ConfirmClose));

		customAlertDialog.show();
	}

	/**
	 * Starts one attempt over the data connection. It shows the waiting dialog, then runs an outer
	 * worker that checks the SIM and the network, starts an inner thread for the blocking
	 * web-service call, and polls until a reply, a failure or the timeout.
	 */
	final void DoGPRSProcess(final String oldNickName,
			final String newNickName, final String pass) {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement shows 120 and leaves 119, so the first tick shows 119.
		customWaitingDialog.getTime().setText(
				new StringBuilder().append("(").append(gprsTimeOut--)
						.append(")").toString());
		customWaitingDialog.show();

		Thread thrd = new Thread() {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

			// The lock is acquired only inside the polling loop, after the first sleep, and
			// released either in the failure runnable or in the finally block.
			final PowerManager.WakeLock wl = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "BankAppAwake");

			@Override
			public void run() {
				try {
					if (CheckSimCard()) {
						if (NetworkManager
								.isNetworkAvailable(getApplicationContext())) {
							response = null;
							Inproc = false;
							gprsTimeOut = 120;
							// The blocking call runs on its own thread so the outer thread can
							// keep ticking the countdown; this thread only writes response, or
							// hands its failure handling to the UI thread.
							Thread serverThread = new Thread() {
								@Override
								public void run() {
									try {
										String JsonNaturalObject = getJsonStr(
												oldNickName, newNickName, pass);
										ObjectMapper mapper = new ObjectMapper();

										String json = CallServer
												.callWebService(
														EncryptedConstants.code07,
														JsonNaturalObject);
										response = mapper.readValue(json,
												Response.class);

									} catch (final Exception exception) {
										runOnUiThread(new Runnable() {
											public void run() {
												// Failure clears response and sets Inproc so the
												// loop ends without being counted as a timeout. An
												// SSL handshake failure gets its own dialog; any
												// other error offers a retry only while time is
												// left.
												response = null;
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												Inproc = true;
												if (wl.isHeld()) {
													wl.release();
												}
												if (exception instanceof SSLHandshakeException) {
													MakeDialog(
															getString(R.string.error),
															getString(R.string.sslError),
															DirectionType.NoChange);
												} else {
													if (gprsTimeOut > 0) {
														OpenAlert(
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
							};
							serverThread.start();
							// The loop stops on a reply, when the failure path sets Inproc, or
							// once gprsTimeOut falls below zero. The count is decremented on the
							// UI thread, so it can lag one tick behind this thread's sleeps.
							while ((response == null) && (gprsTimeOut >= 0)
									&& !Inproc) {
								sleep(1000);
								if (!wl.isHeld()) {
									wl.acquire();
								}

								runOnUiThread(new Runnable() {
									public void run() {
										// The count stops at zero; starting from 119 it reaches 0
										// after about 119 ticks, which the else branch below
										// treats as the timeout.
										if (gprsTimeOut > 0) {

											customWaitingDialog
													.getTime()
													.setText(
															new StringBuilder()
																	.append("(")
																	.append(gprsTimeOut--)
																	.append(")")
																	.toString());
										}
									}
								});

								if (response != null) {
									// Set before the status is examined so the loop ends after
									// this one reply, whatever branch runs.
									Inproc = true;
									// Status "00" carries a body that is parsed as plain JSON on
									// this path. The change counts as done only when the body's
									// own error code equals ErrorCode.SUCCESSFUL; the success
									// dialog uses LogOut, so closing it leaves this screen.
									if (response.getStatus().equals("00")) {
										ObjectMapper mapper = new ObjectMapper();
										myChangeCustomerNickName = mapper
												.readValue(
														response.getBody(),
														ChangeCustomerNickName.class);
										if (myChangeCustomerNickName
												.getErrorCode().equals(
														ErrorCode.SUCCESSFUL
																.getCode())) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog
															.isShowing()) {
														customWaitingDialog
																.dismiss();
													}
													MakeDialog(
															getString(R.string.done),
															getString(R.string.ChangeCidMess),
															DirectionType.LogOut);
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog
															.isShowing()) {
														customWaitingDialog
																.dismiss();
													}
													// A code that ErrorCode knows shows its description,
													// any other code shows a generic text, and both
													// append the raw code after a line separator.
													ErrorCode myError = ErrorCode
															.getErrorCode(myChangeCustomerNickName
																	.getErrorCode());
													if (myError != null) {
														MakeDialog(
																getString(R.string.error),
																myError.getDesc()
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myChangeCustomerNickName
																				.getErrorCode(),
																DirectionType.NoChange);
													} else {
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myChangeCustomerNickName
																				.getErrorCode(),
																DirectionType.NoChange);
													}
												}
											});
										}
									} else if (response.getStatus().equals("03")) {
										// The retry alert is shown without dismissing the waiting
										// dialog here; the finally block of the worker dismisses
										// it.
										runOnUiThread(new Runnable() {
											public void run() {
												OpenAlert(
														Platform.GPRS,
														getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals("01")) {
										runOnUiThread(new Runnable() {
											public void run() {
												// Status "01" opens DownloadNewVersion and closes
												// this screen.
												Intent myIntent = new Intent(
														ForceChangeCID.this,
														DownloadNewVersion.class);
												startActivity(myIntent);
												overridePendingTransition(
														R.anim.rtl1, R.anim.rtl2);

												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("02")) {
										runOnUiThread(new Runnable() {
											public void run() {
												// Status "02" calls KeyManager.RemoveAllKeys before
												// opening ChangeKey and closing this screen.
												KeyManager
														.RemoveAllKeys(getApplicationContext());
												Intent myIntent = new Intent(
														ForceChangeCID.this,
														ChangeKey.class);
												startActivity(myIntent);
												overridePendingTransition(
														R.anim.rtl1, R.anim.rtl2);

												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("05")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												// Statuses "05", "04" and "06", "07", "08" and "09"
												// each show an error dialog with NoChange, so the
												// user stays on the form and can edit and resubmit.
												MakeDialog(
														getString(R.string.error),
														getString(R.string.dbErr),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("06")
											|| response.getStatus().equals(
													"04")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.InvalidParameter),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("07")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.smsApplicationError),
														DirectionType.NoChange);
											}
										});
									}

									else if (response.getStatus()
											.equals("08")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.serviceStopTemporarily),
														DirectionType.NoChange);
											}
										});
									}

									else if (response.getStatus()
											.equals("11")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												// Status "11" is the only failure status that uses
												// LogOut, so closing its dialog leaves the form as
												// success does.
												MakeDialog(
														getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									} else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.NoChange);
											}
										});
									} else {
										// Any other status is thrown so the outer catch shows the
										// generic retry alert.
										throw new Exception(
												"Unexpected Response !!!");
									}
								} else {
									// The timeout fires only when the shared count is exactly 0 as
									// this thread reads it.
									if (gprsTimeOut == 0) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.TimeOutCID),
														DirectionType.LogOut);
											}
										});
										// Leaving the loop here lets the finally block clear
										// isTouched and release the wake lock.
										break;
									}
								}
							}
						} else {
							// With no network available, nothing is sent and the user is offered a
							// retry over the data connection.
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing()) {
										customWaitingDialog.dismiss();
									}
									OpenAlert(
											Platform.GPRS,
											getApplicationContext()
													.getString(
															R.string.netWorkNotActivated));
								}
							});
						}
					}
				} catch (Exception e) {
					// Catches any failure from parsing the reply, handling its status or the
					// interrupted sleep, and offers a retry.
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(
									Platform.GPRS,
									getApplicationContext().getString(
											R.string.errorLoadingWait));
						}
					});
				} finally {
					// Runs on every exit of the worker, so the button works again, the waiting
					// dialog is closed and the wake lock is never left held.
					isTouched = false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld()) {
						wl.release();
					}
				}
			}
		};
		thrd.start();
	}

	/**
	 * Same flow as DoGPRSProcess, but the request goes out as an SMS and the wait lasts up to 600
	 * ticks. No separate call thread is needed: SmsSender.sendTextSMS is called directly and the
	 * loop waits for response to be filled.
	 */
	final void DoSMSProcess(String oldNickName, String newNickName, String pass) {

		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				new StringBuilder().append("(").append(smsTimeOut--)
						.append(")").toString());
		customWaitingDialog.show();
		// Restores the default wait message so text from an earlier attempt does not carry over
		// into this one.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		smsTimeOut = 600;
		// Final copies let the anonymous thread use the arguments.
		final String fOldNickName = oldNickName;
		final String fNewNickName = newNickName;
		final String fPass = pass;

		Thread thrd = new Thread() {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

			final PowerManager.WakeLock wl = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "BankAppAwake");

			@Override
			public void run() {
				try {
					if (CheckSimCard()) {

						// On the SMS platform getJsonStr encrypts the body; it also sets myReq,
						// whose request id the next call reads.
						String JsonNaturalObject = getJsonStr(fOldNickName,
								fNewNickName, fPass);
						// The SMS text is the serialized request with the literal "07" placed in
						// front.
						String sms = "07" + JsonNaturalObject;

						SmsSender.sendTextSMS(myReq.getRequestId(), sms,
								getApplicationContext(), ForceChangeCID.class);
						while ((response == null) && (smsTimeOut >= 0)
								&& !Inproc) {
							sleep(1000);
							if (!wl.isHeld()) {
								wl.acquire();
							}

							runOnUiThread(new Runnable() {
								public void run() {
									if (smsTimeOut > 0) {
										customWaitingDialog
												.getTime()
												.setText(
														new StringBuilder()
																.append("(")
																.append(smsTimeOut--)
																.append(")")
																.toString());
										// Each tick also copies smsString into the message, so
										// outside changes to it appear while waiting.
										customWaitingDialog.getMessage()
												.setText(smsString);
									}
								}
							});

							if (response != null) {
								Inproc = true;
								// This try keeps reply handling failures, such as a failed
								// decryption or an unknown status, inside the loop; Inproc is
								// already true, so the loop still ends.
								try {
									if (response.getStatus().equals("00")) {
										// Unlike the data path, a "00" body is AES-decrypted with
										// the stored key before it is parsed.
										String jsonStr = AESFunction
												.decrypt(
														response.getBody(),
														KeyManager
																.getKey(
																		getApplicationContext())
																.getBytes());
										ObjectMapper mapper = new ObjectMapper();
										myChangeCustomerNickName = mapper
												.readValue(
														jsonStr,
														ChangeCustomerNickName.class);
										if (myChangeCustomerNickName
												.getErrorCode().equals(
														ErrorCode.SUCCESSFUL
																.getCode())) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog
															.isShowing()) {
														customWaitingDialog
																.dismiss();
													}
													MakeDialog(
															getString(R.string.done),
															getString(R.string.ChangeCidMess),
															DirectionType.LogOut);
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog
															.isShowing()) {
														customWaitingDialog
																.dismiss();
													}
													ErrorCode myError = ErrorCode
															.getErrorCode(myChangeCustomerNickName
																	.getErrorCode());
													if (myError != null) {
														MakeDialog(
																getString(R.string.error),
																myError.getDesc()
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myChangeCustomerNickName
																				.getErrorCode(),
																DirectionType.NoChange);
													} else {
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myChangeCustomerNickName
																				.getErrorCode(),
																DirectionType.NoChange);
													}
												}
											});
										}
									} else if (response.getStatus().equals("03")) {
										runOnUiThread(new Runnable() {
											public void run() {
												OpenAlert(
														Platform.SMS,
														getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals("01")) {
										runOnUiThread(new Runnable() {
											public void run() {
												Intent myIntent = new Intent(
														ForceChangeCID.this,
														DownloadNewVersion.class);
												startActivity(myIntent);
												overridePendingTransition(
														R.anim.rtl1, R.anim.rtl2);

												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("02")) {
										runOnUiThread(new Runnable() {
											public void run() {
												KeyManager
														.RemoveAllKeys(getApplicationContext());
												Intent myIntent = new Intent(
														ForceChangeCID.this,
														ChangeKey.class);
												startActivity(myIntent);
												overridePendingTransition(
														R.anim.rtl1, R.anim.rtl2);

												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("05")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.dbErr),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus()
											.equals("06")
											|| response.getStatus().equals(
													"04")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.InvalidParameter),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("07")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.smsApplicationError),
														DirectionType.NoChange);
											}
										});
									}

									else if (response.getStatus()
											.equals("08")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.serviceStopTemporarily),
														DirectionType.NoChange);
											}
										});
									}

									else if (response.getStatus()
											.equals("11")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									} else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												MakeDialog(
														getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.NoChange);
											}
										});
									} else {
										// Thrown into the inner catch, which offers an SMS retry.
										throw new Exception(
												"Unexpected Response !!!");
									}
								} catch (Exception e) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog
													.isShowing()) {
												customWaitingDialog.dismiss();
											}
											OpenAlert(
													Platform.SMS,
													getApplicationContext().getString(
															R.string.SMSErrorLoadingWait));
										}
									});
								}
							} else {
								// As on the data path, the timeout fires only when the count is
								// exactly 0, and the dialog leads out through LogOut.
								if (smsTimeOut == 0) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog
													.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(
													getString(R.string.error),
													getString(R.string.TimeOutCID),
													DirectionType.LogOut);
										}
									});
									break;
								}
							}
						}

						// After the loop, an SMS error alert is shown only when smsTimeOut is -200
						// or below.
						if (smsTimeOut <= -200) {
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing()) {
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.SMS,
											getString(R.string.smsError));
								}
							});
						}
					}
				} catch (Exception e) {
					// Catches failures raised before or outside reply handling, such as building
					// the request or sending the SMS.
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(
									Platform.SMS,
									getApplicationContext().getString(
											R.string.SMSErrorLoadingWait));
						}
					});
				} finally {
					// Always clears isTouched, closes the waiting dialog and releases the wake
					// lock, whichever way the worker ends.
					isTouched = false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld()) {
						wl.release();
					}
				}
			}
		};
		thrd.start();
	}

	/**
	 * Shows a one-button dialog unless one is already open, in which case the call does nothing.
	 * Done dismisses it, clears the field and then follows the direction captured at this call:
	 * LogOut goes to FirstLogin or Login, SSLDirection opens the system date settings, and any
	 * other value stays on this screen.
	 */
	final void MakeDialog(final String title, final String message,
			final DirectionType direction) {
		if (customDialog == null) {
			customDialog = new CustomDialog(ForceChangeCID.this);

			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View v) {
							customDialog.dismiss();
							customDialog = null;

							if (direction.equals(DirectionType.LogOut)) {
								// With the complexity flag, the flag is cleared, the upper-cased
								// new ID is stored as the customer's nickname, and FirstLogin is
								// opened with ComplexityForcePassword set to "true"; without it
								// the user goes to Login.
								if (isComplexityForcePassword) {
									isComplexityForcePassword = false;

									Login.getCustomer().setNickName(newCID.toUpperCase());
									Intent myIntent = new Intent(ForceChangeCID.this,
											FirstLogin.class);
									myIntent.putExtra("ComplexityForcePassword", "true");
									startActivity(myIntent);
									overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
									finish();
									onStop();
								} else {
									Intent myIntent = new Intent(
											getApplicationContext(), Login.class);
									startActivity(myIntent);
									overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
									finish();
									onStop();
								}
							}

							else if (direction.equals(DirectionType.SSLDirection)) {
								startActivity(new Intent(
										android.provider.Settings.ACTION_DATE_SETTINGS));
								overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
							}
						}
					});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}

	/**
	 * Shows a retry alert titled with content, unless one already exists. Retry reads the three
	 * fields again and restarts the same platform's process with the new ID upper-cased, without
	 * the checks the submit button makes. Any exception while building the alert is ignored.
	 */
	final void OpenAlert(final Platform platform, String content) {
		try {
			if (customAlertDialog == null) {
				customAlertDialog = new CustomAlertDialog(ForceChangeCID.this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {
								TextView textCID = (TextView) findViewById(R.id.txtCid);
								TextView textNewCID = (TextView) findViewById(R.id.txtNewCid);
								TextView textPass = (TextView) findViewById(R.id.txtPass);
								// Only SMS and GPRS restart an attempt; any other platform value
								// just closes the alert.
								switch (platform) {
								case SMS:
									DoSMSProcess(
											textCID.getText().toString(),
											textNewCID.getText().toString()
													.toUpperCase(), textPass
													.getText().toString());
									break;
								case GPRS:
									DoGPRSProcess(
											textCID.getText().toString(),
											textNewCID.getText().toString()
													.toUpperCase(), textPass
													.getText().toString());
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
							public void onClick(View v) {
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(content);
				customAlertDialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the wire request. A ChangeCustomerNickName with both IDs, the session ID of Login's
	 * customer, one confirm type and the PIN is serialized to JSON. It is AES-encrypted and
	 * Base64-encoded when the stored platform is SMS, then wrapped in a Request with version 6,
	 * the IMSI as device id and a Persian-calendar time as request id. The Request is kept in
	 * myReq.
	 */
	final String getJsonStr(String oldNickName, String newNickName, String pass)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		String result = null;
		ChangeCustomerNickName p = new ChangeCustomerNickName();
		p.setNewNickName(newNickName);
		p.setOldNickName(oldNickName);
		p.setSessionID(Login.getCustomer().getSessionID());
		// Only the first entry of Login's confirm type list is sent; an empty list makes get(0)
		// throw, which both callers' catch blocks turn into a retry alert.
		p.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		p.setPin(pass);
		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(p);
		String tempString2;
		// Over SMS the request body is sent encrypted
		if (CommunicationPlatform.getPlatform(getApplicationContext())
				.equals(Platform.SMS)) {

			tempString2 = AESFunction.encBase64(json,
					KeyManager.getKey(getApplicationContext()));
		} else {
			tempString2 = json;
		}

		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(tempString2);
		// The request id is Login.serverCalendar formatted as a Persian time, and the SMS path
		// reuses this same id when sending.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		result = mapper.writeValueAsString(myReq);
		return result;
	}

	/**
	 * Leaves for the settings menu and finishes this screen.
	 */
	private void returnTo() {
		startActivity(new Intent(getApplicationContext(), SettingMenuAct.class));
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	/**
	 * Back is ignored while the waiting dialog is showing, so the user cannot leave in the middle
	 * of an attempt; otherwise it returns to the settings menu.
	 */
	@Override
	public void onBackPressed() {

		if (customWaitingDialog != null && customWaitingDialog.isShowing()) {

		} else {
			returnTo();
		}
	}

	/**
	 * Builds the form: applies fonts and sizes, fills the current ID, and wires the close controls
	 * and the submit button, whose handler validates input and starts an attempt.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forcechangecid);

		// Keeps the screen on while this activity is in front, so the waits are not cut short by
		// the display turning off.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The waiting dialog is created once here; both process methods and their finally blocks
		// reuse it.
		customWaitingDialog = new CustomWaitingDialog2(ForceChangeCID.this);

		Intent myIntent = getIntent();
		// The complexity flag is set only when the intent has extras and its
		// ComplexityForcePassword extra equals "true".
		if (myIntent.getExtras() != null) {
			if (myIntent.getStringExtra("ComplexityForcePassword").equals("true")) {
				isComplexityForcePassword = true;
			}
		}

		final Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");

		final TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(font1);

		final Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");

		final TextView lblHeader = (TextView) findViewById(R.id.lblHeader);
		lblHeader.setTextSize(13);
		lblHeader.setTypeface(font2);

		final TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15);
		txtTopic.setTypeface(font2);

		final TextView lblCid = (TextView) findViewById(R.id.lblCid);
		lblCid.setTextSize(15);
		lblCid.setTypeface(font2);

		final TextView lblNewCid = (TextView) findViewById(R.id.lblNewCid);
		lblNewCid.setTextSize(15);
		lblNewCid.setTypeface(font2);

		final TextView lblPass = (TextView) findViewById(R.id.lblPass);
		lblPass.setTextSize(15);
		lblPass.setTypeface(font2);

		final ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CloseAlert();
			}
		});

		final TextView lblClose = (TextView) findViewById(R.id.lblClose);
		lblClose.setTextSize(15.0f);
		lblClose.setTypeface(font2);
		SpannableString content = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.close));
		// Underlines the whole close label, from index 0 to its length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblClose.setText(content);
		lblClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CloseAlert();
			}
		});

		final TextView txtCid = (TextView) findViewById(R.id.txtCid);
		txtCid.setTextSize(15);
		// The current ID comes from Login's customer and the field is disabled, so only the new ID
		// and password are typed.
		txtCid.setText(Login.getCustomer().getNickName());
		txtCid.setEnabled(false);

		final Button btnForceChangeCid = (Button) findViewById(R.id.btnForceChangeCid);
		btnForceChangeCid.setTextSize(15);
		btnForceChangeCid.setTypeface(font2);
		btnForceChangeCid.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps are ignored while an attempt is in flight.
				if (!isTouched) {
					TextView textCID = (TextView) findViewById(R.id.txtCid);
					TextView textNewCID = (TextView) findViewById(R.id.txtNewCid);
					TextView textPass = (TextView) findViewById(R.id.txtPass);

					// Both IDs are upper-cased before comparing, so "abc12345" against "ABC12345"
					// counts as the same ID.
					String idNo = textCID.getText().toString().toUpperCase();
					newCID = textNewCID.getText().toString().toUpperCase();
					String pass = textPass.getText().toString();

					// Checks run in order: empty fields, same ID, English format, length, then the
					// whitespace and symbol scan; only the first failing check is reported.
					if (idNo.equals("") || newCID.equals("")
							|| pass.equals("")) {
						MakeDialog(getString(R.string.error),
								getString(R.string.emptyFieldsErr),
								DirectionType.NoChange);

					} else if (newCID.toString()
							.equals(idNo.toString())) {
						MakeDialog(getString(R.string.error),
								getString(R.string.CidEqualErr),
								DirectionType.NoChange);
					} else if (ValidationManager.isValidEnglishFormat(newCID.toString()) == false) {
						MakeDialog(getString(R.string.error),
								getString(R.string.engCharErrorCid),
								DirectionType.NoChange);
					} else if (newCID.toString().length() < 8) {
						MakeDialog(getString(R.string.error),
								getString(R.string.minCidErr),
								DirectionType.NoChange);
					} else {
						int x = newCID.length();
						int y = 0;
						int z = 0;

						// count whitespace (y) and symbol characters (z) in the new ID
						for (int i = 0; i < x; i++) {
							if (Character.isWhitespace(newCID.charAt(i))
									|| newCID.charAt(i) == ' ') {
								y++;
							}
							// A character counts as a symbol only if it is not a digit, not an
							// ASCII letter, and appears in the listed punctuation string. For
							// example "AB12_CD34" gives z = 1 and shows symbolErr2; a character
							// outside that string is counted by neither test.
							if (!(Character.isDigit(newCID.charAt(i)))
									&& !(Pattern.compile("[A-Za-z]")
											.matcher(
													newCID.substring(i, i + 1))
											.matches())) {
								if ("!@#$%^&*()_+-=[]{}:;.,<>/?~'`\"\\"
										.contains(newCID.substring(i, i + 1))) {
									z++;
								}
							}
						}

						if (y != 0) {
							MakeDialog(getString(R.string.error),
									getString(R.string.SpaceErr),
									DirectionType.NoChange);

						} else if (z != 0) {
							MakeDialog(getString(R.string.error),
									getString(R.string.symbolErr2),
									DirectionType.NoChange);
						} else {
							// When no platform is stored (Platform.NULL), GPRS is saved and used,
							// so later attempts also go over the data connection.
							Platform platform = CommunicationPlatform
									.getPlatform(getApplicationContext());
							if (platform.equals(Platform.NULL)) {
								CommunicationPlatform.setPlatform(
										getApplicationContext(), Platform.GPRS);
								platform = Platform.GPRS;
							}
							if (platform.equals(Platform.GPRS)) {
								DoGPRSProcess(idNo, newCID.toUpperCase(), pass);
							} else {
								DoSMSProcess(idNo, newCID.toUpperCase(), pass);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Only calls the superclass; the other methods here also call it directly right after
	 * finish().
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

}
