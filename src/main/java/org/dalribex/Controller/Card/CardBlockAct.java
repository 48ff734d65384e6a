/*
 * Lets the user block the payment card whose number arrives in the "card" intent extra, by sending
 * a request over either a network web-service call or SMS and showing the reply. The block button
 * opens a confirmation, whose yes button picks the stored platform and starts DoGPRSProcess or
 * DoSMSProcess; each builds its payload through getJsonStr and then polls once a second on a
 * background thread until a reply, a timeout or a cancel. The counters, response, Inproc and
 * isTouched are shared between that thread, the UI thread and the waiting dialog's button. Every
 * reply status is mapped to one dialog, a retry alert or a move to another screen.
 */
package org.dalribex.Controller.Card;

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
import org.dalribex.Model.Entity.Card;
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

public class CardBlockAct extends Activity {
	/**
	 * Set from the intent in onCreate and read by the confirmation title, getJsonStr and returnTo,
	 * so it must be filled before any request is built.
	 */
	public static String 	card="";
	/**
	 * Text shown as the waiting dialog's message on each SMS tick; it is public and static, so
	 * code outside this class can change the progress text while the loop runs.
	 */
	public static String 	smsString="";
	CustomDialog 			customDialog;
	CustomAlertDialog		customAlertDialog;
	/**
	 * Reply slot both polling loops wait on. It is public and static so the reply can be stored
	 * from outside this instance; each new attempt clears it before waiting.
	 */
	public static Response     response;
	Request	myReq;
	Card myCard;
	/**
	 * Seconds left for the network call, counted down on the UI thread. A value below zero, set by
	 * the waiting dialog's button, ends the loop as a cancel.
	 */
	int gprsTimeOut=120;
	/**
	 * Seconds left for the SMS reply, 10 × 60 = 600, counted down the same way as gprsTimeOut.
	 */
	int smsTimeOut=10*60;
	/**
	 * Set to true once a reply has been handled or the worker has failed, which is the third way
	 * out of the polling loops.
	 */
	boolean Inproc = false;
	/**
	 * Holds the worker thread of the latest network attempt, so that a worker replaced by a retry
	 * can tell it is stale and drop its reply or error.
	 */
	volatile Thread gprsCall;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * True while a request is running; the block button ignores taps until the finally clause of
	 * the running process resets it.
	 */
	boolean isTouched=false;
	
	/**
	 * Asks the user to confirm the block, with the card number in the title. On yes, a stored
	 * platform of NULL is saved as GPRS so that later calls, including getJsonStr, see the same
	 * choice.
	 */
	final void BlockAlert(){
		customAlertDialog=new CustomAlertDialog(this);
		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customAlertDialog.dismiss();
				customAlertDialog=null;
				Platform mode=CommunicationPlatform.getPlatform(getApplicationContext());
				if(mode.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(),Platform.GPRS);
					mode=Platform.GPRS;
				}
				if(mode.equals(Platform.GPRS)){
					DoGPRSProcess();	
				}else{
					DoSMSProcess();	
				}
			}
		});
		customAlertDialog.getBtnNok().setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customAlertDialog.dismiss();
				customAlertDialog=null;
			}
		});
		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(getString(R.string.cardBlockErr) +System.getProperty("line.separator") + getString(R.string.lblcardNum) + " " +card);
		customAlertDialog.show();
	}
	
	/**
	 * Returns false and moves to the error screen when SimManager reports no SIM. Both processes
	 * call it first from their background thread and stop at once on false.
	 */
	final boolean CheckSimCard(){
		boolean result=true;
		if(!SimManager.HasSimCard(getApplicationContext())){
			result=false;
			Intent intent=new Intent(this,CommonError.class);
			intent.putExtra("topicText",getString(R.string.simError));
			intent.putExtra("errorText",getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return result;
	}
	
	/**
	 * Runs the block over the network. A worker thread makes the web-service call while this
	 * thread polls once a second for the reply, updates the countdown and then turns the reply
	 * status into a dialog or a move to another screen.
	 */
	final void DoGPRSProcess(){
		isTouched=true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();
		new Thread(){
			// The partial wake lock is created per attempt and taken on the first tick, so the CPU
			// stays awake during the wait; the finally clause releases it.
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	        WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			public void run() {
				try {
					if(!CheckSimCard())
						return;
					if(!NetworkManager.isNetworkAvailable(getApplicationContext())){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.netWorkNotActivated));
							}
						});
						return;
					}
					// Clears what an earlier attempt left behind, so an old reply or an old Inproc
					// flag cannot end this loop at once.
					response=null;
					Inproc=false;
					gprsTimeOut=120;
					// The worker posts its reply into response only while it is still the current
					// gprsCall. A retry replaces gprsCall, so a late reply from the earlier worker
					// is dropped.
					Thread t=new Thread(){
						public void run() {
							try {
								String json=getJsonStr();
					    		String receivedJson= CallServer.callWebService(
					    				EncryptedConstants.code48,
					    				json);
					    		ObjectMapper mapper1 = new ObjectMapper(); 
								Response reply=mapper1.readValue(receivedJson,Response.class);
								if(gprsCall==this)
									response=reply;
							} catch(final Exception ex){
								// The error is handled on the UI thread, so the worker captures
								// itself here to compare with gprsCall there; a stale worker's
								// error shows nothing.
								final Thread self=Thread.currentThread();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(gprsCall!=self)
											return;
										response=null;
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										// Setting Inproc stops the polling loop. The retry alert
										// appears only while the counter is above zero, so a call
										// that was cancelled (-100) or had timed out gets no
										// second alert.
										Inproc=true;
										if(wl.isHeld())
											wl.release();
										if(ex instanceof SSLHandshakeException){
											MakeDialog(getString(R.string.error),getString(R.string.sslError),DirectionType.NoChange);
										}
										else if(gprsTimeOut>0){
											OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
										}
									}
								});
							} 
						}
					};
					// gprsCall must be set before start so that the worker's own check of gprsCall
					// sees itself.
					gprsCall=t;
					t.start();
					// The loop ends when a response arrives, when the counter runs out or is
					// cancelled, or when the worker's failure handler sets Inproc. Each pass posts
					// one decrement to the UI thread, so 120 passes take about two minutes.
					while(response==null && gprsTimeOut>=0 && !Inproc){
						Thread.sleep(1000);
						if(!wl.isHeld())wl.acquire();
						// The decrement is posted instead of done here. The test gprsTimeOut==0
						// below then sees the counter a tick late, which is why the loop condition
						// allows zero.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(gprsTimeOut>0)
									customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
							}
						});
						// When this is true the loop ends on the next check because Inproc is set,
						// so each reply is handled only once.
						if(response!=null){
							Inproc=true;
							// On the network path the body is plain card JSON, unlike the SMS
							// path, which decrypts it first.
							if(response.getStatus().equals("00")){
								ObjectMapper mapper1 = new ObjectMapper();
								myCard=mapper1.readValue(response.getBody(),Card.class);
								// The card's own error code decides between success, which leads
								// back to the card screen through Redirect, and an error dialog.
								// The dialog shows the code's description, or a generic text when
								// the code is not known to ErrorCode.
								if(myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.cardBlocked),DirectionType.Redirect);
										}
									});
								}else{
									runOnUiThread(new Runnable() {
					    				@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
					    					ErrorCode errorCode=ErrorCode.getErrorCode(myCard.getErrorCode());
											if(errorCode!=null){
												MakeDialog(getString(R.string.error),errorCode.getDesc() + System.getProperty("line.separator") +getString(R.string.ErrorCode) + myCard.getErrorCode(),DirectionType.NoChange);
											}else{
												MakeDialog(getString(R.string.error),getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myCard.getErrorCode(),DirectionType.NoChange);
											}
					    						
					    					}
					    				});
								}
		    				}else if(response.getStatus().equals("03")){
								runOnUiThread(new Runnable() {
								public void run() {
									// This branch leaves the waiting dialog for the finally clause
									// to dismiss and offers a retry on the same platform.
									OpenAlert(Platform.GPRS,getString(R.string.gprsServiceNotAccessible));
								}
								});
		    				}else if(response.getStatus().equals("01")){
			    				runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Intent intent=new Intent(CardBlockAct.this,DownloadNewVersion.class);
										startActivity(intent);
										overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										finish();
										onStop();
									}
								});
			    			}else if(response.getStatus().equals("02")){
			    				runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// All stored keys are removed before ChangeKey opens, so
										// later requests cannot use the old key.
										KeyManager.RemoveAllKeys(getApplicationContext());
										Intent intent=new Intent(CardBlockAct.this,ChangeKey.class);
										startActivity(intent);
										overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										finish();
										onStop();
									}
								});
			    			}else if(response.getStatus().equals("05")){
			    				runOnUiThread(new Runnable() {
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
									}
			    				});
			    			}else if(response.getStatus().equals("06") || response.getStatus().equals("04")){
			    				runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);
									}
								});
			    			}else if(response.getStatus().equals("07")){
			    				runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
									}
								});
			    			}else if(response.getStatus().equals("08")){
			    				runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
									}
								});
			    			}else if(response.getStatus().equals("11")){
			    				runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										// Only this status uses LogOut, so pressing the dialog's
										// button goes to the Login screen.
										MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
									}
								});
		    				}else if(response.getStatus().equals("09")){
		    					runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
									}
								});
		    				}else
		    					throw new Exception("Unexpected Response !!!");
						}else if(gprsTimeOut==0){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.gprsTimeOut));
								}
							});
							break;
						}
					}
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				} finally{
					// Runs after every way out, including the early returns, so the block button
					// works again and the wake lock is freed.
					isTouched=false;
					if(customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if(wl.isHeld())wl.release();
				}
			}
		}.start();
	}
	
	/**
	 * Runs the block by SMS. It sends the request as a text message and then polls once a second
	 * for up to 600 seconds, waiting for response to be set, in the same way as the network path.
	 */
	final void DoSMSProcess(){
		isTouched=true;
		smsTimeOut=10*60;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		smsString=getApplicationContext().getString(R.string.loadingWait);
		response=null;
		Inproc=false;
		smsTimeOut=10*60;
		new Thread(){
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	        WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
			public void run() {
				try {
					if(!CheckSimCard())
						return;
					// getJsonStr must run before the send because it creates myReq, whose request
					// id goes with the SMS.
					String json=getJsonStr();
					//SMS Part
					String message="48" + json;
					SmsSender.sendTextSMS(myReq.getRequestId(),message,getApplicationContext(),CardBlockAct.class);
					while(response==null && smsTimeOut>=0 && !Inproc){
						Thread.sleep(1000);
						if(!wl.isHeld())wl.acquire();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(smsTimeOut>0){
									customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
									// The message text is refreshed on each tick from smsString,
									// so changes made elsewhere appear within a second.
									customWaitingDialog.getMessage().setText(smsString);
								}
							}
						});
						if(response!=null){
							Inproc=true;
							try {
								if(response.getStatus().equals("00")){
									// SMS reply bodies are AES-encrypted with the stored key, the
									// same key getJsonStr uses for the outgoing body on this
									// platform.
									String decryptedResult = AESFunction.decrypt(response.getBody(),KeyManager.getKey(getApplicationContext()).getBytes());
									ObjectMapper mapper1 = new ObjectMapper();
									myCard=mapper1.readValue(decryptedResult,Card.class);
									if(myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),getString(R.string.cardBlocked),DirectionType.Redirect);
											}
										});
									}else {
										runOnUiThread(new Runnable() {
						    				@Override
											public void run() {
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
						    					ErrorCode errorCode=ErrorCode.getErrorCode(myCard.getErrorCode());
												if(errorCode!=null){
													MakeDialog(getString(R.string.error),errorCode.getDesc() + System.getProperty("line.separator") +getString(R.string.ErrorCode) + myCard.getErrorCode(),DirectionType.NoChange);
												}else{
													MakeDialog(getString(R.string.error),getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myCard.getErrorCode(),DirectionType.NoChange);
												}
						    						
						    					}
						    				});
									}
			    				}else if(response.getStatus().equals("03")){
									runOnUiThread(new Runnable() {
									public void run() {
										OpenAlert(Platform.SMS,getString(R.string.gprsServiceNotAccessible));
									}
									});
			    				}else if(response.getStatus().equals("01")){
				    				runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Intent intent=new Intent(CardBlockAct.this,DownloadNewVersion.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											onStop();
										}
									});
				    			}else if(response.getStatus().equals("02")){
				    				runOnUiThread(new Runnable() {
										@Override
										public void run() {
											KeyManager.RemoveAllKeys(getApplicationContext());
											Intent intent=new Intent(CardBlockAct.this,ChangeKey.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											finish();
											onStop();
										}
									});
				    			}else if(response.getStatus().equals("05")){
				    				runOnUiThread(new Runnable() {
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
										}
				    				});
				    			}else if(response.getStatus().equals("06") || response.getStatus().equals("04")){
				    				runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);
										}
									});
				    			}else if(response.getStatus().equals("07")){
				    				runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
										}
									});
				    			}else if(response.getStatus().equals("08")){
				    				runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
										}
									});
				    			}else if(response.getStatus().equals("11")){
				    				runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
										}
									});
			    				}else if(response.getStatus().equals("09")){
			    					runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
										}
									});
			    				}else{
			    					throw new Exception("Unexpected Response !!!");	
			    				}
							} catch (Exception e) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.SMSErrorLoadingWait));
									}
								});
							}
						}else if(smsTimeOut==0){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.smsTimeOut));
								}
							});
							break;
						}
					}
					// Fires only when the counter is at or below -200. A cancel through the
					// waiting dialog sets -100, which does not reach this limit, so a cancel ends
					// without this alert.
					if(smsTimeOut<=-200){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS, getString(R.string.smsError));
							}
						});
					}
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				} finally{
					isTouched=false;
					if(customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if(wl.isHeld())wl.release();
				}
			}
		}.start();	
	}
	
	/**
	 * Shows a one-button dialog only when none is open, so a second call while one is showing is
	 * dropped. The DirectionType given decides what the button does after it dismisses the dialog:
	 * LogOut, Redirect and SSLDirection each lead elsewhere, and any other value only closes the
	 * dialog.
	 */
	final void MakeDialog(String title ,String message,final DirectionType type){
		if(customDialog==null){
			customDialog=new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customDialog.dismiss();
					customDialog=null;
					if(type.equals(DirectionType.LogOut)){
						Intent intent=new Intent(getApplicationContext(),Login.class);
						startActivity(intent);				
						overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
						finish();
						onStop();
					}else if(type.equals(DirectionType.Redirect)){
						returnTo();
					}else if(type.equals(DirectionType.SSLDirection)){
						// Opens the system date settings; no call in this class passes
						// SSLDirection, and the SSL handshake error uses NoChange.
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));				
						overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
					}
				}
			});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}
	
	/**
	 * Shows a retry/cancel alert only when no alert is open. Retry starts the process again on the
	 * platform given, then clears the field so the next error can show its own alert.
	 */
	final void OpenAlert(final Platform platform,String title){
		//Create an alert and show an error message.
		if (customAlertDialog == null) {
			try{
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch(platform){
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
				customAlertDialog.getBtnNok().setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(title);
				customAlertDialog.show();
			}catch(Exception ex){}
		}
	}
	
	/**
	 * Builds the request JSON and, as a side effect, replaces myCard and myReq. The card data,
	 * including the nickname and session id from the logged-in customer, is serialized, then
	 * AES-encrypted and Base64-encoded only when the platform is SMS. It is then wrapped as the
	 * body of a Request that carries the device IMSI and a request id taken from the server
	 * calendar.
	 */
	final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		myCard=new Card();
		myCard.setNickName(Login.getCustomer().getNickName());
		myCard.setCardNumber(card);
		myCard.setSessionID(Login.getCustomer().getSessionID());
		// Only the first entry of the login's confirm-type list is sent, so that list must not be
		// empty.
		myCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		ObjectMapper mapper = new ObjectMapper();
   	 	String json= mapper.writeValueAsString(myCard);
		String encjson="";
		Platform platform=CommunicationPlatform.getPlatform(getApplicationContext());
		if(platform.equals(Platform.SMS)){
			encjson=AESFunction.encBase64(json,KeyManager.getKey(getApplicationContext()));	
		}else{
			encjson=json;	
		}
   	 	myReq =  new Request();
   	 	myReq.setVersion(Integer.valueOf("6"));
   	 	myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
   	 	myReq.setBody(encjson);
   	 	myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
   	 	return mapper.writeValueAsString(myReq);
	}	
	
	/**
	 * Goes back to the card screen for the same card and closes this one; the back key and the
	 * return button also come here.
	 */
	final void returnTo(){
		Intent intent=new Intent(this,CardAct.class);
		intent.putExtra("card", card);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
		finish();
		onStop();
	}
	
	@Override
    public void onBackPressed(){
		returnTo();
    }
	 
	/**
	 * Sets up the screen: fonts, underlined header links to the main menu, the card menu and the
	 * card screen, and the block and return buttons. It also creates the waiting dialog that both
	 * processes use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardblock);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		customWaitingDialog=new CustomWaitingDialog(this);
		// The waiting dialog's button cancels by setting both counters to -100, which fails both
		// loop conditions on the next tick. Clearing response means that a reply landing first is
		// not handled.
		customWaitingDialog.getBtnDone().setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				response=null;
				gprsTimeOut=-100;
				smsTimeOut=-100;
			}
		});
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader=(TextView)findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25f);
		lblTopHeader.setTypeface(font);
  		
  		font = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblMainMenuHeader=(TextView)findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(12f);
        lblMainMenuHeader.setTypeface(font);
        SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
       	content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
       	lblMainMenuHeader.setText(content1);
       	lblMainMenuHeader.setOnClickListener(new View.OnClickListener() 
    	{
    		public void onClick(View v) 
    		{
    			Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
   		 		startActivity(intent);
   		 		overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
   		 		finish();
   		 		onStop();
      		}  
    	}
    	);  		
  		
    	TextView lblCardMenuHeader=(TextView)findViewById(R.id.lblCardMenuHeader);
    	lblCardMenuHeader.setTextSize(12f);
    	lblCardMenuHeader.setTypeface(font);
    	SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
   		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
  		lblCardMenuHeader.setText(content);
   		lblCardMenuHeader.setOnClickListener(new View.OnClickListener() 
    	{
    		public void onClick(View v) 
    		{
    			Intent intent = new Intent(getApplicationContext(), CardMenuAct.class);
   		 		startActivity(intent);
   		 		overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
   		 		finish();
   		 		onStop();
    		}  
    	}
    	);  		
    	
    	TextView lblCardHeader=(TextView)findViewById(R.id.lblCardHeader);
    	// The card number must be in the intent extra; it is stored in the static field that the
    	// other methods read.
    	card=getIntent().getStringExtra("card");
    	lblCardHeader.setTextSize(12f);
    	lblCardHeader.setTypeface(font);
    	lblCardHeader.setText(card);
    	SpannableString content2 = new SpannableString(card);
   		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
    	lblCardHeader.setText(content2);
   		lblCardHeader.setOnClickListener(new View.OnClickListener() 
    	{
    		public void onClick(View v) 
    		{
    			Intent intent = new Intent(getApplicationContext(), CardAct.class);
    			intent.putExtra("card",card);
   		 		startActivity(intent);
   		 		overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
   		 		finish();
   		 		onStop();
    		}  
    	}
    	);  		
   		
    	TextView lblBlockCardHeader=(TextView)findViewById(R.id.lblBlockCardHeader);
    	lblBlockCardHeader.setTextSize(12f);
    	lblBlockCardHeader.setTypeface(font);
    	
    	TextView copyRightText=(TextView)findViewById(R.id.copyRightText);
    	copyRightText.setTextSize(12f);
    	copyRightText.setTypeface(font);
  		
    	TextView txtTopic=(TextView)findViewById(R.id.txtTopic);
        txtTopic.setTextSize(15f);
        txtTopic.setTypeface(font);
        
        Button btnBlockCard=(Button)findViewById(R.id.btnBlockCard);
        btnBlockCard.setTextSize(15f);
        btnBlockCard.setTypeface(font);
        btnBlockCard.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps while a request is running, so two processes cannot share the
				// counters and the response slot.
				if(!isTouched)
					BlockAlert();
			}
		});
        
        Button returnButton=(Button)findViewById(R.id.returnButton);
        returnButton.setTextSize(15f);
        returnButton.setTypeface(font);
        returnButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
}
