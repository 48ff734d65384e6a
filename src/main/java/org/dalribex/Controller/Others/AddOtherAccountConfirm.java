/*
 * Confirms adding another customer's account and registers it with the server over a network call
 * or over SMS, depending on the stored communication platform. The account arrives as a serialized
 * Intent extra and is shown with an editable display name. On confirm, getJsonStr builds the
 * request, and a worker thread shows a countdown dialog and polls the static response field once
 * per second. It stops when a reply arrives, the countdown ends, or Inproc is raised. A "00"
 * status with a successful or duplicate error code stores the account through AccountsDB. Other
 * statuses lead to a dialog, another activity or a retry alert.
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
import general.enums.BankID;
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

import org.dalribex.Controller.Common.Login;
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

public class AddOtherAccountConfirm extends Activity {

	/**
	 * Set in onCreate from the Intent extra; getJsonStr and the confirm button change it in place
	 * before each request.
	 */
	OtherAccount myOtherAccount;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * Shared reply slot read by the polling loops; null means no reply yet. The network path fills
	 * it from its own call thread. The SMS path never assigns it in this class, so that loop ends
	 * only when something outside the class sets it or the countdown runs out.
	 */
	public static Response response;
	/**
	 * Copied into the waiting dialog's message on every SMS tick, so changing this static value
	 * updates the dialog while the SMS loop runs.
	 */
	public static java.lang.String smsString = "";
	/**
	 * Countdown in seconds. The UI thread lowers it by one per tick, and only while it is above
	 * zero. The cancel button sets it to -100, which ends the loop.
	 */
	int gprsTimeOut = 120;
	/**
	 * The same kind of countdown for the SMS path, starting at 600 seconds.
	 */
	int smsTimeOut = 600;
	/**
	 * Raised once a reply has been taken up or the call thread has failed, so the polling loop
	 * exits on its next check.
	 */
	boolean Inproc = false;
	/**
	 * Holds the call thread of the latest attempt. A retry replaces it, and an older thread then
	 * sees that it is no longer current and neither publishes its reply nor shows errors.
	 */
	volatile Thread gprsCall;
	/**
	 * Reused across attempts; each getJsonStr call overwrites its version, device id, body and
	 * request id.
	 */
	Request myReq = new Request();
	/**
	 * Set when a request starts and cleared in each worker's finally block, so the confirm button
	 * cannot start a second request while one is running.
	 */
	boolean isTouched = false;

	/**
	 * Returns false when no SIM card is present, after opening the common error screen and
	 * finishing this activity. Both worker threads call it first and stop without sending anything
	 * when it returns false.
	 */
	final boolean CheckSimCard() {
		boolean flag = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			flag = false;
			Intent myIntent = new Intent(this, org.dalribex.Controller.Common.CommonError.class);
			myIntent.putExtra("topicText", getString(R.string.simError));
			myIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(myIntent);
			finish();
			onStop();
		}
		return flag;
	}

	/**
	 * Network path. It shows the waiting dialog on the calling thread, then starts a worker that
	 * makes the call on a second thread while it polls for the reply. Each tick posts a countdown
	 * decrement to the UI thread. The loop then handles a reply, a timeout or a call failure.
	 */
	final void DoGPRSProcess() {
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// The postfix decrement shows "(120)" and leaves the counter at 119, so the first tick
		// displays 119.
		customWaitingDialog.getTime().setText("("+ gprsTimeOut-- +")");
		customWaitingDialog.show();
		final Thread t1 = new Thread() {
			// Captures the current account reference when the worker is built, so the local insert
			// stores the same object that getJsonStr filled in.
			OtherAccount tempOtherAcc = myOtherAccount;
			
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// A partial wake lock for this attempt only. It is acquired inside the loop and
			// released in the finally block or in the call-failure handler.
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "DalribexMBAwake"); 
			@Override	
			public void run() {

				try {
					boolean simValidation = CheckSimCard();
					if (simValidation) {
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) 
						{
							// Remove previous response that is already saved 
							// from previous request ((Session to Server))
							response = null;
							Inproc = false;
							// Reset again here because time may have passed since the dialog first
							// showed the countdown.
							gprsTimeOut = 120;
							((gprsCall = new Thread() {
								@Override
								public void run() {
									try {
										// Runs on the call thread, so any failure here, such as a
										// key or JSON error, goes to the catch below and not to
										// the outer handler.
										String jsonStr = getJsonStr();
										// Get response from the Server
										ObjectMapper mapService = new ObjectMapper();
										String responseStr = CallServer
												.callWebService(
														EncryptedConstants.code23,
														jsonStr);
										Response reply = mapService.readValue(responseStr, Response.class);
										// Only the thread of the latest attempt may publish. A
										// slow reply from a thread that a retry has replaced is
										// dropped.
										if (gprsCall == this)
											response = reply;
									} catch (final Exception e) {
										// The failing thread is captured here so the posted
										// runnable can check later whether it is still the current
										// attempt.
										final Thread self = Thread.currentThread();
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (gprsCall != self)
													return;
												response = null;
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												// Raising Inproc stops the polling loop on its next
												// check; without it the loop would run on until the
												// countdown ended.
												Inproc = true;
												if (wakeLock.isHeld()) {
						                            wakeLock.release();
						                        }		
												if (e instanceof SSLHandshakeException) {
													MakeDialog(
															getString(R.string.error),
															getString(R.string.sslError),
															DirectionType.NoChange);
												} else {
													// Skips the retry alert once the countdown has
													// reached zero or been cancelled (-100). In those
													// cases the loop shows the timeout alert, or nothing
													// after a cancel.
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
							})).start();
							// Wait until Server Response or TimeOut finished
							while (response == null && gprsTimeOut >= 0	&& !Inproc) {
								sleep(1000);
								if (!wakeLock.isHeld()) {
		                            wakeLock.acquire();
		                        }
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (gprsTimeOut > 0)
											customWaitingDialog.getTime()
													.setText("("+ gprsTimeOut-- +")");	
									}
								});
								// A reply found on this tick raises Inproc first, so the loop will
								// not handle the same reply twice.
								if (response != null) {
									Inproc = true;
									if (response.getStatus().equals("00")) {
										// On the network path the body is plain JSON, unlike the
										// SMS path, which decrypts it first.
										final OtherAccount account = new ObjectMapper().readValue(response.getBody(), OtherAccount.class);	
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Success: the bank code is set again, the account
												// is stored locally, and the dialog sends the user
												// back to the account list when dismissed.
												if(account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
													tempOtherAcc.setBankCbiCode(BankID.DALRIBEX.getCbiCode());
													if (AccountsDB.InsertOtherAccount(
															AddOtherAccountConfirm.this,
															tempOtherAcc)) {
														MakeDialog(
																getString(R.string.done),
																getString(R.string.OtherAccountInserted),
																DirectionType.Redirect);
													} else {
														OpenAlert(
																Platform.GPRS,
																getString(R.string.UpdateAccSuccessErr));
													}
												}
												else{
													if (customWaitingDialog
															.isShowing()) {
														customWaitingDialog
																.dismiss();
													}
													ErrorCode errorCode = ErrorCode
															.getErrorCode(account
																	.getErrorCode());
													if (errorCode != null) {
														// A duplicate destination account still stores the
														// account locally and redirects, but the dialog
														// title is the error string.
														if (errorCode
																.equals(ErrorCode.DUPLICATION_DESTINATION_ACCOUNT_NUMBER)) {
															tempOtherAcc.setBankCbiCode(BankID.DALRIBEX.getCbiCode());
															if (AccountsDB
																	.InsertOtherAccount(
																			AddOtherAccountConfirm.this,
																			tempOtherAcc)) {
																MakeDialog(
																		getString(R.string.error),
																		getString(R.string.OtherAccountInserted),
																		DirectionType.Redirect);
															} else {
																OpenAlert(
																		Platform.GPRS,
																		getString(R.string.UpdateAccSuccessErr));
															}
														} else {
															// A known error code shows its description, a line
															// break, the error-code label and the raw code, and
															// the user stays on this screen.
															MakeDialog(
																	getString(R.string.error),
																	errorCode
																			.getDesc()
																			+ System.getProperty("line.separator")
																			+ getString(R.string.ErrorCode)
																			+ account
																					.getErrorCode(),
																	DirectionType.NoChange);
														}
													} else {
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)+ account.getErrorCode(),
																DirectionType.NoChange);
													}
												}
											}
										});
									} else if (response.getStatus().equals(
											"03")) {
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
												Intent myIntent = new Intent(
														AddOtherAccountConfirm.this,
														org.dalribex.Controller.Common.DownloadNewVersion.class);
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
									} else if (response.getStatus().equals(
											"02")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												KeyManager
														.RemoveAllKeys(getApplicationContext());
												Intent myIntent = new Intent(
														AddOtherAccountConfirm.this,
														org.dalribex.Controller.Setting.ChangeKey.class);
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
									} else if (response.getStatus().equals(
											"05")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												// Database error from the server; the user stays on
												// this screen and can press confirm again.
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
									} else if (response.getStatus().equals(
											"07")) {
										runOnUiThread(new Runnable() {
											@Override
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
									} else if (response.getStatus().equals(
											"08")) {
										runOnUiThread(new Runnable() {
											@Override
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
									} else if (response.getStatus().equals(
											"11")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												// "11" uses LogOut, so dismissing the dialog opens
												// the login screen and finishes this activity.
												MakeDialog(
														getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									} else
										if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											@Override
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
										// Any other status is thrown and caught by the outer
										// handler, which shows the generic loading-error retry
										// alert.
										throw new Exception(
												"Unexpected Response !!!");
									}
								} else {
									// The UI runnable stops lowering the counter at zero. The
									// counter therefore stays at 0 and the loop condition stays
									// true, so this explicit break is what ends the wait. Example:
									// 119 ticks after the start it reads 0 and the timeout alert
									// appears.
									if (gprsTimeOut == 0) {
										// Time Out
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												OpenAlert(
														Platform.GPRS,
														getApplicationContext()
																.getString(
																		R.string.gprsTimeOut));
											}
										});
										break;
									}
								}
							}
						} else {
							// No network is available, so nothing is sent and a retry alert is
							// shown.
							runOnUiThread(new Runnable() {
								@Override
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
					runOnUiThread(new Runnable() {
						@Override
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
					// Runs as soon as the loop ends, often before the posted UI runnables have
					// run. It re-enables the confirm button and releases the wake lock for this
					// attempt.
					isTouched = false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
				}
			}
		};
		t1.start();
	}

	/**
	 * SMS path. It resets the reply and the flags before the worker starts, sends the request as a
	 * text message, then polls with a 600-second countdown. Here the reply body is decrypted with
	 * the stored key before parsing. There is no call thread, so only the countdown or an outside
	 * assignment to response ends the wait.
	 */
	final void DoSMSProcess() {
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+ smsTimeOut-- +")");
		customWaitingDialog.show();
		// Resets the dialog message that each tick copies from smsString.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		// Remove previous response that is already saved 
		// from previous request ((Session to Server))
		response = null;
		Inproc = false;
		final Thread t1 = new Thread() {
			OtherAccount tempOtherAcc = myOtherAccount;
			
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"DalribexMBAwake"); 
			@Override
			public void run() {
				try {
					boolean simValidation = CheckSimCard();
					if (simValidation) {
						// getJsonStr sets myReq's request id, which the next statement reads, so
						// these two lines must stay in this order. The literal "23" is prepended
						// to the serialized request.
						String jsonStr = "23" + getJsonStr();
						// Send Request to the Server by SMS as Text									
						SmsSender.sendTextSMS(myReq.getRequestId(),
								jsonStr, getApplicationContext(),
								AddOtherAccountConfirm.class);
						// Wait until Server Response or TimeOut finished
						while (response == null && smsTimeOut >= 0&& !Inproc) {
							sleep(1000);
							if (!wakeLock.isHeld()) {
	                            wakeLock.acquire();
	                        }	
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Besides the countdown, each tick refreshes the message from
									// smsString, so outside updates to it show up within a second.
									if (smsTimeOut > 0) {
										customWaitingDialog.getTime().setText(
												"(" + smsTimeOut-- + ")");
										customWaitingDialog.getMessage().setText(smsString);
									}
								}
							});
							if (response != null) {
								Inproc = true;
								if (response.getStatus().equals("00")) {
									// The reply body is decrypted with the current key's bytes
									// before it is parsed as an OtherAccount. A wrong key or a
									// malformed body throws into the outer catch.
									final OtherAccount account = new ObjectMapper().readValue(
											AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes()), 
											OtherAccount.class);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
												tempOtherAcc.setBankCbiCode(BankID.DALRIBEX.getCbiCode());
												if (AccountsDB.InsertOtherAccount(
														AddOtherAccountConfirm.this,
														tempOtherAcc)) {
													MakeDialog(
															getString(R.string.done),
															getString(R.string.OtherAccountInserted),
															DirectionType.Redirect);
												} else {
													OpenAlert(
															Platform.SMS,
															getString(R.string.UpdateAccSuccessErr));
												}
											}
											else{
												if (customWaitingDialog
														.isShowing()) {
													customWaitingDialog
															.dismiss();
												}
												ErrorCode errorCode = ErrorCode
														.getErrorCode(account
																.getErrorCode());
												if (errorCode != null) {
													if (errorCode
															.equals(ErrorCode.DUPLICATION_DESTINATION_ACCOUNT_NUMBER)) {
														tempOtherAcc.setBankCbiCode(BankID.DALRIBEX.getCbiCode());
														if (AccountsDB
																.InsertOtherAccount(
																		AddOtherAccountConfirm.this,
																		tempOtherAcc)) {
															MakeDialog(
																	getString(R.string.error),
																	getString(R.string.OtherAccountInserted),
																	DirectionType.Redirect);
														} else {
															OpenAlert(
																	Platform.SMS,
																	getString(R.string.UpdateAccSuccessErr));
														}
													} else {
														MakeDialog(
																getString(R.string.error),
																errorCode
																		.getDesc()+System.getProperty("line.separator")+getString(R.string.ErrorCode)
																		+ account.getErrorCode(),
																DirectionType.NoChange);
													}
												} else {
													MakeDialog(
															getString(R.string.error),
															getString(R.string.UnKnownErr)+System.getProperty("line.separator")+getString(R.string.ErrorCode)
																	+ account.getErrorCode(),
																	DirectionType.NoChange);
												}
											}
										}
									});

								} else if (response.getStatus().equals("03")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											OpenAlert(
													Platform.SMS,
													getString(R.string.gprsServiceNotAccessible));
										}
									});
								} else if (response.getStatus().equals("01")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Intent myIntent = new Intent(
													AddOtherAccountConfirm.this,
													org.dalribex.Controller.Common.DownloadNewVersion.class);
											startActivity(myIntent);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								} else if (response.getStatus().equals("02")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											KeyManager
													.RemoveAllKeys(getApplicationContext());
											Intent myIntent = new Intent(
													AddOtherAccountConfirm.this,
													org.dalribex.Controller.Setting.ChangeKey.class);
											startActivity(myIntent);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								} else if (response.getStatus().equals("05")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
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
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(
													getString(R.string.error),
													getString(R.string.InvalidParameter),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("07")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(
													getString(R.string.error),
													getString(R.string.smsApplicationError),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("08")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(
													getString(R.string.error),
													getString(R.string.serviceStopTemporarily),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("11")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(
													getString(R.string.error),
													getString(R.string.timeOutDesc),
													DirectionType.LogOut);
										}
									});
								} else if (response.getStatus().equals("09")) {

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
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

							} else {
								// The counter stays at zero here for the same reason as on the
								// network path, so the break is needed to leave the loop after the
								// SMS timeout alert.
								if (smsTimeOut == 0) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											OpenAlert(
													Platform.SMS,
													getApplicationContext()
													.getString(R.string.smsTimeOut));
										}
									});
									break;
								}
							}
						}
						// The cancel button sets -100, which ends the loop without this alert. The
						// alert appears only if the counter is at -200 or lower when the loop
						// exits.
						if (smsTimeOut <= -200) {
							runOnUiThread(new Runnable() {
								@Override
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
					runOnUiThread(new Runnable() {
						@Override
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
					isTouched = false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
				}
			}
		};
		t1.start();
	}

	/**
	 * Shows at most one dialog at a time. While customDialog is non-null, further calls are
	 * ignored and their message is dropped. The button clears the field so the next call can build
	 * a new one. DirectionType decides what happens next: Redirect opens the account list, LogOut
	 * opens login, SSLDirection opens the system date settings, and NoChange only closes the
	 * dialog.
	 */
	final void MakeDialog(String title, String msg,
			final DirectionType directionType) {
		if (customDialog == null) {
			customDialog = new CustomDialog(AddOtherAccountConfirm.this);
			customDialog.getBtnDone().setOnClickListener(
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
							customDialog = null;
							if (directionType.equals(DirectionType.Redirect)) {
								Intent myIntent = new Intent(
										AddOtherAccountConfirm.this,
										org.dalribex.Controller.Others.OtherAccountsActivity.class);
								// The account list is opened with showDialog set to false;
								// returnTo sends the same extra.
								myIntent.putExtra("showDialog", false);
								startActivity(myIntent);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								onStop();
							} else if (directionType
									.equals(DirectionType.LogOut)) {
								Intent myIntent = new Intent(
										AddOtherAccountConfirm.this,
										org.dalribex.Controller.Common.Login.class);
								startActivity(myIntent);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								onStop();
							}else if (directionType.equals(DirectionType.SSLDirection)) {
								startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
								overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
							}
						}
					});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(msg);
			customDialog.show();
		}
	}

	/**
	 * A single-instance retry alert. The OK button restarts the process for the given platform
	 * without the confirm button's isTouched check, and Cancel just closes the alert. Any
	 * exception while building it is caught and ignored, and no alert is shown then.
	 */
	final void OpenAlert(final Platform platform, final String message) {
        if (customAlertDialog == null) {
            try {
                customAlertDialog = new CustomAlertDialog(AddOtherAccountConfirm.this);
                customAlertDialog.getBtnOk().setText(getString(R.string.retry));
                customAlertDialog.getBtnOk().setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (platform) {
                            case SMS:
                                DoSMSProcess();
                                break;
                            case GPRS:
                                DoGPRSProcess();
                                break;
                            default:
                                break;
                        }
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
                customAlertDialog.getTitle().setText(message);
                customAlertDialog.show();
            } catch (Exception e) {
            }
        }
    }

	/**
	 * Fills the account with the bank code and the logged-in customer's nickname and session, and
	 * keeps only the first confirm type. It serializes the account, then wraps it in myReq with
	 * the version, IMSI device id and a Persian-time request id. The body is AES-encrypted and
	 * Base64-encoded only when the stored platform is SMS, so the stored platform decides the
	 * encoding rather than the process that calls this. The confirm-type list must not be empty,
	 * or get(0) throws into the caller's catch.
	 */
	final String getJsonStr() throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		// Complete MyOtherAccount information
		myOtherAccount.setBankCbiCode(BankID.DALRIBEX.getCbiCode());
		myOtherAccount.setNickName(Login.getCustomer().getNickName());
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
		// Set a confirm type for request
		myOtherAccount.confirmTypeCode = new ArrayList<Integer>(
				Arrays.asList((Integer) (Login.getConfirmTypeList().get(0))));

		ObjectMapper mapperReq = new ObjectMapper();
		String jsonStrInput = mapperReq.writeValueAsString(myOtherAccount);
		String json = "";
		if (CommunicationPlatform.getPlatform(getApplicationContext())
				.equals(Platform.SMS)) {
			json = AESFunction.encBase64(jsonStrInput, KeyManager.getKey(getApplicationContext()));
		} else {
			json = jsonStrInput;
		}
		// The version is written as the constant 6 on every request.
		myReq.setVersion(Integer.valueOf("6"));//VersionApp
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(json);
		// The request id comes from the server calendar kept by Login; the SMS sender receives the
		// same id.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		String strReq = mapperReq.writeValueAsString(myReq);
		return strReq;
	}

	/**
	 * Opens the account list with showDialog set to false and finishes this screen. Back and the
	 * other-services header also use it.
	 */
	final void returnTo() {
		Intent myIntent = new Intent(AddOtherAccountConfirm.this,
				OtherAccountsActivity.class);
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
	 * Builds the screen from the Intent extra and wires up the buttons. The waiting dialog's
	 * button acts as cancel: it clears the reply and sets both counters to -100, so whichever loop
	 * is running exits on its next check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addaccountconfirm);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		customWaitingDialog = new CustomWaitingDialog(AddOtherAccountConfirm.this);
		customWaitingDialog.getBtnDone().setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						response = null;
						// -100 fails the loop's ">= 0" test, and the network failure handler's ">
						// 0" guard then skips its retry alert.
						gprsTimeOut = -100;
						smsTimeOut = -100;
					}
				});
		Intent recivedData = getIntent();
		// applying fonts
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView tv = (TextView) findViewById(R.id.lblTopHeader);
		tv.setTextSize(25);
		tv.setTypeface(font1);
		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		tv = (TextView) findViewById(R.id.lblMainMenuHeader);
		tv.setTextSize(12);
		tv.setTypeface(font2);
		SpannableString intentTitle = new SpannableString(
				getApplicationContext().getResources().getString(
						R.string.lblMainMenuHeader));
		intentTitle.setSpan(new UnderlineSpan(), 0, intentTitle.length(), 0);
		tv.setText(intentTitle);

		tv.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myInetnt = new Intent(getApplicationContext(),
						org.dalribex.Controller.Common.MainMenuAct.class);
				startActivity(myInetnt);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		tv = (TextView) findViewById(R.id.lblOtherServicesHeader);
		tv.setTextSize(12);
		tv.setTypeface(font2);
		intentTitle = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
		intentTitle.setSpan(new UnderlineSpan(), 0, intentTitle.length(), 0);
		tv.setText(intentTitle);
		tv.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
		tv = (TextView) findViewById(R.id.lblAccountMenuHeader);
		tv.setTextSize(12);
		tv.setTypeface(font2);

		tv = (TextView) findViewById(R.id.txtTopic);
		tv.setTextSize(15);
		tv.setTypeface(font2);
		// get information from previous intent
		myOtherAccount = (OtherAccount) recivedData.getSerializableExtra("myOtherAccount");

		tv = (TextView) findViewById(R.id.lblAccount);
		tv.setTextSize(15);
		tv.setTypeface(font2);

		tv = (TextView) findViewById(R.id.txtAccount);
		tv.setTextSize(15);
		tv.setTypeface(font2);
		tv.setText(myOtherAccount.getAccountNumber());

		tv = (TextView) findViewById(R.id.lblAccountType);
		tv.setTextSize(15);
		tv.setTypeface(font2);

		tv = (TextView) findViewById(R.id.txtAccountType);
		tv.setTextSize(15);
		tv.setTypeface(font2);
		AccountType accountType = AccountType
				.getAccountType(myOtherAccount.getAccountTypeCode());
		// An unknown account type code shows the AccTypeErr string in place of a description.
		if (accountType != null) {
			tv.setText(accountType.getDesc());
		} else {
			tv.setText(getString(R.string.AccTypeErr));
		}

		tv = (TextView) findViewById(R.id.lblName);
		tv.setTextSize(15);
		tv.setTypeface(font2);

		tv = (TextView) findViewById(R.id.txtName);
		tv.setTextSize(15);
		tv.setTypeface(font2);

		String name = "";
		String family = "";
		// Name is trimmed but family is not. With both null the text is a single space, which the
		// confirm check trims to empty.
		if (myOtherAccount.getName() != null)
			name = myOtherAccount.getName().trim();
		if (myOtherAccount.getFamily() != null)
			family = myOtherAccount.getFamily();
		tv.setText(name + " " + family);

		tv = (TextView) findViewById(R.id.lblOptionalName);
		tv.setTextSize(15);
		tv.setTypeface(font2);

		EditText ev = (EditText) findViewById(R.id.txtOptionalName);
		ev.setTextSize(15);
		ev.setTypeface(font2);
		// Prefills the editable display name with the same "name family" text.
		ev.setText(name + " " + family);		
		
		tv = (TextView) findViewById(R.id.copyRightText);
		tv.setTextSize(13);
		tv.setTypeface(font2);

		Button btnok = (Button) findViewById(R.id.btnok);
		btnok.setTextSize(15);
		btnok.setTypeface(font2);
		btnok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores presses while a request is running.
				if (!isTouched) {
					EditText ev = (EditText) findViewById(R.id.txtOptionalName);
					if (!ev.getText().toString().trim().equals("")) {
						myOtherAccount.setDescription(ev.getText().toString().trim());
						// Name and family are cleared so that only the description the user
						// entered goes into the request.
						myOtherAccount.setName(null);
						myOtherAccount.setFamily(null);
						isTouched = true;
						// connect to service with mutual method
						Platform temp = CommunicationPlatform.getPlatform(getApplicationContext());
						// With no platform stored yet, the network path is saved as the default
						// and used.
						if (temp.equals(Platform.NULL)) {
							CommunicationPlatform.setPlatform(
									getApplicationContext(), Platform.GPRS);
							temp = Platform.GPRS;
						}
						if (temp.equals(Platform.GPRS))
							DoGPRSProcess();
						else
							DoSMSProcess();
					} else {
						// A blank display name starts no request and shows the error dialog.
						MakeDialog(
								getString(R.string.error),
								getString(R.string.OptionalNameErr),
								DirectionType.NoChange);
					}
				}
			}
		});

		Button btncansel = (Button) findViewById(R.id.btnCancel);
		btncansel.setTextSize(15);
		btncansel.setTypeface(font2);
		btncansel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
	}

	/**
	 * Only delegates to the framework; the explicit onStop calls after finish in this class reach
	 * this method.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
