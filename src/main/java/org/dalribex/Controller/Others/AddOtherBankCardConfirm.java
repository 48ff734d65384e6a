/*
 * Confirms adding another bank's card to the user's saved cards. onCreate fills the screen from
 * the OtherCard passed in the intent, and the OK button sends the add request over GPRS or SMS,
 * depending on the stored communication platform. Each send path starts a worker thread that
 * counts down on the waiting dialog while polling the shared static response field. It then maps
 * the reply's status code to a dialog, a redirect or a local insert through CardsDB. getJsonStr
 * builds the request both paths send, and the retry button of OpenAlert restarts the same path;
 * isTouched, Inproc, the countdowns and response are shared between the UI thread and these
 * workers.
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

public class AddOtherBankCardConfirm extends Activity{
	
	/**
	 * Seconds left for a GPRS request. DoGPRSProcess resets it to 120, the UI thread decrements it
	 * once per tick, and the waiting dialog's button sets it to -100 to cancel the wait.
	 */
	int gprsTimeOut=120;
	/**
	 * Same countdown for the SMS path, starting at 600 seconds.
	 */
	int smsTimeOut=600;
	/**
	 * Text shown as the waiting dialog's message on every SMS tick; because it is public and
	 * static, a new value stored in it appears on the next tick.
	 */
	public static String smsString="";
	/**
	 * Set to true once a reply has been handled or the GPRS request thread has failed; both
	 * polling loops stop as soon as it is true.
	 */
	boolean Inproc=false;
	/**
	 * The GPRS request thread whose result still counts. Each DoGPRSProcess call replaces it, so a
	 * reply or failure from an earlier, abandoned thread is ignored. It is volatile so the
	 * identity checks in the request thread see the latest assignment.
	 */
	volatile Thread gprsCall;
	/**
	 * Shared request envelope, refilled by every getJsonStr call; DoSMSProcess reads its request
	 * ID only after getJsonStr has set it.
	 */
	Request myReq=new Request();
	/**
	 * Card being confirmed, read from the intent extra in onCreate; its bank code is set there and
	 * its description in the OK handler.
	 */
	OtherCard myOtherCard;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	
	private EditText txtOptionalName;
	
	/**
	 * Guards the OK button: set when a send starts, cleared in the finally block of either worker.
	 */
	boolean isTouched=false;
	/**
	 * Reply for the current request. It is public and static, and the SMS path never assigns it
	 * here, so that path depends on it being stored from outside; the polling loops treat null as
	 * still waiting.
	 */
	public static Response response;
	
	
	/**
	 * When no SIM card is found, opens CommonError with the SIM error texts, finishes this
	 * activity and returns false; both send paths then skip the rest of their work.
	 */
	final boolean CheckSimCard(){
		boolean _result=true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
            _result=false;
            Intent i = new Intent(this,CommonError.class);
            i.putExtra("topicText", getString(R.string.simError));
            i.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(i);
            finish();
            onStop();
        }
		return _result;
	}
	
	/**
	 * Shows the waiting dialog, then runs a worker that checks the SIM and network, starts a
	 * separate request thread, and polls once per second for its reply. Polling ends when the
	 * reply arrives, the request fails, the countdown runs out or the user cancels. The initial
	 * display shows 120 and leaves the counter at 119.
	 */
	final void DoGPRSProcess(){
		gprsTimeOut=120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
        customWaitingDialog.show();
    
        new Thread(){
        	
        	// Captures the card when the worker is created, so the card inserted on success is the
        	// one this request was built from.
        	OtherCard tempOtherCard=myOtherCard;
        	
        	// Partial wake lock, acquired on the first tick and released in finally (or on request
        	// failure), keeping the CPU running while the wait lasts.
        	PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
        	PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleBankAwake");
        	
			public void run() {
				try {
					if (CheckSimCard()) {
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) {															
							// Clears state left by a previous attempt; an old reply or a set
							// Inproc would otherwise end the new loop at once.
							response=null;
							Inproc=false;
							gprsTimeOut=120;
							
					    	(gprsCall=new Thread(){
					    		public void run() {
					    			try{
					    				String jsonOtherCard=getJsonStr();
										ObjectMapper mapper=new ObjectMapper();
										String _res=CallServer.callWebService(EncryptedConstants.code53,jsonOtherCard);
										Response reply=mapper.readValue(_res, Response.class);
										// Only the latest request thread may publish its reply; a
										// late reply from a retried attempt is dropped.
										if(gprsCall==this)
											response=reply;
					    			}
									catch(final Exception ex){
										// Captured here because the check below runs on the UI
										// thread, where currentThread would no longer be this
										// request thread.
										final Thread self=Thread.currentThread();
										runOnUiThread(new Runnable() {
											public void run() {
												if(gprsCall!=self)
													return;
												response=null;
					        	                
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												// Stops the polling loop on its next check, since
												// response stays null after a failure.
												Inproc=true;
												
												if(wl.isHeld()){
													wl.release();
												}
					        	                
												// A TLS handshake failure gets an error dialog with
												// no retry. Other failures offer a retry unless the
												// countdown has already reached 0, in which case the
												// loop's timeout branch shows its own alert.
												if(ex instanceof SSLHandshakeException){
					        	            		MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
					        	            	}
					        	            	else{
								        			if(gprsTimeOut>0){
								        				OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
								        			}
					        	            	}
											}
										});
									}
					    		};
					    	}).start();
							
							
							// The loop ends on the first of three events: a response arrives, the
							// countdown reaches 0 (after its alert) or is cancelled, or the request
							// thread reports failure through Inproc.
							while (response==null&&gprsTimeOut>=0&&!Inproc) {
									// Each pass sleeps first, then takes the wake lock, posts a
									// countdown tick and inspects the reply.
									sleep(1000);
									if(!wl.isHeld()){
										wl.acquire();
									}
									runOnUiThread(new Runnable() {
										public void run() {
											// The decrement happens here on the UI thread and
											// stops at 0, which the loop's gprsTimeOut==0 branch
											// then detects. Example: starting at 119 after the
											// initial display, 0 is reached after about 119 ticks.
											if (gprsTimeOut>0) {
												customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
											}
										}
									});
									if (response!=null) {
										// Marks the reply as handled so the loop exits after this
										// pass, whatever the status.
										Inproc=true;
										// Status 00 means the body carries an OtherCard; on GPRS
										// the body is parsed as it is, while the SMS path decrypts
										// it first.
										if (response.getStatus().equals("00")) {
											ObjectMapper mp = new ObjectMapper();
											final OtherCard _retVal = mp.readValue(response.getBody(), OtherCard.class);
											runOnUiThread(new Runnable() {
												public void run() {
													// A success code or the duplicate-destination code
													// both save the card locally through CardsDB and
													// redirect when the dialog is closed; if the local
													// insert fails, a retry alert is shown instead. Any
													// other known code shows its description and number,
													// and a code unknown to ErrorCode shows UnKnownErr
													// with the number.
													if (_retVal.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
														if(CardsDB.InsertOtherBankCard(AddOtherBankCardConfirm.this,tempOtherCard))
															MakeDialog(getString(R.string.done), getString(R.string.OtherCardInserted), DirectionType.Redirect);
														else
															OpenAlert(Platform.GPRS, getString(R.string.UpdateCardSuccessErr));
													}
													else {
														if (customWaitingDialog.isShowing()) {
																		customWaitingDialog.dismiss();
														}
														ErrorCode errorcode = ErrorCode.getErrorCode(_retVal.getErrorCode());
														if (errorcode != null) {
															if (errorcode.equals(ErrorCode.DUPLICATION_DESTINATION_CARD_NUMBER)){
																if(CardsDB.InsertOtherBankCard(AddOtherBankCardConfirm.this,tempOtherCard))
																	MakeDialog(getString(R.string.error), getString(R.string.OtherCardInserted), DirectionType.Redirect);
																else
																	OpenAlert(Platform.GPRS, getString(R.string.UpdateCardSuccessErr));              
																}
															else {
																MakeDialog(getString(R.string.error), errorcode.getDesc() + System.getProperty("line.separator") +
																				getString(R.string.ErrorCode) + _retVal.getErrorCode(), DirectionType.NoChange);
																}
														} else {
															MakeDialog(getString(R.string.error), 	getString(R.string.UnKnownErr) + System.getProperty("line.separator") +
																getString(R.string.ErrorCode) + _retVal.getErrorCode(), DirectionType.NoChange);
														}
													}
												}
											});
										}
										else if (response.getStatus().equals("03")) {
											runOnUiThread(new Runnable() {
												public void run() {
													OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
												}
											});
										}
										else if (response.getStatus().equals("01")) {
											runOnUiThread(new Runnable() {
												public void run() {
													Intent intent1 = new Intent(AddOtherBankCardConfirm.this,DownloadNewVersion.class);
													startActivity(intent1);
													overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
													if (customWaitingDialog.isShowing()) {
																	customWaitingDialog.dismiss();
													}
													finish();
												    onStop();
												}
											});
										}
										else if (response.getStatus().equals("02")) {
											runOnUiThread(new Runnable() {
												public void run() {
														KeyManager.RemoveAllKeys(getApplicationContext());
														Intent intent1 = new Intent(AddOtherBankCardConfirm.this,ChangeKey.class);
														startActivity(intent1);
														overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
														if (customWaitingDialog.isShowing()) {
																		customWaitingDialog.dismiss();
														}
														finish();
														onStop();
												}
											});
										}
										// DataBase Error
										else if (response.getStatus().equals("05")) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
																	customWaitingDialog.dismiss();
													}
													 MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
												}
											});
										}
										else if (response.getStatus().equals("06")|| response.getStatus().equals("04")) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
																	customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
												}
											});
										}
										else if (response.getStatus().equals("07")) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
																	customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
												}
											});
										}
										else if (response.getStatus().equals("08")) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
																	customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
												}
											});
										}
										// TimeOut Error
										else if (response.getStatus().equals("11")) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
												}
											});
										}
										else if (response.getStatus().equals("09")) {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
																	customWaitingDialog.dismiss();
													}
													MakeDialog(getString(R.string.error),getString(R.string.unKnownError), DirectionType.NoChange);
												}
											});
										}
										else
											throw new Exception("Unexpected Response !!!");
									}
									else if (gprsTimeOut==0) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
											}
										});
										break;
									}									
							}
						}
						else {
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
									}
			    	                OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
						}
					}
	            }
				catch(Exception e){
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing()) {
											customWaitingDialog.dismiss();
							}
			                OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
	            }
				finally{
					isTouched=false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if(wl.isHeld()){
						wl.release();
					}
				}
            }
        }.start();
	}

	
	/**
	 * SMS counterpart of DoGPRSProcess: sends the request as a text message and waits up to 600
	 * seconds for a reply to appear in the static response field. Unlike the GPRS path, it does
	 * not check the network. It also resets response and Inproc on the UI thread before starting
	 * the worker.
	 */
	final void DoSMSProcess(){
		smsTimeOut=600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
        customWaitingDialog.show();
        // Resets the message so text left from a previous attempt is not shown.
        smsString    =   getApplicationContext().getString(R.string.loadingWait);
        
        response=null;
        Inproc=false;
        
        new Thread(){
        	
        	OtherCard tempOtherCard=myOtherCard;
        	
        	PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
        	PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleBankAwake");
        	
			public void run() {
				try {
					if (CheckSimCard()) {
						        	
						// getJsonStr must run before the request ID is read on the next line,
						// because it stores a new ID in myReq.
						String jsonOtherCard=getJsonStr();
				    	// The message text is 53 followed by the request JSON; getJsonStr has
				    	// already encrypted the body because the platform is SMS.
				    	SmsSender.sendTextSMS(myReq.getRequestId(), "53" + jsonOtherCard,getApplicationContext(),AddOtherBankCardConfirm.class);
				    	
						while (response==null && smsTimeOut>=0 && !Inproc) {
								sleep(1000);
								if(!wl.isHeld()){
									wl.acquire();
								}
								runOnUiThread(new Runnable() {
									public void run() {
										if (smsTimeOut>0) {
											customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
											// The message is refreshed each tick from smsString.
											customWaitingDialog.getMessage().setText(smsString);											
										}
									}
								});
								if (response!=null) {
									Inproc=true;
									if (response.getStatus().equals("00")) {
										ObjectMapper mp = new ObjectMapper();
										// SMS reply bodies are decrypted with the key from
										// KeyManager before being parsed as an OtherCard.
										String _res=AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
										final OtherCard _retVal = mp.readValue(_res, OtherCard.class);
										runOnUiThread(new Runnable() {
											public void run() {
												if (_retVal.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){														
													if(CardsDB.InsertOtherBankCard(AddOtherBankCardConfirm.this,tempOtherCard))
														MakeDialog(getString(R.string.done), getString(R.string.OtherCardInserted), DirectionType.Redirect);
													else
														OpenAlert(Platform.SMS, getString(R.string.UpdateCardSuccessErr));
												}
												else {
													if (customWaitingDialog.isShowing()) {
																	customWaitingDialog.dismiss();
													}
													ErrorCode errorcode = ErrorCode.getErrorCode(_retVal.getErrorCode());
													if (errorcode != null) {
														if(errorcode.equals(ErrorCode.DUPLICATION_DESTINATION_CARD_NUMBER)){
															if(CardsDB.InsertOtherBankCard(AddOtherBankCardConfirm.this,tempOtherCard))
																MakeDialog(getString(R.string.error), getString(R.string.OtherCardInserted), DirectionType.Redirect);
															else
																OpenAlert(Platform.SMS, getString(R.string.UpdateCardSuccessErr));              
															}
														else {
															MakeDialog(getString(R.string.error), errorcode.getDesc() + System.getProperty("line.separator") +
																			getString(R.string.ErrorCode) + _retVal.getErrorCode(), DirectionType.NoChange);
															}
													} else {
														MakeDialog(getString(R.string.error), 	getString(R.string.UnKnownErr) + System.getProperty("line.separator") +
																getString(R.string.ErrorCode) + _retVal.getErrorCode(), DirectionType.NoChange);
													}
												}
											}
										});
									}
									else if (response.getStatus().equals("03")) {
										runOnUiThread(new Runnable() {
											public void run() {
												OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									}
									else if (response.getStatus().equals("01")) {
										runOnUiThread(new Runnable() {
											public void run() {
												Intent intent1 = new Intent(AddOtherBankCardConfirm.this,DownloadNewVersion.class);
												startActivity(intent1);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												finish();
											    onStop();
											}
										});
									}
									else if (response.getStatus().equals("02")) {
										runOnUiThread(new Runnable() {
											public void run() {
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent intent1 = new Intent(AddOtherBankCardConfirm.this,ChangeKey.class);
												startActivity(intent1);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												finish();
												onStop();
											}
										});
									}
									// DataBase Error
									else if (response.getStatus().equals("05")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
								        	     MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									}
									else if (response.getStatus().equals("06")|| response.getStatus().equals("04")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									}
									else if (response.getStatus().equals("07")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									}
									else if (response.getStatus().equals("08")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									}
									// TimeOut Error
									else if (response.getStatus().equals("11")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
											}
										});
									}
									else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error),getString(R.string.unKnownError), DirectionType.NoChange);
											}
										});
									}
									else
										throw new Exception("Unexpected Response !!!");
								}
								else if (smsTimeOut==0) {
									runOnUiThread(new Runnable() {
										public void run() {
												if (customWaitingDialog.isShowing()) {
																customWaitingDialog.dismiss();
												}
												OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
										}
									});
									break;
								}
						}
						if(smsTimeOut<=-200){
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
	            }
				catch(Exception e){
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing()) {
											customWaitingDialog.dismiss();
							}
	                        OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
	            }
				finally{
					isTouched=false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if(wl.isHeld()){
						wl.release();
					}
				}
            }
        }.start();
    }
	
	/**
	 * Shows a one-button result dialog; if one is already open, the call does nothing. On OK, dt
	 * picks the follow-up: Redirect opens OtherBankCardsActivity, LogOut opens Login, SSLDirection
	 * opens the system date settings, and NoChange only closes the dialog.
	 */
	final void MakeDialog(final String title,String message,final DirectionType dt){
		if (customDialog==null) {
			customDialog = new CustomDialog(this);
	        customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {    
	                	customDialog.dismiss();    	                    	
	                	// Cleared so the next MakeDialog call can create a new dialog.
	                	customDialog=null;
	                	if (dt.equals(DirectionType.Redirect)) {
	                		Intent intent = new Intent(AddOtherBankCardConfirm.this,OtherBankCardsActivity.class);
	                		intent.putExtra("showDialog", false);
	                		startActivity(intent);
	                		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
	                		finish();
	                		onStop();
						}else if (dt.equals(DirectionType.LogOut)) {
								Intent intent = new Intent(AddOtherBankCardConfirm.this,Login.class);
								startActivity(intent);
								overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
								finish();
								onStop();
						}else if (dt.equals(DirectionType.SSLDirection)) {
							startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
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
	 * Shows a retry/cancel alert titled with the given text, unless one is already open. Retry
	 * restarts the send path named by platform, which resets its own countdown and state; cancel
	 * only closes the alert. Exceptions while building the alert are swallowed, so no alert
	 * appears.
	 */
	final void OpenAlert(final Platform platform,String title){
    	if (customAlertDialog==null) {
			try{
				customAlertDialog = new CustomAlertDialog(this);
			    customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			    
			    customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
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
			            	// Cleared so a later failure can open a fresh alert.
			            	customAlertDialog=null;
			            }
			        });
			    
			    customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
			    	public void onClick(View v) {    
			    		customAlertDialog.dismiss();
			    		customAlertDialog=null;
			    	}
			    });
				
			    customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(title);
				customAlertDialog.show();
			}
			catch(Exception ex){
			}			
    	}
	}
	
	/**
	 * Builds the JSON both send paths use: an OtherCard with the customer's nickname and session
	 * ID, the first confirm type, the source and destination card numbers and the optional name as
	 * typed. This is serialized, and on the SMS platform encrypted with the stored key. The body
	 * then goes into myReq with version 6, the IMSI as device ID and a request ID from the Persian
	 * time of Login.serverCalendar. An empty confirm type list makes get(0) throw, which the
	 * callers' catch blocks turn into a retry alert.
	 */
	final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException{
		OtherCard UserOtherCards=new OtherCard();
		
		UserOtherCards.setNickName(Login.getCustomer().getNickName());
		UserOtherCards.setSessionID(Login.getCustomer().getSessionID());
		// A single-element list holding only the first entry of Login's confirm type list.
		UserOtherCards.confirmTypeCode=new ArrayList<Integer>(Arrays.asList(new Integer[]{(Integer) Login.getConfirmTypeList().get(0)}));
		
		UserOtherCards.setCardNumber(myOtherCard.getCardNumber());
		UserOtherCards.setDestinationCardNumber(myOtherCard.getDestinationCardNumber());
		UserOtherCards.setDescription(txtOptionalName.getText().toString());
		
		String _res53="";
		ObjectMapper mapper=new ObjectMapper();
		String body=mapper.writeValueAsString(UserOtherCards);
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			body=AESFunction.encBase64(body,KeyManager.getKey(getApplicationContext()));
		
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        
		_res53=mapper.writeValueAsString(myReq);
		return _res53;
	}
	
	/**
	 * Returns to AddOtherBankCards with showDialog set to false and closes this screen; back,
	 * cancel and the Other Services header all use it.
	 */
	final void returnTo(){
		Intent intent=new Intent(this,AddOtherBankCards.class);
		intent.putExtra("showDialog", false);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();		
	}
	
	public void onBackPressed(){
		returnTo();
	}
	
	/**
	 * Sets up the waiting dialog's cancel button, the fonts and header links, and fills in the
	 * card details. The myOtherCard extra must be present, since its fields are read without a
	 * null check.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addotherbankcardconfirm);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		customWaitingDialog = new CustomWaitingDialog(this);  
        // Cancelling sets both countdowns below zero, so whichever polling loop is running fails
        // its >=0 test and exits without a timeout alert.
        customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	response=null;
                	gprsTimeOut=-100;
                	smsTimeOut=-100;
                }
            });
		Intent myintent = getIntent();
		
		Typeface tf1=Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
		TextView t1=(TextView)findViewById(R.id.lblTopHeader);
		t1.setTextSize(25);
		t1.setTypeface(tf1);
		
		Typeface tf2=Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");
		TextView t2=(TextView)findViewById(R.id.lblMainMenuHeader);
		t2.setTextSize(12);
		t2.setTypeface(tf2);												
		SpannableString SStext = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));  
		SStext.setSpan(new UnderlineSpan(), 0, SStext.length(), 0);
		t2.setText(SStext);								    
		t2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(getApplicationContext(),MainMenuAct.class);
        		startActivity(intent);
        		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        		finish();
        		onStop();									            	   
            }
        }); 

		TextView t5=(TextView)findViewById(R.id.lblOtherServicesHeader);
		t5.setTextSize(12);
		t5.setTypeface(tf2);
		SpannableString SStext5 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));  
		SStext5.setSpan(new UnderlineSpan(), 0, SStext5.length(), 0);
		t5.setText(SStext5);
		t5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	returnTo();
            }
        });
		
		TextView t51=(TextView)findViewById(R.id.lblCardMenuHeader);
		t51.setTextSize(12);
		t51.setTypeface(tf2);
		
		TextView t6=(TextView)findViewById(R.id.txtTopic);
		t6.setTextSize(15);
		t6.setTypeface(tf2);	
		
		myOtherCard=(OtherCard)myintent.getSerializableExtra("myOtherCard");
		
		TextView txt=(TextView)findViewById(R.id.lblCard);
		txt.setTextSize(15);
		txt.setTypeface(tf2);
		
		TextView txt2=(TextView)findViewById(R.id.txtCard);
		txt2.setTextSize(15);
		txt2.setTypeface(tf2);
		txt2.setText(myOtherCard.getDestinationCardNumber());
		
		TextView txt3=(TextView)findViewById(R.id.lblBankName);
		txt3.setTextSize(15);
		txt3.setTypeface(tf2);		
		
		TextView txt4=(TextView)findViewById(R.id.txtBankName);
		txt4.setTextSize(15);
		txt4.setTypeface(tf2);
		BankID tempBank=null;
		// Tries prefixes of the destination card number of length 0, 1, 2 and so on until BankID
		// recognises one. The first match supplies the CBI code stored on the card, whose long
		// description is then shown.
		for (int i=0;i<myOtherCard.getDestinationCardNumber().length();i++){
			tempBank=BankID.getBankIDByBankBin(myOtherCard.getDestinationCardNumber().substring(0, i));
			if (tempBank!=null) {
				break;
			}
		}
		myOtherCard.setBankCBICode(tempBank.getCbiCode());
		txt4.setText(BankID.getBankIDByCbiCode(myOtherCard.getBankCBICode()).getLongDesc());
		
		TextView txt5_1=(TextView)findViewById(R.id.lblName);
		txt5_1.setTextSize(15);
		txt5_1.setTypeface(tf2);
		
		TextView txt5_2=(TextView)findViewById(R.id.txtName);
		txt5_2.setTextSize(15);
		txt5_2.setTypeface(tf2);
		// Missing names become empty strings, so two nulls give a single space; only the first
		// name is trimmed.
		String _fn="",_ln="";
		if (myOtherCard.getFirstName()!=null) {
			_fn=myOtherCard.getFirstName().trim();
		}
		if(myOtherCard.getLastName()!=null)
			_ln=myOtherCard.getLastName();
		
		txt5_2.setText(_fn+" "+_ln);
		
		TextView txt5=(TextView)findViewById(R.id.lblOptionalName);
		txt5.setTextSize(15);
		txt5.setTypeface(tf2);
		
		txtOptionalName=(EditText)findViewById(R.id.txtOptionalName);
		txtOptionalName.setTextSize(15);
		txtOptionalName.setTypeface(tf2);
		// Prefills the optional name with the holder's name, which the user may edit.
		txtOptionalName.setText(_fn+" "+_ln);
		
		TextView accountStatuscmdDone1=(TextView)findViewById(R.id.copyRightText);
		accountStatuscmdDone1.setTextSize(13);
		accountStatuscmdDone1.setTypeface(tf2);
		
		Button butOk=(Button)findViewById(R.id.btnok);
		butOk.setTextSize(15);
		butOk.setTypeface(tf2);									            
		butOk.setOnClickListener(new Button.OnClickListener() {								            

			public void onClick(View v) {
				
					// isTouched is set here when a request starts and only cleared in the worker
					// threads' finally blocks, so it blocks repeated taps meanwhile.
					if (!isTouched) {
						   
						   EditText txtOptionalName=(EditText)findViewById(R.id.txtOptionalName);
						   // A name that is blank after trimming is refused with OptionalNameErr,
						   // and no request is sent.
						   if (!txtOptionalName.getText().toString().trim().equals("")) {
								myOtherCard.setDescription(txtOptionalName.getText().toString().trim());
								
						        isTouched=true;
						        // A stored platform of NULL is saved as GPRS, so later requests
						        // use GPRS too.
						        Platform platform= CommunicationPlatform.getPlatform(getApplicationContext());
						        if (platform.equals(Platform.NULL)) {
						        	CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
						        	platform=Platform.GPRS;
								}
						        
								if(platform.equals(Platform.GPRS))
							   		DoGPRSProcess();
						        else
						        	DoSMSProcess();
						   }
						   else
								MakeDialog(getString(R.string.error),getString(R.string.OptionalNameErr),DirectionType.NoChange);
											    					
				   }
			}
		});
		
		Button butcancel=(Button)findViewById(R.id.btnCancel);
		butcancel.setTextSize(15);
		butcancel.setTypeface(tf2);
		butcancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					returnTo();	            	
				}
		});
	}
	
	/**
	 * Only delegates to Activity.onStop; the navigation code above calls it directly after finish.
	 */
	protected void onStop(){
		super.onStop();		
	}
}
