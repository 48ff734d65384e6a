/*
 * Runs the screen where a user types an account number from another bank, looks it up on the
 * server, and on success opens AddOtherBankAccountConfirm with the returned details. The check
 * button validates the input and rejects accounts already stored in AccountsDB. It then starts
 * either DoGPRSProcess, which calls the web service directly, or DoSMSProcess, which sends the
 * request as a text message. Both build the same request through getJsonStr and then poll the
 * shared static response field once a second under a countdown, showing the waiting dialog and
 * holding a partial wake lock. Both map the reply's status and error codes to dialogs or
 * navigation. The isTouched and Inproc flags and the two countdown fields are shared between the
 * UI thread and these worker threads.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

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

import general.enums.BankID;
import general.enums.ErrorCode;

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
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;
import unnamed.EncryptedConstants;

/**
 * Each background worker reports back through runOnUiThread, so dialogs and activity changes
 * happen on the UI thread while the waiting and network calls stay off it.
 */
public class AddOtherBankAccounts extends Activity {
	EditText otherBankAcc;
	static EditText txtBankName;
	/**
	 * Public and static, so code outside this activity can assign the reply. Both wait loops stop
	 * as soon as it becomes non-null. It is cleared before each attempt and when the user cancels
	 * the waiting dialog.
	 */
	public static Response response;
	/**
	 * Seconds left in the GPRS countdown. The UI-thread updater decrements it and stops at 0. The
	 * cancel button sets it to -100 so the wait loop's ">= 0" test ends the wait without an alert.
	 */
	int gprsTimeOut = 120;
	/**
	 * Seconds left in the SMS countdown. It follows the same rules as gprsTimeOut, starting from
	 * 600.
	 */
	int smsTimeOut = 600;
	CustomWaitingDialog customWaitingDialog ;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	/**
	 * The SMS wait loop copies this text into the waiting dialog's message every second, so
	 * assigning it changes what the user sees while waiting.
	 */
	public static String smsString = "";
	/**
	 * Set once a reply has been handled or the GPRS request thread has failed. Either case makes
	 * the wait loop exit on its next check.
	 */
	boolean Inproc = false;
	/**
	 * Holds the request thread of the latest GPRS attempt. A thread publishes its reply or error
	 * only while it is still this value, so threads left over from earlier attempts are ignored.
	 */
	volatile Thread gprsCall;
	/**
	 * A single request object is reused for every attempt. getJsonStr refills it, and the SMS path
	 * reads its request id when sending.
	 */
	Request myReq = new Request();
	static TableRow lblTableRow,txtTableRow;
	/**
	 * True while a lookup is in progress. The check button ignores presses until the worker's
	 * finally block clears it.
	 */
	boolean isTouched =false;
	
	/**
	 * Returns true when a SIM is present. Otherwise it opens CommonError with the SIM error texts,
	 * finishes this activity and returns false, so the caller sends no request.
	 */
	final boolean CheckSimCard() {
		if (!SimManager.HasSimCard(getApplicationContext())) {
			Intent myIntent = new Intent(this, CommonError.class);
			myIntent.putExtra("topicText", getString(R.string.simError));
            myIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(myIntent);
            finish();
            this.onStop();
            return false;
		}
		return true;
	}
	
	/**
	 * Must be called on the UI thread because it shows the waiting dialog before starting the
	 * worker thread.
	 */
	final void DoGPRSProcess() {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// The dialog first shows "(120)" and the post-decrement leaves 119. Each pass of the wait
		// loop then shows the current value and lowers it by one.
		customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
		customWaitingDialog.show();
		// The worker owns its own partial wake lock. It is acquired inside the wait loop and
		// released in the error handler or the finally block, whichever comes first.
		new Thread() {
			//Create an instance of PowerManager
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			//Create an instance of a WakeLock
			WakeLock wl= pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

			public void run() {					
				try {
					
					if(CheckSimCard()) {
						// With no network the request is skipped and the network alert below
						// offers a GPRS retry.
						if(NetworkManager.isNetworkAvailable(getApplicationContext())){
							// These are reset only after the SIM and network checks pass, so a
							// failed check leaves the previous values in place.
							response = null;
							Inproc = false;
							gprsTimeOut = 120;
							(gprsCall = new Thread() {
								public void run() {
									try {
										// Runs on the request thread because getJsonStr reads the
										// platform and the key and rebuilds the shared request.
										String jsonSt = getJsonStr();
										// The reply is read straight as a Response without
										// decryption, unlike the SMS path.
										Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code50 , jsonSt), Response.class);
										// Only the request thread of the current attempt may
										// publish its reply.
										if (gprsCall == this)
											response = reply;
									} catch (final Exception e) {
										// The failing thread is captured here so the UI-thread
										// handler can check it is still the current attempt.
										final Thread self = Thread.currentThread();
										runOnUiThread(new Runnable() {
	  										public void run() {
	  											// A stale request thread from an earlier attempt
	  											// must not close the dialog or show alerts for a
	  											// newer one.
	  											if (gprsCall != self)
	  												return;
	  											response = null;
	  											if (customWaitingDialog.isShowing())
	  												customWaitingDialog.dismiss();
	  											// Setting Inproc ends the wait loop early instead of
	  											// letting it count down to zero.
	  											Inproc = true;
	  											if (wl.isHeld())
		  	    									wl.release();
	  											// An SSL handshake failure gets a plain error dialog
	  											// with no retry. Other failures offer a retry only
	  											// while the countdown is still above zero, so
	  											// nothing is shown after a cancel (-100) or a
	  											// timeout (0).
	  											if (e instanceof SSLHandshakeException)
	  												MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
	  											else
	  												if (gprsTimeOut > 0)
	  													OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));;
	  										}
	  									});
									}
								}	  
							}).start();
							// Waits one second per pass until a response arrives, the countdown
							// hits 0 (after its alert) or is cancelled, or Inproc is set. The request thread's error handler sets
							// Inproc so the wait stops early instead of running out the full 120
							// seconds.
							while (response == null && gprsTimeOut >= 0 && !Inproc) {
								// Sleeping first means the first check comes one second after the
								// request thread starts.
								Thread.sleep(1000);
								if(!wl.isHeld())
									wl.acquire();
								runOnUiThread(new Runnable() {
	  								public void run() {
	  									// The decrement happens only above zero, so the counter
	  									// settles at 0 and the timeout branch below can match it
	  									// exactly.
	  									if (gprsTimeOut > 0)
	  										customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
	  								}
	  							});
								// Setting Inproc before dispatching makes this the last pass of
								// the loop, whatever the status turns out to be.
								if(response != null) {
									Inproc = true;
									// Status "00" means the body holds an OtherAccount. Every
									// other status is handled by a branch below, and an unlisted
									// status throws into the outer catch, which shows the retry
									// alert.
									if(response.getStatus().equals("00")) {
										// In GPRS mode the body is plain JSON. The SMS path
										// decrypts it first.
										final OtherAccount res = new ObjectMapper().readValue(response.getBody(), OtherAccount.class);
										// A successful error code can still carry an account
										// status that blocks adding the account.
										if (res.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
											runOnUiThread(new Runnable() {
		  										public void run() {
		  											// Account status codes 4 and 5 each show their own
		  											// error dialog and stay on this screen. Any other
		  											// status continues to the confirm screen.
		  											if (res.getOtherBankAccountStatusCode().equals(4)){
		  												MakeDialog(getString(R.string.error), getString(R.string.otherBankAccBlockedErr),DirectionType.NoChange);
		  											}
		  					    		    	    else if(res.getOtherBankAccountStatusCode().equals(5)){
		  					    		    	    	MakeDialog(getString(R.string.error), getString(R.string.otherBankAccFrozenErr), DirectionType.NoChange);
		  					    		    	    }else{
		  					    		    	    	// Forwards the server's OtherAccount after
		  					    		    	    	// overwriting its account number and bank code with
		  					    		    	    	// values taken from what the user typed.
		  					    		    	    	Intent myIntent = new Intent(getApplicationContext(), AddOtherBankAccountConfirm.class);
		  					    		    	    	res.setAccountNumber(getString(R.string.IR) + otherBankAcc.getText().toString());
		  					    		    	    	// The bank code is taken from characters 2 to 4 of
		  					    		    	    	// the typed text. For "0170…" that gives "70…"'s
		  					    		    	    	// first three digits, the same slice the text
		  					    		    	    	// watcher uses to look up the bank name.
		  					    		    	    	res.setBankCbiCode(otherBankAcc.getText().toString().subSequence(2, 5).toString());
		  					    		    	    	myIntent.putExtra("myOtherAccount", res);
		  					    		    	    	startActivity(myIntent);
		  					    		    	    	overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		  					    		    	    	finish();
		  					    		    	    	onStop();
		  					    		    	    }	
		  											}
		  									});
										else if (res.getErrorCode().equals(ErrorCode.DESTINATION_BANK_TIME_OUT.getCode()))
											runOnUiThread(new Runnable() {
		  										public void run() {
		  											OpenAlert2(Platform.GPRS,getApplicationContext().getString(R.string.otherBankStelamErr));
		  										}
		  									});
										else if (res.getErrorCode().equals(ErrorCode.INVALID_PARAMETER_AMOUNT.getCode()))
											runOnUiThread(new Runnable() {
		  										public void run() {
		  											MakeDialog(getString(R.string.attention), getString(R.string.GovernErr),DirectionType.Redirect);
		  										}
			  							});
										else
  				  			    	    	runOnUiThread(new Runnable() {
  				  			    	    			public void run() {
  				  			    	    					if (customWaitingDialog.isShowing())
  				  			    	    						customWaitingDialog.dismiss();
  				  			    	    					// The code is resolved to a known ErrorCode
  				  			    	    					// description when possible. Otherwise a generic
  				  			    	    					// text is shown, and either way the raw code is
  				  			    	    					// appended on a new line.
  				  			    	    					ErrorCode err = ErrorCode.getErrorCode(res.getErrorCode());
  				  			    	    					if (err != null) 
  				  			    	    						MakeDialog(getString(R.string.error), err.getDesc()+System.getProperty("line.separator")+getString(R.string.ErrorCode)+res.getErrorCode(), DirectionType.NoChange);
  				  			    	    					else
  				  			    	    						MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr)+System.getProperty("line.separator")+getString(R.string.ErrorCode)+res.getErrorCode(), DirectionType.NoChange);
  				  			    	    				}
  				  		    		    		});
				    	    }else if(response.getStatus().equals("03")){
		    		    	    // Status "03" offers a GPRS retry through the standard alert.
		    		    	    runOnUiThread(new Runnable() {
		    		    	    		public void run() {
		    		    	    				OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
		    		    	    			}
	  							});
		    		    }else if(response.getStatus().equals("01")){
		    		    	// Status "01" leaves this screen for DownloadNewVersion.
		    		    	runOnUiThread(new Runnable() {
		    		    	   public void run() {
		    		    		   Intent myIntent = new Intent(AddOtherBankAccounts.this, DownloadNewVersion.class);
								   startActivity(myIntent);
								   overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
								   if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								   finish();
		    		    	   	   onStop();
		    		    	   }
		    		    	});
		    		    }else if(response.getStatus().equals("02")){
		    		    	runOnUiThread(new Runnable() {
		    		    	   public void run() {
		    		    		   // Status "02" clears every stored key before opening ChangeKey,
		    		    		   // so later encrypted requests need a new key.
		    		    		   KeyManager.RemoveAllKeys(getApplicationContext());
		        					Intent myIntent = new Intent(AddOtherBankAccounts.this, ChangeKey.class);
									startActivity(myIntent);
									overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									finish();
		    		    	    onStop();
		    		    	   }
		    		    	});
		    		    }else if(response.getStatus().equals("05")){
		    		    	// Statuses "05" to "09" show error dialogs and leave the user on this
		    		    	// screen.
		    		    	runOnUiThread(new Runnable() {
		    		    	    	public void run() {
		    								if (customWaitingDialog.isShowing())
		    									customWaitingDialog.dismiss();
		    								MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
		    							}
		    		    	});
		    		    }else if(response.getStatus().equals("06") || response.getStatus().equals("04")){
		    		    	runOnUiThread(new Runnable() {
		    		    			public void run() {
		    									if (customWaitingDialog.isShowing())
		    										customWaitingDialog.dismiss();
		    									MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
		    								}
		    								
	  							});
		    		    }else if(response.getStatus().equals("07")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
	  			    	         }
	  			    	     });
		    			}else if(response.getStatus().equals("08")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
	  			    	         }
	  			    	     });
		    			}else if(response.getStatus().equals("11")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             // Status "11" uses LogOut, so closing the dialog returns to
	  			    	             // Login.
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
	  			    	         }
	  			    	     });
		    			}else if(response.getStatus().equals("09")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
	  			    	         }
	  			    	     });
		    			}else
		    				throw new Exception("Unexpected Response !!!");
		    		}else if(gprsTimeOut == 0){
						// Reached only when the countdown has hit 0 with no reply, after about 120
						// one-second passes.
						runOnUiThread(new Runnable() {
  			    	              public void run() {
  			    	            	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
  			    					OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
  			    	              }
  			    	          });
						// The break leaves the loop at once, so the timeout alert is posted only
						// once.
						break;
					}
				}
				}
				else {
					// This else belongs to the network check, so it runs only when a SIM is
					// present but no network is available.
					runOnUiThread(new Runnable() {
		    	         public void run() {
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));}});
				}
			}
			} catch (final Exception e) {
				// Also catches the "Unexpected Response" thrown for unlisted statuses and any
				// parse failure of the reply or its body.
				runOnUiThread(new Runnable() {
  			    	      public void run() {
  			    	    	if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
  			    	    	OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
  			    	      }
  			    	  });
			} finally {
				// Runs on every exit, including cancel and timeout, so the check button works
				// again and the wake lock is released.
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
	 * Same flow as DoGPRSProcess, except that the request goes out as a text message and the
	 * countdown starts at 600 seconds.
	 */
	final void DoSMSProcess() {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
		customWaitingDialog.show();
		// Resets the waiting message that the loop below copies into the dialog every second.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		// Here the reply and Inproc are cleared before the SIM check, unlike the GPRS path, which
		// clears them only after its checks pass.
		response = null;
		Inproc = false;
		new Thread() {
			//Create an instance of PowerManager
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			//Create an instance of a WakeLock
			WakeLock wl= pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
		public void run() {
			try {	
				if(CheckSimCard()) {	
					String jsonSt = getJsonStr();
		    	    // The SMS text is the "50" prefix followed by the whole request JSON, whose
		    	    // body getJsonStr has already encrypted for SMS.
		    	    String text = "50"+jsonSt;
		    	    // Sets the static BinarySmsReceiver.smsType to this screen's action before the
		    	    // message is sent.
		    	    BinarySmsReceiver.smsType = ActionType.AddOtherBankAccounts; 
		    	    // getJsonStr must run first because it sets the request id passed here.
		    	    SmsSender.sendTextSMS(myReq.getRequestId(), text, getApplicationContext(), AddOtherBankAccounts.class);
		    	    // Nothing on this path assigns response, so the wait ends only when other code
		    	    // sets it, when Inproc is set, or when the countdown runs out or is cancelled.
		    	    while (response == null && smsTimeOut >= 0 && !Inproc) {
		    	    	Thread.sleep(1000);
		    	    	if(!wl.isHeld())
		    	    		wl.acquire();
		    	    	runOnUiThread(new Runnable() {
		  			    	      public void run() {
		  			    	    	  // Both the seconds and the message are refreshed, so a new
		  			    	    	  // smsString appears within a second.
		  			    	    	  if (smsTimeOut > 0)	{
		  			    	    		customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
		  			    	    		customWaitingDialog.getMessage().setText(smsString);
		  			    	    	  }
		  			    	      }
		  			    	  });
		    	    	if(response != null) {
		    	    		Inproc = true;
		    	    		if(response.getStatus().equals("00")) {
		    	    			// SMS replies carry an encrypted body, which is decrypted with the
		    	    			// stored key before it is parsed.
		    	    			String bodyJson = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
		    	    			final OtherAccount res = new ObjectMapper().readValue(bodyJson, OtherAccount.class);
		    	    			if (res.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
											runOnUiThread(new Runnable() {
 		  										public void run() {
 		  											if (res.getOtherBankAccountStatusCode().equals(4)){
 		  												MakeDialog(getString(R.string.error), getString(R.string.otherBankAccBlockedErr),DirectionType.NoChange);
 		  											}
 		  					    		    	    else if(res.getOtherBankAccountStatusCode().equals(5)){
 		  					    		    	    	MakeDialog(getString(R.string.error), getString(R.string.otherBankAccFrozenErr), DirectionType.NoChange);
 		  					    		    	    }else{
 		  					    		    	    	Intent myIntent = new Intent(getApplicationContext(), AddOtherBankAccountConfirm.class);
 		  					    		    	    	res.setAccountNumber(getString(R.string.IR) + otherBankAcc.getText().toString());
 		  					    		    	    	res.setBankCbiCode(otherBankAcc.getText().toString().subSequence(2, 5).toString());
 		  					    		    	    	myIntent.putExtra("myOtherAccount", res);
 		  					    		    	    	startActivity(myIntent);
 		  					    		    	    	overridePendingTransition(R.anim.rtl1, R.anim.rtl2);  				  					    		    	    	
 		  					    		    	    	finish();
 		  					    		    	    	onStop();
 		  					    		    	    }	
 		  											}
 		  									});
		    	    			else if (res.getErrorCode().equals(ErrorCode.DESTINATION_BANK_TIME_OUT.getCode()))
											runOnUiThread(new Runnable() {
		  										public void run() {
		  											// Retries over SMS, matching the platform this reply
		  											// came through.
		  											OpenAlert2(Platform.SMS, getApplicationContext().getString(R.string.otherBankStelamErr));
		  										}
		  									});
		    	    			else if (res.getErrorCode().equals(ErrorCode.INVALID_PARAMETER_AMOUNT.getCode()))
											runOnUiThread(new Runnable() {
		  										public void run() {
		  											MakeDialog(getString(R.string.attention), getString(R.string.GovernErr),DirectionType.Redirect);
		  										}
			  							});
		    	    			else
	  				  		    	    	runOnUiThread(new Runnable() {
	  				  		    	    			public void run() {
	  				  		    	    					if (customWaitingDialog.isShowing())
	  				  		    	    						customWaitingDialog.dismiss();
	  				  		    	    					ErrorCode err = ErrorCode.getErrorCode(res.getErrorCode());
	  				  		    	    					if (err != null) 
	  				  		    	    						MakeDialog(getString(R.string.error), err.getDesc()+System.getProperty("line.separator")+getString(R.string.ErrorCode)+res.getErrorCode(), DirectionType.NoChange);
	  				  		    	    					else
	  				  		    	    						MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr)+System.getProperty("line.separator")+getString(R.string.ErrorCode)+res.getErrorCode(), DirectionType.NoChange);
	  				  		    	    				}
	  				  	    		    		});
	    		    }else if(response.getStatus().equals("03")){
		    		    	    runOnUiThread(new Runnable() {
		    		    	    		public void run() {
		    		    	    			OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
		    		    	    			}
	  										
	  							});
		    		    }else if(response.getStatus().equals("01")){
		    		    	runOnUiThread(new Runnable() {
		    		    	   public void run() {
		    		    		   Intent myIntent = new Intent(AddOtherBankAccounts.this, DownloadNewVersion.class);
								   startActivity(myIntent);
								   overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
								   if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								   finish();
		    		    	   	   onStop();
		    		    	   }
		    		    	});
		    		    }else if(response.getStatus().equals("02")){
		    		    	runOnUiThread(new Runnable() {
		    		    	   public void run() {
		    		    		   KeyManager.RemoveAllKeys(getApplicationContext());
		        					Intent myIntent = new Intent(AddOtherBankAccounts.this, ChangeKey.class);
									startActivity(myIntent);
									overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									finish();
		    		    	    onStop();
		    		    	   }
		    		    	});
		    		    }else if(response.getStatus().equals("05")){
		    		    	runOnUiThread(new Runnable() {
		    		    	    	public void run() {
		    								if (customWaitingDialog.isShowing())
		    									customWaitingDialog.dismiss();
		    								MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
		    							}
		    		    	});
		    		    }else if(response.getStatus().equals("06") || response.getStatus().equals("04")){
		    		    	runOnUiThread(new Runnable() {
		    		    			public void run() {
		    									if (customWaitingDialog.isShowing())
		    										customWaitingDialog.dismiss();
		    									MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
		    								}
										
	  							});
		    		    }else if(response.getStatus().equals("07")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
	  			    	         }
	  			    	     });
		    			}else if(response.getStatus().equals("08")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
	  			    	         }
	  			    	     });
		    			}else if(response.getStatus().equals("11")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
	  			    	         }
	  			    	     });
		    			}else if(response.getStatus().equals("09")){
		    				runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
	  			    	         }
	  			    	     });
		    			}else
		    				throw new Exception("Unexpected Response !!!");
		    			}else if(smsTimeOut == 0){
			    			// The SMS timeout offers a retry over SMS, then breaks out of the loop
			    			// so the alert is shown only once.
			    			runOnUiThread(new Runnable() {
	  			    	         public void run() {
	  			    	        	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
	  			    	             OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
	  			    	         }
	  			    	     });
			    			break;
			    		}
					}
		    	    // After the loop this shows the SMS error alert only when the countdown is at
		    	    // or below -200.
		    	    if(smsTimeOut <= -200){
		    	    	runOnUiThread(new Runnable() {
  			    	              public void run() {
  			    	            	if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
  		    						OpenAlert(Platform.SMS, getString(R.string.smsError));
  			    	              }
  			    	          });
		    	    }
        		}
			} catch (final Exception e) {
				 	// Any failure while building, sending or parsing ends in an alert that offers
				 	// an SMS retry.
				 	runOnUiThread(new Runnable() {
				 			public void run() {
				 				if (customWaitingDialog.isShowing())
				 					customWaitingDialog.dismiss();
				 				OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
          	          }
          });
			} finally {
				// Clears the busy flag and releases the wake lock however the SMS wait ended.
				isTouched = false;
				if (customWaitingDialog.isShowing())
					customWaitingDialog.dismiss();
				if (wl.isHeld())
    				wl.release();
			}
		}}.start();		
	}

	/**
	 * Only one dialog can be open at a time. While customDialog is non-null, further calls show
	 * nothing, and the Done button clears the field so the next call can open a new one.
	 */
	final void MakeDialog(String title, String message, final DirectionType type ) {
		if (customDialog == null) {
			customDialog = new CustomDialog(AddOtherBankAccounts.this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
					// The DirectionType captured at creation picks where Done leads. LogOut goes
					// to Login, SSLDirection opens the system date settings, Redirect goes to
					// OtherBankAccountsActivity, and any other value only closes the dialog.
					if (type.equals(DirectionType.LogOut)) {
						Intent myIntent = new Intent(getApplicationContext(), Login.class);
						startActivity(myIntent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);					
						finish();
						onStop();
					} else if (type.equals(DirectionType.SSLDirection)) {
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);					
					} else if (type.equals(DirectionType.Redirect)) {
						Intent myIntent = new Intent(getApplicationContext(),OtherBankAccountsActivity.class);
						startActivity(myIntent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}
				}
			});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}
	
	/**
	 * Shows a retry/cancel alert. A second call while one is open is ignored because
	 * customAlertDialog is still set.
	 */
	final void OpenAlert(final Platform platformSMSOrGPRS, String message){
		if (customAlertDialog == null) {
			customAlertDialog = new CustomAlertDialog(AddOtherBankAccounts.this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// The account field is looked up again at click time, and the retry runs only
					// when its text is non-null.
					EditText txtAcc = (EditText)findViewById(R.id.txtAccountNum);
					// The retry uses the platform captured when the alert was built, not the
					// currently stored platform.
					switch (platformSMSOrGPRS) {
					case SMS:
					
					if (txtAcc.getText() != null)									
						
						DoSMSProcess();											
					break;
					case GPRS:
					if (txtAcc.getText() != null)									
						
						DoGPRSProcess();											
					break;
					}
					
					// The retry starts before this dismiss, and the field is cleared afterwards so
					// a later alert can be created.
					customAlertDialog.dismiss();
					customAlertDialog = null;
				}
			});
			customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Cancel only closes the alert. Nothing is retried.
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
 * Behaves like OpenAlert but labels the OK button with lblConfirm, and shares the same
 * customAlertDialog field, so the two alerts never show at once.
 */
final void OpenAlert2(final Platform platformSMSOrGPRS,  String message){
		
				if (customAlertDialog == null) {
					customAlertDialog = new CustomAlertDialog(AddOtherBankAccounts.this);
					customAlertDialog.getBtnOk().setText(getString(R.string.lblConfirm));
					customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {
							EditText txtAcc = (EditText)findViewById(R.id.txtAccountNum);
							switch (platformSMSOrGPRS) {
							case SMS:
							
							if (txtAcc.getText() != null)									
								
								DoSMSProcess();											
							break;
							case GPRS:
							if (txtAcc.getText() != null)									
								
								DoGPRSProcess();											
							break;
							}
							
							customAlertDialog.dismiss();
							customAlertDialog = null;
						}
					});
					customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {				
						@Override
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
	 * Refills the shared myReq and returns it as JSON. The body inside is plain JSON for GPRS, or
	 * encrypted and Base64-encoded when the stored platform is SMS.
	 */
	final String getJsonStr () throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		OtherAccount myOtherAccount= new OtherAccount();
		myOtherAccount.setNickName(Login.getCustomer().getNickName());	
		// Prefixes "IR" to the typed text, so the field holds only the part after that prefix.
		myOtherAccount.setAccountNumber("IR"+otherBankAcc.getText().toString());
		// The payment id is sent as an empty string.
		myOtherAccount.setPaymentId("");
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID());			
		// Only the first entry of the confirm type list is sent, wrapped in a new single-element
		// list.
		myOtherAccount.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));							
		ObjectMapper mapper = new ObjectMapper();				
		String json = mapper.writeValueAsString(myOtherAccount);
		// The platform is read again here, so the encryption always follows the stored setting.
		String body = CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS) ? AESFunction.encBase64(json, KeyManager.getKey(getApplicationContext())):json;	
		myReq.setVersion(Integer.valueOf("6"));
		// The device id comes from SimManager.getIMSI.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		// The request id is built from a Persian-calendar time based on Login.serverCalendar.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}
	
	/**
	 * Returns to OtherBankAccountsActivity with showDialog set to false and finishes this screen.
	 * The back key and the "other services" header both use it.
	 */
	final void returnTo() {
		Intent myIntent = new Intent(this, OtherBankAccountsActivity.class);
		myIntent.putExtra("showDialog", false);
		startActivity(myIntent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	/**
	 * Back navigation goes to the accounts list instead of the default activity stack.
	 */
	@Override
	public void onBackPressed() {
		returnTo();
	}
	
	/**
	 * Builds the waiting dialog first because both lookup paths show it, then styles the views and
	 * wires the watcher and buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addotherbankaccounts);
		// Keeps the screen on while this activity is visible, in addition to the wake locks held
		// during lookups.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		customWaitingDialog = new CustomWaitingDialog(this);
		// The waiting dialog's button acts as cancel. It ends whichever wait loop is running
		// without sending anything to the server.
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				response = null;
				// -100 fails both loops' ">= 0" tests and is below the "> 0" tests that would post
				// retry alerts.
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");		
		TextView tr = (TextView)findViewById(R.id.lblTopHeader);
		tr.setTextSize(25);
		tr.setTypeface(tf);	
		
		tf = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");		
		tr = (TextView)findViewById(R.id.lblMainMenuHeader);
		tr.setTextSize(12);
		tr.setTypeface(tf);
		// The header text is underlined across its whole length.
		SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		tr.setText(content);
		tr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		
		tr = (TextView)findViewById(R.id.lblOtherServicesHeader);
		tr.setTextSize(12);
		tr.setTypeface(tf);
		content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		tr.setText(content);
		tr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
		
		tr = (TextView)findViewById(R.id.lblAccountMenuHeader);
		tr.setTextSize(12);
		tr.setTypeface(tf);
		
		tr = (TextView)findViewById(R.id.txtTopic);
		tr.setTextSize(15);
		tr.setTypeface(tf);
				
		tr = (TextView)findViewById(R.id.lblCardNum);
		tr.setTextSize(14);
		tr.setTypeface(tf);
		
		otherBankAcc = (EditText)findViewById(R.id.txtAccountNum);
		otherBankAcc.setTextSize(15);
		otherBankAcc.setTypeface(tf);
		
		tr = (TextView)findViewById(R.id.lblBankName);
		tr.setTextSize(15);
		tr.setTypeface(tf);
		
		txtBankName = (EditText)findViewById(R.id.txtBankName);
		txtBankName.setTextSize(15);
		txtBankName.setTypeface(tf);
		
		lblTableRow = (TableRow)findViewById(R.id.lbltableRow);
		txtTableRow = (TableRow)findViewById(R.id.txttableRow);	
		
		tr = (TextView)findViewById(R.id.lblIR);
		tr.setTextSize(15);
		tr.setTypeface(tf);
		
		// Shows the bank name row only when the input holds exactly 24 characters and characters 2
		// to 4 match a known BankID. Otherwise it hides the row and clears the name.
		otherBankAcc.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { 
				// For a 24-character input such as "12" followed by a three-digit code and 19 more
				// digits, subSequence(2, 5) extracts that three-digit code.
				if(s.toString().length() == 24) {
					BankID bankID = BankID.getBankIDByCbiCode(s.subSequence(2, 5).toString());
					if(bankID != null){
						lblTableRow.setVisibility(View.VISIBLE);	
						txtTableRow.setVisibility(View.VISIBLE);
						txtBankName.setText(bankID.getLongDesc());						
					}else{	
						lblTableRow.setVisibility(View.GONE);	
						txtTableRow.setVisibility(View.GONE);
						txtBankName.setText("");						
					}
				} else{
					lblTableRow.setVisibility(View.GONE);	
					txtTableRow.setVisibility(View.GONE);	
					txtBankName.setText("");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) { }
		});	
		
		tr = (TextView)findViewById(R.id.copyRightText);
		tr.setTextSize(13);
		tr.setTypeface(tf);
		
		Button btn = (Button)findViewById(R.id.btnCheckAcc);
		btn.setTextSize(15);
		btn.setTypeface(tf);
		// Validates the input before any network or SMS work starts.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Presses are ignored while a lookup is running.
				if (!isTouched) {
					// The checks run in order: a length other than 24, an empty value, no
					// recognised bank name, and finally the app's own bank, which cannot be added
					// as another bank's account.
					if (otherBankAcc.getText().toString().trim().length() != 24){											
						MakeDialog(getString(R.string.error), getString(R.string.OtherBankAccError), DirectionType.NoChange);																									
					}else if (otherBankAcc.getText().toString().trim().equals("")){						
						MakeDialog(getString(R.string.error), getString(R.string.otherAccError), DirectionType.NoChange);					  
					}else if (txtBankName.getText().toString().trim().equals("")){						
						MakeDialog(getString(R.string.error), getString(R.string.OtherBankAccError), DirectionType.NoChange);					  
					}else if (txtBankName.getText().toString().trim().equals(BankID.DALRIBEX.getLongDesc())){						
						MakeDialog(getString(R.string.error), getString(R.string.dalribexOtherAccError), DirectionType.NoChange); 
					}else {					
						// An account already stored locally under the same "IR" number is rejected
						// as a duplicate instead of being looked up again.
						OtherAccount myOtherAccount = AccountsDB.SelectOtherBankAccount(getApplicationContext(), getString(R.string.IR) + otherBankAcc.getText().toString());
						if (myOtherAccount == null) {			
							Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
							// With no stored platform, GPRS is saved as the setting and used for
							// this lookup.
							if (platform.equals(Platform.NULL)) {
								CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
								platform = Platform.GPRS;	
							}
							
							if (platform.equals(Platform.GPRS))									
								DoGPRSProcess();
							else
								DoSMSProcess();
						}else
							MakeDialog(getString(R.string.error), getString(R.string.addDublicateOtherAccDesc), DirectionType.NoChange);				
					}	
				}
			}
		});
		
		btn = (Button)findViewById(R.id.btnCancel);
		btn.setTextSize(15);
		btn.setTypeface(tf);
		// Cancel behaves like the back key.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
		
	}

	/**
	 * Only calls the superclass. The explicit onStop calls after finish elsewhere run just this.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
