/*
 * Shows a confirmation form for a card-to-card transfer and sends it to the server either over a
 * data connection or by SMS. onCreate fills the read-only fields from the intent extras, formats
 * the amount as the user types and shows a fee for its tier. On confirmation it validates the
 * inputs, builds a Transfer and starts DoGPRSProcess or DoSMSProcess according to the saved
 * communication platform. Both processes call getJsonStr to wrap the transfer in a Request, then
 * poll the shared static response once a second on a worker thread while a waiting dialog counts
 * down. The reply status picks the outcome: a result dialog through MakeDialog, a retry prompt
 * through OpenAlert, or a move to another screen; isTouched, Inproc, response and the two timeouts
 * are shared between the UI thread and these workers.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BankID;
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

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.Transfer;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BLL.ValidationManager;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

public class CardToShetabCardTransferConfirm extends Activity
{
	/**
	 * Called from the worker threads of both processes before anything is sent. When no SIM card
	 * is found it opens CommonError with the SIM error texts, finishes this screen and returns
	 * false, and the caller then skips the request without showing any other dialog; with a SIM
	 * present it returns true and does nothing else.
	 */
	final boolean CheckSimCard()
	{
		boolean result = true;
		if (!SimManager.HasSimCard(getApplicationContext()))
		{
			result = false;
			Intent failedIntent = new Intent(this, CommonError.class);
			failedIntent.putExtra("topicText", getString(R.string.simError));
			failedIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(failedIntent);

			finish();
			onStop();
		}
		return result;
	}

	/**
	 * Sends the transfer over the data connection. This method runs on the UI thread and only
	 * prepares and shows the waiting dialog, then hands all work to a worker thread. That thread
	 * checks the SIM and the network, starts a second thread for the blocking web-service call and
	 * polls every second for its result, so the countdown keeps moving while the call is pending.
	 * Every exit path reaches the finally block, which dismisses the dialog, releases the wake
	 * lock and clears isTouched so the confirm button works again.
	 */
	final void DoGPRSProcess()
	{
		// Blocks further confirm clicks until the finally block of the worker thread clears it.
		isTouched = true;
		gprsTimeOut = 2 * 60;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows 120 and leaves 119; the worker resets the counter to 120 before
		// polling starts, so the first tick shows 120 again.
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		new Thread()
		{
			// A partial wake lock keeps the CPU running while the countdown waits, so polling does
			// not stall if the screen turns off. It is acquired inside the polling loop and
			// released by the error handlers and the finally block.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			@Override
			public void run()
			{
				try
				{
					// CheckSimCard opens the error screen itself on failure, so the false case
					// needs no handling here.
					if (CheckSimCard())
					{
						if (NetworkManager.isNetworkAvailable(getApplicationContext()))
						{
							// Clears state left by an earlier attempt: a stale response or a true
							// Inproc would end the polling loop at once.
							response = null;
							Inproc = false;
							gprsTimeOut = 2 * 60;

							(gprsCall = new Thread()
							{
								@Override
								public void run()
								{
									try
									{
										// getJsonStr also stores the built Request in myReq; the
										// body is encrypted there only when the saved platform is
										// SMS, so here it goes out as plain JSON.
										String jsonString = getJsonStr();

										ObjectMapper mapper = new ObjectMapper();
										// Assigning response is what ends the polling loop below. A call
										// that a later attempt has replaced is ignored.
										Response reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code58, jsonString), Response.class);
										if (gprsCall == this)
											response = reply;
									}
									catch (final Exception e)
									{
										// Dropping a stale failure keeps it from dismissing the
										// dialog or setting Inproc, which would end the newer
										// attempt's wait.
										if (gprsCall != this)
											return;
										// An SSL handshake failure ends the wait as the other
										// failures do.
										if(e instanceof SSLHandshakeException)
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run() {
													response = null;
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													// Setting Inproc stops the outer thread's polling
													// loop at its next check, so it does not also report
													// a timeout.
													Inproc = true;
													if (wl.isHeld())
														wl.release();
													// An SSL failure keeps the user on this form
													// (NoChange), while the read or connection failure
													// below goes back to the card screen (Redirect).
													MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
												}
											});
										}
										else if(e instanceof IOException)
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													response = null;

													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}

													Inproc = true;
													if (wl.isHeld())
													{
														wl.release();
													}

													MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
												}
											});
										}
										else
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													response = null;

													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}

													Inproc = true;
													if (wl.isHeld())
													{
														wl.release();
													}
													// Any other failure offers a retry; choosing it runs
													// DoGPRSProcess again, which starts a new call and
													// makes this one stale.
													OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
												}
											});
										}
									}
								}
							}).start();

							// The loop ends when a reply is stored, when an error handler sets
							// Inproc, or after the countdown. gprsTimeOut is lowered only on the
							// UI thread, so the loop itself counts nothing; with 120 seconds the
							// zero branch below is reached after about 120 ticks.
							while (response == null && gprsTimeOut >= 0 && !Inproc)
							{
								sleep(1000);
								if (!wl.isHeld())
									wl.acquire();
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										// The guard stops the countdown at zero, which is the
										// value the timeout branch below tests for.
										if (gprsTimeOut > 0)
											customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
									}
								});

								if (response != null)
								{
									// Marks the reply as handled, so the loop exits after this
									// pass whatever the status is.
									Inproc = true;

									try
									{
										// A "00" status carries a Transfer in the body; over GPRS
										// it is parsed directly, while the SMS path decrypts it
										// first. Whether the transfer succeeded is then decided by
										// the Transfer's own error code, not by the status.
										if (response.getStatus().equals("00"))
										{
											ObjectMapper mapper = new ObjectMapper();
											// The reply replaces the request's Transfer in
											// myTransfer, so the dialog runnables below read the
											// server's trace number and error code.
											myTransfer = mapper.readValue(response.getBody(), Transfer.class);
											if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
											{
												runOnUiThread(new Runnable()
												{
													@Override
													public void run()
													{
														if (customWaitingDialog.isShowing())
														{
															customWaitingDialog.dismiss();
														}

														// The trace number from the reply is shown on its
														// own line below the success text.
														MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + System.getProperty("line.separator") + myTransfer.getTraceNumber(), DirectionType.Redirect);
													}
												});
											}
											else
											{
												runOnUiThread(new Runnable()
												{
													@Override
													public void run()
													{
														if (customWaitingDialog.isShowing())
														{
															customWaitingDialog.dismiss();
														}

														// When getErrorCode yields null, the dialog shows
														// the generic unknown-error text with the raw code
														// appended instead of a description.
														ErrorCode errorCode = ErrorCode.getErrorCode(myTransfer.getErrorCode());
														if (errorCode != null)
														{
															MakeDialog(getString(R.string.error), errorCode.getDesc() + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
														}
														else
														{
															MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
														}
													}
												});
											}
										}
										else if (response.getStatus().equals("03"))
										{
											// Status "03" offers a GPRS retry instead of a plain
											// error; unlike the other branches it leaves the
											// waiting dialog for the finally block to dismiss.
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
												}
											});
										}
										else if (response.getStatus().equals("01"))
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													// Status "01" sends the user to DownloadNewVersion
													// and closes this screen.
													Intent intent = new Intent(CardToShetabCardTransferConfirm.this, DownloadNewVersion.class);
													startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													finish();
													onStop();
												}
											});
										}
										else if (response.getStatus().equals("02"))
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													// Status "02" deletes every stored key before
													// opening ChangeKey, so a key must be set up again
													// before the next request.
													KeyManager.RemoveAllKeys(getApplicationContext());
													Intent intent = new Intent(CardToShetabCardTransferConfirm.this, ChangeKey.class);
													startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													finish();
													onStop();
												}
											});
										}
										else if (response.getStatus().equals("05"))
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
												}
											});
										}
										else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
												}
											});
										}
										else if (response.getStatus().equals("07"))
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
												}
											});
										}
										else if (response.getStatus().equals("08"))
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
												}
											});
										}
										else if (response.getStatus().equals("11"))
										{
											// Status "11" uses LogOut, so closing the dialog
											// returns to Login.
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													if (customWaitingDialog.isShowing())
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
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
												}
											});
										}
										else
                                            throw new Exception("Unexpected Response !!!");
									}
									catch (Exception e)
									{
										// Reached for an unlisted status, which is thrown above,
										// and for any failure while parsing a "00" body; both lead
										// back to the card screen.
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
											}
										});
									}
								}
								else if (gprsTimeOut == 0)
								{
									// Reached when the UI countdown has hit zero with no reply and
									// no error. The retry prompt lets the user start a fresh
									// attempt, and the break ends polling even though the loop
									// condition gprsTimeOut >= 0 would still hold.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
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
						else
						{
							// Without a network the request is never sent and the user is offered
							// a retry.
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									if (customWaitingDialog.isShowing())
									{
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
						}
					}
				}
				catch (final Exception e)
				{
					// Catches failures outside the per-reply handling, such as an interrupted
					// sleep, and returns to the card screen.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (customWaitingDialog.isShowing())
							{
								customWaitingDialog.dismiss();
							}
							MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
						}
					});
				}
				finally
				{
					// Runs on the worker thread whichever way it ends; it re-enables the confirm
					// button and releases the wake lock if it is still held.
					isTouched = false;
					if (customWaitingDialog.isShowing())
					{
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld())
					{
						wl.release();
					}
				}
			}
		}.start();
	}

	/**
	 * Created once in onCreate and reused by both processes for the countdown.
	 */
	CustomWaitingDialog2 customWaitingDialog;
	/**
	 * Non-null while a result dialog is open; MakeDialog ignores new messages until it is cleared
	 * on dismissal.
	 */
	CustomDialog customDialog;
	/**
	 * Non-null while a retry prompt is open; OpenAlert shows at most one at a time.
	 */
	CustomAlertDialog customAlertDialog;

	/**
	 * Sends the transfer as a text message and waits up to ten minutes for the reply. Unlike the
	 * GPRS path, this thread only reads response and never assigns it; the wait ends when the
	 * reply is stored in the public static field from outside this thread, or on timeout.
	 * getJsonStr encrypts the body when the saved platform is SMS, and a "00" reply body is
	 * decrypted with the same stored key.
	 */
	final void DoSMSProcess()
	{
		isTouched = true;
		smsTimeOut = 10 * 60;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		// smsString is copied into the dialog message on each tick, so text placed there from
		// elsewhere during the wait appears in the dialog.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		// Cleared on the UI thread before the worker starts, so a reply left from an earlier
		// attempt cannot end the new wait at once.
		response = null;
		Inproc = false;

		// Undoes the decrement made by the initial countdown text, as the GPRS path does inside
		// its thread.
		smsTimeOut = 10 * 60;
		new Thread()
		{
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			@Override
			public void run()
			{
				try
				{
					if (CheckSimCard())
					{
						// getJsonStr must run before the send: it builds myReq, whose request id
						// is passed to SmsSender next. The message text is "58" followed by the
						// Request JSON.
						String jsonString = "58" + getJsonStr();

						SmsSender.sendTextSMS(myReq.getRequestId(), jsonString,
								getApplicationContext(), CardToShetabCardTransferConfirm.class);

						// With 600 seconds and one tick per second the wait lasts about ten
						// minutes; the UI runnable lowers smsTimeOut and stops at zero.
						while (response == null && smsTimeOut >= 0 && !Inproc)
						{
							sleep(1000);
							if (!wl.isHeld())
								wl.acquire();
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									if (smsTimeOut > 0)
									{
										customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
										customWaitingDialog.getMessage().setText(smsString);
									}
								}
							});

							if (response != null)
							{
								Inproc = true;

								try
								{

									// The body of a "00" reply is encrypted under the key from
									// KeyManager; it is decrypted and then parsed as a Transfer,
									// and the rest matches the GPRS handling.
									if (response.getStatus().equals("00"))
									{
										String decryptJson = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());

										ObjectMapper mapper = new ObjectMapper();
										myTransfer = mapper.readValue(decryptJson, Transfer.class);

										if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + myTransfer.getTraceNumber(), DirectionType.Redirect);

												}
											});
										}
										else
										{
											runOnUiThread(new Runnable()
											{
												@Override
												public void run()
												{
													if (customWaitingDialog.isShowing())
													{
														customWaitingDialog.dismiss();
													}
													ErrorCode errorCode = ErrorCode.getErrorCode(myTransfer.getErrorCode());
													if (errorCode != null)
													{
														MakeDialog(getString(R.string.error), errorCode.getDesc() + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
													}
													else
													{
														MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
													}
												}
											});
										}
									}
									else if (response.getStatus().equals("03"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												// Status "03" offers a retry over SMS through
												// OpenAlert.
												OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									}
									else if (response.getStatus().equals("01"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												Intent intent = new Intent(CardToShetabCardTransferConfirm.this, DownloadNewVersion.class);
												startActivity(intent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												finish();
												onStop();
											}
										});
									}
									else if (response.getStatus().equals("02"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent intent = new Intent(CardToShetabCardTransferConfirm.this, ChangeKey.class);
												startActivity(intent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												finish();
												onStop();
											}
										});
									}
									else if (response.getStatus().equals("05"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									}
									else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									}
									else if (response.getStatus().equals("07"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									}
									else if (response.getStatus().equals("08"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									}
									else if (response.getStatus().equals("11"))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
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
												if (customWaitingDialog.isShowing())
												{
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
											}
										});
									}
									else
                                        throw new Exception("Unexpected Response !!!");
								}
								catch (final Exception e)
								{
									// An unlisted status, or a failure to decrypt or parse the
									// reply, returns the user to the card screen.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
											{
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
										}
									});
								}

							}
							else if (smsTimeOut == 0)
							{
								// Unlike the GPRS timeout, which offers a retry, the SMS timeout
								// shows an error and returns to the card screen.
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if (customWaitingDialog.isShowing())
										{
											customWaitingDialog.dismiss();
										}
										MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);

									}
								});
								break;
							}
						}
						if (smsTimeOut <= -(2 * 100))
						{
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									if (customWaitingDialog.isShowing())
									{
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.SMS, getString(R.string.smsError));
								}
							});

						}
					}
				}
				catch (final Exception e)
				{
					// Covers failures while building or sending the message as well as during the
					// wait.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (customWaitingDialog.isShowing())
							{
								customWaitingDialog.dismiss();
							}
							MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
						}
					});
				}
				finally
				{
					// Same cleanup as the GPRS worker: the button is re-enabled and the wake lock
					// released however the thread ends.
					isTouched = false;
					if (customWaitingDialog.isShowing())
					{
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld())
					{
						wl.release();
					}
				}
			}
		}.start();
	}

	/**
	 * Shows a result dialog whose done button decides where to go next: LogOut opens Login,
	 * Redirect opens CardAct for the current card, SSLDirection opens the system date settings,
	 * and any other value only closes the dialog. While a dialog is open customDialog is non-null
	 * and further calls are ignored, so when two messages arrive the first one wins.
	 */
	final void MakeDialog(String topic, String text, final DirectionType directionType)
	{
		if (customDialog == null)
		{
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					customDialog.dismiss();
					// Clearing the field lets the next MakeDialog call show a new dialog.
					customDialog = null;
					if (directionType.equals(DirectionType.LogOut))
					{
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}
					else if (directionType.equals(DirectionType.Redirect))
					{
						Intent intent = new Intent(CardToShetabCardTransferConfirm.this, CardAct.class);
						// Passes the source card number back so CardAct opens on the same card.
						intent.putExtra("card", card);
						startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}
					else if (directionType.equals(DirectionType.SSLDirection))
					{
						startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					}
				}
			});
			customDialog.getTitle().setText(topic);
			customDialog.getMessage().setText(text);
			customDialog.show();
		}
	}

	/**
	 * Shows a retry prompt for the given platform. The retry button restarts DoSMSProcess or
	 * DoGPRSProcess, and cancel only closes the prompt. As with MakeDialog, a second call while a
	 * prompt is open is ignored.
	 */
	final void OpenAlert(final Platform platform, String text)
	{
		if (customAlertDialog == null)
		{
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					switch (platform)
					{
					case SMS:
						// The platform captured when the prompt was built picks which process
						// restarts, whatever platform is saved at that moment.
						DoSMSProcess();
						break;
					case GPRS:
						DoGPRSProcess();
						break;
					}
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
			customAlertDialog.getTitle().setText(text);
			customAlertDialog.show();
		}
	}

	/**
	 * Seconds left in the GPRS wait; lowered once per second on the UI thread and read by the
	 * polling loop.
	 */
	int gprsTimeOut = 2 * 60;
	/**
	 * Seconds left in the SMS wait, handled the same way.
	 */
	int smsTimeOut = 10 * 60;
	/**
	 * Text shown as the waiting dialog's message during an SMS wait; being static, it is shared by
	 * every instance of this screen.
	 */
	public static String smsString = "";

	/**
	 * Reply of the current attempt, null while waiting. It is public and static so a reply can be
	 * stored from outside this object; each attempt clears it before it starts waiting.
	 */
	public static Response response;
	/**
	 * The web-service call of the latest GPRS attempt. Only it may store its reply or report its
	 * failure.
	 */
	volatile Thread gprsCall;
	/**
	 * Set by getJsonStr; DoSMSProcess reads its request id right after calling it.
	 */
	Request myReq;
	/**
	 * Built from the form on confirmation, completed by getJsonStr, and replaced by the server's
	 * Transfer when a "00" reply arrives.
	 */
	Transfer myTransfer;
	/**
	 * Set true once a reply is handled or a GPRS call fails; it stops the polling loop.
	 */
	boolean Inproc = false;

	/**
	 * Completes myTransfer with the customer's nickname and session from Login, the transaction
	 * date and time from the server calendar, and a single confirm type, static PIN. The transfer
	 * is serialized to JSON and, only when the saved platform is SMS, encrypted with the stored
	 * key. That text becomes the body of a new Request with version 6, the SIM's IMSI as device id
	 * and a time-based request id; the Request is kept in myReq and returned as JSON.
	 */
	final String getJsonStr() throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException
	{
		myTransfer.setNickName(Login.getCustomer().getNickName());
		// The Persian date and time strings are converted to integers, so they must be all digits
		// or Integer.valueOf throws and the send fails.
		myTransfer.setTransactionDate(Integer.valueOf(PersianCalendar.getPersianDate(Login.serverCalendar)));
		myTransfer.setTransactionTime(Integer.valueOf(PersianCalendar.getPersianTimeShort(Login.serverCalendar)));
		myTransfer.setSessionID(Login.getCustomer().getSessionID());
		myTransfer.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(ConfirmType.STATIC_PIN.getCode()));
		ObjectMapper mapper = new ObjectMapper();
		String Body = mapper.writeValueAsString(myTransfer);
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			Body = AESFunction.encBase64(Body, KeyManager.getKey(getApplicationContext()));

		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(Body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}

	/**
	 * Source card number from the intent; passed back to CardAct and the transfer screen on
	 * navigation.
	 */
	public String card = "";
	Card myCard;
	/**
	 * When the intent carries it, it supplies the source and destination numbers and the bank
	 * lookup. When it is null, myCard supplies the destination and must be present.
	 */
	OtherCard myOtherCard = null;

	/**
	 * True while a send is running; the confirm button does nothing until it is cleared.
	 */
	boolean isTouched = false;
	EditText transAmount, txtPin2, txtCVV2, txtExpYear, txtExpMonth;
	/**
	 * Last amount parsed by the text watcher; afterTextChanged uses it to cap the field.
	 */
	long transAmountTemp = 0;

	/**
	 * Builds the form from the intent extras "card", "myOtherCard" and "myCard"; one of the last
	 * two must be present. The underlined header labels open the main menu, the card menu or the
	 * card screen and close this one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shetabcardtransferconfirm);

		// Keeps the screen on while the user fills in the form and waits for the reply.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		customWaitingDialog = new CustomWaitingDialog2(this);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(tf);

		tf = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(tf);
		SpannableString spanMainMenuString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		spanMainMenuString.setSpan(new UnderlineSpan(), 0, spanMainMenuString.length(), 0);
		lblMainMenuHeader.setText(spanMainMenuString);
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

		TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
		lblCardMenuHeader.setTextSize(12);
		lblCardMenuHeader.setTypeface(tf);
		SpannableString spanCardMenuString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		spanCardMenuString.setSpan(new UnderlineSpan(), 0, spanCardMenuString.length(), 0);
		lblCardMenuHeader.setText(spanCardMenuString);
		lblCardMenuHeader.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(), CardMenuAct.class);
				startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblCardHeader = (TextView) findViewById(R.id.lblCardHeader);
		Intent intent = getIntent();
		card = intent.getStringExtra("card");
		myOtherCard = (OtherCard) intent.getSerializableExtra("myOtherCard");
		myCard = (Card) intent.getSerializableExtra("myCard");
		lblCardHeader.setTextSize(12);
		lblCardHeader.setTypeface(tf);
		lblCardHeader.setText(card);
		// The card number doubles as the underlined header text, which returns to CardAct for that
		// card when tapped.
		SpannableString spanCardString = new SpannableString(card);
		spanCardString.setSpan(new UnderlineSpan(), 0, spanCardString.length(), 0);
		lblCardHeader.setText(spanCardString);
		lblCardHeader.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(), CardAct.class);
				intent.putExtra("card", card);
				startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblTransHeader = (TextView) findViewById(R.id.lblTransHeader);
		lblTransHeader.setTextSize(11);
		lblTransHeader.setTypeface(tf);

		TextView lblFromCard = (TextView) findViewById(R.id.lblFromCard);
		lblFromCard.setTextSize(15);
		lblFromCard.setTypeface(tf);
		EditText txtFromCardNum = (EditText) findViewById(R.id.txtFromCardNum);
		txtFromCardNum.setText(card);
		txtFromCardNum.setTextSize(15);
		txtFromCardNum.setTypeface(tf);

		TextView lblToCardNum = (TextView) findViewById(R.id.lblToCardNum);
		lblToCardNum.setTextSize(15);
		lblToCardNum.setTypeface(tf);
		EditText txtToCardNum = (EditText) findViewById(R.id.txtToCardNum);

		// When myOtherCard is null, the destination number comes from myCard.
		if (myOtherCard != null)
			txtToCardNum.setText(myOtherCard.getDestinationCardNumber());
		else
			txtToCardNum.setText(myCard.getCardNumber());

		txtToCardNum.setTextSize(15);
		txtToCardNum.setTypeface(tf);

		TextView lblName = (TextView) findViewById(R.id.lblName);
		lblName.setTextSize(15);
		lblName.setTypeface(tf);
		EditText txtName = (EditText) findViewById(R.id.txtName);

		// Joins the trimmed first and last names with one space, skipping whichever part is null.
		String NameString = "";
		if (myOtherCard != null)
		{
			if (myOtherCard.getFirstName() != null)
				NameString += myOtherCard.getFirstName().trim() + " ";
			if (myOtherCard.getLastName() != null)
				NameString += myOtherCard.getLastName().trim();
		}
		else
		{
			if (myCard.getFirstName() != null)
				NameString += myCard.getFirstName().trim() + " ";
			if (myCard.getLastName() != null)
				NameString += myCard.getLastName().trim();
		}

		txtName.setText(NameString);

		txtName.setTextSize(15);
		txtName.setTypeface(tf);

		TextView lblBankName = (TextView) findViewById(R.id.lblBankName);
		lblBankName.setTextSize(15);
		lblBankName.setTypeface(tf);

		// Find the destination bank by the longest matching card-number prefix
		BankID targetBankID = null;
		if (myOtherCard != null)
		{
			int i;
			// Prefixes are tried in increasing length from the start of the destination number,
			// and the loop stops at the first one that getBankIDByBankBin resolves, so the
			// shortest matching prefix is kept. That bank's CBI code is stored on myOtherCard.
			for (i = 0; i < myOtherCard.getDestinationCardNumber().length(); i++)
			{
				BankID bankID = BankID.getBankIDByBankBin(myOtherCard.getDestinationCardNumber().substring(0, i));
				if (bankID != null)
				{
					myOtherCard.setBankCBICode(bankID.getCbiCode());
					targetBankID = bankID;
					break;
				}
			}
		}
		EditText txtbankName = (EditText) findViewById(R.id.txtbankName);
		// The bank name is filled in only when a prefix matched, and it is looked up again from
		// the CBI code just stored. Without myOtherCard the fixed DALRIBEX bank name is shown.
		if (myOtherCard != null)
		{
			if (targetBankID != null)
				txtbankName.setText(BankID.getBankIDByCbiCode(myOtherCard.getBankCBICode()).getLongDesc());
		}
		else
			txtbankName.setText(BankID.DALRIBEX.getLongDesc());
		txtbankName.setTextSize(15);
		txtbankName.setTypeface(tf);

		TextView lblWage = (TextView) findViewById(R.id.lblWage);
		lblWage.setTextSize(15);
		lblWage.setTypeface(tf);

		TextView lblRial2 = (TextView) findViewById(R.id.lblRial2);
		lblRial2.setTextSize(15);
		lblRial2.setTypeface(tf);

		final EditText txtWage = (EditText) findViewById(R.id.txtWage);
		txtWage.setTextSize(15);
		txtWage.setTypeface(tf);

		// Without myOtherCard the fee is shown as 0, and the watcher below keeps it at 0.
		if (myOtherCard == null)
			txtWage.setText("0");

		TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
		lblTransAmount.setTextSize(15);
		lblTransAmount.setTypeface(tf);

		TextView lblRial = (TextView) findViewById(R.id.lblRial);
		lblRial.setTextSize(15);
		lblRial.setTypeface(tf);

		transAmount = (EditText) findViewById(R.id.txtTransAmount);
		transAmount.setTextSize(15);
		transAmount.setTypeface(tf);
		// The watcher shows the fee for the typed amount and regroups the amount with commas.
		transAmount.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				try
				{
					if (myOtherCard == null)
						txtWage.setText("0");
					else
					{
						// Commas and U+066C, the Arabic thousands separator, are stripped before
						// parsing. Up to 10,000,000 the fee is 5,000, up to 20,000,000 it is 7,000
						// and up to 30,000,000 it is 9,000; for example 15,000,000 shows 7,000. A
						// larger amount opens the max-amount dialog. An empty or non-numeric field
						// throws, which is caught and leaves transAmountTemp at its previous
						// value.
						transAmountTemp = Long.valueOf(transAmount.getText().toString().replace(",", "").replace("\u066C", ""));
						if (transAmountTemp == 0)
							txtWage.setText("");
						else if (transAmountTemp > 0 && transAmountTemp <= 10000000)
							txtWage.setText("5,000");
						else if (transAmountTemp > 10000000 && transAmountTemp <= 20000000)
							txtWage.setText("7,000");
						else if (transAmountTemp > 20000000 && transAmountTemp <= 30000000)
							txtWage.setText("9,000");
						else
							MakeDialog(getString(R.string.attention), getString(R.string.maxAmountErr), DirectionType.NoChange);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// An amount over the limit is replaced by the maximum with its 9,000 fee. This
				// setText runs with the watcher still attached, so it fires the watcher again; the
				// reparsed 30,000,000 falls into the top tier, and that nested pass takes the
				// formatting branch.
				if(transAmountTemp > 30000000)
				{
					transAmount.setText("30,000,000");
					txtWage.setText("9,000");
				}
				else
				{
					// The watcher removes itself while it rewrites the text, or its own setText
					// would call it again without end; it is added back at the end.
					transAmount.removeTextChangedListener(this);

					try
					{
						int inilen, endlen;
						inilen = transAmount.getText().length();

						DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
						dfs.setGroupingSeparator(',');
						DecimalFormat df = new DecimalFormat("###,###", dfs);

						// Grouping separators are removed before parsing, and the "###,###" format
						// then regroups the digits by threes with a comma.
						Number v = df.parse(s.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), ""));
						int cp = transAmount.getSelectionStart();
						transAmount.setText(df.format(v));

						endlen = transAmount.getText().length();
						// Shifts the cursor by the change in length so it stays next to the same
						// digits. For example "123,4567" has length 8 with the cursor at 8; it
						// becomes "1,234,567" of length 9, so the cursor moves to 9. If the result
						// falls outside 1 to the text length, the cursor goes one place before the
						// end.
						int sel = (cp + (endlen - inilen));
						if (sel > 0 && sel <= transAmount.getText().length())
							transAmount.setSelection(sel);
						else
							transAmount.setSelection(transAmount.getText().length() - 1);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					transAmount.addTextChangedListener(this);
				}
			}
		});

		TextView lblPin2 = (TextView) findViewById(R.id.lblPin2);
		lblPin2.setTextSize(15);
		lblPin2.setTypeface(tf);
		txtPin2 = (EditText) findViewById(R.id.txtPin2);
		txtPin2.setTextSize(15);
		txtPin2.setTypeface(tf);

		TextView lblCVV2 = (TextView) findViewById(R.id.lblCVV2);
		lblCVV2.setTextSize(15);
		lblCVV2.setTypeface(tf);
		txtCVV2 = (EditText) findViewById(R.id.txtCVV2);
		txtCVV2.setTextSize(15);
		txtCVV2.setTypeface(tf);

		TextView lblExpdate = (TextView) findViewById(R.id.lblExpdate);
		lblExpdate.setTextSize(15);
		lblExpdate.setTypeface(tf);

		TextView lblExpYear = (TextView) findViewById(R.id.lblExpYear);
		lblExpYear.setTextSize(15);
		lblExpYear.setTypeface(tf);
		txtExpYear = (EditText) findViewById(R.id.txtExpYear);
		txtExpYear.setTextSize(15);
		txtExpYear.setTypeface(tf);

		TextView lblExpMonth = (TextView) findViewById(R.id.lblExpMonth);
		lblExpMonth.setTextSize(15);
		lblExpMonth.setTypeface(tf);
		txtExpMonth = (EditText) findViewById(R.id.txtExpMonth);
		txtExpMonth.setTextSize(15);
		txtExpMonth.setTypeface(tf);

		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(tf);

		Button btnNextLevel = (Button) findViewById(R.id.btnNextLevel);
		btnNextLevel.setTextSize(15);
		btnNextLevel.setTypeface(tf);
		btnNextLevel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Ignored while a send is running. Fields are checked in the order amount, second
				// PIN, CVV2, expiry year, expiry month; the first empty or non-numeric one gets
				// its own error dialog and nothing is sent.
				if (!isTouched)
				{
					if (!transAmount.getText().toString().equals(""))
					{
						if (ValidationManager.isNumeric(transAmount.getText().toString().replace(",", "").replace("\u066C", "")))
						{
							if (!txtPin2.getText().toString().equals(""))
							{
								if (ValidationManager.isNumeric(txtPin2.getText().toString()))
								{
									if (!txtCVV2.getText().toString().equals(""))
									{
										if (ValidationManager.isNumeric(txtCVV2.getText().toString()))
										{
											if (!txtExpYear.getText().toString().equals(""))
											{
												if (ValidationManager.isNumeric(txtExpYear.getText().toString()))
												{
													if (!txtExpMonth.getText().toString().equals(""))
													{
														if (ValidationManager.isNumeric(txtExpMonth.getText().toString()))
														{
															// A new Transfer is built on every confirmation, so
															// nothing from a previous reply carries over into
															// the request.
															myTransfer = new Transfer();

															if (myOtherCard != null)
															{
																myTransfer.setSourceCardNumber(myOtherCard.getCardNumber());
																myTransfer.setDestinationCardNumber(myOtherCard.getDestinationCardNumber());
															}
															else
															{
																myTransfer.setSourceCardNumber(card);
																myTransfer.setDestinationCardNumber(myCard.getCardNumber());
															}

															myTransfer.setConfirmPassword(txtPin2.getText().toString());
															// The expiry is the year followed by the month, each
															// passed through Utils.fixLength with a length of 2.
															myTransfer.setExpireDate(Utils.fixLength(txtExpYear.getText().toString(), 2) + Utils.fixLength(txtExpMonth.getText().toString(), 2));
															myTransfer.setCvv2(txtCVV2.getText().toString());
															myTransfer.setTransactionAmount(Long.valueOf(transAmount.getText().toString().replace(",", "").replace("\u066C", "")));
															// When no platform has been saved yet, GPRS is
															// stored and used; any saved value other than GPRS
															// goes through SMS.
															Platform comPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
															if (comPlatform.equals(Platform.NULL))
															{
																CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
																comPlatform = Platform.GPRS;
															}
															if (comPlatform.equals(Platform.GPRS))
																DoGPRSProcess();
															else
																DoSMSProcess();
														}
														else
															MakeDialog(getString(R.string.error), getString(R.string.ExpMonthErr), DirectionType.NoChange);

													}
													else
														MakeDialog(getString(R.string.error), getString(R.string.ExpMonthEmptyErr), DirectionType.NoChange);
												}
												else
													MakeDialog(getString(R.string.error), getString(R.string.ExpYearErr), DirectionType.NoChange);
											}
											else
												MakeDialog(getString(R.string.error), getString(R.string.ExpYearEmptyErr), DirectionType.NoChange);
										}
										else
											MakeDialog(getString(R.string.error), getString(R.string.Cvv2Err), DirectionType.NoChange);
									}
									else
										MakeDialog(getString(R.string.error), getString(R.string.Cvv2EmptyErr), DirectionType.NoChange);
								}
								else
									MakeDialog(getString(R.string.error), getString(R.string.Pin2ValidationErr), DirectionType.NoChange);
							}
							else
								MakeDialog(getString(R.string.error), getString(R.string.pin2PassErr), DirectionType.NoChange);
						}
						else
							MakeDialog(getString(R.string.error), getString(R.string.TransferAmountErr), DirectionType.NoChange);
					}
					else
						MakeDialog(getString(R.string.error), getString(R.string.emptyTransAmount), DirectionType.NoChange);
				}
			}
		});

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(tf);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				returnTo();
			}
		});
	}

	/**
	 * Back behaves like the cancel button.
	 */
	@Override
	public void onBackPressed()
	{
		returnTo();
	}

	/**
	 * Returns to CardToShetabCardTransfer for the same card and closes this screen.
	 */
	final void returnTo()
	{
		Intent intent = new Intent(this, CardToShetabCardTransfer.class);
		intent.putExtra("card", card);
		startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	/**
	 * Only forwards to the superclass; several navigation paths call it directly right after
	 * finish().
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
