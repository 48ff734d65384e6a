/*
 * Lets the user refresh the stored card list over GPRS (a web call) or SMS while a countdown
 * dialog runs. A background thread polls a shared reply once a second, and the UI thread lowers
 * the timeout counter. The start button reads the platform saved by CommunicationPlatform and runs
 * DoGPRSProcess or DoSMSProcess. Each builds its request with getJsonStr, waits for the static
 * response field, and then maps its status to a dialog, to another screen, or to a CardsDB save of
 * the parsed CustomerCards. MakeDialog and OpenAlert each keep at most one dialog open. isTouched,
 * Inproc, the counters and response are shared between the UI thread and the workers.
 */
package org.dalribex.Controller.Card;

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

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.CustomerCards;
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

/**
 * Refreshes the customer's card list from the server (code 04) and stores it with CardsDB. Twin of
 * AccUpdateAct; it uses the same layout.
 */
public class CardUpdateAct extends Activity
{
	/**
	 * Seconds left in each wait. The UI thread lowers them once per tick and the worker threads
	 * read them. The cancel button sets both to -100, which ends a wait without a timeout alert.
	 */
	int gprsTimeOut=120,smsTimeOut=600;
	/**
	 * Static and redrawn into the waiting dialog on every SMS tick, so the user sees whatever
	 * value it holds when a tick runs.
	 */
	public static String smsString="";
	CustomWaitingDialog customWaitingDialog;
	/**
	 * Last request built by getJsonStr. The SMS path reads its request id right after building it.
	 */
	Request myReq;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	/**
	 * Set once a reply has been taken or the GPRS call has failed. Either way the polling loop
	 * stops on its next check.
	 */
	boolean Inproc=false;
	/**
	 * The GPRS call thread whose result counts. A retry stores a new thread here, so the identity
	 * checks below drop a reply or failure from an older call.
	 */
	volatile Thread gprsCall;
	/**
	 * Static and shared by both wait loops: a non-null value means a reply is ready to handle. It
	 * is cleared before each wait and by the cancel button.
	 */
	public static Response response;
	/**
	 * Holds the parsed card reply. The worker writes it, and the UI runnable it posts reads it
	 * afterwards.
	 */
	CustomerCards customerCards=new CustomerCards();
	/**
	 * True while a refresh is running. The start button does nothing until the worker's finally
	 * block clears it.
	 */
	boolean isTouched=false;
	/**
	 * Called from the worker thread. With no SIM it opens the error screen, closes this activity
	 * and returns false, so the caller does nothing further.
	 */
	final boolean CheckSimCard()
	{
		boolean result=true;
		if(!SimManager.HasSimCard(getApplicationContext()))
		{
			result=false;
			// The error screen takes its heading and text from the topicText and errorText extras.
			Intent intent=new Intent(CardUpdateAct.this,CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();onStop();
		}
		return  result;
	}
	
	/**
	 * Runs the GPRS refresh. An outer thread checks the SIM and the network, starts a second
	 * thread for the blocking web call, and polls the shared response once a second while posting
	 * countdown updates to the UI thread. The first of reply, failure, timeout or cancel ends the
	 * wait. The outer thread's finally block then restores the start button and closes the dialog.
	 */
	final void DoGPRSProcess()
	{
		// Set on the UI thread before the worker starts, so a second tap on the start button is
		// ignored from here on.
		isTouched=true;
		gprsTimeOut=120;
		// The post-decrement shows "(120)" and leaves 119. The worker thread resets the counter to
		// 120 before polling.
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");customWaitingDialog.show();
    	new Thread()
    	{
    		// Each run creates its own partial wake lock. The lock keeps the CPU running while the
    		// thread sleeps between ticks, and it is released in the failure handler and in
    		// finally.
    		PowerManager pm =(PowerManager)getSystemService(Context.POWER_SERVICE);
    		// The lock is created when the thread object is built, on the UI thread, but it is
    		// acquired only inside the polling loop.
    		PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    		public void run()
    		{
    			try
    			{
    				if(CheckSimCard())
    				{
    					if(NetworkManager.isNetworkAvailable(getApplicationContext()))
    					{
    						// These are reset here because response and Inproc are shared with the
    						// worker thread, and response is static. A leftover reply or flag from
    						// an earlier run would end the wait loop at once.
    						response=null;Inproc=false;gprsTimeOut=120;
    						// The blocking web call runs on its own thread, so this thread can
    						// keep ticking the countdown and notice a cancel while the call is
    						// still pending.
    						Thread t=new Thread()
    						{
    							public void run()
    							{
    								try
    							             {
    											// getJsonStr also replaces myReq. A failure while
    											// building the request goes to this thread's catch,
    											// not the outer one.
    											String JSON = getJsonStr();
    							            // The server's reply text is parsed straight into a
    							            // Response. A network error or malformed JSON lands in
    							            // the catch below.
    							            Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code04, JSON), Response.class);
    							            // Publishes the reply only if this thread is still the
    							            // current call, so after a retry the older thread's
    							            // reply is dropped.
    							            if(gprsCall==this)response=reply;
    							           } 
    							catch (final Exception e)
    							             {
    										 // Captured here because inside the posted Runnable,
    										 // Thread.currentThread() would return the UI thread
    										 // instead of this call thread.
    										 final Thread self=Thread.currentThread();
    										 runOnUiThread(new Runnable()
											{
												public void run()
												{
													 // A failure from a call that has since been replaced
													 // is ignored, so it cannot close the newer wait or
													 // show a stale alert.
													 if(gprsCall!=self)return;
													 response = null;
													 if (customWaitingDialog.isShowing())
												    		{
												                customWaitingDialog.dismiss();
												            }
													 // Setting Inproc stops the polling loop in the outer
													 // thread, so it does not keep waiting after the call
													 // has failed.
													 Inproc=true;
											    		if(wl.isHeld())wl.release();
													 // A TLS handshake failure gets its own dialog
													 // without a retry button. Other failures offer a
													 // retry only while time remains, so a cancel
													 // (counter -100) or an expired wait shows nothing
													 // here.
													 if (e instanceof SSLHandshakeException)
													{
														MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
													}
													else if(gprsTimeOut>0)
												   {
													   OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
												    }
												}
											});
    							             }
    							}
    						};gprsCall=t;t.start();
    						// The loop ends on the first of three events: a reply lands in
    						// response, the counter reaches zero (after its alert) or below, or the
    						// worker's failure handler sets Inproc. The UI thread lowers the counter once per
    						// one-second tick, so 120 gives about two minutes.
    						while(response==null&&gprsTimeOut>=0&&!Inproc)
    						{
    							// Thread.sleep on this worker. An interrupt throws and ends in the
    							// outer catch with the retry alert.
    							sleep(1000);
    							// Acquired after the first sleep and only if not already held, so
    							// repeated ticks do not stack acquisitions.
    							if(!wl.isHeld())wl.acquire();
    							// The decrement is posted rather than done here, so only the UI
    							// thread changes the counter. The worker sees the new value on a
    							// later check.
    							runOnUiThread(new Runnable() {
									public void run() {
										// Lowers the counter only while it is above zero. The
										// display never shows a negative number, and a counter
										// already at -100 from cancel is left alone.
										if(gprsTimeOut>0)customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
										}
								});
    							if(response!=null)
    							{
    								// Marks the reply as handled before it is parsed. A parse
    								// failure then still ends the loop and goes to the outer
    								// catch.
    								Inproc=true;
    								// Status is matched as a two-character string. Only "00"
    								// carries a card body, and even then its own error code
    								// must equal SUCCESSFUL.
    								if(response.getStatus().equals("00"))
    								{
    									// The body is a second JSON document inside the Response.
    									// It replaces customerCards, which the posted runnable
    									// reads when it runs.
    									ObjectMapper mapper = new ObjectMapper();
    									customerCards=mapper.readValue(response.getBody(), CustomerCards.class);
    									// equals is called on the reply's error code, so a reply
    									// whose error code is null throws here and ends in the
    									// outer catch.
    									if(customerCards.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
    									{
    										runOnUiThread(new Runnable()
    										{
												public void run()
												{
													if (customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}
			    	       							// A failed local save reports an error even though
			    	       							// the server succeeded. A saved empty list reports
			    	       							// no records and stays on this screen; only a
			    	       							// non-empty list redirects to the settings menu.
			    	       							if(CardsDB.UpdateCards(getApplicationContext(), customerCards.getCards()))
			    	       							{
			    	       								if(customerCards.getCards().size()>0)
			    	       								{
			    	       									MakeDialog(getString(R.string.done), getString(R.string.UpdateCardSuccess), DirectionType.Redirect);
			    	       								}
			    	       								else
			    	       								{
			    	       									MakeDialog(getString(R.string.done), getString(R.string.NoRecordsFound), DirectionType.NoChange);
			    	       								}
			    	       							}
			    	       							else
			    	       							{
			    	       								MakeDialog(getString(R.string.error), getString(R.string.UpdateCardSuccessErr), DirectionType.NoChange);
			    	       							}
												}
											});
    									}
    									else
    									{
    		    									// The server answered, but the card body carries a
    		    									// non-success error code. The dialog shows its
    		    									// description and the raw code.
    		    									runOnUiThread(new Runnable() {
    												public void run() {
    													if(customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}
        		    									// An error code with no matching entry falls back to
        		    									// the generic text. The raw code is appended in both
        		    									// cases.
        		    									ErrorCode errorCode = ErrorCode.getErrorCode(customerCards.getErrorCode());
        		    									if (errorCode != null) {
        		    										// The message is built as description, line break,
        		    										// ErrorCode label, then the code itself, so the user
        		    										// can quote the exact code.
        		    										MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + customerCards.getErrorCode(),DirectionType.NoChange);
        		    										} 
        		    									else {
        		    											MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + customerCards.getErrorCode(), DirectionType.NoChange);
        		    										}
    												}
    											});
    									}
    								}
    		    					else if (response.getStatus().equals("03")) 
    		    					{
    									// This branch leaves the waiting dialog open; the finally
    									// block closes it.
    									runOnUiThread(new Runnable() {public void run() {OpenAlert(Platform.GPRS,getString(R.string.gprsServiceNotAccessible));}});
    									}
    								else if (response.getStatus().equals("01")) {
    								// Status 01 opens the new-version download screen and finishes
    								// this activity, closing the waiting dialog first.
    								runOnUiThread(new Runnable(){public void run() {
    													Intent intent = new Intent(CardUpdateAct.this,DownloadNewVersion.class);
    													startActivity(intent);
    													overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    													if (customWaitingDialog.isShowing()) {customWaitingDialog.dismiss();}
    													finish();onStop();
    												}
    											});
    									}
    		    					else if (response.getStatus().equals("02")) 
    		    					{
    									runOnUiThread(new Runnable() {
    										public void run() {
    											// All stored keys are removed before the key-change
    											// screen opens, and this activity is finished.
    											KeyManager.RemoveAllKeys(getApplicationContext());
    											Intent intent = new Intent(CardUpdateAct.this,ChangeKey.class);
    											startActivity(intent);
    											overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
    											if (customWaitingDialog.isShowing()) {
    												customWaitingDialog.dismiss();
    											}
    											finish();
    											onStop();
    										}
    									});
    								
    									}
    		    					else if (response.getStatus().equals("05")) 
    		    					{
    									// Status 05 is reported as a database error, and the user
    									// stays on this screen.
    									runOnUiThread(new Runnable() {
    										public void run() {
    											if (customWaitingDialog.isShowing()) {
    												customWaitingDialog.dismiss();
    											}
    											MakeDialog(getString(R.string.error),getString(R.string.dbErr), DirectionType.NoChange);
    										}
    									});
    								
    									}
    		    					else if (response.getStatus().equals("06")||response.getStatus().equals("04")) {
    									// Statuses 04 and 06 share one invalid-parameter message.
    									runOnUiThread(new Runnable() {
    										public void run() {
    											if (customWaitingDialog.isShowing()) {
    												customWaitingDialog.dismiss();
    											}
    											MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
    										}
    									});
    									
    									}
    		    					else if (response.getStatus().equals("07")) 
    		    					{
    									// Status 07 shows the SMS application error text, even
    									// though this is the GPRS path.
    									runOnUiThread(new Runnable() {
    										public void run() {
    											if (customWaitingDialog.isShowing()) {
    												customWaitingDialog.dismiss();
    											}
    											MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError), DirectionType.NoChange);
    										}
    									});
    									
    									}
    		    					else if (response.getStatus().equals("08")) 
    		    					{
    									// Status 08 shows the temporary service stop message with
    									// no retry.
    									runOnUiThread(new Runnable() {
    										public void run() {
    											if (customWaitingDialog.isShowing()) {
    												customWaitingDialog.dismiss();
    											}
    											MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    										}
    									});
    									
    									}
    		    					else if (response.getStatus().equals("11"))
    		    					{
    									runOnUiThread(new Runnable() {
    										public void run() {
    											if (customWaitingDialog.isShowing()) {
    												customWaitingDialog.dismiss();
    											}
    											// The LogOut direction sends the user back to Login
    											// when Done is pressed.
    											MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc), DirectionType.LogOut);
    										}
    									});
    									
    									}
    		    					else if (response.getStatus().equals("09"))
    		    					{
    									// Status 09 shows a generic unknown-error dialog. This
    									// differs from the retry alert that unlisted statuses get.
    									runOnUiThread(new Runnable() {
    										public void run() {
    											if (customWaitingDialog.isShowing()) {
    												customWaitingDialog.dismiss();
    											}
    											MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
    										}
    									});
    									
    							}
    		    					else 
    		    					{
										// An unlisted status is thrown to the outer catch, which
										// offers a GPRS retry with the generic loading error.
										throw new Exception("Unexpected Response !!!");
									}
    							}
    							else
    							{
    								// Only a counter that is exactly zero alerts. A counter
    								// set to -100 by cancel ends the loop silently.
    								if(gprsTimeOut==0)
    								{
    										// Posted before the break. The alert offers a GPRS
    										// retry with the timeout text, and the finally block
    										// then closes the waiting dialog if it is still open.
    										runOnUiThread(new Runnable() {
    											public void run() {
    												if(customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}
    												OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.gprsTimeOut));
    											}
    										});
    										break;
    								}
    							}
    						}
    					}
    					else
    					{
								// With no active network nothing is sent. The user gets a GPRS
								// retry alert, and finally resets the start button.
								runOnUiThread(new Runnable(){public void run() {
								if(customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.netWorkNotActivated));}});
							}
    				}
    			}
    			catch (Exception e)
    			{
    				// Reached by an interrupted sleep, a parse failure or an unlisted status. If
    				// an alert is already open, OpenAlert drops this one.
    				runOnUiThread(new Runnable()
    				{
						public void run()
						{
							if(customWaitingDialog.isShowing()){customWaitingDialog.dismiss();} 
							OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
    			}
    			finally
    			{
    				// Runs on every exit, including the no-SIM and no-network paths, so the start
    				// button works again and the wake lock is never left held.
    				isTouched=false;
    				// isShowing is checked first, so a dialog that a status branch already closed
    				// is left as it is.
    				if(customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}
					if(wl.isHeld())wl.release();
    			}
    		}
    	}.start();
	}
	
	/**
	 * Runs the SMS refresh. The thread checks the SIM, sends the request by SMS, and waits up to
	 * about ten minutes for the shared response field to be filled. It handles the reply with the
	 * same status table as the GPRS path. Unlike GPRS, there is no network check and no separate
	 * call thread.
	 */
	final void DoSMSProcess()
	{
		// Blocks another start, as on the GPRS path, until the finally block clears it.
		isTouched=true;
		smsTimeOut=600;
		// Shows "(600)" and then restores 600, so the SMS wait is about ten minutes. response and
		// Inproc are cleared before the thread starts for the same reason as on the GPRS path.
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));customWaitingDialog.getTime().setText("("+smsTimeOut--+")");customWaitingDialog.show();smsString = getApplicationContext().getString(R.string.loadingWait);response=null;Inproc=false;smsTimeOut=600;
    	new Thread()
    	{
    		PowerManager pm =(PowerManager)getSystemService(Context.POWER_SERVICE);
    		PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    		public void run()
    		{
    			try
    			{
    				// Without a SIM the thread skips straight to finally, since CheckSimCard has
    				// already opened the error screen.
    				if(CheckSimCard())
    				{
    					// The SMS body is the same request JSON as the GPRS path, prefixed with
    					// "04". getJsonStr must run first because it sets myReq, whose request id
    					// is passed to the sender on the next line.
    					String smsBody="04"+getJsonStr();
    					SmsSender.sendTextSMS(myReq.getRequestId(), smsBody, getApplicationContext(), CardUpdateAct.class);
    					// This thread only sends. The loop waits for the static response field to
    					// be set, and nothing in this class sets it on the SMS path. smsString is
    					// static too and is redrawn on every tick.
    					while(response==null&&smsTimeOut>=0&&!Inproc)
    					{
    								// One-second tick, as on the GPRS path. An interrupt goes to
    								// the outer catch with the SMS retry text.
    								sleep(1000);
    								if(!wl.isHeld())wl.acquire();
    								// Each tick lowers the counter and rewrites the message from
    								// smsString, so a change to that static value appears within a
    								// second.
    								runOnUiThread(new Runnable() {
    											public void run() {
    												if(smsTimeOut>0){customWaitingDialog.getTime().setText("("+smsTimeOut--+")");customWaitingDialog.getMessage().setText(smsString);}
    												}
    										});
    								// Inproc is set at once, so the loop ends after this reply
    								// whatever its status turns out to be.
    								if(response!=null)
    								{
    									Inproc=true;
    									// Any parse failure or unlisted status on the SMS path
    									// ends in the SMS retry alert, not the outer catch.
    									try
        								{
        									// Same status handling as the GPRS path, but every
        									// retry offered here uses the SMS platform.
        									if(response.getStatus().equals("00"))
        									{
        										ObjectMapper mapper = new ObjectMapper();
        	    								customerCards=mapper.readValue(response.getBody(), CustomerCards.class);
        	    								if(customerCards.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
        	    								{
        	    									runOnUiThread(new Runnable()
        	    									{
        												public void run()
        												{
        													if (customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}
        			    	       							// Saved through CardsDB on the UI thread, with the
        			    	       							// same empty-list and failed-save outcomes as the
        			    	       							// GPRS path.
        			    	       							if(CardsDB.UpdateCards(getApplicationContext(), customerCards.getCards()))
        			    	       							{
        			    	       								if(customerCards.getCards().size()>0)
        			    	       								{
        			    	       									MakeDialog(getString(R.string.done), getString(R.string.UpdateCardSuccess), DirectionType.Redirect);
        			    	       								}
        			    	       								else
        			    	       								{
        			    	       									MakeDialog(getString(R.string.done), getString(R.string.NoRecordsFound), DirectionType.NoChange);
        			    	       								}
        			    	       							}
        			    	       							else
        			    	       							{
        			    	       								MakeDialog(getString(R.string.error), getString(R.string.UpdateCardSuccessErr), DirectionType.NoChange);
        			    	       							}
        												}
        											});
        	    								}
        	    								else
        	    								{
        	    									runOnUiThread(new Runnable() {
        														public void run() {
        															if(customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}
            		    											ErrorCode errorCode = ErrorCode.getErrorCode(customerCards.getErrorCode());
            		    											if (errorCode != null) {
            		    												MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + customerCards.getErrorCode(),DirectionType.NoChange);
            		    												} 
            		    											else {
            		    													MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + customerCards.getErrorCode(), DirectionType.NoChange);
            		    												}
        														}
        											});
        										}
        								}
        			    					else if (response.getStatus().equals("03")) 
        			    					{
        										// Status 03 reuses the GPRS service message but
        										// offers an SMS retry. The waiting dialog stays open
        										// until finally closes it.
        										runOnUiThread(new Runnable() {public void run() {OpenAlert(Platform.SMS,getString(R.string.gprsServiceNotAccessible));}});
        										}
        									else if (response.getStatus().equals("01")) {
        									runOnUiThread(new Runnable(){public void run() {
        														Intent intent = new Intent(CardUpdateAct.this,DownloadNewVersion.class);
        														startActivity(intent);
        														overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        														if (customWaitingDialog.isShowing()) {customWaitingDialog.dismiss();}
        														finish();onStop();
        													}
        												});
        										}
        			    					else if (response.getStatus().equals("02")) 
        			    					{
        										runOnUiThread(new Runnable() {
        											public void run() {
        												// As on the GPRS path, status 02 removes all stored
        												// keys before opening the key-change screen.
        												KeyManager.RemoveAllKeys(getApplicationContext());
        												Intent intent = new Intent(CardUpdateAct.this,ChangeKey.class);
        												startActivity(intent);
        												overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
        												if (customWaitingDialog.isShowing()) {
        													customWaitingDialog.dismiss();
        												}
        												finish();
        												onStop();
        												}
        										});
        									
        										}
        			    					else if (response.getStatus().equals("05")) 
        			    					{
        										runOnUiThread(new Runnable() {
        											public void run() {
        												if (customWaitingDialog.isShowing()) {
        													customWaitingDialog.dismiss();
        												}
        												MakeDialog(getString(R.string.error),getString(R.string.dbErr), DirectionType.NoChange);
        											}
        										});
        									
        										}
        			    					else if (response.getStatus().equals("06")||response.getStatus().equals("04")) {
        										runOnUiThread(new Runnable() {
        											public void run() {
        												if (customWaitingDialog.isShowing()) {
        													customWaitingDialog.dismiss();
        												}
        												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
        											}
        										});
        										
        										}
        			    					else if (response.getStatus().equals("07")) 
        			    					{
        										runOnUiThread(new Runnable() {
        											public void run() {
        												if (customWaitingDialog.isShowing()) {
        													customWaitingDialog.dismiss();
        												}
        												MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError), DirectionType.NoChange);
        											}
        										});
        										
        										}
        			    					else if (response.getStatus().equals("08")) 
        			    					{
        										runOnUiThread(new Runnable() {
        											public void run() {
        												if (customWaitingDialog.isShowing()) {
        													customWaitingDialog.dismiss();
        												}
        												MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
        											}
        										});
        										
        										}
        			    					else if (response.getStatus().equals("11"))
        			    					{
        										runOnUiThread(new Runnable() {
        											public void run() {
        												if (customWaitingDialog.isShowing()) {
        													customWaitingDialog.dismiss();
        												}
        												MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc), DirectionType.LogOut);
        											}
        										});
        										
        										}
        			    					else if (response.getStatus().equals("09"))
        			    					{
        										runOnUiThread(new Runnable() {
        											public void run() {
        												if (customWaitingDialog.isShowing()) {
        													customWaitingDialog.dismiss();
        												}
        												MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
        											}
        										});
        										
        								}
        			    					else 
        			    					{
        										// Caught just below, so an unlisted status gives the
        										// SMS retry alert instead of reaching the outer
        										// catch.
        										throw new Exception("Unexpected Response !!!");
        									}
        								}
        								catch(Exception e)
        								{
        									runOnUiThread(new Runnable() {
    													public void run() {
    														if (customWaitingDialog.isShowing()) {customWaitingDialog.dismiss();}
    														OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    													}
    												});
        								}
    								}
    								else
    								{
    									// Timeout path: when the counter reaches zero with no
    									// reply, an SMS retry alert with the SMS timeout text is
    									// posted and the loop stops.
    									if(smsTimeOut==0)
    									{
    										runOnUiThread(new Runnable() {
    													public void run() {
    														if (customWaitingDialog.isShowing()) {customWaitingDialog.dismiss();}
    														OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.smsTimeOut));
    													}
    												});
    										break;
    									}
    								}
    					}
    					// Checked once after the loop ends, not on each tick.
    					if(smsTimeOut<=-200)
    					{
    						// Cancel sets -100, which does not meet this test, so a cancelled wait
    						// ends without this alert.
    						runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing()) {customWaitingDialog.dismiss();}
									OpenAlert(Platform.SMS,getString(R.string.smsError));
								}
							});
    					}
    				}
    			}
    			catch (Exception e)
    			{
    				// Covers failures outside the reply handling, such as building the request,
    				// sending the SMS or an interrupted sleep.
    				runOnUiThread(new Runnable(){public void run() {if (customWaitingDialog.isShowing()) {customWaitingDialog.dismiss();} OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.SMSErrorLoadingWait));}});
    			}
    			finally
    			{
    				isTouched=false;
    				if(customWaitingDialog.isShowing()){customWaitingDialog.dismiss();}
					// Released here however the thread ends. It may not be held if the loop never
					// completed a tick.
					if(wl.isHeld())wl.release();
    			}
    		}
    	}.start();
	}
	
	/**
	 * Shows a dialog only when none is open. Calls made while one is showing are dropped, along
	 * with their direction. Done clears the field so the next call can show.
	 */
	final void MakeDialog(final String Text,final String Msg,final DirectionType directionType)
	{
		if(customDialog==null)
		{	
		// A new dialog is built for each shown message, and its Done listener captures this call's
		// direction.
		customDialog = new CustomDialog(this);
    	customDialog.getBtnDone().setOnClickListener(new OnClickListener()
	    	{
			public void onClick(View v)
			{
				customDialog.dismiss();
				customDialog=null;
				// The direction is applied only when the user presses Done. NoChange simply closes
				// the dialog.
				if(directionType.equals(DirectionType.LogOut))
				{
					// LogOut opens Login with the left-to-right transition and finishes this
					// screen.
					Intent i=new Intent(getApplicationContext(),Login.class);
					startActivity(i);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();onStop();
				}
				else if(directionType.equals(DirectionType.Redirect))
				{
					// Redirect goes through returnTo, which opens the settings menu and finishes
					// this activity.
					returnTo();
				}
				else if(directionType.equals(DirectionType.SSLDirection))
				{
					// Opens the system date settings; this activity stays open.
					startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				}
			}
		});
		// Title and message are set after the listener is attached, then the dialog is shown. This
		// runs only when no dialog was already open.
		customDialog.getTitle().setText(Text);
		customDialog.getMessage().setText(Msg);
		customDialog.show();
		}
	}
    
	/**
	 * Offers a retry of the given platform. As with MakeDialog, a second alert is dropped while
	 * one is open, and any failure while building it means no alert is shown.
	 */
	final void OpenAlert(final Platform platform,final String Text)
	{
		if(customAlertDialog==null)
		{	
			try
			{
				// Built fresh for each alert, with both button labels set from string resources
				// every time.
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
		    	customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener()
			    	{
					public void onClick(View v)
					{
						// The retry starts before the alert is dismissed and its field cleared.
						if(platform.equals(Platform.SMS))DoSMSProcess();
						else if(platform.equals(Platform.GPRS))DoGPRSProcess();
						customAlertDialog.dismiss();
						customAlertDialog=null;
					}
				});
		    	// Cancel closes the alert without retrying and clears the field for the next
		    	// alert.
		    	customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener()
			    	{
					public void onClick(View v)
					{	customAlertDialog.dismiss();
						customAlertDialog=null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(Text);
			customAlertDialog.show();
			}
			catch(Exception e)
			{
				
			}
		}
	}

	/**
	 * Builds the serialized Request and, as a side effect, replaces myReq. Only the first confirm
	 * type from Login is sent. The inner body is AES-encrypted and Base64-encoded only when the
	 * stored platform is SMS; the outer envelope stays plain JSON.
	 */
	final String getJsonStr()throws UnsupportedEncodingException,InvalidAlgorithmParameterException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException
, JsonProcessingException {
		// CustomerCards doubles as the request body here, carrying the logged-in customer's
		// nickname and session id.
		CustomerCards c=new CustomerCards();
        c.setNickName(Login.getCustomer().getNickName());
        c.setSessionID(Login.getCustomer().getSessionID());
        // Wraps the first confirm type in a one-element list. An empty confirm type list throws
        // here, and the caller's catch handles it.
        c.confirmTypeCode=new ArrayList<Integer>(Arrays.asList((Integer)Login.getConfirmTypeList().get(0)));
		ObjectMapper mapper = new ObjectMapper();
		// Serialized before the optional encryption, so the SMS path encrypts the same JSON text
		// that the GPRS path sends in plain form.
		String tmp = mapper.writeValueAsString(c);
		// The key is fetched from KeyManager on each call. A crypto failure propagates out through
		// the declared exceptions.
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))tmp=AESFunction.encBase64(tmp, KeyManager.getKey(getApplicationContext()));
		myReq = new Request();
		// The protocol version is fixed at 6 for this request.
		myReq.setVersion(Integer.valueOf("6"));
		// The device id sent is the SIM's IMSI as returned by SimManager.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(tmp);
		// The request id comes from the server calendar kept by Login, not the device clock.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		// The returned string is the whole Request as JSON. The SMS path prefixes it with 04
		// before sending.
		tmp = mapper.writeValueAsString(myReq);
		return  tmp;
	}

	
	/**
	 * Every exit path through returnTo lands on the settings menu.
	 */
	final void returnTo()
	{
		// Opens the settings menu with the left-to-right transition, then finishes. The onStop
		// call here only runs the superclass method.
		startActivity(new Intent(getApplicationContext(),SettingMenuAct.class));
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	
    @Override
    public void onBackPressed()
    {
    	// Back is ignored while a request is in progress.
    	if (customWaitingDialog==null || !customWaitingDialog.isShowing())
    	{
    		returnTo();
    	}
    }

	/**
	 * Sets up the shared layout. It styles the labels, adds underlined links to the main and
	 * settings menus, creates the waiting dialog with its cancel button, and wires the start and
	 * cancel buttons.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Because the layout is shared, the topic text set below is what tells the user that this
        // screen refreshes cards.
        setContentView(R.layout.accupdate);
        // Keeps the screen on, since a wait can last up to ten minutes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both fonts are loaded from the app's assets each time the activity is created.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader=(TextView)findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(font1);
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblMainMenu=(TextView)findViewById(R.id.lblMainMenuHeader);
        lblMainMenu.setTextSize(13);
        lblMainMenu.setTypeface(font2);
        // The underline span covers the whole label text, from index 0 to its length.
        SpannableString mainMenuText = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        mainMenuText.setSpan(new UnderlineSpan(), 0, mainMenuText.length(), 0);
        lblMainMenu.setText(mainMenuText);
        lblMainMenu.setOnClickListener(new OnClickListener()
	    	{
			public void onClick(View v)
			{
				// Opens the main menu and finishes this screen. Unlike back, this link does not
				// check for a wait in progress.
				Intent i=new Intent(getApplicationContext(),MainMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
        TextView lblSettingHeader=(TextView)findViewById(R.id.lblSettingMenuHeader);
        lblSettingHeader.setTextSize(13);
        lblSettingHeader.setTypeface(font2);
        SpannableString settingMenuText = new SpannableString(getApplicationContext().getResources().getString(R.string.lblSetting));
        settingMenuText.setSpan(new UnderlineSpan(), 0, settingMenuText.length(), 0);
        lblSettingHeader.setText(settingMenuText);
        lblSettingHeader.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					returnTo();
				}
			});

		TextView lblHeader=(TextView)findViewById(R.id.lblHeader);
		lblHeader.setTextSize(13);
		lblHeader.setTypeface(font2);

		TextView lblTopic=(TextView)findViewById(R.id.txtTopic);
		lblTopic.setTextSize(15);
		lblTopic.setTypeface(font2);
		lblTopic.setText(getString(R.string.lblCardUpdateDesc));

		TextView lblCopyRight=(TextView)findViewById(R.id.copyRightText);
		lblCopyRight.setTextSize(13);
		lblCopyRight.setTypeface(font2);
		
		// Created once here and reused by every run. Both process methods only change its texts
		// and show it.
		customWaitingDialog = new CustomWaitingDialog(this);
		// Cancelling clears response and pushes both counters to -100. That ends either wait loop,
		// and it skips the timeout alerts, which fire only when a counter is exactly zero.
		customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {public void onClick(View v){response = null;gprsTimeOut = -100;smsTimeOut = -100;}});
		// The start button. Its click picks GPRS or SMS.
		Button btnLogin=(Button)findViewById(R.id.btnAccUpdate);
		btnLogin.setTextSize(15);
		btnLogin.setTypeface(font2);
		btnLogin.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// isTouched blocks a second start until the worker's finally clears it.
				if(!isTouched)
				{
					// The platform is read each time the button is pressed, so a platform saved
					// elsewhere applies to the next run.
					Platform platform=CommunicationPlatform.getPlatform(getApplicationContext());
					// An unset platform defaults to GPRS, and that choice is saved for later runs.
					if(platform.equals(Platform.NULL))
					{
						CommunicationPlatform.setPlatform(getApplicationContext(),Platform.GPRS);
						platform=Platform.GPRS;
					}
					// Any platform other than GPRS, SMS included, runs the SMS process.
					if(platform.equals(Platform.GPRS))DoGPRSProcess();
					else DoSMSProcess();
				}
			}
		});
		// Leaves for the settings menu through returnTo without checking isTouched.
		Button cancel = (Button)findViewById(R.id.btnCancel);
		cancel.setTextSize(15);
		cancel.setTypeface(font2);
		cancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				returnTo();
			}
		});
	}
	
    /**
     * Only delegates to the superclass, so the explicit onStop calls after finish elsewhere run
     * just this.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
