/*
 * Screen for sending an account-to-account transfer inquiry from the account passed in the
 * "account" extra: the user enters or picks a destination account and an amount, and the server's
 * reply goes on to AccToAccTransferConfirm. onCreate wires up the views. The Next button validates
 * the input, reads the stored CommunicationPlatform and calls DoGPRSProcess or DoSMSProcess. Each
 * of those shows the waiting dialog and starts a background thread that builds the request with
 * getJsonStr. That thread then polls the shared response field once a second while a countdown
 * runs on the UI thread, and branches on the reply's status code, posting each outcome back with
 * runOnUiThread. isTouched, Inproc, the two timeouts and the static response are shared between
 * the UI thread and these threads; MakeDialog and OpenAlert each keep at most one dialog open, and
 * OpenAlert's retry button starts the same process again.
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

import general.enums.cbi.sayah.AccountType;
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
import org.dalribex.Controller.Others.OtherAccountDlg;
import org.dalribex.Controller.Setting.ChangeKey;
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

public class AccToAccTransfer extends Activity {
	/**
	 * Seconds left in the network wait, shown in the waiting dialog. DoGPRSProcess resets it to
	 * 120 and the UI-thread countdown lowers it by one per tick until it reaches 0, which the
	 * polling loop treats as a timeout; the Done button sets it to -100 to end the wait.
	 */
	int gprsTimeOut = 120;
	/**
	 * Seconds left in the SMS wait, reset to 600 by DoSMSProcess and counted down like
	 * gprsTimeOut; besides 0 (timeout) and -100 (Done), a value of -200 or less after the loop
	 * shows the SMS error alert.
	 */
	int smsTimeOut = 600;
	/**
	 * Set true once a reply is being handled or the inner GPRS thread has reported a failure;
	 * either polling loop then stops at its next test, so a failure does not also end in a timeout
	 * alert.
	 */
	boolean Inproc = false;
	/**
	 * Request envelope reused by every attempt. getJsonStr overwrites its version, device id, body
	 * and request id on each call, and DoSMSProcess reads the request id right after that call, so
	 * the id sent with the SMS is the one built for that message.
	 */
	Request myReq = new Request();
	/**
	 * Source account number from the "account" extra; it is shown in the headers and the source
	 * field and passed on as the "account" extra to the screens this one opens.
	 */
	public static String acc = "";
	/**
	 * Reply of the current attempt, null while none has arrived. Both processes clear it before
	 * sending and the polling loops stop once it is non-null; in the GPRS path it is written under
	 * the activity's lock, and only by the thread held in gprsCall.
	 */
	public static Response response;
	/**
	 * The GPRS request thread of the current attempt. Only this thread may store its reply in
	 * response.
	 */
	volatile Thread gprsCall;
	/**
	 * Retry alert, non-null only while one is open; OpenAlert does nothing while it is set, and
	 * both of its buttons clear it.
	 */
	CustomAlertDialog customAlertDialog;
	/**
	 * Error dialog, non-null only while one is open; MakeDialog drops new messages until its Done
	 * button clears it.
	 */
	CustomDialog customDialog;
	/**
	 * Countdown dialog shown while a request runs; onBackPressed is ignored while it is showing.
	 */
	CustomWaitingDialog customWaitingDialog;
	/**
	 * Destination views, assigned in onCreate; toAccNum's text is read for validation, for the
	 * confirm screen's extras and by the retry button.
	 */
	public static TextView toAccName, toAccNum;
	/**
	 * Rows holding the destination account's name; they are shown only while toAccNum matches a
	 * saved account.
	 */
	public static TableRow lblTableRow, txtTableRow;
	/**
	 * Amount field; its watcher keeps the digits grouped with commas, which getJsonStr strips
	 * again before parsing.
	 */
	static EditText transAmount;
	/**
	 * Saved accounts, loaded once in onCreate in DESC order and matched against the typed
	 * destination number.
	 */
	List<OtherAccount> otherAccountList;
	/**
	 * True from the start of DoGPRSProcess or DoSMSProcess until its thread's finally block; while
	 * it is set the Next button does nothing, so that button starts only one request at a time.
	 */
	boolean isTouched = false;
	/**
	 * Code of the chosen confirmation method, read from the spinner on each Next press, sent in
	 * the request and passed to the confirm screen.
	 */
	int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
	/**
	 * Message shown in the waiting dialog during the SMS wait; the loop copies it into the dialog
	 * each second, so a change to this public field appears within about a second.
	 */
	public static String smsString = "";

	/**
	 * Builds the screen: header links, source and destination fields, the amount formatter, the
	 * waiting dialog, the confirmation-type spinner and the Next, Cancel and account-picker
	 * buttons. Nothing is sent until Next is pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acctoacctransfer);
		// Keeps the display on while this screen is open; the request threads also hold partial
		// wake locks during their waits.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		otherAccountList = AccountsDB
				.GetAll(getApplicationContext(), OrderType.DESC)
				.getOtherAccountList();
		// Only the top header uses font1; tf is switched to font2 below for every other label,
		// field and button.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(tf);

		tf = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(11);
		lblMainMenuHeader.setTypeface(tf);
		SpannableString content = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblMainMenuHeader.setText(content);
		// Each underlined header works as a breadcrumb: it opens the matching parent screen with a
		// left-to-right animation and finishes this one.
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				AccToAccTransfer.this.onStop();
			}
		});
		TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		lblAccountMenuHeader.setTextSize(11);
		lblAccountMenuHeader.setTypeface(tf);
		content = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.lblAccountMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblAccountMenuHeader.setText(content);
		lblAccountMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AccMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				AccToAccTransfer.this.onStop();
			}
		});
		TextView lblAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
		acc = getIntent().getStringExtra("account");
		lblAccountHeader.setText(acc);
		lblAccountHeader.setTextSize(11);
		lblAccountHeader.setTypeface(tf);
		content = new SpannableString(acc);
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblAccountHeader.setText(content);
		// Goes back to the account screen for the same source account, passing acc as its
		// "account" extra.
		lblAccountHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AccAct.class);
				i.putExtra("account", acc);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				AccToAccTransfer.this.onStop();
			}
		});
		TextView lblTransHeader = (TextView) findViewById(R.id.lblTransHeader);
		lblTransHeader.setTextSize(11);
		lblTransHeader.setTypeface(tf);
		TextView lblFromAccNum = (TextView) findViewById(R.id.lblFromAccNum);
		lblFromAccNum.setTextSize(15);
		lblFromAccNum.setTypeface(tf);
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(tf);
		EditText fromAccNum = (EditText) findViewById(R.id.fromAccNum);
		fromAccNum.setText(acc);
		fromAccNum.setTextSize(15);
		fromAccNum.setTypeface(tf);
		TextView lblToAccNum = (TextView) findViewById(R.id.lblToAccNum);
		lblToAccNum.setTextSize(15);
		lblToAccNum.setTypeface(tf);
		toAccName = (TextView) findViewById(R.id.toAccName);
		toAccName.setTextSize(15);
		toAccName.setTypeface(tf);
		toAccNum = (TextView) findViewById(R.id.toAccNum);
		toAccNum.setTextSize(15);
		toAccNum.setTypeface(tf);
		// Compares the whole text with each saved account number in order. Each mismatch hides the
		// name rows and clears the name, and the first match shows them and stops, so with saved
		// numbers [A, B] and text B, A hides the rows and B shows them again. With an empty list
		// the rows are left as they were.
		toAccNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				for (OtherAccount otherAccount : otherAccountList) {
					if (s.toString().equals(
							otherAccount.getAccountNumber())) {
						lblTableRow.setVisibility(View.VISIBLE);
						txtTableRow.setVisibility(View.VISIBLE);
						// Fallback text used when the stored account type code has no AccountType,
						// so the name reads "description - (fallback )".
						String AccTypeDesc = getString(R.string.AccTypeErr);
						AccountType accType = AccountType
								.getAccountType(otherAccount
										.getAccountTypeCode());
						if (accType != null) {
							AccTypeDesc = accType.getDesc();
						}
						toAccName.setText(otherAccount.getDescription() + " - "
								+ "(" + AccTypeDesc + " )");
						break;
					} else {
						lblTableRow.setVisibility(View.GONE);
						txtTableRow.setVisibility(View.GONE);
						toAccName.setText("");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		TextView lblToCardName = (TextView) findViewById(R.id.lblToCardName);
		lblToCardName.setTextSize(15);
		lblToCardName.setTypeface(tf);
		TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
		lblTransAmount.setTextSize(15);
		lblTransAmount.setTypeface(tf);
		TextView lblRial = (TextView) findViewById(R.id.lblRial);
		lblRial.setTextSize(15);
		lblRial.setTypeface(tf);
		transAmount = (EditText) findViewById(R.id.txtTransAmount);
		transAmount.setTextSize(15);
		transAmount.setTypeface(tf);
		// Regroups the amount with commas after each edit while keeping the cursor where the user
		// was typing.
		transAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The listener removes itself before setText and adds itself back at the end,
				// since setText would otherwise trigger afterTextChanged again and loop.
				transAmount.removeTextChangedListener(this);
				try {
					int inilen, endlen;
					inilen = transAmount.getText().length();
					DecimalFormatSymbols symbols = DecimalFormatSymbols
							.getInstance();
					symbols.setGroupingSeparator(',');
					DecimalFormat DF = new DecimalFormat("###,###", symbols);
					// Strips the existing separators, parses the digits and formats them again;
					// for "12345" with the cursor at 5 the text becomes "12,345", the length grows
					// by one and the cursor moves to 6.
					String v = s.toString().replace(
							String.valueOf(DF.getDecimalFormatSymbols()
									.getGroupingSeparator()), "");
					Number n = DF.parse(v);
					int cp = transAmount.getSelectionStart();
					transAmount.setText(DF.format(n));
					endlen = transAmount.getText().length();
					// New cursor position is the old one plus the change in length; if that comes
					// out as 0 or past the end, the cursor goes before the last character instead.
					int sel = (cp + (endlen - inilen));
					if (sel > 0 && sel <= transAmount.getText().length()) {
						transAmount.setSelection(sel);
					} else {
						transAmount
								.setSelection(transAmount.getText().length() - 1);
					}
				} catch (Exception ex) {
					// Emptying the field makes DecimalFormat.parse throw ParseException, so
					// deleting the last digit ends here with the text unchanged; the listener is
					// still added back after the catch.
					ex.printStackTrace();
				}
				transAmount.addTextChangedListener(this);
			}
		});
		lblTableRow = (TableRow) findViewById(R.id.lbltableRow);
		txtTableRow = (TableRow) findViewById(R.id.txttableRow);
		// The waiting dialog's Done button cancels the current wait on either path.
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clearing gprsCall under the lock the request thread takes means a GPRS
						// reply arriving afterwards is dropped rather than stored, and the
						// thread's failure path returns early too.
						synchronized (AccToAccTransfer.this) {
							gprsCall = null;
							response = null;
						}
						// -100 fails every ">= 0" loop test and never equals 0, so the wait ends
						// with no timeout alert. The inner GPRS request also shows no retry alert
						// after this.
						gprsTimeOut = -100;
						smsTimeOut = -100;
					}
				});
		TextView lblConfirmType = (TextView) findViewById(R.id.lblConfirmType);
		lblConfirmType.setTextSize(15);
		lblConfirmType.setTypeface(tf);
		final Spinner spinner1 = (Spinner) findViewById(R.id.confirmTypeSpinner);
		List<String> list = new ArrayList<String>();
		// Offers the customer's confirmation types from Login when getConfirmType() is set;
		// otherwise only the static PIN is listed.
		if (Login.getConfirmType() != null) {
			for (Integer i : Login.getConfirmTypeList()) {
				list.add(ConfirmType.getConfirmType(i).getDesc());
			}
		} else {
			list.add(ConfirmType.STATIC_PIN.getDesc());
		}
		DropDownAdapter customSpinnerAdapter = new DropDownAdapter(
				getApplicationContext(), R.layout.spinnerlayout, list, 15);
		customSpinnerAdapter.setDropDownViewResource(R.layout.spinnerlayout);
		spinner1.setAdapter(customSpinnerAdapter);
		Button nextLevel = (Button) findViewById(R.id.btnNextLevel);
		nextLevel.setTextSize(15);
		nextLevel.setTypeface(tf);
		nextLevel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Presses are ignored while a request thread is running.
				if (!isTouched) {
					// Maps the chosen description back to a code by matching getDesc across all
					// ConfirmType values; if none matches, the previous code is kept.
					String selectedItem = spinner1.getSelectedItem().toString();
					for (ConfirmType value : ConfirmType.values()) {
						if (selectedItem.equals(value.getDesc())) {
							selectedConfirmType = value.getCode();
							break;
						}
					}
					// Checks run in order: destination required, destination different from the
					// source account, amount required. Each failure shows an error dialog and
					// sends nothing.
					if (toAccNum.getText().toString().equals("")) {
						MakeDialog(getString(R.string.error),
								getString(R.string.accNumErr),
								DirectionType.NoChange);
						return;
					}
					if (toAccNum.getText().toString().equals(acc)) {
						MakeDialog(getString(R.string.error),
								getString(R.string.accTransferErr),
								DirectionType.NoChange);
						return;
					}
					if (transAmount.getText().toString().equals("")) {
						MakeDialog(getString(R.string.error),
								getString(R.string.accTransAmountErr),
								DirectionType.NoChange);
						return;
					}

					// An unset platform is stored as GPRS and used, so the first transfer goes
					// over the network path.
					Platform p = CommunicationPlatform
							.getPlatform(getApplicationContext());
					if (p.equals(Platform.NULL)) {
						CommunicationPlatform.setPlatform(
								getApplicationContext(), Platform.GPRS);
						p = Platform.GPRS;
					}
					if (p.equals(Platform.GPRS)) {
						DoGPRSProcess(toAccNum.getText().toString());
					} else {
						DoSMSProcess(toAccNum.getText().toString());
					}
				}
			}
		});
		Button cancel = (Button) findViewById(R.id.btnCancel);
		cancel.setTextSize(15);
		cancel.setTypeface(tf);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				returnTo();
			}
		});
		ImageView imgOtherAcc = (ImageView) findViewById(R.id.imgOtherAcc);
		imgOtherAcc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counts saved accounts other than the source one; the picker opens only if at
				// least one exists, and it receives just the source account number, not this
				// filtered list.
				OtherAccounts allAccounts = AccountsDB.GetAll(
						getApplicationContext(), OrderType.DESC);
				OtherAccounts otherAccounts = new OtherAccounts();
				otherAccounts.setOtherAccountList(new ArrayList<OtherAccount>());
				for (OtherAccount o : allAccounts.getOtherAccountList()) {
					if (!o.getAccountNumber().equals(acc)) {
						otherAccounts.getOtherAccountList().add(o);
					}
				}
				if (otherAccounts.getOtherAccountList().size() > 0) {
					Intent i = new Intent(AccToAccTransfer.this,
							OtherAccountDlg.class);
					i.putExtra("account", acc);
					startActivity(i);
				} else {
					MakeDialog(getString(R.string.error),
							getString(R.string.otherAccErr),
							DirectionType.NoChange);
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Sends the inquiry over the network. On the UI thread it marks a request as running and shows
	 * the dialog with "(120)", leaving gprsTimeOut at 119 after the post-decrement. A worker
	 * thread then checks the SIM and network, resets the shared state, starts an inner thread for
	 * the actual call and polls for its reply until a reply, a failure, a timeout or the Done
	 * button ends the wait.
	 */
	final void DoGPRSProcess(final String txtAccount) {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog
				.getTitle()
				.setText(
						getApplicationContext()
								.getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + String.valueOf(gprsTimeOut--) + ")");
		customWaitingDialog.show();
		// Each attempt gets its own partial wake lock, taken in the polling loop after the first
		// second and released in the inner thread's failure handler or in this thread's finally
		// block.
		final Thread cThread = new Thread() {
			final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			final PowerManager.WakeLock wakeLock = powerManager
					.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");

			public void run() {
				try {
					// When there is no SIM, CheckSimCard has already opened the error screen and
					// finished the activity, so this thread just ends and its finally block resets
					// isTouched.
					if (CheckSimCard()) {
						if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
							// Clears the previous attempt's reply under the lock before the new
							// call starts, so an earlier reply can't be taken for this one.
							synchronized (AccToAccTransfer.this) {
								gprsCall = null;
								response = null;
							}
							Inproc = false;
							// Resetting to 120 restarts the countdown from its full value; the
							// dialog already shows 120.
							gprsTimeOut = 120;
							// Makes the blocking web service call so the outer thread can keep the
							// countdown running; its result is stored only if gprsCall still names
							// this thread.
							final Thread thread = new Thread() {
								public void run() {
									try {
										String json = getJsonStr(txtAccount);
										ObjectMapper mapper = new ObjectMapper();
										String result = CallServer.callWebService(
												EncryptedConstants.code20, json);
										Response r = mapper.readValue(result,
												Response.class);
										// Checking gprsCall under the same lock as the Done button
										// and the reset above means a reply from a cancelled or
										// replaced attempt is discarded.
										synchronized (AccToAccTransfer.this) {
											if (gprsCall == this)
												response = r;
										}
									} catch (final Exception ex) {
										// A failure from a superseded attempt is ignored.
										// Otherwise the UI thread closes the dialog, sets Inproc
										// to stop the polling loop and releases the wake lock. An
										// SSL handshake failure shows an error dialog; any other
										// failure shows a retry alert, but only while time
										// remains, so after Done (gprsTimeOut -100) nothing is
										// shown.
										if (gprsCall != this)
											return;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												response = null;
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												Inproc = true;
												if (wakeLock.isHeld()) {
													wakeLock.release();
												}
												if (ex instanceof SSLHandshakeException) {
													MakeDialog(
															getString(R.string.error),
															getString(R.string.sslError),
															DirectionType.NoChange);
												} else {
													if (gprsTimeOut > 0) {
														OpenAlert(
																Platform.GPRS,
																getApplicationContext()
																		.getString(
																				R.string.errorLoadingWait));
													}
												}
											}
										});
									}
								}
							};
							// Assigned before start so that the thread's own gprsCall checks pass
							// from the moment it runs.
							gprsCall = thread;
							thread.start();

							// One pass per second: sleep, make sure the wake lock is held, post a
							// countdown tick, then act on a reply or a timeout. The loop ends when
							// a reply arrives, when Inproc is set, or when gprsTimeOut drops below
							// 0, as after Done's -100.
							while (response == null && gprsTimeOut >= 0
									&& !Inproc) {
								sleep(1000);
								if (!wakeLock.isHeld()) {
									wakeLock.acquire();
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The tick decrements only while the value is positive, so
										// the counter stops at 0, the value the timeout check
										// below looks for; counting down from 120 takes about 120
										// ticks.
										if (gprsTimeOut > 0) {
											customWaitingDialog
													.getTime()
													.setText(
															"("
																	+ String.valueOf(gprsTimeOut--)
																	+ ")");
										}
									}
								});
								// Setting Inproc, together with the now non-null response, ends
								// the loop after this pass, so only one status branch runs per
								// reply.
								if (response != null) {
									Inproc = true;
									// "00" means the call itself worked. The body here is plain
									// JSON, parsed straight into an OtherAccount, and that
									// account's own error code decides between the confirm screen
									// and an error dialog.
									if (response.getStatus().equals("00")) {
										// Successful
										final OtherAccount account = new ObjectMapper()
												.readValue(
														response.getBody(),
														OtherAccount.class);
										if (account.getErrorCode().equals(
												ErrorCode.SUCCESSFUL.getCode())) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// The confirm screen receives the source and
													// destination numbers, the holder name, account type
													// code, amount and confirmation type; traceNumber is
													// added only for SMS confirmation.
													Intent i = new Intent(
															AccToAccTransfer.this,
															AccToAccTransferConfirm.class);
													i.putExtra("account", acc);
													i.putExtra("accNum",
															toAccNum.getText()
																	.toString());
													// Joins name and family, trimming each and removing
													// the text "null"; name "X" with family "null" gives
													// "X ", with the trailing space kept.
													String accName = "";
													if (account.getName() != null) {
														accName = accName
																+ account
																		.getName()
																		.trim()
																		.replace(
																				"null",
																				"");
													}
													if (account.getFamily() != null) {
														accName = accName
																+ " "
																+ account
																		.getFamily()
																		.trim()
																		.replace(
																				"null",
																				"");
													}
													i.putExtra("accName",
															accName);
													i.putExtra(
															"accType",
															String.valueOf(account
																	.getAccountTypeCode()));
													i.putExtra("amount",
															account.getAmount()
																	.toString());
													i.putExtra("confirmType",
															selectedConfirmType);
													if (selectedConfirmType == ConfirmType.SMS
															.getCode()) {
														i.putExtra(
																"traceNumber",
																account.getTraceNumber()
																		.toString());
													}
													startActivity(i);
													overridePendingTransition(
															R.anim.rtl1,
															R.anim.rtl2);
													AccToAccTransfer.this
															.finish();
													AccToAccTransfer.this
															.onStop();
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (customWaitingDialog
															.isShowing())
														customWaitingDialog
																.dismiss();
													// An error code not found in ErrorCode still shows
													// the raw code, after the unknown-error text, on a
													// second line.
													ErrorCode err = ErrorCode
															.getErrorCode(account
																	.getErrorCode());
													if (err != null) {
														MakeDialog(
																getString(R.string.error),
																err.getDesc()
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ account
																				.getErrorCode(),
																DirectionType.NoChange);
													} else {
														MakeDialog(
																getString(R.string.error),
																getString(R.string.UnKnownErr)
																		+ System.getProperty("line.separator")
																		+ getString(R.string.ErrorCode)
																		+ account
																				.getErrorCode(),
																DirectionType.NoChange);
													}
												}
											});
										}
									} else if (response.getStatus().equals("03")) {
										// Service Not Accessible
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Service not reachable offers a retry over the same
												// path; the waiting dialog is closed by this
												// thread's finally block.
												OpenAlert(
														Platform.GPRS,
														getString(R.string.gprsServiceNotAccessible));
											}
										});
									} else if (response.getStatus().equals("01")) {
										// ClientAppUpdate
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent i = new Intent(
														AccToAccTransfer.this,
														DownloadNewVersion.class);
												startActivity(i);
												overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												AccToAccTransfer.this.finish();
												AccToAccTransfer.this.onStop();
											}
										});
									} else if (response.getStatus().equals("02")) {
										// Key Not Exists
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Removes all stored keys before sending the user to
												// ChangeKey.
												KeyManager
														.RemoveAllKeys(getApplicationContext());
												Intent i = new Intent(
														AccToAccTransfer.this,
														ChangeKey.class);
												startActivity(i);
												overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												AccToAccTransfer.this.finish();
												AccToAccTransfer.this.onStop();
											}
										});
									} else if (response.getStatus().equals("05")) {
										// Database Error
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.dbErr),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("06")
											|| response.getStatus().equals("04")) {
										// Invalid Parameter
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.InvalidParameter),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("07")) {
										// Application Error
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.smsApplicationError),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("08")) {
										// Service Stopped Temporarily
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.serviceStopTemporarily),
														DirectionType.NoChange);
											}
										});
									} else if (response.getStatus().equals("11")) {
										// Timed out, log out
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												// The only status whose dialog uses
												// DirectionType.LogOut, so its Done button opens
												// Login and finishes this screen.
												MakeDialog(
														getString(R.string.error),
														getString(R.string.timeOutDesc),
														DirectionType.LogOut);
											}
										});
									} else if (response.getStatus().equals("09")) {
										// UnExpected Error
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												MakeDialog(
														getString(R.string.error),
														getString(R.string.unKnownError),
														DirectionType.NoChange);
											}
										});
									} else
										throw new Exception(
												"Unexpected Response !!!");
								} else if (gprsTimeOut == 0) {
									// Reached when the countdown has hit 0 with no reply; the
									// alert offers a retry and the break ends the loop.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											OpenAlert(
													Platform.GPRS,
													getApplicationContext()
															.getString(
																	R.string.gprsTimeOut));
										}
									});
									break;
								}
							}
						} else {
							// Without an available network no call is started, and a retry alert
							// is shown instead.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(
											Platform.GPRS,
											getApplicationContext()
													.getString(
															R.string.netWorkNotActivated));
								}
							});
						}
					}
				} catch (Exception ex) {
					// Any exception on this thread lands here and ends in a retry alert: a status
					// code none of the branches match, a body that does not parse as an
					// OtherAccount, an interrupted sleep, or a failure in the SIM or network
					// checks.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(
									Platform.GPRS,
									getApplicationContext()
											.getString(
													R.string.errorLoadingWait));
						}
					});
				} finally {
					// Runs on every exit from this thread, so even after an exception the Next
					// button works again, the dialog is closed and the wake lock is freed.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wakeLock.isHeld()) {
						wakeLock.release();
					}
				}
			}
		};
		cThread.start();

	}

	/**
	 * Sends the same inquiry as an SMS and waits up to 600 seconds for the reply. Unlike the GPRS
	 * path there is no inner thread. Nothing here assigns response, so the loop ends when response
	 * is set elsewhere (it is a public static field), when Inproc is set, or when smsTimeOut runs
	 * out or is changed.
	 */
	final void DoSMSProcess(final String txtAccount) {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog
				.getTitle()
				.setText(
						getApplicationContext()
								.getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + String.valueOf(smsTimeOut--) + ")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		// Clears the reply and detaches any GPRS call, so a late network reply cannot fill
		// response during this wait.
		gprsCall = null;
		response = null;
		Inproc = false;
		final Thread thread = new Thread() {
			final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			final PowerManager.WakeLock wakeLock = powerManager
					.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");

			public void run() {
				try {
					if (CheckSimCard()) {
						// The SMS text is "20" followed by the request JSON; getJsonStr runs
						// first, so myReq already holds the new request id passed to sendTextSMS.
						String str = "20";
						str += getJsonStr(txtAccount);
						// Sets the pending SMS action type on BinarySmsReceiver before the message
						// goes out.
						BinarySmsReceiver.smsType = ActionType.AccToAccTransfer;
						SmsSender.sendTextSMS(myReq.getRequestId(), str,
								getApplicationContext(),
								AccToAccTransfer.class);

						while (response == null && smsTimeOut >= 0 && !Inproc) {
							sleep(1000);
							if (!wakeLock.isHeld()) {
								wakeLock.acquire();
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (smsTimeOut > 0) {
										customWaitingDialog
												.getTime()
												.setText(
														"("
																+ String.valueOf(smsTimeOut--)
																+ ")");
										// Besides the countdown, each tick copies smsString into
										// the dialog's message.
										customWaitingDialog.getMessage()
												.setText(smsString);
									}
								}
							});
							if (response != null) {
								Inproc = true;
								if (response.getStatus().equals("00")) {
									// The SMS reply body is decrypted with the stored key before
									// parsing, whereas the GPRS path parses its body directly.
									String decryptedStr = AESFunction.decrypt(
											response.getBody(),
											KeyManager.getKey(
													getApplicationContext())
													.getBytes());
									final OtherAccount account = new ObjectMapper()
											.readValue(decryptedStr,
													OtherAccount.class);
									if (account.getErrorCode().equals(
											ErrorCode.SUCCESSFUL.getCode())) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Intent i = new Intent(
														AccToAccTransfer.this,
														AccToAccTransferConfirm.class);
												i.putExtra("account", acc);
												i.putExtra("accNum", toAccNum
														.getText().toString());
												String accName = "";
												if (account.getName() != null) {
													accName = accName
															+ account
																	.getName()
																	.trim()
																	.replace(
																			"null",
																			"");
												}
												if (account.getFamily() != null) {
													accName = accName
															+ " "
															+ account
																	.getFamily()
																	.trim()
																	.replace(
																			"null",
																			"");
												}
												i.putExtra("accName", accName);
												i.putExtra(
														"accType",
														String.valueOf(account
																.getAccountTypeCode()));
												i.putExtra("amount", account
														.getAmount()
														.toString());
												i.putExtra("confirmType",
														selectedConfirmType);
												if (selectedConfirmType == ConfirmType.SMS
														.getCode()) {
													i.putExtra("traceNumber",
															account
																	.getTraceNumber()
																	.toString());
												}
												startActivity(i);
												overridePendingTransition(
														R.anim.rtl1,
														R.anim.rtl2);
												AccToAccTransfer.this.finish();
												AccToAccTransfer.this.onStop();
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (customWaitingDialog
														.isShowing())
													customWaitingDialog
															.dismiss();
												ErrorCode err = ErrorCode
														.getErrorCode(account
																.getErrorCode());
												if (err != null) {
													MakeDialog(
															getString(R.string.error),
															err.getDesc()
																	+ System.getProperty("line.separator")
																	+ getString(R.string.ErrorCode)
																	+ account
																			.getErrorCode(),
															DirectionType.NoChange);
												} else {
													MakeDialog(
															getString(R.string.error),
															getString(R.string.UnKnownErr)
																	+ System.getProperty("line.separator")
																	+ getString(R.string.ErrorCode)
																	+ account
																			.getErrorCode(),
															DirectionType.NoChange);
												}
											}
										});
									}
								} else if (response.getStatus().equals("03")) {
									// Service Not Accessible
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											OpenAlert(
													Platform.SMS,
													getString(R.string.gprsServiceNotAccessible));
										}
									});
								} else if (response.getStatus().equals("01")) {
									// ClientAppUpdate
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Intent i = new Intent(
													AccToAccTransfer.this,
													DownloadNewVersion.class);
											startActivity(i);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											AccToAccTransfer.this.finish();
											AccToAccTransfer.this.onStop();
										}
									});
								} else if (response.getStatus().equals("02")) {
									// Key Not Exists
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											KeyManager
													.RemoveAllKeys(getApplicationContext());
											Intent i = new Intent(
													AccToAccTransfer.this,
													ChangeKey.class);
											startActivity(i);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											AccToAccTransfer.this.finish();
											AccToAccTransfer.this.onStop();
										}
									});
								} else if (response.getStatus().equals("05")) {
									// Database Error
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.dbErr),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("06")
										|| response.getStatus().equals("04")) {
									// Invalid Parameter
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.InvalidParameter),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("07")) {
									// Application Error
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.smsApplicationError),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("08")) {
									// Service Stopped Temporarily
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.serviceStopTemporarily),
													DirectionType.NoChange);
										}
									});
								} else if (response.getStatus().equals("11")) {
									// Timed out, log out
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.timeOutDesc),
													DirectionType.LogOut);
										}
									});
								} else if (response.getStatus().equals("09")) {
									// UnExpected Error
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (customWaitingDialog
													.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.unKnownError),
													DirectionType.NoChange);
										}
									});
								} else
									throw new Exception("Unexpected Response !!!");
							} else if (smsTimeOut == 0) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										OpenAlert(
												Platform.SMS,
												getApplicationContext()
														.getString(
																R.string.smsTimeOut));
									}
								});
								break;
							}
						}
						// Done's -100 does not reach this threshold and ends the wait silently;
						// only a value of -200 or less shows the SMS error alert.
						if (smsTimeOut <= -200) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									OpenAlert(Platform.SMS,
											getString(R.string.smsError));
								}
							});
						}
					}
				} catch (Exception ex) {
					// Any exception here ends in the SMS retry alert: a failed send, a decryption
					// or parse error, or a status code none of the branches match.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(
									Platform.SMS,
									getApplicationContext()
											.getString(
													R.string.SMSErrorLoadingWait));
						}
					});
				} finally {
					// Runs on every exit from this thread, so the Next button is enabled again,
					// the dialog is closed and the wake lock is freed.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wakeLock.isHeld()) {
						wakeLock.release();
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * Shows a one-button error dialog unless one is already open, in which case the new title and
	 * message are dropped. Done closes it and then, by type, opens Login and finishes this screen
	 * for LogOut, opens the date settings for SSLDirection, or does nothing more.
	 */
	final void MakeDialog(String Title, String Message,
			final DirectionType type) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							customDialog.dismiss();
							customDialog = null;
							if (type.equals(DirectionType.LogOut)) {
								Intent i = new Intent(
										getApplicationContext(), Login.class);
								startActivity(i);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								AccToAccTransfer.this.onStop();
							} else if (type.equals(DirectionType.SSLDirection)) {
								startActivity(new Intent(
										Settings.ACTION_DATE_SETTINGS));
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
							}
						}
					});
			customDialog.getTitle().setText(Title);
			customDialog.getMessage().setText(Message);
			customDialog.show();
		}
	}

	/**
	 * Shows a retry/cancel alert titled with the given text, unless one is already open. Retry
	 * reads the current destination number and reruns the process for the given platform without
	 * repeating the Next button's checks, then closes the alert; Cancel only closes it.
	 */
	final void OpenAlert(final Platform platform, String Title) {
		if (customAlertDialog == null) {
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							EditText txtAccount = (EditText) findViewById(R.id.toAccNum);
							String str = "";
							switch (platform) {
							case SMS:
								if (txtAccount.getText() != null) {
									str = txtAccount.getText().toString();
									DoSMSProcess(str);
								}
								break;
							case GPRS:
								if (txtAccount.getText() != null) {
									str = txtAccount.getText().toString();
									DoGPRSProcess(str);
								}
								break;
							}
							customAlertDialog.dismiss();
							customAlertDialog = null;
						}
					});
			customAlertDialog.getBtnNok().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							customAlertDialog.dismiss();
							customAlertDialog = null;
						}
					});
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(Title);
			customAlertDialog.show();
		}
	}

	/**
	 * Builds the request that both paths send and returns it as JSON. The inner payload is an
	 * OtherAccount carrying the logged-in customer's id, nickname and session, the destination
	 * account, the amount, one confirmation type and the service type. The outer envelope is the
	 * shared myReq, which this call modifies.
	 */
	final String getJsonStr(String accountNumber)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		OtherAccount account = new OtherAccount();
		account.setCid(Long.valueOf(Login.getCustomer().getCid()));
		account.setNickName(Login.getCustomer().getNickName());
		account.setAccountNumber(accountNumber);
		account.setSessionID(Login.getCustomer().getSessionID());
		// Removes both the ASCII comma and the Arabic thousands separator before parsing, so
		// "1,250,000" becomes 1250000; empty or non-digit text makes Long.parseLong throw
		// NumberFormatException, which the request threads catch.
		account.setAmount(Long.parseLong(transAmount.getText().toString()
				.replace(",", "").replace("٬", "")));
		// The confirmation type is sent as a one-element list.
		account.confirmTypeCode = new ArrayList<Integer>(
				Arrays.asList(new Integer[] { selectedConfirmType }));
		account.setBaseServiceType(BaseServiceType.ENTEGHAL);
		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(account);
		String body = "";

		// The body is encrypted and Base64-encoded with the stored key only when the stored
		// platform is SMS; otherwise the payload JSON is sent unchanged.
		Platform p = CommunicationPlatform.getPlatform(getApplicationContext());
		if (p.equals(Platform.SMS)) {
			body = AESFunction.encBase64(json,
					KeyManager.getKey(getApplicationContext()));
		} else {
			body = json;
		}
		// Fills the envelope: version 6, the IMSI as device id, the body above, and a request id
		// taken from the Persian-calendar time of Login.serverCalendar.
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar
				.getPersianTime(Login.serverCalendar));
		json = mapper.writeValueAsString(myReq);
		return json;
	}

	/**
	 * Goes back to the transfer menu for the same source account and finishes this screen; used by
	 * Cancel and Back.
	 */
	final void returnTo() {
		Intent i = new Intent(AccToAccTransfer.this, AccTransferMenu.class);
		i.putExtra("account", acc);
		startActivity(i);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		AccToAccTransfer.this.onStop();
	}

	/**
	 * Back is ignored while the waiting dialog is showing, so a running request ends only through
	 * the dialog's Done button or its own outcome.
	 */
	@Override
	public void onBackPressed() {
		if (customWaitingDialog != null) {
			if (!customWaitingDialog.isShowing()) {
				returnTo();
			}
		} else {
			returnTo();
		}
	}

	/**
	 * Returns false when no SIM is present, after opening the common error screen with the SIM
	 * error texts and finishing this activity; callers then send nothing.
	 */
	final boolean CheckSimCard() {
		boolean result = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			result = false;
			Intent i = new Intent(AccToAccTransfer.this, CommonError.class);
			i.putExtra("topicText", getString(R.string.simError));
			i.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(i);
			finish();
			onStop();
		}
		return result;
	}
}
