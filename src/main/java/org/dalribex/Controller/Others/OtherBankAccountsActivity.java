package org.dalribex.Controller.Others;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BankID;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.SimManager;

/**
 * Screen listing the customer's saved accounts at other banks. The list is loaded from the local
 * store. It supports deleting on the server over HTTP or SMS, and fetching the list over HTTP
 * only. Server replies are not drawn here; they are posted to FullBodyActivity.MyHandle.
 */
public class OtherBankAccountsActivity extends Activity{

	//Dialogs
	CustomAlertDialog customAlertDialog;
	/**
	 * customAlertDialog and customDialog also act as "open" flags. The show helpers do nothing
	 * while the field is non-null, and every button handler nulls it on dismiss.
	 */
	CustomDialog customDialog;
	/**
	 * Created in onCreate. Every request method shows it, so none of them may run before onCreate.
	 */
	CustomWaitingDialog customWaitingDialog;
	
	//Variables
	Request myReq;	
	OtherAccounts myOtherAccounts = new OtherAccounts();
	OtherAccount myOtherAccount = new OtherAccount();
	/**
	 * Reset to 120 at each HTTP request, then post-decremented once for the countdown text. The
	 * request thread normally sees 119.
	 */
	int gprsTimeOut = 120;
	/**
	 * Reset to 600 for each SMS delete. It is decremented once per tick while waiting, and the
	 * timer length is read from it after the first decrement.
	 */
	int smsTimeOut = 600;
	/**
	 * Static and shared: the last parsed server reply. Null means no usable reply yet; the SMS
	 * timer and the reply listener both test it.
	 */
	public static Response response ;
	/**
	 * Becomes true once a server reply SMS has been taken up. After that, sent/delivered reports
	 * no longer change the waiting dialog, and the countdown cancels itself.
	 */
	boolean Inproc= false;
	/**
	 * Text the countdown copies into the waiting dialog's message on every tick.
	 */
	public static String smsString = "";
	boolean isTouched= false;
	/**
	 * Current name sort order for the local list. The first click on the name header switches it
	 * to ASC.
	 */
	OrderType orderBy = OrderType.DESC;
	/**
	 * Check whether user has a SimCard or not
	 * @return true/false
	 */
	final boolean CheckSimCard(){
		boolean result = true;
		// Without a SIM, this screen is replaced by the error screen and finished. Callers must
		// stop when false comes back, since the activity is already closing.
		if (!SimManager.HasSimCard(this.getApplicationContext())) {
			result = false;
			Intent intent = new Intent(OtherBankAccountsActivity.this,CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return result;
	}
	
	/**
	 * Asks for confirmation, then deletes over the current platform. If the platform is neither
	 * GPRS nor SMS, "yes" only closes the dialog. This replaces any alert dialog already held in
	 * the field.
	 */
	final void DeleteAlert(final String txtAccount){
		customAlertDialog = new CustomAlertDialog(this);
		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The platform is read at click time, not when the dialog was opened.
				if(CommunicationPlatform.getPlatform(getApplicationContext())==Platform.GPRS){
					DoGPRSProcessDel(txtAccount);
				}
				else if(CommunicationPlatform.getPlatform(getApplicationContext())==Platform.SMS){
					DoSMSProcessDel(txtAccount);
				}
				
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
		customAlertDialog.getTitle().setText(getString(R.string.AccountDeleteConfirm));
		customAlertDialog.show();
	}
	
	/**
	 * Builds the request envelope for deleting one account and keeps it in myReq. The inner
	 * account JSON is AES-encrypted and Base64-encoded only for SMS; over HTTP it is placed in the
	 * body as plain JSON.
	 */
	final String getJsonStrDel(String txtAccount) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		String result = "";
		OtherAccount myOtherAccount = new OtherAccount();
		myOtherAccount.setNickName(Login.getCustomer().getNickName());
		myOtherAccount.setAccountNumber(txtAccount);
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
		// Only the first confirm type from the login is sent, wrapped in a one-element list.
		ArrayList<Integer> confirmTypeList = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
		myOtherAccount.confirmTypeCode = confirmTypeList;
		ObjectMapper jMapper2 = new ObjectMapper();
		String accounts = jMapper2.writeValueAsString(myOtherAccount);
		
		String body = "";
		if (CommunicationPlatform.getPlatform(this.getApplicationContext()).equals(Platform.SMS)) {			
			body = AESFunction.encBase64(accounts, KeyManager.getKey(this.getApplicationContext()));			
		}
		else
			body = accounts;
		
		myReq = new Request();
		// Protocol version 6. The request id is the current Persian-calendar time taken from the
		// server calendar.
		myReq.setVersion(Integer.valueOf(6));
		myReq.setDeviceId(SimManager.getIMSI(this.getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		ObjectMapper jMapper = new ObjectMapper();
		result = jMapper.writeValueAsString(myReq);
	
		return result;

	}
	
	/**
	 * Same envelope as getJsonStrDel but without an account number, so it asks for the whole list.
	 */
	final String getJsonStrGetAll() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		String result = "";
		OtherAccount myOtherAccount = new OtherAccount();
		myOtherAccount.setNickName(Login.getCustomer().getNickName());
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
		ArrayList<Integer> confirmTypeList = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
		myOtherAccount.confirmTypeCode = confirmTypeList;
		ObjectMapper jMapper2 = new ObjectMapper();
		String accounts = jMapper2.writeValueAsString(myOtherAccount);
		
		String body = "";
		if (CommunicationPlatform.getPlatform(this.getApplicationContext()).equals(Platform.SMS)) {			
			body = AESFunction.encBase64(accounts, KeyManager.getKey(this.getApplicationContext()));			
		}
		else
			body = accounts;
		
		myReq = new Request();
		myReq.setVersion(Integer.valueOf(6));
		myReq.setDeviceId(SimManager.getIMSI(this.getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		ObjectMapper jMapper = new ObjectMapper();
		result = jMapper.writeValueAsString(myReq);
	
		return result;

	}
	
	/**
	 * Fetches all accounts over HTTP on a background thread. A parsed reply goes to
	 * FullBodyActivity.MyHandle. A failure shows at most one alert, either retry or offline.
	 */
	final void DoGPRSProcessGetAll(){
		isTouched = true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		
		new Thread() {
			public void run() {
				StringBuilder result = null;
				BufferedReader reader=null;
				DataOutputStream request=null;
				HttpURLConnection connection = null;
				DataInputStream responseStream = null;
				// Set once the catch block has already shown an alert, so the null-response path
				// below does not show a second one.
				boolean serviceAppeared = false;
				try {
					String data = getJsonStrGetAll();
					connection = (HttpURLConnection) new URL(FullBodyActivity.urlForGprs+"GetAllOthersAccounts").openConnection();
					connection.setUseCaches(false);
					connection.setDoOutput(true);
					// gprsTimeOut is normally 119 here after the post-decrement above, so both
					// timeouts get 238.
					connection.setConnectTimeout(gprsTimeOut * 2);
					connection.setReadTimeout(gprsTimeOut * 2);
					//set  HTTP Headers
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type",
							"application/x-www-fomr-urlencoded");
					connection.setRequestProperty("charset", "utf-8");
					// writeBytes below sends one byte per char (the low eight bits), so the char
					// count matches the number of bytes written.
					connection.setRequestProperty("Content-Length",
							Integer.toString(data.length()));
					
					connection.connect();
					
					request = new DataOutputStream(connection
							.getOutputStream());
					
					request.writeBytes(data);
					request.flush();
					request.close();
					
					result = new StringBuilder();
					InputStream in = connection.getInputStream();
					
					reader = new BufferedReader(new InputStreamReader(
							in, "utf-8"));
					
					String line = null;
					// readLine drops line breaks, so a multi-line reply is joined without them.
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
					
					reader.close();
					in.close();
					
				} catch (final Exception e) {
					serviceAppeared = true;
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							OpenAlertGetAll(getApplicationContext().getString(R.string.noServiceFound));
							
						}
					});
				}
				finally{
					// If closing fails, the thread ends here with an unknown-error dialog and no
					// reply is parsed.
					try {
						if (reader != null){
							reader.close();
						}
						if (request != null){
							request.close();
						}
						if (responseStream != null){
							responseStream.close();
						}
					}catch (final IOException e) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
								
							}
						});
						
						return;
					}
					if(connection != null)
						connection.disconnect();
				}
				
				Message msg = Message.obtain(null, FullBodyActivity.resultCode);
				// After a failed request, result is still null. The exception from toString is
				// caught and leaves response null.
				try{
					response = JsonUtil.getResponseJson(result.toString(), getApplicationContext());
				}catch (Exception e){
					response = null;
				}
				Bundle obj = new Bundle();
				obj.putSerializable(FullBodyActivity.getHolder(), response);
				msg.obj = obj;
				// Only a parsed reply is forwarded, stored in the bundle under
				// FullBodyActivity.getHolder().
				if (response!=null){
					FullBodyActivity.MyHandle.sendMessage(msg);
				}else if (!serviceAppeared){
					// There was no exception but also no usable reply. This branch separates being
					// offline from a server answer that did not parse.
					if(!FullBodyActivity.isOnline(getApplicationContext())){
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								MakeDialog(getApplicationContext().getString(R.string.error), getApplicationContext().getString(R.string.inetDisconnected), DirectionType.NoChange);
								
							}
						});
					}else{
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								OpenAlertGetAll(getApplicationContext().getString(R.string.noServiceFound));
								
							}
						});
					}	
					
					
				}
				
			}
		}.start();
	}
	
	/**
	 * Retry/cancel alert for the list fetch; retry starts a fresh HTTP fetch. It is ignored while
	 * another alert dialog is open, so only the first failure text is shown.
	 */
	final void OpenAlertGetAll(String stopDesc) {
		if (customAlertDialog == null){
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					customAlertDialog.dismiss();
					customAlertDialog = null;
					DoGPRSProcessGetAll();					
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
			customAlertDialog.getTitle().setText(stopDesc);
			customAlertDialog.show();
		}		
	}
	
	/**
	 * Same flow as DoGPRSProcessGetAll, but against DeleteOthersAccount for one account. Failures
	 * offer a retry over HTTP.
	 */
	final void DoGPRSProcessDel(final String txtAccount){
		isTouched = true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		
		new Thread() {
			public void run() {
				StringBuilder result = null;
				BufferedReader reader=null;
				DataOutputStream request=null;
				HttpURLConnection connection = null;
				DataInputStream responseStream = null;
				boolean serviceAppeared = false;
				try {
					String data = getJsonStrDel(txtAccount);
					connection = (HttpURLConnection) new URL(FullBodyActivity.urlForGprs+"DeleteOthersAccount").openConnection();
					connection.setUseCaches(false);
					connection.setDoOutput(true);
					connection.setConnectTimeout(gprsTimeOut * 2);
					connection.setReadTimeout(gprsTimeOut * 2);
					//set  HTTP Headers
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type",
							"application/x-www-fomr-urlencoded");
					connection.setRequestProperty("charset", "utf-8");
					connection.setRequestProperty("Content-Length",
							Integer.toString(data.length()));
					
					connection.connect();
					
					request = new DataOutputStream(connection
							.getOutputStream());
					
					request.writeBytes(data);
					request.flush();
					request.close();
					
					result = new StringBuilder();
					InputStream in = connection.getInputStream();
					
					reader = new BufferedReader(new InputStreamReader(
							in, "utf-8"));
					
					String line = null;
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
					
					reader.close();
					in.close();
					
				} catch (final Exception e) {
					serviceAppeared = true;
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							OpenAlertDel(txtAccount, Platform.GPRS, getApplicationContext().getString(R.string.noServiceFound));							
						}
					});
				}
				finally{
					try {
						if (reader != null)
							reader.close();
						
						if (request != null)
							request.close();
						
						if (responseStream != null)
							responseStream.close();
						
					}catch (final IOException e) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
								
							}
						});
						
						return;
					}
					if(connection != null)
						connection.disconnect();
				}
				
				Message msg = Message.obtain(null, FullBodyActivity.resultCode);
				try{
					response = JsonUtil.getResponseJson(result.toString(), getApplicationContext());
				}catch (Exception e){
					response = null;
				}
				Bundle obj = new Bundle();
				obj.putSerializable(FullBodyActivity.getHolder(), response);
				msg.obj = obj;
				if (response!=null){
					FullBodyActivity.MyHandle.sendMessage(msg);
				}else if (!serviceAppeared){
					if(!FullBodyActivity.isOnline(getApplicationContext())){
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								MakeDialog(getApplicationContext().getString(R.string.error), getApplicationContext().getString(R.string.inetDisconnected), DirectionType.NoChange);
								
							}
						});
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								OpenAlertDel(txtAccount, Platform.GPRS, getApplicationContext().getString(R.string.noServiceFound));								
							}
						});
					}					
				}	
			}
		}.start();
	}

	
	/**
	 * Retry/cancel alert for a delete. Retry uses the platform passed in, not the current one. It
	 * is ignored while another alert dialog is open.
	 */
	final void OpenAlertDel(final String txtAccount, final Platform pl, String stopDesc) {
		if (customAlertDialog == null){
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					customAlertDialog.dismiss();
					customAlertDialog = null;
					if (pl == Platform.GPRS)
						DoGPRSProcessDel(txtAccount);
					else
						DoSMSProcessDel(txtAccount);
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
			customAlertDialog.getTitle().setText(stopDesc);
			customAlertDialog.show();
		}		
	}
	
	/**
	 * One-button message dialog. On dismissal, LogOut opens Login and closes this screen, while
	 * NoChange only closes the dialog. A call made while one is open is dropped, including its
	 * action.
	 */
	final void MakeDialog(String _title, String _msg, final DirectionType _action){
		if (customDialog == null){
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
					switch (_action) {
					case LogOut:{
						Intent intent = new Intent(OtherBankAccountsActivity.this, Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}break;
					case NoChange:
						break;
					}
				}
			});
			customDialog.getTitle().setText(_title);
			customDialog.getMessage().setText(_msg);
			customDialog.show();
		}
	}
	
	/**
	 * Deletes one account by SMS. It sends the encoded request as a data SMS, follows the sent and
	 * delivered reports, and waits for the server's reply SMS. A countdown runs until a reply
	 * arrives or smsTimeOut runs out.
	 */
	final void DoSMSProcessDel(final String txtAccount){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
		customWaitingDialog.show();
		
		// Clears shared state so the timer and listener do not pick up a reply or flag left by an
		// earlier request.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		
		new Thread() {
			public void run() {
				
				final String jsonStr;
				// If the request cannot be built, the thread ends silently. The waiting dialog
				// stays open with no countdown until the user closes it.
				try{
					jsonStr = getJsonStrDel(txtAccount);
				}catch (Exception e) {
					return;
				}
				
				
				Random rand = new Random();
				// Gives 1 to 1000. The byte cast below wraps values over 127; for example, 200
				// becomes -56.
				final int index = rand.nextInt(1000 + 1 - 1) + 1;
				
				EomEncoder obj = new EomEncoder();
				byte[] hex = obj.eomParseBytes(jsonStr.getBytes(), (byte) index);
				// Decoded with the platform default charset.
				String message = new String(hex);
				
				// The message is part of the action, so each send gets its own PendingIntent and
				// receiver even though request code and flags are both 0.
				final String SENT = "SMS_SENT"+ message ;
				PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext() , 0, new Intent(
						SENT), 0);
				
				final String DELIVERED = "SMS_DELEVERD"+ message;
				PendingIntent deliveredPI = PendingIntent.getBroadcast(getApplicationContext() , 0, new Intent(DELIVERED), 0);
				
				//---when the SMS has been sent---
				registerReceiver(new BroadcastReceiver(){
					
					@Override
					public void onReceive(Context arg0, Intent arg1) {
						// Success only updates the wait text, and only before a reply has been
						// taken up. Each failure code closes the wait and shows an error. Only the
						// null-PDU case unregisters this receiver.
						switch (getResultCode()){
						case Activity.RESULT_OK:
							
							if(!Inproc){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										customWaitingDialog.getTitle().setText(getString(R.string.loading));
										customWaitingDialog.getMessage().setText(getString(R.string.smsSent));
									}
								});
								
							}
							break;
						case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									MakeDialog(getString(R.string.error),getString(R.string.genericFailure), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								}
							});
							break;
						case SmsManager.RESULT_ERROR_NO_SERVICE:
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.noService), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								}
							});
							break;
						case SmsManager.RESULT_ERROR_NULL_PDU:
							final BroadcastReceiver receiver = this;
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.nullPointer), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									
									try {
										unregisterReceiver(receiver);
									} catch (Exception e) {
									}
								}
							});
							break;
						case SmsManager.RESULT_ERROR_RADIO_OFF:
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.radioOff), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								}
							});
							break;
						}
					}
					
				}, new IntentFilter(SENT));
				
				//---when the SMS has been delivered---
				registerReceiver(new BroadcastReceiver() {
					
					@Override
					public void onReceive(Context context, Intent arg1) {
						// Delivery updates the wait text. Canceled and FIRST_USER close the wait
						// with an attention dialog instead.
						switch (getResultCode()){
						case Activity.RESULT_OK:
							if(!Inproc){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										customWaitingDialog.getTitle().setText(getString(R.string.loading));
										customWaitingDialog.getMessage().setText(getString(R.string.smsRecieved));
									}
								});
								
							}
							
							break;
						case Activity.RESULT_CANCELED:
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									MakeDialog(getString(R.string.attention), getString(R.string.SmsNotDelivered), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								}
							});
							
							break;
						case Activity.RESULT_FIRST_USER :
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									MakeDialog(getString(R.string.attention), getString(R.string.SmsNotSentInProcess), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								}
							});
							break;
						}
					}
				}, new IntentFilter(DELIVERED));
				
				SmsFilter smsFilter = new SmsFilter();
				smsFilter.registerContext(getApplicationContext());
				smsFilter.setListener(new MessageListener() {
					
					@Override
					public Platform setMessage(String message) {
						// These fixed reply strings are matched before any decryption. Each one
						// closes the wait with an error and returns null without setting Inproc.
						if (message.equals("!BLOCK!")){
							runOnUiThread(new Runnable() {								
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.serverPlcError), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
								}
							});
							return null;
						}
						else if (message.equals("!WRONG!")){
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.serverConnectionError), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();									
								}
							});
							return null;
						}
						else if (message.equals("!DELETED!")){
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.serverDBError), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();									
								}
							});
							return null;
						}
						
						// Set before decrypting, so even a reply that fails to decrypt stops the
						// countdown and suppresses the timeout alert.
						Inproc = true;
						String temp = new String();
						try {
							
							temp = AESFunction.decBase64(message, KeyManager.getKey(getApplicationContext() ));
							response = JsonUtil.getResponseJson(temp, getApplicationContext());
							// The handler message is posted from a separate thread.
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									Message msg = Message.obtain(null, FullBodyActivity.resultCode);
									msg.obj = FullBodyActivity.createBundle(response);
									FullBodyActivity.MyHandle.sendMessage(msg);
								}
							}).start();
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							
						} catch (InvalidKeyException e1) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.Exception), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									
								}
							});
							
						} catch (Exception e1) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									MakeDialog(getString(R.string.error), getString(R.string.Exception), DirectionType.NoChange);
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									
								}
							});
							
						}
						
						
						// Returns the current platform for any reply past the fixed strings,
						// whether or not it decoded.
						return CommunicationPlatform.getPlatform(getApplicationContext());
					}
				});
				try{
					
					SmsManager smsManager = SmsManager.getDefault();
					
					smsManager.sendDataMessage(FullBodyActivity.serverInfo.getServerNumber(),null, FullBodyActivity.destinationPortNumber, hex, sentPI, deliveredPI);
					// The timer runs 599 seconds here after the decrement above and ticks once a
					// second. The FullBodyActivity.serviceTimer field is overwritten with it.
					FullBodyActivity.serviceTimer = new CountDownTimer(smsTimeOut * 1000, 1000){
						
						@Override
						public void onFinish() {
							
							// The listener has already taken up a reply, so the timeout does
							// nothing.
							if (Inproc)
								return;
							
							if(customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							
							// No reply in time, so the user is offered a resend of the delete by
							// SMS.
							if (response == null){
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										OpenAlertDel(txtAccount, Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
										
									}
								});
								
								return;
							}
							else{
								Message msg = Message.obtain(null, FullBodyActivity.resultCode);
								msg.obj = FullBodyActivity.createBundle(response);
								FullBodyActivity.MyHandle.sendMessage(msg);
							}
						}
						
						@Override
						public void onTick(long millisUntilFinished) {
							// cancel() does not return, so the countdown text below still updates
							// on this tick.
							if (Inproc)
								cancel();
							
							if (response != null)
								cancel();
							
							if (smsTimeOut > 0){
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										// Checked again on the UI thread, because smsTimeOut may
										// have reached zero since this update was queued.
										if (smsTimeOut > 0){
											customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
											customWaitingDialog.getMessage().setText(smsString);
										}
										else
											return;										
									}
								});								
							}
							else
								return;							
						}
					};
					FullBodyActivity.serviceTimer.start();
					
				}
				catch(Exception e){
					// Sending or starting the timer failed, so the user is offered a retry over
					// SMS.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							OpenAlertDel(txtAccount, Platform.SMS, getString(R.string.smsError));
							
						}
					});
					
				}
			}			
		}.start();	
	}
	
	/**
	 * Rebuilds the table. The header is row 0 and each account is one row at positions 1..n, so
	 * index is both the row position and the number shown. Odd rows use border1, even rows
	 * border2.
	 */
	final void ShowTable(OtherAccounts listResult){
		Typeface font = Typeface.createFromAsset( getAssets(), "fonts/font2.ttf"); 
		
		TableLayout accOtherTableLayout = (TableLayout) findViewById(R.id.accOtherTableLayout);
		// Clears old rows so a re-sort does not stack a second table.
		accOtherTableLayout.removeAllViews();
		
		TableRow row = new TableRow(this);
		TextView txt0 = new TextView(this);
		txt0.setText(getString(R.string.delete));
		txt0.setPadding(5 * 3, 0, 5 * 3, 0);
		txt0.setGravity(Gravity.CENTER);
		txt0.setTextSize(11);
		txt0.setTypeface(font); 
		txt0.setBackgroundResource(R.drawable.border);
		row.addView(txt0);
		
		TextView txt01 = new TextView(this);
		txt01.setText(getString(R.string.Edit));
		txt01.setPadding(5, 0, 5, 0);
		txt01.setGravity(Gravity.CENTER);
		txt01.setTextSize(11);
		txt01.setTypeface(font); 
		txt01.setBackgroundResource(R.drawable.border);
		row.addView(txt01);
		
		TextView txt1 = new TextView(this);
		txt1.setText(getString(R.string.accNumSheba));
		txt1.setPadding(5, 0, 5, 0);
		txt1.setGravity(Gravity.CENTER);
		txt1.setTextSize(11);
		txt1.setTypeface(font); 
		txt1.setBackgroundResource(R.drawable.border);
		row.addView(txt1);
		
		TextView txt2 = new TextView(this);
		txt2.setText(getString(R.string.BankName));
		txt2.setPadding(5, 0, 5, 0);
		txt2.setGravity(Gravity.CENTER);
		txt2.setTextSize(11);
		txt2.setTypeface(font); 
		txt2.setBackgroundResource(R.drawable.border);
		row.addView(txt2);
		
		TextView txt3 = new TextView(this);
		SpannableString txtNickname  = new SpannableString(getString(R.string.Name));
		txtNickname.setSpan(new UnderlineSpan(), 0, txtNickname.length(), 0);
		txt3.setText(txtNickname);
		txt3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the sort order and reloads from the local store. An empty result leaves
				// the table unchanged, but the order stays flipped.
				if (CheckSimCard()){
					if (orderBy == OrderType.DESC){
						orderBy = OrderType.ASC;
						OtherAccounts result = AccountsDB.GetAllOtherBanks(getApplicationContext(), orderBy);
						if(result.getOtherAccountList()!=null && result.getOtherAccountList().size()>0)
							ShowTable(result);
					}
					else if (orderBy == OrderType.ASC){
						orderBy = OrderType.DESC;
						OtherAccounts result = AccountsDB.GetAllOtherBanks(getApplicationContext(), orderBy);
						if(result.getOtherAccountList()!=null && result.getOtherAccountList().size()>0)
							ShowTable(result);
					}
				}			
			}
		});
		txt3.setPadding(5, 0, 5, 0);
		txt3.setGravity(Gravity.CENTER);
		txt3.setTextSize(11);
		txt3.setTypeface(font); 
		txt3.setBackgroundResource(R.drawable.border);
		row.addView(txt3);
		
		TextView txt4 = new TextView(this);
		txt4.setText(getString(R.string.index));
		txt4.setPadding(5, 0, 5, 0);
		txt4.setGravity(Gravity.CENTER);
		txt4.setTextSize(11);
		txt4.setTypeface(font); 
		txt4.setBackgroundResource(R.drawable.border);
		row.addView(txt4);
		
		accOtherTableLayout.addView(row,0);
		// Starts at 1 because row 0 is the header.
		int index=1;
		for (final OtherAccount oa : listResult.getOtherAccountList()) {
			
			TableRow row3 = new TableRow(getApplicationContext());
			final ImageView btnDel = new ImageView(getApplicationContext());
			// Only accounts marked isOther get delete and edit icons. Other accounts show the
			// empty image.
			if(oa.isOther())
				btnDel.setImageResource(R.drawable.delete);
			else
				btnDel.setImageResource(R.drawable.empty);
			btnDel.setPadding(0, 5, 0, 5);
			if (index%2==1) {
				btnDel.setBackgroundResource(R.drawable.border1);
			}
			else {
				btnDel.setBackgroundResource(R.drawable.border2);
			}
			
			row3.addView(btnDel);
			
			final ImageView btnEdit = new ImageView(getApplicationContext());
			if(oa.isOther())
				btnEdit.setImageResource(R.drawable.edit);
			else
				btnEdit.setImageResource(R.drawable.empty);
			btnEdit.setPadding(0, 5, 0, 5);
			if (index%2==1) {
				btnEdit.setBackgroundResource(R.drawable.border1);
			}
			else {
				btnEdit.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(btnEdit);
			
			TextView txt5 = new TextView(this);
			txt5.setText(oa.getAccountNumber());
			
			txt5.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			txt5.setPadding(5, 0, 5, 0);
			txt5.setTextSize(10);
			txt5.setTypeface(font); 
			if (index%2==1) {
				txt5.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt5.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(txt5);
			
			TextView txt6 = new TextView(this);
			BankID bankID = null;
			// A bank code that is unknown or throws shows BankErr instead of a bank name.
			try{
				bankID = BankID.getBankIDByCbiCode(oa.getBankCbiCode());
			}catch (Exception e){
				bankID = null;
			}
			if (bankID != null)
				txt6.setText(bankID.getShortDesc());
			else
				txt6.setText(getString(R.string.BankErr));
			txt6.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			txt6.setPadding(5, 0, 5, 0);
			txt6.setTextSize(10);
			txt6.setTypeface(font);
			if (index%2==1) {
				txt6.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt6.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(txt6);
			
			TextView txt7 = new TextView(this);
			txt7.setText(oa.getDescription());
			txt7.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			txt7.setPadding(5, 0, 5, 0);
			txt7.setTextSize(10);
			txt7.setTypeface(font);
			if (index%2==1) {
				txt7.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt7.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(txt7);
			
			TextView txt8 = new TextView(this);
			txt8.setText(String.valueOf(index));
			txt8.setGravity(Gravity.CENTER);
			txt8.setPadding(5, 0, 5, 0);
			txt8.setTextSize(10);
			txt8.setTypeface(font);
			if (index%2==1) {
				txt8.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt8.setBackgroundResource(R.drawable.border2);
			}
			
			row3.addView(txt8);
			
			accOtherTableLayout.addView(row3,index);
			
			btnDel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deletion always goes through a confirmation dialog. The SIM check may close
					// this screen instead.
					if (CheckSimCard() && btnDel.getDrawable().equals(getResources().getDrawable(R.drawable.empty))==false){
						DeleteAlert(oa.getAccountNumber());						 
					}					
				}
			});
			
			btnEdit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (CheckSimCard() && btnEdit.getDrawable().equals(getResources().getDrawable(R.drawable.empty))==false){
						// The edit screen receives the number, the description (as nickName) and
						// the bank code; this screen then closes.
						Intent intent = new Intent(OtherBankAccountsActivity.this,EditOtherAccount.class);
						intent.putExtra("accountNumber", oa.getAccountNumber());
						intent.putExtra("nickName", oa.getDescription());
						intent.putExtra("bankCbiCode", oa.getBankCbiCode());
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					}					
				}
			});			
			index++;
		}
		
	}
	
	/**
	 * Both Back and the return button go to OtherAccountsMenu and close this screen.
	 */
	final void returnTo(){
		Intent intent = new Intent(OtherBankAccountsActivity.this,OtherAccountsMenu.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is open, so the screen cannot be left that way
		// during a request.
		if ((customWaitingDialog != null) && (customWaitingDialog.isShowing())){}
		else
			returnTo();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherbankaccounts);
		
		//Keep screen Bright
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//Declarations
		OtherAccounts result = AccountsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC);
		// The table is built only when the local list is non-empty; otherwise the inflated layout
		// stays as it is.
		if(result.getOtherAccountList()!=null && result.getOtherAccountList().size()>0)
			ShowTable(result);
		
		Typeface font = Typeface.createFromAsset( getAssets(), "fonts/font1.ttf"); 
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(font);
		
		Typeface boldFont = Typeface.createFromAsset( getAssets(), "fonts/font2.ttf"); 
		
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(boldFont);
		SpannableString lblMainMenu = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblMainMenuHeader)); 
		lblMainMenu.setSpan(new UnderlineSpan(), 0, lblMainMenu.length(), 0);
		lblMainMenuHeader.setText(lblMainMenu);
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		
		TextView lblOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServicesHeader.setTextSize(12);
		lblOtherServicesHeader.setTypeface(boldFont);
		SpannableString lblOtherServices = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblOtherServices)); 
		lblOtherServices.setSpan(new UnderlineSpan(), 0, lblOtherServices.length(), 0);
		lblOtherServicesHeader.setText(lblOtherServices);
		lblOtherServicesHeader.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (CheckSimCard()){
					Intent intent = new Intent(OtherBankAccountsActivity.this,OtherServicesMenu.class);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
				}				
			}
		});
		
		TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		lblAccountMenuHeader.setTextSize(12);
		lblAccountMenuHeader.setTypeface(boldFont);

		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(boldFont);
		
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// While smsTimeOut is above 1, the done button does nothing if the title reads
				// smsSent or smsRecieved. Otherwise it closes the wait.
				if (smsTimeOut>1){
					if ((customWaitingDialog.getTitle().getText().toString().equals(getString(R.string.smsSent)))|| 
							(customWaitingDialog.getTitle().getText().toString().equals(getString(R.string.smsRecieved)))){						
						return;
					}
				}
				customWaitingDialog.dismiss();
			}
		});
		
		Button btnAddAccounts = (Button) findViewById(R.id.btnAddAccounts);
		btnAddAccounts.setTextSize(15);
		btnAddAccounts.setTypeface(boldFont);
		btnAddAccounts.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (CheckSimCard()){
					Intent intent2 = new Intent(OtherBankAccountsActivity.this,AddOtherAccount.class);
					startActivity(intent2);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
				}				
			}
		});
		
		final Button btnGetAccounts = (Button) findViewById(R.id.btnGetAccounts);
		btnGetAccounts.setTextSize(15);
		btnGetAccounts.setTypeface(boldFont);
		
		btnGetAccounts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckSimCard()){								
					// Fetching the list from the server works over HTTP only; on SMS a toast
					// explains this.
					if(CommunicationPlatform.getPlatform(getApplicationContext())==Platform.GPRS){
						DoGPRSProcessGetAll();
					}
					else
						Toast.makeText(getApplicationContext(), getString(R.string.GetAccountErr), Toast.LENGTH_LONG).show();					
				}				
			}
		});
		
		Button btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setTextSize(15);
		btnReturn.setTypeface(boldFont);
		btnReturn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				returnTo();						
			}
		});
		
		if(!isTouched){
			Platform pl = CommunicationPlatform.getPlatform(getApplicationContext());
			// An unset platform is stored as GPRS, so later calls always see a definite platform.
			if (pl.equals(Platform.NULL)){
				CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
				pl= Platform.GPRS;
			}
			
			if (pl.equals(Platform.GPRS)){
				// 0 is View.VISIBLE and 8 is View.GONE.
				btnGetAccounts.setVisibility(0);	
			}
			else {
				btnGetAccounts.setVisibility(8);
				Intent intent = getIntent();
				// The SMS notice is shown unless the caller passed showDialog=false.
				if (intent.getBooleanExtra("showDialog", true))
					MakeDialog(getString(R.string.attention), getString(R.string.GetAccountErr), DirectionType.NoChange);
			}
		}		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
