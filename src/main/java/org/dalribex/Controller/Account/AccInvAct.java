/*
 * Shows the account-statement menu and, for a chosen inquiry, sends a request over the network or
 * by SMS, counts down while waiting, and then opens the matching statement screen or an error
 * dialog. onCreate builds the menu rows from the stored communication platform, and
 * onListItemClick opens the inquiry dialog for the tapped row. DoSelect is the public entry point
 * that takes a filled Transaction: it adds the account data and hands off to DoGPRSProcess or
 * DoSMSProcess. Both of those serialize the request through getJsonStr, poll the shared static
 * response field once a second on a background thread, and route each status code to another
 * screen, MakeDialog or OpenAlert. The fields response, Inproc, the two countdowns, statementType
 * and myTransaction link the worker threads, the UI thread and the cancel button, so their reset
 * order matters.
 */
package org.dalribex.Controller.Account;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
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
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.EncryptedConstants;
import unnamed.InquiryType;

public class AccInvAct extends ListActivity {
	/**
	 * Single reply slot shared by every instance, because it is static. The polling loops treat
	 * null as "still waiting", and the GPRS call thread writes it only while it is still the
	 * current call.
	 */
	public static Response response = null;
	/**
	 * Images, Menuitems, Descitems and Menu are parallel arrays indexed by list position. A null
	 * entry in Menu marks the Return row.
	 */
	private Integer[] Images = null;
	private String[] Menuitems = null;
	private String[] Descitems = null;
	private Class[] Menu = null;
	private List<RowItem> rowItems;
	/**
	 * Account number taken from the launching intent's "account" extra. It is passed on under the
	 * same key to every screen this activity opens.
	 */
	public static String acc = "";
	/**
	 * Message text the SMS waiting dialog redraws on each tick, so a new value appears within
	 * about a second.
	 */
	public static String smsString = "";
	CustomWaitingDialog customWaitingDialog;
	CustomAlertDialog customAlertDialog;
	CustomDialog customDialog;
	/**
	 * Keeps the inquiry type because the transaction's own field is set to null before
	 * serialization. The success handlers switch on it to pick the view screen, and OpenAlert
	 * copies it back before a retry.
	 */
	InquiryType statementType;
	/**
	 * Countdowns in seconds (120 and 600). The cancel button sets both to -100, which fails the
	 * ">= 0" loop conditions.
	 */
	int gprsTimeOut = 120;
	int smsTimeOut = 600;
	/**
	 * Set to true to end a polling loop once a reply has been handled, the countdown has hit zero,
	 * or the GPRS call failed.
	 */
	boolean Inproc = false;
	/**
	 * Latest GPRS call thread. Results and failure callbacks from an older thread that a retry has
	 * replaced are dropped by comparing against this field.
	 */
	volatile Thread gprsCall;
	/**
	 * Request built by the last getJsonStr call. DoSMSProcess reads its request id right after
	 * building it.
	 */
	Request myReq;
	/**
	 * Replaced by getJsonStr with the outgoing transaction, then by the parsed reply. OpenAlert's
	 * retry resends whatever it holds.
	 */
	Transaction myTransaction = new Transaction();
	/**
	 * True from the start of a process until its worker's finally block. DoSelect ignores calls
	 * while it is set.
	 */
	boolean isTouched = false;

	/**
	 * Returns true when a SIM card is present. Otherwise it opens CommonError with the SIM error
	 * texts, finishes this screen and returns false, so the calling worker does nothing more.
	 */
	final boolean CheckSimCard() {
		boolean returnValue = true;
		if (SimManager.HasSimCard(getApplicationContext()) == false) {
			returnValue = false;
			Intent intent = new Intent(getApplicationContext(), CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return returnValue;
	}

	/**
	 * Parses the plain SMS reply format. The fields are split on "@", and the first field is the
	 * error code. For code 0, every later field is split on ";" into six values: document number,
	 * bed, bes, date, time and description. For example, "0@12;500;0;7;8;abc" gives error code 0
	 * and one Statement with document number 12, bed 500 and bes 0. A missing or non-numeric field
	 * is rethrown as a generic Exception, and the original cause is dropped.
	 */
	final Transaction ConvertToSMSMode(String bodyStr) throws Exception {
		Transaction myTransaction = new Transaction();
		try {
			String[] bodyArr = bodyStr.split("@");
			myTransaction.setErrorCode(Integer.valueOf(bodyArr[0]));
			if (Integer.valueOf(bodyArr[0]).intValue() == 0)
				for (int i = 1; i < bodyArr.length; i++) {
					String[] rec = bodyArr[i].split(";");
					Statement myStatement = new Statement();
					myStatement.setDocNumber(Long.valueOf(rec[0]));
					myStatement.setBed(Long.valueOf(rec[1]));
					myStatement.setBes(Long.valueOf(rec[2]));
					myStatement.setCoreDate(Integer.valueOf(rec[3]));
					myStatement.setCoreTime(Integer.valueOf(rec[4]));
					myStatement.setOptionalDescription(rec[5]);
					// The list is created lazily, so a successful reply with no records leaves it
					// null. The caller shows that case as an empty statement.
					if (myTransaction.getStatementList() == null)
						myTransaction.setStatementList(new ArrayList<Statement>());
					myTransaction.getStatementList().add(myStatement);
				}

		} catch (Exception ex) {
			throw new Exception("Error In Sms Statement");
		}
		return myTransaction;
	}

	/**
	 * Runs a network inquiry. The UI thread shows the waiting dialog, and an outer worker checks
	 * the SIM and network, starts a separate call thread and polls for its reply once a second.
	 * When the loop ends, the outer worker acts on the reply status.
	 */
	final void DoGPRSProcess(final Transaction transaction) {
		// WaitingView
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// The post-decrement shows "(120)" and leaves the counter at 119.
		customWaitingDialog.getTime().setText("(" + (gprsTimeOut--) + ")");
		customWaitingDialog.show();
		// Thread Process
		Thread t = new Thread() {
			// These are initialised while the thread object is built on the calling thread. The
			// wake lock is acquired inside the polling loop and released in finally, or earlier by
			// a failed call's callback.
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"MobileBankAwake");

			public void run() {

				try {
					if (CheckSimCard()) {
						// Internet Connection availability!
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
							// Call Web Service
							response = null;
							// Cleared before the call thread starts, so a flag or reply left over
							// from a previous run cannot end the new loop at once.
							Inproc = false;
							// Reset again here after the dialog already showed 120, so the first
							// tick redisplays "(120)" and the countdown then runs down to 0.
							gprsTimeOut = 120;
							Thread t = new Thread() {
								public void run() {
									try {
										ObjectMapper mapper = new ObjectMapper();
										String jsonStr;
										String serviceId;
										// Each known inquiry type picks its own service id, and
										// any other type, such as SpecialID, falls to code35.
										// Every branch saves the type in statementType and nulls
										// it on the transaction before getJsonStr serializes it.
										if (transaction.getStatementType().equals(
												InquiryType.LastTransactions)) {
											serviceId = EncryptedConstants.code08;
											statementType = transaction.getStatementType();
											transaction.setStatementType(null);
											jsonStr = getJsonStr(transaction);
										} else if (transaction.getStatementType().equals(
												InquiryType.DateToDate)) {
											serviceId = EncryptedConstants.code09;
											statementType = transaction.getStatementType();
											transaction.setStatementType(null);
											jsonStr = getJsonStr(transaction);
										} else if (transaction.getStatementType().equals(
												InquiryType.SpecialTransaction)) {
											serviceId = EncryptedConstants.code10;
											statementType = transaction.getStatementType();
											transaction.setStatementType(null);
											jsonStr = getJsonStr(transaction);
										} else {
											serviceId = EncryptedConstants.code35;
											statementType = transaction.getStatementType();
											transaction.setStatementType(null);
											jsonStr = getJsonStr(transaction);
										}
										String resultjsonStr = CallServer.callWebService(
												serviceId, jsonStr);
										Response reply = mapper.readValue(resultjsonStr, Response.class);
										// Only the thread still registered in gprsCall publishes
										// its reply. A thread that a retry has replaced finishes
										// silently.
										if (gprsCall == this)
											response = reply;
									} catch (Exception ex) {
										// Runs on the UI thread after the same currency check.
										// Inproc ends the polling loop, the wake lock is released
										// and a retry alert is offered.
										final Thread self = Thread.currentThread();
										runOnUiThread(new Runnable() {
											public void run() {
												if (gprsCall != self)
													return;
												response = null;
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												Inproc = true;
												if (wl.isHeld())
													wl.release();
												OpenAlert(
														Platform.GPRS,
														getApplicationContext().getString(
																R.string.errorLoadingWait));
											}
										});
									}
								}
							};
							// Assigned before start() so that the identity checks inside run()
							// already see this thread as current.
							gprsCall = t;
							t.start();
							// Polls once a second. It exits on a reply, once the countdown at 0
							// has been reported, on a cancel, or after a failed call.
							while ((response == null) && (gprsTimeOut >= 0) && (Inproc == false)) {
								// The sleep comes before the checks, so a reply is noticed up to
								// about a second late. The countdown itself is decremented in the
								// UI runnable, not here.
								sleep(1000);
								if (wl.isHeld() == false)
									wl.acquire();
								runOnUiThread(new Runnable() {
									public void run() {
										// The decrement stops at 0, so the loop's "== 0" branch
										// can see zero and show the timeout alert exactly once
										// before Inproc stops the loop.
										if (gprsTimeOut > 0)
											customWaitingDialog.getTime().setText(
													"(" + (gprsTimeOut--) + ")");
									}
								});
								// A reply ends the loop through Inproc. Status "00" means the body
								// is JSON for a Transaction, whose own error code is checked
								// against SUCCESSFUL.
								if (response != null) {
									Inproc = true;
									if (response.getStatus().equals("00")) {
										ObjectMapper mapper = new ObjectMapper();

										myTransaction = mapper.readValue(response.getBody(),
												Transaction.class);
										if (myTransaction.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode()))
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													if ((myTransaction.getStatementList() != null)
															&& (myTransaction.getStatementList()
																	.size() > 0)) {
														// A list of 1 to 100 entries opens the screen for
														// the saved inquiry type. More than 100 entries
														// shows the limit error, and a null or empty list
														// shows the empty-statement notice.
														if (myTransaction.getStatementList().size() <= 100) {
															// Move to Statement Page
															Intent intent;
															// Each case passes the account and the whole reply
															// transaction under "account" and "trans".
															switch (statementType) {
															case LastTransactions:
																intent = new Intent(AccInvAct.this,
																		AccInvNumViewAct.class);
																intent.putExtra("account", acc);
																intent.putExtra("trans",
																		myTransaction);
																startActivity(intent);
																break;
															case DateToDate:
																intent = new Intent(AccInvAct.this,
																		AccInvDateViewAct.class);
																intent.putExtra("account", acc);
																intent.putExtra("trans",
																		myTransaction);
																startActivity(intent);
																break;
															case SpecialTransaction:
																intent = new Intent(AccInvAct.this,
																		AccInvDocNumberViewAct.class);
																intent.putExtra("account", acc);
																intent.putExtra("trans",
																		myTransaction);
																startActivity(intent);
																break;
															case SpecialID:
																intent = new Intent(AccInvAct.this,
																		AccInvSpecialIdViewAct.class);
																intent.putExtra("account", acc);
																intent.putExtra("trans",
																		myTransaction);
																startActivity(intent);
																break;
															}
															// The menu finishes after starting the view, so
															// going back from the view does not return to this
															// screen.
															overridePendingTransition(R.anim.rtl1,
																	R.anim.rtl2);
															finish();
															onStop();
														} else
															MakeDialog(
																	getString(R.string.error),
																	getString(R.string.limitErr),
																	DirectionType.NoChange);
													} else
														MakeDialog(
																getString(R.string.attention),
																getString(R.string.EmptyStat),
																DirectionType.NoChange);
												}
											});
										else
											runOnUiThread(new Runnable() {
												public void run() {
													customWaitingDialog.dismiss();
													// An error code not known to ErrorCode falls back to
													// the generic unknown-error text. Both messages
													// append the raw code on a new line.
													ErrorCode errorCode = ErrorCode.getErrorCode(myTransaction
															.getErrorCode());
													if (errorCode != null)
														MakeDialog(
																getString(R.string.error),
																errorCode.getDesc()
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myTransaction.getErrorCode(),
																DirectionType.NoChange);
													else
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myTransaction.getErrorCode(),
																DirectionType.NoChange);
												}
											});
									} else if (response.getStatus().equals("03"))
										runOnUiThread(new Runnable() {
											public void run() {
												OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									else if (response.getStatus().equals("01"))
										runOnUiThread(new Runnable() {
											// Status "01" replaces this screen with
											// DownloadNewVersion.
											public void run() {
												Intent intent = new Intent(AccInvAct.this,
														DownloadNewVersion.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});
									else if (response.getStatus().equals("02"))
										runOnUiThread(new Runnable() {
											public void run() {
												// Status "02" deletes every stored key before
												// opening ChangeKey, so the next request has to use
												// a newly set key.
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent intent = new Intent(AccInvAct.this,
														ChangeKey.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});
									else if (response.getStatus().equals("05"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.dbErr),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("06")
											|| response.getStatus().equals("04"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.InvalidParameter),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("07"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.smsApplicationError),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("08"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.serviceStopTemporarily),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("11"))
										runOnUiThread(new Runnable() {
											// Status "11" passes LogOut, so confirming the dialog
											// goes to Login and closes this screen.
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.NoChange);
											}
										});
									} else
										throw new Exception("Unexpected Response !!!");
								} else if (gprsTimeOut == 0) {
									Inproc = true;
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											OpenAlert(Platform.GPRS, getApplicationContext()
													.getString(R.string.gprsTimeOut));
										}
									});
								}
							}
						} else
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.GPRS,
											getApplicationContext().getString(R.string.netWorkNotActivated));
								}
							});
					}
				} catch (Exception ex) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS,
									getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				} finally {
					// Runs however the loop ended, including cancel and exceptions. It unblocks
					// DoSelect, closes the waiting dialog and releases the wake lock.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wl.isHeld())
						wl.release();
				}

			}
		};
		t.start();

	}

	/**
	 * Runs an inquiry by SMS. Unlike the network path, all state is reset on the calling thread
	 * before the worker starts. The worker sends one text message and then polls the shared
	 * response slot for up to 600 seconds.
	 */
	final void DoSMSProcess(final Transaction transaction) {
		// WaitingView
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + (smsTimeOut--) + ")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		// The reset to 600 after the post-decrement display means the first tick redisplays
		// "(600)".
		smsTimeOut = 600;
		// Thread Process
		new Thread() {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"MobileBankAwake");

			public void run() {
				try {
					if (CheckSimCard()) {
						// Compose The Sms
						String sendSms = "";
						String serviceId;
						// LastTransactions is sent as "08", and every other type as "10". The
						// two-character id is prepended to the request JSON that getJsonStr
						// returns.
						if (transaction.getStatementType().equals(InquiryType.LastTransactions)) {
							serviceId = "08";
							statementType = transaction.getStatementType();
							transaction.setStatementType(null);
						} else {
							serviceId = "10";
							statementType = transaction.getStatementType();
							transaction.setStatementType(null);
						}
						sendSms = serviceId + getJsonStr(transaction);
						// myReq was rebuilt by the getJsonStr call just above, so this request id
						// is the one inside sendSms.
						SmsSender.sendTextSMS(myReq.getRequestId(), sendSms, getApplicationContext(),
								AccInvAct.class);
						while ((response == null) && (smsTimeOut >= 0) && (Inproc == false)) {
							sleep(1000);
							if (wl.isHeld() == false)
								wl.acquire();
							runOnUiThread(new Runnable() {
								public void run() {
									// The message line is refreshed along with the counter so that
									// changes to smsString show up while waiting.
									if (smsTimeOut > 0) {
										customWaitingDialog.getTime().setText(
												"(" + (smsTimeOut--) + ")");
										customWaitingDialog.getMessage().setText(smsString);
									}
								}
							});
							if (response != null) {
								Inproc = true;
								try {
									if (response.getStatus().equals("00")) {
										// SMS replies carry the delimited text format rather than
										// JSON, so the body is parsed by ConvertToSMSMode.
										myTransaction = ConvertToSMSMode(response.getBodyStr());
										if (myTransaction.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode()))
											runOnUiThread(new Runnable() {
												public void run() {
													if ((myTransaction.getStatementList() != null)
															&& (myTransaction.getStatementList()
																	.size() > 0)) {
														// Move to Statement Page
														if (customWaitingDialog.isShowing())
															customWaitingDialog.dismiss();
														Intent intent;
														// The cases cover LastTransactions and
														// SpecialTransaction, the two types this path sends
														// as separate service ids.
														switch (statementType) {
														case LastTransactions:
															intent = new Intent(AccInvAct.this,
																	AccInvNumViewAct.class);
															intent.putExtra("account", acc);
															intent.putExtra("trans",
																	myTransaction);
															startActivity(intent);
															break;
														case SpecialTransaction:
															intent = new Intent(AccInvAct.this,
																	AccInvDocNumberViewAct.class);
															intent.putExtra("account", acc);
															intent.putExtra("trans",
																	myTransaction);
															startActivity(intent);
															break;
														}
														overridePendingTransition(R.anim.rtl1,
																R.anim.rtl2);
														finish();
														onStop();
													} else
														MakeDialog(getString(R.string.attention),
																getString(R.string.EmptyStat),
																DirectionType.NoChange);
												}
											});
										else
											runOnUiThread(new Runnable() {
												public void run() {
													if (customWaitingDialog.isShowing())
														customWaitingDialog.dismiss();
													ErrorCode errorCode = ErrorCode.getErrorCode(myTransaction
															.getErrorCode());
													if (errorCode != null)
														MakeDialog(
																getString(R.string.error),
																errorCode.getDesc()
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myTransaction.getErrorCode(),
																DirectionType.NoChange);
													else
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ myTransaction.getErrorCode(),
																DirectionType.NoChange);
												}
											});
									} else if (response.getStatus().equals("03"))
										runOnUiThread(new Runnable() {
											public void run() {
												OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
											}
										});
									else if (response.getStatus().equals("01"))
										runOnUiThread(new Runnable() {
											public void run() {
												Intent intent = new Intent(AccInvAct.this,
														DownloadNewVersion.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});
									else if (response.getStatus().equals("02"))
										runOnUiThread(new Runnable() {
											public void run() {
												KeyManager.RemoveAllKeys(getApplicationContext());
												Intent intent = new Intent(AccInvAct.this,
														ChangeKey.class);
												startActivity(intent);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												finish();
												onStop();
											}
										});
									else if (response.getStatus().equals("05"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.dbErr),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("06")
											|| response.getStatus().equals("04"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.InvalidParameter),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("07"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.smsApplicationError),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("08"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.serviceStopTemporarily),
														DirectionType.NoChange);
											}
										});
									else if (response.getStatus().equals("11"))
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									else if (response.getStatus().equals("09")) {
										runOnUiThread(new Runnable() {
											public void run() {
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.NoChange);
											}
										});
									} else
										throw new Exception("Unexpected Response !!!");
								} catch (Exception ex) {
									runOnUiThread(new Runnable() {
										public void run() {
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											OpenAlert(Platform.SMS, getApplicationContext().getString(
													R.string.SMSErrorLoadingWait));
										}
									});
								}
							} else if (smsTimeOut == 0) {
								// Reached when the countdown hits 0 with no reply. This shows the
								// SMS timeout alert, which offers a retry over SMS.
								Inproc = true;
								runOnUiThread(new Runnable() {
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										OpenAlert(Platform.SMS,
												getApplicationContext().getString(R.string.smsTimeOut));
									}
								});
							}
						}
						// A countdown at or below -200 when the loop ends shows the SMS error
						// alert. The cancel button sets -100, which ends the loop without reaching
						// this branch.
						if (smsTimeOut <= -200)
							runOnUiThread(new Runnable() {
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS, getString(R.string.smsError));
								}
							});
					}
				} catch (Exception ex) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.SMS, getApplicationContext().getString(
									R.string.SMSErrorLoadingWait));
						}
					});
				} finally {
					// Same cleanup as the network path: unblocks DoSelect, closes the waiting
					// dialog and releases the wake lock.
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
	 * Shows a one-button message dialog. If one is already open, the call does nothing, so a
	 * second message is dropped rather than stacked. Done clears the field so the next call can
	 * create a new dialog. LogOut then goes to Login, Redirect returns to the account screen, and
	 * any other direction just closes the dialog.
	 */
	final void MakeDialog(String topicStr, String message, final DirectionType direction) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					customDialog.dismiss();
					customDialog = null;
					if (direction.equals(DirectionType.LogOut)) {
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();
					} else if (direction.equals(DirectionType.Redirect))
						returnTo();
				}
			});
			customDialog.getTitle().setText(topicStr);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}

	final void OpenAlert(final Platform platform, String message) {
		// Copies the saved type back first, because the worker nulled it on the transaction before
		// serializing. A retry then routes and serializes with the right type.
		myTransaction.setStatementType(statementType);
		// Only one alert exists at a time. Retry reruns the given platform's process with
		// myTransaction before clearing the field, and cancel just closes it.
		if (customAlertDialog == null)
			try {
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						switch (platform) {
						case SMS:
							DoSMSProcess(myTransaction);
							break;
						case GPRS:
							DoGPRSProcess(myTransaction);
							break;
						}
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(message);
				customAlertDialog.show();
			} catch (Exception ex) {
			}
	}

	/**
	 * Fills in the customer's nickname and session id and a confirm-type list built from the first
	 * entry of Login.getConfirmTypeList(), and stores the transaction in myTransaction. It then
	 * serializes it to JSON. When the stored platform is SMS, the body is AES-encrypted and
	 * Base64-encoded with the stored key. The body is wrapped in a version-6 Request with the IMSI
	 * as device id and a Persian-calendar time as request id, saved in myReq, and returned as
	 * JSON.
	 */
	final String getJsonStr(Transaction transaction) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		transaction.setNickName(Login.getCustomer().getNickName());
		myTransaction = null;
		myTransaction = transaction;
		myTransaction.setSessionID(Login.getCustomer().getSessionID());
		myTransaction.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(Login
				.getConfirmTypeList().get(0)));
		ObjectMapper mapper = new ObjectMapper();
		String body = mapper.writeValueAsString(myTransaction);
		// Encryption follows the stored platform setting, not the process that called this method.
		// DoSelect and onCreate read the same setting, so the two normally agree.
		switch (CommunicationPlatform.getPlatform(getApplicationContext())) {
		case SMS:
			body = AESFunction.encBase64(body, KeyManager.getKey(getApplicationContext()));
			break;
		}
		myReq = new Request();
		myReq.setVersion(6);
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}

	/**
	 * Returns to the account screen for the same account and closes this one.
	 */
	final void returnTo() {
		Intent intent = new Intent(this, AccAct.class);
		intent.putExtra("account", acc);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	/**
	 * Ignored while a request is running. The transaction gets the number and type of the customer
	 * account matching acc, and if no account matches, nothing is sent. An unset platform is
	 * stored as GPRS before choosing, and any platform other than GPRS goes through the SMS path.
	 */
	public void DoSelect(Transaction trnsaction) {
		if (!isTouched) {
			Account acName = null;
			for (Account x : Login.getCustomerAccounts())
				if (x.getAccNum().equals(acc)) {
					acName = x;
					break;
				}
			if (acName != null) {
				trnsaction.setAccNum(acName.getAccNum());
				trnsaction.setAccType(acName.getAccType());
				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
				if (platform.equals(Platform.NULL)) {
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}
				switch (platform) {
				case GPRS:
					DoGPRSProcess(trnsaction);
					break;
				default:
					DoSMSProcess(trnsaction);
					break;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is showing, so a running request cannot be left
		// by pressing back. Otherwise it returns to the account screen.
		if (!((customWaitingDialog != null) && (customWaitingDialog.isShowing())))
			returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.accinv);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		// An unset platform is stored as GPRS here too, so the menu built below and later requests
		// agree on the platform.
		if (platform.equals(Platform.NULL)) {
			CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
			platform = Platform.GPRS;
		}
		switch (platform) {
		case GPRS:
			// The network menu has five rows: number, date, document number, special id and
			// Return. The other branch has three rows: number, document number and Return.
			Images = new Integer[] { R.drawable.invoicenum, R.drawable.invoicedate,
					R.drawable.invoicespec, R.drawable.invoicespec, R.drawable.returnbtn };
			Menuitems = new String[] {
					getApplicationContext().getResources().getString(R.string.lblInvoiceNum),
					getApplicationContext().getResources().getString(R.string.lblInvoiceDate),
					getApplicationContext().getResources().getString(R.string.lblInvoiceSpec),
					getApplicationContext().getResources().getString(R.string.lblInvoiceSpecialId),
					getApplicationContext().getResources().getString(R.string.lblReturn) };
			Descitems = new String[] {
					getApplicationContext().getResources().getString(R.string.lblInvoiceNumDesc),
					getApplicationContext().getResources().getString(R.string.lblInvoiceDateDesc),
					getApplicationContext().getResources().getString(R.string.lblInvoiceSpecDesc),
					getApplicationContext().getResources().getString(
							R.string.lblInvoiceSpecialIdDesc),
					getApplicationContext().getResources().getString(R.string.lblReturnDesc) };
			Menu = new Class[] { AccInvNumViewAct.class, AccInvDateViewAct.class,
					AccInvDocNumberViewAct.class, AccInvSpecialIdViewAct.class, null };
			break;
		default:
			Images = new Integer[] { R.drawable.invoicenum,
				R.drawable.invoicespec, R.drawable.returnbtn };
			Menuitems = new String[] {
					getApplicationContext().getResources().getString(R.string.lblInvoiceNum),
					getApplicationContext().getResources().getString(R.string.lblInvoiceSpec),
					getApplicationContext().getResources().getString(R.string.lblReturn) };
			Descitems = new String[] {
					getApplicationContext().getResources().getString(R.string.lblInvoiceNumDesc),
					getApplicationContext().getResources().getString(R.string.lblInvoiceSpecDesc),
					getApplicationContext().getResources().getString(R.string.lblReturnDesc) };
			Menu = new Class[] { AccInvNumViewAct.class,
					AccInvDocNumberViewAct.class, null };
			break;
		}
		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView header = (TextView) findViewById(R.id.lblTopHeader);
		header.setTextSize(25);
		header.setTypeface(font1);
		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView mainMenu = (TextView) findViewById(R.id.lblMainMenuHeader);
		mainMenu.setTextSize(12);
		mainMenu.setTypeface(font2);
		SpannableString content = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		mainMenu.setText(content);
		mainMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		TextView uMainMenu = (TextView) findViewById(R.id.lblAccountMenuHeader);
		uMainMenu.setTextSize(12);
		uMainMenu.setTypeface(font2);
		SpannableString content2 = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.lblAccountMenuHeader));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		uMainMenu.setText(content2);
		uMainMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView uService = (TextView) findViewById(R.id.lblAccount);
		// The account from the intent is kept in the static acc field, which later intents and the
		// account lookup in DoSelect use.
		acc = getIntent().getStringExtra("account");
		uService.setText(acc);
		uService.setTextSize(12);
		uService.setTypeface(font2);
		SpannableString content3 = new SpannableString(acc);
		content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
		uService.setText(content3);
		uService.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AccAct.class);
				intent.putExtra("account", acc);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView content4 = (TextView) findViewById(R.id.lblInvoice);
		content4.setTextSize(12);
		content4.setTypeface(font2);
		TextView copyRight = (TextView) findViewById(R.id.copyRightText);
		copyRight.setTextSize(13);
		copyRight.setTypeface(font2);
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel: drop the pending response and stop both waiting loops
				response = null;
				// The value -100 rather than 0 makes each loop fail its ">= 0" test without
				// running its "== 0" timeout-alert branch.
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});
		ListView listView = getListView();
		rowItems = new ArrayList<RowItem>();
		// Rows are built by index from the three arrays, so their lengths must match: 5 on the
		// network platform and 3 otherwise.
		for (int i = 0; i < Menuitems.length; i++) {
			RowItem item = new RowItem(Images[i], Menuitems[i], Descitems[i]);
			rowItems.add(item);
		}
		CustListViewAdpt adapter = new CustListViewAdpt(this, R.layout.list_item, rowItems);
		listView.setAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		if (Menu[position] == null)
			returnTo();
		else if (position == 0) {
			AccInvNumDlgAct dialog = new AccInvNumDlgAct(this);
			dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dialog.show();
		} else if ((position == 1) && (platform.equals(Platform.GPRS))) {
			AccInvDateDlgAct dialog = new AccInvDateDlgAct(this);
			dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dialog.show();
		} else if ((position == 1) && (platform.equals(Platform.SMS))) {
			AccInvDocNumberDlgAct dialog = new AccInvDocNumberDlgAct(this);
			dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dialog.show();
		} else if (position == 2) {
			AccInvDocNumberDlgAct dialog = new AccInvDocNumberDlgAct(this);
			dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dialog.show();
		} else {
			AccInvSpecialIdDlgAct dialog = new AccInvSpecialIdDlgAct(this);
			dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dialog.show();
		}
	}

	/**
	 * Only passes through to the framework. The manual onStop() calls elsewhere therefore run just
	 * the superclass behaviour.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
