/*
 * Shows a confirmation screen for editing the description of a saved other account, sends the
 * change to the server over GPRS or SMS, and on success updates the local account store. onCreate
 * fills the screen from the OtherAccount passed in the intent. The OK button sets the new
 * description and starts DoGPRSProcess or DoSMSProcess, depending on the stored platform. Each
 * process builds its request through getJsonStr, and a background thread then polls the shared
 * static response once per second while a waiting dialog counts down. The reply's status code
 * selects a result dialog, a retry alert or a move to another activity, and MakeDialog and
 * OpenAlert each keep at most one dialog open at a time.
 */
package org.dalribex.Controller.Others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.cbi.sayah.AccountType;
import general.enums.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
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

public class EditAccountConfirm extends Activity {
	
	/**
	 * Seconds left for a GPRS reply, counted down from 120 by ticks that run on the UI thread. The
	 * waiting dialog's button sets it to -100, so the polling loop's >= 0 test fails and the wait
	 * ends.
	 */
	int gprsTimeOut = 120; 
	/**
	 * Seconds left for an SMS reply, counted down from 600 in the same way as gprsTimeOut.
	 */
	int smsTimeOut = 600;
	/**
	 * Set once a reply or a worker failure has been handled. The polling loops stop as soon as it
	 * is true, and each process resets it to false before waiting.
	 */
	boolean Inproc = false;
	/**
	 * Identifies the newest GPRS worker thread. A worker publishes its reply or reports its
	 * failure only while it is still this thread, so a worker left over from an earlier try cannot
	 * affect a retry. It is volatile because the polling thread, the worker and the UI thread all
	 * read it.
	 */
	volatile Thread gprsCall;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	CustomDialog customDialog;
	
	OtherAccount myOtherAccount;
	/**
	 * Reply shared by the worker, the polling loops and the waiting dialog's button. Because it is
	 * static it is the same for every instance of this activity, and null means no reply yet.
	 */
	public static Response response;
	/**
	 * Request envelope reused by every send. getJsonStr overwrites its fields each time, and
	 * DoSMSProcess reads its request id right afterwards.
	 */
	Request myReq = new Request();
	/**
	 * Message text redrawn in the SMS waiting dialog on each tick. DoSMSProcess sets it to the
	 * loading text, and because it is public and static it can be replaced from other classes to
	 * change what the dialog shows.
	 */
	public static String smsString = "";
	
	/**
	 * Guards the OK button against a second submit while a request is running. It is set when a
	 * send starts and cleared in each process's finally block.
	 */
	boolean isTouched = false;
	
	/**
	 * Returns false, and replaces this screen with CommonError, when SimManager reports no SIM
	 * card. Both processes call it first on their background thread and do nothing further when it
	 * fails.
	 */
	final boolean CheckSimCard() {
		boolean hasSimCard = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			hasSimCard = false;

			Intent myIntent = new Intent(this, CommonError.class);
			myIntent.putExtra("topicText", getString(R.string.simError));
			myIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(myIntent);
			finish();
			onStop();
		}
		return hasSimCard;
	}
	
	final void DoGPRSProcess() {
		// Resets the countdown so that a retry from OpenAlert starts again at 120 seconds. The
		// dialog shows (120), and the post-decrement leaves the counter at 119.
		gprsTimeOut = 120; 
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();
		
		// The outer thread checks the SIM and the network, starts the worker that calls the
		// server, and then polls once per second for the worker's reply or a timeout.
		Thread t = new Thread() {
			
			// The wake lock is created along with the thread and acquired inside the polling loop,
			// so the CPU keeps running while the wait lasts. The finally block releases it.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			  PowerManager.WakeLock wl = pm.newWakeLock(
					  PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
			  // Snapshot of the account reference taken when the thread is built. On success the
			  // local database is updated from this reference.
			  OtherAccount tempOtherAcc = myOtherAccount;
			  
			@Override
			public void run() {
				try {
					if (CheckSimCard()) {
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
							// Clears any earlier reply and flags before the worker starts, so a
							// stale response cannot end the new wait at once.
							response = null;
							Inproc = false;
							// Set to 120 again here, on the background thread. The first tick
							// below then shows (120) and leaves the counter at 119.
							gprsTimeOut = 120;
								(gprsCall = new Thread() {
									@Override
									public void run() {

										try {
											// getJsonStr runs on the worker thread and fills
											// myOtherAccount and myReq before the blocking web
											// service call.
											String jsonstr = getJsonStr();
											ObjectMapper jsonMapper = new ObjectMapper();
											Response reply = jsonMapper.readValue(CallServer.callWebService(EncryptedConstants.code24, jsonstr),
													Response.class);
											// Only the current worker publishes its reply. A
											// worker that a retry has replaced discards its reply.
											if (gprsCall == this)
												response = reply;

										} catch (final Exception e) {

											// Captures this worker so that the UI runnable can
											// tell whether a newer attempt has replaced it.
											final Thread self = Thread.currentThread();
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// Drops failures from workers that are no longer
													// current.
													if (gprsCall != self)
														return;
													response = null;
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													// Setting Inproc ends the polling loop without
													// showing the timeout alert.
													Inproc = true;
													if (wl.isHeld())
														wl.release();

													// A TLS handshake failure gets its own error dialog.
													// Any other failure offers a retry, but only while
													// the countdown is still above zero; at zero the
													// polling loop shows the timeout alert instead.
													if (e instanceof SSLHandshakeException) {
														MakeDialog(getString(R.string.error), getString(R.string.sslError),
																DirectionType.NoChange);
													}
													else {
														if (gprsTimeOut > 0) {
															OpenAlert(Platform.GPRS,
																	getApplicationContext().getString(R.string.errorLoadingWait));
														}
													}

												}
											});
										}
									}
								}).start();

								// Polls once per second until one of three things happens: a reply
								// arrives, the countdown goes below zero (the cancel button sets
								// -100), or a reply or worker failure sets Inproc. Example:
								// starting at 120 with no reply, the ticks bring the counter to 0,
								// and the branch below then shows the timeout alert and breaks.
								while (response == null && gprsTimeOut >= 0 && !Inproc) {
									sleep(1000);

									// Acquired inside the loop, and only when not already held, so
									// repeated ticks do not stack acquisitions.
									if (!wl.isHeld())
										wl.acquire();

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The decrement runs on the UI thread and only while
											// the counter is above zero. The counter therefore
											// stops at 0, which lets the loop's zero check fire.
											if (gprsTimeOut > 0)
												customWaitingDialog.getTime().setText(
														"(" + gprsTimeOut-- + ")");
										}
									});

									// Inproc is set before branching, so the loop ends after this
									// pass whatever the status is. Any status not listed below
									// throws, and the outer catch turns that into a retry alert.
									if (response != null) {
										Inproc = true;
										
										// Status 00 carries an OtherAccount as plain JSON in the
										// body. That account's own error code then decides between
										// the local update and an error dialog.
										if (response.getStatus().equals("00")) {
											
											final OtherAccount account = new ObjectMapper().readValue(response.getBody(),
													OtherAccount.class);
											
											runOnUiThread(new Runnable() {
												@Override
												public void run() {

													// The local copy changes only on success. It is
													// written from tempOtherAcc, which already holds the
													// description set by the OK button.
													if (account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
														
														boolean result = AccountsDB.UpdateOtherAccount(
																EditAccountConfirm.this, tempOtherAcc);
														
														// A false result from AccountsDB means the server
														// accepted the change but the local update did not
														// succeed, so a retry alert is offered.
														if (result) {
															MakeDialog(
																	getString(R.string.done),
																	getString(R.string.OtherAccountUpdated),
																	DirectionType.Redirect);
														} 
														else {
															OpenAlert(Platform.GPRS,
																	getString(R.string.UpdateAccSuccessErr));
														}
													} 
													else {
														
														if (customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();
														
														// Looks up the server's code in ErrorCode. Unknown
														// codes fall back to a generic message, and both
														// dialogs append the raw code after a line break.
														ErrorCode errorCode = ErrorCode.getErrorCode(account.getErrorCode().intValue());
														if (errorCode != null) {
															MakeDialog(getString(R.string.error),
																	errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + account.getErrorCode(), 
																	DirectionType.NoChange);
														} 
														else {
															MakeDialog(getString(R.string.error),
																	getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + account.getErrorCode(), 
																	DirectionType.NoChange);
														}
													}

												}
											});
										} else if (response.getStatus().equals("03")) {
											// Status 03 offers a retry over GPRS. The waiting
											// dialog is dismissed by the finally block rather than
											// here.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													OpenAlert(
															Platform.GPRS,
															getString(R.string.gprsServiceNotAccessible));
												}
											});
										} else if (response.getStatus().equals(
												"01")) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {

													// Status 01 replaces this screen with
													// DownloadNewVersion.
													Intent myIntent = new Intent(
															EditAccountConfirm.this,
															DownloadNewVersion.class);
													startActivity(myIntent);
													overridePendingTransition(
															R.anim.rtl1, R.anim.rtl2);

													if (customWaitingDialog
															.isShowing())
														customWaitingDialog
																.dismiss();

													finish();
													onStop();
												}
											});
										} else if (response.getStatus().equals(
												"02")) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {

													// Status 02 deletes every stored key before sending
													// the user to ChangeKey, which also closes this
													// screen.
													KeyManager
															.RemoveAllKeys(getApplicationContext());
													Intent myIntent = new Intent(
															EditAccountConfirm.this,
															ChangeKey.class);
													startActivity(myIntent);
													overridePendingTransition(
															R.anim.rtl1, R.anim.rtl2);

													if (customWaitingDialog
															.isShowing())
														customWaitingDialog
																.dismiss();

													finish();
													onStop();
												}
											});

										} else if (response.getStatus().equals(
												"05")) {
											// Statuses 05, 04 or 06, 07, 08 and 09 each show a
											// fixed error dialog with NoChange, so the user stays
											// on this screen.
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
										} else if (response.getStatus().equals(
												"06")
												|| response.getStatus().equals(
														"04")) {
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
										} else if (response.getStatus().equals(
												"07")) {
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
										} else if (response.getStatus().equals(
												"08")) {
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
										} else if (response.getStatus().equals(
												"11")) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog
															.isShowing())
														customWaitingDialog
																.dismiss();

													// Status 11 is the only status routed with LogOut,
													// so closing its dialog goes to Login.
													MakeDialog(
															getString(R.string.error),
															getString(R.string.timeOutDesc),
															DirectionType.LogOut);
												}
											});
										} else if (response.getStatus().equals(
												"09")) {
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
										} else
											throw new Exception(
													"Unexpected Response !!!");

									}
									else if (gprsTimeOut == 0) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();

												OpenAlert(
														Platform.GPRS,
														getApplicationContext()
																.getString(
																		R.string.gprsTimeOut));
											}
										});
										// Breaks right after posting the timeout alert, so the
										// loop cannot post the alert again on the next pass.
										break;
									}
								}


						} 
						else {
							// With no network, a retry alert is shown and no request is sent.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();

									OpenAlert(
											Platform.GPRS,
											getApplicationContext().getString(
													R.string.netWorkNotActivated));
								}
							});
						}
					}
				}
				catch (Exception e) {
					// Any exception in the checks, the polling or the parsing of a 00 body,
					// including an unexpected status, ends in a GPRS retry alert.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();

							OpenAlert(Platform.GPRS,
									getApplicationContext().getString(
											R.string.errorLoadingWait));
						}
					});
				} 
				finally {
					// Runs on every exit, including a failed SIM check. It re-enables the OK
					// button and makes sure the wake lock is not left held.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wl.isHeld())
						wl.release();
				}
			}
		};
		t.start();
	}
	
	final void DoSMSProcess() {
		
		// Restarts the 600-second countdown. The dialog shows (600), and the counter is left at
		// 599.
		smsTimeOut = 600; 
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);

		// Reset on the UI thread before the sender thread starts. The GPRS path resets them inside
		// its thread instead.
		response = null;
		Inproc = false;

		Thread t = new Thread() {

			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			  PowerManager.WakeLock wl = pm.newWakeLock(
					  PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
			  OtherAccount tempOtherAcc = myOtherAccount;
			  
			@Override
			public void run() {
				try {
					if (CheckSimCard()) {
							// The SMS text is the request JSON prefixed with 24. getJsonStr has
							// already run the body through AESFunction when the stored platform is
							// SMS, and it also sets the request id that sendTextSMS then receives.
							String jsonstr = "24" + getJsonStr();
							SmsSender.sendTextSMS(myReq.getRequestId(),
									jsonstr, getApplicationContext(),
									EditAccountConfirm.class);

							// Nothing in this thread assigns response. The loop only waits for
							// response to become non-null, for the countdown to fall below zero,
							// or for Inproc to be set.
							while (response == null && smsTimeOut >= 0 && !Inproc) {
								sleep(1000);

								if (!wl.isHeld())
									wl.acquire();

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Each tick also redraws smsString, so a new value for it
										// appears within a second.
										if (smsTimeOut > 0) {
											customWaitingDialog.getTime().setText(
													"(" + smsTimeOut-- + ")");
											customWaitingDialog.getMessage().setText(
													smsString);
										}
									}
								});

								if (response != null) {
									Inproc = true;
									
									if (response.getStatus().equals("00")) {
																				
										String body;
										// A status 00 SMS reply has its body decrypted with the
										// client key from KeyManager before it is parsed as an
										// OtherAccount.
										byte[] CliKey = KeyManager
												.getKey(getApplicationContext())
												.getBytes();
										body = AESFunction.decrypt(response.getBody(), CliKey);
										
										final OtherAccount account = new ObjectMapper().readValue(body,
												OtherAccount.class);
										
										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												// Handled the same way as on the GPRS path, except
												// that retry alerts here retry over SMS.
												if (account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
												
													boolean result = AccountsDB
															.UpdateOtherAccount(
																	EditAccountConfirm.this, tempOtherAcc);
													
													if (result) {
														MakeDialog(
																getString(R.string.done),
																getString(R.string.OtherAccountUpdated),
																DirectionType.Redirect);
													} 
													else {
														OpenAlert(Platform.SMS,
																getString(R.string.UpdateAccSuccessErr));
													}
												} 
												else {
													
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													
													ErrorCode errorCode = ErrorCode.getErrorCode(account.getErrorCode().intValue());
													if (errorCode != null) {
														MakeDialog(getString(R.string.error),
																errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + account.getErrorCode(), 
																DirectionType.NoChange);
													}
													else {
														MakeDialog(getString(R.string.error),
																getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + account.getErrorCode(), 
																DirectionType.NoChange);
													}
												}

											}
										});
									} else if (response.getStatus().equals("03")) {
										// Status 03 shows the same service message as on GPRS, but
										// its retry goes over SMS.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												OpenAlert(
														Platform.SMS,
														getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals(
											"01")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												Intent myIntent = new Intent(
														EditAccountConfirm.this,
														DownloadNewVersion.class);
												startActivity(myIntent);
												overridePendingTransition(
														R.anim.rtl1, R.anim.rtl2);

												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();

												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals(
											"02")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												KeyManager
														.RemoveAllKeys(getApplicationContext());

												Intent myIntent = new Intent(
														EditAccountConfirm.this,
														ChangeKey.class);
												startActivity(myIntent);
												overridePendingTransition(
														R.anim.rtl1, R.anim.rtl2);

												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();

												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals(
											"05")) {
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
									} else if (response.getStatus().equals("06")
											|| response.getStatus().equals("04")) {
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
									} else if (response.getStatus().equals(
											"07")) {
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
									} else if (response.getStatus().equals(
											"08")) {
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
									} else if (response.getStatus().equals(
											"11")) {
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
									} else if (response.getStatus().equals(
											"09")) {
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
									} else
										throw new Exception(
												"Unexpected Response !!!");
								}
								else if (smsTimeOut == 0) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();

											OpenAlert(
													Platform.SMS,
													getApplicationContext()
															.getString(
																	R.string.smsTimeOut));
										}
									});
									// Breaks after posting the timeout alert, as the GPRS loop
									// does.
									break;
								}
							}

							// A separate alert for a counter at -200 or lower. The cancel value of
							// -100 does not pass this test, so a cancelled wait ends with only the
							// finally cleanup.
							if (smsTimeOut <= -200) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();

										OpenAlert(Platform.SMS,
												getString(R.string.smsError));
									}
								});
							}
						
					}
				} catch (Exception e) {
					// Failures here, including decryption errors and unexpected statuses, show the
					// SMS loading error with a retry over SMS.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();

							OpenAlert(Platform.SMS,
									getApplicationContext().getString(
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
			}// End Run
		};// End Tread
		t.start();

	}
	
	/**
	 * Shows a one-button result dialog and routes by type when it closes. Redirect returns to
	 * OtherAccountsActivity, LogOut goes to Login, SSLDirection opens the system date settings,
	 * and any other type just closes the dialog. While a dialog is open customDialog is non-null,
	 * so further calls are ignored until its button clears the field.
	 */
	final void MakeDialog(String title, String message, final DirectionType type) {

		if (customDialog == null) {
			customDialog = new CustomDialog(EditAccountConfirm.this);

			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							customDialog.dismiss();
							// Cleared so that the next MakeDialog call builds a new dialog.
							customDialog = null;

							if (type.equals(DirectionType.Redirect)) {

								Intent myIntent = new Intent(
										EditAccountConfirm.this,
										OtherAccountsActivity.class);
								myIntent.putExtra("showDialog", false);
								startActivity(myIntent);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);

								finish();
								onStop();

							} else if (type.equals(DirectionType.LogOut)) {
								
								Intent myIntent = new Intent(
										EditAccountConfirm.this,
										Login.class);
								startActivity(myIntent);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);

								finish();
								onStop();
							} else if (type.equals(DirectionType.SSLDirection)) {
								startActivity(new Intent(
										android.provider.Settings.ACTION_DATE_SETTINGS));
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
							}
						}
					});

			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}
	
	/**
	 * Shows a retry/cancel alert with the message as its title; retry restarts the process for the
	 * given platform. Like MakeDialog it keeps a single instance, so a second call while an alert
	 * is showing does nothing.
	 */
	final void OpenAlert(final Platform platform, String errorMessage) {
		if (customAlertDialog == null) {
			// Exceptions thrown while building or showing the alert are caught and ignored.
			try {
				customAlertDialog = new CustomAlertDialog(
						EditAccountConfirm.this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Platform.NULL, or any value other than SMS and GPRS, reaches the
								// default case and only closes the alert.
								switch (platform) {
								case SMS: {
									DoSMSProcess();
									break;
								}
								case GPRS: {
									DoGPRSProcess();
									break;
								}
								default: {
									break;
								}
								}
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(errorMessage);
				customAlertDialog.show();
				
			} catch (Exception e) {
			}
		}

	}
	
	/**
	 * Builds the full request string. It sets the account's nickname and session id from the
	 * logged-in customer, and gives it a one-element confirmTypeCode list holding the first entry
	 * of Login.getConfirmTypeList(). The account JSON becomes the request body, passed through
	 * AESFunction.encBase64 with the client key when the stored platform is SMS. It is then
	 * wrapped in myReq with version 6, the SIM's IMSI as device id, and a request id from the
	 * Persian time of the server calendar. Both myOtherAccount and myReq are changed in place.
	 */
	final String getJsonStr() throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		
		myOtherAccount.setNickName(Login.getCustomer().getNickName());
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
		// The cast expects the list's first element to be an Integer. An empty list throws here,
		// before anything is sent.
		myOtherAccount.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(new Integer[]{(Integer) Login.getConfirmTypeList().get(0)}));
		
		ObjectMapper jsonMapper = new ObjectMapper();
		String jsonstrBody = jsonMapper.writeValueAsString(myOtherAccount);
		
		Platform platform = CommunicationPlatform
				.getPlatform(getApplicationContext());

		if (platform.equals(Platform.SMS)) {

			String CliKey = KeyManager.getKey(getApplicationContext());
			jsonstrBody = AESFunction.encBase64(jsonstrBody, CliKey);
		}

		myReq.setVersion(6);
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonstrBody);
		myReq.setRequestId(PersianCalendar
				.getPersianTime(Login.serverCalendar));

		// The returned text is the serialized envelope, not the account alone.
		jsonstrBody = jsonMapper.writeValueAsString(myReq);
		return jsonstrBody;

	}
	
	/**
	 * Goes back to OtherAccountsActivity with showDialog set to false and closes this screen.
	 * Back, the cancel button and the other-services header link all use it.
	 */
	final void returnTo() {

		Intent myIntent = new Intent(this, OtherAccountsActivity.class);
		myIntent.putExtra("showDialog", false);
		startActivity(myIntent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

		finish();
		onStop();
	}
	
	@Override
	public void onBackPressed() {
		returnTo();
	}

	/**
	 * The intent must carry a serializable OtherAccount under myOtherAccount. It is read and used
	 * below without a null check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editaccountconfirm);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.customWaitingDialog = new CustomWaitingDialog(this);
		
		// The waiting dialog's button cancels a wait. It clears response and sets both counters to
		// -100, so the next loop check fails its >= 0 test and the thread exits through finally.
		customWaitingDialog.getBtnDone().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(
							View v) {
						response = null;
						gprsTimeOut = -100;
						smsTimeOut = -100;
					}
				});
		
		Intent intent = getIntent();
		
		Typeface MyriamFontBold = Typeface.createFromAsset(
				this.getAssets(), "fonts/font1.ttf");

		TextView lbl = (TextView) findViewById(R.id.lblTopHeader);
		lbl.setTextSize(25);
		lbl.setTypeface(MyriamFontBold);

		Typeface MyriamFontRegular = Typeface.createFromAsset(
				this.getAssets(), "fonts/font2.ttf");

		lbl = (TextView) findViewById(R.id.lblMainMenuHeader);
		lbl.setTextSize(12);
		lbl.setTypeface(MyriamFontRegular);

		SpannableString content = new SpannableString(
				getApplicationContext().getResources().getString(
						R.string.lblMainMenuHeader));
		// Underlines the whole header text.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lbl.setText(content);

		// Opens MainMenuAct and closes this screen.
		lbl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(
						getApplicationContext(), MainMenuAct.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

				finish();
				onStop();
			}
		});

		lbl = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lbl.setTextSize(12);
		lbl.setTypeface(MyriamFontRegular);

		content = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblOtherServices));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lbl.setText(content);

		lbl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				returnTo();
			}
		});

		lbl = (TextView) findViewById(R.id.lblAccountMenuHeader);
		lbl.setTextSize(12);
		lbl.setTypeface(MyriamFontRegular);

		lbl = (TextView) findViewById(R.id.txtTopic);
		lbl.setTextSize(15);
		lbl.setTypeface(MyriamFontRegular);
		
		myOtherAccount = (OtherAccount) intent.getSerializableExtra("myOtherAccount");

		lbl = (TextView) findViewById(R.id.lblAccount);
		lbl.setTextSize(15);
		lbl.setTypeface(MyriamFontRegular);
		
		lbl = (TextView) findViewById(R.id.txtAccount);
		lbl.setTextSize(15);
		lbl.setTypeface(MyriamFontRegular);
		lbl.setText(myOtherAccount.getAccountNumber());
		
		lbl = (TextView) findViewById(R.id.lblAccountType);
		lbl.setTextSize(15);
		lbl.setTypeface(MyriamFontRegular);
		
		lbl = (TextView) findViewById(R.id.txtAccountType);
		lbl.setTextSize(15);
		lbl.setTypeface(MyriamFontRegular);
		// The account type description is looked up in AccountType by code. Unknown codes show the
		// AccTypeErr text instead.
		AccountType accountType = AccountType.getAccountType(myOtherAccount.getAccountTypeCode());
		if (accountType != null) {
			lbl.setText(accountType.getDesc());
		}
		else {
			lbl.setText(getString(R.string.AccTypeErr));
		}
		
		lbl = (TextView) findViewById(R.id.lblOptionalName);
		lbl.setTextSize(15);
		lbl.setTypeface(MyriamFontRegular);
	
		EditText txt = (EditText) findViewById(R.id.txtOptionalName);
		txt.setTextSize(15);
		txt.setTypeface(MyriamFontRegular);
		// The editor starts with the account's current description.
		txt.setText(myOtherAccount.getDescription());
	  	
		lbl = (TextView) findViewById(R.id.copyRightText);
		lbl.setTextSize(13);
		lbl.setTypeface(MyriamFontRegular);

		Button btnok = (Button) findViewById(R.id.btnok);
		btnok.setTextSize(15);
		btnok.setTypeface(MyriamFontRegular);
		btnok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Clicks are ignored while a send is running.
				if (!isTouched) {
					EditText mytext = (EditText) findViewById(R.id.txtOptionalName);
					// A blank or whitespace-only name is rejected with an error dialog and nothing
					// is sent. Any other name is stored trimmed.
					if (!mytext.getText().toString().trim().equals("")) {
						
						myOtherAccount.setDescription(mytext.getText().toString().trim());
						// Bank code, family, name and source division type are set to null. They
						// are therefore null in the object that getJsonStr serializes and that
						// AccountsDB later stores.
						myOtherAccount.setBankCbiCode(null);
						myOtherAccount.setFamily(null);
						myOtherAccount.setName(null);
						myOtherAccount.setSourceDivisionTypeCode(null);
						
						isTouched = true;
						Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
						
						// A NULL platform is saved as GPRS and then used. Any platform other than
						// GPRS goes to the SMS process.
						if (platform.equals(Platform.NULL)) {
							CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
							platform = Platform.GPRS;
						}

						if (platform.equals(Platform.GPRS))
							DoGPRSProcess();
						else
							DoSMSProcess();
					} 
					else {
						MakeDialog(getString(R.string.error),
								getString(R.string.OptionalNameErr),
								DirectionType.NoChange);
					}
				}
			}
		});

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(MyriamFontRegular);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				returnTo();
			}
		});

	}
	/**
	 * Only calls the superclass. The explicit onStop calls made after finish elsewhere in this
	 * class run this method.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

}
