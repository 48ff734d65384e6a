/*
 * Collects a bill ID, payment ID and amount typed by the user, checks them, and either opens
 * BillConfirm at once or first asks the server for a trace number over GPRS or SMS. onCreate reads
 * the intent extras into the static ac, accCard and button fields, styles the labels and wires the
 * Next button. Next derives billType, serviceCode and amount from the two IDs, then calls
 * DoGPRSProcess or DoSMSProcess when the SMS confirm type is selected. Both build the request with
 * getJsonStr and poll the static response field once a second on a background thread, against a
 * countdown shown in customWaitingDialog. They map the reply status to navigation or a dialog on
 * the UI thread, while isTouched, Inproc and the timeout counters are shared by the polling
 * thread, the request thread and the cancel button.
 */
package org.dalribex.Controller.Bill;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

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
import org.dalribex.Controller.NoLogin.NoLoginBillCard;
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

public class ManualBill extends Activity {
	
	/**
	 * Seconds left in the SMS wait. DoSMSProcess resets it to 600 (about ten minutes), the UI tick
	 * decrements it, and the cancel button sets it to -100 to end the loop.
	 */
	int smsTimeOut = 600;	
	/**
	 * Seconds left in the GPRS wait. DoGPRSProcess resets it to 120, the UI tick counts it down,
	 * and cancel sets it to -100.
	 */
	int gprsTimeOut = 120;
	/**
	 * Text shown as the waiting dialog's message during an SMS wait. It is public static and
	 * re-read on every one-second tick, so a value assigned while waiting appears within a second.
	 */
	public static String smsString = "";
	/**
	 * Set to true once a reply has been taken for handling or a request thread has failed. Either
	 * one ends the polling loop on its next test.
	 */
	boolean Inproc = false;
	
	/**
	 * Holds the "x" extra for a moment in onCreate, then the account or card number. It is passed
	 * on to the next screens under the "account" or "card" key.
	 */
	public static String accCard = "";
	/**
	 * Passed through to BillConfirm and NoLoginBillCard as the "button" extra; onCreate overwrites
	 * it from the intent.
	 */
	static String button = "billpayment";
	/**
	 * Mode string compared against "account", "card" and "nologin". It picks the request code, the
	 * body type, the extras and the return screens.
	 */
	public static String ac;
	BillType billType;
	String billID ;
    String payID ;
	String serviceCode;
	String traceNumber;
	/**
	 * Error code read from the reply body. It is compared with ErrorCode.SUCCESSFUL to decide
	 * between BillConfirm and an error dialog.
	 */
	Integer errorCode;
	/**
	 * Request built by the latest getJsonStr call. DoSMSProcess reads its request id, so
	 * getJsonStr has to run before the send.
	 */
	Request myReq;
	
	OtherAccount otherAccount=new OtherAccount();
	Card card = new Card();
	/**
	 * Bill amount in the same unit as the typed field. Next derives it from the payment ID, and
	 * getJsonStr and the BillConfirm extras reuse it.
	 */
	long amount=0L;
	/**
	 * Confirm type from the intent, STATIC_PIN by default. Only the SMS type makes Next go to the
	 * server before BillConfirm.
	 */
	int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
	
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	
	/**
	 * Reply the polling loops wait for. null means nothing has arrived yet. The GPRS request
	 * thread fills it. On the SMS path nothing in this class assigns a non-null value, and being
	 * public static it can be set from outside.
	 */
	public static Response response;
	/**
	 * The request thread whose result counts. A thread that is no longer referenced here drops its
	 * reply and its failure handling, so a retry that starts a new thread stops the old one from
	 * reporting.
	 */
	volatile Thread gprsCall;
	/**
	 * True while a GPRS or SMS process runs; the finally blocks clear it. While it is true, Next
	 * ignores presses.
	 */
	boolean isTouched=false;
    
	 /**
	  * Returns false when SimManager reports no SIM card. In that case it first opens CommonError
	  * with the SIM error texts and finishes this screen. Both processes call it from their
	  * background threads before doing any work.
	  */
	 final boolean CheckSimCard() {
	    	boolean hasSimCard=true;
	    
 		if(!SimManager.HasSimCard(getApplicationContext())){
       	hasSimCard=false;
       	final Intent i=new Intent(this,CommonError.class);
			 i.putExtra("topicText", getString(R.string.simError));
			 i.putExtra("errorText",    getString(R.string.SimErrorDesc));
			 startActivity(i);
			 finish();
			 onStop();
       } 

  	  return hasSimCard;
	    }
	
	/**
	 * Shows the waiting dialog and starts an outer thread. That thread checks the SIM and the
	 * network, starts an inner thread that calls the web service, then polls for the reply and
	 * routes it. The countdown starts at 120; the outer thread resets it to 120 again before
	 * polling.
	 */
	final void DoGPRSProcess(){		
		isTouched=true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();
		
		new Thread() {
			// A partial wake lock per run keeps the CPU going during the wait. It is acquired
			// inside the loop and released by the failure handlers and by the finally block.
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");

			public void run() {
				try {
					// An early return still goes through the finally block, which clears isTouched
					// and dismisses the dialog.
					if(!CheckSimCard()) return;
					
					// Without a network connection, no request is made. The alert's Retry button
					// calls DoGPRSProcess again.
					if (!NetworkManager.isNetworkAvailable(getApplicationContext())) {						
						
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();

								OpenAlert(	Platform.GPRS, 
											getApplicationContext().getString(R.string.netWorkNotActivated) );
							}});
						return;
					}
					
					// Clearing the old reply and Inproc makes the loop below wait for this
					// request's answer and not react to a previous one.
					ManualBill.response = null;
					Inproc = false;		
					gprsTimeOut = 120;
		
					(gprsCall = new Thread() {
						public void run() {
							try {
								ObjectMapper mapper = new ObjectMapper();
								
								String x = getJsonStr();
								
								String a = ac.equals("account")?CallServer.callWebService(EncryptedConstants.code68, x):
									CallServer.callWebService(EncryptedConstants.code69, x);
								Response reply = mapper.readValue(a, Response.class);
								if (gprsCall == this)
									response = reply;
							}
							catch (Exception SSLExp) {
								 // A thread that has been replaced by a retry exits silently, so
								 // its failure cannot close the newer request's dialog.
								 if (gprsCall != this)
									 return;
								 // A handshake failure ends the wait as the other failures do.
								 if(SSLExp instanceof SSLHandshakeException ) {
										runOnUiThread(new Runnable() {									
											@Override
											public void run() {
												response = null;
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												// Setting Inproc on the UI thread ends the polling
												// loop on its next check; the loop may still
												// complete one more tick first.
												Inproc = true;
												if (wl.isHeld())
													wl.release();
												MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
											}});
							    }								
								 else if (SSLExp instanceof IOException) {			
									runOnUiThread(new Runnable() {									
										@Override
										public void run() {
											response = null;
											
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											
											Inproc = true;
											
											if (wl.isHeld())
												wl.release();
																	
											MakeDialog(	getString(R.string.error),
														getString(R.string.TransTimeOutErr),
														DirectionType.Redirect);
										}
									});							    			   	
						} else {
										runOnUiThread(new Runnable() {									
											@Override
											public void run() {
												response = null;
												
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												
												Inproc = true;
											
												if (wl.isHeld())
													wl.release();
											
											OpenAlert(	Platform.GPRS, 
														getApplicationContext().getString(R.string.errorLoadingWait));
											}
										});						
								}
							}
						}
					}).start(); 
		
					// Polling stops on a response, when the counter runs out, or when
					// the request thread's failure handlers set Inproc. The counter is decremented
					// on the UI thread, one step per one-second tick, so 120 is about two minutes.
					while (response == null && gprsTimeOut >= 0 && !Inproc) {
						// The loop sleeps before checking, so the request thread gets at least one
						// second before the first look at response.
						sleep(1000);
						// Wake locks count references by default. Acquiring only when the lock is
						// not held keeps the count at one, so the single release in finally frees
						// it.
						if (!wl.isHeld())
							wl.acquire();
						
						runOnUiThread(new Runnable() {									
							@Override
							public void run() {
								 // The guard stops the display at 1 and the counter at 0. The
								 // cancel value -100 is also left alone. After 120 ticks the
								 // counter reads 0 and the timeout branch below fires.
								 if(gprsTimeOut > 0)
									customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
							 }});
						
						// Inproc is set before handling so the loop will not restart even if the
						// break below is skipped by an exception inside the handlers.
						if (response != null) {
							Inproc = true;
							
							try{
					 		// On GPRS the body with status "00" is plain JSON. It is parsed as
					 		// OtherAccount in account mode and as Card otherwise. A null trace
					 		// number or error code throws here, and the catch shows the
					 		// unknown-error dialog.
					 		if (response.getStatus().equals("00")) {
					 			
					 			ObjectMapper mapper = new ObjectMapper();
								
					 			if(ac.equals("account")){
					 				otherAccount = mapper.readValue(response.getBody(), OtherAccount.class);
					 				traceNumber = otherAccount.getTraceNumber().toString();
					 				errorCode = otherAccount.getErrorCode();
					 			}
					 			else {
					 				card = mapper.readValue(response.getBody(),Card.class);
					 				traceNumber = card.getTraceNumber().toString();
					 				errorCode = card.getErrorCode();
					 			    }
					 			
					 			// On success the UI thread opens BillConfirm with the bill data,
					 			// the account or card number, and the trace number needed for SMS
					 			// confirmation.
					 			if( errorCode.equals( ErrorCode.SUCCESSFUL.getCode() ) ){
				    				 runOnUiThread(new Runnable() {									
											@Override
											public void run() {
	 											Intent i = new Intent(ManualBill.this,BillConfirm.class);
						    					i.putExtra("billID", billID);
						    					i.putExtra("payID", payID);
						    					if(ac.equals("account")){
						    						i.putExtra("x", ac);
						    						i.putExtra("account", accCard);									
						    					}
						    					else{
						    						i.putExtra("x", ac);
						    						i.putExtra("card", accCard);
						    					}
						    					
				    							// Amount is grouped with the default locale's
				    							// symbols; for example 125000 becomes "125,000"
				    							// where the locale uses commas.
				    							i.putExtra("amount", new DecimalFormat("###,###").format(amount));
				    							i.putExtra("billTypeDesc", billType.getTitle());
				    							i.putExtra("billTypeCode",billType.getCode());
				    							i.putExtra("serviceCode", serviceCode);
				    							i.putExtra("confirmType",selectedConfirmType);	
				    							// SMS confirmation needs a server trace number. A
				    							// missing, "0" or empty one shows the retry alert
				    							// and does not leave the screen.
				    							if(selectedConfirmType == ConfirmType.SMS.getCode())
				    								{
				    								  if(traceNumber != null && !traceNumber.equals("0") && !traceNumber.equals(""))
				    									   i.putExtra("traceNumber", traceNumber);
				    								  else { OpenAlert(Platform.GPRS,getString(R.string.smsPassError)); return; }
				    								
				    								}
				    							i.putExtra("button", button);
				    							i.putExtra("ms", "true");
							    				startActivity(i);
							    				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
							    				finish();
							    				onStop();
				    				}});
				    			}
					 			else {
				    				 // A non-successful error code is shown with its description
				    				 // from ErrorCode. An unmapped code shows the generic
				    				 // unknown-error text, and both append the numeric code.
				    				 runOnUiThread(new Runnable() {									
											@Override
											public void run() {
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();	
												
												ErrorCode err=ErrorCode.getErrorCode(errorCode);
												if (err!=null)
													MakeDialog( getString(R.string.error),
																err.getDesc() + getString(R.string.ErrorCode) + String.valueOf(errorCode),
																DirectionType.NoChange);
												else 
													MakeDialog( getString(R.string.error),
																	getString(R.string.UnKnownErr) + getString(R.string.ErrorCode)	+ String.valueOf(errorCode), 
																	DirectionType.NoChange);
											}});
				    			  } 										 								
				    			}							 
					    		else
							
					    		if (response.getStatus().equals("03")) {						
								runOnUiThread(new Runnable() {									
									@Override
									public void run() {
										OpenAlert(Platform.GPRS,getString(R.string.gprsServiceNotAccessible));
					                   }});
			                      }
							
						    		else
							
						    		if (response.getStatus().equals("01")) {
							    			runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														Intent i=new Intent(ManualBill.this,DownloadNewVersion.class); 
														startActivity(i);
														overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();
														finish();
														onStop();
	        			                }});						
			                    }
													
									else
									
									if (response.getStatus().equals("02")) {
							    			runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														KeyManager.RemoveAllKeys(getApplicationContext());						
														Intent i=new Intent(ManualBill.this,ChangeKey.class); 
														startActivity(i);
														overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();
														finish();
														onStop();
	                				}});
			                    }					
									
									else
									
									if(response.getStatus().equals("05")){						
										// Status "05" shows the database error text and keeps the
										// user on this screen.
										runOnUiThread(new Runnable() {									
											@Override
											public void run() {
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();										
																						
												MakeDialog(	getString(R.string.error),
															getString(R.string.dbErr),
															DirectionType.NoChange);
	                                        }});
			                         }						    
							
									else
									
									if(response.getStatus().equals("06") ||
			                        response.getStatus().equals("04")){

						    			// Statuses "06" and "04" share the invalid-parameter
						    			// message.
						    			runOnUiThread(new Runnable() {									
												@Override
												public void run() {
													if(customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();		
													
													MakeDialog(	getString(R.string.error),
																getString(R.string.InvalidParameter),
																DirectionType.NoChange);
	                                            }});
			                         }
									
									else
									
									if(response.getStatus().equals("07")){

						    			runOnUiThread(new Runnable() {									
												@Override
												public void run() {
													if(customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();		
													
													MakeDialog(	getString(R.string.error),
																getString(R.string.smsApplicationError),
																DirectionType.NoChange);
	                                            }});
			                         }
									
									else
									
									if(response.getStatus().equals("08")){
										runOnUiThread(new Runnable() {									
												@Override
												public void run() {
													if(customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();		
													
													MakeDialog(	getString(R.string.error),
																getString(R.string.serviceStopTemporarily),
																DirectionType.NoChange);
	                                            }});
									}
									
									else 
									
									if(response.getStatus().equals("11")){
										
										// Status "11" uses LogOut, so closing the dialog takes the
										// user to Login.
										runOnUiThread(new Runnable() {									
												@Override
												public void run() {
													if(customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();		
													
													MakeDialog(	getString(R.string.error),
																getString(R.string.timeOutDesc),
																DirectionType.LogOut);
	                                            }});
									}
															
									else
									
									if(response.getStatus().equals("09")){

										runOnUiThread(new Runnable() {									
												@Override
												public void run() {
													if(customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();		
													
													MakeDialog(	getString(R.string.error),
																getString(R.string.unKnownError),
																DirectionType.NoChange);
	                                            }});
									}
									
									else{
										// An unknown status falls into the catch below, which
										// shows the unknown-error dialog and redirects back.
										throw new Exception("Unexpected Response !!!");
									}
					    		}catch (Exception e) {
									runOnUiThread(new Runnable() {									
										@Override
										public void run() {
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();		
											
											MakeDialog(	getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.Redirect);
	                                    }});
								}
							// Leaving the loop after handling a reply avoids running the timeout
							// check below on the same tick.
							break;
						}
						
						// Only a natural countdown reaches exactly 0. A cancel sets -100, ends the
						// loop through its condition and shows no timeout alert.
						if (gprsTimeOut == 0) {						
							runOnUiThread(new Runnable() {									
								@Override
								public void run() {
									 if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();	
									 OpenAlert(	Platform.GPRS, 
												getApplicationContext().getString(R.string.gprsTimeOut));
								}});			
							break;
						}
					}	
						
					}catch (Exception e) {
						runOnUiThread(new Runnable() {									
							@Override
							public void run() {
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();		
								
								MakeDialog(	getString(R.string.error),
											getString(R.string.unKnownError),
											DirectionType.Redirect);
                            }});
					   }
					
					finally{			
						// The finally block runs on every exit: success, failure, cancel or a
						// missing SIM. It clears isTouched so Next can start a new request, closes
						// the waiting dialog and releases the wake lock.
						isTouched=false;				
						if(customWaitingDialog.isShowing())
							customWaitingDialog.dismiss();
						
						if (wl.isHeld())
							wl.release();
				       }
		         }
			}.start();
	}
		    
	/**
	 * Sends the request as a text SMS and waits up to 600 one-second ticks for response to become
	 * non-null. It then routes the status the same way as DoGPRSProcess, but decrypts the body
	 * first. Unlike the GPRS path, this method resets response and Inproc on the calling thread
	 * before starting the worker.
	 */
	final void DoSMSProcess(){

		isTouched=true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();

		// Resets the dialog message to the default waiting text, so text left from an earlier SMS
		// run does not show.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;		
		smsTimeOut = 600;
		
		new Thread() {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");

			public void run() {
				
				try {
					if(!CheckSimCard()) return;						
					
					// getJsonStr also sets myReq, whose request id the send below uses. Both have
					// to come from the same call.
					String x = getJsonStr();
				
					BinarySmsReceiver.smsType= ActionType.ManualBill;
					// message prefix: 68 for account, 69 for card
					if (ac.equals("account"))
						x="68" + x;
					else
						x="69" + x;
					
					// The SMS carries the prefixed request JSON, with myReq's request id and this
					// activity's class as further arguments.
					SmsSender.sendTextSMS(myReq.getRequestId(),x,getApplicationContext(),ManualBill.class);
				
					while (response == null && smsTimeOut >= 0 && !Inproc) {
						// Like the GPRS loop, this sleeps first, then keeps one hold on the wake
						// lock and refreshes the countdown and message on the UI thread.
						sleep(1000);
						if (!wl.isHeld())
							wl.acquire();
						
						runOnUiThread(new Runnable() {									
							@Override
							public void run() {
								 if (smsTimeOut > 0) {
									customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
									// smsString is copied into the dialog on each tick, so changes
									// to it appear while the user waits.
									customWaitingDialog.getMessage().setText(smsString);
									}}});
						
						if (response != null) {
							Inproc = true;
							
							try{
							if (response.getStatus().equals("00")) {						    			
				    			
				    			// Over SMS the status "00" body is AES-encrypted. It is decrypted
				    			// with the stored key's bytes before being parsed as OtherAccount
				    			// or Card; a decryption failure goes to the catch below.
				    			String json= AESFunction.decrypt( response.getBody() , KeyManager.getKey( getApplicationContext() ).getBytes() );
				    			
				    			ObjectMapper mapper = new ObjectMapper();
				    			
				    			if(ac.equals("account")){
				    				otherAccount = mapper.readValue(json, OtherAccount.class);
				    				traceNumber = otherAccount.getTraceNumber().toString();
				    				errorCode = otherAccount.getErrorCode();
				    			}
				    			else {
				    				card = mapper.readValue(json, Card.class);
				    				traceNumber = card.getTraceNumber().toString();
				    				errorCode = card.getErrorCode();
				    			    }
				    					
				    			if( errorCode.equals( ErrorCode.SUCCESSFUL.getCode() )){
				    				 runOnUiThread(new Runnable() {									
											@Override
											public void run() {
														    			
						    				Intent i = new Intent(ManualBill.this,BillConfirm.class);
						    				i.putExtra("billID", billID);
						    				i.putExtra("payID", payID);
						    				if(ac.equals("account")){
					    						i.putExtra("x", ac);
					    						i.putExtra("account", accCard);									
					    					}
					    					else{
					    						i.putExtra("x", ac);
					    						i.putExtra("card", accCard);
					    					}
				    							i.putExtra("amount", new DecimalFormat("###,###").format(amount));
				    							i.putExtra("billTypeDesc", billType.getTitle());
				    							i.putExtra("billTypeCode",billType.getCode());
				    							i.putExtra("serviceCode", serviceCode);
				    							i.putExtra("confirmType",selectedConfirmType);	
				    							if(selectedConfirmType == ConfirmType.SMS.getCode())
				    								{
				    								  if(traceNumber != null && !traceNumber.equals("0") && !traceNumber.equals(""))
				    									   i.putExtra("traceNumber", traceNumber);
				    								  else { OpenAlert(Platform.SMS,getString(R.string.smsPassError)); return; }
				    								
				    								}   
						    				
				    							i.putExtra("button", button);
				    							i.putExtra("ms", "true");
							    				startActivity(i);
							    				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
							    				finish();
							    				onStop();
											}});
			    				}
				    			else {
				    				 runOnUiThread(new Runnable() {									
											@Override
											public void run() {
												
												if(customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();	
												
												ErrorCode err=ErrorCode.getErrorCode(errorCode);
												if (err!=null)
													MakeDialog( getString(R.string.error),
																err.getDesc() + getString(R.string.ErrorCode) + String.valueOf(errorCode),
																DirectionType.NoChange);
												else 
													MakeDialog( getString(R.string.error),
																getString(R.string.UnKnownErr) + getString(R.string.ErrorCode)	+ String.valueOf(errorCode), 
																DirectionType.NoChange);
	                                        }});
				    			  } 
									
					    		}else
					    			
					    			if (response.getStatus().equals("03")) {					
										runOnUiThread(new Runnable() {									
												@Override
												public void run() {
								                    	OpenAlert(	Platform.SMS,
								                    			    getString(R.string.gprsServiceNotAccessible));
					    			    }});
					                 }									
					    			
					    			else
						    			
						    			if (response.getStatus().equals("01")) {
							    			// Status "01" opens DownloadNewVersion, as on the GPRS
							    			// path.
							    			runOnUiThread(new Runnable() {									
												@Override
												public void run() {
													Intent i=new Intent(ManualBill.this,DownloadNewVersion.class); 
													startActivity(i);
							    					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
													if(customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();	
													finish();
													onStop();
										 }});
		                                   }
										
					    			
										else
										
										if (response.getStatus().equals("02")) {
								    			// As on the GPRS path, status "02" removes all
								    			// stored keys and sends the user to ChangeKey.
								    			runOnUiThread(new Runnable() {									
														@Override
														public void run() {
															KeyManager.RemoveAllKeys(getApplicationContext());						
															Intent i=new Intent(ManualBill.this,ChangeKey.class); 
															startActivity(i);
															overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
															if(customWaitingDialog.isShowing())
																customWaitingDialog.dismiss();	
															finish();
															onStop();
								                }});						
						                 }
						    			
										else							
										
										if(response.getStatus().equals("05")){	
											runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();		
														
														MakeDialog(	getString(R.string.error),
																	getString(R.string.dbErr),
																	DirectionType.NoChange);
		                                            }});
					                        }

						    			
										else
										
										if(response.getStatus().equals("06") ||
				                           response.getStatus().equals("04")){
							    			
											runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();		
														
														MakeDialog(	getString(R.string.error),
																	getString(R.string.InvalidParameter),
																	DirectionType.NoChange);
		                                            }});
					                    }
										
										else
										
										if(response.getStatus().equals("07")){
							    			
											runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();		
														
														MakeDialog(	getString(R.string.error),
																	getString(R.string.smsApplicationError),
																	DirectionType.NoChange);
		                                            }});
					                    }
										
										else
										
										if(response.getStatus().equals("08")){
											runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();		
														
														MakeDialog(	getString(R.string.error),
																	getString(R.string.serviceStopTemporarily),
																	DirectionType.NoChange);
					                                 }});
										}
										
										else 
										
										if(response.getStatus().equals("11")){
											
											// Status "11" leads to Login when the dialog is
											// closed.
											runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();		
														
														MakeDialog(	getString(R.string.error),
																	getString(R.string.timeOutDesc),
																	DirectionType.LogOut);
	                                                }});
										}
																
										else
										
										if(response.getStatus().equals("09")){

											runOnUiThread(new Runnable() {									
													@Override
													public void run() {
														if(customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();		
														
														MakeDialog(	getString(R.string.error),
																	getString(R.string.unKnownError),
																	DirectionType.NoChange);
		                                            }});
										}
										
										else{
											// An unrecognised status becomes an exception so that
											// it shares the unknown-error handling with parse and
											// decryption failures.
											throw new Exception("Unexpected Response !!!");
										}

						   }catch(Exception e ){
								runOnUiThread(new Runnable() {									
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();		
										
										MakeDialog(	getString(R.string.error),
													getString(R.string.unKnownError),
													DirectionType.Redirect);
                                    }});
							 }
							break;
						}
						
						// Unlike GPRS, an SMS timeout shows a dialog and does not offer a retry.
						// Closing it redirects to the account or card screen.
						if (smsTimeOut == 0) {									
							runOnUiThread(new Runnable() {									
									@Override
									public void run() {
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										
										MakeDialog(	getString(R.string.error),
													getString(R.string.TransTimeOutErr),
													DirectionType.Redirect);
                                    }});
							break;
						}
					}
					
					// Only a counter at or below -200 shows the SMS error alert with Retry. The
					// cancel value of -100 stays above that, so a cancel ends quietly.
					if (smsTimeOut <= -200) {									
						runOnUiThread(new Runnable() {									
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									
									OpenAlert(	Platform.SMS,
												getString(R.string.smsError));
								}});
					}
				} catch (Exception ex) {
					runOnUiThread(new Runnable() {									
						@Override
						public void run() {
							if(customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();		
							
							MakeDialog(	getString(R.string.error),
										getString(R.string.unKnownError),
										DirectionType.Redirect);
                        }});
				}
			
			finally{
				// Same cleanup as the GPRS finally block: re-enable Next, close the waiting dialog
				// and free the wake lock.
				isTouched=false;
				if(customWaitingDialog.isShowing())
					customWaitingDialog.dismiss();
	
				if (wl.isHeld())
					wl.release();
			   }
		    }
		}.start();
	}
	
		
		
		/**
		 * Simple error dialog used for input checks. It always builds a new dialog and replaces
		 * any reference in customDialog, and Done only closes it.
		 */
		final void MakeDialog(String Title,String Message) {
		customDialog = new CustomDialog(this);
		customDialog.getBtnDone().setOnClickListener(
			new android.view.View.OnClickListener() {
			
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
				}
			});		
		customDialog.getTitle().setText(Title);
		customDialog.getMessage().setText(Message);
		customDialog.show();
		}	


		/**
		 * The dialog is built only when customDialog is null, so a call made while one is open is
		 * dropped. Done clears the field and then acts on direction. LogOut opens Login, and
		 * Redirect opens AccAct in account mode and CardAct otherwise. SSLDirection opens the
		 * system date settings, and any other value just closes the dialog.
		 */
		final void MakeDialog(String Title,String Message,final DirectionType direction) {
		if(customDialog == null){
		customDialog = new CustomDialog(this);
		customDialog.getBtnDone().setOnClickListener(
			new android.view.View.OnClickListener() {
			
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
					if(direction.equals(DirectionType.LogOut))	{			
						Intent i = new Intent(getApplicationContext(),Login.class);
						startActivity(i);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}
					else if(direction.equals(DirectionType.Redirect)){
						 if(ac.equals("account")){
							Intent i = new Intent(getApplicationContext(),AccAct.class);
							i.putExtra("account", accCard);
							i.putExtra("x", ac);
							startActivity(i); 
		   					}
						else{
							Intent i = new Intent(getApplicationContext(),CardAct.class);
							i.putExtra("card", accCard);
			  				i.putExtra("x", ac);
			  				startActivity(i);  
	   					   }
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
						}
					else if(direction.equals(DirectionType.SSLDirection)){						 
					   	 Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS); 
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
		  * Shows at most one alert at a time, with the message as its title. Retry restarts the
		  * process for the given platform, then dismisses and clears the field, so a new alert can
		  * appear later. Cancel only dismisses.
		  */
		 final void OpenAlert(final Platform platform,String message) {
				if(customAlertDialog == null){
					customAlertDialog = new CustomAlertDialog(this);
					customAlertDialog.getBtnOk().setText(getString(R.string.retry));
					customAlertDialog.getBtnOk().setOnClickListener(
						new android.view.View.OnClickListener() {
						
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
								customAlertDialog=null;	
							}
						});				
					customAlertDialog.getBtnNok().setOnClickListener(
							new android.view.View.OnClickListener() {
							
								public void onClick(View v) {
									customAlertDialog.dismiss();
									customAlertDialog=null;	
								}
							});			
					customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
					customAlertDialog.getTitle().setText(message);
					customAlertDialog.show();	  	
				}
			}	
		 
		 /**
		  * Builds the request JSON and stores the Request in myReq. An OtherAccount (account mode)
		  * or Card (otherwise) carries the confirm type, the customer nickname, the amount, the
		  * PARDAKHT_GHABZ service type and the session id. It is serialized and wrapped in a
		  * Request with version 6, the SIM IMSI as device id and a Persian-calendar request id,
		  * and that Request is serialized again.
		  */
		 final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, 
		 NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
			 
			 String x;
			 ObjectMapper mapper;
			 
			 if(ac.equals("account")){
			 
			 OtherAccount account = new OtherAccount();
			 // confirmTypeCode is a one-element list with the chosen confirm type.
			 account.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(selectedConfirmType));					
	    	 account.setNickName(Login.getCustomer().getNickName());
	    	 account.setAmount(amount);
	     	 account.setBaseServiceType( BaseServiceType.PARDAKHT_GHABZ );
	     	 account.setSessionID(Login.getCustomer().getSessionID());
	     	 
	     	 mapper=new ObjectMapper();
	         x=mapper.writeValueAsString(account);
	         
	         // Encryption depends on the stored communication platform, not on which process
	         // called. When SMS is stored, the inner body is AES-encrypted with the stored key and
	         // Base64-encoded before it is wrapped.
	         if (  CommunicationPlatform.getPlatform(getApplicationContext()).equals( Platform.SMS ) ) 
	    		x=AESFunction.encBase64(x,KeyManager.getKey( getApplicationContext()));
			 }
			
			 else{
					 Card card = new Card();
					 card.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(selectedConfirmType));					
			    	 card.setNickName(Login.getCustomer().getNickName());
			    	 card.setAmount(amount);
			     	 card.setBaseServiceType( BaseServiceType.PARDAKHT_GHABZ );
			     	 card.setSessionID(Login.getCustomer().getSessionID());
			     	 
			     	 mapper=new ObjectMapper();
			         x=mapper.writeValueAsString(card);
			         
			         if (  CommunicationPlatform.getPlatform(getApplicationContext()).equals( Platform.SMS ) ) 
			    		x=AESFunction.encBase64(x,KeyManager.getKey( getApplicationContext()));
					 }
			 
			myReq=new Request();
			myReq.setVersion( Integer.valueOf( "6" ) );
			myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
			myReq.setBody(x);
			myReq.setRequestId(PersianCalendar.getPersianTime( Login.serverCalendar ));
			
			x=mapper.writeValueAsString(myReq);
			return x;	
	        }

		 /**
		  * Goes back to BillPayType for account or card mode, or to NoLoginBillCard for nologin,
		  * with the matching extras. For any other ac value no screen is started, but this one
		  * still finishes.
		  */
		 final void returnTo()
		 {
			
			 if(ac.equals("account")){
				 Intent i = new Intent(getApplicationContext(),BillPayType.class);
		    		i.putExtra("account", accCard);
		    		i.putExtra("x", ac);
		    		startActivity(i);
			 		}				 
			 else
				if(ac.equals("card")){
				 Intent i = new Intent(getApplicationContext(),BillPayType.class);
				 	i.putExtra("card", accCard);
				 	i.putExtra("x", ac);
				 	startActivity(i);
				 		}
			 else
				if(ac.equals("nologin")){
				 Intent i = new Intent(getApplicationContext(),NoLoginBillCard.class);
				 	i.putExtra("card", accCard);
				 	i.putExtra("x", ac);
				 	i.putExtra("button", button);
				 	startActivity(i);
				 		}
			 overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			 finish();
			 onStop();
		 }
		
		 @Override
		 public void onBackPressed() {
		    	returnTo();
			 }
		
		@Override
		    public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);		
		   	setContentView(R.layout.manualbill);  
		   	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		   	
		   	// One waiting dialog is shared by both processes. Its Done button works as cancel: it
		   	// clears response and pushes both counters negative.
		   	customWaitingDialog = new CustomWaitingDialog(this);
		   	customWaitingDialog.getBtnDone().setOnClickListener(
		    		new android.view.View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							  // Cancelling the wait ends whichever loop is running, since -100
							  // fails the ">= 0" test. Because it is not 0, no timeout message
							  // follows.
							  ManualBill.response = null;
							  gprsTimeOut = -100;
							  smsTimeOut =  -100;
						}});	
		   	
			Intent i = getIntent(); 
			// The "x" extra is the mode. It is copied to ac, and accCard is overwritten below with
			// the account or card number for that mode.
			accCard=i.getStringExtra("x");	
			selectedConfirmType = i.getIntExtra("confirmType",ConfirmType.STATIC_PIN.getCode());
			button=i.getStringExtra("button");
			
			ac = accCard;
			
			final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");	
	    	final Typeface font2= Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
	    	
			TextView lblTopHeader= (TextView) findViewById(R.id.lblTopHeader);	    	
	    	lblTopHeader.setTextSize(25);
	    	lblTopHeader.setTypeface(font);
	    	
	    	TextView lblMainMenuHeader= (TextView) findViewById(R.id.lblMainMenuHeader);	    	
	    	lblMainMenuHeader.setTextSize(11);
	    	lblMainMenuHeader.setTypeface(font2); 
	    	
	    	// In nologin mode the header is plain text. The other modes underline it and make it
	    	// return to MainMenuAct.
	    	if (ac.equals("nologin")){
	    		lblMainMenuHeader.setText( getString(R.string.lblCardService) );	    		
	    		}
	    	else{
	    		SpannableString oSS = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
				   oSS.setSpan(new UnderlineSpan(), 0, oSS.length(), 0);
				   lblMainMenuHeader.setText(oSS);
				   lblMainMenuHeader.setOnClickListener(
					      new android.view.View.OnClickListener() {
								@Override
								public void onClick(View arg0) {								
									 Intent i = new Intent(getApplicationContext(),MainMenuAct.class); 
									 startActivity(i);
									 overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
							 		 finish();
									 onStop();
								}});	 
		    	}
	    	
	    	// Account mode: the menu label links to AccMenuAct, and the underlined account number
	    	// links to AccAct with that number.
	    	if (ac.equals("account")){
	    		accCard = i.getStringExtra("account");
	    		TextView lblMyAccCard= (TextView) findViewById(R.id.lblMyAccCard);	    	
	    		lblMyAccCard.setTextSize(11);
	    		lblMyAccCard.setTypeface(font2);
	    		SpannableString oSS1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
				oSS1.setSpan(new UnderlineSpan(), 0, oSS1.length(), 0);
				lblMyAccCard.setText(oSS1);
				lblMyAccCard.setOnClickListener(
				new android.view.View.OnClickListener() {
				    @Override
				    public void onClick(View arg0) {
				    	Intent i = new Intent(getApplicationContext(),AccMenuAct.class);
					    startActivity(i);
					    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					    finish();
					    onStop();              
						}});
	    		
	    		TextView lblAccCardNum= (TextView) findViewById(R.id.lblAccCardNum);	    	
				lblAccCardNum.setText(accCard);
	    		lblAccCardNum.setTextSize(11);
	    		lblAccCardNum.setTypeface(font2); 
	    		SpannableString oSS2 = new SpannableString(accCard);
				oSS2.setSpan(new UnderlineSpan(), 0, oSS2.length(), 0);
				lblAccCardNum.setText(oSS2);
				lblAccCardNum.setOnClickListener(
				new android.view.View.OnClickListener() {						
				    @Override
					public void onClick(View arg0) {
				    	Intent i = new Intent(getApplicationContext(),AccAct.class);
				    	i.putExtra("account", accCard);
						startActivity(i); 
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        				finish();
					    onStop();              
						}});	    		
	    	}
	    	else if (ac.equals("card")){
	    		accCard = i.getStringExtra("card");
	    		TextView lblMyAccCard= (TextView) findViewById(R.id.lblMyAccCard);	    	
	    		lblMyAccCard.setTextSize(11);
	    		lblMyAccCard.setTypeface(font2);
	    		SpannableString oSS1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
				oSS1.setSpan(new UnderlineSpan(), 0, oSS1.length(), 0);
				lblMyAccCard.setText(oSS1);
				lblMyAccCard.setOnClickListener(
				new android.view.View.OnClickListener() {
				    @Override
				    public void onClick(View arg0) {
				    	Intent i = new Intent(getApplicationContext(),CardMenuAct.class);
					    startActivity(i);
					    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					    finish();
					    onStop();              
						}});
	    		
	    		TextView lblAccCardNum= (TextView) findViewById(R.id.lblAccCardNum);	    	
				lblAccCardNum.setText(accCard);
	    		lblAccCardNum.setTextSize(10);
	    		lblAccCardNum.setTypeface(font2); 
	    		SpannableString oSS2 = new SpannableString(accCard);
				oSS2.setSpan(new UnderlineSpan(), 0, oSS2.length(), 0);
				lblAccCardNum.setText(oSS2);
				lblAccCardNum.setOnClickListener(
				new android.view.View.OnClickListener() {						
				    @Override
					public void onClick(View arg0) {
				    	Intent i = new Intent(getApplicationContext(),CardAct.class);
				    	i.putExtra("card", accCard);
						startActivity(i); 
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        				finish();
					    onStop();              
						}});	    		
	    	}
	    	else if (ac.equals("nologin")){	    		
	    		accCard = i.getStringExtra("card");
	    		button=i.getStringExtra("button");
	    		
	    		TextView lblMyAccCard= (TextView) findViewById(R.id.lblMyAccCard);	    	
	    		lblMyAccCard.setVisibility(View.GONE);
	    		ImageView img2 =(ImageView)findViewById(R.id.fleshImg2);
	    		img2.setVisibility(View.GONE);
	    			    		
	    		TextView lblAccCardNum= (TextView) findViewById(R.id.lblAccCardNum);	    	
				lblAccCardNum.setText(accCard);
	    		lblAccCardNum.setTextSize(10);
	    		lblAccCardNum.setTypeface(font2); 	    	 		
	    		}
	    	
	    	TextView lblBillType= (TextView) findViewById(R.id.lblAccCardBill);	    
	    	lblBillType.setTextSize(11);
	    	lblBillType.setTypeface(font2);
	    	
	    	TextView txtTopic= (TextView) findViewById(R.id.txtTopic);	    	
	    	txtTopic.setTextSize(15);
	    	txtTopic.setTypeface(font2);
	    	
	    	TextView lblBillID= (TextView) findViewById(R.id.lblBillID);	    	
	    	lblBillID.setTextSize(15);
	    	lblBillID.setTypeface(font2); 
	    	
	    	TextView lblPayID= (TextView) findViewById(R.id.lblPayID);	    	
	    	lblPayID.setTextSize(15);
	    	lblPayID.setTypeface(font2); 
	    	
	    	TextView lblAmount= (TextView) findViewById(R.id.lblAmount);	    	
	    	lblAmount.setTextSize(15);
	    	lblAmount.setTypeface(font2); 
	    	
	    	TextView copyRightText= (TextView) findViewById(R.id.copyRightText);	    	
	    	copyRightText.setTextSize(13);
	    	copyRightText.setTypeface(font2); 
	    	
	    	TextView txtBillID= (TextView) findViewById(R.id.txtBillID);	    	
	    	txtBillID.setTextSize(15);
	    	txtBillID.setTypeface(font2);
	    	
	    	TextView txtPayID= (TextView) findViewById(R.id.txtPayID);	    	
	    	txtPayID.setTextSize(15);
	    	txtPayID.setTypeface(font2); 
	    	
	    	TextView txtAmount= (TextView) findViewById(R.id.txtAmount);	    	
	    	txtAmount.setTextSize(15);
	    	txtAmount.setTypeface(font2); 
	    	
	    	Button btnNext = (Button) findViewById(R.id.btnNext);
	    	btnNext.setTextSize(15);
	    	btnNext.setTypeface(font2); 
	    	btnNext.setOnClickListener(new android.view.View.OnClickListener() {			
				@Override
				public void onClick(View arg0) {
					TextView txtBillID= (TextView) findViewById(R.id.txtBillID);
			    	TextView txtPayID= (TextView) findViewById(R.id.txtPayID);
			    	TextView txtAmount= (TextView) findViewById(R.id.txtAmount);	
			    	
			    	
			    	// Fields are checked in the order bill ID, payment ID, amount, and only the
			    	// first empty one is reported.
			    	if(txtBillID.getText().toString().equals(""))	  
			    		MakeDialog(getString(R.string.error),getString(R.string.billIDError));
			    	else 			    	
			    	if(txtPayID.getText().toString().equals(""))	
			    		MakeDialog(getString(R.string.error),getString(R.string.payIDError));
			    	else  			    	 
			    	if(txtAmount.getText().toString().equals(""))	
			    		MakeDialog(getString(R.string.error),getString(R.string.amountError));
					else {			    		
			    				    	
						try{
							// The bill ID is passed through Utils.convertToEnglishDigit with a
							// length argument of 13 before validation. The substring positions
							// below need at least 12 characters, and any exception lands in the
							// catch, which shows the manual bill error.
							billID = Utils.convertToEnglishDigit(txtBillID.getText().toString(), 13);
					        payID = Utils.convertToEnglishDigit(txtPayID.getText().toString());
					        			        
					        if(Utils.isValidBillId(billID , payID) == false){
		    			    	MakeDialog(getString(R.string.error),
											getString(R.string.manualBillError));
					    	}else{
					    		// The character at index 11 gives the bill type. For bill ID
					    		// "1234567890123" that is '2', so BillType.getBillType(2) is used;
					    		// an unmapped digit shows BillTypeErr.
					    		billType = BillType.getBillType(Integer.valueOf(billID.substring(11, 12)));					    		
					    		
					    		if(billType == null) {
					    			MakeDialog(getString(R.string.error),
											   getString(R.string.BillTypeErr));
					    		}
					    		else {
					    					    					    			
					    	    // The service code is the three characters before the last two.
					    	    // For "1234567890123" that is indices 8 to 10, giving "901".
					    	    serviceCode = billID.substring(billID.length()-5, billID.length()-2);
					    	    
					    		// The amount is taken from characters 1 to 7 of the 13-character
					    		// payment ID, times 1000. If fixLength returns "0001250012345",
					    		// the substring is "0012500", which gives 12,500,000.
					    		amount = Long.valueOf(Utils.fixLength(payID, 13).substring(1, 8)) * 1000L;
					    		
					    		// The typed amount loses ',' and the Arabic thousands separator
					    		// U+066C before the digits are converted. Text that is still not a
					    		// number makes Long.valueOf throw into the catch.
					    		String englishTextAmount = Utils.convertToEnglishDigit(txtAmount.getText().toString().replace(",", "").replace("\u066c", ""));	
				    			// The long field is compared with an unboxed Long, so this is a
				    			// numeric comparison. A typed amount that differs from the one in
				    			// the payment ID shows billAmountError.
				    			if(amount == Long.valueOf(englishTextAmount)){	

				    				// While a request is running, further presses of Next are
				    				// ignored.
				    				if(!isTouched){					    					
					    					Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
											// With no stored platform, GPRS is chosen and saved
											// for later runs and for getJsonStr.
											if( platform.equals( Platform.NULL ) ) {
												CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
												platform = Platform.GPRS;
											}

											// Only SMS confirmation needs a server round trip for
											// a trace number. The other confirm types go straight
											// to BillConfirm with the same extras but no trace
											// number.
											if(selectedConfirmType == ConfirmType.SMS.getCode() ) {								
								    			 if ( platform.equals(Platform.GPRS)) 
													 DoGPRSProcess();
								    			 else DoSMSProcess();
											}								
											else{	
												    Intent i = new Intent(ManualBill.this,BillConfirm.class);
								    				i.putExtra("billID", billID);
								    				i.putExtra("payID", payID);
												if(ac.equals("account")){
									   				i.putExtra("x", ac);
									   				i.putExtra("account", accCard);									
				    							}
					   							else{
					   								i.putExtra("x", ac);
					   								i.putExtra("card", accCard);
					   							    }
					   							
		    									i.putExtra("amount", new DecimalFormat("###,###").format(amount));
		    									i.putExtra("billTypeDesc", billType.getTitle());
		    									i.putExtra("billTypeCode",billType.getCode());
		    									i.putExtra("serviceCode", serviceCode);
		    									i.putExtra("confirmType",selectedConfirmType);
		    									i.putExtra("button", button);
		    									i.putExtra("ms", "true");
								    			startActivity(i);
								    			overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
								    			finish();
								    			onStop();
											}
				    				}		
				    			}
				    			
				    			else MakeDialog(getString(R.string.error), getString(R.string.billAmountError));	
				    		
					    		}
					    	}
						}catch(Exception e){
							MakeDialog(getString(R.string.error),
									   getString(R.string.manualBillError));
						}
					}					
				}
			});
			
	    	Button btnCancel = (Button) findViewById(R.id.btnCancel);
	    	btnCancel.setTextSize(15);
	    	btnCancel.setTypeface(font2); 
	    	btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					returnTo();
				}
			});
	    	
	    	// Reformats the amount field with comma grouping after each edit and keeps the cursor
	    	// at the same place relative to the digits.
	    	final EditText amount = (EditText)findViewById(R.id.txtAmount);	     	
	    	amount.addTextChangedListener(new TextWatcher() {

	    		
	    	    public void afterTextChanged(Editable s) {
	    	    	// The listener is removed while setText runs, because setText would otherwise
	    	    	// call afterTextChanged again and loop.
	    	    	amount.removeTextChangedListener(this);
	                   try {
	                       int inilen, endlen;
	                       inilen = amount.getText().length();

	                       DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
	                       // The separator is forced to ',' so that the stripping in Next and the
	                       // parse below both work the same whatever the locale.
	                       symbols.setGroupingSeparator(',');
	                       DecimalFormat df = new DecimalFormat("###,###",symbols);
	                       // Commas are removed before parsing. Empty or non-numeric text makes
	                       // parse throw, and the catch leaves the text unchanged.
	                       Number n = df.parse(s.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), ""));
	                       int cp = amount.getSelectionStart();
	                       	                       
	                       amount.setText(df.format(n));
	                       
	                       endlen = amount.getText().length();
	                       // The cursor moves by the change in length. For example, typing "1234"
	                       // with the cursor at 4 becomes "1,234", so the cursor goes to 4 + (5 -
	                       // 4) = 5, after the last digit.
	                       int sel = (cp + (endlen - inilen));
	                       
	                       if (sel > 0 && sel <= amount.getText().length()) {
	                    	   amount.setSelection(sel);
	                       } else {
	                    	   // When the computed position is out of range, such as 0, the cursor
	                    	   // is placed before the last character.
	                    	   amount.setSelection(amount.getText().length() - 1);
	                       }
	                   } catch (Exception ex) {
	                      ex.printStackTrace();
	                  }	                   
	                   // The listener is added back even after a parse failure, so formatting
	                   // continues on later edits.
	                   amount.addTextChangedListener(this);
	              }

	    	    public void beforeTextChanged(CharSequence s, int start,  int count, int after) {

	    	    	}

	    	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	    	    }
	    	});
	    }
		
		 /**
		  * Only calls super. The direct onStop calls after finish elsewhere in this class end up
		  * here.
		  */
		 @Override
		    protected void onStop() {
		    	super.onStop();
		    }
}
