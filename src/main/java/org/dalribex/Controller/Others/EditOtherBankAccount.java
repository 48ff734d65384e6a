/*
 * Lets the user change the description of another bank account and sends that change to a server,
 * either as a network call or as an SMS, depending on the stored communication platform. The
 * confirm button fills in the account object, picks a platform and starts DoGPRSProcess or
 * DoSMSProcess. Each one starts a worker thread that sends the request built by getJsonStr, then
 * polls once a second for a reply while a waiting dialog counts down. The static response field,
 * the two countdown fields, Inproc and isTouched are shared between the UI thread and the workers.
 * Each reply is routed by its status string to a local database update, a message through
 * MakeDialog, a retry prompt through OpenAlert, or another activity.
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
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

public class EditOtherBankAccount extends Activity {
	/**
	 * Shared by both transports and static across instances. DoSMSProcess only clears it and then
	 * polls it, so in the SMS path its value has to be assigned by code outside that method.
	 */
	public static Response response;
	/**
	 * Text that the SMS countdown copies into the waiting dialog's message on every tick, so the
	 * message can change while the countdown runs.
	 */
	public static String smsString="";
	CustomAlertDialog customAlertDialog;
	CustomDialog customDialog;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * The account being edited. It comes from the launching intent in onCreate, is changed by the
	 * confirm button and getJsonStr, and is later saved through AccountsDB.
	 */
	OtherAccount myOtherAccount;
	/**
	 * Countdown starting values in seconds. The waiting dialog's cancel button sets both to -100,
	 * which makes the polling loops stop without showing an alert.
	 */
	int gprsTimeOut=120;
	int smsTimeOut=600;
	/**
	 * Set to true once a reply has been taken or a network failure has been handled, so the
	 * polling loop exits. Each process clears it again before it starts waiting.
	 */
	boolean Inproc=false;
	/**
	 * The network call currently in progress. A call whose thread no longer matches this field
	 * discards its result, so a retry replaces any older call still running.
	 */
	volatile Thread gprsCall;
	private TextView name,family;
	Request myReq=new Request();	
    	/**
    	 * Guard against double submission. The confirm button sets it and the worker's finally
    	 * block clears it, so taps are ignored while a request is in flight.
    	 */
    	boolean isTouched=false;
    	
	/**
	 * Returns false when no SIM card is present, after opening the error screen and finishing this
	 * activity. Both workers skip the whole request in that case, but their finally blocks still
	 * run.
	 */
	final boolean CheckSimCard(){
			boolean Res=true;
			if (!SimManager.HasSimCard(getApplicationContext()))
			{Res=false;
			Intent intent = new Intent(EditOtherBankAccount.this, CommonError.class);
			intent.putExtra("topicText",getString(R.string.simError));
			intent.putExtra("errorText",getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();}
			return Res;
		}
		
    /**
     * Sends the request over the network. The outer worker checks the SIM card and the connection,
     * starts an inner thread that makes the blocking web call, and then loops once a second,
     * counting down and checking for the reply or a failure.
     */
    final void DoGPRSProcess(){
    		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement: the dialog shows "(120)" and the field becomes 119. Each later tick
		// shows the current value and then lowers it, so the display goes 119, 118 and so on down
		// to 1, leaving the field at 0.
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();	 
		
		new Thread(){
	    		// Holds a reference to the same object as myOtherAccount, not a copy. The name,
	    		// family and session values that getJsonStr writes are therefore part of what gets
	    		// saved on success.
	    		OtherAccount tempOtherAcc = myOtherAccount;
	    		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    		// A partial wake lock keeps the CPU running while the loop sleeps. It is acquired
	    		// inside the loop and released in the finally block, or earlier by the inner
	    		// failure handler.
	    		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	    		public void run() {
	    			try{
	    				if (CheckSimCard()){
	    					if (NetworkManager.isNetworkAvailable(getApplicationContext())){
	    						response=null;
	    						Inproc=false;
	    						gprsTimeOut=120;
	    						Thread Process=new Thread(){
	    							public void run(){
									try{
										ObjectMapper mapper =new ObjectMapper();
										String json = getJsonStr();
										// A blocking call that returns the raw reply, which
										// Jackson maps onto Response. Any failure here, including
										// an exception thrown while getJsonStr builds the request,
										// goes to the catch below.
										Response reply=mapper.readValue(CallServer.callWebService(EncryptedConstants.code46, json), Response.class);
										// Only the latest call may publish its reply. A thread
										// that has been replaced by a retry drops its result
										// silently.
										if(gprsCall==this)
											response=reply;
									}
									catch(final Exception e){									
										// Captures the failing thread, because the handler runs
										// later on the UI thread, where currentThread would be the
										// main thread.
										final Thread self=Thread.currentThread();
										runOnUiThread(new Runnable(){
											public void run(){
												// Failures from a call that has since been replaced
												// are ignored, so an old thread cannot close the
												// dialog or raise an alert for the newer request.
												if(gprsCall!=self)
													return;
												response=null;
												if (customWaitingDialog.isShowing())
									           			customWaitingDialog.dismiss();
									           		// Stops the outer loop right away instead of leaving
									           		// it to count down to zero.
									           		Inproc=true;
									           		if (wl.isHeld())
								           			wl.release();
									           		// A TLS handshake failure gets its own message.
									           		// Other failures offer a retry only while the
									           		// countdown is still positive, so a failure after
									           		// the countdown has reached zero or been cancelled
									           		// shows nothing here.
									           		if (e instanceof SSLHandshakeException)
									           			MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
									           		else if (gprsTimeOut>0)
									           			OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
											}										
										});									
									}
								};
	    						};
	    						// Must be set before start so that the inner thread's
	    						// gprsCall==this check matches on its first comparison.
	    						gprsCall=Process;
	    						Process.start();
	    						// The loop ends when a response arrives, the countdown reaches
	    						// zero (after its alert) or is cancelled, or a failure sets Inproc.
	    						while ((response==null && gprsTimeOut>=0)&&!Inproc){
	    							sleep(1000);
	    							if (!wl.isHeld())
				           				wl.acquire();
	    							runOnUiThread(new Runnable(){
	    								public void run(){
	    									if (gprsTimeOut>0)
	    										customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");	    									
	    								}
	    							});
	    						// The reply is handled inside the loop. Setting Inproc ends the
	    						// loop after this pass, whichever status branch runs.
	    						if (response!=null){
	    							Inproc=true;
	    							// "00" means the transport succeeded. The account-level
	    							// outcome is still carried by the error code inside the body,
	    							// which over the network is plain JSON with no decryption
	    							// step.
	    							if (response.getStatus().equals("00")){
	    								ObjectMapper mapper =new ObjectMapper();
	    								final OtherAccount account=mapper.readValue(response.getBody(), OtherAccount.class);	    								
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										// The account was accepted. The local copy is
	    										// updated only after the server confirms; if the
	    										// local write fails, the user is offered a retry,
	    										// which resends the request.
	    										if (account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){	    										
	    											if (AccountsDB.UpdateOtherAccount(EditOtherBankAccount.this,tempOtherAcc))
	    												MakeDialog(getString(R.string.done), getString(R.string.OtherAccountUpdated),DirectionType.Redirect);
	    											else
	    												OpenAlert(Platform.GPRS,getString(R.string.UpdateAccSuccessErr));	    											
	    										}else{
	    				    							if (customWaitingDialog.isShowing())
	    				    		    					customWaitingDialog.dismiss();
	    				    		    					    				    		
	    				    		    				// Maps the returned code to a known ErrorCode for
	    				    		    				// its description. Unknown codes fall back to a
	    				    		    				// generic text, but the raw code is still shown on
	    				    		    				// the next line.
	    				    		    				ErrorCode errorCode=ErrorCode.getErrorCode(account.getErrorCode());
	    				    		    				if (errorCode!=null)
	    				    		    					MakeDialog(getString(R.string.error), errorCode.getDesc()+ System.getProperty("line.separator") + getString(R.string.ErrorCode)+account.getErrorCode(), DirectionType.NoChange);
	    				    		    				else
	    				    		    					MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr)+ System.getProperty("line.separator") + getString(R.string.ErrorCode)+account.getErrorCode(), DirectionType.NoChange);
	    										}
	    									}
	    								});	    								
	    							}
	    							else if (response.getStatus().equals("03"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
	    									}
	    								}); 
	    							else if (response.getStatus().equals("01"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										// Status "01" replaces this screen with the download
	    										// screen and closes this activity.
	    										Intent intent=new Intent(EditOtherBankAccount.this,DownloadNewVersion.class);
	    							     		startActivity(intent);
	    							     		overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	    							     		if (customWaitingDialog.isShowing())
	    							     			customWaitingDialog.dismiss();
	    							     		finish();
	    							     		onStop();	    								
	    									}
	    								});
	    							else if (response.getStatus().equals("02"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										// Status "02" deletes all stored keys before opening
	    										// the key change screen, so the old key cannot be
	    										// used afterwards.
	    										KeyManager.RemoveAllKeys(getApplicationContext());	    										
	    										Intent intent = new Intent(EditOtherBankAccount.this, ChangeKey.class);
	    										startActivity(intent);
	    										overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	    										if (customWaitingDialog.isShowing())
	    											customWaitingDialog.dismiss();
	    										finish();
	    										onStop();
	    									}
	    								});
	    							else if (response.getStatus().equals("05"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										if (customWaitingDialog.isShowing())
	    											customWaitingDialog.dismiss();
	    										MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("07"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("08"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("11"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		// Status "11" uses LogOut, so dismissing the message
	    						           		// sends the user to the login screen.
	    						           		MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
	    									}
	    								});
	    							else if (response.getStatus().equals("09"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
	    									}
	    								});
	    							else
	    								throw new Exception("Unexpected Response !!!");
	    						}else if (gprsTimeOut==0){
									// Reached only when the countdown has hit exactly zero with no
									// reply. A cancel value of -100 fails the loop condition
									// instead and ends without this alert.
									runOnUiThread(new Runnable(){
										public void run(){
							        		if (customWaitingDialog.isShowing())
							           			customWaitingDialog.dismiss();
							           			OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.gprsTimeOut));										
										}										
									});
									// Leaves the loop even though Inproc is still false, so this
									// alert is shown only once.
									break;
	    						}
	    						}	    						
	    					}else
	    						runOnUiThread(new Runnable(){
	    							public void run(){
					        		if (customWaitingDialog.isShowing())
					           			customWaitingDialog.dismiss();
					           			OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.netWorkNotActivated));
	    							}
	    						});
	    				}	    				    				
	    			}catch(Exception e){
	    				runOnUiThread(new Runnable(){
	    					public void run(){
		        		if (customWaitingDialog.isShowing())
		           			customWaitingDialog.dismiss();
		           			OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
	    					}
	    				});    				
	    			}finally{
	    				// Runs on every exit path, including a failed SIM check, so another
	    				// submission is allowed afterwards and the wake lock is never left held.
	    				isTouched=false;
	    				if (customWaitingDialog.isShowing())
	    					customWaitingDialog.dismiss();
	    				if (wl.isHeld())
		           			wl.release();
	    			}
	    		};			
    		}.start();    		
    }
    
    /**
     * Sends the request as an SMS. Unlike the network path, it resets response and Inproc on the
     * calling thread before the worker starts, then waits up to 600 seconds for a reply to appear
     * in response.
     */
    final void DoSMSProcess(){
    		smsTimeOut=600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Same post-decrement display as the network path: "(600)" is shown and the field becomes
		// 599.
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");		
		customWaitingDialog.show();
		// Starts with the same waiting text, and the loop copies smsString into the dialog on each
		// tick, so any later update to it shows up within a second.
		smsString=getApplicationContext().getString(R.string.loadingWait);
		response=null;
		Inproc=false;
		new Thread(){
			// Refers to the same object as myOtherAccount, so the fields set during getJsonStr go
			// into the database update.
			OtherAccount tempOtherAcc = myOtherAccount;
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    	    		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	    		public void run() {
    				try{   	
    					if (CheckSimCard()){
    						// The text is "46" followed by the whole serialized request. On this
    						// path getJsonStr has already encrypted the request body with the
    						// stored key.
    						String smsText ="46"+ getJsonStr();
    						// Passes the request id that getJsonStr has just set on myReq, which
    						// is why getJsonStr must run before this call.
    						SmsSender.sendTextSMS(myReq.getRequestId(), smsText, getApplicationContext(), EditOtherBankAccount.class);
    						// Ends on a reply, on a countdown of zero (after its alert) or below, or
    						// when Inproc is set.
    						while ((response==null && smsTimeOut>=0)&&!Inproc){
	    							sleep(1000);
	    							if (!wl.isHeld())
				           				wl.acquire();
	    							runOnUiThread(new Runnable(){
	    								public void run(){
	    									if (smsTimeOut>0){
	    										customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
	    										// Refreshes the message from smsString on each tick,
	    										// but only while the countdown is above zero.
	    										customWaitingDialog.getMessage().setText(smsString);
	    									}
	    								}
	    							});	    						
	    						if (response!=null){
	    							Inproc=true;
	    							if (response.getStatus().equals("00")){
	    								ObjectMapper mapper =new ObjectMapper();
	    								// SMS reply bodies are encrypted, so they are decrypted
	    								// with the same stored key before Jackson reads them,
	    								// unlike the network path.
	    								String jsonDecrypt=AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
	    								final OtherAccount account=mapper.readValue(jsonDecrypt, OtherAccount.class);	    								
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    							
	    										if (account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){	    										
	    											// The local record is saved only after the server
	    											// reports SUCCESSFUL. A local failure offers a retry
	    											// over SMS.
	    											if (AccountsDB.UpdateOtherAccount(EditOtherBankAccount.this,tempOtherAcc))
	    												MakeDialog(getString(R.string.done), getString(R.string.OtherAccountUpdated),DirectionType.Redirect);
	    											else
	    												OpenAlert(Platform.SMS,getString(R.string.UpdateAccSuccessErr));	    											
	    										}else{
	    				    							if (customWaitingDialog.isShowing())
	    				    		    					customWaitingDialog.dismiss();
	    				    		    					    				    		
	    				    		    				ErrorCode errorCode=ErrorCode.getErrorCode(account.getErrorCode());
	    				    		    				if (errorCode!=null)
	    				    		    					MakeDialog(getString(R.string.error), errorCode.getDesc()+ System.getProperty("line.separator") + getString(R.string.ErrorCode)+account.getErrorCode(), DirectionType.NoChange);
	    				    		    				else
	    				    		    					MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr)+ System.getProperty("line.separator") + getString(R.string.ErrorCode)+account.getErrorCode(), DirectionType.NoChange);
	    										}
	    									}
	    								});	    								
	    							}
	    							else if (response.getStatus().equals("03"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
	    									}
	    								});
	    							else if (response.getStatus().equals("01"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										Intent intent=new Intent(EditOtherBankAccount.this,DownloadNewVersion.class);
	    							     		startActivity(intent);
	    							     		overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	    							     		if (customWaitingDialog.isShowing())
	    							     			customWaitingDialog.dismiss();
	    							     		finish();
	    							     		onStop();
	    									}
	    								});
	    							else if (response.getStatus().equals("02"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										KeyManager.RemoveAllKeys(getApplicationContext());
	    										Intent intent = new Intent(EditOtherBankAccount.this, ChangeKey.class);
	    										startActivity(intent);
	    										overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	    										if (customWaitingDialog.isShowing())
	    											customWaitingDialog.dismiss();
	    										finish();
	    										onStop();
	    									}
	    								});
	    							else if (response.getStatus().equals("05"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    										if (customWaitingDialog.isShowing())
	    											customWaitingDialog.dismiss();
	    										MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("07"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("08"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
	    									}
	    								});
	    							else if (response.getStatus().equals("11"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
	    									}
	    								});
	    							else if (response.getStatus().equals("09"))
	    								runOnUiThread(new Runnable(){
	    									public void run(){
	    						        		if (customWaitingDialog.isShowing())
	    						           			customWaitingDialog.dismiss();
	    						           		MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
	    									}
	    								});
	    							else
	    								throw new Exception("Unexpected Response !!!");
	    						}else if (smsTimeOut==0){
						        	// A countdown of exactly zero means no reply within about 600
						        	// seconds. This alert offers to resend over SMS.
						        	runOnUiThread(new Runnable(){
						           		public void run(){
					        			if (customWaitingDialog.isShowing())
				    		    				customWaitingDialog.dismiss();
				    		       				OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));						           		
						           		}
						        	});
						        	// Breaks out of the loop so the timeout alert is not posted a
						        	// second time.
						        	break;
	    						}
    						}
						// Runs only after the loop when smsTimeOut has been driven to -200 or
						// lower. The cancel value of -100 stays above that, so a cancel ends
						// quietly.
						if (smsTimeOut<=-200){
						 	runOnUiThread(new Runnable(){
						 		public void run(){
				    				if (customWaitingDialog.isShowing())
				    					customWaitingDialog.dismiss();
				    				OpenAlert(Platform.SMS,getString(R.string.smsError));										
						 		}										
						 	});								
						}							
    					}
    				}catch(Exception e){
						// Covers errors building or sending the SMS, decrypting or parsing the
						// reply, and any status that no branch handles.
						runOnUiThread(new Runnable(){
							public void run(){
					    	        	if (customWaitingDialog.isShowing())
					    	           		customWaitingDialog.dismiss();
					           		OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
								}
						});
					}finally{
						// Always clears the double-tap guard and releases the wake lock, even when
						// the SIM check failed and nothing was sent.
						isTouched=false;						
    					if (customWaitingDialog.isShowing())
    						customWaitingDialog.dismiss();
    					if (wl.isHeld())
	           				wl.release();
					}    				
    		}
    	}.start();    		
}
    
    /**
     * Shows at most one message dialog at a time. If one is already open, the call is dropped and
     * its title and message are lost. The type decides where the Done button goes: Redirect to the
     * accounts list, LogOut to the login screen, SSLDirection to the system date settings; any
     * other type just closes the dialog.
     */
    final void MakeDialog(String title,String message,final DirectionType type){
		if (customDialog==null){
			customDialog=new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					// Cleared so the next MakeDialog call can build a fresh dialog with its own
					// type.
					customDialog=null;
					if (type.equals(DirectionType.Redirect)){
						Intent intent = new Intent(EditOtherBankAccount.this, OtherBankAccountsActivity.class);
						intent.putExtra("showDialog", false);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}else if (type.equals(DirectionType.LogOut)){
						Intent intent = new Intent(EditOtherBankAccount.this, Login.class);
				        startActivity(intent);
				        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				        finish();
				        onStop();
					}else if (type.equals(DirectionType.SSLDirection)){
						Intent i=new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
						startActivity(i);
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
	 * Shows a single retry prompt at a time. Retry reruns DoSMSProcess or DoGPRSProcess according
	 * to the platform captured here, and Cancel only closes the prompt. Any exception while
	 * building the dialog is caught and ignored.
	 */
	final void OpenAlert(final Platform platform,String alertText){	
	     if (customAlertDialog==null){
	    	 	try{
	    	 		customAlertDialog=new CustomAlertDialog(EditOtherBankAccount.this);
	    	 		customAlertDialog.getBtnOk().setText(getString(R.string.retry));
	    	 		customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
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
	    	 				// The retry starts before this alert is cleared. Any alert the new
	    	 				// attempt raises is posted to the UI thread, so it runs after this
	    	 				// handler finishes and finds the field null.
	    	 				customAlertDialog.dismiss();
	    	 				customAlertDialog=null;
			     			}
			     		});			     		
			     		customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {					
			     			@Override
			     			public void onClick(View v) {
			     				customAlertDialog.dismiss();
			     				customAlertDialog=null;				
			     			}
			     		});
			     		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
					customAlertDialog.getTitle().setText(alertText);
					customAlertDialog.show();					
	    	 		}catch (Exception e){}
	     }     
	}
	
	/**
	 * Builds the serialized Request for both transports and fills in myReq as a side effect. Order
	 * matters: the account is completed first and serialized, then wrapped as the request body,
	 * and the request id set here is what DoSMSProcess passes to the SMS sender afterwards.
	 */
	final String getJsonStr()throws UnsupportedEncodingException,InvalidAlgorithmParameterException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException, JsonProcessingException{
		
		// Overwrites name and family from the screen fields, so the nulls the confirm button set
		// for these two fields do not reach the server.
		myOtherAccount.setNickName(Login.getCustomer().getNickName());
		myOtherAccount.setName(name.getText().toString());
	    	myOtherAccount.setFamily(family.getText().toString());
	    	myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
	    	// Sends only the first confirm type from the login list. An empty list throws here,
	    	// which the calling worker's catch turns into an error alert.
	    	myOtherAccount.confirmTypeCode= new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));		
		ObjectMapper mapper =new ObjectMapper();		
	    	String json = mapper.writeValueAsString(myOtherAccount);		
		Platform platform=CommunicationPlatform.getPlatform(getApplicationContext());
	    	
	    	// Over SMS the account JSON is encrypted and base64-encoded with the stored key. Over
	    	// the network it is sent as plain JSON inside the request.
	    	String body="";
	       if (platform.equals(Platform.SMS))
        			body=AESFunction.encBase64(json, KeyManager.getKey(getApplicationContext()));
        		else
        			body=json;
	
	    myReq.setVersion(6);
	    // The device id is the SIM's IMSI, so this needs SIM access. Both callers check for a SIM
	    // card first.
	    myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
	    myReq.setBody(body);
	    // The request id is a Persian-calendar time based on Login.serverCalendar.
	    myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
	    
	    return mapper.writeValueAsString(myReq);
	}
	
	/**
	 * Goes back to the accounts list with showDialog set to false and closes this screen. The back
	 * key, the cancel button and the "other services" header all use it.
	 */
	final void returnTo(){								
		Intent intent = new Intent(EditOtherBankAccount.this, OtherBankAccountsActivity.class);
		intent.putExtra("showDialog", false);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	
	public void onBackPressed(){
		returnTo();
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.editotherbankaccount);
    	// Keeps the screen on while this activity is visible, in addition to the wake lock that
    	// each worker holds while waiting.
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 

	customWaitingDialog=new CustomWaitingDialog(EditOtherBankAccount.this);		
     	// The waiting dialog's button cancels a wait. Pushing both countdowns to -100 fails the
     	// loop condition on the next tick, so the worker stops without a timeout alert.
     	customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {			
     		@Override
     		public void onClick(View v) {
     			response=null;
     			gprsTimeOut=-100;
     			smsTimeOut=-100;
     		}
	});
	Intent intent = getIntent();
    	
    	final Typeface myTypeface1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");    	
    	final TextView lblTopHeader = (TextView)findViewById(R.id.lblTopHeader);    	
    	lblTopHeader.setTextSize(25);
    	lblTopHeader.setTypeface(myTypeface1);
    	
    	final Typeface myTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");  
    	final TextView lblMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);   
    	lblMainMenuHeader.setTextSize(12);
    	lblMainMenuHeader.setTypeface(myTypeface2);
    	SpannableString content = new SpannableString( getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
    	content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	lblMainMenuHeader.setText(content);
	lblMainMenuHeader.setOnClickListener(new OnClickListener() {				
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
			startActivity(intent);
			overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			finish();
			onStop();
		}
	});

    	final TextView lblOtherServicesHeader = (TextView)findViewById(R.id.lblOtherServicesHeader);
    	lblOtherServicesHeader.setTextSize(12);
    	lblOtherServicesHeader.setTypeface(myTypeface2);
    	SpannableString content1 = new SpannableString( getApplicationContext().getResources().getString(R.string.lblOtherServices));
    	content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
    	lblOtherServicesHeader.setText(content1);
    	lblOtherServicesHeader.setOnClickListener(new OnClickListener() {
	    	
	    	@Override
	    	public void onClick(View v){
			returnTo();
	    	}
    	});

    	final TextView lblAccountMenuHeader = (TextView)findViewById(R.id.lblAccountMenuHeader);    	
    	lblAccountMenuHeader.setTextSize(12);
    	lblAccountMenuHeader.setTypeface(myTypeface2);    
 
    	final TextView txtTopic = (TextView)findViewById(R.id.txtTopic);    	
    	txtTopic.setTextSize(15);
    	txtTopic.setTypeface(myTypeface2);

    		// The launching intent must carry the account as a serializable extra. The following
    		// lines read from it directly, so a missing extra fails here during onCreate.
    		myOtherAccount=(OtherAccount)intent.getSerializableExtra("myOtherAccount");

    	final TextView lblAccount = (TextView)findViewById(R.id.lblAccount);    	
    	lblAccount.setTextSize(15);
    	lblAccount.setTypeface(myTypeface2);
    	final TextView txtAccount = (TextView)findViewById(R.id.txtAccount);    	
    	txtAccount.setTextSize(15);
    	txtAccount.setTypeface(myTypeface2);
    	txtAccount.setText(myOtherAccount.getAccountNumber());
    	
    	final TextView lblName = (TextView)findViewById(R.id.lblName);    	
    	lblName.setTextSize(15);
    	lblName.setTypeface(myTypeface2);
    	name = (TextView)findViewById(R.id.txtName);
    	name.setTextSize(15);
    	name.setTypeface(myTypeface2);
    	name.setText(myOtherAccount.getName());
    	
    	final TextView lblFamily = (TextView)findViewById(R.id.lblFamily);    	
    	lblFamily.setTextSize(15);
    	lblFamily.setTypeface(myTypeface2);
    	family = (TextView)findViewById(R.id.txtFamily);
    	family.setTextSize(15);
    	family.setTypeface(myTypeface2);
    	family.setText(myOtherAccount.getFamily());
    	
    	final TextView lblOptionalName = (TextView)findViewById(R.id.lblOptionalName);    	
    	lblOptionalName.setTextSize(15);
    	lblOptionalName.setTypeface(myTypeface2);
    	
    	EditText txtOptionalName= (EditText)findViewById(R.id.txtOptionalName);    	
    	txtOptionalName.setTextSize(15);
    	txtOptionalName.setTypeface(myTypeface2);
    	// Only the description field is editable for submission. The account number, name and
    	// family are just displayed from the passed account.
    	txtOptionalName.setText(myOtherAccount.getDescription());
 
    	final TextView copyRight = (TextView)findViewById(R.id.copyRightText);    	
    	copyRight.setTextSize(13);
    	copyRight.setTypeface(myTypeface2);    	
    	
    	final Button btnok = (Button)findViewById(R.id.btnok);    	
    	btnok.setTextSize(15);
    	btnok.setTypeface(myTypeface2);
    	btnok.setOnClickListener(new OnClickListener() {			
		@Override
		public void onClick(View v) {
			// Ignores taps while a request is running, because isTouched is cleared only in a
			// worker's finally block.
			if (!isTouched){
				EditText optionalName= (EditText)findViewById(R.id.txtOptionalName);
				// A blank description after trimming is rejected with an error message and nothing
				// is sent. For example, "  " trims to "" and shows the error.
				if (!optionalName.getText().toString().trim().equals("")){
					myOtherAccount.setDescription(optionalName.getText().toString().trim());
					// Clears the bank code and division type before sending. Name and family are
					// cleared too, but getJsonStr fills them in again from the screen.
					myOtherAccount.setBankCbiCode(null);
					myOtherAccount.setFamily(null);
					myOtherAccount.setName(null);
					myOtherAccount.setSourceDivisionTypeCode(null);
					isTouched=true;
					Platform platform=CommunicationPlatform.getPlatform(getApplicationContext());
					// An unset platform defaults to the network path, and that choice is stored so
					// later requests use it too.
					if (platform.equals(Platform.NULL)){
						CommunicationPlatform.setPlatform(getApplicationContext(),Platform.GPRS);
						platform=Platform.GPRS;
					}
					if (platform.equals(Platform.GPRS))
						DoGPRSProcess();
					else
						DoSMSProcess();
				}else
					MakeDialog(getString(R.string.error), getString(R.string.OptionalNameErr), DirectionType.NoChange);
			}
		}
	});	
    	final Button btnCancel = (Button)findViewById(R.id.btnCancel);    	
    	btnCancel.setTextSize(15);
    	btnCancel.setTypeface(myTypeface2);
    	btnCancel.setOnClickListener(new OnClickListener() {			
		@Override
		public void onClick(View v) {
			returnTo();
		}
	});	
    }
    
    /**
     * Only calls the superclass. Several places in this class call it directly right after
     * finish().
     */
    protected void onStop(){       
        super.onStop();
    }
    
}
