/*
 * Lets the user replace their confirm PIN: the change button validates the old, new and repeated
 * values, then sends the change either as a web-service call (GPRS) or as an SMS, depending on the
 * stored communication platform. Each send runs on a background thread. That thread shows a
 * countdown dialog, holds a partial wake lock and polls the shared static response once a second
 * until a reply arrives, the call fails or the countdown reaches zero. The reply's status code is
 * mapped on the UI thread to a result dialog, a retry alert or a switch to another screen. The
 * fields isTouched, Inproc, the two timeouts, myChangeCustomerPin and the dialogs are shared
 * between the UI thread and these workers.
 */
package org.dalribex.Controller.Setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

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

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.ChangeCustomerPin;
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
import unnamed.PinType;

public class ChangeConfirmPass extends Activity {
	/**
	 * Set true when a send starts and cleared in each worker's finally block; the change button
	 * ignores clicks while it is true, so only one send runs at a time from that button.
	 */
	boolean isTouched;

	/**
	 * Returns false when SimManager reports no SIM card, after opening the CommonError screen with
	 * the SIM error texts and finishing this activity. Callers skip the whole send on false. It is
	 * called from the worker threads, so the error screen may open from a background thread.
	 */
	boolean CheckSimCard() {
		boolean result = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			result = false;
			Intent i = new Intent(this, CommonError.class);
			i.putExtra("topicText", getString(R.string.simError));
			i.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(i);
			ChangeConfirmPass.this.finish();
			ChangeConfirmPass.this.onStop();
			return result;
		}
		return result;
	}

	/**
	 * Sends the change over the network and waits up to about 120 one-second ticks for the reply.
	 * The outer thread does the SIM and network checks and the polling, while a second thread,
	 * stored in gprsCall, makes the blocking web-service call and only stores its result in
	 * response. Splitting them lets the countdown keep ticking and lets a timeout end the wait
	 * while the call is still blocked.
	 */
	void DoGPRSProcess(final String oldPass, final String newPass) {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Shows "(120)" at once and leaves gprsTimeOut at 119; the worker resets it to 120 before
		// polling starts.
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		// The wake lock is created when the thread object is built, on the calling UI thread, but
		// is only acquired inside the polling loop after the first one-second sleep.
		Thread thread = new Thread() {
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			@Override
			public void run() {
				try {
					if (CheckSimCard()) {
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
							// Clears any reply and the finished flag left over from an earlier
							// attempt, so the loop below does not stop at once on stale state.
							response = null;
							Inproc = false;
							gprsTimeOut = 120;

							(gprsCall = new Thread() {
								@Override
								public void run() {
									try {
										String jsonStr = getJsonStr(oldPass, newPass);
										ObjectMapper objectMapper = new ObjectMapper();
										// Sends the serialized Request to the web service named by
										// EncryptedConstants.code06 and maps the returned JSON
										// straight onto a Response; on this path the body is not
										// decrypted.
										Response reply = objectMapper.readValue(CallServer.callWebService(EncryptedConstants.code06, jsonStr), Response.class);
										// A retry replaces gprsCall with a new thread, so a call
										// that finishes late from an earlier attempt is not
										// allowed to overwrite response for the current one.
										if (gprsCall == this)
											response = reply;
									} catch (final Exception exc) {
										// Failures from a call that is no longer the current
										// gprsCall are dropped silently.
										if (gprsCall != this)
											return;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												response = null;
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												// Setting Inproc ends the polling loop in the outer
												// thread, so no timeout alert follows this error
												// alert.
												Inproc = true;
												if (wakeLock.isHeld())
													wakeLock.release();
												// A TLS handshake failure gets its own message; any
												// other failure offers a retry only while the
												// countdown has not reached zero, because after that
												// the timeout alert takes over.
												if (exc instanceof SSLHandshakeException)
													MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
												else {
													if (gprsTimeOut > 0)
														OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
												}
											}
										});
									}
								}
							}).start();

							// Keeps polling while no reply has arrived, the countdown is not below
							// zero and nothing has marked the attempt finished. Both the call
							// thread and this loop can set Inproc.
							while (response == null && gprsTimeOut >= 0 && !Inproc) {
								sleep(1000);
								if (!wakeLock.isHeld())
									wakeLock.acquire();

								// The countdown is only decremented on the UI thread, and only
								// while it is above zero. The loop therefore reads a value that
								// can lag one tick behind the one on screen.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (gprsTimeOut > 0)
											customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
									}
								});

								// Inproc is set before dispatching so the loop exits after this
								// pass. Each status branch posts its dialog to the UI thread. A
								// status not listed below throws, and the outer catch turns that
								// into the generic retry alert.
								if (response != null) {
									Inproc = true;
									// Status "00" means the server processed the request; the body
									// then holds a ChangeCustomerPin whose own error code says
									// whether the PIN change succeeded.
									if (response.getStatus().equals("00")) {
										ObjectMapper mapper = new ObjectMapper();
										myChangeCustomerPin = mapper.readValue(response.getBody(), ChangeCustomerPin.class);

										// On success the dialog uses DirectionType.Redirect, so
										// closing it returns to the settings menu.
										if (myChangeCustomerPin.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													MakeDialog(getString(R.string.done), getString(R.string.confirmPassChanged), DirectionType.Redirect);
												}
											});

										else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													// Unknown codes have no ErrorCode entry and return
													// null, so the raw code is shown after a generic
													// message instead; for example a code missing from
													// the enum shows the UnKnownErr text, a line break,
													// the ErrorCode label and that code.
													ErrorCode errCode = ErrorCode.getErrorCode(myChangeCustomerPin.getErrorCode());
													if (errCode != null)
														MakeDialog(getString(R.string.error), errCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(), DirectionType.NoChange);
													else
														MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(), DirectionType.NoChange);
												}
											});
										}
									} else if (response.getStatus().equals("03")) {
										// Status "03" offers a retry alert without dismissing the
										// waiting dialog here; the finally block below dismisses
										// it.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals("01")) {
										// Status "01" sends the user to the new-version download
										// screen and closes this one.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent i = new Intent(ChangeConfirmPass.this, DownloadNewVersion.class);
												startActivity(i);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												ChangeConfirmPass.this.finish();
												ChangeConfirmPass.this.onStop();
											}
										});
									} else if (response.getStatus().equals("02")) {
										// Status "02" deletes every stored key through KeyManager
										// before opening the ChangeKey screen, so the next request
										// cannot use the old key.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent i = new Intent(ChangeConfirmPass.this, ChangeKey.class);
												startActivity(i);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												ChangeConfirmPass.this.finish();
												ChangeConfirmPass.this.onStop();
											}
										});
									} else if (response.getStatus().equals("05")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
										// Statuses "06" and "04" share one invalid-parameter
										// message.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("07")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("08")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("11")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												// Status "11" is the only branch that uses
												// DirectionType.LogOut, so closing its dialog opens
												// the Login screen.
												MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
											}
										});
									} else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
											}
										});
									} else
										throw new Exception("Unexpected Response !!!");
								} else {
									// No reply yet and the countdown has reached zero: shows the
									// timeout retry alert and leaves the loop.
									if (gprsTimeOut == 0) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
											}
										});
										break;
									}
								}
							}
						} else
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									// No data connection: the retry alert appears without any call
									// being made.
									OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
					}
				} catch (Exception ex) {
					// Catches failures from parsing the reply, from the unexpected-status throw
					// and from the SIM or sleep steps, and shows the generic retry alert.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				} finally {
					// Runs on every exit path, so the change button is enabled again and the wake
					// lock is released even after an exception.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wakeLock.isHeld())
						wakeLock.release();
				}
			}
		};
		thread.start();
	}

	/**
	 * SMS version of the send, with a countdown of 600 one-second ticks. After sending, this
	 * thread makes no call of its own; it only polls the static response field and shows the
	 * static smsString in the dialog. Both are public static fields that other classes can write.
	 */
	void DoSMSProcess(final String oldPass, final String newPass) {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();

		// Resets the shared status text to the default waiting message before this attempt, so an
		// earlier attempt's text is not shown.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		smsTimeOut = 600;

		Thread thread = new Thread() {
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			@Override
			public void run() {
				try {
					if (CheckSimCard()) {
						// The "06" prefix is put in front of the serialized request text.
						// getJsonStr also encrypts the inner body here, because the stored
						// platform is SMS.
						String jsonStr = "06" + getJsonStr(oldPass, newPass);
						// getJsonStr on the line above has just stored a fresh request ID in
						// myReq, so this ID belongs to the message being sent.
						SmsSender.sendTextSMS(myReq.getRequestId(), jsonStr, getApplicationContext(), ChangeConfirmPass.class);

						while (response == null && smsTimeOut >= 0 && !Inproc) {
							sleep(1000);
							if (!wakeLock.isHeld())
								wakeLock.acquire();

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (smsTimeOut > 0) {
										// Each tick also copies smsString into the dialog's
										// message, so any text placed there during the wait
										// appears within about a second.
										customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
										customWaitingDialog.getMessage().setText(smsString);
									}
								}
							});

							if (response != null) {
								Inproc = true;
								// Unlike the GPRS path, errors while handling a reply are caught
								// inside the loop and show the SMS-specific retry message.
								try {
									if (response.getStatus().equals("00")) {
										byte[] h = response.getBody();
										// On SMS the body arrives as AES-encrypted bytes; it is
										// decrypted with the key from KeyManager before being
										// parsed. A wrong or removed key ends in the catch below.
										String str = AESFunction.decrypt(h, KeyManager.getKey(getApplicationContext()).getBytes());
										ObjectMapper mapper = new ObjectMapper();
										myChangeCustomerPin = mapper.readValue(str, ChangeCustomerPin.class);

										if (myChangeCustomerPin.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													MakeDialog(getString(R.string.done), getString(R.string.confirmPassChanged), DirectionType.Redirect);
												}
											});

										else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();

													ErrorCode errCode = ErrorCode.getErrorCode(myChangeCustomerPin.getErrorCode());
													if (errCode != null)
														MakeDialog(getString(R.string.error), errCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(), DirectionType.NoChange);
													else
														MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(), DirectionType.NoChange);
												}
											});
										}
									} else if (response.getStatus().equals("03")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// On the SMS path status "03" reuses the
												// GPRS-unavailable text, but the retry it offers
												// resends by SMS.
												OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals("01")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent i = new Intent(ChangeConfirmPass.this, DownloadNewVersion.class);
												startActivity(i);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												ChangeConfirmPass.this.finish();
												ChangeConfirmPass.this.onStop();
											}
										});
									} else if (response.getStatus().equals("02")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent i = new Intent(ChangeConfirmPass.this, ChangeKey.class);
												startActivity(i);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												ChangeConfirmPass.this.finish();
												ChangeConfirmPass.this.onStop();
											}
										});
									} else if (response.getStatus().equals("05")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("07")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("08")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("11")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
											}
										});
									} else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
											}
										});
									} else
										throw new Exception("Unexpected Response !!!");
								} catch (Exception e) {
									// Any failure while handling the reply, including an unlisted
									// status, shows the SMS retry alert; Inproc is already true,
									// so the loop then ends.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
										}
									});
								}
								overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
							} else {
								// No reply and the countdown has reached zero: shows the SMS
								// timeout alert and stops waiting.
								if (smsTimeOut == 0) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
										}
									});
									break;
								}
							}
						}
						if (smsTimeOut <= -200) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS, getString(R.string.smsError));
								}
							});
						}
					}
				} catch (Exception ex) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				} finally {
					// Same cleanup as the GPRS path: frees the change button, closes the waiting
					// dialog and releases the wake lock.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wakeLock.isHeld())
						wakeLock.release();
				}
			}
		};
		thread.start();
	}

	/**
	 * Shows a one-button message dialog; dirType decides what closing it does. While a dialog is
	 * open customDialog is not null, so later calls are ignored, and the first message wins until
	 * the user closes it.
	 */
	void MakeDialog(String Title, String Msg, final DirectionType dirType) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the field after dismiss lets the next MakeDialog call build a fresh
					// dialog with its own direction.
					customDialog.dismiss();
					customDialog = null;
					// Redirect returns to the settings menu, LogOut goes to Login, SSLDirection
					// opens the system date settings, and NoChange only closes the dialog.
					if (dirType.equals(DirectionType.Redirect)) {
						Intent i = new Intent(ChangeConfirmPass.this, SettingMenuAct.class);
						startActivity(i);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

						ChangeConfirmPass.this.finish();
						ChangeConfirmPass.this.onStop();
					} else if (dirType.equals(DirectionType.LogOut)) {
						Intent i = new Intent(ChangeConfirmPass.this, Login.class);
						startActivity(i);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

						ChangeConfirmPass.this.finish();
						ChangeConfirmPass.this.onStop();
					} else if (dirType.equals(DirectionType.SSLDirection)) {
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					}
				}
			});

			customDialog.getTitle().setText(Title);
			customDialog.getMessage().setText(Msg);
			customDialog.show();
		}
	}

	/**
	 * Shows a two-button alert whose OK button is relabelled as retry and repeats the send on the
	 * given platform. Like MakeDialog, it does nothing while an alert is already open.
	 */
	void OpenAlert(final Platform type, String Title) {
		if (customAlertDialog == null) {
			// Any exception while building or showing the alert is swallowed, so the user simply
			// sees no alert.
			try {
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The retry reads the current field contents again, so edits made after
						// the failure are sent.
						TextView txtOldPass = (TextView) findViewById(R.id.txtOldPass);
						TextView newPass = (TextView) findViewById(R.id.txtNewPass);
						TextView confirmNewPass = (TextView) findViewById(R.id.txtConfirmNewPass);

						switch (type) {
							case SMS:
								// Only null text is checked before resending; the empty, match,
								// length and format checks of the change button are not run again.
								if (txtOldPass.getText() != null && newPass.getText() != null && confirmNewPass.getText() != null)
									DoSMSProcess(txtOldPass.getText().toString(), newPass.getText().toString());
								break;
							case GPRS:
								if (txtOldPass.getText() != null && newPass.getText() != null && confirmNewPass.getText() != null)
									DoGPRSProcess(txtOldPass.getText().toString(), newPass.getText().toString());
								break;
							default:
								break;
						}

						// The alert is cleared after the new send has started, so an alert raised
						// by the new attempt before this line is ignored by the null check.
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));

				customAlertDialog.getTitle().setText(Title);
				customAlertDialog.show();
			}
			catch (Exception exc)
			{
				// ignored
			}
		}
	}

	/**
	 * Builds the full request text for both platforms. It fills a ChangeCustomerPin from the
	 * logged-in customer and the two PINs, wraps it as the body of myReq and serializes the
	 * Request. As a side effect it leaves myReq holding the request ID that DoSMSProcess reads
	 * next.
	 */
	String getJsonStr(String oldPass, String newPass) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		ChangeCustomerPin myChangeCustomerPin = new ChangeCustomerPin();
		myChangeCustomerPin.setNickName(Login.getCustomer().getNickName());
		myChangeCustomerPin.setOldPin(oldPass);
		myChangeCustomerPin.setNewPin(newPass);
		myChangeCustomerPin.setSessionID(Login.getCustomer().getSessionID());
		// Only the first entry of the login's confirm-type list is sent; an empty list throws
		// IndexOutOfBoundsException, which reaches the caller's catch block.
		myChangeCustomerPin.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		myChangeCustomerPin.setType(PinType.ConfirmPin.getCode());
		ObjectMapper objectMapper = new ObjectMapper();
		String jsonStr = objectMapper.writeValueAsString(myChangeCustomerPin);

		// The platform is read again here, so the body is encrypted only when the stored platform
		// is SMS, not from the path that called this method.
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			jsonStr = AESFunction.encBase64(jsonStr, KeyManager.getKey(getApplicationContext()));

		// myReq is created in onCreate and reused, so each call overwrites the version, device ID,
		// body and request ID left by the previous one.
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonStr);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return objectMapper.writeValueAsString(myReq);
	}

	/**
	 * Goes back to the settings menu and closes this screen; the cancel button, the settings link
	 * and the back key use it.
	 */
	void returnTo() {
		Intent i = new Intent(getApplicationContext(), SettingMenuAct.class);
		startActivity(i);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

		ChangeConfirmPass.this.finish();
		ChangeConfirmPass.this.onStop();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is showing, so the user cannot leave during a
		// send.
		if (!(customWaitingDialog != null && customWaitingDialog.isShowing()))
			returnTo();
	}

	/* events */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeconfirmpass);
		// Keeps the screen on while this activity is visible, which covers the long SMS countdown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must run before any send, because getJsonStr writes into myReq without checking for
		// null.
		myReq = new Request();

		// top header
		Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
		// The top header uses the first asset font; all the other labels and buttons below use the
		// second.
		TextView txt = (TextView) findViewById(R.id.lblTopHeader);
		txt.setTextSize(25);
		txt.setTypeface(font);

		// main menu link
		font = Typeface.createFromAsset(this.getAssets(), "fonts/font2.ttf");
		txt = (TextView) findViewById(R.id.lblMainMenuHeader);
		txt.setTextSize(13);
		txt.setTypeface(font);
		SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		txt.setText(content);
		txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

				ChangeConfirmPass.this.finish();
				ChangeConfirmPass.this.onStop();
			}
		});

		// setting menu link
		txt = (TextView) findViewById(R.id.lblSettingMenuHeader);
		txt.setTextSize(13);
		txt.setTypeface(font);
		content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblSetting));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		txt.setText(content);
		txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});

		// header label
		txt = (TextView) findViewById(R.id.lblHeader);
		txt.setTextSize(13);
		txt.setTypeface(font);

		// topic
		txt = (TextView) findViewById(R.id.txtTopic);
		txt.setTextSize(15);
		txt.setTypeface(font);

		txt = (TextView) findViewById(R.id.oldPass);
		txt.setTextSize(15);
		txt.setTypeface(font);

		txt = (TextView) findViewById(R.id.newPass);
		txt.setTextSize(15);
		txt.setTypeface(font);

		txt = (TextView) findViewById(R.id.newPass2);
		txt.setTextSize(15);
		txt.setTypeface(font);

		// copy right
		txt = (TextView) findViewById(R.id.copyRightText);
		txt.setTextSize(13);
		txt.setTypeface(font);

		// The waiting dialog is built before the buttons are wired, since both send methods use it
		// straight away.
		customWaitingDialog = new CustomWaitingDialog2(ChangeConfirmPass.this);
		final Button btnConfirmPins = (Button) findViewById(R.id.btnChangePass);
		btnConfirmPins.setTextSize(15);
		btnConfirmPins.setTypeface(font);
		btnConfirmPins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order and the first failure shows its message: empty field,
				// mismatch, fewer than 8 characters, English format, then numeric. For example
				// "1234567" matching its confirmation fails at the length check.
				if (!isTouched) {
					TextView txtOldPass = (TextView) findViewById(R.id.txtOldPass);
					TextView newPass = (TextView) findViewById(R.id.txtNewPass);
					TextView confirmNewPass = (TextView) findViewById(R.id.txtConfirmNewPass);
					Platform platform;

					if (txtOldPass.getText().toString().equals("") || newPass.getText().toString().equals("") || confirmNewPass.getText().toString().equals("")) {
						MakeDialog(getString(R.string.error), getString(R.string.emptyFieldsErr), DirectionType.NoChange);
					} else {
						if (newPass.getText().toString().equals(confirmNewPass.getText().toString())) {
							if (newPass.getText().toString().length() >= 8) {
								if (ValidationManager.isValidEnglishFormat(newPass.getText().toString())) {
									if (ValidationManager.isNumeric(newPass.getText().toString())) {
										platform = CommunicationPlatform.getPlatform(getApplicationContext());
										// When no platform has been chosen yet, GPRS is stored as
										// the default and used for this send.
										if (platform.equals(Platform.NULL)) {
											CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
											platform = Platform.GPRS;
										}
										if (platform.equals(Platform.GPRS))
											DoGPRSProcess(txtOldPass.getText().toString(), newPass.getText().toString());
										else
											DoSMSProcess(txtOldPass.getText().toString(), newPass.getText().toString());
									} else
										MakeDialog(getString(R.string.error), getString(R.string.confirmValidationErr), DirectionType.NoChange);
								} else
									MakeDialog(getString(R.string.error), getString(R.string.engCharErrorPass), DirectionType.NoChange);
							} else
								MakeDialog(getString(R.string.error), getString(R.string.minPassErr), DirectionType.NoChange);
						} else
							MakeDialog(getString(R.string.error), getString(R.string.passNotEqual), DirectionType.NoChange);
					}
				}
			}
		});

		final Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(font);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
	}

	/**
	 * Only calls the superclass; the finish() and onStop() pairs used elsewhere in this class end
	 * up here.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/* globals */
	Request myReq;
	/**
	 * Static, so one reply slot is shared by every instance of this screen; the worker threads
	 * read it while other threads write it.
	 */
	public static Response response;
	/**
	 * Volatile, so the call thread's identity check sees the latest attempt that the worker thread
	 * stored.
	 */
	volatile Thread gprsCall;
	/**
	 * Reply parsed by a worker thread and read later by the UI-thread runnables it posts.
	 */
	ChangeCustomerPin myChangeCustomerPin = new ChangeCustomerPin();
	/**
	 * Seconds left on the GPRS countdown; the UI thread decrements it once per tick.
	 */
	int gprsTimeOut = 120;
	/**
	 * Seconds left on the SMS countdown, handled the same way.
	 */
	int smsTimeOut = 600;
	/**
	 * Set true once a reply has been handled or the network call has failed, to end the current
	 * polling loop early.
	 */
	boolean Inproc = false;
	CustomWaitingDialog2 customWaitingDialog;
	CustomAlertDialog customAlertDialog;
	CustomDialog customDialog;
	/**
	 * Public static status text that the SMS wait copies into the dialog's message on every tick.
	 */
	public static String smsString = "";
}
