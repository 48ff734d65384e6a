/*
 * Lets a logged-in customer replace their nickname with a new one, checked locally and then sent
 * to the server over a web-service call (GPRS) or by SMS, depending on the stored communication
 * platform. The change button validates the fields and calls DoGPRSProcess or DoSMSProcess. Each
 * of these uses getJsonStr to build the request, which also fills myReq, and then starts a worker
 * thread. That thread polls the shared static response field once per second, counting down in the
 * waiting dialog until a reply arrives, the request fails or time runs out. The status code of the
 * reply is then mapped to a result dialog, a retry alert or another activity, and the instance
 * flags isTouched and Inproc coordinate the button, the worker threads and the UI callbacks.
 */
package org.dalribex.Controller.Setting;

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
import android.view.View.OnClickListener;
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
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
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
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;
import unnamed.EncryptedConstants;

public class ChangeCID extends Activity {

	/**
	 * Countdown in seconds for the GPRS wait. DoGPRSProcess resets it to 120, and UI-thread ticks
	 * decrement it while it is above zero.
	 */
	int gprsTimeOut = 120;
	/**
	 * Countdown in seconds for the SMS wait. DoSMSProcess resets it to 600, and it is decremented
	 * the same way as the GPRS counter.
	 */
	int smsTimeOut = 600;
	/**
	 * Message shown in the waiting dialog during the SMS wait. It is re-read on every tick, so any
	 * new value assigned to this public static field appears within a second.
	 */
	static public String smsString = "";
	/**
	 * Created once in onCreate before any process can start. It is shown by both process methods
	 * and dismissed by every result handler and by the worker's finally block.
	 */
	CustomWaitingDialog2 customWaitingDialog;
	/**
	 * Set to true once a reply has been handled or the request thread has failed. Either way it
	 * ends the polling loop on the next check.
	 */
	boolean Inproc = false;
	/**
	 * Null whenever no retry alert is open. OpenAlert uses this to keep a second alert from
	 * stacking on the first.
	 */
	CustomAlertDialog customAlertDialog;
	/**
	 * Holds the parsed reply body. The worker thread writes it and the UI runnables read its error
	 * code afterwards.
	 */
	ChangeCustomerNickName myChangeCustomerNickName = new ChangeCustomerNickName();
	/**
	 * Null whenever no result dialog is open. MakeDialog ignores calls while this is set.
	 */
	CustomDialog customDialog;
	/**
	 * Assigned as a side effect of getJsonStr. The SMS path reads its request id right after
	 * building the JSON.
	 */
	Request myReq;
	/**
	 * Reply shared between threads. The GPRS request thread assigns it, while the SMS path here
	 * only clears it and then polls until it becomes non-null.
	 */
	public static Response response;
	/**
	 * True while a request is in flight, so the change button ignores further taps. Each worker's
	 * finally block clears it.
	 */
	boolean isTouched = false;

	/**
	 * Returns false when SimManager reports no SIM. In that case it also opens CommonError with
	 * the SIM error texts and finishes this screen. Both process methods call it from their worker
	 * thread before doing anything else.
	 */
	final boolean CheckSimCard() 
	{
		boolean Res = true;
		if (!SimManager.HasSimCard(getApplicationContext()))
		{
			Res = false;
			Intent myInetnt = new Intent(ChangeCID.this, CommonError.class);

			myInetnt.putExtra("topicText",getString(R.string.simError));

			myInetnt.putExtra("errorText",getString(R.string.SimErrorDesc));

			startActivity(myInetnt);
			finish();
			onStop();
		}
		return Res;
	}

	
	/**
	 * Shows the waiting dialog and starts an outer worker thread, which holds a partial wake lock
	 * while it waits. An inner thread does the blocking web-service call and stores the parsed
	 * Response in the shared field. The outer thread polls that field every second and dispatches
	 * on its status.
	 */
	final void DoGPRSProcess(final String oldNickName, final String newNickName,
			final String pass) 
	{
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows the value before it drops, so the dialog reads (120) and the
		// counter becomes 119.
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");

		customWaitingDialog.show();
		new Thread() 
		{
			// These field initialisers run when the thread object is built, on the calling thread,
			// so the wake lock exists before run starts.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"DalribexMBAwake");

			public void run() 
			{
				try {
					if (CheckSimCard()) 
					{
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) 
						{
							// All three values are reset before the request thread starts, so a
							// reply or flag left over from an earlier attempt cannot end the new
							// loop at once.
							response = null;
							Inproc = false;
							gprsTimeOut = 120;
							new Thread() 
							{
								public void run() {
									try {
										// Besides returning the JSON, this call assigns myReq.
										String jsonString = getJsonStr(oldNickName, newNickName, pass);
										String responseString = CallServer
												.callWebService(EncryptedConstants.code07, jsonString);
										ObjectMapper mapper = new ObjectMapper();
										response = mapper.readValue(responseString, Response.class);
									} catch (final Exception e) {
										runOnUiThread(new Runnable() {
											public void run() {
												response = null;
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												Inproc = true;
												if (wl.isHeld()) {
													wl.release();
												}
												if (e instanceof SSLHandshakeException) {
													MakeDialog(getString(R.string.error),
															getString(R.string.sslError), DirectionType.NoChange);
												} else {
													if (gprsTimeOut > 0) {
														OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
													}
												}
											}
										});
									}
								}
							}.start();

							// The counter is only decremented while it is above zero, so it never
							// goes below 0 here. A timeout therefore leaves the loop through the
							// gprsTimeOut == 0 branch and its break, not through this condition.
							while (response == null && gprsTimeOut >= 0 && !Inproc) 
							{
								sleep(1000);
								if (!wl.isHeld()) 
								{
									// The wake lock is first taken after the first one-second
									// sleep and is kept until the finally block.
									wl.acquire();
								}

								// The tick is posted to the UI thread, which also owns the
								// decrement. For example, the dialog shows (119) and the counter
								// then drops to 118.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (gprsTimeOut > 0) {
											customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
										}
									}
								});

								// Setting Inproc as soon as a reply is seen ensures the reply is
								// handled only once, because the loop ends after this pass.
								if (response != null) 
								{

									Inproc = true;
									// Status "00" carries a plain JSON body on this path. The body
									// is parsed as ChangeCustomerNickName and its error code is
									// compared with ErrorCode.SUCCESSFUL. On success, the done
									// dialog's button leads to Login through DirectionType.LogOut.
									if (response.getStatus().equals("00")) 
									{
										ObjectMapper mapper = new ObjectMapper();
										myChangeCustomerNickName = mapper.readValue(response.getBody(), ChangeCustomerNickName.class);

										if (myChangeCustomerNickName.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) 
										{

											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) 
													{
														customWaitingDialog.dismiss();
													}

													MakeDialog(getString(R.string.done),getString(R.string.ChangeCidMess), DirectionType.LogOut);

												}
											});

										} else 
										{
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) 
													{
														customWaitingDialog.dismiss();
													}

													// A known error code shows its description. An
													// unknown code falls back to the UnKnownErr text.
													// Both messages add the raw code on a new line.
													ErrorCode successfulErrorCode = ErrorCode.getErrorCode(myChangeCustomerNickName.getErrorCode());

													if (successfulErrorCode != null) 
													{

														MakeDialog(getString(R.string.error),successfulErrorCode.getDesc() + System.getProperty("line.separator")+ getString(R.string.ErrorCode)+ myChangeCustomerNickName.getErrorCode(),DirectionType.NoChange);
													} else 
													{
														MakeDialog(getString(R.string.error),getString(R.string.UnKnownErr)+ System.getProperty("line.separator")+ getString(R.string.ErrorCode)+ myChangeCustomerNickName.getErrorCode(),DirectionType.NoChange);

													}

												}
											});

										}

									} else 
									{
										// Status "03" opens the GPRS retry alert without
										// dismissing the waiting dialog here. The finally block
										// dismisses it.
										if (response.getStatus().equals("03")) 
										{
											runOnUiThread(new Runnable() {
												public void run() {
													OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
												}
											});

										} else 
										{
											// Status "01" opens DownloadNewVersion and finishes
											// this screen.
											if (response.getStatus().equals("01")) 
											{
												runOnUiThread(new Runnable() {
													public void run() {
														Intent myInetnt = new Intent(ChangeCID.this,org.dalribex.Controller.Common.DownloadNewVersion.class);
														startActivity(myInetnt);
														overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

														if (customWaitingDialog.isShowing()) 
														{
															customWaitingDialog.dismiss();
														}
														finish();
														onStop();
													}
												});

											} else 
											{
												// Status "02" deletes every stored key through
												// KeyManager before opening ChangeKey, so the key
												// has to be set up again.
												if (response.getStatus().equals("02")) 
												{

													runOnUiThread(new Runnable() {
														public void run() {
															KeyManager.RemoveAllKeys(getApplicationContext());

															Intent myInetnt = new Intent(ChangeCID.this,org.dalribex.Controller.Setting.ChangeKey.class);
															startActivity(myInetnt);
															overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

															if (customWaitingDialog.isShowing()) 
															{
																customWaitingDialog.dismiss();
															}
															finish();
															onStop();
														}
													});

												} else 
												{
													if (response.getStatus().equals("05")) 
													{
														runOnUiThread(new Runnable() {
															public void run() {
																if (customWaitingDialog.isShowing()) 
																{
																	customWaitingDialog.dismiss();
																}
																MakeDialog(getString(R.string.error),getString(R.string.dbErr), DirectionType.NoChange);
															}
														});

													} else 
													{
														// Statuses "04" and "06" share the invalid-parameter
														// message.
														if (response.getStatus().equals("06")|| response.getStatus().equals("04")) 
														{
															runOnUiThread(new Runnable() {
																public void run() {
																	if (customWaitingDialog.isShowing()) 
																	{
																		customWaitingDialog.dismiss();
																	}
																	MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter), DirectionType.NoChange);
																}
															});

														} else 
														{
															if (response.getStatus().equals("07")) 
															{
																runOnUiThread(new Runnable() {
																	public void run() {
																		if (customWaitingDialog.isShowing()) 
																		{
																			customWaitingDialog.dismiss();
																		}
																		MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError), DirectionType.NoChange);
																	}
																});

															} else 
															{
																if (response.getStatus().equals("08")) 
																{
																	runOnUiThread(new Runnable() {
																		public void run() {
																			if (customWaitingDialog.isShowing()) 
																			{
																				customWaitingDialog.dismiss();
																			}
																			MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
																		}
																	});

																} else 
																{
																	// Status "11" shows the timeout description, and its
																	// button returns to Login.
																	if (response.getStatus().equals("11")) 
																	{
																		runOnUiThread(new Runnable() {
																			public void run() {
																				if (customWaitingDialog.isShowing()) 
																				{
																					customWaitingDialog.dismiss();
																				}
																				MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
																			}
																		});

																	} else 
																	{
																		if (response.getStatus().equals("09")) 
																		{
																			
																			runOnUiThread(new Runnable() {
																				public void run() {
																					if (customWaitingDialog.isShowing()) 
																					{
																						customWaitingDialog.dismiss();
																					}
																					MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
																				}
																			});

																		} else 
																		{
																			// Any status not matched above throws. The outer
																			// catch turns this into the GPRS retry alert.
																			throw new Exception("Unexpected Response !!!");
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
									
							}
							else if(gprsTimeOut == 0)
							{
								// The countdown reached zero without a reply. The dialog leads
								// back to Login, and break ends the polling.
								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing()) 
										{
											customWaitingDialog.dismiss();
										}
										MakeDialog(getString(R.string.error),getString(R.string.TimeOutCID), DirectionType.LogOut);
									}
								});
								break;
								
							}
							}
						} else 
						{
							// With no network available, no request is made and the user gets a
							// GPRS retry alert.
							runOnUiThread(new Runnable() 
							{
								public void run() 
								{
									if (customWaitingDialog.isShowing()) 
									{
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
						}

					} 
				}catch (Exception e) 
				{
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				} finally 
				{
					// This runs on every exit, including when CheckSimCard returned false. It
					// clears isTouched so the change button works again and releases the wake lock
					// if one was taken.
					isTouched = false;
					if (customWaitingDialog.isShowing()) 
					{
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld()) {
						wl.release();
					}
				}

			}

		}.start();
	}

	/**
	 * Same flow as DoGPRSProcess, but the request goes out as an SMS and the wait is 600 seconds.
	 * No thread of its own fills response here. The loop only waits for the shared field to be
	 * assigned, and a status "00" body is AES-decrypted with the stored key before parsing.
	 */
	final void DoSMSProcess(final String oldNickName, final String newNickName,
			final String pass) {

		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		// These resets happen on the calling thread before the worker starts, so the first tick
		// already sees a clean state.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		smsTimeOut = 600;

		new Thread() {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"DalribexMBAwake");

			public void run() {
				try {
					if (CheckSimCard()) {

						// The receiver's message type is set before sending, so a reply that
						// arrives is treated as a nickname change.
						BinarySmsReceiver.smsType = ActionType.ChangeNickName;

						
						String jsonString = getJsonStr(oldNickName, newNickName, pass);
						// The text "07" is prepended to the JSON request to form the SMS body.
						// Because getJsonStr has just assigned myReq, the next call can use its
						// request id.
						String smsText = "07" + jsonString;
						
						SmsSender.sendTextSMS(myReq.getRequestId(), smsText,
								getApplicationContext(), ChangeCID.class);

						while (response == null && smsTimeOut >= 0 && !Inproc) {
							sleep(1000);
							if (!wl.isHeld()) {
								wl.acquire();
							}

							runOnUiThread(new Runnable() {
								public void run() {
									if (smsTimeOut > 0) {
										customWaitingDialog.getTime().setText(
												"(" + smsTimeOut-- + ")");
										// The message is refreshed from smsString on every tick,
										// together with the countdown.
										customWaitingDialog.getMessage().setText(
												smsString);
									}
								}
							});

							if (response != null) {

								Inproc = true;
								// Decryption, parsing and the unexpected-status throw are all
								// caught just below and shown as the SMS retry alert. Inproc is
								// already true, so the loop still ends.
								try {
									if (response.getStatus().equals("00")) {
										// Unlike the GPRS path, the reply body is decrypted with
										// the key bytes returned by KeyManager.getKey before it is
										// parsed.
										String decResult = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
										ObjectMapper mapper = new ObjectMapper();
										myChangeCustomerNickName = mapper.readValue(decResult,ChangeCustomerNickName.class);
										if (myChangeCustomerNickName.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
														customWaitingDialog.dismiss();
													}

													MakeDialog(getString(R.string.done),getString(R.string.ChangeCidMess), DirectionType.LogOut);

												}
											});

										} else {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
														customWaitingDialog.dismiss();
													}

													ErrorCode successfulErrorCode = ErrorCode.getErrorCode(myChangeCustomerNickName.getErrorCode());

													if (successfulErrorCode != null) {
														MakeDialog(getString(R.string.error),successfulErrorCode.getDesc()+ System.getProperty("line.separator")
														+ getString(R.string.ErrorCode)+ myChangeCustomerNickName.getErrorCode(),DirectionType.NoChange);
													} else {
														MakeDialog(getString(R.string.error),getString(R.string.UnKnownErr)+ System.getProperty("line.separator")+ getString(R.string.ErrorCode)+ myChangeCustomerNickName.getErrorCode(),DirectionType.NoChange);

													}

												}
											});

										}

									} else {
										if (response.getStatus().equals("03")) {

											runOnUiThread(new Runnable() {
												public void run() {
													// Passing Platform.SMS makes the alert's retry
													// button send the request by SMS again.
													OpenAlert(Platform.SMS,getString(R.string.gprsServiceNotAccessible));
												}
											});

										} else {
											if (response.getStatus()
													.equals("01")) {

												runOnUiThread(new Runnable() {
													public void run() {
														Intent myInetnt = new Intent(
																ChangeCID.this,
																org.dalribex.Controller.Common.DownloadNewVersion.class);
														startActivity(myInetnt);
														overridePendingTransition(
																R.anim.rtl1,
																R.anim.rtl2);

														if (customWaitingDialog
																.isShowing()) {
															customWaitingDialog
																	.dismiss();
														}
														finish();
														onStop();
													}
												});

											} else {
												if (response.getStatus()
														.equals("02")) {

													runOnUiThread(new Runnable() {
														public void run() {
															KeyManager.RemoveAllKeys(getApplicationContext());
															Intent myInetnt = new Intent(
																	ChangeCID.this,
																	org.dalribex.Controller.Setting.ChangeKey.class);
															startActivity(myInetnt);
															overridePendingTransition(
																	R.anim.rtl1,
																	R.anim.rtl2);

															if (customWaitingDialog
																	.isShowing()) {
																customWaitingDialog
																		.dismiss();
															}
															finish();
															onStop();
														}
													});

												} else {
													if (response.getStatus()
															.equals("05")) {
														runOnUiThread(new Runnable() {
															public void run() {
																if (customWaitingDialog
																		.isShowing()) {
																	customWaitingDialog
																			.dismiss();
																}
																MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
															}
														});

													} else {
														if (response.getStatus().equals("06")|| response.getStatus().equals("04")) {
															runOnUiThread(new Runnable() {
																public void run() {
																	if (customWaitingDialog.isShowing()) {
																		customWaitingDialog.dismiss();
																	}
																	MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter), DirectionType.NoChange);
																}
															});

														} else {
															if (response.getStatus().equals("07")) {
																runOnUiThread(new Runnable() {
																	public void run() {
																		if (customWaitingDialog.isShowing()) {
																			customWaitingDialog.dismiss();
																		}
																		MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError), DirectionType.NoChange);
																	}
																});

															} else {
																if (response.getStatus().equals("08")) {
																	runOnUiThread(new Runnable() {
																		public void run() {
																			if (customWaitingDialog.isShowing()) {
																				customWaitingDialog.dismiss();
																			}
																			MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
																		}
																	});

																} else {
																	if (response.getStatus().equals("11")) {
																		runOnUiThread(new Runnable() 
																		{
																			public void run() {
																				if (customWaitingDialog.isShowing()) 
																				{
																					customWaitingDialog.dismiss();
																				}
																				MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
																			}
																		});

																	} 
																	else 
																	{
																		if (response.getStatus().equals("09")) 
																		{

																			runOnUiThread(new Runnable() {
																				public void run() {
																					if (customWaitingDialog.isShowing()) 
																					{
																						customWaitingDialog.dismiss();
																					}
																					MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
																				}
																			});

																		} else 
																		{
																			// This throw is handled by the inner catch of this
																			// same pass.
																			throw new Exception("Unexpected Response !!!");
																		}
																	}
																}
															}
														}
													}

												}

											}
										}
									}
								} catch (Exception e) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											OpenAlert(Platform.SMS, getApplicationContext().getString(
													R.string.SMSErrorLoadingWait));

										}
									});
								}
							}else if(smsTimeOut == 0)
							{
								// The SMS countdown reached zero. The dialog leads back to Login,
								// and break leaves the loop.
								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing()) 
										{
											customWaitingDialog.dismiss();
										}
										
										MakeDialog(getString(R.string.error),getString(R.string.TimeOutCID), DirectionType.LogOut);
									}
								});
								break;
								
							}
						}

						if (smsTimeOut <= -200) {
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing()) {
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.SMS, getString(R.string.smsError));
								}
							});
						}

					}

				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.SMS, getApplicationContext()
									.getString(R.string.SMSErrorLoadingWait));

						}
					});
				} finally {

					// Same cleanup as the GPRS path: it clears isTouched, closes the waiting
					// dialog and releases the wake lock.
					isTouched = false;
					
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld()) {
						wl.release();
					}

				}
			}
		}.start();

	}
	
	/**
	 * Shows one result dialog at a time. If one is already open, the call does nothing and its
	 * message is dropped. The button closes the dialog and clears the field so the next call can
	 * show one. LogOut then goes to Login and finishes, SSLDirection opens the system date
	 * settings, and every other direction just closes.
	 */
	final void MakeDialog(String Title, String Message, final DirectionType direction)
	{
		  if (customDialog == null)
		  {
			  customDialog = new CustomDialog(this);
			  customDialog.getBtnDone().setOnClickListener(new OnClickListener() {  
			  public void onClick(View v) {
				  customDialog.dismiss();
				  customDialog = null;
			    	if(direction.equals(DirectionType.LogOut))
			    	{			    		
				    	Intent myInetnt = new Intent(getApplicationContext(),Login.class);
						startActivity(myInetnt);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						
						finish();
						onStop();
			    	}
			    	else if(direction.equals(DirectionType.SSLDirection))
			    	{
			    		Intent intent =new Intent(Settings.ACTION_DATE_SETTINGS);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						
			    	}
			  }
			  });
	  
			  customDialog.getTitle().setText(Title);
			  customDialog.getMessage().setText(Message); 
			  customDialog.show(); 
		  }
	}
	
	/**
	 * Shows a retry alert with retry and cancel buttons. Retry re-runs DoSMSProcess or
	 * DoGPRSProcess for the platform captured here, and cancel only closes the alert. Any
	 * exception while building the alert is swallowed, so no alert appears.
	 */
	final void OpenAlert(final Platform platform,String Title)
	{	 
		  if (customAlertDialog == null)
		  {

			  try {
				  customAlertDialog = new CustomAlertDialog(this);
				  customAlertDialog.getBtnOk().setText(getString(R.string.retry)); 

				  customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {  
				  public void onClick(View v) {
				    	// The fields are read at click time, so edits made after the failure are
				    	// used. Only the new nickname is uppercased on this path.
				    	TextView txtCid = (TextView)findViewById(R.id.txtCid);
						TextView txtNewCid = (TextView)findViewById(R.id.txtNewCid);
						TextView txtPass = (TextView)findViewById(R.id.txtPass);
							switch (platform) 
						    {
						        case SMS:
						        	DoSMSProcess(txtCid.getText().toString(),txtNewCid.getText().toString().toUpperCase(),txtPass.getText().toString());
						        	
						            break;
						        case GPRS:
						        	DoGPRSProcess(txtCid.getText().toString(),txtNewCid.getText().toString().toUpperCase(),txtPass.getText().toString());
						            break;						                 
						       
						    }

				    	
				    	// The alert is cleared after the new process has started, which lets a
				    	// later failure open a fresh alert.
				    	customAlertDialog.dismiss();
				    	customAlertDialog = null;
				  }
				  });
				  
				  customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {  
				  public void onClick(View v) {
				    	customAlertDialog.dismiss();
				    	customAlertDialog = null;
				  }
				  });
				  customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				  customAlertDialog.getTitle().setText(Title); 
				  customAlertDialog.show();
		      } catch (Exception e) {
		    	
		      } 
			  
		  }
	}
	
	/**
	 * Builds the nickname-change body from the new and old nicknames, the session id, the first
	 * confirm type and the PIN. In SMS mode it encrypts that JSON with AESFunction.encBase64. It
	 * then wraps the result in a Request and returns the Request as JSON. As a side effect it
	 * stores the Request in myReq.
	 */
	final String getJsonStr(String oldNickName,String NewNickName,String Password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
, JsonProcessingException { 
		ChangeCustomerNickName myChangeCustomerNickName = new ChangeCustomerNickName();
		myChangeCustomerNickName.setNewNickName(NewNickName);
		myChangeCustomerNickName.setOldNickName(oldNickName);
		myChangeCustomerNickName.setSessionID(Login.getCustomer().getSessionID());
		// Only the first entry of Login's confirm type list is sent. If that list is empty, get(0)
		// throws IndexOutOfBoundsException.
		myChangeCustomerNickName.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
		
		myChangeCustomerNickName.setPin(Password);
		ObjectMapper mapper = new ObjectMapper();
		String jsonInString = mapper.writeValueAsString(myChangeCustomerNickName);
		String body = jsonInString;
		
		// The platform is read again here, so the body is encrypted only when the stored platform
		// is SMS, whichever process method called this.
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
		 {
			body = AESFunction.encBase64(jsonInString, KeyManager.getKey(getApplicationContext()));
		}
	
		myReq = new Request();
    	// The request carries version 6, the SIM's IMSI as device id, and a request id built by
    	// PersianCalendar.getPersianTime from Login.serverCalendar.
    	myReq.setVersion(Integer.valueOf("6"));
    	myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
    	myReq.setBody(body);
    	myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
    	   
         return mapper.writeValueAsString(myReq);
	}
    
	/**
	 * Goes back to SettingMenuAct and finishes this screen. The Back key, the settings header
	 * label and the cancel button all use it.
	 */
	final void returnTo()
	{
		Intent myInetnt = new Intent(getApplicationContext(),SettingMenuAct.class);
		startActivity(myInetnt);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		
		finish();
		onStop();
	}
	
	/**
	 * Back is ignored while the waiting dialog is showing, so a running request cannot be left
	 * behind by navigating away.
	 */
	@Override
	public void onBackPressed() {
		if (customWaitingDialog == null || !customWaitingDialog.isShowing()) 
		{
			returnTo();
		}
		return;
	}


	/**
	 * Inflates the layout, keeps the screen on and creates the waiting dialog before any button
	 * can start a process. It then styles the header and labels, prefills the current nickname,
	 * and wires the navigation, change and cancel buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changecid);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    	   
		customWaitingDialog = new CustomWaitingDialog2(this);  
		// header 
		Typeface Font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");

		TextView txtHeader = (TextView) findViewById(R.id.lblTopHeader);
		txtHeader.setTextSize(25);
		txtHeader.setTypeface(Font1);		

		// topheader
			Typeface Font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

			 TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
			 lblMainMenuHeader.setTextSize(13);
			 lblMainMenuHeader.setTypeface(Font2);		
 
			 SpannableString mainMenuText = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
			 // The span covers the whole string, from 0 to its length, so the full label appears
			 // as an underlined link.
			 mainMenuText.setSpan(new UnderlineSpan(), 0, mainMenuText.length(), 0);
			 lblMainMenuHeader.setText(mainMenuText);			 
			 lblMainMenuHeader.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {
					Intent myInetnt = new Intent(getApplicationContext(),org.dalribex.Controller.Common.MainMenuAct.class);
					startActivity(myInetnt);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					
					finish();
		 			onStop();
				}
				
			});			 
			 

			 TextView lblSettingMenuHeader = (TextView) findViewById(R.id.lblSettingMenuHeader);
			 lblSettingMenuHeader.setTextSize(13);
			 lblSettingMenuHeader.setTypeface(Font2);
			 SpannableString settingText = new SpannableString(getApplicationContext().getResources().getString(R.string.lblSetting));
			 settingText.setSpan(new UnderlineSpan(), 0, settingText.length(), 0);
			 lblSettingMenuHeader.setText(settingText);						
			 
			 lblSettingMenuHeader.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						returnTo();
					}
					
				});			 


			TextView lblHeader  = (TextView) findViewById(R.id.lblHeader );
			lblHeader.setTextSize(13);
			lblHeader.setTypeface(Font2);
			
			TextView lblTopic = (TextView) findViewById(R.id.txtTopic);
			lblTopic.setTextSize(15);
			lblTopic.setTypeface(Font2);
			
			TextView lblCid = (TextView) findViewById(R.id.lblCid);
			lblCid.setTextSize(15);
			lblCid.setTypeface(Font2);					
				
			TextView lblNewCid = (TextView) findViewById(R.id.lblNewCid);
			lblNewCid.setTextSize(15);
			lblNewCid.setTypeface(Font2);				
			
			TextView lblPass = (TextView) findViewById(R.id.lblPass);
			lblPass.setTextSize(15);
			lblPass.setTypeface(Font2);
			
			TextView lblCopyRight = (TextView) findViewById(R.id.copyRightText);
			lblCopyRight.setTextSize(13);
			lblCopyRight.setTypeface(Font2);
			
			TextView txtCid = (TextView)findViewById(R.id.txtCid);
			txtCid.setTextSize(15);
			// The current nickname comes from the logged-in customer and the field is disabled. It
			// is always the value sent as the old nickname.
			txtCid.setText(Login.getCustomer().getNickName());
			txtCid.setEnabled(false);
			
			Button btnChangeCid = (Button)findViewById(R.id.btnChangeCid);
			btnChangeCid.setTextSize(15);
			btnChangeCid.setTypeface(Font2);
			
			btnChangeCid.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {
					// Taps are ignored while isTouched is set by a running process.
					if (!isTouched)
					{
						TextView txtCid = (TextView)findViewById(R.id.txtCid);
						TextView txtNewCid = (TextView)findViewById(R.id.txtNewCid);
						TextView txtPass = (TextView)findViewById(R.id.txtPass);
						
						// Both nicknames are uppercased before the checks, so a new nickname that
						// differs from the old one only in case counts as equal and is rejected.
						String oldNickName = txtCid.getText().toString().toUpperCase();
						String newNickName = txtNewCid.getText().toString().toUpperCase();
						String pass = txtPass.getText().toString();
							
							// The checks run in this order: empty fields, unchanged nickname,
							// ValidationManager's English-format check, minimum length, then the
							// character scan. Only the first failing check is reported.
							if (oldNickName.equals("") || newNickName.equals("") || pass.equals(""))
							{
								MakeDialog(getString(R.string.error),getString(R.string.emptyFieldsErr), DirectionType.NoChange);
								
							}
							else if(newNickName.toString().equals(oldNickName.toString()))
							{
								MakeDialog(getString(R.string.error),getString(R.string.CidEqualErr), DirectionType.NoChange);
								
							}
							else if (!ValidationManager.isValidEnglishFormat(newNickName.toString()))
							{
								MakeDialog(getString(R.string.error),getString(R.string.engCharErrorCid), DirectionType.NoChange);
								
							}
							else if(newNickName.toString().length() < 8 )
							{
								// For example, "ABCD123" has 7 characters and is rejected, while
								// "ABCD1234" passes.
								MakeDialog(getString(R.string.error),getString(R.string.minCidErr), DirectionType.NoChange);
								
							}
							else
							{
								
								CharSequence str = newNickName;
								int spaceCount = 0;
								int otherCount = 0;
                                // Each character of the new nickname is classified. Whitespace
                                // increments spaceCount, ASCII digits and letters pass, and
                                // characters in SPECIAL increment otherCount. Any other character
                                // is counted in neither. For example, "ABCD_1234" gives otherCount
                                // 1.
                                final String SPECIAL = "!@#$%^&*()_+-=[]{}:;.,<>/?~'`\"\\";
								Pattern letter = Pattern.compile("[A-Za-z]");
								// count whitespace and special symbols in the new nickname
								for(int i=0; i<str.length(); i++)
								{
									if(Character.isWhitespace(str.charAt(i)))
										spaceCount++;
									else if(Character.isDigit(str.charAt(i)))
									{}
									else if (letter.matcher(newNickName.substring(i, i+1) ).matches()) 
									{}
									else if (SPECIAL.contains(newNickName.substring(i, i+1) ))
										otherCount++;
									
								}
								

								// Spaces are checked before symbols, so a nickname containing both
								// gets the space error.
								if(spaceCount == 0)
								{
									if( otherCount==0)
									{
									Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
									
									// If no platform has been chosen yet, GPRS is stored and used.
									// Later requests then go by GPRS as well.
									if (platform.equals(Platform.NULL))
									{
										CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
										platform = Platform.GPRS;
									}
									
									if (platform.equals(Platform.GPRS))
									{
										DoGPRSProcess(oldNickName,newNickName,pass);
									}
									else
									{
										DoSMSProcess(oldNickName,newNickName,pass);
									}
									}
									else
									{
										MakeDialog(getString(R.string.error),getString(R.string.symbolErr2), DirectionType.NoChange);
									}
								}
								else
								{
									MakeDialog(getString(R.string.error),getString(R.string.SpaceErr), DirectionType.NoChange);
								}
								
								
							}
					}
				}
				
			});			

			Button btnCancel = (Button)findViewById(R.id.btnCancel);
			btnCancel.setTextSize(15);
			btnCancel.setTypeface(Font2);
			btnCancel.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {
					returnTo();
					
				}
				
			});	
 
				
			
	}

	/**
	 * Only calls the superclass. The direct onStop calls elsewhere in this class therefore add no
	 * extra work.
	 */
	@Override
	protected void onStop() {

		super.onStop();
		 
	}


}
