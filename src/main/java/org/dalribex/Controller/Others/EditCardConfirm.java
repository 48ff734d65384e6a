/*
 * Lets the user change the optional name of a saved other-bank card, sends the edit to the server,
 * and on success updates the card in the local store. onCreate fills the screen from the OtherCard
 * passed in the intent, and the confirm button picks the GPRS or SMS path from the stored
 * communication platform. Both paths build the same request in getJsonStr, then run a worker
 * thread that polls the static response once a second while a countdown runs in the waiting
 * dialog. Each reply status leads to a dialog from MakeDialog, a retry prompt from OpenAlert, or a
 * jump to another activity. The isTouched flag, the Inproc flag and the timeout counters are
 * shared by the UI thread and the worker threads.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class EditCardConfirm extends Activity {

	/**
	 * Static, so one reply slot is shared by every instance; the SMS path never fills it itself,
	 * so its reply has to be set from outside this instance.
	 */
	public static Response response;
	CustomWaitingDialog customWaitingDialog;
	CustomDialog customDialog;	
	/**
	 * Countdowns in seconds for the two paths, reset at the start of each attempt; the waiting
	 * dialog's Done button sets both to -100 to cancel.
	 */
	int gprsTimeOut=120,smsTimeOut=600;
	/**
	 * Set to true once a reply or error has been handled, which ends the polling loop on its next
	 * check.
	 */
	boolean Inproc=false;
	/**
	 * Holds the GPRS network thread of the latest attempt, so replies and errors from threads of
	 * earlier retries can be told apart and ignored.
	 */
	volatile Thread gprsCall;
	
	/**
	 * Reused across attempts; getJsonStr fills it, and the SMS path then reads its request id.
	 */
	Request myReq= new Request();
	CustomAlertDialog customAlertDialog;
	/**
	 * Guards the confirm button against a second submit while a request runs; the finally block of
	 * each worker clears it.
	 */
	boolean isTouched;
	OtherCard myOtherCard;
	/**
	 * Copied into the waiting dialog's message on every tick of the SMS loop, so a change to it
	 * shows up within about a second.
	 */
	public static String smsString="";
	
	/**
	 * Returns false and moves to the error screen, closing this activity, when no SIM card is
	 * found; callers must stop their work on false.
	 */
	final boolean CheckSimCard()
	{
		boolean retVal=true;
		if(!SimManager.HasSimCard(getApplicationContext())){
            retVal=false;
            Intent intent=new Intent(EditCardConfirm.this,CommonError.class);
            intent.putExtra("topicText", getString(R.string.simError));
            intent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();onStop();
		}
		
		return retVal;
	}
	
	/**
	 * Sends the edit over the network on a helper thread while a second thread polls for the
	 * reply, counts down 120 seconds and handles the status.
	 */
	final void DoGPRSProcess()
	{

		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement: the dialog shows (120) and the counter drops to 119 before polling
		// begins.
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		
		// These field initializers run on the calling thread when the thread is built;
		// tempOtherAcc refers to the same card object, so it carries the fields getJsonStr sets
		// later.
		Thread th= new Thread(){
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl= pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
			OtherCard tempOtherAcc= myOtherCard;
			@Override
			public void run(){
				try{

					// Runs on the worker thread, so the SIM check happens before any network use;
					// on failure the finally block still clears isTouched and the dialog.
					if(!CheckSimCard())
						return;

					if(!NetworkManager.isNetworkAvailable(getApplicationContext()))
					{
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
					
					// Clears any reply left over from an earlier attempt, since a non-null
					// response would end the loop at once.
					response=null;Inproc=false;
					gprsTimeOut=120;
					// Does the blocking web-service call apart from the polling loop, so the
					// countdown keeps ticking while the call waits.
					Thread myThread= new Thread(){
						@Override
						public void run(){
							try{
								String str=getJsonStr();
								ObjectMapper mapper = new ObjectMapper();
								Response reply=mapper.readValue(CallServer.callWebService(EncryptedConstants.code28,str),Response.class);
								// Only the thread of the current attempt may publish its reply; a
								// late reply from an earlier retry is dropped.
								if(gprsCall==this)
									response=reply;
							}catch(final Exception e){
								final Thread self=Thread.currentThread();
								runOnUiThread(new Runnable(){
									@Override
									public void run()
									{
										// The same rule applies to errors: a failure from an old
										// thread must not close the dialog of a newer attempt.
										if(gprsCall!=self)
											return;
										response=null;
										if(customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										// Setting Inproc ends the polling loop without waiting for
										// the timeout.
										Inproc=true;
										if(wl.isHeld())wl.release();
										if(e instanceof SSLHandshakeException)
											MakeDialog(getString(R.string.error),getString(R.string.sslError),DirectionType.NoChange);
										else
										{
											// No retry prompt once the counter has run out or was
											// set to -100 by the Done button, so a cancelled
											// request stays silent.
											if(gprsTimeOut>0)
												OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
										}
									}
								});
							}
						}
					};
					// Must be set before start() so the new thread's gprsCall==this check matches.
					gprsCall=myThread;
					myThread.start();
					OtherCard myOtherAcc=null;
					// The loop ends on a reply, on the counter going below 0, or on Inproc; the
					// Done button's -100 ends it silently, with no alert.
					while(response==null&&gprsTimeOut>=0&&!Inproc)
					{
						sleep(1000);
						// The partial wake lock is taken on the first tick and held until the
						// finally block, so the CPU keeps running through the wait.
						if(!wl.isHeld())wl.acquire();
						runOnUiThread(new Runnable(){
							@Override
							public void run(){
								// The counter is decremented only here, on the UI thread, and
								// never below 0, so the timeout branch below can catch the value
								// 0.
								if(gprsTimeOut>0) customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
							}
						});
						if(response!=null){
							// Status "00" means the body can be read; every other listed status
							// only shows a message or moves to another screen, and an unlisted one
							// is thrown to the outer catch.
							Inproc=true;
                            if(response.getStatus().equals("00")){
								ObjectMapper mapper= new ObjectMapper();
								// On this path the body is plain JSON; the SMS path decrypts it
								// first.
								myOtherAcc= mapper.readValue(response.getBody(), OtherCard.class);
								final OtherCard card= myOtherAcc;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {

										// The card's own error code decides the outcome; only
										// SUCCESSFUL writes the edit to the local store.
										if(card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
										{
											// The local update uses the card as it was sent; a
											// Redirect dialog then leads back to the card list
											// when closed.
											if(CardsDB.UpdateOtherCard(EditCardConfirm.this,tempOtherAcc)==true)
												MakeDialog(getString(R.string.error),getString(R.string.OtherCardUpdated),DirectionType.Redirect);
											else
												OpenAlert(Platform.GPRS, getString(R.string.UpdateAccSuccessErr));
										}
										else
										{
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											// Codes ErrorCode does not know fall through to a
											// generic message that still shows the raw code.
											ErrorCode errCode= ErrorCode.getErrorCode(card.getErrorCode());
											if(errCode!=null)
											{
												MakeDialog(getString(R.string.error), errCode.getDesc()+System.getProperty("line.separator")+getString(R.string.ErrorCode)+card.getErrorCode(), DirectionType.NoChange);
											}
											else
												MakeDialog(getString(R.string.error),getString(R.string.UnKnownErr)+System.getProperty("line.separator")+getString(R.string.ErrorCode)+card.getErrorCode(), DirectionType.NoChange);
											
										}
									}
								});
						}
						else if(response.getStatus().equals("03"))
						{
							// This branch leaves the waiting dialog to the finally block and
							// offers a retry over GPRS.
							runOnUiThread(new Runnable(){
								@Override
								public void run()
								{
									OpenAlert(Platform.GPRS,getString(R.string.gprsServiceNotAccessible));
								}
							});
						}
						else if(response.getStatus().equals("01")){
							runOnUiThread(new Runnable(){
								@Override
								public void run(){
									// Opens the screen of the DownloadNewVersion class and closes
									// this one.
									Intent intent= new Intent(EditCardConfirm.this, DownloadNewVersion.class);
									startActivity(intent);
									overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									finish();onStop();
								}

							});
						}
						else if(response.getStatus().equals("02")){
							runOnUiThread(new Runnable(){
								@Override
								public void run(){
									// Removes every stored key before moving to the ChangeKey
									// screen.
									KeyManager.RemoveAllKeys(getApplicationContext());
									Intent intent= new Intent(EditCardConfirm.this, ChangeKey.class);
									startActivity(intent);
									overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									finish();onStop();
								}
							});
						}
						else if(response.getStatus().equals("05"))
						{
							// Statuses "05", "04"/"06", "07", "08" and "09" each show a fixed
							// message and stay on this screen.
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("06")||response.getStatus().equals("04")){
							runOnUiThread(new Runnable(){
								@Override
								public void run()
								{
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("07")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("08")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("11")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									// Unlike the other error statuses, "11" uses LogOut, so
									// closing the dialog goes to Login.
									MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
								}
							});
						}
						else if(response.getStatus().equals("09")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
								}
							});
						}
						else throw new Exception("Unexpected Response !!!");
						}
						else if(gprsTimeOut==0){//Time Out
							// Reached only when the counter reads exactly 0; the break skips any
							// late reply.
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
								}
							});
							break;
						}
					}
						
					
				}catch (Exception e){
					// Catches parse failures, unexpected statuses and errors from the SIM or
					// network checks, and offers a GPRS retry.
					runOnUiThread(new Runnable(){
						@Override
						public void run(){
							if(customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				}
				finally{
					// Runs on every exit, including a return after a failed check, so the button
					// is enabled again and the wake lock is never left held.
					isTouched=false;
					if(customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if(wl.isHeld())wl.release();	
				}
			}
		};
		
		th.start();
	
	}
	
	/**
	 * Same flow as DoGPRSProcess, but the request goes out as a text message and the wait is 600
	 * seconds, since the reply comes back by SMS.
	 */
	final void DoSMSProcess()
	{
		smsTimeOut=600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
		customWaitingDialog.show();
		// Resets the shared message the loop shows, so text from an earlier attempt does not stay
		// on screen.
		smsString= getApplicationContext().getString(R.string.loadingWait);
		// Cleared here on the UI thread before the worker starts, so a stale reply cannot end the
		// new wait.
		response=null;Inproc=false;
		Thread th= new Thread() {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl= pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");
			OtherCard tempOtherAcc= myOtherCard;
			@Override
			public void run()
			{
				try {
					if(!CheckSimCard())
						return;	


					String str = getJsonStr();
					// The prefix goes in front of the whole JSON request, not into the body.
					str = "28" + str;
					
					// Passes the request id set in getJsonStr along with the text, so it must run
					// after getJsonStr.
					SmsSender.sendTextSMS(myReq.getRequestId(),str,getApplicationContext(),EditCardConfirm.class);
					
					OtherCard otherAcc=null;
					// Unlike the GPRS path, no helper thread fills response; the loop only waits
					// for it to be set.
					while(response==null&&smsTimeOut>=0&&!Inproc)
					{
						sleep(1000);
						if(!wl.isHeld())wl.acquire();
						runOnUiThread(new Runnable() {
							@Override
							public void run()
							{
								if(smsTimeOut>0){
									customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
									customWaitingDialog.getMessage().setText(smsString);
								}
							}
						});
						if(response!=null){
							Inproc=true;
							if(response.getStatus().equals("00")){
								ObjectMapper mapper= new ObjectMapper();
								// SMS replies carry an AES-encrypted body, decrypted with the
								// stored key before it is parsed as an OtherCard.
								String tmp= AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
								otherAcc= mapper.readValue(tmp, OtherCard.class);
								final OtherCard card=otherAcc;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
										{
											if(CardsDB.UpdateOtherCard(EditCardConfirm.this,tempOtherAcc)==true)
												MakeDialog(getString(R.string.error),getString(R.string.OtherCardUpdated),DirectionType.Redirect);
											else
												OpenAlert(Platform.SMS, getString(R.string.UpdateAccSuccessErr));
										}
										else
										{
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											ErrorCode errCode= ErrorCode.getErrorCode(card.getErrorCode());
											if(errCode!=null)
											{
												MakeDialog(getString(R.string.error), errCode.getDesc()+System.getProperty("line.separator")+getString(R.string.ErrorCode)+card.getErrorCode(), DirectionType.NoChange);
											}
											else
												MakeDialog(getString(R.string.error),getString(R.string.UnKnownErr)+System.getProperty("line.separator")+getString(R.string.ErrorCode)+card.getErrorCode(), DirectionType.NoChange);
											
										}
									}
								});
						}
						else if(response.getStatus().equals("03"))
						{
							runOnUiThread(new Runnable(){
								@Override
								public void run()
								{
									// Uses the same message as the GPRS path, but a retry repeats
									// the SMS request.
									OpenAlert(Platform.SMS,getString(R.string.gprsServiceNotAccessible));
								}
							});
						}
						else if(response.getStatus().equals("01")){
							runOnUiThread(new Runnable(){
								@Override
								public void run(){
									Intent intent= new Intent(EditCardConfirm.this, DownloadNewVersion.class);
									startActivity(intent);
									overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									finish();onStop();
								}
							});
						}
						else if(response.getStatus().equals("02")){
							runOnUiThread(new Runnable(){
								@Override
								public void run(){
									KeyManager.RemoveAllKeys(getApplicationContext());									
									Intent intent= new Intent(EditCardConfirm.this, ChangeKey.class);
									startActivity(intent);
									overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									finish();onStop();
								}
							});
						}
						else if(response.getStatus().equals("05"))
						{
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.dbErr),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("06")||response.getStatus().equals("04")){
							runOnUiThread(new Runnable(){
								@Override
								public void run()
								{
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.InvalidParameter),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("07")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.smsApplicationError),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("08")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
								}
							});
						}
						else if(response.getStatus().equals("11")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.timeOutDesc),DirectionType.LogOut);
								}
							});
						}
						else if(response.getStatus().equals("09")){
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),getString(R.string.unKnownError),DirectionType.NoChange);
								}
							});
						}
						else throw new Exception("Unexpected Response !!!");
						}
						else if(smsTimeOut==0){//Time Out
							// A timeout offers an SMS retry with its own message.
							runOnUiThread(new Runnable(){
								@Override
								public void run() {
									if(customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));	
								}
							});
							break;
						}
					}	
					// Only a counter of -200 or below gives the SMS error alert; a cancel from the
					// Done button leaves it at -100, so nothing is shown.
					if(smsTimeOut<=-200){//sms Error
						runOnUiThread(new Runnable(){
							@Override
							public void run() {
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS,getString(R.string.smsError));
							}
						});
					}

				}catch (Exception e ) {
					// Covers decryption, parse and send failures as well as unexpected statuses.
					runOnUiThread(new Runnable(){
						@Override
						public void run(){
							if(customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.SMS,getString(R.string.SMSErrorLoadingWait));
						}
					});
				}
				finally
				{
					// Same cleanup as the GPRS path: the button is enabled again, the dialog
					// closed, and the wake lock let go.
					isTouched=false;
					if(customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if(wl.isHeld())wl.release();
				}



			}
		};
		
		th.start();
		
	}
	
	/**
	 * Shows one message dialog at a time; a call made while one is open is dropped, so its text
	 * and direction are lost.
	 */
	final void MakeDialog(String Title,String Text,final DirectionType direction)
	{
		if(customDialog==null)
		{
			customDialog= new CustomDialog(EditCardConfirm.this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// The dialog is nulled before any navigation, so the next MakeDialog call
					// builds a fresh one with its own direction.
					customDialog.dismiss();
					customDialog= null;
					// Redirect goes back to the card list, LogOut to Login, and SSLDirection opens
					// the system date settings without closing this screen; NoChange only closes
					// the dialog.
					if(direction.equals(DirectionType.Redirect))
					{
						Intent intent= new Intent(EditCardConfirm.this,OtherCardsActivity.class);
					    intent.putExtra("showDialog",false);
					    startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}
					else if(direction.equals(DirectionType.LogOut))
		            {
						Intent intent= new Intent(EditCardConfirm.this,Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
			        }
					else if(direction.equals(DirectionType.SSLDirection))
					{
						Intent intent= new Intent (android.provider.Settings.ACTION_DATE_SETTINGS);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					}
			
				}
			});
			customDialog.getTitle().setText(Title);
			customDialog.getMessage().setText(Text);
			customDialog.show();
		}
	}
	
	/**
	 * Shows a retry prompt for the given platform unless one is already open.
	 */
	final void OpenAlert(final Platform platform,String Topic)
	{
		if(customAlertDialog==null)
		{
			// Any exception while building the prompt is swallowed, so in that case no prompt
			// appears.
			try
			{
				customAlertDialog= new CustomAlertDialog(EditCardConfirm.this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Retry starts a new attempt on the same platform before the prompt is
						// dismissed; the Nok button only closes it.
						switch(platform)
						{
							case SMS:
								DoSMSProcess();
								break;
							case GPRS:
								DoGPRSProcess();
								break;
						}
						customAlertDialog.dismiss();
						customAlertDialog=null;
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
				customAlertDialog.getTitle().setText(Topic);
				customAlertDialog.show();
			}catch(Exception ex){}
		}
	}
	
	/**
	 * Builds the full request JSON from the current card: it adds session data, serializes the
	 * card as the body, encrypts that for SMS, and wraps it in myReq.
	 */
	final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException
	{
		// These fields come from the logged-in customer, so a session must exist before this runs.
		myOtherCard.setNickName(Login.getCustomer().getNickName());
		myOtherCard.setSessionID(Login.getCustomer().getSessionID());
		// Only the first confirm-type entry is sent, as a one-element list.
		myOtherCard.confirmTypeCode= new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		ObjectMapper mapper= new ObjectMapper();
		String str=mapper.writeValueAsString(myOtherCard);
		
	    // The body is encrypted and Base64-encoded only for SMS; on GPRS the card JSON goes as it
	    // is, which matches how each path reads the reply.
	    String body=CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)
	    			?AESFunction.encBase64(str, KeyManager.getKey(getApplicationContext())):str;
		
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		// The request id comes from the server-synced calendar, and the SMS sender reuses it to
		// tag the message.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		str= mapper.writeValueAsString(myReq);
		
		return str;
	}

	/**
	 * Goes back to the card list with showDialog false and closes this screen; the back key and
	 * the cancel button both use it.
	 */
	final void returnTo() {
		Intent intent = new Intent(
				org.dalribex.Controller.Others.EditCardConfirm.this,
				org.dalribex.Controller.Others.OtherCardsActivity.class);
		intent.putExtra("showDialog", false);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
		
	@Override
	public void onBackPressed() 
	{
		returnTo();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editcardconfirm);
		
		// Keeps the screen on during waits that can last up to 600 seconds.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		customWaitingDialog= new CustomWaitingDialog(EditCardConfirm.this); 
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel works through the counters: -100 fails the loop's >=0 test, so the worker
				// stops without an alert, and the GPRS error prompt is held back.
				response=null;
				gprsTimeOut=-100;smsTimeOut=-100;
			}
		});
		
		Intent intent= getIntent();
		
		Typeface vazir = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView topHeader = (TextView) findViewById(R.id.lblTopHeader);
		topHeader.setTextSize(25);
		topHeader.setTypeface(vazir);
		
		vazir = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		mainMenuHeader.setTextSize(12);
		mainMenuHeader.setTypeface(vazir);
		SpannableString sec = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		sec.setSpan(new UnderlineSpan(), 0, sec.length(), 0);
		mainMenuHeader.setText(sec);
		mainMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		
		TextView OtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		OtherServicesHeader.setTextSize(12);
		OtherServicesHeader.setTypeface(vazir);
		sec = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.lblOtherServices));
		sec.setSpan(new UnderlineSpan(), 0, sec.length(), 0);
		OtherServicesHeader.setText(sec);
		OtherServicesHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
				
			}
		});
		
		TextView cardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
		cardMenuHeader.setTextSize(12);
		cardMenuHeader.setTypeface(vazir);

		TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15);
		txtTopic.setTypeface(vazir);
		
		// The card to edit must come in the intent; the lines below read from it at once.
		myOtherCard=(OtherCard) intent.getSerializableExtra("myOtherCard");
		
		TextView lblCard = (TextView) findViewById(R.id.lblCard);
		lblCard.setTextSize(15);
		lblCard.setTypeface(vazir);
		
		TextView txtCard = (TextView) findViewById(R.id.txtCard);
		txtCard.setTextSize(15);
		txtCard.setTypeface(vazir);
		txtCard.setText(myOtherCard.getCardNumber());
		
		TextView lblOptionalName = (TextView) findViewById(R.id.lblOptionalName);
		lblOptionalName.setTextSize(15);
		lblOptionalName.setTypeface(vazir);
		
		EditText txtOptionalName = (EditText) findViewById(R.id.txtOptionalName);
		txtOptionalName.setTextSize(15);
		txtOptionalName.setTypeface(vazir);
		txtOptionalName.setText(myOtherCard.getDescription());
		
		
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(vazir);	
		
		Button btnok = (Button) findViewById(R.id.btnok);
		btnok.setTextSize(15);
		btnok.setTypeface(vazir);
		btnok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps while a request is in progress.
				if (!isTouched) {
					EditText txtOptionalName= (EditText) findViewById(R.id.txtOptionalName);
					// A blank or whitespace-only name is rejected with an error dialog, and
					// nothing is sent.
					if (!txtOptionalName.getText().toString().trim()
							.equals("")) {
						
						myOtherCard.setDescription(txtOptionalName.getText().toString().trim());
						// Only the description is edited, so these fields are set to null before
						// the card is sent.
						myOtherCard.setBankCBICode(null);
						myOtherCard.setLastName(null);
						myOtherCard.setFirstName(null);
						myOtherCard.setSourceDivisionTypeCode(null);
						
						isTouched=true;
						Platform platform = CommunicationPlatform
								.getPlatform(getApplicationContext());
						// With no platform chosen yet, GPRS is used and saved for later requests.
						if (platform.equals(Platform.NULL)) {
							CommunicationPlatform.setPlatform(
									getApplicationContext(), Platform.GPRS);
							platform = Platform.GPRS;
						}
						if (platform.equals(Platform.GPRS))
							DoGPRSProcess();
						else
							DoSMSProcess();
						
					} else {
						MakeDialog(
								getString(R.string.error),
								getString(R.string.OptionalNameErr),
								DirectionType.NoChange);
					}
				}
			}
		});
		
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(vazir);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});	
			
	}
	
	    /**
	     * Only calls the parent method; finish() is followed by direct onStop() calls in several
	     * places, which land here.
	     */
	    @Override
	    protected void onStop() {
		    super.onStop();
	    }	
}
