/*
 * Collects a destination account number, an optional special number, an amount and a confirmation
 * type, then sends one inquiry request to the server and, if the reply allows it, opens
 * AccPayaTransferConfirm with the account details the server returned. On the Next click, the
 * stored communication platform decides the path: DoGPRSProcess calls the web service on an inner
 * thread, and DoSMSProcess sends the request as a text message. In both paths a background thread
 * polls the shared static response field once a second while the waiting dialog counts down. That
 * loop ends when a reply arrives, the countdown runs out, the Inproc flag is set, or the dialog's
 * button sets the timeouts negative. getJsonStr must run before the SMS send, because it fills
 * myReq, including the request id the sender uses. Each reply status maps to one dialog or screen
 * change, and MakeDialog, OpenAlert and OpenAlert2 each show at most one dialog at a time.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BankID;
import general.enums.BaseServiceType;
import general.enums.ConfirmType;
import general.enums.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Others.OtherBankAccountDlg;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.DropDownAdapter;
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
 * Several views and values are public static fields, so they can be read or written outside any
 * one instance, and they stay set across instances of this activity.
 */
public class PayaTransfer extends Activity {
	/**
	 * Holds the latest server reply and is cleared before each request. The GPRS path fills it
	 * from its inner thread. On the SMS path this class only clears and polls it, so a non-null
	 * value has to be assigned from outside through this public field.
	 */
	public static Response response;
	/**
	 * Points to the most recent web-service thread. Each such thread compares itself with this
	 * field, so a call that a later retry has replaced neither publishes its reply nor shows an
	 * error.
	 */
	volatile Thread gprsCall;
	/**
	 * The source account read from the "account" intent extra. It is forwarded in the "account"
	 * extra of every screen this activity opens.
	 */
	public static String acc = "";
	/**
	 * Reset to the loadingWait text when an SMS request starts. It is copied into the waiting
	 * dialog's message on every tick, so a new value assigned through this public field shows up
	 * within about a second.
	 */
	public static String smsString = "";
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * Countdown in seconds for the GPRS wait. The UI thread decrements it once per tick and stops
	 * at 0, and the waiting dialog's button sets it to -100 to abort the loop.
	 */
	int gprsTimeOut = 120;
	/**
	 * Countdown in seconds for the SMS wait. It works like gprsTimeOut but starts from 600.
	 */
	int smsTimeOut = 600;
	/**
	 * Set to true once a reply has been handled or the GPRS call has failed, which makes the
	 * polling loop stop at its next check.
	 */
	boolean Inproc = false;
	/**
	 * A single request object that each getJsonStr call refills. The SMS sender reads its request
	 * id after getJsonStr has set it.
	 */
	Request myReq = new Request();
	public static EditText transAmount;
	public static EditText txtBankName;
	public static EditText txtTransAmount;
	public static TextView toAccNum ;
	public static TextView toSpecial;

	public static TextView lblTransAmount;
	public static TextView lblBankName;
	/**
	 * True while a request is running, so repeated Next clicks do nothing. It is set at the start
	 * of each process and cleared in the worker's finally block.
	 */
	boolean isTouched = false;
	/**
	 * Starts as the STATIC_PIN code and is replaced on each Next click by the code whose
	 * description matches the spinner's selection. It goes into the request body and into the
	 * confirm screen's extras.
	 */
	int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
	private List<OtherAccount> otherAccountList;
	
	/**
	 * These rows are visible only while the destination number maps to a known bank. The Next
	 * click treats a hidden label row as an invalid number.
	 */
	public static TableRow txtTableRow;
	public static TableRow lblTableRow;
	
	/**
	 * Returns true when a SIM card is present. Otherwise it opens CommonError with the SIM error
	 * texts, finishes this activity and returns false. Both worker threads call it before doing
	 * any work.
	 */
	final boolean CheckSimCard() {
		boolean result = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			result = false;
			Intent intent = new Intent(PayaTransfer.this, CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return result;
	}

	// sends the transfer request over GPRS and polls for the server response
	final void DoGPRSProcess(final String txtAccount, final String txtSpecial) {
		// Setting this blocks new Next clicks until the worker's finally block clears it again.
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows 120 and leaves 119, but the worker resets the counter to 120
		// before it starts polling.
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		new Thread() {
			// The power manager and the wake lock are created when this thread object is built, on
			// the calling thread. The lock is acquired inside the polling loop and released on an
			// error or in finally.
			PowerManager pm = (PowerManager) getSystemService(getApplicationContext().POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");

			public void run() {
				try {
					// When no SIM is present, CheckSimCard has already left the screen, and only
					// the finally block runs.
					if (CheckSimCard()) {
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
							// Clearing the shared state here stops a reply or Inproc flag left
							// over from an earlier round from ending the new loop at once.
							response = null;
							Inproc = false;
							gprsTimeOut = 120;
							(gprsCall = new Thread() {
								public void run() {
									try {
										String json = getJsonStr(txtAccount, txtSpecial);
										// Posts the request JSON to the service that the
										// EncryptedConstants.code50 value selects, then maps the
										// returned text onto a Response.
										String str = CallServer.callWebService(EncryptedConstants.code50, json);
										ObjectMapper mapper = new ObjectMapper();
										Response reply = mapper.readValue(str, Response.class);
										// A reply reaches the shared field only while this thread
										// is still the current call, so a stale call after a retry
										// is dropped.
										if (gprsCall == this)
											response = reply;
									} catch (final Exception e) {
										// A failure in a thread that a later call has replaced is
										// ignored, so it cannot close the new call's dialog or
										// show a stale error.
										if (gprsCall != this)
											return;
										runOnUiThread(new Runnable() {
											public void run() {
												response = null;
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												// Setting Inproc ends the polling loop at its next
												// check. The wake lock is also released here rather
												// than waiting for finally.
												Inproc = true;
												if (wl.isHeld()) {
													wl.release();
												}
												if (e instanceof SSLHandshakeException) {
													MakeDialog(
															getString(R.string.error),
															getString(R.string.sslError),
															DirectionType.NoChange);
												} else {
													// The retry alert appears only while the countdown
													// is still positive. After the user aborts,
													// gprsTimeOut is -100, so no alert is shown.
													if (gprsTimeOut > 0) {
														OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
													}
												}
											}
										});
									}
								}
							}).start();
							// The loop runs once per second. For example, with no reply the UI
							// thread lowers the counter from 120 to 0 over about 120 ticks, and
							// then the gprsTimeOut == 0 branch below shows the timeout alert and
							// breaks. A negative value, which only comes from the abort button,
							// ends the loop through this condition instead.
							while (response == null && gprsTimeOut >= 0 && !Inproc) {
								sleep(1000);
								// The lock is taken on the first tick and taken again on any later
								// tick where it is not held.
								if (!wl.isHeld()) {
									wl.acquire();
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The decrement runs on the UI thread and stops at 0.
										// Because of that, the worker's zero check can trail the
										// display by up to one tick.
										if (gprsTimeOut > 0) {
											customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
										}
									}
								});
								// Inproc is set before any branch runs, so this reply is handled
								// only once, whatever the status.
								if (response != null) {
									Inproc = true;
									// On the GPRS path, a "00" reply carries the account JSON in
									// its body as plain text, and it is parsed directly.
									if (response.getStatus().equals("00")) {
										ObjectMapper mapper = new ObjectMapper();
										final OtherAccount account = mapper.readValue(response.getBody(),
												OtherAccount.class);
										if (account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
											runOnUiThread(new Runnable() {
												public void run() {
													// Even when the error code is successful, account
													// status codes 4 and 5 stop the flow with the
													// blocked and frozen messages.
													if(account.getOtherBankAccountStatusCode().equals(4)){
														MakeDialog(getString(R.string.error),
																getString(R.string.otherBankAccBlockedErr),
																DirectionType.NoChange);
													} else if(account.getOtherBankAccountStatusCode().equals(5)){
														MakeDialog(getString(R.string.error),
																getString(R.string.otherBankAccFrozenErr),
																DirectionType.NoChange);
													} else if(account.getPaymentCode() != 0 && !(account.getPaymentCode() ==1 && account.getPaymentCodeValid() == 1)){
														MakeDialog(getString(R.string.error),
																getString(R.string.InvalidPaymentIdErr),
																DirectionType.NoChange);
													} else {
														Intent intent = new Intent(getApplicationContext(),
																AccPayaTransferConfirm.class);
														intent.putExtra("account", acc);
														// The destination is sent to the next screen with
														// the IR resource string in front of the 24
														// characters typed in the field.
														intent.putExtra("toAccount", getString(R.string.IR) + toAccNum.getText().toString());
														// The typed special number replaces the server's
														// payment id only when the server marked it valid.
														if(account.getPaymentCodeValid() == 1){
															account.setPaymentId(toSpecial.getText().toString());
														}
														intent.putExtra("myOtherAccount", account);
														intent.putExtra("confirmType", selectedConfirmType);
														// A trace number is passed only for the SMS
														// confirmation type. The amount comes from the
														// server reply, not from the amount field.
														if(selectedConfirmType == ConfirmType.SMS.getCode()){
															intent.putExtra("traceNumber", account.getTraceNumber().toString());
														}
														intent.putExtra("amount", account.getAmount().toString());
														startActivity(intent);
														overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
														finish();
														onStop();
													}
												}
											});
										} else if (account.getErrorCode().equals(ErrorCode.DESTINATION_BANK_TIME_OUT.getCode())) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													OpenAlert2(account, getApplicationContext().getString(R.string.otherBankStelamErr));
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing()) {
														customWaitingDialog.dismiss();
													}
													// Error codes missing from the ErrorCode table fall
													// back to the UnKnownErr text. In both cases the raw
													// code is shown on a second line.
													ErrorCode errorCode = ErrorCode.getErrorCode(account.getErrorCode());
													if (errorCode != null) {
														MakeDialog(getString(R.string.error),
																errorCode.getDesc() + System.getProperty("line.separator") + 
																getString(R.string.ErrorCode) + account.getErrorCode(), DirectionType.NoChange);
													} else {
														MakeDialog(getString(R.string.error),
																getString(R.string.UnKnownErr) + System.getProperty("line.separator") + 
																getString(R.string.ErrorCode) + account.getErrorCode(), DirectionType.NoChange);
													}
												}
											});
										}
									} else if (response.getStatus().equals("03")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals("01")) {
										// Status "01" leaves this screen for DownloadNewVersion.
										runOnUiThread(new Runnable() {
											public void run() {
												Intent intent = new Intent(PayaTransfer.this, DownloadNewVersion.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("02")) {
										// Status "02" deletes all stored keys before opening
										// ChangeKey, so no key from the old set is left when the
										// new screen starts.
										runOnUiThread(new Runnable() {
											public void run() {
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent intent = new Intent(PayaTransfer.this, ChangeKey.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												finish();
												onStop();
											}
										});
									} else if (response.getStatus().equals("05")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error),
														getString(R.string.dbErr), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("06")
											|| response.getStatus().equals("04")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error),
														getString(R.string.InvalidParameter), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("07")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error),
														getString(R.string.smsApplicationError), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("08")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error),
														getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("11")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												// Status "11" is the only status that uses LogOut,
												// so closing this dialog goes back to Login.
												MakeDialog(getString(R.string.error),
														getString(R.string.timeOutDesc), DirectionType.LogOut);
											}
										});
									} else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												MakeDialog(getString(R.string.error),
														getString(R.string.unKnownError), DirectionType.NoChange);
											}
										});
									} else {
										// Any other status is thrown to the outer catch, which
										// shows the generic retry alert.
										throw new Exception("Unexpected Response !!!");
									}
								} else if (gprsTimeOut == 0) {
									runOnUiThread(new Runnable() {
										@Override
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
						} else {
							// With no usable network, the request is never sent, and the user gets
							// a GPRS retry alert instead.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing()) {
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
						}
					}
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				} finally {
					// This block runs on every exit path, including a missing SIM or a timeout. It
					// re-enables the Next button and releases the wake lock if the loop acquired
					// it.
					isTouched = false;

					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld()) {
						wl.release();
					}
				}
			}
		}.start();
	}

	// sends the transfer request by SMS and waits for the reply to arrive
	final void DoSMSProcess(final String txtAccount, final String txtSpecial) {
		// Unlike the GPRS path, the shared reply state is reset here on the calling thread before
		// the worker starts, not inside the worker.
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
		customWaitingDialog.show();

		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		new Thread() {
			PowerManager pm = (PowerManager) getSystemService(getApplicationContext().POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");

			public void run() {
				try {
					if (CheckSimCard()) {
						String json = getJsonStr(txtAccount, txtSpecial);
						// The SMS text is "50" followed by the request JSON. getJsonStr has
						// already AES-encrypted the request body, because the platform is SMS.
						String text = "50" + json;
						// The pending action type is stored on BinarySmsReceiver's static field
						// before the message is sent.
						BinarySmsReceiver.smsType = ActionType.PayaTransfer;

						// The request id read here was set by the getJsonStr call just above.
						// Moving the send before that call would use the previous request's id.
						SmsSender.sendTextSMS(myReq.getRequestId(), text, getApplicationContext(), AccToAccTransfer.class);
						// There is no inner thread on this path. The loop only waits for the
						// response field to be filled from outside, with a 600-second budget.
						while (response == null && smsTimeOut >= 0 && !Inproc) {
							sleep(1000);
							if (!wl.isHeld()) {
								wl.acquire();
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (smsTimeOut > 0) {
										customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
										customWaitingDialog.getMessage().setText(smsString);
									}
								}
							});
							if (response != null) {
								Inproc = true;
								// A "00" reply on the SMS path carries an encrypted body. It is
								// decrypted with the stored key before being parsed into an
								// OtherAccount.
								if (response.getStatus().equals("00")) {
									String str = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext())
											.getBytes());
									ObjectMapper mapper = new ObjectMapper();
									final OtherAccount account = mapper.readValue(str, OtherAccount.class);
									if (account.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
										runOnUiThread(new Runnable() {
											public void run() {
												if(account.getOtherBankAccountStatusCode().equals(4)){
													MakeDialog(getString(R.string.error),
															getString(R.string.otherBankAccBlockedErr),
															DirectionType.NoChange);
												} else if(account.getOtherBankAccountStatusCode().equals(5)){
													MakeDialog(getString(R.string.error),
															getString(R.string.otherBankAccFrozenErr),
															DirectionType.NoChange);
												} else if(account.getPaymentCode() != 0 && !(account.getPaymentCode() ==1 && account.getPaymentCodeValid() == 1)){
													MakeDialog(getString(R.string.error),
															getString(R.string.InvalidPaymentIdErr),
															DirectionType.NoChange);
												} else {
													Intent intent = new Intent(getApplicationContext(),AccPayaTransferConfirm.class);
													intent.putExtra("account", acc);
													intent.putExtra("toAccount", getString(R.string.IR) + toAccNum.getText().toString());
													if(account.getPaymentCodeValid() == 1){
														account.setPaymentId(toSpecial.getText().toString());
													}
													intent.putExtra("myOtherAccount", account);
													intent.putExtra("confirmType", selectedConfirmType);
													if(selectedConfirmType == ConfirmType.SMS.getCode()){
														intent.putExtra("traceNumber", account.getTraceNumber().toString());
													}
													intent.putExtra("amount", account.getAmount().toString());
													startActivity(intent);
													overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
													finish();
													onStop();
												}
											}
										});
									}
									else if (account.getErrorCode().equals(ErrorCode.DESTINATION_BANK_TIME_OUT.getCode())) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												OpenAlert2(account, getApplicationContext().getString(R.string.otherBankStelamErr));
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing()) {
													customWaitingDialog.dismiss();
												}
												ErrorCode errorCode = ErrorCode.getErrorCode(account.getErrorCode());
												if (errorCode != null) {
													MakeDialog(getString(R.string.error),
															errorCode.getDesc() + System.getProperty("line.separator") + 
															getString(R.string.ErrorCode) + account.getErrorCode(), DirectionType.NoChange);
												} else {
													MakeDialog(getString(R.string.error),
															getString(R.string.UnKnownErr) + System.getProperty("line.separator") + 
															getString(R.string.ErrorCode) + account.getErrorCode(), DirectionType.NoChange);
												}
											}
										});
									}
								} else if (response.getStatus().equals("03")) {
									// Status "03" offers a retry over SMS rather than GPRS.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
										}
									});
								} else if (response.getStatus().equals("01")) {
									runOnUiThread(new Runnable() {
										public void run() {
											Intent intent = new Intent(PayaTransfer.this, DownloadNewVersion.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								} else if (response.getStatus().equals("02")) {
									runOnUiThread(new Runnable() {
										public void run() {
											KeyManager.RemoveAllKeys(getApplicationContext());
											Intent intent = new Intent(PayaTransfer.this, ChangeKey.class);
											startActivity(intent);
											overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											finish();
											onStop();
										}
									});
								} else if (response.getStatus().equals("05")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error), getString(R.string.dbErr),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("06")
										|| response.getStatus().equals("04")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error),
													getString(R.string.InvalidParameter), DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("07")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error),
													getString(R.string.smsApplicationError), DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("08")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error),
													getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("11")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error),
													getString(R.string.timeOutDesc), DirectionType.LogOut);
										}
									});
								} else if (response.getStatus().equals("09")) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing()) {
												customWaitingDialog.dismiss();
											}
											MakeDialog(getString(R.string.error),
													getString(R.string.unKnownError), DirectionType.NoChange);
										}
									});
								} else {
									throw new Exception("Unexpected Response !!!");
								}
							} else if (smsTimeOut == 0) {
								runOnUiThread(new Runnable() {
									@Override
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
						if (smsTimeOut <= -200) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing()) {
										customWaitingDialog.dismiss();
									}
									OpenAlert(Platform.SMS, getString(R.string.smsError));
								}
							});
						}
					}
				} catch (Exception e) {
					// A decryption, parse or send failure ends up here and offers an SMS retry.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing()) {
								customWaitingDialog.dismiss();
							}
							OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				} finally {
					// This clears the busy flag, closes the waiting dialog and releases the wake
					// lock, whichever way the SMS wait ended.
					isTouched = false;
					if (customWaitingDialog.isShowing()) {
						customWaitingDialog.dismiss();
					}
					if (wl.isHeld()) {
						wl.release();
					}
				}
			}
		}.start();
	}

	/**
	 * Shows a single-button dialog only when none is open, so a second call made while one is
	 * showing is silently dropped. Pressing Done clears the field so the next call can show a
	 * dialog. LogOut opens Login, SSLDirection opens the date settings, and any other type just
	 * closes the dialog.
	 */
	final void MakeDialog(String title, String msg, final DirectionType type) {
		if(customDialog==null) {
			customDialog = new CustomDialog(PayaTransfer.this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
					if (type.equals(DirectionType.LogOut)) {
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					} else if (type.equals(DirectionType.SSLDirection)) {
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					}
				}
			});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(msg);
			customDialog.show();
		}
	}

	/**
	 * Shows a retry/cancel alert only when no alert is already open. This check is shared with
	 * OpenAlert2 through the same field. Retry reads both input fields again by view id and
	 * restarts the process for the given platform before closing the alert.
	 */
	final void OpenAlert(final Platform platform, String title) {
		if(customAlertDialog==null) {
			customAlertDialog = new CustomAlertDialog(PayaTransfer.this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText txtAccount = (EditText) findViewById(R.id.toAccNum);
					EditText txtSpecial = (EditText) findViewById(R.id.txtSpecialNumber);
					switch (platform) {
						case SMS:
							// A null text value skips the restart, but the alert is still
							// dismissed below.
							if (txtAccount.getText() != null) {
								DoSMSProcess(txtAccount.getText().toString(), txtSpecial.getText().toString());
							}
							break;
						case GPRS:
							if (txtAccount.getText() != null) {
								DoGPRSProcess(txtAccount.getText().toString(), txtSpecial.getText().toString());
							}
							break;
						default:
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
					customAlertDialog = null;
				}
			});
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(title);
			customAlertDialog.show();
		}
		
	}

	/**
	 * Offered after a destination-bank timeout. Confirm goes straight to the confirm screen with
	 * "timeout" set to "1" and the returned account, but without the confirmType, traceNumber or
	 * amount extras the normal path sends.
	 */
	final void OpenAlert2(final OtherAccount account, String title) {
		if(customAlertDialog==null) {
			customAlertDialog = new CustomAlertDialog(PayaTransfer.this);
			customAlertDialog.getBtnOk().setText(getString(R.string.lblConfirm));
			customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customAlertDialog.dismiss();
					customAlertDialog = null;
					Intent intent = new Intent(getApplicationContext(), AccPayaTransferConfirm.class);
					intent.putExtra("account", acc);
					intent.putExtra("toAccount", getString(R.string.IR) + toAccNum.getText().toString());
					intent.putExtra("timeout", "1");
					if(account.getPaymentCodeValid() == 1){
						account.setPaymentId(toSpecial.getText().toString());
					}
					intent.putExtra("myOtherAccount", account);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
				}
			});
			customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customAlertDialog.dismiss();
					customAlertDialog = null;
				}
			});
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(title);
			customAlertDialog.show();
		}
	}

	/**
	 * Builds the inquiry payload from the login session and the input fields and serializes it. It
	 * encrypts the payload only for the SMS platform, wraps it in myReq, and returns the request
	 * as JSON. An empty or non-numeric amount throws NumberFormatException from Long.valueOf,
	 * which the calling worker's catch turns into a retry alert.
	 */
	final String getJsonStr(String txtAccount, String txtSpecial) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		OtherAccount subSystem = new OtherAccount();

		subSystem.setNickName(Login.getCustomer().getNickName());
		// The field holds the 24 characters without the country letters, so "IR" is added here to
		// form the full account number.
		subSystem.setAccountNumber("IR" + txtAccount);
		subSystem.setPaymentId(txtSpecial);
		subSystem.setSessionID(Login.getCustomer().getSessionID());
		// Both the ASCII comma and the Arabic thousands separator are removed before parsing. For
		// example, "1,250,000" becomes 1250000.
		subSystem.setAmount(Long.valueOf(transAmount.getText().toString().replace(",", "").replace("٬", "")));
		// The server receives the confirmation type as a list holding only the selected code.
		subSystem.confirmTypeCode = new ArrayList(Arrays.asList(selectedConfirmType));
		subSystem.setBaseServiceType(BaseServiceType.ENTEGHAL);
		ObjectMapper mapper = new ObjectMapper();
		String body = mapper.writeValueAsString(subSystem);

		// the body is encrypted only when it goes out by SMS
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		if (platform.equals(Platform.SMS)) {
			body = AESFunction.encBase64(body, KeyManager.getKey(getApplicationContext()));
		}
		// The request version is fixed at 6. The device id is the SIM's IMSI.
		myReq.setVersion(Integer.valueOf("6"));
		String imsi = SimManager.getIMSI(getApplicationContext());
		myReq.setDeviceId(imsi);
		myReq.setBody(body);
		// The request id is the Persian-calendar time taken from the server calendar stored at
		// login, and the SMS sender reuses it.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		return mapper.writeValueAsString(myReq);
	}

	/**
	 * Returns to AccTransferMenu with the source account and finishes this screen. Both the back
	 * key and the Cancel button use it.
	 */
	final void returnTo() {
		Intent intent = new Intent(PayaTransfer.this, AccTransferMenu.class);
		intent.putExtra("account", acc);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payatransfer);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		customWaitingDialog = new CustomWaitingDialog(PayaTransfer.this);
		
		// This button aborts a wait. Setting both countdowns to -100 fails the loop's ">= 0" check
		// on the next tick, and it also skips the GPRS failure alert, which needs a positive
		// countdown.
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});
		this.otherAccountList = AccountsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC).getOtherAccountList();

		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView txtTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		txtTopHeader.setTextSize(25);
		txtTopHeader.setTypeface(font1);
		
		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

		TextView txtMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		txtMainMenuHeader.setTextSize(11);
		txtMainMenuHeader.setTypeface(font2);
		SpannableString sp = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		txtMainMenuHeader.setText(sp);
		txtMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		TextView txtAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		txtAccountMenuHeader.setTextSize(11);
		txtAccountMenuHeader.setTypeface(font2);
		SpannableString sp1 = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblAccountMenuHeader));
		sp1.setSpan(new UnderlineSpan(), 0, sp1.length(), 0);
		txtAccountMenuHeader.setText(sp1);
		txtAccountMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		TextView txtAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
		Intent intent = getIntent();
		// The source account from the intent is stored in the static acc field, shown in the
		// header and in the read-only source field, and passed on to every later screen.
		acc = intent.getStringExtra("account");
		txtAccountHeader.setText(acc);
		txtAccountHeader.setTextSize(11);
		txtAccountHeader.setTypeface(font2);
		SpannableString sp2 = new SpannableString(acc);
		sp2.setSpan(new UnderlineSpan(), 0, sp2.length(), 0);
		txtAccountHeader.setText(sp2);
		txtAccountHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AccAct.class);
				intent.putExtra("account", acc);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView txtTransHeader = (TextView) findViewById(R.id.lblTransHeader);
		txtTransHeader.setTextSize(11);
		txtTransHeader.setTypeface(font2);

		TextView lblFromAccNum = (TextView) findViewById(R.id.lblFromAccNum);
		lblFromAccNum.setTextSize(15);
		lblFromAccNum.setTypeface(font2);

		lblTableRow = (TableRow) findViewById(R.id.lbltableRow);
		txtTableRow = (TableRow) findViewById(R.id.txttableRow);
	
		
		TextView lblPaya = (TextView) findViewById(R.id.lblPayaDesc);
		lblPaya.setTextSize(15);
		lblPaya.setTypeface(font2);
		
		TextView lblCopyRight = (TextView) findViewById(R.id.copyRightText);
		lblCopyRight.setTextSize(13);
		lblCopyRight.setTypeface(font2);


		EditText txtAccountNum = (EditText) findViewById(R.id.fromAccNum);
		txtAccountNum.setText(acc);
		txtAccountNum.setTextSize(15);
		txtAccountNum.setTypeface(font2);

		TextView lblAccountNum = (TextView) findViewById(R.id.lblToAccNum);
		lblAccountNum.setTextSize(15);
		lblAccountNum.setTypeface(font2);
		
		TextView lblSpecialNumber = (TextView) findViewById(R.id.lblSpecialNumber);
		lblSpecialNumber.setTextSize(15);
		lblSpecialNumber.setTypeface(font2);
		
		lblBankName = (TextView) findViewById(R.id.lblBankName);
		lblBankName.setTextSize(15);
		lblBankName.setTypeface(font2);
		
		txtBankName = (EditText) findViewById(R.id.txtBankName);
		txtBankName.setTextSize(15);
		txtBankName.setTypeface(font2);

		TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
		lblTransAmount.setTextSize(15);
		lblTransAmount.setTypeface(font2);

		TextView lblRial = (TextView) findViewById(R.id.lblRial);
		lblRial.setTextSize(15);
		lblRial.setTypeface(font2);

		transAmount = (EditText) findViewById(R.id.txtTransAmount);
		transAmount.setTextSize(15);
		transAmount.setTypeface(font2);

		// Reformats the amount with comma grouping on each edit and tries to keep the cursor at
		// the same place relative to the digits.
		transAmount.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence c, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable c) {

				// this is to prevent infinite loop
				transAmount.removeTextChangedListener(this);

				try {

					int inilen, endlen;
					// The length before reformatting is used together with the length after it to
					// move the cursor past any commas that were added or removed.
					inilen = transAmount.getText().length();

					// The locale's symbols are used, but the grouping character is forced to a
					// comma, so the stripping in getJsonStr always matches it.
					DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
					symbols.setGroupingSeparator(',');
					DecimalFormat format = new DecimalFormat("###,###", symbols);

					// Existing commas are removed first, so the number is parsed from digits only.
					// An empty field makes parse throw, the catch keeps the text as it is, and the
					// field stays empty.
					String v = c.toString().replace(
									String.valueOf(format.getDecimalFormatSymbols().getGroupingSeparator()), "");

					Number n = format.parse(v);
					int cp = transAmount.getSelectionStart();
					transAmount.setText(format.format(n));

					endlen = transAmount.getText().length();
					// For example, typing the fifth digit of "1234" gives "12345": the initial
					// length is 5, the new text "12,345" has length 6, and a cursor at 5 moves to
					// 6, the end.
					int sel = (cp + (endlen - inilen));
					if (sel > 0 && sel <= transAmount.getText().length()) {
						transAmount.setSelection(sel);
					} else {
						// When the shifted position is out of range, the cursor is placed one
						// character before the end.
						transAmount.setSelection(transAmount.getText().length() - 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Because this line comes after the try/catch, the watcher is reattached even when
				// formatting fails.
				transAmount.addTextChangedListener(this);
			}
		});
		
		toSpecial= (TextView) findViewById(R.id.txtSpecialNumber);
		toSpecial.setTextSize(15);
		toSpecial.setTypeface(font2);

		toAccNum = (TextView) findViewById(R.id.toAccNum);
		toAccNum.setTextSize(15);
		toAccNum.setTypeface(font2);
		toAccNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only a number of exactly 24 characters is looked up. The three characters at
				// indices 2 to 4 are used as the bank code, so for example
				// "120170000000000000000001" gives "017".
				if (s.toString().length() == 24) {
					CharSequence charSequence = s.subSequence(2, 5);
					String bankCode = charSequence.toString();
					BankID bankID = BankID.getBankIDByCbiCode(bankCode);
					if (bankID != null) {
						// Both rows are looked up again before they are shown, and the matched
						// bank's long description fills the bank name field.
						lblTableRow = (TableRow) findViewById(R.id.lbltableRow);
						txtTableRow = (TableRow) findViewById(R.id.txttableRow);
						lblTableRow.setVisibility(View.VISIBLE);
						txtTableRow.setVisibility(View.VISIBLE);
						txtBankName.setText(bankID.getLongDesc());
					} else {
						// An unknown bank code hides the rows and clears the name, and the Next
						// click then rejects the number.
						lblTableRow.setVisibility(View.GONE);
						txtTableRow.setVisibility(View.GONE);
						txtBankName.setText("");
					}
				} else {
					lblTableRow.setVisibility(View.GONE);
					txtTableRow.setVisibility(View.GONE);
					txtBankName.setText("");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		TextView lblConfirmType = (TextView) findViewById(R.id.lblConfirmType);
		lblConfirmType.setTextSize(15);
		lblConfirmType.setTypeface(font2);

		final Spinner spinner = (Spinner) findViewById(R.id.confirmTypeSpinner);

		List<String> list = new ArrayList<String>();
		// When a confirm-type list is available from login, the spinner shows the description of
		// each code in it. Otherwise it offers only STATIC_PIN.
		if (Login.getConfirmType() != null) {
			for (Integer confirmTypeCode : Login.getConfirmTypeList()) {
				ConfirmType confirmType = ConfirmType.getConfirmType(confirmTypeCode);
				list.add(confirmType.getDesc());
			}
		} else {
			list.add(ConfirmType.STATIC_PIN.getDesc());
		}
		DropDownAdapter dataAdapter = new DropDownAdapter(getApplicationContext(), R.layout.spinnerlayout, list, 15);
		dataAdapter.setDropDownViewResource(R.layout.spinnerlayout);
		spinner.setAdapter(dataAdapter);

		Button btn = (Button) findViewById(R.id.btnNextLevel);
		btn.setTextSize(15);
		btn.setTypeface(font2);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks made while a request is running are ignored.
				if (!isTouched) {
					// The selected code is found by matching descriptions. If no description
					// matches, the previous selectedConfirmType is kept.
					String strDesc = spinner.getSelectedItem().toString();
					for (ConfirmType confirmType : ConfirmType.values()) {
						if (strDesc.equals(confirmType.getDesc())) {
							selectedConfirmType = confirmType.getCode();
							break;
						}
					}
					// The checks run in order: an empty number, a length other than 24, and then a
					// number whose bank code was not recognized.
					if (toAccNum.getText().toString().equals("")){
						MakeDialog(getString(R.string.error), getString(R.string.accNumErr), DirectionType.NoChange);
					}else if (toAccNum.getText().toString().length()!=24){
						MakeDialog(getString(R.string.error), getString(R.string.ShebaErr), DirectionType.NoChange);
					}else if (lblTableRow.getVisibility() == View.GONE){
						MakeDialog(getString(R.string.error), getString(R.string.ShebaErr), DirectionType.NoChange);
					} else {
						Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());

						// An unset platform is saved as GPRS, so later requests use GPRS as well.
						if (platform.equals(Platform.NULL)) {
							CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
							platform = Platform.GPRS;
						}
						// Any platform other than GPRS uses the SMS path.
						if (platform.equals(Platform.GPRS)) {
							DoGPRSProcess(toAccNum.getText().toString(), toSpecial.getText().toString());
						} else {
							DoSMSProcess(toAccNum.getText().toString(), toSpecial.getText().toString());
						}
					}
				}
			}
		});

		Button btncancel = (Button) findViewById(R.id.btnCancel);
		btncancel.setTextSize(15);
		btncancel.setTypeface(font2);
		btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});

		ImageView imgOtherAccount = (ImageView) findViewById(R.id.imgOtherAcc);
		imgOtherAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saved accounts are read again from the database on every click. The picker opens
				// only if there is at least one, with "PayaTransfer" telling it which screen
				// opened it.
				List<OtherAccount> otherAccounts = AccountsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC)
						.getOtherAccountList();
				if(otherAccounts.size() > 0) {
					Intent intent = new Intent(PayaTransfer.this, OtherBankAccountDlg.class);
					intent.putExtra("account", acc);
					intent.putExtra("clazz", "PayaTransfer");
					startActivity(intent);
				}else {
					MakeDialog(getString(R.string.error), getString(R.string.otherAccErr), DirectionType.NoChange);
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
