/*
 * Screen that takes an account number, asks the bank's server for the matching sheba details and
 * opens ShebaView with the result. The get button sends the request over GPRS or SMS, depending on
 * the stored CommunicationPlatform. If no platform is stored yet, it stores GPRS and uses that.
 * Each process shows a waiting dialog and starts a worker thread. The thread polls the static
 * response once a second while a countdown ticks on the UI thread. When a reply arrives, its
 * status code decides what happens next: navigation, an error dialog or a retry alert. getJsonStr
 * builds the request and also fills the shared myReq, whose request id the SMS path then sends.
 */
package org.dalribex.Controller.Sheba;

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
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

public class ShebaAct extends Activity {
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * Reply being waited for. The GPRS inner thread stores it, and for SMS it is set from outside
	 * this class. The polling loops read it, so each process resets it to null first. Without that
	 * reset, a reply from an earlier request would be handled at once.
	 */
	public static  Response response=null;
	volatile Thread gprsCall;
	/**
	 * Shown as the waiting dialog's message on every SMS tick, so any text written here appears
	 * within a second.
	 */
	public static  String smsString="";
	/**
	 * Countdowns in seconds, 120 for GPRS and 600 for SMS. Each is decremented only on the UI
	 * thread, and never below 0 by the tick code.
	 */
	int gprsTimeOut=2*60;
	int smsTimeOut=10*60;
	/**
	 * Set true once a reply has been handled or the GPRS call has failed. This ends the polling
	 * loop at its next condition check.
	 */
	boolean Inproc=false;
	/**
	 * Shared request object that getJsonStr refills on every call. DoSMSProcess reads its request
	 * id after getJsonStr has set it.
	 */
	Request myReq=new Request();
	/**
	 * Gate checked by the get button. Both worker threads reset it to false in their finally
	 * blocks.
	 */
	boolean isTouched=false;
	/**
	 * Returns whether a SIM card is present. If none is, it opens CommonError with the SIM error
	 * texts and finishes this screen. The callers then return without sending anything.
	 */
	final boolean CheckSimCard() {
		boolean result = SimManager.HasSimCard(getApplicationContext());
		if (!result) {
			Intent intent = new Intent(this, CommonError.class);
			intent.putExtra("topicText", this.getString(R.string.simError));
			intent.putExtra("errorText", this.getString(R.string.SimErrorDesc));
			this.startActivity(intent);
			this.finish();
			this.onStop();
		}
		return result;
	}
	/**
	 * Starts a GPRS lookup. The dialog first shows "(120)" and the post-decrement leaves the field
	 * at 119, so the first tick shows 119. An outer thread checks the SIM and the network, then
	 * starts gprsCall to call the server and polls for its reply.
	 */
	final void DoGPRSProcess(final String accountNumber) {
		gprsTimeOut=2*60;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();
		new Thread() {
			// Partial wake lock that keeps the CPU running during the wait. It is acquired inside
			// the loop and released in finally or on a call failure.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
			        "DalribexMBAwake");
			@Override
			public void run() {
				try {
					if (!CheckSimCard())
						return;
					// With no network, only an alert is queued. The try block then ends and
					// finally dismisses the waiting dialog.
					if (!NetworkManager.isNetworkAvailable(getApplicationContext())) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(
										Platform.GPRS,
										getApplicationContext()
												.getString(R.string.netWorkNotActivated));
							}
						});
					} else {
						// Shared state is reset before the call starts, so the loop below waits
						// only for this request's reply.
						response = null;
						Inproc=false;
						gprsTimeOut=2*60;
						// Calls the server on its own thread while this one polls for the response
						(gprsCall = new Thread() {
							@Override
							public void run() 
							{
								String requestJson="";
								try 
								{
									requestJson=getJsonStr(accountNumber);
									// Posts the request JSON to the web service named by the
									// constant and maps the returned text onto Response.
									Response reply=(new ObjectMapper()).readValue(CallServer.callWebService(EncryptedConstants.code30, requestJson),	Response.class);																		
									// A retry replaces gprsCall with a new thread. A late reply
									// from an earlier call is therefore dropped instead of
									// overwriting the current wait.
									if (gprsCall==this)
										response=reply;
								} 
								catch(Exception loginExp)
								{
									// Failures from a superseded call are ignored for the same
									// reason.
									if (gprsCall!=this)
										return;
									runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											response=null;
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											// Stops the polling loop. The wake lock is released
											// here because the loop may not reach finally until
											// its next check.
											Inproc=true;
											if (wl.isHeld())
												wl.release();
											// A TLS handshake failure gets its own error dialog.
											// Other failures offer a retry only while time
											// remains. After the cancel button sets the countdown
											// to -100, no alert appears.
											if (loginExp instanceof SSLHandshakeException)
												MakeDialog(getString(R.string.error),getString(R.string.sslError),DirectionType.NoChange);
											else if (gprsTimeOut>0) 
												OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
										}
									});
								}
							}
						}).start();
						// Leaves the loop on a reply, on a failed call (Inproc) or on a negative
						// countdown. The countdown is negative only after cancel, because the
						// ticks stop at 0.
						while (response ==null&&gprsTimeOut>=0&& Inproc == false) 
						{
							// One-second tick. The wake lock is taken after the first sleep and
							// kept until the thread ends.
							sleep(1 * 1000);
							if (!wl.isHeld())
					            wl.acquire();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Stops at 0, so the worker sees exactly 0 below and raises
									// the timeout. Example: the field starts at 119, each tick
									// shows and lowers it, and after about 119 ticks it holds at
									// 0.
									if (gprsTimeOut > 0) {
										customWaitingDialog.getTime().setText(
												"(" + gprsTimeOut-- + ")");
									}
								}
							});
							// Inproc is set before branching, so the loop ends after this pass
							// whatever the status.
							if (response != null) {
								Inproc = true;
								// Status "00" means the body holds OtherAccount JSON. Over GPRS
								// that JSON is plain text. Only then is the inner error code
								// checked.
								if (response
										.getStatus().equals("00")) {
									final OtherAccount tDomain = (new ObjectMapper())
											.readValue(
													response.getBody(),
													OtherAccount.class);
									if (tDomain
											.getErrorCode()
											.equals(ErrorCode.SUCCESSFUL.getCode())) {

										// Builds the ShebaView extras. The name is the trimmed
										// first name plus a space and the trimmed family name. For
										// example, " X " and "Y" give "X Y". If only the family
										// name is present, the result starts with a space.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The account extra carries the number the user
												// typed, not any account number from the reply.
												tDomain.setAccountNumber(accountNumber);
												Intent testIntent = new Intent(
														ShebaAct.this,
														ShebaView.class);
												String name = "";
												if (tDomain.getName() != null)
													name += tDomain.getName().trim();
												if (tDomain.getFamily() != null)
													name += " "
															+ tDomain.getFamily().trim();
												testIntent.putExtra("name",
														name);
												testIntent.putExtra("account",
														tDomain.getAccountNumber());
												testIntent.putExtra("sheba",
														tDomain.getSheba());
												AccountType type = null;
												// A missing type code or an unknown one throws or
												// yields null, so the AccTypeErr text is sent
												// instead.
												try{
													type = AccountType.getAccountType(tDomain
														.getAccountTypeCode().intValue());
												}
												catch (Exception e) {}
												if (type != null)
													testIntent.putExtra("type",type.getDesc());
												else
													testIntent.putExtra("type",getString(R.string.AccTypeErr));
												ShebaAct.this.startActivity(testIntent);
												ShebaAct.this.overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);
												ShebaAct.this.finish();
												ShebaAct.this
														.onStop();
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
													customWaitingDialog.dismiss();
												// Maps the numeric code to ErrorCode for its
												// description. An unmapped code falls back to
												// UnKnownErr. Both messages append the raw code on a
												// new line.
												ErrorCode errorCode = ErrorCode.getErrorCode(tDomain.getErrorCode().intValue());
												if (errorCode != null)
													MakeDialog(getString(R.string.error),
															errorCode.getDesc()
																	+ System.getProperty("line.separator")
																	+ getString(R.string.ErrorCode)
																	+ tDomain.getErrorCode(),DirectionType.NoChange);
												else 
													MakeDialog(getString(R.string.error),
															getString(R.string.UnKnownErr)
																	+ System.getProperty("line.separator")
																	+ getString(R.string.ErrorCode)
																	+ tDomain.getErrorCode(),DirectionType.NoChange);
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
											// Only a retry alert is shown here. The waiting dialog
											// is dismissed by the finally block.
											OpenAlert(
													Platform.GPRS,
													getString(R.string.gprsServiceNotAccessible));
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
											// Status "01" opens DownloadNewVersion and closes this
											// screen.
											Intent testIntent = new Intent(ShebaAct.this,DownloadNewVersion.class);
											ShebaAct.this.startActivity(testIntent);
											ShebaAct.this.overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											ShebaAct.this.finish();
											ShebaAct.this.onStop();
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
											// Status "02" deletes every stored key before opening
											// ChangeKey. SMS bodies depend on that key.
											KeyManager.RemoveAllKeys(getApplicationContext());
											Intent testIntent = new Intent(ShebaAct.this,ChangeKey.class);
											ShebaAct.this.startActivity(testIntent);
											ShebaAct.this.overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											ShebaAct.this.finish();
											ShebaAct.this.onStop();
										}
									});
								} 
								else if (response.getStatus().equals("05")) 
								{
									runOnUiThread(new Runnable() 
									{
										@Override
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("06")|| response.getStatus().equals("04")) 
								{
									runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);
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
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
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
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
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
												customWaitingDialog.dismiss();
											// Status "11" uses LogOut, so pressing OK on the
											// dialog opens Login.
											MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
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
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
										}
									});
								}
								else
									throw new Exception("Unexpected Response !!!");
							}
							else 
							{
								// Reached only when no reply has arrived. The tick code holds the
								// countdown at 0, so the loop condition would stay true. This
								// break is what ends the wait on timeout.
								if (gprsTimeOut == 0) 
								{
									runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.gprsTimeOut));
										}
									});
									break;
								}
							}
						}
					}
				} 
				catch(Exception loginExp)
				{
					// Catches reply parsing errors, the unexpected-status exception and anything
					// thrown before the call starts.
					runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				}
				finally {
					// Runs on every exit, including the early return when no SIM is present. It
					// re-enables the button, hides the dialog and releases the wake lock.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wl.isHeld())
						wl.release();
				}
			}
		}.start();
	}
	/**
	 * Starts an SMS lookup. Unlike GPRS, the shared state is reset here on the caller's thread
	 * before the worker starts. The wait is 600 seconds.
	 */
	final void DoSMSProcess(final String txtAccount) {
		smsTimeOut = 10 * 60;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		// Resets the progress text that the loop copies into the dialog each second.
		smsString=getApplicationContext().getString(R.string.loadingWait);
		response=null;
		Inproc = false;
		new Thread() {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
			        "DalribexMBAwake");
			@Override
			public void run() {
				try {
					if (!CheckSimCard())
						return;
					// The SMS text is "30" followed by the request JSON. getJsonStr encrypts the
					// body when the stored platform is SMS. It also sets myReq's request id, which
					// the next call reads.
					String smsText = "30"+getJsonStr(txtAccount);
					SmsSender.sendTextSMS(
							myReq.getRequestId(), smsText,
							getApplicationContext(), ShebaAct.class);
					// The response is filled in from outside once the reply SMS arrives
					while (response == null && smsTimeOut >= 0
							&& Inproc == false) {
						sleep(1 * 1000);
						if (!wl.isHeld())
				            wl.acquire();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Updates both the countdown and the message from smsString, and
								// holds the countdown at 0 like the GPRS tick.
								if (smsTimeOut > 0) {
									customWaitingDialog.getTime().setText(
											"(" + smsTimeOut-- + ")");
									customWaitingDialog.getMessage().setText(smsString);
								}
							}
						});
						if (response != null) {
							// Marks the reply handled, so the loop exits after this pass.
							Inproc = true;
							if (response
									.getStatus().equals("00")) {
								// SMS reply bodies are decrypted with the stored key before
								// parsing. A missing or changed key ends in the catch block below.
								String decryptedJson = AESFunction.decrypt(
										response.getBody(),
										KeyManager
												.getKey(getApplicationContext())
												.getBytes());
								final OtherAccount tDomain = (new ObjectMapper())
										.readValue(
												decryptedJson,
												OtherAccount.class);
								if (tDomain
										.getErrorCode()
										.equals(ErrorCode.SUCCESSFUL.getCode())) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											tDomain.setAccountNumber(txtAccount);
											// Same name rule as the GPRS path: trimmed first name,
											// a space, then the trimmed family name.
											String name = "";
											if (tDomain.getName() != null)
												name += tDomain.getName().trim();
											if (tDomain.getFamily() != null)
												name += " "	+ tDomain.getFamily().trim();
											Intent testIntent = new Intent(ShebaAct.this,ShebaView.class);
											testIntent.putExtra("name",name);
											testIntent.putExtra("sheba",tDomain.getSheba());
											testIntent.putExtra("account",tDomain.getAccountNumber());
											AccountType type = null;
											// Any failure reading the account type leaves it null,
											// and AccTypeErr is shown instead.
											try{
												type = AccountType.getAccountType(tDomain.getAccountTypeCode().intValue());
											}
											catch (Exception e) {}
											if (type != null)
												testIntent.putExtra("type",type.getDesc());
											else
												testIntent.putExtra("type",getString(R.string.AccTypeErr));
											ShebaAct.this.startActivity(testIntent);
											ShebaAct.this.overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
											ShebaAct.this.finish();
											ShebaAct.this.onStop();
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
												customWaitingDialog.dismiss();
											// An unmapped error code falls back to UnKnownErr. The
											// raw code is appended after a line separator.
											ErrorCode errorCode = ErrorCode.getErrorCode(tDomain.getErrorCode().intValue());
											if (errorCode != null)
												MakeDialog(getString(R.string.error),
														errorCode.getDesc()
																+ System.getProperty("line.separator")
																+ getString(R.string.ErrorCode)
																+ tDomain.getErrorCode(),DirectionType.NoChange);
											else 
												MakeDialog(getString(R.string.error),
														getString(R.string.UnKnownErr)
																+ System.getProperty("line.separator")
																+ getString(R.string.ErrorCode)
																+ tDomain.getErrorCode(),DirectionType.NoChange);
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
										// Offers an SMS retry. The text is the same one used for
										// status "03" over GPRS.
										OpenAlert(Platform.SMS,getString(R.string.gprsServiceNotAccessible));
									}
								});
							} 
							else if (response.getStatus().equals("01"))
							{
								runOnUiThread(new Runnable() 
								{
									@Override
									public void run() {
										Intent testIntent = new Intent(ShebaAct.this,DownloadNewVersion.class);
										ShebaAct.this.startActivity(testIntent);
										ShebaAct.this.overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										ShebaAct.this.finish();
										ShebaAct.this.onStop();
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
										// Removes all stored keys, then opens ChangeKey to set up
										// a new one.
										KeyManager.RemoveAllKeys(getApplicationContext());
										Intent testIntent = new Intent(ShebaAct.this,ChangeKey.class);
										ShebaAct.this.startActivity(testIntent);
										ShebaAct.this.overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										ShebaAct.this.finish();
										ShebaAct.this.onStop();
									}
								});
							} 
							else if (response.getStatus().equals("05")) 
							{
								runOnUiThread(new Runnable() 
								{
									@Override
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
									}
								});
							}
							else if (response.getStatus().equals("06")|| response.getStatus().equals("04")) 
							{
								runOnUiThread(new Runnable() 
								{
									@Override
									public void run() 
									{
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);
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
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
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
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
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
											customWaitingDialog.dismiss();
										// LogOut sends the user to Login once the dialog is
										// closed.
										MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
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
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
									}
								});
							}
							else
								throw new Exception("Unexpected Response !!!");
						}
						else if (smsTimeOut == 0) 
						{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS,
											getApplicationContext().getString(R.string.smsTimeOut));
								}
							});
							break;
						}
					}
					// True only if the countdown was set to -200 or lower. The cancel button's
					// -100 does not reach it, so a cancelled wait shows nothing here.
					if (smsTimeOut <= -20 * 10) 
					{
						runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS,
										getString(R.string.smsError));
							}
						});
					}
				} 
				catch(Exception loginExp) 
				{
					// Catches sending, decryption and parsing failures and offers an SMS retry.
					runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				}
				finally 
				{
					// Runs on every exit: it re-enables the button, hides the dialog and releases
					// the wake lock.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wl.isHeld())
						wl.release();
				}
			}
		}.start();
	}
	/**
	 * Shows at most one dialog at a time. While customDialog is non-null, later calls are ignored
	 * and their message is lost. The done handler clears the field so a new dialog can be built.
	 * LogOut opens Login and finishes the screen. SSLDirection opens the system date settings. Any
	 * other type just closes the dialog.
	 */
	final void MakeDialog(String title, String message, final DirectionType type) 
	{
		if (customDialog == null)
		{
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							customDialog.dismiss();
							customDialog = null;
							if (type.equals(DirectionType.LogOut))
							{
								Intent testIntent = new Intent(ShebaAct.this.getApplicationContext(), Login.class);
								ShebaAct.this.startActivity(testIntent);
								ShebaAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
								ShebaAct.this.finish();
								ShebaAct.this.onStop();
							}
							else if (type.equals(DirectionType.SSLDirection))
							{
								startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
								ShebaAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
							}
						}
					});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}
	/**
	 * Shows at most one retry alert at a time, in the same way as MakeDialog. Retry reads the
	 * account field again and reruns the process for the platform passed in, not the stored one.
	 * Cancel only closes the alert. Exceptions while building the alert are swallowed.
	 */
	final void OpenAlert(final Platform platform, String message) {
		if (customAlertDialog == null) {
			try {
				customAlertDialog = new CustomAlertDialog(ShebaAct.this);
				customAlertDialog.getBtnOk().setText(
						getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								EditText txtAccountNumber = (EditText) findViewById(R.id.txtAccountNum);
								switch (platform) {
								case SMS:
									// An empty but non-null field still reruns the process with an
									// empty account string.
									if (txtAccountNumber.getText() != null)
										DoSMSProcess(Utils
												.convertToEnglishDigit(txtAccountNumber
														.getText()
														.toString()));
									break;
								case GPRS:
									if (txtAccountNumber.getText() != null)
										DoGPRSProcess(Utils
												.convertToEnglishDigit(txtAccountNumber
														.getText()
														.toString()));
									break;
								}
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(message);
				customAlertDialog.show();
			}
			catch (Exception e) {}
		}
	}
	/**
	 * Builds the request JSON. The body is an OtherAccount holding the logged-in customer's
	 * nickname and session ID, the given account and the first confirm type from Login. The list
	 * must have at least one entry, or get(0) throws. For SMS the body is AES-encrypted and
	 * Base64-encoded with the stored key. The body is then wrapped in myReq with version 6, the
	 * IMSI as device id and a Persian-calendar time from the server calendar as request id.
	 */
	final String getJsonStr(String otherAccount) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		OtherAccount oa = new OtherAccount();
		oa.setNickName(Login.getCustomer()
				.getNickName());
		oa.setAccountNumber(otherAccount);
		oa.setSessionID(Login.getCustomer()
				.getSessionID());
		oa.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		ObjectMapper mapper = new ObjectMapper();
		String accountJson = mapper.writeValueAsString(oa);		
		String bodyText=accountJson;
		// Over SMS the body is sent encrypted
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			bodyText=AESFunction.encBase64(accountJson,KeyManager.getKey(getApplicationContext()));		
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(bodyText);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		// Returns the serialized myReq. The object itself stays filled for the SMS sender to read.
		return mapper.writeValueAsString(myReq);
	}
	/**
	 * Goes back to the services menu and closes this screen.
	 */
	final void returnTo()
	{
		Intent intent = new Intent(getApplicationContext(),ServicesMenuAct.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		ShebaAct.this.finish();
		ShebaAct.this.onStop();
	}
	@Override
	public void onBackPressed() 
	{
		// Back is ignored while a request is being waited on. Only the dialog's done button ends
		// that wait.
		if(customWaitingDialog==null||!customWaitingDialog.isShowing())
			returnTo();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shebaact);
		// Keeps the screen on, which helps the SMS wait of up to ten minutes.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		Typeface font2 =Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView txtTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		txtTopHeader.setTextSize(25);
		txtTopHeader.setTypeface(font1);
		TextView txtMainMenu = (TextView) findViewById(R.id.lblMainMenuHeader);
		txtMainMenu.setTextSize(12);
		txtMainMenu.setTypeface(font2);
		SpannableString content = new SpannableString(
				getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        // Underlines the whole header text so it reads as a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		txtMainMenu.setText(content);
		txtMainMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent testIntent = new Intent(getApplicationContext(),MainMenuAct.class);
				ShebaAct.this.startActivity(testIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				ShebaAct.this.finish();
				ShebaAct.this.onStop();
			}
		});
		TextView txtOtherServices = (TextView) findViewById(R.id.lblOtherServicesHeader);
		txtOtherServices.setTextSize(13);
		txtOtherServices.setTypeface(font2);
		SpannableString content1 = new SpannableString(
				getApplicationContext().getResources().getString(R.string.lblOtherServices));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		txtOtherServices.setText(content1);
		txtOtherServices.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {                
				returnTo();
			}
		});
		TextView txtAccountMenu = (TextView) findViewById(R.id.lblAccountMenuHeader);
		txtAccountMenu.setTextSize(12);
		txtAccountMenu.setTypeface(font2);
		
		TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15);
		txtTopic.setTypeface(font2);
		
		TextView txtAccount = (TextView) findViewById(R.id.lblAccount);
		txtAccount.setTextSize(15);
		txtAccount.setTypeface(font2);
		
		EditText account=(EditText)findViewById(R.id.txtAccountNum);
		account.setTextSize(15);
		account.setTypeface(font2);

		TextView txtCopyRight = (TextView) findViewById(R.id.copyRightText);
		txtCopyRight.setTextSize(13);
		txtCopyRight.setTypeface(font2);
		
		// Created here, before any button can start a process. Both Do*Process methods use it
		// without a null check.
		customWaitingDialog=new CustomWaitingDialog(ShebaAct.this);
		customWaitingDialog.getBtnDone().setOnClickListener(
				new View.OnClickListener() 
				{
					@Override
					public void onClick(View arg0) {
						response=null;
						// Setting both countdowns below zero makes the polling loops fail their ">=
						// 0" test at the next check, so the thread exits and its finally block
						// dismisses the dialog and releases the wake lock. The timeout alerts test
						// for exactly 0, so this exit shows no message.
						gprsTimeOut=-100;
					    smsTimeOut=-100;
					}
				});
		
		Button getShebaButton = (Button) findViewById(R.id.btnGetSheba);
		getShebaButton.setTextSize(15);
		getShebaButton.setTypeface(font2);
		getShebaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing while isTouched is true. Finally blocks reset it to false.
				if (!isTouched) 
				{
					EditText txtAccount=(EditText)findViewById(R.id.txtAccountNum);					
					// Empty input gets an error dialog instead of a request.
					if (!txtAccount.getText().toString().equals("")) 
					{
						// Converts the typed digits with Utils.convertToEnglishDigit before
						// sending.
						String account = Utils.convertToEnglishDigit(txtAccount.getText().toString());
						Platform currentPlatform=CommunicationPlatform.getPlatform(getApplicationContext());
						// If no platform is stored, GPRS is saved as the platform, so later
						// lookups also use it.
						if(currentPlatform.equals(Platform.NULL))
						{
							CommunicationPlatform.setPlatform(getApplicationContext(),Platform.GPRS);
							currentPlatform=Platform.GPRS;
						}
						if (currentPlatform.equals(Platform.GPRS)) 
							DoGPRSProcess(account);
						else
							DoSMSProcess(account);
					}
					else
						MakeDialog(getString(R.string.error),getString(R.string.otherAccError),DirectionType.NoChange);
				}
			}
		});
		Button cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setTextSize(15);
		cancelButton.setTypeface(font2);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				returnTo();
			}
		});
	}
	/**
	 * Only calls super. It is also invoked directly after each finish() call.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
