/*
 * Runs the change-password screen for the logged-in customer. It checks the new password locally
 * and then sends an old/new PIN request, either to a web service over the network or as a text
 * SMS, depending on the stored communication platform. A worker thread then polls once a second
 * for a reply while a countdown dialog ticks on the UI thread. The status code in the reply
 * decides which dialog or screen comes next. The UI thread and worker threads share the static
 * response, the Inproc stop flag, the countdown fields and the isTouched busy flag. getJsonStr
 * must run before an SMS is sent, because it is what fills myReq.
 */
package org.dalribex.Controller.Setting;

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

import general.enums.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.ChangeCustomerPin;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BLL.ValidationManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;
import unnamed.EncryptedConstants;

public class ChangePass extends Activity{
	/**
	 * Countdown in seconds for the network path. It is reset to 120 each time a request starts,
	 * and only the UI-thread tick lowers it.
	 */
	int gprsTimeOut = 120;
	/**
	 * Countdown in seconds for the SMS path. It starts at 600, which gives the reply far longer to
	 * arrive than the network path's 120.
	 */
	int smsTimeOut =600;
	/**
	 * Request built by the most recent getJsonStr call. DoSMSProcess reads its request id when it
	 * sends the message.
	 */
	Request myReq;
	/**
	 * Stop flag for the polling loops. It is set once a reply has been handled, or when the
	 * network call fails, so the loop ends without waiting for the countdown to run out.
	 */
	boolean Inproc = false;
	/**
	 * Reply body parsed by the worker thread. UI runnables posted afterwards read its error code.
	 */
	ChangeCustomerPin myChangeCustomerPin = new ChangeCustomerPin();
	//------------------
	public static Response response;
	/**
	 * Text shown as the waiting dialog's message on every SMS tick. Because it is public static,
	 * code outside this class can change it while the loop runs.
	 */
	public static String smsString="";
	//-----------------
	CustomDialog customDialog;
	/**
	 * Waiting dialog with a countdown label. Both processes use it, and onBackPressed checks it to
	 * block leaving while a request is pending.
	 */
	CustomWaitingDialog2 customWaitingDialog;
	//------------------
	CustomAlertDialog customAlertDialog;
	/**
	 * Set to true while a request thread is running. The change button ignores taps until the
	 * thread's finally block clears it.
	 */
	boolean isTouched=false;
	 //------------------------------------------------
	final boolean CheckSimCard()
	{
		// Returns false after opening the CommonError screen and finishing this activity. Callers
		// must return at once when they get false.
		boolean result=true;
		
		if(!SimManager.HasSimCard(getApplicationContext()))
		{
			result=false;
			Intent i = new Intent(this,CommonError.class);
			i.putExtra("topicText",getString(R.string.simError));
			i.putExtra("errorText",getString(R.string.SimErrorDesc));
			startActivity(i);
			finish();
			this.onStop();
		}
		return result;
	}
	//------------------------------------------------
	
	final void DoGPRSProcess(final String nickName,final String oldPass,final String newPass)
	{
		// Blocks the change button until this run's finally block resets the flag.
		isTouched=true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(this.getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(this.getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows "(120)" and leaves the field at 119.
		customWaitingDialog.getTime().setText("("+gprsTimeOut-- +")");
		customWaitingDialog.show();
		// The wake lock is created as a field of the thread object, so it exists before run
		// starts. The finally block releases it on every exit path.
		Thread t = new Thread()
		{
			//-------------------------------------
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"ExampleMBAwake");
			//-------------------------------------
			public void run() 
			{
				try
				{
					// Runs on the worker thread. If it returns false the method ends, and the
					// finally block still dismisses the dialog and releases the wake lock.
					if(!CheckSimCard())return;
					if(NetworkManager.isNetworkAvailable(getApplicationContext()))
					{
						// Clears any reply left in the shared static from an earlier attempt, so
						// the loop below cannot mistake it for this request's answer.
						response=null;
						Inproc = false;
						// Resets the countdown again here, so the loop starts from a full 120
						// seconds.
						gprsTimeOut = 120;
						// A second thread performs the blocking web call. This lets the outer
						// thread keep ticking the countdown and can stop waiting on its own.
						Thread t = new Thread()
						{
							public void run() 
							{
								try
								{
									// Builds the JSON. On the network platform getJsonStr leaves
									// the body unencrypted.
									String rreq = getJsonStr(nickName, oldPass, newPass); 
									String temp =CallServer.callWebService(EncryptedConstants.code05, rreq);
									ObjectMapper mapper = new ObjectMapper();
									// Setting the shared response is the signal the polling loop
									// below waits for.
									response = mapper.readValue(temp, Response.class);
								}
								catch(final Exception error)
								{
									runOnUiThread(new Runnable() 
									{
										public void run()
										{
											response = null;
											if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											// Setting Inproc ends the polling loop, so a failed
											// call does not sit through the remaining countdown.
											Inproc = true;
											if (wl.isHeld())wl.release();
											if (error instanceof SSLHandshakeException) 
											{
												MakeDialog(getString(R.string.error), getString(R.string.sslError),DirectionType.NoChange);
											} 
											else
											{
												// When the countdown has already reached zero, the
												// timeout dialog has been shown, so no retry alert
												// is added on top of it.
												if(gprsTimeOut>0)
												OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
											}
										}
									});
								}
							}
						};
						t.start();
						// Normally the loop ends in one of three ways: a reply arrives, Inproc is
						// set by the error handler, or the break below fires once the countdown
						// reads zero. The tick never lowers the value below zero.
						while(response==null&&gprsTimeOut>=0&&!Inproc)
						{
							sleep(1000);
							// The wake lock is taken lazily on the first tick and kept until the
							// finally block, so the CPU stays awake while the loop waits.
							if(!wl.isHeld())wl.acquire();
							runOnUiThread(new Runnable() 
							{
								public void run()
								{
									// The UI thread decrements, so the worker sees the new value
									// only on a later pass. The countdown therefore runs a little
									// longer than 120 real seconds.
									if(gprsTimeOut>0)customWaitingDialog.getTime().setText("("+gprsTimeOut-- +")");
								}
							});
							//1------------------------------------------------
							if(response!=null)
							{
								// Marks the reply as handled so the loop stops after this pass.
								Inproc = true;
								// Status "00" means the envelope was accepted, and success then
								// depends on the error code inside the body.
								if(response.getStatus().equals("00"))
								{
									ObjectMapper mapper = new ObjectMapper();
    								// On this path the body is parsed straight from JSON, with no
    								// decryption.
    								myChangeCustomerPin = mapper.readValue(response.getBody(), ChangeCustomerPin.class);
    								if(myChangeCustomerPin.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
    								{
    									runOnUiThread(new Runnable() 
    									{
										 public void run()
										 {
											 if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											 // LogOut makes the dialog's button send the user back
											 // to the Login screen, so they sign in with the new
											 // password.
											 MakeDialog(getString(R.string.done),getString(R.string.passChanged),DirectionType.LogOut);	
										 }});
    								}
    								else
    								{
										runOnUiThread(new Runnable()
						 				{
						 					  public void run() 
						 					{
						 						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
						 						ErrorCode errorcode;
						 						// Looks up a description for the error code. When no
						 						// enum entry matches, the unknown-error text is
						 						// shown instead, and the raw code is always
						 						// appended.
						 						errorcode = ErrorCode.getErrorCode(myChangeCustomerPin.getErrorCode());
												if(errorcode!=null)
												{
													MakeDialog(getString(R.string.error),
															errorcode.getDesc()+System.getProperty("line.separator")+
															getString(R.string.ErrorCode)+myChangeCustomerPin.getErrorCode()
															,DirectionType.NoChange);
												}
												else
												{
													MakeDialog(getString(R.string.error),
															getString(R.string.UnKnownErr)+System.getProperty("line.separator")+
															getString(R.string.ErrorCode)+myChangeCustomerPin.getErrorCode()
															,DirectionType.NoChange);
												}
						 					}
						 				});
    								}
								}
								else if(response.getStatus().equals("03"))
								{
									// Opens a retry alert tied to the network platform. Retrying
									// calls DoGPRSProcess again with the current field text.
									runOnUiThread(new Runnable() 
									{public void run(){OpenAlert(Platform.GPRS,getString(R.string.gprsServiceNotAccessible));}});
								}
								else if(response.getStatus().equals("01"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						// Status "01" replaces this screen with the
				    						// DownloadNewVersion screen.
				    						Intent i = new Intent(ChangePass.this,DownloadNewVersion.class);
											startActivity(i);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											finish();
											onStop();
				    					}
				    				});
								}
								else if(response.getStatus().equals("02"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						// Status "02" deletes every stored key before opening
				    						// ChangeKey, so the next request cannot use the old
				    						// key.
				    						KeyManager.RemoveAllKeys(getApplicationContext());
				    						Intent i = new Intent(ChangePass.this,ChangeKey.class);
											startActivity(i);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											finish();
											onStop();
				    					}
				    				});
								}
								else if(response.getStatus().equals("05"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
				    					}
				    				});
								}
								else if(response.getStatus().equals("06")||response.getStatus().equals("04"))
								{
									// Statuses "06" and "04" share a single invalid-parameter
									// message.
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);																			
										}});
								}
								else if(response.getStatus().equals("07"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
				    					}
				    				});
								}
								else if(response.getStatus().equals("08"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
				    					}
				    				});
								}
								else if(response.getStatus().equals("11"))
								{
									runOnUiThread(new Runnable()
				    				{
										 public void run()
					     		    	 {
											if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											// Status "11" is the only status besides success whose
											// dialog leads back to Login.
											MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);							 	 												
					     		    	 }				    					
				    				});
								}
								else if(response.getStatus().equals("09"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
				    					}
				    				});
								}
								else
								{
									// An unlisted status falls into the outer catch, which shows
									// the network retry alert.
									throw new Exception("Unexpected Response !!!");
								}							
							}
							//1------------------------------------------------
							else
							{
								// Tested only on a pass where no reply has come. With the full
								// countdown this fires about 120 seconds after the loop starts.
								if(gprsTimeOut==0)
								{
									runOnUiThread(new Runnable() 
									 {public void run() 
									 {
										 if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
										 MakeDialog(getString(R.string.error),getString(R.string.TimeOutPass),DirectionType.LogOut);											
									 }});
									// Leaves the loop at once, because the loop condition alone
									// would keep running while the value stays at zero.
									break;
								}
							}
						}
					}
					else
					{
						// No network is available, so no request is sent. The user gets a retry
						// alert instead.
						runOnUiThread(new Runnable() 
						 {public void run() 
						 {
							 if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
							 OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.netWorkNotActivated));
						 }});
					}
				}
				catch(final Exception error)
				{
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
							 OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				}
				finally
				{
					// Runs on every exit, including the early return after the SIM check, so the
					// button is usable again and the wake lock is not kept.
					isTouched=false;
					if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
					if (wl.isHeld())wl.release();
				}
			}
		};
		t.start();
	}
	
	
	
	//-----------------------------------------------------
	final void DoSMSProcess(final String nickName,final String oldPass,final String newPass)
	{
		isTouched=true;
		// Gives the SMS reply a fresh 600-second window on every attempt, including retries.
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(this.getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(this.getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+smsTimeOut-- +")");
		customWaitingDialog.show();
		//----------------------------------------
		smsString = getApplicationContext().getString(R.string.loadingWait);
		// Clears the shared reply and stop flag before the thread starts. Nothing in this class
		// later sets response on this path, so the loop only sees a reply placed in the public
		// static from outside.
		response = null;
		Inproc = false;
		//----------------------------------------
		Thread t = new Thread()
		{
			//------------------------------------------------
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"ExampleMBAwake");
			//------------------------------------------------
			public void run() 
			{
				try
				{
					if(!CheckSimCard())return;
					//------------------------------------------------
					BinarySmsReceiver.smsType = ActionType.ChangePass;
					//------------------------------------------------
					String message =  "05" + getJsonStr(nickName, oldPass, newPass);
					// Sends the message tagged with the request id that getJsonStr just generated.
					SmsSender.sendTextSMS(myReq.getRequestId(),message,getApplicationContext(),ChangePass.class);
					while(response == null && smsTimeOut >= 0 && !Inproc)
					{
						sleep(1000);
						if(!wl.isHeld())wl.acquire();
						runOnUiThread(new Runnable()
						{
							@Override
							public void run() 
							{
								// Refreshes both the countdown and the message text each second,
								// so a new value in smsString appears within a tick.
								if(smsTimeOut>0) 
								{
									customWaitingDialog.getTime().setText("("+smsTimeOut-- +")");
									customWaitingDialog.getMessage().setText(smsString);
								}
							}
						});
						//1-----------------------------------
						if(response != null)
						{
							// Ends the loop after this reply, whatever its status, including when
							// parsing below fails.
							Inproc = true;
							try
							{
								//1------------
								if(response.getStatus().equals("00"))
								{
    								// On the SMS path the body arrives encrypted. It is decrypted
    								// with the stored key before being parsed as
    								// ChangeCustomerPin.
    								String myResponse = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
    								ObjectMapper mapper = new ObjectMapper();
    								myChangeCustomerPin =  mapper.readValue(myResponse, ChangeCustomerPin.class);
    								if(myChangeCustomerPin.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
    								{
    									runOnUiThread(new Runnable() 
    									{
										 public void run()
										 {
											 if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											 MakeDialog(getString(R.string.done),getString(R.string.passChanged),DirectionType.LogOut);												 													
										 }});
    								}
    								else
    								{
    									runOnUiThread(new Runnable()
					 				     {
    										 public void run()
    										 {
    											 if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
												ErrorCode errorcode = ErrorCode.getErrorCode(myChangeCustomerPin.getErrorCode());
												if(errorcode!=null)
												{
													MakeDialog(getString(R.string.error),
															errorcode.getDesc()+System.getProperty("line.separator")+
															getString(R.string.ErrorCode)+myChangeCustomerPin.getErrorCode()
															,DirectionType.NoChange);
												}
												else
												{
													MakeDialog(getString(R.string.error),
															getString(R.string.UnKnownErr)+System.getProperty("line.separator")+
															getString(R.string.ErrorCode)+myChangeCustomerPin.getErrorCode()
															,DirectionType.NoChange);
												}
											}
					 				    });
    								}
								}
								else if(response.getStatus().equals("03"))
								{
									// Opens a retry alert tied to the SMS platform, even though it
									// shows the same unavailable-service text as the network path.
									runOnUiThread(new Runnable() 
									{ public void run(){OpenAlert(Platform.SMS,getString(R.string.gprsServiceNotAccessible));}});
								}
								else if(response.getStatus().equals("01"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						Intent i = new Intent(ChangePass.this,DownloadNewVersion.class);
											startActivity(i);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											finish();
											onStop();
				    					}
				    				});
								}
								else if(response.getStatus().equals("02"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						// As on the network path, status "02" deletes all
				    						// stored keys and opens ChangeKey.
				    						KeyManager.RemoveAllKeys(getApplicationContext());
				    						Intent i = new Intent(ChangePass.this,ChangeKey.class);
											startActivity(i);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											finish();
											onStop();
				    					}
				    				});
								}
								else if(response.getStatus().equals("05"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
				    					}
				    				});
								}
								else if(response.getStatus().equals("06")||response.getStatus().equals("04"))
								{
									runOnUiThread(new Runnable()
			    				    {
											 public void run()
											 {
												 if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
												 MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);												 																	
											 }});
								}
								else if(response.getStatus().equals("07"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
				    					}
				    				});
								}
								else if(response.getStatus().equals("08"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
				    					}
				    				});
								}
								else if(response.getStatus().equals("11"))
								{
									runOnUiThread(new Runnable()
				    				{
										 public void run()
					     		    	 {
											if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);							 	 												
					     		    	 }				    					
				    				});
								}
								else if(response.getStatus().equals("09"))
								{
									runOnUiThread(new Runnable()
				    				{
				    					  public void run() 
				    					{
				    						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
				    						MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
				    					}
				    				});
								}
								else
								{
									// An unknown status is caught just below. It shows the SMS
									// retry alert, and the loop then ends because Inproc is
									// already set.
									throw new Exception("Unexpected Response !!!");
								}
							}
							catch(Exception error)
							{
								// Decryption, parsing and unknown-status failures are all caught
								// here, inside the loop, so the finally cleanup still runs
								// afterwards.
								runOnUiThread(new Runnable() 
								{public void run() 
								{
									if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.SMSErrorLoadingWait));
								}});								
							}
							//1------------
						}
						//1-----------------------------------
						else
						{
							// About 600 seconds without a reply leads to the timeout dialog and a
							// return to Login.
							if(smsTimeOut==0)
							{
								runOnUiThread(new Runnable()
					    		{
									@Override
									 public void run() 
									 {
										 if(customWaitingDialog.isShowing())
											 customWaitingDialog.dismiss();
										 MakeDialog(getString(R.string.error),getString(R.string.TimeOutPass),DirectionType.LogOut);											
									 }
					    		});
								break;
							}
						}
					}
					//1-----------------------------------
					if(smsTimeOut<=-200)
					{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run() 
							{
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS,getString(R.string.smsError));								
							}
						});
					}
				}
				catch(final Exception error)
				{
					// Failures before or during sending, such as building the request or
					// encrypting it, land here as an SMS retry alert.
					runOnUiThread(new Runnable() 
					{public void run() 
					{
						if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
						OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.SMSErrorLoadingWait));
					}});
				}
				finally
				{
					isTouched=false;
					if(customWaitingDialog.isShowing())customWaitingDialog.dismiss();
					if (wl.isHeld())wl.release();
				}
			}
		};
		t.start();
	}
	//---------------------------------------------
	final void MakeDialog(String title, String message,final DirectionType type)
	{
		// Only one message dialog exists at a time. A call made while one is showing is dropped,
		// so the first message wins.
		if(customDialog==null)
		{
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					customDialog.dismiss();
					// Clearing the field is what lets the next MakeDialog call create a new
					// dialog.
					customDialog = null;
					// LogOut returns to Login and finishes this screen. SSLDirection opens the
					// system date settings. Any other type just closes the dialog.
					if(type.equals(DirectionType.LogOut))
					{
						Intent i = new Intent(getApplicationContext(),Login.class);
						startActivity(i);overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();	onStop();
					}
					else if(type.equals(DirectionType.SSLDirection))
	    			{
	    				Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
	    				startActivity(intent);
	    				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
	    			}
				}
			});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}

	}
	//--------------------------------------------------
	final void OpenAlert(final Platform platform,String title)
	{
		// Only one retry alert at a time. Later calls are dropped until the user presses retry or
		// cancel.
		if(customAlertDialog != null)
			return;
		try
		{
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Reads the fields when retry is tapped, not when the alert is built, so any
					// edits made in the meantime are sent.
					TextView oldPass = (TextView) findViewById(R.id.txtOldPass);
					TextView newPass = (TextView) findViewById(R.id.txtNewPass);
					TextView newPass2 = (TextView) findViewById(R.id.txtConfirmNewPass);
					// Runs the platform that raised the alert again, not the currently stored
					// platform.
					switch (platform) 
					{
					case GPRS:
						if(oldPass.getText()!=null && newPass.getText()!=null && newPass2.getText()!=null)
						{
							DoGPRSProcess(Login.getCustomer().getNickName(),oldPass.getText().toString(), newPass.getText().toString());
						}
						break;
					case SMS:
						if(oldPass.getText()!=null && newPass.getText()!=null && newPass2.getText()!=null)
						{
							DoSMSProcess(Login.getCustomer().getNickName(),oldPass.getText().toString(), newPass.getText().toString());
						}
						break;
					default:
						break;
					}
					// Clears the alert after the retry has started. A new OpenAlert raised by that
					// retry is dropped while this field is still set.
					customAlertDialog.dismiss();
					customAlertDialog = null;
				}
			});
			customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					customAlertDialog.dismiss();
					customAlertDialog=null;
				}
			});
			customAlertDialog.getBtnNok().setText((getString(R.string.cancel)));
			customAlertDialog.getTitle().setText(title);
			customAlertDialog.show();
		}
		catch (Exception e) {
		}
	}
	//---------------------------------------------
	final String getJsonStr(String nickName,String oldPass,String newPass) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
, JsonProcessingException {
		// Both start as empty strings. Each is overwritten before use.
		String tempStr="",bodyStr=tempStr;
    	ChangeCustomerPin mychangeCustomerPin = new ChangeCustomerPin();
    	mychangeCustomerPin.setNickName(nickName);
    	mychangeCustomerPin.setOldPin(oldPass);
    	mychangeCustomerPin.setNewPin(newPass);
    	mychangeCustomerPin.setSessionID(Login.getCustomer().getSessionID());
    	// Sends only the first confirm type from Login's list. The list must not be empty, or
    	// get(0) throws.
    	mychangeCustomerPin.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
    	ObjectMapper mapper = new ObjectMapper();
		tempStr = mapper.writeValueAsString(mychangeCustomerPin);
		// Encryption depends on the stored platform. SMS bodies are AES-encrypted and
		// Base64-encoded with the stored key, while network bodies stay plain JSON.
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
		{
			bodyStr = AESFunction.encBase64(tempStr, KeyManager.getKey(getApplicationContext()));
		}
		else
		{
			bodyStr = tempStr;
		}
		// Stores the envelope in the field as well as returning its JSON, because the SMS sender
		// needs its request id.
		myReq=new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(bodyStr);
		// The request id comes from the Persian-calendar time of Login's server calendar.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		tempStr=mapper.writeValueAsString(myReq);
		return tempStr;
	}
    final void returnTo()
    {
    	// Returns to the settings menu and finishes this screen. The back button, the cancel
    	// button and the settings breadcrumb all use it.
    	Intent i = new Intent(getApplicationContext(),SettingMenuAct.class);
		startActivity(i);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		this.onStop();
    }
    @Override
    public void onBackPressed() {
    	// Back is ignored while the waiting dialog is visible, so the user cannot leave in the
    	// middle of a request.
    	if(customWaitingDialog==null||!customWaitingDialog.isShowing())
    	{
	    	returnTo();
    	}
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepass);
		// Keeps the screen on while this activity is visible, alongside the wake lock held during
		// polling.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The waiting dialog must exist before any button can start a request, since both
		// processes use it without a null check.
		customWaitingDialog = new CustomWaitingDialog2(this);
		//-------------------------------------------
		Typeface font;
		// The top header uses font1. Every later label and button uses font2, which is loaded
		// next.
		font = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
		TextView topHeader = (TextView) findViewById(R.id.lblTopHeader);topHeader.setTextSize(25);
		topHeader.setTypeface(font);
		font = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");
		TextView menuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);menuHeader.setTextSize(13);
		menuHeader.setTypeface(font);SpannableString content = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);menuHeader.setText(content);
		// The underlined header works as a breadcrumb link to the main menu and finishes this
		// screen.
		menuHeader.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				Intent i = new Intent(getApplicationContext(),MainMenuAct.class);
				startActivity(i);overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();onStop();
			}});
		
		final TextView SettingMenuHeader = (TextView) findViewById(R.id.lblSettingMenuHeader);SettingMenuHeader.setTextSize(13);
		SettingMenuHeader.setTypeface(font);content = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblSetting));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);SettingMenuHeader.setText(content);
		
		SettingMenuHeader.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				returnTo();
			}

			
		});
		TextView Header = (TextView) findViewById(R.id.lblHeader);Header.setTextSize(13);
		Header.setTypeface(font);
		TextView Topic = (TextView) findViewById(R.id.txtTopic);Topic.setTextSize(15);
		Topic.setTypeface(font);
		TextView oldpass = (TextView) findViewById(R.id.oldPass);oldpass.setTextSize(15);
		oldpass.setTypeface(font);
		TextView newpass = (TextView) findViewById(R.id.newPass);newpass.setTextSize(15);
		newpass.setTypeface(font);
		TextView newpass2 = (TextView) findViewById(R.id.newPass2);newpass2.setTextSize(15);
		newpass2.setTypeface(font);
		TextView CopyRightText = (TextView) findViewById(R.id.copyRightText);CopyRightText.setTextSize(13);
		CopyRightText.setTypeface(font);
		Button btnLogin = (Button) findViewById(R.id.btnChangePass);
		btnLogin.setTextSize(15);btnLogin.setTypeface(font);
		//--------------------------------------------------
		btnLogin.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				// Ignores taps while a request thread is still running.
				if(!isTouched)
				{
					TextView oldPass = (TextView) findViewById(R.id.txtOldPass);
					TextView newPass = (TextView) findViewById(R.id.txtNewPass);
					TextView newPass2 = (TextView) findViewById(R.id.txtConfirmNewPass);
					String oldpassFa = oldPass.getText().toString();
					String newpassFa = newPass.getText().toString();
					String newpassFa2 = newPass2.getText().toString();
					// Checks run in a fixed order: all fields filled, confirmation matches, new
					// differs from old, English format, length, then character classes. Only the
					// first failure is reported.
					if(!oldpassFa.equals("")&&!newpassFa.equals("")&&!newpassFa2.equals(""))
					{
						
						if(newpassFa.equals(newpassFa2.toString()))
						{
							if(!newpassFa.equals(oldpassFa))
							{
								//-----------------------------------------
								if(ValidationManager.isValidEnglishFormat(newpassFa.toString()))
								{
									int alphaCounter=0;
									int digitCounter=0;
									int whiteSpaceCounter=0;
									int symbolCount = 0;
									// For example, "abc1234" has 7 characters and fails with
									// minPassErr, while "abc12345" passes on to the character
									// count.
									if(newpassFa.toString().length()>=8)
									{
										String s= newpassFa;
										// count character classes; only the symbols !@#$& are allowed
										for(int i=0; i<s.length(); i++)
										{
										    Character c = s.charAt(i);
										    // Each character falls into exactly one class. With
										    // "abc12!x9" this gives 4 letters, 3 digits, no
										    // whitespace, and '!' does not count as a symbol.
										    if (Character.isWhitespace(c))
										    {
										    	whiteSpaceCounter++;
										    }
										    else if(Character.isDigit(c))
										    {
										    	digitCounter++;
										    }else if(Pattern.compile("[A-Za-z]").matcher(s.substring(i,i+1)).matches())
										    {
										    	alphaCounter++;
										    }else if(!"!@#$&".contains(s.substring(i,i+1)))
										    {
										    	symbolCount++;
										    }
										}
										//-------------------------
										if(whiteSpaceCounter==0)
										{
											if(alphaCounter>=1)
											{
												if(digitCounter>=1)
												{
													if(symbolCount==0)
													{
														Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
														// When no platform has been stored, the network
														// platform is chosen and saved, so later requests
														// use it too.
														if(platform.equals(Platform.NULL))
														{
															CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
															platform = Platform.GPRS;
														}

														if(platform.equals(Platform.GPRS))
														{
															DoGPRSProcess(Login.getCustomer().getNickName(),oldpassFa, newpassFa);
														}
														else
														{
															DoSMSProcess(Login.getCustomer().getNickName(),oldpassFa, newpassFa);
														}
													}
													else
													{
														MakeDialog(getString(R.string.error),getString(R.string.symbolErr),DirectionType.NoChange);
													}
												}
												else
												{
													MakeDialog(getString(R.string.error),getString(R.string.oneMindigitErr),DirectionType.NoChange);
												}
											}	
											else
											{
												MakeDialog(getString(R.string.error),getString(R.string.oneMinAlphaErr),DirectionType.NoChange);
											}
										}
										else
										{
											MakeDialog(getString(R.string.error),getString(R.string.whiteSpaceErr),DirectionType.NoChange);
										}
										//-------------------------
									}
									else
									{
										MakeDialog(getString(R.string.error),getString(R.string.minPassErr),DirectionType.NoChange);
									}
									
								}
								else
								{
									MakeDialog(getString(R.string.error),getString(R.string.engCharErrorPass),DirectionType.NoChange);
								}
								//-----------------------------------------
							}
							else 
							{
								MakeDialog(getString(R.string.error),getString(R.string.passErrorEqual),DirectionType.NoChange);
							}
						}
						else
						{
							MakeDialog(getString(R.string.error),getString(R.string.passNotEqual),DirectionType.NoChange);
						}
						
					}
					else
					{
						MakeDialog(getString(R.string.error),getString(R.string.emptyFieldsErr),DirectionType.NoChange);
					}
				}
			}
		});
		// Cancel leaves for the settings menu at any time, without checking whether a request is
		// pending.
		final Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);btnCancel.setTypeface(font);
		//-------------------------------------------
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) 
			{
				returnTo();
			}
		});
	
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
