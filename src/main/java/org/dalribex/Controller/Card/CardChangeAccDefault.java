/*
 * Lets the user pick a new default account for a card and sends that change to the server.
 * onCreate reads the card number and Card from the intent, shows the card's first account as the
 * current default and lists the others in a spinner. The confirm button goes through ChangeAlert,
 * which starts DoGPRSProcess or DoSMSProcess depending on the stored communication platform. Both
 * build the request with getJsonStr; a worker thread then waits for the static response field,
 * ticking a countdown in the waiting dialog once a second under a partial wake lock, and turns the
 * response status into a result dialog, a screen change or a retry alert from OpenAlert. The
 * fields response, Inproc, isTouched and the two timeout counters are shared between the UI thread
 * and these workers, and the waiting dialog's button ends a wait by pushing the counters below
 * zero.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import java.util.List;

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
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.DropDownAdapter;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.EncryptedConstants;

public class CardChangeAccDefault extends Activity {
	/**
	 * Card passed in through the "myCard" extra. Index 0 of its account list is treated as the
	 * current default: onCreate shows it and leaves it out of the spinner, and getJsonStr searches
	 * the list for the chosen account.
	 */
	private Card myCard;
	/**
	 * Set by getJsonStr to the outgoing card, then overwritten on the worker thread by the card
	 * parsed from a status "00" reply. The UI-thread error dialogs read its error code from there.
	 */
	Card sendCard;
	/**
	 * Envelope built by the latest getJsonStr call. DoSMSProcess reads its request id right after
	 * calling getJsonStr, so that call must come first.
	 */
	Request myReq;
	CustomDialog customDialog;
	CustomWaitingDialog customWaitingDialog;
	CustomAlertDialog customAlertDialog;
	/**
	 * Both polling loops stop as soon as this is non-null. It is cleared before each attempt and
	 * by the waiting dialog's button, so a reply from an earlier attempt does not end a new wait.
	 */
	public static Response response;
	/**
	 * Message shown in the waiting dialog on every SMS tick. It is reset to the loading text at
	 * the start of each SMS attempt, and because it is public static, a new value written from
	 * outside appears on the next tick.
	 */
	public static String smsString = "";
	/**
	 * Card number from the "card" extra. It is sent as the request's card number and handed back
	 * to CardAct whenever this screen returns there.
	 */
	public static String card = "";
	/**
	 * Counted down once per one-second polling tick, so 120 means about two minutes of waiting.
	 * Values below zero end the loop; zero ends it after the timeout alert.
	 */
	int gprsTimeOut = 120;
	/**
	 * Countdown for the SMS wait, handled like gprsTimeOut: 600 one-second ticks is about ten
	 * minutes. The waiting dialog's button sets it to -100, which ends the loop.
	 */
	int smsTimeOut = 600;
	/**
	 * Becomes true once a reply, failure or timeout has been handled, which ends the polling loop
	 * at its next check. It is reset to false at the start of each attempt.
	 */
	boolean Inproc = false;
	/** Sender thread of the GPRS request being waited for, or null when none is. */
	volatile Thread gprsCall;
	/**
	 * Entries have the form "accountNumber - description". getJsonStr relies on that format to
	 * recover the account number.
	 */
	private Spinner mySpinner;
	/**
	 * True from the start of either process until its worker thread's finally block. While it is
	 * set, the confirm button ignores taps, so two waits cannot overlap.
	 */
	boolean isTouched = false;

	/**
	 * Asks the user to confirm, naming the selected spinner entry. Both buttons dismiss the alert
	 * and null the field, so that a later OpenAlert can create its own alert.
	 */
	final void ChangeAlert() {
		customAlertDialog = new CustomAlertDialog(CardChangeAccDefault.this);
		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customAlertDialog.dismiss();
				customAlertDialog = null;
				// A platform never chosen before (NULL) is saved as GPRS, so getJsonStr, which
				// reads the stored platform again, leaves the body unencrypted to match the GPRS
				// path taken here.
				Platform plat = CommunicationPlatform.getPlatform(getApplicationContext());
				if (plat.equals(Platform.NULL)) {
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					plat = Platform.GPRS;
				}
				if (plat.equals(Platform.GPRS)) {
					DoGPRSProcess();
				}
				else {
					DoSMSProcess();
				}
			}
		});
		customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customAlertDialog.dismiss();
				customAlertDialog = null;
			}
		});
		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(getString(R.string.changeDefaultAccHint1) + " " + mySpinner.getSelectedItem().toString() + " " + getString(R.string.changeDefaultAccHint2));
		customAlertDialog.show();
	}

	/**
	 * Without a SIM it opens CommonError with topic and error texts as extras, finishes this
	 * activity and returns false. The worker threads call it first and stop at once on false.
	 */
	final boolean CheckSimCard(){
		if (!SimManager.HasSimCard(getApplicationContext())){
			Intent intent = new Intent(CardChangeAccDefault.this, CommonError.class);
			intent.putExtra("topicText",getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
			return false;
		}
		return true;
	}
	/**
	 * Sends the request through the web service on a sender thread, while a second worker thread
	 * polls for the reply. The sender stores the parsed Response in the static field, and the
	 * poller reads it and reacts on the UI thread through runOnUiThread.
	 */
	final void DoGPRSProcess(){
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows the starting value before any tick has run.
		customWaitingDialog.getTime().setText("(" + String.valueOf(gprsTimeOut--) + ")");
		customWaitingDialog.show();
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The partial wake lock keeps the CPU running while the wait lasts. The loop acquires it
		// on the first tick, and it is released either by the sender's failure handler or in the
		// finally block.
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
		Thread grpsThread = new Thread() {
			public void run() {
				try{
					// Returning here still runs the finally block, which dismisses the waiting
					// dialog and clears isTouched.
					if(CheckSimCard() == false){
						return;
					}
				    if(NetworkManager.isNetworkAvailable(getApplicationContext())){
						// Shared state is reset on this worker before the sender starts. Without
						// this, a response left over from an earlier attempt would end the new
						// wait at its first check.
						response = null;
						Inproc = false;
						gprsTimeOut = 120;
						Thread sndThread = new Thread(){
							public void run(){
								try {

									// The body stays plain JSON here; getJsonStr encrypts it only
									// when the stored platform is SMS.
									String jsonStr = getJsonStr();
									ObjectMapper sendMapper = new ObjectMapper();
									response = sendMapper.readValue(CallServer.callWebService(EncryptedConstants.code49 ,jsonStr), Response.class);
								} catch (final Exception e) {
									// The failure is handled only if this sender is still the one
									// being waited for. gprsCall is cleared in the poller's
									// finally block and replaced by a newer attempt, so a late
									// failure after a timeout, cancel or retry changes nothing on
									// screen.
									final Thread self = Thread.currentThread();
									runOnUiThread(new Runnable() {
										public void run() {
											if (self != gprsCall) {
												return;
											}
											response = null;
											if(customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											// Setting Inproc ends the polling loop at its next
											// check; the poller's finally block then does its
											// usual cleanup.
											Inproc = true;
											if(wl.isHeld()){wl.release();}
											// An SSL handshake failure gets its own error dialog.
											// Any other failure offers a retry only while the
											// counter is positive, so after the timeout alert at
											// 0, or a cancel at -100, no second alert appears.
											if(e instanceof SSLHandshakeException) {
												MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
											}
											else
											{
												if (gprsTimeOut > 0) {
													OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
												}
											}
										}
									});
								}
							}
						};
						// gprsCall is assigned before start so that the sender's failure handler
						// can match its own thread against it.
						gprsCall = sndThread;
						sndThread.start();
						// poll once a second until a response arrives, the timeout runs out or the request is handled
						while (response == null && gprsTimeOut >= 0 && !Inproc) {
							// Sleeping first means the first check comes one second after sending.
							sleep(1000);
							if (!wl.isHeld()) {
								wl.acquire();
							}
							// The counter is decremented on the UI thread and only while it is
							// positive, so it stops at 0. Starting from 120, about 120 ticks lead
							// to the gprsTimeOut == 0 branch below.
							runOnUiThread(new Runnable(){
								public void run(){
									if (gprsTimeOut > 0) {
										customWaitingDialog.getTime().setText("(" + String.valueOf(gprsTimeOut--) + ")");
									}
								}
							});
							if (response != null) {
								// Inproc is set first, so the loop runs no further iteration
								// whatever this status leads to.
								Inproc = true;
								// Status "00" carries a JSON Card in the body. Its error code,
								// compared with ErrorCode.SUCCESSFUL, decides between the success
								// dialog and an error dialog.
								if (response.getStatus().equals("00")) {
									ObjectMapper mapper = new ObjectMapper();
									sendCard = mapper.readValue(response.getBody(), Card.class);
									if (sendCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
									{
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												// The Redirect direction makes the dialog's button
												// call returnTo, which goes back to CardAct.
												MakeDialog(getString(R.string.done), getString(R.string.accountDefaultChanged), DirectionType.Redirect);
											}
										});
									}
									else
									{
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												// Codes that ErrorCode does not know fall back to a
												// generic text. Either way, the raw code is appended
												// on a new line after the error-code label.
												ErrorCode errorCode = ErrorCode.getErrorCode(sendCard.getErrorCode());
												if (errorCode != null) {
													MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + sendCard.getErrorCode(), DirectionType.NoChange);
												} else {
													MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + sendCard.getErrorCode(), DirectionType.NoChange);
												}
											}
										});
									}
								}
								else if (response.getStatus().equals("03"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											// Status "03" offers a GPRS retry instead of a final
											// dialog. This branch does not dismiss the waiting
											// dialog itself; the finally block does that.
											OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
										}
									});
								}
								else if (response.getStatus().equals("01"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											// Status "01" leaves for the download screen and
											// finishes this activity without showing a dialog.
											Intent intent = new Intent(CardChangeAccDefault.this, DownloadNewVersion.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								}
								else if (response.getStatus().equals("02"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											// Status "02" removes every stored key before opening
											// ChangeKey.
											KeyManager.RemoveAllKeys(getApplicationContext());
											Intent intent = new Intent(CardChangeAccDefault.this, ChangeKey.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								}
								else if (response.getStatus().equals("05"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("07"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("08"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("11"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											// Among the GPRS statuses only "11" uses LogOut, whose
											// dialog button sends the user back to Login.
											MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
										}
									});
								}
								else if (response.getStatus().equals("09"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
										}
									});
								}
								else
								{
									// Any other status throws. So does a null status, through
									// equals, and the outer catch turns it into a retry alert.
									throw new Exception("Unexpected Response !!!");
								}
							} else if (gprsTimeOut == 0) {
								// The counter reached 0 without a reply. Setting Inproc ends the
								// loop, and the sender's failure handler, which needs a positive
								// counter, adds no further alert.
								Inproc = true;
								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing()) {
											customWaitingDialog.dismiss();
										}
										OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
									}
								});
							}
						}
					}
				    else{
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (customWaitingDialog.isShowing()) {
                                    customWaitingDialog.dismiss();
                                }
                                // With no network nothing is sent, and the alert offers a retry
                                // over GPRS.
                                OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                            }
                        });
                    }
				}
			    catch (Exception e) {
					// Covers failures in the poller itself, such as parsing a "00" body into a
					// Card or an unexpected status.
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
			    }
				finally
				{
					// Clearing gprsCall makes a sender that is still running ignore its own later
					// failure.
					gprsCall = null;
					isTouched = false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if(wl.isHeld()){wl.release();}
				}
			}
		};
		grpsThread.start();
	}

	/**
	 * Sends the request as an SMS whose body getJsonStr has encrypted, because the stored platform
	 * is SMS. It then waits up to about 600 ticks for the reply to appear in the static response
	 * field and decrypts a "00" body with the stored key. State is reset here on the UI thread
	 * before the worker starts.
	 */
	final void DoSMSProcess(){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + String.valueOf(smsTimeOut--) + ")");
		customWaitingDialog.show();
		// Resetting the message keeps text from an earlier attempt off the waiting dialog.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		smsTimeOut = 600;
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
		Thread smsThread = new Thread() {
			public void run() {
				try {
					if(CheckSimCard() == false){
						return;
					}
					String jsonStr = getJsonStr();
					jsonStr = "49" + jsonStr;
					// The request id comes from the envelope that getJsonStr has just built.
					SmsSender.sendTextSMS(myReq.getRequestId(), jsonStr, getApplicationContext(), CardChangeAccDefault.class);
					// the SMS reply is delivered through the static response field
					while (response == null && smsTimeOut >= 0 && !Inproc) {
						sleep(1000);
						if(!wl.isHeld()){wl.acquire();}
						runOnUiThread(new Runnable() {
							public void run() {
								if (smsTimeOut > 0) {
									customWaitingDialog.getTime().setText("(" + String.valueOf(smsTimeOut--) + ")");
									// The message is refreshed from smsString on every tick, so
									// any new value written there shows within a second.
									customWaitingDialog.getMessage().setText(smsString);
								}
							}
						});
						if (response != null) {
							Inproc = true;
							// The inner try gives decrypting, parsing or an unexpected status the
							// SMS-specific alert. Inproc is already true, so the loop still ends.
							try {
								if (response.getStatus().equals("00")) {
									// Unlike the GPRS path, the SMS reply body is decrypted with
									// the stored key bytes before it is parsed as a Card.
									String decryptedBody = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
									ObjectMapper sendMapper = new ObjectMapper();
									sendCard = sendMapper.readValue(decryptedBody, Card.class);
									if (sendCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
									{
										runOnUiThread(new Runnable(){
											public void run(){
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.done), getString(R.string.accountDefaultChanged), DirectionType.Redirect);
											}
										});
									}
									else
									{
										runOnUiThread(new Runnable(){
											public void run(){
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												ErrorCode errorCode = ErrorCode.getErrorCode(sendCard.getErrorCode());
												if (errorCode != null) {
													MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + sendCard.getErrorCode(), DirectionType.NoChange);
												} else {
													MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + sendCard.getErrorCode(), DirectionType.NoChange);
												}
											}
										});
									}
								}
		                        else if (response.getStatus().equals("03"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    // Status "03" reuses the GPRS text, but the retry goes
		                                    // through SMS again.
		                                    OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("01"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    Intent intent = new Intent(CardChangeAccDefault.this, DownloadNewVersion.class);
		                                    startActivity(intent);
		                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();}
		                                    finish();
		                                    onStop();
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("02"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    // As on the GPRS path, status "02" removes all stored
		                                    // keys before opening ChangeKey.
		                                    KeyManager.RemoveAllKeys(getApplicationContext());
		                                    Intent intent = new Intent(CardChangeAccDefault.this, ChangeKey.class);
		                                    startActivity(intent);
		                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();
		                                    }
		                                    finish();
		                                    onStop();
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("05"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();
		                                    }
		                                    MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();
		                                    }
		                                    MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("07"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();
		                                    }
		                                    MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("08"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();
		                                    }
		                                    MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("11"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();
		                                    }
		                                    // As on the GPRS path, only status "11" leads back to
		                                    // Login when its dialog is closed.
		                                    MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
		                                }
		                            });
		                        }
		                        else if (response.getStatus().equals("09"))
		                        {
		                            runOnUiThread(new Runnable(){
		                                public void run(){
		                                    if (customWaitingDialog.isShowing()) {
		                                        customWaitingDialog.dismiss();
		                                    }
		                                    MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
		                                }
		                            });
		                        }
		                        else
		                        {
		                            // Caught by the inner catch just below, which shows the SMS
		                            // error alert.
		                            throw new Exception("Unexpected Response !!!");
		                        }
							}
							catch (Exception e) {
								runOnUiThread(new Runnable(){
									public void run(){
										if (customWaitingDialog.isShowing()) {
											customWaitingDialog.dismiss();
										}
										OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
									}
								});
							}
						} else if (smsTimeOut == 0) {
							// No reply before the counter reached 0. Setting Inproc ends the loop,
							// and the alert lets the user retry over SMS.
							Inproc = true;
							runOnUiThread(new Runnable(){
								public void run(){
									if (customWaitingDialog.isShowing()) {
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
								}
							});
						}
					}
					if (smsTimeOut <= -200) {
						runOnUiThread(new Runnable(){
							public void run(){
								if (customWaitingDialog.isShowing()) {
									customWaitingDialog.dismiss();
								}
								OpenAlert(Platform.SMS, getString(R.string.smsError));
							}
						});
					}
				}
				catch (Exception e) {
					// Covers failures before or outside the response handling, such as building
					// the request in getJsonStr or sending the SMS.
					runOnUiThread(new Runnable(){
						public void run(){
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				}
				finally
				{
					// This path clears isTouched and releases the wake lock. There is no sender
					// thread to detach, because the reply arrives through the static field.
					isTouched = false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if(wl.isHeld()){wl.release();}
				}
			}
		};
		smsThread.start();
	}
	/**
	 * At most one result dialog exists at a time; a call made while one is open is dropped with
	 * its message. Closing the dialog nulls the field and acts on _backTo: LogOut goes to Login,
	 * Redirect calls returnTo, SSLDirection opens the system date settings, and NoChange stays on
	 * this screen.
	 */
	final void MakeDialog (String _title, String _message, final DirectionType _backTo) {
		if (customDialog == null) {
			customDialog = new CustomDialog(CardChangeAccDefault.this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
					if (_backTo.equals(DirectionType.LogOut)) {
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}
					else if (_backTo.equals(DirectionType.Redirect)) {
						returnTo();
					}
					else if (_backTo.equals(DirectionType.SSLDirection)) {
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));

						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					}
				}
			});
			customDialog.getTitle().setText(_title);
			customDialog.getMessage().setText(_message);
			customDialog.show();
		}
	}
	/**
	 * Shows a retry alert only when no alert is open. Retry restarts the process for the given
	 * platform before dismissing, and cancel simply dismisses. Exceptions while building the alert
	 * are swallowed.
	 */
	final void OpenAlert(final Platform plat,String sms) {
		if (customAlertDialog == null) {
			try
			{
				customAlertDialog = new CustomAlertDialog(CardChangeAccDefault.this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						switch (plat) {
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
				customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(sms);
				customAlertDialog.show();
			}
			catch (Exception ex) {

			}
		}
	}

	/**
	 * Builds the outgoing card from the logged-in customer's nickname and session, the card
	 * number, the first confirm type and the chosen account. It serialises the card, encrypts it
	 * for SMS, and wraps it in a Request whose JSON it returns. As side effects it replaces both
	 * sendCard and myReq.
	 */
	final String getJsonStr()
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

		sendCard = new Card();
		sendCard.setNickName(Login.getCustomer().getNickName());
		sendCard.setCardNumber(card);
		sendCard.setSessionID(Login.getCustomer().getSessionID());
		// Only the first entry of Login's confirm-type list is sent, copied into a new one-element
		// list. An empty list makes get(0) throw, and the caller's catch then shows a retry alert.
		sendCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
		List<Account> acclist = new ArrayList<Account>();
		// Recovers the account number from the spinner text: "1234 - desc" splits at the first
		// hyphen into "1234 " and is trimmed to "1234".
		String selectedAcc = mySpinner.getSelectedItem().toString().split("-")[0].trim();
		// Only the first matching account is sent. If none matches, the card goes out with an
		// empty account list.
		for (Account obj: myCard.getAccountList()){
			if (obj.getAccNum().equals(selectedAcc)) {
				acclist.add(obj);
				break;
			}
		}
		sendCard.setAccountList(acclist);

		ObjectMapper mapper = new ObjectMapper();
		String sendStr = mapper.writeValueAsString(sendCard);
		String result = sendStr;

		Platform plat = CommunicationPlatform.getPlatform(getApplicationContext());
		if (plat.equals(Platform.SMS)) {
			// For SMS the card JSON is encrypted and base64-encoded with the stored key; for GPRS,
			// result stays the plain card JSON.
			result = AESFunction.encBase64(sendStr, KeyManager.getKey(getApplicationContext()));
		}

		myReq = new Request();
		// Integer.valueOf("6") gives the version number 6.
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(result);
		// The request id is derived from the server calendar held by Login, through
		// PersianCalendar. DoSMSProcess also uses it as the SMS id.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		// The envelope is serialised with the same mapper, carrying the card JSON or its
		// ciphertext as a string body.
		return mapper.writeValueAsString(myReq);
	}
	/**
	 * Goes back to CardAct with the card number and finishes this activity. It is used by the back
	 * key, the return button and the success dialog.
	 */
	final void returnTo() {
		Intent intent = new Intent(CardChangeAccDefault.this, CardAct.class);
		intent.putExtra("card", card);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	public void onBackPressed(){
		returnTo();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardchangeaccdefault);
		// Keeping the screen on matters during waits that can last up to the SMS limit of about
		// ten minutes.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		customWaitingDialog = new CustomWaitingDialog(CardChangeAccDefault.this);
		// The waiting dialog's button acts as a cancel. Setting both counters to -100 fails the
		// loop condition (>= 0) at the next check, the UI tick leaves negative values unchanged,
		// and no timeout or retry alert follows.
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25.0f);
		lblTopHeader.setTypeface(font);

		Typeface fontt = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12.0f);
		lblMainMenuHeader.setTypeface(fontt);
		SpannableString SpnMainMenuString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		SpnMainMenuString.setSpan(new UnderlineSpan(), 0, SpnMainMenuString.length(), 0);
		lblMainMenuHeader.setText(SpnMainMenuString);
		// The underlined header labels act as links: each opens its own screen and finishes this
		// one.
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
		lblCardMenuHeader.setTextSize(12.0f);
		lblCardMenuHeader.setTypeface(fontt);
		SpannableString SpnCardMenuString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		SpnCardMenuString.setSpan(new UnderlineSpan(), 0, SpnCardMenuString.length(), 0);
		lblCardMenuHeader.setText(SpnCardMenuString);
		lblCardMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), CardMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblCardHeader = (TextView) findViewById(R.id.lblCardHeader);
		Intent intent = getIntent();
		// The card number and Card both come from the intent. myCard must be present with at least
		// one account, because onCreate reads index 0 of its account list.
		card = intent.getStringExtra("card");
		myCard = (Card) intent.getSerializableExtra("myCard");
		lblCardHeader.setTextSize(12.0f);
		lblCardHeader.setTypeface(fontt);
		lblCardHeader.setText(card);
		SpannableString SpnCardHeaderString = new SpannableString(card);
		SpnCardHeaderString.setSpan(new UnderlineSpan(), 0, SpnCardHeaderString.length(), 0);
		lblCardHeader.setText(SpnCardHeaderString);
		lblCardHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), CardAct.class);
				intent.putExtra("card", card);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblChangeDefaultAccHeader = (TextView) findViewById(R.id.lblChangeDefaultAccHeader);
		lblChangeDefaultAccHeader.setTextSize(12.0f);
		lblChangeDefaultAccHeader.setTypeface(fontt);

		TextView lblDesc = (TextView) findViewById(R.id.lblDesc);
		lblDesc.setTextSize(15.0f);
		lblDesc.setTypeface(fontt);

		TextView lblCardNum = (TextView) findViewById(R.id.lblCardNum);
		lblCardNum.setTextSize(15.0f);
		lblCardNum.setTypeface(fontt);

		EditText txtCardNum = (EditText) findViewById(R.id.txtCardNum);
		txtCardNum.setTextSize(15.0f);
		txtCardNum.setTypeface(fontt);
		txtCardNum.setText(card);
		
		TextView lblAccountDefault = (TextView) findViewById(R.id.lblAccountDefault);
		lblAccountDefault.setTextSize(15.0f);
		lblAccountDefault.setTypeface(fontt);

		EditText txtAccountDefault = (EditText) findViewById(R.id.txtAccountDefault);
		txtAccountDefault.setTextSize(15.0f);
		txtAccountDefault.setTypeface(fontt);
		// The first account in the list is shown as the current default.
		txtAccountDefault.setText(myCard.getAccountList().get(0).getAccNum());

		TextView lblAccountDefaultNew = (TextView) findViewById(R.id.lblAccountDefaultNew);
		lblAccountDefaultNew.setTextSize(15.0f);
		lblAccountDefaultNew.setTypeface(fontt);
		mySpinner = (Spinner) findViewById(R.id.spinnerAccounts);
		// every account except the current default one can be chosen
		List<String> spinnerArray =  new ArrayList<String>();
		// Entries are compared by account number, so every other account with the same number as
		// the default is also left out.
		for(Account obj: myCard.getAccountList()) {
			if (!obj.getAccNum().equals(myCard.getAccountList().get(0).getAccNum())) {
				String des = " - " + getString(R.string.AccTypeErr);
				AccountType accountType = AccountType.getAccountType(Integer.valueOf(obj.getAccType()));
				if (accountType != null) {
					// Without a known type, the error text is appended after the same " - "
					// separator as the entries that have a type.
					des = " - " + accountType.getDesc();
				}
				// The entry format here is the one getJsonStr splits on.
				spinnerArray.add(obj.getAccNum() + des);
			}
		}

		// The adapter uses the same row layout for the closed spinner and its drop-down.
		DropDownAdapter adapter = new DropDownAdapter(getApplicationContext(), R.layout.spinnerlayout, spinnerArray, 15);
		adapter.setDropDownViewResource(R.layout.spinnerlayout);
		mySpinner.setAdapter(adapter);

		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(12.0f);
		copyRightText.setTypeface(fontt);

		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setTextSize(15.0f);
		returnButton.setTypeface(fontt);
		returnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
		});

		Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnConfirm.setTextSize(15.0f);
		btnConfirm.setTypeface(fontt);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps during a running request are ignored until that request's worker clears
				// isTouched.
				if(!isTouched) {
					ChangeAlert();
				}
			}
		});
	}
	protected void onStop()
	{
		// It only defers to the Activity lifecycle. The navigation code above also calls it
		// directly after finish().
		super.onStop();
	}
}
