/*
 * Confirms adding another person's card to the user's saved cards. onCreate builds an OtherCard
 * from the Card passed in the "myCard" extra, shows its number and holder name, and lets the user
 * edit a description. The confirm button reads the stored communication platform, falling back to
 * GPRS, and starts DoGPRSProcess or DoSMSProcess. Both build the request with getJsonStr and then
 * run a background thread that checks the shared static response once a second while a countdown
 * runs in the waiting dialog. A "00" status whose body reports success or a duplicate destination
 * saves the card through CardsDB.InsertOtherCard; other outcomes open MakeDialog or the retry
 * alert from OpenAlert, which restarts the same process.
 */
package org.dalribex.Controller.Others;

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
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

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

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherCard;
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

public class AddOtherCardConfirm extends Activity
{
	/**
	 * Card received from the caller in the "myCard" extra; it is read only in onCreate to seed
	 * myOtherCard.
	 */
	private Card myCard;
	/**
	 * Payload sent to the server: onCreate copies the card fields into it, the confirm handler
	 * sets the description and clears the names, and getJsonStr adds the bank code, session and
	 * confirm type.
	 */
	OtherCard myOtherCard;
	/**
	 * Seconds left for the GPRS wait. It is counted down on the UI thread, and the cancel button
	 * sets it to -100 so the poll loop's ">= 0" test fails.
	 */
	int gprsTimeOut = 120;
	/**
	 * Seconds left for the SMS wait, handled the same way as gprsTimeOut but starting from 600.
	 */
	int smsTimeOut = 600;
	/**
	 * Reply being waited for. It is public static so code outside this activity can store a reply;
	 * the SMS loop here reads it but never assigns a reply itself.
	 */
	public static Response response;
	/**
	 * Once true, the poll loops stop at their next condition check; it is set when a reply is
	 * handled or the network call fails.
	 */
	boolean Inproc = false;
	/**
	 * Latest GPRS worker thread. A worker publishes its reply or error only while it is still this
	 * thread, so a call left over from an earlier retry cannot overwrite a newer attempt.
	 */
	volatile Thread gprsCall;
	/**
	 * Reused request envelope. getJsonStr fills it, and the SMS path reads its request id
	 * afterwards, so getJsonStr must run before sendTextSMS.
	 */
	Request myReq = new Request();
	/**
	 * Blocks repeated confirm taps while a request runs; each worker's finally block resets it.
	 */
	boolean isTouched = false;
	/**
	 * Text shown as the waiting dialog's message during SMS polling; DoSMSProcess resets it and
	 * each tick copies it into the dialog.
	 */
	public static String smsString = "";
	
	CustomWaitingDialog customWaitingDialog;
	/**
	 * Null when no retry alert is open; OpenAlert uses this to keep to a single alert at a time.
	 */
	CustomAlertDialog customAlertDialog;
	/**
	 * Null when no message dialog is open; MakeDialog uses this to keep to a single dialog at a
	 * time.
	 */
	CustomDialog customDialog;
	
	/**
	 * Returns false when SimManager finds no SIM, after opening CommonError with the SIM error
	 * texts and finishing this activity; both workers call it first and stop on false.
	 */
	final boolean CheckSimCard()
	{
		boolean Out = true;
		
		if(!SimManager.HasSimCard(getApplicationContext()))
		{
			Out = false;
			Intent intent = new Intent(AddOtherCardConfirm.this, CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
		
			finish();
			onStop();
		}	
		
		return Out;
	}
	
	final void DoGPRSProcess()
	{
		// Restart the countdown for each attempt, including retries started from OpenAlert.
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(this.getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(this.getApplicationContext().getString(R.string.loadingWait));
		// Postfix decrement: the dialog shows "(120)" and the counter becomes 119, so the first
		// tick shows "(119)".
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();
		
		new Thread()
		{
			// Card captured when the thread is created; this is the object saved locally on
			// success.
			OtherCard tempCard = myOtherCard;
			PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			// Partial wake lock keeps the CPU running during the wait. The loop acquires it after
			// the first sleep, and it is released in finally or when the network call fails.
			WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AcmeMBAwake");
			
			public void run()
			{
				try
				{
					if(!CheckSimCard())
					{
						// Returning still runs finally, which resets isTouched and dismisses the
						// waiting dialog.
						return;
					}
					
					if(NetworkManager.isNetworkAvailable(getApplicationContext()))
					{
						// Clear shared state before the new call so a reply or stop flag left from
						// a previous attempt does not end this loop at once.
						response = null;
						Inproc = false;
						gprsTimeOut = 120;
						
						(gprsCall = new Thread()
						{
							public void run()
							{
								try
								{
									// With the GPRS platform, getJsonStr leaves the body as plain
									// JSON.
									String Json = getJsonStr();
									ObjectMapper mapper = new ObjectMapper();	
									String res = CallServer.callWebService(EncryptedConstants.code27, Json);
									Response reply = mapper.readValue(res, Response.class);
									// Only the current call publishes its reply; a superseded
									// thread's result is dropped.
									if(gprsCall == this)
										response = reply;
								}
								catch(final Exception e)
								{
									// Capture this thread so the UI runnable can compare it with
									// gprsCall when it runs later.
									final Thread self = Thread.currentThread();
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											// Failures of superseded calls are ignored so they
											// cannot stop a newer attempt.
											if(gprsCall != self)
												return;
											response = null;
											
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											
											// Setting Inproc ends the poll loop at its next check,
											// so the loop does not also report a timeout.
											Inproc = true;
											
											if(wl.isHeld())
											{
												wl.release();
											}
											
											if(e instanceof SSLHandshakeException)
											{
												MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
											}
											else
											{
												// The retry alert is shown only while time remains;
												// after a cancel (-100) or expiry (0) nothing is
												// shown here.
												if(gprsTimeOut > 0)
												{
													OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
												}
											}
										}
									});
								}
							}
						}).start();
						
						// Poll once a second until a response arrives, the time runs out or the request is cancelled
						while (response == null && gprsTimeOut >= 0 && !Inproc)
						{
							// Sleep first, so the first check for a reply happens one second after
							// the call starts.
							sleep(1000);
							
							if(!wl.isHeld())
							{
								wl.acquire();
							}
							
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									// Counting down stops at 0. From 1 the dialog shows "(1)" and
									// the counter becomes 0, which the worker then treats as
									// expiry.
									if(gprsTimeOut > 0)
									{
										customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
									}
								}
							});
							
							// A reply ends polling whatever its status, because Inproc is set
							// before the status is examined.
							if(response != null)
							{
								Inproc = true;
								
								// For "00" the body is an OtherCard JSON whose error code gives
								// the result; on GPRS it is parsed directly, unlike the SMS path,
								// which decrypts it first.
								if(response.getStatus().equals("00"))
								{
									ObjectMapper mapper = new ObjectMapper();
									// A body that cannot be parsed throws here and falls to the
									// outer catch, which shows the errorLoadingWait retry alert.
									final OtherCard card = mapper.readValue(response.getBody(), OtherCard.class);
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
											{
												// Save tempCard locally. The Redirect dialog then
												// returns to OtherCardsActivity, and a failed save
												// offers a retry instead.
												if(CardsDB.InsertOtherCard(AddOtherCardConfirm.this, tempCard))
												{
													MakeDialog(getString(R.string.done), getString(R.string.OtherCardInserted), DirectionType.Redirect);
												}
												else
												{
													OpenAlert(Platform.GPRS,getString(R.string.UpdateCardSuccessErr));
												}
											}
											else
											{
												if(customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												
												// Map the numeric code to the enum; an unknown code
												// gives null and leads to the UnKnownErr message
												// with the raw code.
												ErrorCode errorCode = ErrorCode.getErrorCode(card.getErrorCode().intValue());
												if(errorCode != null)
												{
													// A duplicate destination is handled like success:
													// the card is saved locally and the dialog redirects
													// to the card list.
													if(errorCode.equals(ErrorCode.DUPLICATION_DESTINATION_CARD_NUMBER))
													{
														if(CardsDB.InsertOtherCard(AddOtherCardConfirm.this, tempCard))
														{
															MakeDialog(getString(R.string.error), getString(R.string.OtherCardInserted), DirectionType.Redirect);
														}
														else
														{
															OpenAlert(Platform.GPRS,getString(R.string.UpdateCardSuccessErr));
														}
													}
													else
													{
														// The message is the code's description, a line
														// break, then the ErrorCode label followed by the
														// number.
														MakeDialog(getString(R.string.error), errorCode.getDesc() +
															System.getProperty("line.separator") + 
															getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
													}	
												}
												else
												{
													MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) +
														System.getProperty("line.separator") + 
														getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
												}
											}
										}
									});
								}
								else if(response.getStatus().equals("03"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
										}
									});
								}
								else if(response.getStatus().equals("01"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											Intent intent = new Intent(AddOtherCardConfirm.this, DownloadNewVersion.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
										
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								}
								else if(response.getStatus().equals("02"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											// Keys are removed before ChangeKey starts, so that
											// screen sees no old key.
											KeyManager.RemoveAllKeys(getApplicationContext());
											Intent intent = new Intent(AddOtherCardConfirm.this, ChangeKey.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
										
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								}
								else if(response.getStatus().equals("05"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											
											MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
										}
									});
								}
								else if(response.getStatus().equals("06") || response.getStatus().equals("04"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
										}
									});
								}
								else if(response.getStatus().equals("07"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
										}
									});
								}
								else if(response.getStatus().equals("08"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
										}
									});
								}
								else if(response.getStatus().equals("11"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
										}
									});
								}
								else if (response.getStatus().equals("09"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
										}
									});
								}
								else
								{
									// Any other status is thrown and reaches the outer catch,
									// which offers an errorLoadingWait retry.
									throw new Exception("Unexpected Response !!!");
								}
							}
							else
							{
								// 0 means the UI has already shown "(1)" and counted down, so time
								// is up; the loop is left at once instead of waiting for the -1
								// check.
								if(gprsTimeOut == 0)
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
										}
									});
									break;
								}
							}
						}
					}
					else
					{
						// With no network available the call is never made, and a retry alert with
						// netWorkNotActivated is shown.
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if(customWaitingDialog.isShowing())
								{
									customWaitingDialog.dismiss();
								}
								OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
							}
						});
					}
				}
				catch(Exception e)
				{
					// Catches SIM, serialization and parsing failures as well as the thrown
					// unexpected status, and turns them all into a GPRS retry alert.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if(customWaitingDialog.isShowing())
							{
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				}
				finally
				{
					// Runs on every exit (missing SIM, reply, cancel, timeout or error), so the
					// confirm button works again and the wake lock is not kept.
					isTouched = false;
					
					if(customWaitingDialog.isShowing())
					{
						customWaitingDialog.dismiss();
					}
					
					if(wl.isHeld())
					{
						wl.release();
					}
				}
			}
		}.start();
	}
	
	/**
	 * Runs the same flow as DoGPRSProcess over SMS: the request goes out as a text message and the
	 * worker waits up to 600 seconds for a reply in response, whose "00" body is AES-decrypted
	 * before parsing. Unlike the GPRS path, response and Inproc are reset on the calling thread
	 * before the worker starts.
	 */
	final void DoSMSProcess()
	{
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(this.getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(this.getApplicationContext().getString(R.string.loadingWait));
		// The dialog shows "(600)" and the counter becomes 599.
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		
		// Start from the default waiting text; the poll loop copies smsString into the dialog each
		// second.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		
		new Thread()
		{
			OtherCard tempCard = myOtherCard;
			PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AcmeMBAwake");
			
			public void run()
			{
				try
				{
					if(!CheckSimCard())
					{
						return;
					}
					
					// The "27" prefix is sent before the JSON. getJsonStr encrypts the body
					// because the platform is SMS, and it also sets the request id read on the
					// next line.
					String smsJson = "27" + getJsonStr();
					
					// The SMS carries the request id from myReq together with the prefixed JSON.
					SmsSender.sendTextSMS(myReq.getRequestId(), smsJson, getApplicationContext(), AddOtherCardConfirm.class);
					
					// Poll once a second until the SMS answer arrives, the time runs out or the request is cancelled
					while (response == null && smsTimeOut >= 0 && !Inproc)
					{
						sleep(1000);
						
						if(!wl.isHeld())
						{
							wl.acquire();
						}
						
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if(smsTimeOut > 0)
								{
									customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
									// The message text is refreshed from smsString on every tick,
									// so changes to it show up while waiting.
									customWaitingDialog.getMessage().setText(smsString);
								}
							}
						});
						
						if(response != null)
						{
							Inproc = true;
							
							if(response.getStatus().equals("00"))
							{
								ObjectMapper mapper = new ObjectMapper();
								
								// The body is decrypted with the key bytes from KeyManager before
								// parsing; a wrong key or damaged body throws and leads to the
								// SMSErrorLoadingWait retry alert.
								final OtherCard card = mapper.readValue(AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes()), OtherCard.class);
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
										{
											// Same handling as the GPRS path, except that retries
											// offered from here resend by SMS.
											if(CardsDB.InsertOtherCard(AddOtherCardConfirm.this, tempCard))
											{
												MakeDialog(getString(R.string.done), getString(R.string.OtherCardInserted), DirectionType.Redirect);
											}
											else
											{
												OpenAlert(Platform.SMS, getString(R.string.UpdateCardSuccessErr));
											}
										}
										else
										{
											if(customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											
											ErrorCode errorCode = ErrorCode.getErrorCode(card.getErrorCode().intValue());
											if(errorCode != null)
											{
												if(errorCode.equals(ErrorCode.DUPLICATION_DESTINATION_CARD_NUMBER))
												{
													if(CardsDB.InsertOtherCard(AddOtherCardConfirm.this, tempCard))
													{
														MakeDialog(getString(R.string.error), getString(R.string.OtherCardInserted), DirectionType.Redirect);
													}
													else
													{
														OpenAlert(Platform.SMS, getString(R.string.UpdateCardSuccessErr));
													}
												}
												else
												{
													MakeDialog(getString(R.string.error), errorCode.getDesc() +
														System.getProperty("line.separator") + 
														getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
												}
											}
											else
											{
												MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) +
													System.getProperty("line.separator") + 
													getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
											}
										}
									}
								});
							}
							else if(response.getStatus().equals("03"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
									}
								});
							}
							else if(response.getStatus().equals("01"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										Intent intent = new Intent(AddOtherCardConfirm.this, DownloadNewVersion.class);
										startActivity(intent);
										overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										finish();
										onStop();
									}
								});
							}
							else if(response.getStatus().equals("02"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										KeyManager.RemoveAllKeys(getApplicationContext());
										Intent intent = new Intent(AddOtherCardConfirm.this, ChangeKey.class);
										startActivity(intent);
										overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										finish();
										onStop();
									}
								});
							}
							else if(response.getStatus().equals("05"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										
										MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
									}
								});
							}
							else if(response.getStatus().equals("06") || response.getStatus().equals("04"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
									}
								});
							}
							else if(response.getStatus().equals("07"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
									}
								});
							}
							else if(response.getStatus().equals("08"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
									}
								});
							}
							else if(response.getStatus().equals("11"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
									}
								});
							}
							else if (response.getStatus().equals("09"))
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
									}
								});
							}
							else
							{
								throw new Exception("Unexpected Response !!!");
							}
						}
						else
						{
							// As on GPRS, 0 means the countdown has finished; the smsTimeOut alert
							// offers a resend.
							if(smsTimeOut == 0)
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if(customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
									}
								});
								break;
							}
						}
					}
					
					if(smsTimeOut <= -200)
					{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if(customWaitingDialog.isShowing())
								{
									customWaitingDialog.dismiss();
								}
								OpenAlert(Platform.SMS, getString(R.string.smsError));
							}
						});
					}
				}
				catch(Exception e)
				{
					// Any failure, including the thrown unexpected status, becomes an SMS retry
					// alert.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if(customWaitingDialog.isShowing())
							{
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				}
				finally
				{
					// Same cleanup as the GPRS worker: re-enable confirm, close the waiting
					// dialog, release the wake lock.
					isTouched = false;
					
					if(customWaitingDialog.isShowing())
					{
						customWaitingDialog.dismiss();
					}
					
					if(wl.isHeld())
					{
						wl.release();
					}
				}
			}
		}.start();
	}
	
	/**
	 * Shows one message dialog at a time; a call while customDialog is set is ignored. Its button
	 * closes the dialog, clears the field and then acts on type: Redirect opens
	 * OtherCardsActivity, LogOut opens Login (both finish this activity), SSLDirection opens the
	 * system date settings, and other types stay here.
	 */
	final void MakeDialog(String title, String message,final DirectionType type)
	{
		if(customDialog == null)
		{
			customDialog = new CustomDialog(AddOtherCardConfirm.this);  
			
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					customDialog.dismiss();
					// Clearing the field lets the next MakeDialog call create a new dialog.
					customDialog = null;
					
					if(type.equals(DirectionType.Redirect))
					{
						Intent intent = new Intent(AddOtherCardConfirm.this, OtherCardsActivity.class);
						// showDialog false is passed to OtherCardsActivity, as in returnTo.
						intent.putExtra("showDialog", false);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					
						finish();
						onStop();
					}
					else if(type.equals(DirectionType.LogOut))
					{
						Intent intent = new Intent(AddOtherCardConfirm.this, Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					
						finish();
						onStop();
					}
					else if(type.equals(DirectionType.SSLDirection))
					{
						Intent in = new Intent(Settings.ACTION_DATE_SETTINGS);
						startActivity(in);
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
	 * Shows one retry alert at a time, with title as its text. The OK button, relabelled retry,
	 * restarts the process for the platform fixed when the alert was built; the cancel button only
	 * closes it.
	 */
	final void OpenAlert(final Platform platform,String title)
	{
		if(customAlertDialog == null)
		{
			try
			{
				customAlertDialog = new CustomAlertDialog(AddOtherCardConfirm.this);

				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The platform comes from the argument, not from CommunicationPlatform, so
						// a retry uses the same channel as the failed attempt.
						switch(platform)
						{
							case SMS: 
							{
								DoSMSProcess();
								break;
							}
							case GPRS:
							{
								DoGPRSProcess();
								break;
							}
						}
						
						// The alert is closed after the new attempt has started and its waiting
						// dialog is showing.
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));

				customAlertDialog.getTitle().setText(title);
				customAlertDialog.show();
			}
			catch(Exception e)
			{
			}
		}
	}
	
	/**
	 * Builds the full request JSON in two layers. myOtherCard is completed and serialized, that
	 * string (AES-encrypted and Base64-encoded for SMS) becomes the Request body, and the Request
	 * is serialized again, so the body travels as a string field. Login's customer and confirm
	 * type list must already be set.
	 */
	final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException
	{
		myOtherCard.setBankCBICode(BankID.DALRIBEX.getCbiCode());
		myOtherCard.setNickName(Login.getCustomer().getNickName());
		myOtherCard.setSessionID(Login.getCustomer().getSessionID());
		// Only the first confirm type is sent, as a one-element list; an empty list makes get(0)
		// throw.
		myOtherCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer)Login.getConfirmTypeList().get(0)));

		ObjectMapper mapper = new ObjectMapper();	
		String res = mapper.writeValueAsString(myOtherCard);
		
		// The body is encrypted only when it goes out by SMS
		String body;
		// The platform is read at build time, so the stored platform at that moment decides
		// whether the body is encrypted.
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
		{
			body = AESFunction.encBase64(res, KeyManager.getKey(getApplicationContext()));
		}
		else
		{
			body = res;
		}
		
		myReq.setVersion(Integer.valueOf("6"));
		// The device id is the IMSI that SimManager reads.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		// The request id comes from the server calendar; the SMS path passes this id to SmsSender.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		// The second serialization wraps the card JSON string inside the Request JSON.
		res = mapper.writeValueAsString(myReq);
		return res;
	}
	
	/**
	 * Returns to OtherCardsActivity with showDialog false and finishes this screen; the back key,
	 * the back button and the other-services header all use it.
	 */
	final void returnTo()
	{
		Intent intent = new Intent(AddOtherCardConfirm.this, OtherCardsActivity.class);
		intent.putExtra("showDialog", false);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		
		finish();
		onStop();
	}
	
	@Override
	public void onBackPressed()
	{
		returnTo();
	}
	
	/**
	 * Sets up fonts and header links, builds myOtherCard from the incoming card, fills the display
	 * fields and wires the confirm and back buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcardconfirm);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		customWaitingDialog = new CustomWaitingDialog(AddOtherCardConfirm.this);
		// The waiting dialog's button works as a cancel. Setting both counters to -100 makes
		// whichever poll loop is running fail its ">= 0" test at the next tick, and its finally
		// block then cleans up.
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});
		
		Intent in = getIntent();
		
		Typeface tf1 = Typeface.createFromAsset(this.getAssets(),"fonts/font1.ttf");
		TextView lblTopHeader = (TextView)findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(tf1);
		
		Typeface tf2 = Typeface.createFromAsset(this.getAssets(),"fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(tf2);
		
		SpannableString content = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblMainMenuHeader.setText(content);
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			
				finish();
				onStop();
			}
		});
		
		TextView lblOtherServicesHeader = (TextView)findViewById(R.id.lblOtherServicesHeader);
		lblOtherServicesHeader.setTextSize(12);
		lblOtherServicesHeader.setTypeface(tf2);
		
		content = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblOtherServices));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblOtherServicesHeader.setText(content);
		lblOtherServicesHeader.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				returnTo();
			}
		});
		
		TextView lblCardMenuHeader = (TextView)findViewById(R.id.lblCardMenuHeader);
		lblCardMenuHeader.setTextSize(12);
		lblCardMenuHeader.setTypeface(tf2);
		
		TextView txtTopic = (TextView)findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15);
		txtTopic.setTypeface(tf2);
		
		// The "myCard" extra is required; without it the next lines fail on a null card.
		myCard = (Card)in.getSerializableExtra("myCard");
		
		// Only the number, error code and names are copied; the remaining fields are filled later
		// by the confirm handler and getJsonStr.
		myOtherCard = new OtherCard();
		myOtherCard.setCardNumber(myCard.getCardNumber());
		myOtherCard.setErrorCode(myCard.getErrorCode());
		myOtherCard.setFirstName(myCard.getFirstName());
		myOtherCard.setLastName(myCard.getLastName());
		
		TextView lblCard = (TextView)findViewById(R.id.lblCard);
		lblCard.setTextSize(15);
		lblCard.setTypeface(tf2);
		
		TextView txtCard = (TextView)findViewById(R.id.txtCard);
		txtCard.setTextSize(15);
		txtCard.setTypeface(tf2);
		txtCard.setText(myOtherCard.getCardNumber());
		
		TextView lblName = (TextView)findViewById(R.id.lblName);
		lblName.setTextSize(15);
		lblName.setTypeface(tf2);
		
		TextView txtName = (TextView)findViewById(R.id.txtName);
		txtName.setTextSize(15);
		txtName.setTypeface(tf2);
		
		String fName = "";
		String lName = "";
		
		// The first name is trimmed but the last name is not, and a null becomes "". For example,
		// first " Sara " with a null last name displays "Sara " (the trimmed name plus the space).
		if(myOtherCard.getFirstName() != null)
		{
			fName = myOtherCard.getFirstName().trim();
		}
		if(myOtherCard.getLastName() != null)
		{
			lName = myOtherCard.getLastName();
		}
		
		txtName.setText(fName + " " + lName);
		
		TextView lblOptionalName = (TextView)findViewById(R.id.lblOptionalName);
		lblOptionalName.setTextSize(15);
		lblOptionalName.setTypeface(tf2);
	
		EditText txtOptionalName = (EditText)findViewById(R.id.txtOptionalName);
		txtOptionalName.setTextSize(15);
		txtOptionalName.setTypeface(tf2);
		// The description field starts with the holder's full name, so the user can confirm
		// without typing.
		txtOptionalName.setText(fName + " " + lName);
		
		TextView copyRightText = (TextView)findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(tf2);
		
		Button btnConfirm = (Button)findViewById(R.id.btnok);
		btnConfirm.setTextSize(15);
		btnConfirm.setTypeface(tf2);
		btnConfirm.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// While a request is running, isTouched is true and taps are ignored.
				if(!isTouched)
				{
					EditText txtOptionalName = (EditText)findViewById(R.id.txtOptionalName);
							
					// A blank or whitespace-only description is rejected with the OptionalNameErr
					// dialog, and nothing is sent.
					if(!txtOptionalName.getText().toString().trim().equals(""))
					{
						myOtherCard.setDescription(txtOptionalName.getText().toString().trim());
				
						// The names are cleared so the request carries the description instead;
						// the text already on screen is unchanged.
						myOtherCard.setFirstName(null);
						myOtherCard.setLastName(null);
					
						// Set before either process starts; the worker's finally block resets it.
						isTouched = true;
						Platform myPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
						// With no platform stored yet, GPRS is saved as the default and used.
						if(myPlatform.equals(Platform.NULL))
						{
							CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
							myPlatform = Platform.GPRS;
						}
						if(myPlatform.equals(Platform.GPRS))
						{
							DoGPRSProcess();
						}
						else 
						{
							DoSMSProcess();
						}
					}
					else
					{
						MakeDialog(getString(R.string.error), getString(R.string.OptionalNameErr), DirectionType.NoChange);
					}
				}
			}
		});
		
		Button btnBack = (Button)findViewById(R.id.btnCancel);
		btnBack.setTextSize(15);
		btnBack.setTypeface(tf2);
		btnBack.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				returnTo();
			}
		});
		
	}

	/**
	 * Only calls the superclass; several handlers call it directly right after finish().
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
