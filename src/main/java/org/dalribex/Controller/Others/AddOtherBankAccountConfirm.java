/*
 * Confirms adding an account at another bank. onCreate shows the OtherAccount passed in the intent
 * along with an editable display name, and the OK button sends an add request over GPRS or SMS,
 * depending on the stored communication platform. getJsonStr fills the shared account and Request
 * fields and serializes them. DoGPRSProcess posts the request to the web service on a separate
 * network thread, while DoSMSProcess sends it as a text message. Both start a worker that polls
 * the static response field once per tick, counts down in the waiting dialog and then handles the
 * reply status on the UI thread, storing the account through AccountsDB on success or on a
 * duplicate destination.
 */
package org.dalribex.Controller.Others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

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
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.EncryptedConstants;

/**
 * Activity whose fields are read and written both by the UI thread and by the worker threads that
 * DoGPRSProcess and DoSMSProcess start.
 */
public class AddOtherBankAccountConfirm extends Activity {
	/**
	 * Ticks left in the GPRS wait. DoGPRSProcess restarts it at 120 and the UI tick lowers it by
	 * one. The worker posts the timeout alert when it reads 0, and the waiting dialog's cancel
	 * button sets -100 to end the loop.
	 */
	int gprsTimeOut = 120 ;
	/**
	 * The same countdown for the SMS path, starting at 600; cancel likewise sets it to -100.
	 */
	int smsTimeOut = 600 ;
	/**
	 * Stop flag for the polling loops. It is set true once a reply is being handled or when the
	 * GPRS network thread fails, and reset to false before each new attempt.
	 */
	boolean Inproc = false ;
	/**
	 * Marks the newest GPRS network thread. It is volatile so that the comparisons made in that
	 * thread and in its failure handler see the value the worker wrote.
	 */
	volatile Thread gprsCall ;
	/**
	 * A single Request reused for every send; getJsonStr overwrites its version, device ID, body
	 * and request ID each time.
	 */
	Request myReq = new Request() ;
	/**
	 * The account read from the intent extra. onCreate sets its description, and getJsonStr fills
	 * its nickname, session ID and confirm type before it is serialized.
	 */
	OtherAccount myOtherAccount ;
	/**
	 * The reply the polling loops wait for. Because it is public and static, it is shared across
	 * instances and can be written from outside this class; on the SMS path this class itself only
	 * clears it.
	 */
	public static Response response ;
	CustomDialog customDialog ;
	CustomWaitingDialog customWaitingDialog ;
	CustomAlertDialog customAlertDialog ;
	/**
	 * Text copied into the SMS waiting dialog's message on every tick; it is public static like
	 * response.
	 */
	public static String smsString = "" ;
	/**
	 * Blocks repeated OK presses while a request runs; the OK handler sets it and each worker's
	 * finally block clears it.
	 */
	boolean isTouched = false ;
	/**
	 * Returns false when SimManager reports no SIM card, and in that case replaces this screen
	 * with CommonError, passing the SIM topic and description as extras. The workers call it
	 * before anything is sent.
	 */
	final boolean CheckSimCard()
	{
		boolean isOK = true ;
		if(!SimManager.HasSimCard(AddOtherBankAccountConfirm.this.getApplicationContext()))
		{
			isOK = false ;
			Intent intent = new Intent(AddOtherBankAccountConfirm.this , CommonError.class) ;
			intent.putExtra("topicText", AddOtherBankAccountConfirm.this.getString(R.string.simError)) ;
			intent.putExtra("errorText", AddOtherBankAccountConfirm.this.getString(R.string.SimErrorDesc)) ;
			AddOtherBankAccountConfirm.this.startActivity(intent) ;
			AddOtherBankAccountConfirm.this.finish() ;
			AddOtherBankAccountConfirm.this.onStop() ;
		}
		return isOK ;
	}
	/**
	 * Shows the waiting dialog and starts a worker. The worker launches a separate network thread
	 * for the web-service call and then polls the static response once a second until a reply, a
	 * timeout, a cancel or a failure ends the loop.
	 */
	final void DoGPRSProcess() {
		gprsTimeOut = 120 ;
		customWaitingDialog.getTitle().setText(AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.loading)) ;
		customWaitingDialog.getMessage().setText(AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.loadingWait)) ;
		// Shows (120) and, because of the post-decrement, leaves the field at 119.
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")") ;
		customWaitingDialog.show() ;
		Thread t ;
		t = new Thread() {
			// The wake lock and the account reference are set up when the thread object is built,
			// on the calling thread. The lock keeps the CPU running while the worker sleeps and is
			// released in finally.
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE) ;
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.
					PARTIAL_WAKE_LOCK , "DalribexMBAwake") ;
			// The same object as myOtherAccount, so the row AccountsDB stores includes the fields
			// that getJsonStr and the OK handler filled.
			OtherAccount tempOtherAcc = myOtherAccount ;
			public void run()
			{
				try {
					if(CheckSimCard()) {
						if(NetworkManager.isNetworkAvailable(AddOtherBankAccountConfirm.this.getApplicationContext()))
						{
							// Clears any earlier reply and stop flag so the loop below waits for
							// this attempt only.
							response = null ;
							Inproc = false ;
							// The dialog already showed (120) and dropped the field to 119;
							// resetting it here means the first tick displays (120) again.
							gprsTimeOut = 120 ;
							(gprsCall = new Thread()
							{
								public void run()
								{
									try
									{
										// getJsonStr runs on this network thread. On GPRS the body
										// stays plain JSON, because only the SMS platform encrypts
										// it.
										String tempString = getJsonStr() ;
										Response reply = new ObjectMapper().
												readValue(CallServer.callWebService(
														EncryptedConstants.code45 , tempString), Response.class) ;
										// A retry replaces gprsCall. A thread from an earlier
										// attempt that finishes late therefore sees it is no
										// longer current, and its reply is dropped instead of
										// overwriting response.
										if(gprsCall == this)
											response = reply ;
									}
									catch(final Exception e)
									{
										// Captured here because the runnable runs later on the UI
										// thread, where currentThread would return the main
										// thread.
										final Thread self = Thread.currentThread() ;
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run()
											{
												// Failures from a replaced network thread are
												// ignored so they cannot close the dialog of the
												// current attempt.
												if(gprsCall != self)
													return ;
												response = null ;
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												// Setting Inproc stops the worker's polling loop at
												// its next check.
												Inproc = true ;
												if(wakeLock.isHeld())
													wakeLock.release() ;
												if(e instanceof SSLHandshakeException)
													MakeDialog(AddOtherBankAccountConfirm.this.getString(R.string.error),
															AddOtherBankAccountConfirm.this.getString(R.string.sslError) , DirectionType.NoChange) ;
												else
												{
													// No retry alert is shown when the countdown is at
													// 0, where the worker posts the timeout alert
													// itself, or negative after a cancel.
													if(gprsTimeOut > 0)
														OpenAlert(Platform.GPRS , AddOtherBankAccountConfirm.this.getApplicationContext().
																getString(R.string.errorLoadingWait)) ;
												}
											}
										}) ;
									}
								}
							})
							.start() ;
							// The loop ends when a response arrives, the timeout alert is posted at
							// 0, a cancel takes the countdown below 0, or Inproc is set by the handler or the network thread's
							// failure path.
							while(response == null && gprsTimeOut >= 0 && !Inproc) {
								sleep(1000) ;
								if(!wakeLock.isHeld())	wakeLock.acquire() ;
								AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
									public void run() {
										// The countdown is lowered only here on the UI thread and
										// never below 0, so the worker's test for exactly 0 can
										// match. A cancel's -100 is left unchanged.
										if(gprsTimeOut > 0)	customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
									}
								}) ;
								// The worker reads the status itself, and each branch posts its UI
								// work with runOnUiThread.
								if(response != null)
								{
									Inproc = true ;
									// 00 carries an OtherAccount body whose own error code decides
									// the outcome. 01 opens DownloadNewVersion, 02 removes all
									// keys and opens ChangeKey, and 11 logs out. The other listed
									// codes show a message, and any unlisted status throws into
									// the outer catch, which offers a retry.
									if(response.getStatus().equals("00"))
									{
										// On GPRS the body is parsed as plain JSON; if parsing
										// fails, the exception reaches the outer catch and the
										// errorLoadingWait retry alert is shown.
										final OtherAccount account = new ObjectMapper().readValue(
												response.getBody() , OtherAccount.class) ;
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run()
											{
												if(account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
												{
													// The account is stored locally only after the
													// server accepts it. If the insert fails, the
													// alert's retry sends the whole request again.
													if(AccountsDB.InsertOtherAccount(AddOtherBankAccountConfirm.this , tempOtherAcc))
														MakeDialog(getString(R.string.done) , getString(R.string.OtherAccountInserted) , DirectionType.Redirect) ;
													else
														OpenAlert(Platform.GPRS , getString(R.string.UpdateAccSuccessErr)) ;
												}
												else
												{
													if(customWaitingDialog.isShowing())
														customWaitingDialog.dismiss() ;
													// Looks up the numeric code. A null result means the
													// code is not in ErrorCode, so the generic
													// UnKnownErr text is shown with the raw code
													// appended.
													ErrorCode tempErrCode = ErrorCode.getErrorCode(
															account.getErrorCode().intValue()) ;
													if(tempErrCode != null)
													{
														// A duplicate destination account on the server is
														// handled like success: the account is still stored
														// locally and the screen redirects, though the
														// dialog title uses the error string.
														if(tempErrCode.equals(ErrorCode.DUPLICATION_DESTINATION_ACCOUNT_NUMBER))
														{
															if(AccountsDB.InsertOtherAccount(AddOtherBankAccountConfirm.this , tempOtherAcc))
																MakeDialog(getString(R.string.error) , 
																		getString(R.string.OtherAccountInserted)  , 
																		DirectionType.Redirect) ;
															else
																OpenAlert(Platform.GPRS , getString(R.string.UpdateAccSuccessErr)) ;
														}														
														else
															MakeDialog(getString(R.string.error) , 
																	tempErrCode.getDesc() + 
																	System.getProperty("line.separator") +
																	getString(R.string.ErrorCode) + account.getErrorCode() , 
																	DirectionType.NoChange) ;
													}
													else
														MakeDialog(getString(R.string.error) ,
																getString(R.string.UnKnownErr) +
																System.getProperty("line.separator") +
																getString(R.string.ErrorCode) + account.getErrorCode() ,
																DirectionType.NoChange) ;
												}
											} 
										}) ;
									}
									else if(response.getStatus().equals("03"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run() {
												// The waiting dialog is not dismissed here; the
												// worker's finally block closes it when the thread
												// ends.
												OpenAlert(Platform.GPRS , getString(R.string.gprsServiceNotAccessible)) ;
											}
										}) ;
									}
									else if(response.getStatus().equals("01"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run() {
												Intent intent = new Intent(AddOtherBankAccountConfirm.this , DownloadNewVersion.class) ;
												startActivity(intent) ;
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												finish() ;
												onStop() ;
											}
										}) ;
									}
									else if(response.getStatus().equals("02"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run() {
												// All keys are removed through KeyManager before
												// ChangeKey is opened.
												KeyManager.RemoveAllKeys(AddOtherBankAccountConfirm.this.getApplicationContext()) ;
												Intent intent = new Intent(AddOtherBankAccountConfirm.this , ChangeKey.class) ;
												startActivity(intent) ;
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												finish() ;
												onStop() ;
											}
										}) ;
									}
									else if(response.getStatus().equals("05"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run()
											{
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												MakeDialog(getString(R.string.error) , getString(R.string.dbErr) , DirectionType.NoChange) ;
											}
										}) ;
									}
									else if(response.getStatus().equals("06") || response.getStatus().equals("04"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run()
											{
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												MakeDialog(getString(R.string.error) , getString(R.string.InvalidParameter) , DirectionType.NoChange) ;
											}
										}) ;	
									}
									else if(response.getStatus().equals("07"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											@Override
											public void run()
											{
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}});
									}
									else if(response.getStatus().equals("08"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											@Override
											public void run()
											{
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
												
											}
										}) ;
									}
									else if(response.getStatus().equals("11"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											@Override
											public void run()
											{
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												// LogOut makes the dialog's done button open Login.
												MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
												
											}
										}) ;
									}
									else if(response.getStatus().equals("09"))
									{
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run() {
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
												
											}
										}) ;
									}
									else	throw new Exception("Unexpected Response !!!") ;
								}
								else
									if(gprsTimeOut == 0)
									{
										// This branch runs only while no reply has arrived. The
										// break is needed because a countdown of 0 still passes
										// the loop's >= 0 test, so without it the alert would be
										// posted on every later pass.
										AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
											public void run() {
												if(customWaitingDialog.isShowing())	customWaitingDialog.dismiss() ;
												OpenAlert(Platform.GPRS , AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.gprsTimeOut)) ;
											}
										}) ;
										break ;
									}
							}
						}
						else
						{
							// Without a network the request is never sent and only the retry alert
							// is shown.
							AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
								public void run() {
									if(customWaitingDialog.isShowing())	customWaitingDialog.dismiss() ;
									OpenAlert(Platform.GPRS , AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.netWorkNotActivated)) ;
								}
							}) ;
						}
					}
				}
				catch(Exception ex)
				{
					// Any exception from the SIM check, the loop or the status handling, including
					// an unlisted status, ends here with the retry alert.
					AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
						public void run() {
							if(customWaitingDialog.isShowing())	customWaitingDialog.dismiss() ;
							OpenAlert(Platform.GPRS , AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.errorLoadingWait)) ;
						}
					}) ;

				}
				finally
				{
					// Runs on every exit from the worker, which lets the OK button start a new
					// request.
					isTouched = false ;
					if(customWaitingDialog.isShowing())
						customWaitingDialog.dismiss() ;
					if(wakeLock.isHeld())	wakeLock.release() ;
				}
			}
		} ; t.start() ;
	}
	/**
	 * Sends the request as a text message and polls response the same way as DoGPRSProcess. The
	 * differences are a countdown starting at 600, a smsString message refreshed on each tick, and
	 * a reply body that is decrypted before parsing.
	 */
	final void DoSMSProcess()
	{
		smsTimeOut = 600 ;
		customWaitingDialog.getTitle().setText(AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.loading)) ;
		customWaitingDialog.getMessage().setText(AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.loadingWait)) ;
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")") ;
		customWaitingDialog.show() ;

		// Seeds the tick message. Since smsString is public static, a change made while the loop
		// runs shows up at the next tick.
		smsString = AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.loadingWait) ;
		// Cleared here on the UI thread before the worker starts, whereas the GPRS path clears
		// them inside its worker.
		response = null ; 
		Inproc = false ;
		Thread t ;
		t = new Thread() {
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE) ;
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK , "DalribexMBAwake") ;
			OtherAccount tempOtherAcc = myOtherAccount ;
			public void run()
			{
				try
				{
					if(CheckSimCard())
					{
						// getJsonStr has to run first, because it sets the request ID that the
						// next line hands to SmsSender. The literal 45 is prepended to the
						// serialized request.
						String tempString = "45" + getJsonStr() ;
						SmsSender.sendTextSMS(myReq.getRequestId() , tempString , AddOtherBankAccountConfirm.this.getApplicationContext() , AddOtherBankAccountConfirm.class) ;
						// There is no network thread on this path. The loop ends when response
						// becomes non-null, when the countdown reaches 0, after a cancel's -100,
						// or when Inproc is set.
						while(response == null && smsTimeOut >= 0 && !Inproc) {
							sleep(1000);
							if(!wakeLock.isHeld())	wakeLock.acquire() ;
							AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
								public void run() {
									if(smsTimeOut > 0)
									{
										customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
										customWaitingDialog.getMessage().setText(smsString) ;
									}
								}
							}) ;
							if(response != null)
							{
								Inproc = true ;
								if(response.getStatus().equals("00"))
								{
									// The SMS reply body is AES-decrypted with the KeyManager key
									// before parsing, matching getJsonStr, which encrypts the body
									// only on the SMS platform.
									final OtherAccount account = new ObjectMapper().readValue(
											AESFunction.decrypt(response.getBody() , KeyManager.getKey(AddOtherBankAccountConfirm.this.getApplicationContext()).getBytes()) , OtherAccount.class) ;
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run()
										{
											if(account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
											{
												if(AccountsDB.InsertOtherAccount(AddOtherBankAccountConfirm.this , tempOtherAcc))
													MakeDialog(getString(R.string.done) , getString(R.string.OtherAccountInserted) , DirectionType.Redirect) ;
												else
													OpenAlert(Platform.SMS , getString(R.string.UpdateAccSuccessErr)) ;
											}
											else
											{
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss() ;
												ErrorCode tempErrCode = ErrorCode.getErrorCode(
														account.getErrorCode().intValue()) ;
												if(tempErrCode != null)
												{
													if(tempErrCode.equals(ErrorCode.DUPLICATION_DESTINATION_ACCOUNT_NUMBER))
													{
														// A duplicate destination is stored locally and
														// redirected, as on the GPRS path, with a failed
														// insert offering an SMS retry.
														if(AccountsDB.InsertOtherAccount(AddOtherBankAccountConfirm.this , tempOtherAcc))
															MakeDialog(getString(R.string.error) , 
																	getString(R.string.OtherAccountInserted)  , 
																	DirectionType.Redirect) ;
														else
															OpenAlert(Platform.SMS , getString(R.string.UpdateAccSuccessErr)) ;

													}

													else
														MakeDialog(getString(R.string.error) , 
																tempErrCode.getDesc() + 
																System.getProperty("line.separator") +
																getString(R.string.ErrorCode) + account.getErrorCode() , 
																DirectionType.NoChange) ;
												}
												else
													MakeDialog(getString(R.string.error) ,
															getString(R.string.UnKnownErr) +
															System.getProperty("line.separator") +
															getString(R.string.ErrorCode) + account.getErrorCode() ,
															DirectionType.NoChange) ;
											}
										} 
									}) ;
								}
								else if(response.getStatus().equals("03"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run() {
											// Shows the gprsServiceNotAccessible text even on the
											// SMS path; its retry sends again by SMS.
											OpenAlert(Platform.SMS , getString(R.string.gprsServiceNotAccessible)) ;
										}
									}) ;
								}
								else if(response.getStatus().equals("01"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run() {
											Intent intent = new Intent(AddOtherBankAccountConfirm.this , DownloadNewVersion.class) ;
											startActivity(intent) ;
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											finish() ;
											onStop() ;
										}
									}) ;
								}
								else if(response.getStatus().equals("02"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run() {
											KeyManager.RemoveAllKeys(AddOtherBankAccountConfirm.this.getApplicationContext()) ;
											Intent intent = new Intent(AddOtherBankAccountConfirm.this , ChangeKey.class) ;
											startActivity(intent) ;
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											finish() ;
											onStop() ;
										}
									}) ;
								}
								else if(response.getStatus().equals("05"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run()
										{
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											MakeDialog(getString(R.string.error) , getString(R.string.dbErr) , DirectionType.NoChange) ;
										}
									}) ;
								}
								else if(response.getStatus().equals("06") || response.getStatus().equals("04"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run()
										{
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											MakeDialog(getString(R.string.error) , getString(R.string.InvalidParameter) , DirectionType.NoChange) ;
										}
									}) ;	
								}
								else if(response.getStatus().equals("07"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
										}});
								}
								else if(response.getStatus().equals("08"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											
										}
									}) ;
								}
								else if(response.getStatus().equals("11"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										@Override
										public void run()
										{
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
											
										}
									}) ;
								}
								else if(response.getStatus().equals("09"))
								{
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss() ;
											MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
											
										}
									}) ;
								}
								else	throw new Exception("Unexpected Response !!!") ;
							}
							else
								if(smsTimeOut == 0)
								{
									// The same one-time timeout alert as the GPRS loop, with the
									// smsTimeOut text; the break below keeps it from repeating.
									AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
										public void run() {
											if(customWaitingDialog.isShowing())	customWaitingDialog.dismiss() ;
											OpenAlert(Platform.SMS , AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.smsTimeOut)) ;
										}
									}) ;
									break ;
								}
						}
						// A cancel sets -100, which does not meet this test, so only a countdown
						// at -200 or lower shows the smsError alert.
						if(smsTimeOut <= -200) {
							AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
								public void run() {
									if(customWaitingDialog.isShowing())	customWaitingDialog.dismiss() ;
									OpenAlert(Platform.SMS , getString(R.string.smsError)) ;
								}
							}) ;
						}
					}
				}
				catch(Exception ex)
				{
					// Any failure, including decryption or parsing of the reply, ends in the SMS
					// retry alert.
					AddOtherBankAccountConfirm.this.runOnUiThread(new Runnable() {
						public void run() {
							if(customWaitingDialog.isShowing())	customWaitingDialog.dismiss() ;
							OpenAlert(Platform.SMS , AddOtherBankAccountConfirm.this.getApplicationContext().getString(R.string.SMSErrorLoadingWait)) ;
						}
					}) ;
				}
				finally
				{
					isTouched = false ;
					if(customWaitingDialog.isShowing())
						customWaitingDialog.dismiss() ;
					if(wakeLock.isHeld())	wakeLock.release() ;
				}
			}
		} ;
		t.start() ;

	}
	/**
	 * Shows one dialog at a time; while customDialog is non-null, further calls are ignored. Its
	 * done button clears the field and then acts on type: Redirect goes to
	 * OtherBankAccountsActivity, LogOut to Login, SSLDirection to the system date settings, and
	 * NoChange stays on this screen.
	 */
	final void MakeDialog(String headerText , String ContentText , final DirectionType type) {
		if(customDialog == null) {
			customDialog = new CustomDialog(AddOtherBankAccountConfirm.this) ;
			customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
				public void onClick(View v)	{
					customDialog.dismiss() ;
					// Cleared so that the next MakeDialog call can build a fresh dialog.
					customDialog = null ;	
					if(type.equals(DirectionType.Redirect)) {
						Intent intent = new Intent(AddOtherBankAccountConfirm.this , OtherBankAccountsActivity.class) ;
						intent.putExtra("showDialog" , false) ;
						AddOtherBankAccountConfirm.this.startActivity(intent) ;
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish() ;
						onStop() ;
					}
					else if(type.equals(DirectionType.LogOut)) {
						Intent intent = new Intent(AddOtherBankAccountConfirm.this , Login.class) ;
						AddOtherBankAccountConfirm.this.startActivity(intent) ;
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish() ;
						onStop() ;
					}
					else if(type.equals(DirectionType.SSLDirection))
					{
				           startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
				           overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					}
				}
			}) ;
			customDialog.getTitle().setText(headerText) ;
			customDialog.getMessage().setText(ContentText) ;
			customDialog.show() ;	
		}
	}
	/**
	 * Shows a retry-or-cancel alert unless one is already open. Retry reruns the transport passed
	 * in as platform, not the stored one, and both buttons clear customAlertDialog so that a later
	 * alert can appear.
	 */
	final void OpenAlert(final Platform platform , String txt) {
		if(customAlertDialog == null)
		{
			try {
				customAlertDialog = new CustomAlertDialog(AddOtherBankAccountConfirm.this) ;
				customAlertDialog.getBtnOk().setText(getString(R.string.retry)) ;
				customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0)
					{
						switch(platform)
						{
						case SMS: DoSMSProcess(); break ;
						case GPRS : DoGPRSProcess(); break ;
						default: break ;
						}
						// Dismissed only after the new attempt has started and shown its waiting
						// dialog.
						customAlertDialog.dismiss() ;
						customAlertDialog = null ;
					}
				}) ;
				customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0)
					{
						customAlertDialog.dismiss() ;
						customAlertDialog = null ;
					}
				}) ;
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel)) ;
				customAlertDialog.getTitle().setText(txt) ;
				customAlertDialog.show() ;
			}
			catch(Exception ex){
			}
		}
	}
	/**
	 * Builds the request JSON. It also mutates myOtherAccount and myReq, the objects the workers
	 * later store and read back, so their contents reflect the most recent call.
	 */
	final String getJsonStr() throws UnsupportedEncodingException , InvalidAlgorithmParameterException , InvalidKeyException 
	, NoSuchAlgorithmException , BadPaddingException , IllegalBlockSizeException , NoSuchPaddingException, JsonProcessingException
	{
		myOtherAccount.setNickName(Login.getCustomer().getNickName()) ;
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID()) ;
		// Only the first confirm type is sent, wrapped in a new one-element list. An empty list
		// makes get(0) throw IndexOutOfBoundsException, which the calling worker turns into the
		// retry alert.
		myOtherAccount.confirmTypeCode = new ArrayList<>(Arrays.asList(Login.getConfirmTypeList().get(0))) ;
		ObjectMapper json = new ObjectMapper() ;
		String body = json.writeValueAsString(myOtherAccount) ;
		// On the SMS platform the account JSON is AES-encrypted and Base64-encoded with the stored
		// key; on GPRS it stays plain.
		if(CommunicationPlatform.getPlatform(this.getApplicationContext()).equals(Platform.SMS))
			body = AESFunction.encBase64(body , KeyManager.getKey(this.getApplicationContext())) ;
		myReq.setVersion(Integer.valueOf("6")) ;
		myReq.setDeviceId(SimManager.getIMSI(this.getApplicationContext())) ;
		myReq.setBody(body) ;
		// The request ID comes from the Persian time of Login.serverCalendar; DoSMSProcess reads
		// it back from myReq after this call.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar)) ;
		// Returns the whole Request serialized, with the account JSON as its body.
		return json.writeValueAsString(myReq) ;
	}
	/**
	 * Returns to AddOtherBankAccounts with showDialog false. The back key, the cancel button and
	 * the other-services header all use it.
	 */
	final void returnTo() {
		Intent intent = new Intent(AddOtherBankAccountConfirm.this , AddOtherBankAccounts.class) ;
		intent.putExtra("showDialog" , false) ;
		startActivity(intent) ;
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish() ;
		onStop() ;
	}
	@Override	public void onBackPressed()
	{
		returnTo() ;
	}	
	@Override	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance) ;
		setContentView(R.layout.addotherbankaccountconfirm) ;
		// Keeps the screen on while this Activity is visible; the workers additionally hold a
		// partial wake lock during requests.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		customWaitingDialog = new CustomWaitingDialog(AddOtherBankAccountConfirm.this) ;
		// The waiting dialog is built once here and reused by every GPRS and SMS attempt.
		customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				// Cancel sets both timeouts to -100. Whichever loop is running then fails its >= 0
				// test and exits, the GPRS failure handler skips its retry alert, and the worker's
				// finally block closes the dialog.
				response = null ;
				gprsTimeOut = -100 ;
				smsTimeOut = -100 ;
			}
		}) ;
		Intent intent = getIntent() ;
		final Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
		TextView lbl = (TextView) findViewById(R.id.lblTopHeader) ;
		lbl.setTextSize(25) ;
		lbl.setTypeface(tf);	
		final Typeface tf2 = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf") ;
		lbl = (TextView) findViewById(R.id.lblMainMenuHeader) ;
		lbl.setTextSize(12) ;
		lbl.setTypeface(tf2);
		SpannableString content = new SpannableString(getApplicationContext().
				getResources().getString(R.string.lblMainMenuHeader)) ;
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0) ;
		lbl.setText(content) ;
		lbl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The main-menu header opens MainMenuAct and closes this screen.
				Intent intent = new Intent(getApplicationContext() , MainMenuAct.class) ;
				startActivity(intent) ;
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish() ;
				onStop() ;
			}
		}) ;
		lbl = (TextView) findViewById(R.id.lblOtherServicesHeader) ;
		lbl.setTextSize(12) ;
		lbl.setTypeface(tf2);
		content = new SpannableString(getApplicationContext().getResources().
				getString(R.string.lblOtherServices)) ;
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0) ;
		lbl.setText(content) ;
		lbl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				returnTo() ;	
			}
		}) ;
		TextView txt = (TextView) findViewById(R.id.txtTopic) ;
		txt.setTextSize(15) ;
		txt.setTypeface(tf2);	
		// The account has to arrive as the Serializable extra myOtherAccount; the lines below read
		// its fields directly.
		myOtherAccount = (OtherAccount) intent.getSerializableExtra("myOtherAccount") ;
		lbl = (TextView) findViewById(R.id.lblAccount) ;
		lbl.setTextSize(15) ;
		lbl.setTypeface(tf2) ;
		txt = (TextView) findViewById(R.id.txtAccount) ;
		txt.setTextSize(15) ;
		txt.setTypeface(tf2) ;
		txt.setText(myOtherAccount.getAccountNumber()) ;
		lbl = (TextView) findViewById(R.id.lblComment) ;
		lbl.setTextSize(15) ;
		lbl.setTypeface(tf2) ;
		txt = (TextView) findViewById(R.id.txtComment) ;
		txt.setTextSize(15) ;
		txt.setTypeface(tf2) ;
		txt.setText(myOtherAccount.getAccountComment()) ;
		lbl = (TextView) findViewById(R.id.lblName) ;
		lbl.setTextSize(15) ;
		lbl.setTypeface(tf2) ;
		txt = (TextView) findViewById(R.id.txtName) ;
		txt.setTextSize(15) ;
		txt.setTypeface(tf2) ;
		// Example: a null name and a null family give a single space, which the OK handler trims
		// to empty and rejects with OptionalNameErr. A name of " X " with family "Y" gives "X Y".
		String lblName = "" ;
		String lblFamily = "" ;
		if(myOtherAccount.getName()!= null)
			lblName = myOtherAccount.getName().trim() ;
		if(myOtherAccount.getFamily()!= null)
			lblFamily = myOtherAccount.getFamily() ;
		txt.setText(lblName +" " + lblFamily) ;
		lbl = (TextView) findViewById(R.id.lblOptionalName) ;
		lbl.setTextSize(15) ;
		lbl.setTypeface(tf2) ;
		EditText setOptName = (EditText) findViewById(R.id.txtOptionalName) ;
		setOptName.setTextSize(15) ;
		setOptName.setTypeface(tf2) ;
		setOptName.setText(lblName +" " + lblFamily) ;
		lbl = (TextView) findViewById(R.id.copyRightText) ;
		lbl.setTextSize(13) ;
		lbl.setTypeface(tf2);
		Button btn = (Button) findViewById(R.id.btnok) ;
		btn.setTextSize(15) ;
		btn.setTypeface(tf2);
		btn.setOnClickListener(new OnClickListener() {
			@Override	public void onClick(View arg0)
			{
				// isTouched stays true until the worker's finally block runs, so taps during a
				// request do nothing.
				if(!isTouched)
				{
					EditText setOptName = (EditText) findViewById(R.id.txtOptionalName) ;
					if(!setOptName.getText().toString().trim().equals("")) {
						// The trimmed optional name becomes the description that getJsonStr sends
						// to the server.
						myOtherAccount.setDescription(setOptName.getText().toString().trim()) ;
						isTouched = true ;
						Platform tempPlatform = CommunicationPlatform.getPlatform(getApplicationContext()) ;
						// When no platform is stored, GPRS is saved as the default and used.
						if(tempPlatform.equals(Platform.NULL)) {
							CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS) ;
							tempPlatform = Platform.GPRS ;
						}
						if(tempPlatform.equals(Platform.GPRS))
							DoGPRSProcess() ;
						else
							DoSMSProcess() ;
					}
					else
						MakeDialog(getString(R.string.error) , getString(R.string.OptionalNameErr) , DirectionType.NoChange) ;
				}

			}
		}) ;
		btn = (Button) findViewById(R.id.btnCancel) ;
		btn.setTextSize(15) ;
		btn.setTypeface(tf2);
		btn.setOnClickListener(new OnClickListener() {
			@Override	public void onClick(View arg0)
			{
				returnTo() ;
			}
		}) ;
	}
	/**
	 * Only delegates to the superclass; several handlers call onStop() directly right after
	 * finish().
	 */
	@Override	protected void onStop() {super.onStop();}
}
