/*
 * Lets the user enter a bill by hand or scan its barcode, then either opens the bill confirmation
 * screen directly or, for SMS confirmation, first asks the server over the data network or by SMS.
 * onCreate reads the account-or-card mode from the intent extra "x" and wires the buttons. The
 * next button hands off to ManualBill or launches the scanner, and onActivityResult splits a
 * 26-character scan into bill ID, pay ID, service code, bill type and amount. DoGPRSProcess and
 * DoSMSProcess build the request with getJsonStr, then poll the shared fields response, Inproc and
 * the timeout counters once a second on a worker thread while the UI thread counts down in a
 * waiting dialog. Replies are mapped by status string and error code to BillConfirm, another
 * screen, or a dialog whose button decides where the user goes next.
 */
package org.dalribex.Controller.Bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BaseServiceType;
import general.enums.BillType;
import general.enums.ConfirmType;
import general.enums.ErrorCode;

import java.io.IOException;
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

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Scanner.ZBarScannerActivity;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.DropDownAdapter;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;
import unnamed.EncryptedConstants;

public class BillPayType extends Activity {

	/**
	 * Holds the latest server reply, and both polling loops stop waiting once it is non-null. It
	 * is public and static, so it can be assigned from outside an instance. It is cleared to null
	 * before each wait and by the waiting dialog's button.
	 */
	public static Response response;
	/**
	 * The network thread currently in flight. Each such thread compares this field with itself
	 * before storing a reply or reporting an error, so a thread left over from an earlier attempt
	 * cannot overwrite a newer attempt's result after a retry. Volatile makes the new value
	 * visible across threads.
	 */
	volatile Thread gprsCall;
	/**
	 * traceNumber is copied from the server reply and passed on only for SMS confirmation; billID,
	 * payID and serviceCode come from the scanned barcode in onActivityResult.
	 */
	String traceNumber, billID, payID, serviceCode;
	BillType billType;
	/**
	 * Result code read from the reply entity; compared with ErrorCode.SUCCESSFUL to choose between
	 * BillConfirm and an error dialog.
	 */
	Integer errorCode;
	/**
	 * ac keeps the mode string from the "x" extra: "account" selects the account branch
	 * everywhere, and any other value selects the card branch. accCard first receives that same
	 * string and is then overwritten in onCreate with the account or card number. smsString is
	 * copied into the waiting dialog's message on every tick of the SMS loop, so a new value
	 * appears within a second.
	 */
	public static String ac, accCard = "", smsString = "";
	/**
	 * Set true once a reply has been handled or an error reported; the polling loops test it and
	 * stop at their next check.
	 */
	boolean Inproc = false;
	/**
	 * Built by getJsonStr; DoSMSProcess reads its request ID right afterwards, so getJsonStr must
	 * run first.
	 */
	Request myReq;
	OtherAccount otherAccount = new OtherAccount();
	Card card = new Card();
	/**
	 * Countdown counters in seconds for the two transports, reset at the start of each attempt.
	 * selectedConfirmType starts at the static PIN code and is replaced by the spinner choice when
	 * the next button is pressed.
	 */
	int smsTimeOut = 600, gprsTimeOut = 120, selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
	/**
	 * Bill amount derived from the scanned pay ID; sent in the request and formatted for
	 * BillConfirm.
	 */
	long amount = 0;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * True while a transport attempt's worker thread runs; each worker's finally block resets it.
	 */
	boolean isTouched = false;

	/**
	 * Returns false when no SIM is present, after opening CommonError with the SIM error text and
	 * finishing this activity. The transport workers call it first on their own thread and return
	 * at once on false.
	 */
	final boolean CheckSimCard() {
		boolean cardState = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			cardState = false;
			Intent simErrorIntent = new Intent(this, CommonError.class);
			simErrorIntent.putExtra("topicText", getString(R.string.simError));
			simErrorIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(simErrorIntent);
			finish();
			onStop();
		}
		return cardState;
	}

	final void DoGPRSProcess() {
		isTouched = true;
		// The worker resets the counter to 120 again before polling, so the ticks count down from
		// about 120 to 1 and the timeout branch fires once it reaches 0.
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();
		// Outer worker: holds a partial wake lock, starts the network thread and polls for its
		// result. Every view change is posted through runOnUiThread rather than made on this
		// thread.
		new Thread() {
			// The wake lock is created along with the thread object and acquired after the first
			// one-second sleep. It is released in finally or by the network thread's error
			// handlers, whichever runs first, and each release is guarded by isHeld.
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleAppAwake");

			public void run() {
				try {
					if (!CheckSimCard())
						return;
					if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
						// Clearing the shared reply and stop flag before the network thread starts
						// keeps a stale reply from an earlier attempt from ending this wait at
						// once.
						response = null;
						Inproc = false;
						gprsTimeOut = 120;
						(gprsCall = new Thread() {
							public void run() {
								try {
									// Network thread: sends the request JSON to the web service
									// and deserializes the reply into a Response. The service
									// constant is chosen by the account-or-card mode.
									ObjectMapper mapper = new ObjectMapper();
									String tmpMsg = getJsonStr();
									Response reply;
									if (ac.equals("account"))
										reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code68, tmpMsg), Response.class);
									else
										reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code69, tmpMsg), Response.class);
									// Only the newest call publishes its reply; the polling loop
									// picks it up within a second.
									if (gprsCall == this)
										response = reply;
								} catch (Exception e) {
									// Errors from a superseded call are dropped for the same
									// reason.
									if (gprsCall != this)
										return;
									// A TLS handshake failure shows a dialog that leaves the user
									// on this screen; setting Inproc stops the polling loop.
									if (e instanceof SSLHandshakeException) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												Inproc = true;
												MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
											}
										});
									} else if (e instanceof IOException)
										runOnUiThread(new Runnable() {
											// An I/O failure is reported as a transaction timeout,
											// and its dialog sends the user back to the account or
											// card screen. Any other exception offers a retry over
											// the data network instead.
											public void run() {
												response = null;
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												Inproc = true;
												if (wakeLock.isHeld())
													wakeLock.release();
												MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
											}
										});
									else
										runOnUiThread(new Runnable() {
											public void run() {
												response = null;
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												Inproc = true;
												if (wakeLock.isHeld())
													wakeLock.release();
												OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
											}
										});
								}
							}
						}).start();
						// Poll once a second until the response arrives, the time runs out or the process is stopped
						while (response == null && gprsTimeOut >= 0 && !Inproc) {
							// Because the sleep comes first, the reply is first checked one second
							// after the call starts.
							sleep(1000);
							if (!wakeLock.isHeld())
								wakeLock.acquire();
							// The counter is decremented on the UI thread, not here, so this
							// thread sees the new value only on a later pass.
							runOnUiThread(new Runnable() {
								public void run() {
									if (gprsTimeOut > 0)
										customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
								}
							});
							if (response != null) {
								Inproc = true;
								try {
									// Status "00" carries an entity in the body. Each other
									// recognised status leads to a dialog or another screen. An
									// unrecognised status is thrown so the catch below reports an
									// unknown error and redirects.
									if (response.getStatus().equals("00")) {
										// On the data network path the body is plain JSON bytes
										// and is deserialized directly; the SMS path decrypts it
										// first.
										byte[] tmpMsg = response.getBody();
										ObjectMapper mapper = new ObjectMapper();
										if (ac.equals("account")) {
											otherAccount = mapper.readValue(tmpMsg, OtherAccount.class);
											// The trace number is kept as a string so it can be
											// checked against "0" and "" when SMS confirmation
											// needs it.
											traceNumber = otherAccount.getTraceNumber().toString();
											errorCode = otherAccount.getErrorCode();
										} else {
											card = mapper.readValue(tmpMsg, Card.class);
											traceNumber = card.getTraceNumber().toString();
											errorCode = card.getErrorCode();
										}
										if (errorCode.equals(ErrorCode.SUCCESSFUL.getCode())) {
											runOnUiThread(new Runnable() {
												public void run() {
													// On success BillConfirm receives the bill and pay
													// IDs, the mode and the account or card number, the
													// formatted amount, the bill type title and code,
													// the service code and the confirm type.
													Intent billConf = new Intent(BillPayType.this, BillConfirm.class);
													billConf.putExtra("billID", billID);
													billConf.putExtra("payID", payID);
													if (ac.equals("account")) {
														billConf.putExtra("x", ac);
														billConf.putExtra("account", accCard);
													} else {
														billConf.putExtra("x", ac);
														billConf.putExtra("card", accCard);
													}
													// Groups the amount by thousands: 123000 is passed
													// as "123,000" where the locale's grouping separator
													// is a comma.
													java.text.DecimalFormat df = new java.text.DecimalFormat("###,###");
													billConf.putExtra("amount", df.format(amount));
													billConf.putExtra("billTypeDesc", billType.getTitle());
													billConf.putExtra("billTypeCode", billType.getCode());
													billConf.putExtra("serviceCode", serviceCode);
													billConf.putExtra("confirmType", selectedConfirmType);
													// SMS confirmation needs a usable trace number. When
													// it is null, "0" or empty, a retry alert is shown,
													// and this screen stays open without opening
													// BillConfirm.
													if (selectedConfirmType == ConfirmType.SMS.getCode()) {
														if (traceNumber != null && !traceNumber.equals("0")
																&& !traceNumber.equals(""))
															billConf.putExtra("traceNumber", traceNumber);
														else {
															OpenAlert(Platform.GPRS, getString(R.string.smsPassError));
															return;
														}
													}
													startActivity(billConf);
													overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
													finish();
													onStop();
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													// Known codes show their description and unknown
													// ones a generic text; both append the numeric code.
													ErrorCode error = ErrorCode.getErrorCode(errorCode);
													if (error != null)
														MakeDialog(getString(R.string.error),
																error.getDesc() + getString(R.string.ErrorCode) + String.valueOf(errorCode),
																DirectionType.NoChange);
													else
														MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + String.valueOf(errorCode),
																DirectionType.NoChange);
												}
											});
										}
									} else if (response.getStatus().equals("03")) {
										// Status "03" offers a retry over the data network.
										runOnUiThread(new Runnable() {
											public void run() {
												OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals("01")) {
										runOnUiThread(new Runnable() {
											public void run() {
												// Status "01" opens DownloadNewVersion and closes
												// this screen.
												Intent downloadNewVersion = new Intent(BillPayType.this, DownloadNewVersion.class);
												startActivity(downloadNewVersion);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("02")) {
										runOnUiThread(new Runnable() {
											public void run() {
												// Status "02" removes all keys through KeyManager
												// before opening ChangeKey and closing this screen.
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent changekeyIntent = new Intent(BillPayType.this, ChangeKey.class);
												startActivity(changekeyIntent);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("05")) {
										// Statuses "05", "06" or "04", "07", "08" and "09" each
										// show their own message and leave the user on this
										// screen.
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("07")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("08")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("11")) {
										// Status "11" is the only one whose dialog logs the user
										// out and sends them to Login when pressed.
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
											}
										});
									} else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
											}
										});
									} else
										throw new Exception("Unexpected Response !!!");
								} catch (Exception e) {
									// Any failure while reading the reply shows an unknown-error
									// dialog that redirects back to the account or card screen.
									// This includes a null trace number or error code and an
									// unrecognised status.
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.Redirect);
										}
									});
								}
								// The loop is left after one reply so it is handled only once;
								// finally then dismisses the waiting dialog and releases the wake
								// lock.
								break;
							} else if (gprsTimeOut == 0) {
								// The counter reached 0 with no reply, so the waiting dialog
								// closes and a retry over the data network is offered.
								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
									}
								});
								break;
							}
						}
					} else
						runOnUiThread(new Runnable() {
							// Without an available network no call is started and a retry is
							// offered.
							public void run() {
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
							}
						});
				} catch (Exception e) {
					// Any exception escaping the steps above, such as from the SIM or network
					// checks, shows an unknown-error dialog that redirects back.
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.Redirect);
						}
					});
				} finally {
					// Runs on every exit, including the early return after a missing SIM.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wakeLock.isHeld())
						wakeLock.release();
				}
			}
		}.start();
	}

	/**
	 * Same wait-and-poll pattern as DoGPRSProcess, but over SMS with a 600-second limit. The
	 * request is sent as a text message, and this worker then waits for response to become
	 * non-null. The reply body is AES-decrypted with the stored key before parsing. Statuses are
	 * mapped as on the data path, with retry alerts targeting SMS.
	 */
	final void DoSMSProcess() {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		// The message line starts with the waiting text; the ticker copies smsString into it each
		// second.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		smsTimeOut = 600;
		new Thread() {
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleAppAwake");

			public void run() {
				try {
					if (!CheckSimCard())
						return;
					String jsonRequest = getJsonStr();
					// Set before sending, so the receiver's static type is already in place when
					// any reply arrives.
					BinarySmsReceiver.smsType = ActionType.BillPayType;
					String smsText = "";
					// The text is the prefix "68" in account mode or "69" in card mode, followed
					// by the request JSON. getJsonStr has already encrypted that JSON's body when
					// the stored platform is SMS.
					if (ac.equals("account"))
						smsText = "68" + jsonRequest;
					else
						smsText = "69" + jsonRequest;
					// Uses the request ID just set on myReq by getJsonStr, so the call order above
					// matters.
					SmsSender.sendTextSMS(myReq.getRequestId(), smsText, getApplicationContext(), BillPayType.class);
					// Poll once a second until the SMS response arrives, the time runs out or the process is stopped
					while (response == null && smsTimeOut >= 0 && !Inproc) {
						sleep(1000);
						if (!wakeLock.isHeld())
							wakeLock.acquire();
						// Besides the countdown, the message line is refreshed from smsString
						// every second.
						runOnUiThread(new Runnable() {
							public void run() {
								if (smsTimeOut > 0) {
									customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
									customWaitingDialog.getMessage().setText(smsString);
								}
							}
						});
						if (response != null) {
							Inproc = true;
							try {
								if (response.getStatus().equals("00")) {
									// The body is decrypted with the key from KeyManager, using
									// that string's bytes as the AES key, to give the JSON text.
									String decryptedKey = KeyManager.getKey(getApplicationContext());
									String tmpMsg = AESFunction.decrypt(response.getBody(), decryptedKey.getBytes());
									ObjectMapper mapper = new ObjectMapper();
									if (ac.equals("account")) {
										otherAccount = mapper.readValue(tmpMsg, OtherAccount.class);
										traceNumber = otherAccount.getTraceNumber().toString();
										errorCode = otherAccount.getErrorCode();
									} else {
										Log.i("response", response.getBody().toString());
										card = mapper.readValue(tmpMsg, Card.class);
										traceNumber = card.getTraceNumber().toString();
										errorCode = card.getErrorCode();
									}
									if (errorCode.equals(ErrorCode.SUCCESSFUL.getCode())) {
										runOnUiThread(new Runnable() {
											public void run() {
												Intent billConf = new Intent(BillPayType.this, BillConfirm.class);
												billConf.putExtra("billID", billID);
												billConf.putExtra("payID", payID);
												if (ac.equals("account")) {
													billConf.putExtra("x", ac);
													billConf.putExtra("account", accCard);
												} else {
													billConf.putExtra("x", ac);
													billConf.putExtra("card", accCard);
												}
												java.text.DecimalFormat df = new java.text.DecimalFormat("###,###");
												billConf.putExtra("amount", df.format(amount));
												billConf.putExtra("billTypeDesc", billType.getTitle());
												billConf.putExtra("billTypeCode", billType.getCode());
												billConf.putExtra("serviceCode", serviceCode);
												billConf.putExtra("confirmType", selectedConfirmType);
												// As on the data path, a usable trace number is
												// required, but the retry alert here targets SMS.
												if (selectedConfirmType == ConfirmType.SMS.getCode()) {
													if (traceNumber != null && !traceNumber.equals("0")
															&& !traceNumber.equals(""))
														billConf.putExtra("traceNumber", traceNumber);
													else {
														OpenAlert(Platform.SMS, getString(R.string.smsPassError));
														return;
													}
												}
												startActivity(billConf);
												overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
												finish();
												onStop();
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												ErrorCode error = ErrorCode.getErrorCode(errorCode);
												if (error != null)
													MakeDialog(getString(R.string.error), error.getDesc() + getString(R.string.ErrorCode) + String.valueOf(errorCode),
															DirectionType.NoChange);
												else
													MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + String.valueOf(errorCode),
															DirectionType.NoChange);
											}
										});
									}
								} else if (response.getStatus().equals("03")) {
									// Status "03" offers an SMS retry, using the same
									// service-unavailable text as the data path.
									runOnUiThread(new Runnable() {
										public void run() {
											OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
										}
									});
								} else if (response.getStatus().equals("01")) {
									runOnUiThread(new Runnable() {
										public void run() {
											Intent downloadNewVersion = new Intent(BillPayType.this, DownloadNewVersion.class);
											startActivity(downloadNewVersion);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											onStop();
										}
									});
								} else if (response.getStatus().equals("02")) {
									runOnUiThread(new Runnable() {
										public void run() {
											KeyManager.RemoveAllKeys(getApplicationContext());
											Intent changekeyIntent = new Intent(BillPayType.this, ChangeKey.class);
											startActivity(changekeyIntent);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											onStop();
										}
									});
								} else if (response.getStatus().equals("05")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("07")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("08")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("11")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
										}
									});
								} else if (response.getStatus().equals("09")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
										}
									});
								} else
									throw new Exception("Unexpected Response !!!");
							} catch (Exception e) {
								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.Redirect);
									}
								});
							}
							break;
						} else if (smsTimeOut == 0) {
							// When the SMS counter reaches 0 the dialog reports a transaction
							// timeout and redirects back, whereas the data path offers a retry.
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
								}
							});
							break;
						}
					}
					if (smsTimeOut <= -200) {
						runOnUiThread(new Runnable() {
							public void run() {
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS, getString(R.string.smsError));
							}
						});
					}
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.Redirect);
						}
					});
				} finally {
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wakeLock.isHeld())
						wakeLock.release();
				}
			}
		}.start();
	}
	
	/**
	 * Plain message dialog with no navigation. It always creates a new dialog and stores it in
	 * customDialog, so the three-argument MakeDialog drops its calls while this one is open.
	 * Pressing its button clears the field.
	 */
	private void MakeDialog(String header, String message) {
		customDialog = new CustomDialog(BillPayType.this);
		customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
				customDialog = null;
			}
		});
		customDialog.getTitle().setText(header);
		customDialog.getMessage().setText(message);
		customDialog.show();
	}

	/**
	 * Shown only while customDialog is null, so a second call made while one is open is dropped.
	 * The field is cleared only when a dialog's button is pressed.
	 */
	final void MakeDialog(String header, String message, final DirectionType direction) {
		if (customDialog == null) {
			customDialog = new CustomDialog(BillPayType.this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
					// The direction given when the dialog was built decides what the button does
					// after dismissing. LogOut goes to Login, Redirect goes back to AccAct or
					// CardAct with the number and mode, and SSLDirection opens the system date
					// settings. Any other direction, such as NoChange, only closes the dialog.
					if (direction.equals(DirectionType.LogOut)) {
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					} else if (direction.equals(DirectionType.Redirect)) {
						if (ac.equals("account")) {
							Intent intent = new Intent(getApplicationContext(), AccAct.class);
							intent.putExtra("account", accCard);
							intent.putExtra("x", ac);
							startActivity(intent);
						} else {
							Intent intent = new Intent(getApplicationContext(), CardAct.class);
							intent.putExtra("card", accCard);
							intent.putExtra("x", ac);
							startActivity(intent);
						}
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					} else if (direction.equals(DirectionType.SSLDirection)) {
						Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					}
				}
			});
			customDialog.getTitle().setText(header);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}

	/**
	 * Retry-or-cancel dialog, shown only while customAlertDialog is null, so a second alert raised
	 * while one is open is dropped. The message goes into the title view.
	 */
	final void OpenAlert(final Platform platform, String message) {
		if (customAlertDialog == null) {
			customAlertDialog = new CustomAlertDialog(BillPayType.this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Retry restarts the chosen transport before this dialog is dismissed; the new
					// attempt resets its own counters and flags.
					switch (platform) {
					case GPRS:
						DoGPRSProcess();
						break;
					case SMS:
						DoSMSProcess();
						break;
					}
					customAlertDialog.dismiss();
					customAlertDialog = null;
				}
			});
			customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					customAlertDialog.dismiss();
					customAlertDialog = null;
				}
			});
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(message);
			customAlertDialog.show();
		}
	}

	/**
	 * Builds the two-layer request JSON. An OtherAccount in account mode, or a Card otherwise, is
	 * filled with a one-element confirm-type list, the customer's nickname and session ID from
	 * Login, the amount and BaseServiceType.PARDAKHT_GHABZ, then serialized. When the stored
	 * platform is SMS, that string is encrypted and base64-encoded with the stored key. It then
	 * becomes the body of a Request with version 6, the IMSI as device ID and a request ID from
	 * the server calendar's Persian time, and that Request is serialized and returned.
	 */
	final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		ObjectMapper mapper;
		String temp;
		if (ac.equals("account")) {
			// This local shadows the field of the same name, so building a request leaves the
			// reply stored in the field untouched.
			OtherAccount otherAccount = new OtherAccount();
			otherAccount.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(selectedConfirmType));
			otherAccount.setNickName(Login.getCustomer().getNickName());
			otherAccount.setAmount(amount);
			otherAccount.setBaseServiceType(BaseServiceType.PARDAKHT_GHABZ);
			otherAccount.setSessionID(Login.getCustomer().getSessionID());
			mapper = new ObjectMapper();
			temp = mapper.writeValueAsString(otherAccount);
			// Whether to encrypt follows the stored platform, not which process called this
			// method.
			if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
				temp = AESFunction.encBase64(temp, KeyManager.getKey(getApplicationContext()));
			}
		} else {
			Card card = new Card();
			card.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(selectedConfirmType));
			card.setNickName(Login.getCustomer().getNickName());
			card.setAmount(amount);
			card.setBaseServiceType(BaseServiceType.PARDAKHT_GHABZ);
			card.setSessionID(Login.getCustomer().getSessionID());
			mapper = new ObjectMapper();
			temp = mapper.writeValueAsString(card);
			if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
				temp = AESFunction.encBase64(temp, KeyManager.getKey(getApplicationContext()));
			}
		}
		// myReq is replaced on every call; DoSMSProcess relies on it holding this request's ID.
		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(temp);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}

	/**
	 * Returns to AccAct or CardAct with the account or card number and finishes this activity;
	 * used by both the back key and the cancel button. Unlike the Redirect dialog, it passes no
	 * "x" extra.
	 */
	final void returnTo() {
		if (ac.equals("account")) {
			Intent accAct = new Intent(getApplicationContext(), AccAct.class);
			accAct.putExtra("account", accCard);
			startActivity(accAct);
		} else {
			Intent cardAct = new Intent(getApplicationContext(), CardAct.class);
			cardAct.putExtra("card", accCard);
			startActivity(cardAct);
		}
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	/**
	 * Plays the error sound from assets once, blocking the calling thread in 50 ms sleeps until
	 * playback ends, then releases the player. Any failure is printed and ignored. It is called on
	 * the UI thread from onActivityResult, so the error dialog appears only after the sound
	 * finishes.
	 */
	public void Alarm() {
		MediaPlayer mp = new MediaPlayer();
		try {
			if (mp.isPlaying()) {
				mp.stop();
				mp.release();
				mp = new MediaPlayer();
			}
			AssetFileDescriptor descriptor = getAssets().openFd("sound/error.mp3");
			mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp.prepare();
			mp.setVolume(1f, 1f);
			mp.setLooping(false);
			mp.start();
			while (mp.isPlaying()) {
				Thread.sleep(50);
			}
			mp.stop();
			mp.release();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Same as Alarm but with the beep sound. It plays before a valid scan is processed, so
	 * processing starts only after the sound ends.
	 */
	public void Beep() {
		MediaPlayer mp = new MediaPlayer();
		try {
			if (mp.isPlaying()) {
				mp.stop();
				mp.release();
				mp = new MediaPlayer();
			}
			AssetFileDescriptor descriptor = getAssets().openFd("sound/beep.mp3");
			mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp.prepare();
			mp.setVolume(1f, 1f);
			mp.setLooping(false);
			mp.start();
			while (mp.isPlaying()) {
				Thread.sleep(50);
			}
			mp.stop();
			mp.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isCameraAvailable() {
		PackageManager pm = getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * Starts the scanner for a result with request code ZBAR_SCANNER_REQUEST, and the result
	 * arrives in onActivityResult. Without a camera feature only a short toast is shown.
	 */
	public void launchScanner(View v) {
		if (isCameraAvailable()) {
			Intent intent = new Intent(this, ZBarScannerActivity.class);
			startActivityForResult(intent, ZBAR_SCANNER_REQUEST);
		} else {
			Toast.makeText(this, getString(R.string.cameraUnavailable), Toast.LENGTH_SHORT).show();
		}
	}

	private static final int ZBAR_SCANNER_REQUEST = 0;

	/**
	 * Handles the scanner result. A 26-character text is split into bill fields and checked with
	 * Utils.isValidBillId and the bill-type digit. With SMS confirmation it then goes to the
	 * server first; otherwise it goes straight to BillConfirm. Each rejection plays the error
	 * sound and shows a plain dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ZBAR_SCANNER_REQUEST:
			if (resultCode == RESULT_OK) {
				try {
					String scanText = data.getStringExtra("SCAN_RESULT");
					// 26 digits: bill ID in the first 13, pay ID from index 14 on, whose first seven digits give the amount in thousands
					if (scanText.length() == 26) {
						billID = scanText.substring(0, 13);
						// Parsing as a long drops leading zeros, so "000012300456" becomes payID
						// "12300456". A non-digit character throws and lands in the scan-error
						// catch.
						payID = Long.valueOf(scanText.substring(14, 26)).toString();
						// For a 13-character bill ID this is substring(8, 11): the three digits
						// before the last two.
						serviceCode = billID.substring(billID.length() - 5, billID.length() - 2);
						if (Utils.isValidBillId(billID, payID)) {
							// The bill type comes from the single digit at index 11, the twelfth
							// character of the bill ID.
							billType = BillType.getBillType(Integer.valueOf(scanText.substring(11, 12)));
							if (billType != null) {
								Beep();
								// Seven digits at indexes 14 to 20, times 1000. With the pay part
								// above, "0000123" gives 123 and an amount of 123000.
								amount = Long.valueOf(scanText.substring(14, 21)) * 1000;
								Platform activePlatform = CommunicationPlatform.getPlatform(getApplicationContext());
								// A platform that was never set defaults to the data network and
								// is saved, so later lookups return GPRS.
								if (activePlatform.equals(Platform.NULL)) {
									CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
									activePlatform = Platform.GPRS;
								}
								// Only SMS confirmation needs the server round trip, which
								// supplies the trace number. Other confirm types open BillConfirm
								// directly without one.
								if (selectedConfirmType == ConfirmType.SMS.getCode()) {
									if (activePlatform.equals(Platform.GPRS))
										DoGPRSProcess();
									else
										DoSMSProcess();
								} else {
									Intent intent = new Intent(this, BillConfirm.class);
									intent.putExtra("billID", billID);
									intent.putExtra("payID", payID);
									if (ac.equals("account")) {
										intent.putExtra("x", ac);
										intent.putExtra("account", accCard);
									} else {
										intent.putExtra("x", ac);
										intent.putExtra("card", accCard);
									}
									java.text.DecimalFormat df = new java.text.DecimalFormat("###,###");
									intent.putExtra("amount", df.format(amount));
									intent.putExtra("billTypeDesc", billType.getTitle());
									intent.putExtra("billTypeCode", billType.getCode());
									intent.putExtra("serviceCode", serviceCode);
									intent.putExtra("confirmType", selectedConfirmType);
									startActivity(intent);
									overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
									finish();
									onStop();
								}
							} else {
								Alarm();
								MakeDialog(getString(R.string.error), getString(R.string.BillTypeErr));
							}
						} else {
							Alarm();
							MakeDialog(getString(R.string.error), getString(R.string.NotBill));
						}
					} else {
						Alarm();
						MakeDialog(getString(R.string.error), getString(R.string.NotBill));
					}
				} catch (Exception ex) {
					Alarm();
					MakeDialog(getString(R.string.error), getString(R.string.ScanErr));
				}
			} else if (resultCode == RESULT_CANCELED && data != null) {
				// A cancelled scan counts as an error only when the scanner returned an Intent; a
				// cancel with no data closes silently.
				Alarm();
				MakeDialog(getString(R.string.error), getString(R.string.ghabzError));
			}
			break;
		}
	}

	/**
	 * Back behaves like the cancel button.
	 */
	@Override
	public void onBackPressed() {
		returnTo();
	}

	/**
	 * Sets up the screen: fonts and sizes, underlined header labels that act as links, the
	 * entry-mode radio buttons, the confirm-type spinner and the next and cancel buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billpaytype);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Created once here and reused by both transports.
		customWaitingDialog = new CustomWaitingDialog(BillPayType.this);
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				response = null;
				// Setting both counters below zero makes the ">= 0" loop conditions fail on the
				// next tick. The "== 0" timeout branches then never fire, so cancelling shows no
				// timeout message.
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});
		android.content.Intent intent = getIntent();
		Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView txtNameHeader = (TextView) findViewById(R.id.lblTopHeader);
		txtNameHeader.setTextSize(25f);
		txtNameHeader.setTypeface(titleFont);
		Typeface textFont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(11f);
		lblMainMenuHeader.setTypeface(textFont);
		// Underlined header labels act as links; this one opens MainMenuAct and closes this
		// screen.
		SpannableString cont = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		cont.setSpan(new UnderlineSpan(), 0, cont.length(), 0);
		lblMainMenuHeader.setText(cont);
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mainMenuAct = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(mainMenuAct);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		// The "x" extra must be present. Its value decides whether the number is read from the
		// "account" or the "card" extra.
		accCard = intent.getStringExtra("x");
		ac = accCard;
		// In account mode the headers link to AccMenuAct and to AccAct with the number. The card
		// branch below does the same with CardMenuAct and CardAct, using a smaller text size for
		// the number.
		if (accCard.equals("account")) {
			accCard = intent.getStringExtra("account");
			TextView lblAccCardHeader = (TextView) findViewById(R.id.lblMyAccCard);
			lblAccCardHeader.setTextSize(11f);
			lblAccCardHeader.setTypeface(textFont);
			SpannableString lblAccCardHeaderMessage = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
			lblAccCardHeaderMessage.setSpan(new UnderlineSpan(), 0, lblAccCardHeaderMessage.length(), 0);
			lblAccCardHeader.setText(lblAccCardHeaderMessage);
			lblAccCardHeader.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent accMenuAct = new Intent(getApplicationContext(), AccMenuAct.class);
					startActivity(accMenuAct);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
				}
			});
			TextView lblAccCard = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCard.setText(accCard);
			lblAccCard.setTextSize(11f);
			lblAccCard.setTypeface(textFont);
			SpannableString accCardNum = new SpannableString(accCard);
			accCardNum.setSpan(new UnderlineSpan(), 0, accCardNum.length(), 0);
			lblAccCard.setText(accCardNum);
			lblAccCard.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent accAct = new Intent(getApplicationContext(), AccAct.class);
					accAct.putExtra("account", accCard);
					startActivity(accAct);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
				}
			});
		} else {
			accCard = intent.getStringExtra("card");
			TextView lblCardHeader = (TextView) findViewById(R.id.lblMyAccCard);
			lblCardHeader.setTextSize(11f);
			lblCardHeader.setTypeface(textFont);
			SpannableString lblCardHeaderMessage = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
			lblCardHeaderMessage.setSpan(new UnderlineSpan(), 0, lblCardHeaderMessage.length(), 0);
			lblCardHeader.setText(lblCardHeaderMessage);
			lblCardHeader.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent cardMenuAct = new Intent(getApplicationContext(), CardMenuAct.class);
					startActivity(cardMenuAct);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
				}
			});
			TextView lblAccCard = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCard.setText(accCard);
			lblAccCard.setTextSize(10f);
			lblAccCard.setTypeface(textFont);
			SpannableString accCardNum = new SpannableString(accCard);
			accCardNum.setSpan(new UnderlineSpan(), 0, accCardNum.length(), 0);
			lblAccCard.setText(accCardNum);
			lblAccCard.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent cardAct = new Intent(getApplicationContext(), CardAct.class);
					cardAct.putExtra("card", accCard);
					startActivity(cardAct);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
				}
			});
		}
		TextView lblAccCardBill = (TextView) findViewById(R.id.lblAccCardBill);
		lblAccCardBill.setTextSize(11f);
		lblAccCardBill.setTypeface(textFont);
		TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15f);
		txtTopic.setTypeface(textFont);
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13f);
		copyRightText.setTypeface(textFont);
		final RadioButton radioManual = (RadioButton) findViewById(R.id.radioManual);
		radioManual.setTextSize(15f);
		radioManual.setTypeface(textFont);
		radioManual.setChecked(true);
		final RadioButton radioScan = (RadioButton) findViewById(R.id.radioScan);
		radioScan.setTextSize(15f);
		radioScan.setTypeface(textFont);
		// These listeners keep the two radio buttons mutually exclusive; manual entry is checked
		// by default.
		radioManual.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				radioManual.setChecked(true);
				radioScan.setChecked(false);
			}
		});
		radioScan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				radioManual.setChecked(false);
				radioScan.setChecked(true);
			}
		});
		TextView conformTypeLbl = (TextView) findViewById(R.id.lblConfirmType);
		conformTypeLbl.setTextSize(15f);
		conformTypeLbl.setTypeface(textFont);
		final Spinner confirmTypeSpinner = (Spinner) findViewById(R.id.confirmTypeSpinner);
		List<String> confirmTypeArray =  new ArrayList<String>();  
		// The spinner lists the descriptions of Login's confirm types when Login reports a confirm
		// type; otherwise it lists only the static PIN.
		if (Login.getConfirmType() != null) {
			for (Integer confirmTypeCode : Login.getConfirmTypeList()) {
				confirmTypeArray.add(ConfirmType.getConfirmType(confirmTypeCode).getDesc());
			}
		} else {
			confirmTypeArray.add(ConfirmType.STATIC_PIN.getDesc());
		}
		DropDownAdapter confirmTypeAdapter = new DropDownAdapter(getApplicationContext(), R.layout.spinnerlayout, confirmTypeArray, 15);
		confirmTypeAdapter.setDropDownViewResource(R.layout.spinnerlayout);
		confirmTypeSpinner.setAdapter(confirmTypeAdapter);
		Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setTextSize(15f);
		btnNext.setTypeface(textFont);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The chosen description is mapped back to its code by matching ConfirmType
				// descriptions. With no match, the previous value stays, which is the static PIN
				// by default.
				String confirmTypeText = confirmTypeSpinner.getSelectedItem().toString();
				for (ConfirmType confirmType : ConfirmType.values()) {
					if (confirmTypeText.equals(confirmType.getDesc())) {
						selectedConfirmType = confirmType.getCode();
						break;
					}
				}
				// Manual entry hands the mode, confirm type and number to ManualBill and closes
				// this screen; otherwise the scanner is launched and this screen waits for its
				// result.
				if (radioManual.isChecked()) {
					Intent manualBill = new Intent(getApplicationContext(), ManualBill.class);
					manualBill.putExtra("x", ac);
					manualBill.putExtra("confirmType", selectedConfirmType);
					if (ac.equals("account"))
						manualBill.putExtra("account", accCard);
					else
						manualBill.putExtra("card", accCard);
					startActivity(manualBill);
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();
				} else {
					try {
						launchScanner(v);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15f);
		btnCancel.setTypeface(textFont);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
		});
		// The "CameraError" extra shows the no-camera message on arrival.
		if (intent.getBooleanExtra("CameraError", false)) {
			MakeDialog(getString(R.string.error), getString(R.string.NoCameraError));
		}
	}

	/**
	 * Adds nothing to the superclass's onStop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
