/*
 * Lets the user enter a card number to add, checks it with the server and, on success, passes the
 * returned Card to AddOtherCardConfirm. The Check button rejects empty or already stored numbers,
 * picks a transport (GPRS when none is stored) and starts DoGPRSProcess or DoSMSProcess. Each
 * builds its request through getJsonStr, then polls the static response field once a second on a
 * worker thread while the waiting dialog counts down. It then branches on the response status to a
 * confirm screen, a redirect or an error dialog. The counters, the Inproc and isTouched flags and
 * the static response field are shared between the worker, the UI thread and the waiting dialog's
 * Done button. MakeDialog and OpenAlert each keep at most one dialog open, and OpenAlert's retry
 * starts the chosen process again.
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
import org.dalribex.Model.Entity.Card;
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

public class AddOtherCards extends Activity {
	
	/**
	 * Text shown as the waiting dialog's message on every SMS tick; being public and static, it
	 * can be written from outside this instance while the loop runs, and DoSMSProcess resets it to
	 * the loading text first.
	 */
	public static String smsString = "";
	/**
	 * Each of these two dialog fields is null when no dialog of that kind is open; MakeDialog and
	 * OpenAlert create one only when theirs is null, and the dialog's own buttons set it back to
	 * null.
	 */
	CustomAlertDialog customAlertDialog;
	CustomDialog customDialog;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * GPRS countdown in seconds, decremented on the UI thread once per tick while above zero, so
	 * ticks alone stop it at 0; only the Done button drives it negative (to -100).
	 */
	int gprsTimeOut = 120;
	/**
	 * SMS countdown in seconds, handled the same way as gprsTimeOut but starting at 600.
	 */
	int smsTimeOut = 600;
	private Card myCard = null;
	/**
	 * Set to true once a response or a GPRS failure has been handled, which ends the polling loop
	 * on its next check.
	 */
	boolean Inproc = false;
	/**
	 * Identifies the network thread whose reply still counts; a retry replaces it, so a late reply
	 * or error from an older thread is ignored by the identity checks below.
	 */
	volatile Thread gprsCall;
	/**
	 * Result slot polled by both processes: GPRS fills it from its own call, while the SMS path
	 * only clears it and waits for other code to set it.
	 */
	public static Response response;
	/**
	 * Reused for every request; getJsonStr overwrites its fields, and DoSMSProcess reads its
	 * request id right after.
	 */
	Request myReq = new Request();
	/**
	 * Blocks a second Check tap while a process runs; set in the Check handler and cleared in each
	 * worker's finally block.
	 */
	boolean isTouched = false;
	
	/**
	 * Returns true when a SIM card is present; otherwise it opens CommonError with the SIM error
	 * texts, finishes this screen and returns false, so callers skip all network work.
	 */
	final boolean CheckSimCard(){		
		boolean flag = true;
		if(!SimManager.HasSimCard(getApplicationContext())){
			flag = false;
			Intent myInent = new Intent(AddOtherCards.this,CommonError.class);
			myInent.putExtra("topicText",getString(R.string.simError));
			myInent.putExtra("errorText",getString(R.string.SimErrorDesc));
			startActivity(myInent);
			finish();
			onStop();
		}		
		return flag;
	}
	
	/**
	 * Shows the waiting dialog, then runs the GPRS request on a worker thread and polls for its
	 * reply. It touches dialog views before the thread starts, so it runs on the UI thread, as
	 * both of its callers do.
	 */
	final void DoGPRSProcess(final String cardNumber){
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows "(120)" and leaves the counter at 119 for the first tick.
		customWaitingDialog.getTime().setText("("+ gprsTimeOut-- +")");
		customWaitingDialog.show();
		final Thread thT = new Thread(){
			// The partial wake lock is created per worker and acquired on the first poll tick, so
			// the countdown keeps running with the screen off; the finally block and the error
			// path release it.
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
			@Override
			public void run() {
				try {
					if(CheckSimCard()){
						if(NetworkManager.isNetworkAvailable(getApplicationContext())){
							// Clears state from any earlier run so a stale reply or flag can't end
							// this run's loop at once.
							response = null;
							Inproc = false;
							gprsTimeOut = 120;
							(gprsCall = new Thread(){
								@Override
								public void run() {					
									try {
										final String jsonReq = getJsonStr(cardNumber);
										ObjectMapper mapper = new ObjectMapper();
										// Sends the JSON with EncryptedConstants.code21 through
										// CallServer and parses the raw reply into a Response; any
										// failure falls to the catch below.
										Response reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code21,jsonReq), Response.class);
										if(gprsCall == this)
											response = reply;
									} catch (final Exception e) {
										// The failing thread is captured here because the Runnable
										// runs on the UI thread, where currentThread() would no
										// longer name the network call.
										final Thread self = Thread.currentThread();
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(gprsCall != self)
													return;
												response = null;
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												// Ends the poller's loop, since no response will
												// arrive from this call.
												Inproc = true;
												if(wl.isHeld()) wl.release(); 
												if(e instanceof SSLHandshakeException){
													MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
												} else{
													// No retry alert once the countdown has reached 0 or
													// been cancelled (-100); the timeout branch of the
													// loop reports that case itself.
													if(gprsTimeOut >0) OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
												}
											}
										});
									}
								}
							}).start();
							// Exits when a reply arrives, when Done pushes the counter below 0, or
							// when Inproc is set. Since ticks stop the counter at 0, a normal
							// timeout is caught by the `== 0` branch, about 120 one-second ticks
							// after the first display.
							while(response==null && gprsTimeOut>=0 && !Inproc){
								sleep(1000);
								if(!wl.isHeld()) wl.acquire();								
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(gprsTimeOut>0) customWaitingDialog.getTime().setText("("+ gprsTimeOut-- +")");
									}
								});
								
								// Any status not listed below throws, and the outer catch turns
								// that into the errorLoadingWait retry alert.
								if(response != null){
									Inproc = true;
									// On the GPRS path the body is parsed as plain JSON; the SMS
									// path decrypts it first.
									if (response.getStatus().equals("00")) {
										final Card card = new ObjectMapper().readValue(
												response.getBody(), Card.class);
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												// The card's own error code decides success even
												// when the status is "00". On success the typed
												// number is stamped onto the card before it is
												// passed as the "myCard" extra.
												if (card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
													card.setCardNumber(cardNumber);
													Intent intent = new Intent(
															AddOtherCards.this, AddOtherCardConfirm.class);
													intent.putExtra("myCard", card);									
													startActivity(intent);
													overridePendingTransition(R.anim.ltr1,
															R.anim.ltr2);
													finish();
													onStop();
												} else {
													if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
													ErrorCode eErrorCode = null; 
													// Looks up the matching ErrorCode for the card's
													// code; when none matches, a generic unknown-error
													// text is shown with the raw code appended.
													eErrorCode = eErrorCode.getErrorCode(card.getErrorCode());
													if(eErrorCode != null) MakeDialog(getString(R.string.error),eErrorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(),DirectionType.NoChange);
													else
														MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(),DirectionType.NoChange);
												}
											}
										});
									} else if(response.getStatus().equals("03")){
										// Status "03" offers a GPRS retry instead of an error
										// dialog; the finally block dismisses the waiting dialog.
										runOnUiThread(new Runnable() {											
											@Override
											public void run() {										
												OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
											}
										});										
									} else if(response.getStatus().equals("01")){	
										// Status "01" opens DownloadNewVersion and closes this
										// screen.
										runOnUiThread(new Runnable() {											
											@Override
											public void run() {												
												Intent intent2 = new Intent(
														AddOtherCards.this,
														DownloadNewVersion.class);
												startActivity(intent2);
												overridePendingTransition(R.anim.rtl1,
														R.anim.rtl2);
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});						
									} else if(response.getStatus().equals("02")){
										// Status "02" deletes every stored key before opening
										// ChangeKey, so later requests can't use the old key.
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent intent2 = new Intent(
														AddOtherCards.this,
														ChangeKey.class);
												startActivity(intent2);
												overridePendingTransition(R.anim.rtl1,
														R.anim.rtl2);
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});						
									} else if(response.getStatus().equals("05")){
										// Statuses "05" to "09" each show a fixed error text with
										// NoChange, so closing the dialog leaves the user on this
										// screen.
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									} else if(response.getStatus().equals("06")||response.getStatus().equals("04")){
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									} else if(response.getStatus().equals("07")){
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									} else if(response.getStatus().equals("08")){
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									} else if(response.getStatus().equals("11")){
										// Status "11" uses LogOut, so the dialog's button sends
										// the user to Login.
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
											}
										});
									}else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.unKnownError),DirectionType.NoChange);
											}
										});
									} else
										throw new Exception("Unexpected Response !!!");
								} else if(gprsTimeOut == 0){
									// Countdown reached 0 with no reply: report the timeout with a
									// retry alert and leave the loop.
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
										}
									});
									break;
								}
							}
						} else {
							// No network is available, so the request is never sent; a retry alert
							// is offered.
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {									
									if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
									OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
						}
					}
				} catch (Exception e) {
					// Covers SIM check, request building, parsing and unknown statuses; every
					// failure ends in the same retry alert.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				}finally{
					// Runs on every exit path, so the Check button works again and the wake lock
					// never stays held.
					isTouched = false;
					if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
					if(wl.isHeld()) wl.release();
				}
			}
		};
		thT.start();
	}
	
	/**
	 * SMS version of DoGPRSProcess with a 600-second countdown. The request goes out as an SMS,
	 * the reply is only awaited in the static response field, and a "00" body is AES-decrypted
	 * before parsing.
	 */
	final void DoSMSProcess(final String cardNumber){
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+ smsTimeOut-- +")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		// Reset here on the calling thread, before the worker starts and before the SMS is sent,
		// so a reply that arrives later isn't wiped.
		response = null;
		Inproc = false;
		final Thread thT = new Thread(){
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
			@Override
			public void run() {
				try {
					if(CheckSimCard()){
						// Records the action type on BinarySmsReceiver before sending.
						BinarySmsReceiver.smsType = ActionType.AddOtherCard;						
						// The "21" prefix goes in front of the request JSON; getJsonStr encrypts
						// the inner body when the stored platform is SMS.
						final String jsonReq = "21" + getJsonStr(cardNumber);
						// Must come after getJsonStr, which sets the request id this call reads
						// from myReq.
						SmsSender.sendTextSMS(myReq.getRequestId(), jsonReq, getApplicationContext(), AddOtherCards.class);
						while(response==null && smsTimeOut>=0 && !Inproc){
							sleep(1000);
							if(!wl.isHeld()) wl.acquire();
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									// Besides the countdown, each tick copies smsString into the
									// message, so changes made to it while waiting become visible.
									if(smsTimeOut>0){
										customWaitingDialog.getTime().setText("("+ smsTimeOut-- +")");
										customWaitingDialog.getMessage().setText(smsString);
									}	
								}
							});						
							if(response != null){
								Inproc = true;
								if (response.getStatus().equals("00")) {
									// Decrypts the body with the stored key's bytes before mapping
									// it to a Card; a decryption or parse failure goes to the
									// catch.
									final Card card = new ObjectMapper().readValue(AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes()), Card.class);
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if (card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {													
												card.setCardNumber(cardNumber);
												Intent intent = new Intent(
														AddOtherCards.this, AddOtherCardConfirm.class);
												intent.putExtra("myCard", card);									
												startActivity(intent);
												overridePendingTransition(R.anim.ltr1,
														R.anim.ltr2);
												finish();
												onStop();
											} else {
												if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
												ErrorCode eErrorCode = null; 
												eErrorCode = eErrorCode.getErrorCode(card.getErrorCode());
												if(eErrorCode != null) MakeDialog(getString(R.string.error),eErrorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(),DirectionType.NoChange);
												else
													MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(),DirectionType.NoChange);
												
											}
										}
									});
								} else if(response.getStatus().equals("01")){
									// There is no "03" branch here, so that status throws and ends
									// in the SMS retry alert.
									runOnUiThread(new Runnable() {										
										@Override
										public void run() {											
											Intent intent2 = new Intent(
													AddOtherCards.this,
													DownloadNewVersion.class);
											startActivity(intent2);
											overridePendingTransition(R.anim.rtl1,
													R.anim.rtl2);
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											finish();
											onStop();
										}
									});
								} else if(response.getStatus().equals("02")){
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											KeyManager.RemoveAllKeys(getApplicationContext());
											Intent intent2 = new Intent(
													AddOtherCards.this,
													ChangeKey.class);
											startActivity(intent2);
											overridePendingTransition(R.anim.rtl1,
													R.anim.rtl2);
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											finish();
											onStop();
										}
									});
																
								} else if(response.getStatus().equals("05")){
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
										}
									});
								} else if(response.getStatus().equals("06")||response.getStatus().equals("04")){
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
										}
									});
								} else if(response.getStatus().equals("07")){
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
										}
									});
								} else if(response.getStatus().equals("08")){
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
										}
									});
								} else if(response.getStatus().equals("11")){
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
										}
									});
								} else if (response.getStatus().equals("09")) {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
											MakeDialog(getString(R.string.error),
													getString(R.string.unKnownError),DirectionType.NoChange);
										}
									});
								} else
									throw new Exception("Unexpected Response !!!");
							} else if(smsTimeOut == 0){
								// Countdown reached 0 with no SMS reply: report the timeout with
								// an SMS retry alert and leave the loop.
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
										OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
									}
								});
								break;
							}
						}
						if(smsTimeOut <= -200){
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS, getString(R.string.smsError));
								}
							});
						}
					}
				} catch (Exception e) {
					// Any failure shows the SMS-specific retry alert.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
							OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				}finally{
					// Same cleanup as the GPRS worker: unblock Check, close the waiting dialog,
					// release the wake lock.
					isTouched = false;
					if(customWaitingDialog.isShowing()) customWaitingDialog.dismiss();
					if(wl.isHeld()) wl.release();
				}
			}
		};
		thT.start();
	}
	
	/**
	 * Shows one dialog at a time: if one is already open, this call is dropped. The directionType
	 * is captured by that dialog's button: Redirect opens MainMenuAct, LogOut opens Login,
	 * SSLDirection opens the system date settings without closing this screen, and anything else
	 * only dismisses.
	 */
	final void MakeDialog(String Title, String Msg, final DirectionType directionType){
		if(customDialog == null){
			customDialog = new CustomDialog(AddOtherCards.this);			
			customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					// Clearing the field lets the next MakeDialog call build a fresh dialog with
					// its own direction.
					customDialog = null;
					if(directionType.equals(DirectionType.Redirect)){						
						Intent myInent=new Intent(AddOtherCards.this,MainMenuAct.class);
						startActivity(myInent);
						overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
						finish();
						onStop();
					}
					else if(directionType.equals(DirectionType.LogOut)){						
						Intent intent = new Intent(AddOtherCards.this,Login.class);						
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
						finish();
						onStop();
					} else if(directionType.equals(DirectionType.SSLDirection)){
						startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
					}
				}
			});
			customDialog.getTitle().setText(Title);
			customDialog.getMessage().setText(Msg);
			customDialog.show();
		}
	}	
	
	/**
	 * Offers a retry for the given platform, unless an alert is already open. Retry re-reads the
	 * card field, converts its digits and reruns that platform's process; Cancel only closes.
	 * Exceptions while building the dialog are discarded.
	 */
	final void OpenAlert(final Platform platform, String Msg){
		if(customAlertDialog == null){
			try{
				customAlertDialog = new CustomAlertDialog(AddOtherCards.this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {		
					@Override
					public void onClick(View v) {
						// The field is read at click time, so a number edited after the failure is
						// the one retried.
						final EditText txtCardNum = (EditText) findViewById(R.id.txtCardNum);
						switch (platform) {
						case SMS:
							if(txtCardNum.getText() != null) DoSMSProcess(Utils
									.convertToEnglishDigit(txtCardNum.getText()
											.toString()));
							break;
						case GPRS:
							if(txtCardNum.getText() != null) DoGPRSProcess(Utils
									.convertToEnglishDigit(txtCardNum.getText()
											.toString()));
							break;
						default:
							break;
						}
						// Dismissed after the retry has started, and then cleared so a failure of
						// that retry can open a new alert.
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {	
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(Msg);
				customAlertDialog.show();
			}catch(Exception ex){}
		}
	}
	
	/**
	 * Builds the request JSON: a Card with the logged-in customer's nickname and session id, the
	 * card number and one confirm type is serialised, encrypted on the SMS platform and placed in
	 * myReq as its body. It overwrites the myCard and myReq fields and requires Login's customer
	 * and a non-empty confirm type list.
	 */
	final String getJsonStr(String cardNumber) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException, JsonProcessingException {

		myCard = new Card();
		myCard.setNickName(Login.getCustomer().getNickName());
		myCard.setCardNumber(cardNumber);
		myCard.setSessionID(Login.getCustomer().getSessionID());
		// Only the first confirm type is sent; an empty list throws here, which both callers'
		// catch blocks turn into a retry alert.
		myCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		
		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(myCard);
		String s1 = json;
		// Encryption follows the stored platform setting, which is read here apart from whichever
		// process called.
		if (CommunicationPlatform.getPlatform(getApplicationContext())
				.equals(Platform.SMS))
			s1 = AESFunction.encBase64(json, KeyManager.getKey(getApplicationContext()));

		myReq.setVersion(Integer.valueOf("6"));
		// The device id comes from SimManager.getIMSI, and the request id from the
		// Persian-calendar time of Login.serverCalendar.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(s1);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		return mapper.writeValueAsString(myReq);
	}
	
	/**
	 * Returns to OtherCardsActivity with "showDialog" false and closes this screen; used by Back,
	 * Cancel and the other-services header.
	 */
	final void returnTo(){
		Intent myInent=new Intent(getApplicationContext(), OtherCardsActivity.class);
		myInent.putExtra("showDialog", false);
		startActivity(myInent);
		overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
		finish();
		onStop();
	}
		
	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is open, so the user can't leave mid-request
		// this way.
		if(customWaitingDialog == null || !customWaitingDialog.isShowing()) returnTo();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.addothercard); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		
		Typeface type1 = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
		TextView txtTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		txtTopHeader.setTextSize(25);
		txtTopHeader.setTypeface(type1);
		
		Typeface type2 = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(type2);
		SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		// Underlines the whole header text so it reads as a link.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblMainMenuHeader.setText(content);
		lblMainMenuHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myInent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(myInent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		
		TextView lblOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServicesHeader.setTextSize(12);
		lblOtherServicesHeader.setTypeface(type2);
		SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		lblOtherServicesHeader.setText(content1);
		lblOtherServicesHeader.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
		
		TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
		lblCardMenuHeader.setTextSize(12);
		lblCardMenuHeader.setTypeface(type2);
		
		TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15);
		txtTopic.setTypeface(type2);
		
		TextView txtCardNum = (TextView) findViewById(R.id.txtCardNum);
		txtCardNum.setTextSize(15);
		txtCardNum.setTypeface(type2);
		
		TextView txtCard = (TextView) findViewById(R.id.txtCard);
		txtCard.setTextSize(15);
		txtCard.setTypeface(type2);
		
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(type2);
		
		customWaitingDialog = new CustomWaitingDialog(this);
		// Done cancels whichever process is running: with the counter at -100 the loop condition
		// `>= 0` fails on the next tick, no timeout alert appears, and the finally block dismisses
		// the dialog.
		customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});
		
		Button btnCheckCard = (Button) findViewById(R.id.btnCheckCard);
		btnCheckCard.setTextSize(15);
		btnCheckCard.setTypeface(type2);		
		btnCheckCard.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Ignores taps while a process is in flight; isTouched is cleared only in the
				// workers' finally blocks.
				if(!isTouched){					
					final EditText txtCardNum = (EditText) findViewById(R.id.txtCardNum);
					if(!txtCardNum.getText().toString().equals("")){
						String cardNum = Utils.convertToEnglishDigit(txtCardNum.getText().toString());
						// The duplicate check uses the converted digits, so a number typed in
						// other digit forms still matches a stored card.
						if(!CardsDB.HasCard(AddOtherCards.this, cardNum)){
							Typeface type2 = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");
							txtCardNum.setTextSize(15);
							txtCardNum.setTypeface(type2);
							// Set before a process starts so a second tap can't start another one.
							isTouched = true;
							Platform pform = CommunicationPlatform.getPlatform(getApplicationContext());
							// Platform.NULL means no transport is stored yet; GPRS is chosen and
							// saved for later runs.
							if(pform.equals(Platform.NULL)){
								pform = Platform.GPRS;
								CommunicationPlatform.setPlatform(getApplicationContext(), pform);
							}
							// Any platform other than GPRS, including SMS, takes the SMS path.
							if(pform.equals(Platform.GPRS)) DoGPRSProcess(cardNum);
							else DoSMSProcess(cardNum);
						} else MakeDialog(getString(R.string.error), getString(R.string.addDublicateOtherCardDesc), DirectionType.NoChange);
					} else {
						MakeDialog(getString(R.string.error), getString(R.string.otherCardError), DirectionType.NoChange);
					}
				}
			}
		});
		
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(type2);		
		btnCancel.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				returnTo();				
			}
		});	
	}
	
	/**
	 * Only calls through to the superclass; the other methods call it directly right after
	 * finish().
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
