/*
 * Runs the screen where the user enters another bank's 16-digit card number and asks the server to
 * add it. A text watcher names the bank from the number's prefix. The check button then validates
 * the input, rejects cards already stored in CardsDB, and starts either DoGPRSProcess or
 * DoSMSProcess, depending on the stored communication platform. Each process builds its payload
 * with getJsonStr, then waits on a worker thread that polls once a second for the shared static
 * response while counting down in the waiting dialog. It handles the reply by status code. State
 * shared across threads includes response, Inproc, the two timeouts and isTouched, so the order in
 * which they are reset matters.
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
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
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
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.ActionType;
import unnamed.EncryptedConstants;

/**
 * The screen's state lives in instance fields and a few static ones that are written from the UI
 * thread and from worker threads. The dialogs are created lazily, one at a time, and are set back
 * to null when closed.
 */
public class AddOtherBankCards extends Activity {
	
	/**
	 * Non-null only while an error dialog is open; MakeDialog ignores new messages until it is
	 * closed.
	 */
	CustomDialog customDialog;
	CustomWaitingDialog customWaitingDialog;
	CustomAlertDialog customAlertDialog;
	/**
	 * The reply that the wait loops poll for. It is public and static, so code outside this class
	 * can also set it; the SMS path never assigns it here.
	 */
	public static Response response;
	
	EditText otherBankCard;
	static EditText txtBankName;
	
	/**
	 * Refers to the object built by getJsonStr, so its card numbers can be copied into the reply
	 * card after myOtherCard is replaced by the parsed reply.
	 */
	OtherCard sendedOtherCard;
	OtherCard myOtherCard;
	
	/**
	 * Countdown values in rough seconds, since each loop pass sleeps 1000 ms before one decrement.
	 * 120 gives about two minutes for GPRS and 600 about ten minutes for SMS; the Done button
	 * forces both to -100.
	 */
	int gprsTimeOut = 120;
	int smsTimeOut = 600;
	/**
	 * Shown as the waiting dialog's message on every SMS countdown tick, so a new value written to
	 * this public static field appears within a second.
	 */
	public static String smsString = "";
	static TableRow lblTableRow;
	static TableRow txtTableRow;
	
	
	/**
	 * Set to true once a reply or failure has been handled, which ends the wait loop even while
	 * time remains.
	 */
	boolean Inproc = false;
	/**
	 * Marks the most recent GPRS call thread. Results and errors from any older thread, such as
	 * one left running before a retry, are dropped by comparing against this field.
	 */
	volatile Thread gprsCall;
	/**
	 * Set by the text watcher; null when no prefix matched.
	 */
	BankID bankID = null;
	
	/**
	 * Used by the worker threads before any network or SMS work. With no SIM it opens CommonError
	 * with the SIM error texts, closes this screen and returns false, so the caller does nothing
	 * further.
	 */
	final boolean CheckSimCard(){
		boolean result= true;
		if(!SimManager.HasSimCard(getApplicationContext())){
			result = false;
			Intent intent = new Intent(AddOtherBankCards.this	,CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();	onStop();
		}
		return result;
	}
	
	/**
	 * Shared by back, cancel and the breadcrumb header. It opens the other-bank-cards list with
	 * showDialog false and plays the left-to-right animation.
	 */
	final void returnTo(){
		Intent intent = new Intent(AddOtherBankCards.this		,OtherBankCardsActivity.class);
		intent.putExtra("showDialog", false);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1	,R.anim.ltr2);
		finish();	onStop();
	}
	
	@Override
	public void onBackPressed() {
		returnTo();
	}
	
	/**
	 * Reused by every request. getJsonStr fills it, and DoSMSProcess then reads its request id, so
	 * getJsonStr must run first.
	 */
	Request myReq = new Request();
	/**
	 * Sends the request over the web service. An inner thread does the blocking call while this
	 * worker counts down. Example: the dialog first shows "(120)" and leaves 119. Each tick then
	 * shows the current value and decrements it until "(1)" leaves 0, after which the ticks stop
	 * changing the text and the loop's timeout branch fires.
	 */
	final void DoGPRSProcess(){
		// isTouched blocks the check button until the worker's finally block clears it.
		isTouched = true;gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();
		new Thread(){
			// A partial wake lock per worker keeps the CPU running while the loop sleeps. It is
			// acquired inside the loop and released on error or in finally.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			WakeLock wl=pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK) , "DalribexMBAwake");
			@Override
			public void run() {
				try {
					if(CheckSimCard()){
						if (NetworkManager.isNetworkAvailable(getApplicationContext())){
							// These are cleared before the call thread starts, so a reply or flag
							// left from an earlier attempt cannot end this wait immediately.
							response = null;Inproc= false;gprsTimeOut= 120;
							(gprsCall = new Thread(){
								public void run() {
									try {
										String jsonStr = getJsonStr();	
										
																				
										ObjectMapper mapper = new ObjectMapper();
										Response reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code52, jsonStr)	,Response.class);
										// Only the newest call thread may publish its reply.
										if (gprsCall == this)
											response = reply;
										
										
									} catch (final Exception e) {
										final Thread self = Thread.currentThread();
										runOnUiThread(new Runnable() {
											public void run() {
												// Errors from a superseded call thread are ignored
												// so they cannot close the current attempt's dialog.
												if (gprsCall != self)
													return;
												response = null;
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												// Ends the outer wait loop, since no reply will
												// come.
												Inproc = true;
												if(wl.isHeld())wl.release();
												if(e instanceof SSLHandshakeException)
													MakeDialog(getString(R.string.error)	,getString(R.string.sslError)	,DirectionType.NoChange);
												else{
													// The retry alert appears only while time remains.
													// It is skipped after Done (timeout -100) or when
													// time has run out (0), where the timeout alert
													// takes over.
													if(gprsTimeOut>0)
														OpenAlert(Platform.GPRS	,getApplicationContext().getString(R.string.errorLoadingWait));
												}
											}
										});
										
									}
								}
							}).start();
							// The loop runs until a reply arrives, the countdown falls below zero
							// (Done sets -100), or a failure sets Inproc.
							while(response== null && gprsTimeOut>=0 && !Inproc){
								sleep(1000);
								if(!wl.isHeld())wl.acquire();
								runOnUiThread(new Runnable() {
									public void run() {
										if(gprsTimeOut>0)
											customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
									}
								});
								// Inproc is set first so the loop exits after this reply is
								// handled, whatever the status.
								if(response != null){
									Inproc = true;
									// Status "00" means the body holds an OtherCard whose own
									// errorCode decides success. Each other known status opens its
									// own screen or message, and an unknown status throws.
									if(response.getStatus().equals("00")){
										ObjectMapper mapper = new ObjectMapper();
										
										// The GPRS body is parsed as plain JSON, matching
										// getJsonStr, which encrypts only for SMS.
										myOtherCard = mapper.readValue(response.getBody(), OtherCard.class);
										
										// A successful reply goes to AddOtherBankCardConfirm. Any
										// other error code is shown with its description, or with
										// the unknown-error text when ErrorCode has no entry, and
										// the raw code is added in both cases.
										if(myOtherCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
											runOnUiThread(new Runnable() {
												public void run() {
													Intent intent = new Intent(getApplicationContext()	,AddOtherBankCardConfirm.class);
													// The card numbers, and the bank code when one was
													// sent, overwrite those in the reply before it is
													// passed on.
													myOtherCard.setCardNumber(sendedOtherCard.getCardNumber());
													myOtherCard.setDestinationCardNumber(sendedOtherCard.getDestinationCardNumber());
													if(sendedOtherCard.getBankCBICode() != null)
														myOtherCard.setBankCBICode(sendedOtherCard.getBankCBICode());
													myOtherCard.setIsOther(true);
													intent.putExtra("myOtherCard", myOtherCard);
													startActivity(intent);
													overridePendingTransition(R.anim.rtl1	,R.anim.rtl2);
													
													finish();	onStop();
													}
											});
										}else{
											runOnUiThread(new Runnable() {
												public void run() {
													if(	customWaitingDialog.isShowing()){
														customWaitingDialog.dismiss();
													}
													// getErrorCode returning null selects the fallback
													// message below.
													ErrorCode eCode = ErrorCode.getErrorCode(myOtherCard.getErrorCode());	
													if(eCode!=null){
														MakeDialog(getString(R.string.error)	,eCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myOtherCard.getErrorCode() 	,DirectionType.NoChange);
													}
													else
														MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myOtherCard.getErrorCode()	, DirectionType.NoChange);
												}
											});
										}
									}else if(response.getStatus().equals("03")){
										runOnUiThread(new Runnable() {
											public void run() {
												// Offers a retry over GPRS through OpenAlert.
												OpenAlert(Platform.GPRS	,getString(R.string.gprsServiceNotAccessible));
											}
										});
										
									}else if(response.getStatus().equals("01")){
										runOnUiThread(new Runnable() {
											public void run() {
												Intent intent = new Intent(AddOtherBankCards.this	, DownloadNewVersion.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1	,R.anim.rtl2);
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												finish();	onStop();
											}
										});
									}else if(response.getStatus().equals("02")){
										runOnUiThread(new Runnable() {
											public void run() {
												// Every stored key is removed before ChangeKey
												// opens, so the next request uses a newly set key.
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent intent = new Intent(AddOtherBankCards.this	, ChangeKey.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1	,R.anim.rtl2);
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												finish();	onStop();
											}
										});
									}else if(response.getStatus().equals("05")){
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									}else if(response.getStatus().equals("06") || response.getStatus().equals("04")){
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									}else if(response.getStatus().equals("07")){
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									}else if(response.getStatus().equals("08")){
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									}else if(response.getStatus().equals("11")){
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												// LogOut makes the dialog's Done button send the
												// user back to Login.
												MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
											}
										});
									}else if(response.getStatus().equals("09")){
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
											}
										});
									}else{									
										// Caught by the outer catch, which shows the retry alert
										// with the error-loading text.
										throw new Exception("Unexpected Response !!!");
									}
								}else{
									// The countdown reaches exactly 0 only through normal ticking,
									// because the UI decrement stops at 0; a Done value of -100
									// ends the loop through its condition without this alert.
									if(gprsTimeOut ==0){
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												OpenAlert(Platform.GPRS	,getApplicationContext().getString(R.string.gprsTimeOut));
											}
										});
										break;
									}
								}
							}
							
						}else{
							runOnUiThread(new Runnable() {
								public void run() {
									if(	customWaitingDialog.isShowing()){
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.GPRS	,getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
						}
					}
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							if(	customWaitingDialog.isShowing()){
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.GPRS	,getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				}finally{
					// Runs on every exit path, including a missing SIM or network, so the button
					// is unlocked and the wake lock is not kept.
					isTouched = false;
					if(	customWaitingDialog.isShowing()){
						customWaitingDialog.dismiss();
					}
					if(wl.isHeld())wl.release();
				}
			}
		}.start();
	}
	
	/**
	 * Sends the request by SMS and waits up to about 600 ticks for a reply. Handling matches
	 * DoGPRSProcess, except that the success body is decrypted first and the alerts offer retry
	 * over SMS.
	 */
	final void DoSMSProcess(){
		isTouched = true;
		smsTimeOut = 600;
		
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		
		// The dialog message is read back from this field on every tick, so it is seeded with the
		// loading text first.
		AddOtherBankCards.smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;Inproc= false;
		new Thread(){
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			WakeLock wl=pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK) , "DalribexMBAwake");
			@Override
			public void run() {
				try {
					if(CheckSimCard()){
						String jsonStr = getJsonStr();	
						// The SMS text is the serialized request with "52" in front of it.
						jsonStr = "52" + jsonStr;
						
						// The action type is stored on BinarySmsReceiver before the message is
						// sent.
						BinarySmsReceiver.smsType = ActionType.AddOtherBankCards;
						// getJsonStr has already set myReq's request id, which is passed along
						// with the text.
						SmsSender.sendTextSMS(myReq.getRequestId(),jsonStr	,getApplicationContext(),AddOtherBankCards.class);
						while(response ==null && smsTimeOut>=0 && !Inproc){
							sleep(1000);
							if(!wl.isHeld())wl.acquire();
							runOnUiThread(new Runnable() 
									{public void run(){
										if(smsTimeOut>0){
											customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
											// The message is refreshed from smsString on every
											// tick while time remains.
											customWaitingDialog.getMessage().setText(AddOtherBankCards.smsString);
										}
									}});
							if(response != null){
								Inproc = true;
								if(response.getStatus().equals("00")){
									// The body is decrypted with the key from KeyManager before
									// parsing, the reverse of the encryption getJsonStr applies
									// for SMS.
									String decryptedBody = AESFunction.decrypt(
											response.getBody() , KeyManager.getKey(getApplicationContext() ).getBytes()) ;
									ObjectMapper mapper = new ObjectMapper();
									final OtherCard card = mapper.readValue(decryptedBody, OtherCard.class);
									
									if(card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
										runOnUiThread(new Runnable() {
											public void run() {
												Intent intent = new Intent(getApplicationContext()	,AddOtherBankCardConfirm.class);
												// The request's card numbers are copied into the
												// reply card before it is passed to the confirm
												// screen.
												card.setCardNumber(sendedOtherCard.getCardNumber());
												card.setDestinationCardNumber(sendedOtherCard.getDestinationCardNumber());
												card.setIsOther(true);
												intent.putExtra("myOtherCard", card);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1	,R.anim.rtl2);
												
												finish();	onStop();
												}
										});
									}else{
										runOnUiThread(new Runnable() {
											public void run() {
												if(	customWaitingDialog.isShowing()){
													customWaitingDialog.dismiss();
												}
												ErrorCode eCode = ErrorCode.getErrorCode(card.getErrorCode());
												if(eCode!=null){
													MakeDialog(getString(R.string.error)	,eCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode() 	,DirectionType.NoChange);
												}
												else
													MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode()	, DirectionType.NoChange);
											}
										});
									}
								}else if(response.getStatus().equals("03")){
									runOnUiThread(new Runnable() 
											{public void run(){
										OpenAlert(Platform.SMS	,getString(R.string.gprsServiceNotAccessible));
									}});
									
								}else if(response.getStatus().equals("01")){
									runOnUiThread(new Runnable() 
											{public void run(){
										Intent intent = new Intent(AddOtherBankCards.this	, DownloadNewVersion.class);
										startActivity(intent);
										overridePendingTransition(R.anim.rtl1	,R.anim.rtl2);
										if(	customWaitingDialog.isShowing()){
											customWaitingDialog.dismiss();
										}
										finish();	onStop();
									}});
								}else if(response.getStatus().equals("02")){
									runOnUiThread(new Runnable() 
											{public void run(){
										KeyManager.RemoveAllKeys(getApplicationContext());
										Intent intent = new Intent(AddOtherBankCards.this	, ChangeKey.class);
										startActivity(intent);
										overridePendingTransition(R.anim.rtl1	,R.anim.rtl2);
										if(	customWaitingDialog.isShowing()){
											customWaitingDialog.dismiss();
										}
										finish();	onStop();
									}});
								}else if(response.getStatus().equals("05")){
									runOnUiThread(new Runnable() {
										public void run() {
											if(	customWaitingDialog.isShowing()){
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
										}
									});
								}else if(response.getStatus().equals("06") || response.getStatus().equals("04")){
									runOnUiThread(new Runnable() {
										public void run() {
											if(	customWaitingDialog.isShowing()){
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
										}
									});
								}else if(response.getStatus().equals("07")){
									runOnUiThread(new Runnable() {
										public void run() {
											if(	customWaitingDialog.isShowing()){
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
										}
									});
								}else if(response.getStatus().equals("08")){
									runOnUiThread(new Runnable() {
										public void run() {
											if(	customWaitingDialog.isShowing()){
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
										}
									});
								}else if(response.getStatus().equals("11")){
									runOnUiThread(new Runnable() {
										public void run() {
											if(	customWaitingDialog.isShowing()){
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
										}
									});
								}else if(response.getStatus().equals("09")){
									runOnUiThread(new Runnable() {
										public void run() {
											if(	customWaitingDialog.isShowing()){
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
										}
									});
								}else{									
									throw new Exception("Unexpected Response !!!");
								}
							}else{
								// Counting ends at 0 through normal ticks, which raises the SMS
								// timeout alert with a retry button.
								if(smsTimeOut ==0){
									runOnUiThread(new Runnable() 
										{public void run(){
											if(	customWaitingDialog.isShowing()){
												customWaitingDialog.dismiss();
											}
									OpenAlert(Platform.SMS	,getApplicationContext().getString(R.string.smsTimeOut));
								}});
									break;
								}
							}}
						if(smsTimeOut <=-200){
							runOnUiThread(new Runnable() 
								{public void run(){
									if(	customWaitingDialog.isShowing()){
										customWaitingDialog.dismiss();
									}
							OpenAlert(Platform.SMS	,getString(R.string.smsError));
						}});
						}
					}
				} catch (Exception e) {
					runOnUiThread(new Runnable() 
						{public void run(){
							if(	customWaitingDialog.isShowing()){
								customWaitingDialog.dismiss();
							}
					OpenAlert(Platform.SMS	,getApplicationContext().getString(R.string.SMSErrorLoadingWait));
				}});
				}finally{
					isTouched =false;
					if(	customWaitingDialog.isShowing()){
						customWaitingDialog.dismiss();
					}
					if(wl.isHeld())wl.release();
				}
			}
		}.start();
	}
	
	/**
	 * True while a GPRS or SMS worker is running; the check button does nothing until the worker's
	 * finally clears it.
	 */
	boolean isTouched = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addotherbankcards);
		// Keeps the screen on while the user waits out the countdown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Setting both timeouts to -100 fails the loop condition (timeout >= 0) on its
				// next check and stops the UI ticks (timeout > 0). The worker then leaves without
				// the timeout alert, and its finally closes the dialog.
				response = null;gprsTimeOut = -100; smsTimeOut = -100;
			}
		});
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView tvName = (TextView) findViewById(R.id.lblTopHeader);
		tvName.setTextSize(25);
		tvName.setTypeface(myTypeface);
		
		myTypeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(myTypeface);
		SpannableString spanStr = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		spanStr.setSpan(new UnderlineSpan(), 0, spanStr.length(), 0);
		lblMainMenuHeader.setText(spanStr);
		
		// The main menu header leaves this screen for the main menu.
		lblMainMenuHeader.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				finish();	onStop();
			}
		});
		
		TextView lblOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServicesHeader.setTextSize(12);
		lblOtherServicesHeader.setTypeface(myTypeface);
		SpannableString spanStr1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
		spanStr1.setSpan(new UnderlineSpan(), 0, spanStr1.length(), 0);
		lblOtherServicesHeader.setText(spanStr1);
		
		lblOtherServicesHeader.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
		});
		
		TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
		lblCardMenuHeader.setTextSize(12);
		lblCardMenuHeader.setTypeface(myTypeface);
		
		TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15);
		txtTopic.setTypeface(myTypeface);	
		
		TextView lblCardNum = (TextView) findViewById(R.id.lblCardNum);
		lblCardNum.setTextSize(14);
		lblCardNum.setTypeface(myTypeface);
		
		otherBankCard =(EditText) findViewById(R.id.txtCardNum);
		otherBankCard.setTextSize(15);
		otherBankCard.setTypeface(myTypeface);
		
		TextView lblBankName = (TextView) findViewById(R.id.lblBankName);
		lblBankName.setTextSize(15);
		lblBankName.setTypeface(myTypeface);
		
		txtBankName = (EditText)findViewById(R.id.txtBankName);
		txtBankName.setTextSize(15);
		txtBankName.setTypeface(myTypeface);
		
		lblTableRow = (TableRow)findViewById(R.id.lbltableRow);
		txtTableRow = (TableRow) findViewById(R.id.txttableRow);
		
		// The bank row is shown only when the field holds exactly 16 characters and a bank
		// matched; any other length hides it and clears the name.
		otherBankCard.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().length() ==16){
					// find the bank whose BIN matches a prefix of the card number
					for(int i=0; i < s.length(); i++){
						bankID = BankID.getBankIDByBankBin(s.subSequence(0, i).toString());
						if(bankID!=null)break;
					}
					
					// The check button depends on this. An empty bank name means no bank was
					// found, and the button rejects the card.
					if(bankID!=null){
						lblTableRow.setVisibility(View.VISIBLE);	txtTableRow.setVisibility(View.VISIBLE);
						txtBankName.setText(bankID.getLongDesc());
					}else{
						lblTableRow.setVisibility(View.GONE);	txtTableRow.setVisibility(View.GONE);
						txtBankName.setText("");
					}
				}else{
					lblTableRow.setVisibility(View.GONE);	txtTableRow.setVisibility(View.GONE);
					txtBankName.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(myTypeface);
		
		final Button btnCheckCard = (Button) findViewById(R.id.btnCheckCard);
		btnCheckCard.setTextSize(15);
		btnCheckCard.setTypeface(myTypeface);
		btnCheckCard.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				// Checks run in order: no request in progress, 16 trimmed characters, non-empty, a
				// bank recognised, not this bank's own card, and not already stored locally. Only
				// then is a request sent.
				if (!isTouched){
					
					if(otherBankCard.getText().toString().trim().length() == 16){
					
						if(!otherBankCard.getText().toString().trim().equals("")){
								
							if(!txtBankName.getText().toString().trim().equals("")){
									
								// Cards whose bank name matches BankID.DALRIBEX are refused. Only
								// other banks' cards can be added here.
								if(!txtBankName.getText().toString().trim().equals(BankID.DALRIBEX.getLongDesc())){
										
									// A card already in CardsDB is reported as a duplicate without
									// contacting the server.
									OtherCard selectedOtherCard = CardsDB.SelectOtherBankCard(getApplicationContext(), otherBankCard.getText().toString());
									if(selectedOtherCard ==null)
									{
										Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
										// With no platform chosen yet, GPRS is stored as the
										// default and used.
										if(platform.equals(Platform.NULL)){
											CommunicationPlatform.setPlatform(getApplicationContext(),Platform.GPRS);
											platform = Platform.GPRS;
										}
										if(platform.equals(Platform.GPRS))
											DoGPRSProcess();
										else
											DoSMSProcess();
									}else{
										MakeDialog(getString(R.string.error), getString(R.string.addDublicateOtherCardDesc), DirectionType.NoChange);
									}
								}else{
									MakeDialog(getString(R.string.error), getString(R.string.dalribexOtherCardError),	DirectionType.NoChange);
								}
							}else{
								MakeDialog(getString(R.string.error), getString(R.string.OtherBankCardError), DirectionType.NoChange);
							}	
						}else{
							MakeDialog(getString(R.string.error), getString(R.string.otherCardError), DirectionType.NoChange);
						}
					}else{
						MakeDialog(getString(R.string.error), getString(R.string.OtherBankCardError), DirectionType.NoChange);
					}
				}
			}
		});
		
		final Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(myTypeface);
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
		});
    }

	/**
	 * Shows one error dialog at a time. While one is open, later calls are dropped. Done closes it
	 * and acts on type: LogOut opens Login and closes this screen, SSLDirection opens the system
	 * date settings, and any other type just closes the dialog.
	 */
	final void MakeDialog(String title ,String message,final DirectionType type){
		if(customDialog==null){
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					customDialog.dismiss();
					customDialog = null;
					if(type.equals(DirectionType.LogOut)){
						Intent intent = new Intent(getApplicationContext()	,Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1	,R.anim.ltr2);
						finish();	onStop();
					}else if(type.equals(DirectionType.SSLDirection)){
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1	,R.anim.ltr2);
					}
				}
			});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}
	
	/**
	 * Shows one retry alert at a time. OK reruns the process for the platform given here, and
	 * cancel only closes the alert. Both buttons null the field so the next alert can be created.
	 */
	final void OpenAlert(final Platform platform	,String message){
    	if(customAlertDialog== null){
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					EditText txtCardNum = (EditText) findViewById(R.id.txtCardNum);
					// The platform is fixed when the alert is built, so a retry always uses the
					// channel that failed.
					switch(platform){
					case SMS:
						if(txtCardNum.getText() != null){
							DoSMSProcess();
						}
						break;
					case GPRS:
						if(txtCardNum.getText() != null){
							DoGPRSProcess();
						}
						break;
					default:
						break;
					}
					// The alert is closed after the retry has started and shown the waiting
					// dialog.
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
			customAlertDialog.getTitle().setText(message);
			customAlertDialog.show();
    	}
    }
	
	/**
	 * Builds the add-card request. The first stored card is the source, the typed number is the
	 * destination, and the date, time, session and confirm type come from Login. The card's JSON
	 * is encrypted for SMS or sent as is for GPRS, wrapped in myReq, and the serialized myReq is
	 * returned.
	 */
	final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException{
		List<Card> cardList = CardsDB.GetCards(getApplicationContext());
		// Also replaces myOtherCard, and sendedOtherCard is pointed at this same object below.
		myOtherCard = new OtherCard();
		myOtherCard.setNickName(Login.getCustomer().getNickName());
		// Needs at least one stored card; with none, get(0) throws, and the caller's catch shows
		// the error alert.
		myOtherCard.setCardNumber(cardList.get(0).getCardNumber());
		myOtherCard.setDestinationCardNumber(otherBankCard.getText().toString());
		// The Persian date and time strings from the server calendar must be numeric, or
		// Integer.valueOf throws.
		myOtherCard.setTransactionDate(Integer.valueOf(PersianCalendar.getPersianDate(Login.serverCalendar)));
		myOtherCard.setTransactionTime(Integer.valueOf(PersianCalendar.getPersianTimeShort(Login.serverCalendar)));
		myOtherCard.setSessionID(Login.getCustomer().getSessionID());
		// confirmTypeCode holds only the first confirm type
		myOtherCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		sendedOtherCard = myOtherCard;
		ObjectMapper mapper = new ObjectMapper();
		String lstrJson = mapper.writeValueAsString(myOtherCard);					
		
		
		String jsonStr = "";	
		// The platform is read again here, so a platform change made elsewhere decides whether the
		// body is encrypted.
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)){
			// The encrypted body uses the same key that DoSMSProcess uses to decrypt the reply.
			jsonStr = AESFunction.encBase64(lstrJson, KeyManager.getKey(getApplicationContext())); 
		}else{
			jsonStr = lstrJson;
		}
		
		myReq.setVersion(Integer.valueOf("6"));
		// The device id is the SIM's IMSI from SimManager.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonStr);
		// The request id comes from the server calendar's Persian time; DoSMSProcess reads it when
		// sending.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		
		// The returned string is the whole request, with the card data inside its body.
		jsonStr = mapper.writeValueAsString(myReq);
		
		return jsonStr;
	}
	
	/**
	 * Only calls the superclass. The screen's own explicit onStop calls after finish reach this
	 * method too.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

}
