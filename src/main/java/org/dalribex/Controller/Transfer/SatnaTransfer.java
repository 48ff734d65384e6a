/*
 * Screen that collects a destination account (sent with an "IR" prefix), a payment ID and an
 * amount for a transfer from the account passed in the "account" extra. onCreate styles the form,
 * fills the confirm-type spinner and attaches listener classes to the buttons and fields.
 * DoGPRSProcess and DoSMSProcess show the waiting dialog with a countdown and start a background
 * thread, and getJsonStr builds the request JSON. The Sms*Runnable classes reach back into this
 * activity's dialogs and fields to update or close them. MakeDialog, OpenAlert and OpenAlert2 each
 * build their dialog only while its field is null, so at most one of each is open at a time.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BaseServiceType;
import general.enums.ConfirmType;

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
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Others.OtherBankAccountDlg;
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
import org.dalribex.Service.BLL.SimManager;

public class SatnaTransfer extends Activity {

	/**
	 * Other-bank accounts read once in onCreate in DESC order; the picker icon's click handler
	 * re-reads the database instead of using this list.
	 */
	private List<OtherAccount> otherAccountList;
	CustomDialog customDialog;
	/**
	 * Created in onCreate, so DoGPRSProcess and DoSMSProcess must not run before it exists.
	 */
	CustomWaitingDialog customWaitingDialog;

	/**
	 * Source account from the "account" extra; being static, every instance shares it and the last
	 * onCreate to run sets it.
	 */
	public static String acc = "";
	public static TextView lblTransferAmount;
	public static EditText txtTransferAmount;
	public static TableRow lblTransferAmountRow;
	public static TableRow txtTransferAmountRow;
	/**
	 * Last server reply; DoSMSProcess and the waiting dialog's Done button both reset it to null.
	 */
	public static Response response;
	volatile Thread gprsCall;
	public static TableRow lblTableRow;
	public static TableRow txtTableRow;
	public static EditText txtBankName;
	public static TextView lblBankName;
	public static EditText transAmount;
	public static TextView toAccNum;
	public static TextView toSpecial;
	/**
	 * Countdown start values; the send methods reset them, and the Done button's -100 makes
	 * SmsCountdownRunnable's greater-than-zero check fail, so the display stops changing.
	 */
	int gprsTimeOut = 120;
	int smsTimeOut = 600;
	/**
	 * Cleared to false at the start of each SMS send.
	 */
	boolean Inproc = false;
	/**
	 * Reused by every getJsonStr call, so each call overwrites the version, device ID, body and
	 * request ID of the previous one.
	 */
	Request myReq = new Request();
	CustomAlertDialog customAlertDialog;
	/**
	 * Set to true as soon as either send method starts.
	 */
	boolean isTouched = false;
	/**
	 * Text that SmsCountdownRunnable copies into the waiting dialog's message on each tick;
	 * DoSMSProcess resets it to the loading text.
	 */
	public static String smsString = "";
	/**
	 * Confirm-type code sent in the request; stays static PIN until something changes it.
	 */
	int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();

	/**
	 * Returns true when a SIM is present; otherwise opens CommonError with the SIM error texts,
	 * finishes this screen and returns false, so callers should stop there.
	 */
	final boolean CheckSimCard() {
		boolean result = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			result = false;
			Intent interReport = new Intent(this, CommonError.class);
			interReport.putExtra("topicText", getString(R.string.simError));
			interReport.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(interReport);
			this.finish();
			this.onStop();
		}
		return result;

	}

	/**
	 * Prepares the waiting dialog and starts the GPRS thread; unlike DoSMSProcess, it leaves
	 * response, smsString and Inproc as they were.
	 */
	final void DoGPRSProcess(String accountNumber, String paymentId) {

		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement shows "(120)" and leaves gprsTimeOut at 119 for the next tick.
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		// The request itself runs off the UI thread
		new SatnaTransfer$12(this, accountNumber, paymentId).start();

	}

	final void DoSMSProcess(String accountNumber, String paymentId) {

		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Shows "(600)" and leaves 599 for the first countdown tick.
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();

		// These resets happen before the thread starts, so no reply or message from an earlier
		// send remains.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		// The request itself runs off the UI thread
		new SatnaTransfer$11(this, accountNumber, paymentId).start();

	}

	/**
	 * Builds the dialog only while customDialog is null. Done (SatnaTransfer$17) clears it, then
	 * goes to Login for LogOut, opens date settings for SSLDirection, and otherwise only closes.
	 */
	final void MakeDialog(String lbl, String notify, final DirectionType exitType) {
		// A call made while a dialog already exists is dropped, not queued.
		if(customDialog == null){
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new SatnaTransfer$17(this, exitType));
			customDialog.getTitle().setText(lbl);
			customDialog.getMessage().setText(notify);
			customDialog.show();
		}
	}

	/**
	 * Retry/cancel alert whose Ok listener is built with the platform that failed.
	 */
	final void OpenAlert(final Platform platform, final String alertType) {
		// Shares customAlertDialog with OpenAlert2, so neither method opens an alert while the
		// other's alert exists.
		if(customAlertDialog == null){
			customAlertDialog = new CustomAlertDialog(SatnaTransfer.this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new SatnaTransfer$13(this, platform));
			customAlertDialog.getBtnNok().setOnClickListener(new SatnaTransfer$14(this));
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(alertType);
			customAlertDialog.show();
		}
	}

	/**
	 * Confirmation alert after a destination-bank timeout. Confirm (SatnaTransfer$15) goes to the
	 * confirm screen with the "timeout" extra.
	 */
	final void OpenAlert2(final OtherAccount otherAccount, final String alertType) {

		if (customAlertDialog == null) {

			customAlertDialog = new CustomAlertDialog(SatnaTransfer.this);

			customAlertDialog.getBtnOk().setText(getString(R.string.lblConfirm));
			customAlertDialog.getBtnOk().setOnClickListener(new SatnaTransfer$15(this, otherAccount));

			customAlertDialog.getBtnNok().setOnClickListener(new SatnaTransfer$16(this));

			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(alertType);
			customAlertDialog.show();
		}

	}

	/**
	 * Builds the request in two layers: the transfer is serialized to JSON as the body (encrypted
	 * and Base64 encoded first when the platform is SMS), then wrapped in myReq and serialized
	 * again.
	 */
	final String getJsonStr(String accountNumber, String paymentId) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

		OtherAccount otherAccount = new OtherAccount();
		otherAccount.setNickName(Login.getCustomer().getNickName());
		// The typed number is sent with the prefix, e.g. 1234 becomes IR1234.
		otherAccount.setAccountNumber("IR" + accountNumber);
		otherAccount.setPaymentId(paymentId);
		otherAccount.setSessionID(Login.getCustomer().getSessionID());
		// Strips commas and the Arabic thousands separator U+066C, so "1,250,000" becomes 1250000;
		// an empty field makes Long.valueOf throw NumberFormatException, which is unchecked and
		// not among the declared exceptions.
		otherAccount.setAmount(Long.valueOf(transAmount.getText().toString().replace(",", "").replace("\u066c", "")));
		// Mutable single-element list holding only the currently selected confirm-type code.
		otherAccount.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(selectedConfirmType));
		otherAccount.setBaseServiceType(BaseServiceType.ENTEGHAL);

		ObjectMapper objectMapper = new ObjectMapper();
		String ss = objectMapper.writeValueAsString(otherAccount);

		// Only SMS bodies are encrypted, using the key from KeyManager; other platforms send the
		// inner JSON unchanged.
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
			ss = AESFunction.encBase64(ss, KeyManager.getKey(getApplicationContext()));
		}

		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(ss);
		// Request ID is the Persian-calendar time taken from Login.serverCalendar.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		String json = objectMapper.writeValueAsString(myReq);

		return json;
	}

	/**
	 * Returns to AccTransferMenu with the same account, uses the ltr slide animations and finishes
	 * this screen; onBackPressed uses it too.
	 */
	final void returnTo(){
		Intent interAccTransferMenu = new Intent(SatnaTransfer.this, AccTransferMenu.class);
		interAccTransferMenu.putExtra("account", acc);
		startActivity(interAccTransferMenu);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satnatransfer);
		// Keeps the display awake while this window is visible, including during the long
		// countdowns.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		customWaitingDialog = new CustomWaitingDialog(SatnaTransfer.this);
		// Cancel for the waiting dialog: clears the response and pushes both timeouts below zero,
		// which stops SmsCountdownRunnable from updating the dialog.
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});

		otherAccountList = AccountsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC).getOtherAccountList();

		Typeface typeFace0 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");

		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(typeFace0);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(11);
		lblMainMenuHeader.setTypeface(typeFace);
		SpannableString spanString = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblMainMenuHeader));
		// Underlines the whole string, from index 0 to its length; the same is done for the other
		// two header links.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		lblMainMenuHeader.setText(spanString);

		lblMainMenuHeader.setOnClickListener(new SatnaTransfer$2(this));

		TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		lblAccountMenuHeader.setTextSize(11);
		lblAccountMenuHeader.setTypeface(typeFace);
		SpannableString spanString2 = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblAccountMenuHeader));
		spanString2.setSpan(new UnderlineSpan(), 0, spanString2.length(), 0);
		lblAccountMenuHeader.setText(spanString2);

		lblAccountMenuHeader.setOnClickListener(new SatnaTransfer$3(this));

		TextView lblAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
		// If the extra is absent, acc becomes null, and the headers, the from field and later
		// intents all use that value.
		acc = getIntent().getStringExtra("account");
		lblAccountHeader.setText(acc);
		lblAccountHeader.setTextSize(11);
		lblAccountHeader.setTypeface(typeFace);
		SpannableString spanString3 = new SpannableString(acc);
		spanString3.setSpan(new UnderlineSpan(), 0, spanString3.length(), 0);
		lblAccountHeader.setText(spanString3);

		lblAccountHeader.setOnClickListener(new SatnaTransfer$4(this));

		TextView lblTransHeader = (TextView) findViewById(R.id.lblTransHeader);
		lblTransHeader.setTextSize(11);
		lblTransHeader.setTypeface(typeFace);

		TextView lblFromAccNum = (TextView) findViewById(R.id.lblFromAccNum);
		lblFromAccNum.setTextSize(15);
		lblFromAccNum.setTypeface(typeFace);

		lblTableRow = (TableRow) findViewById(R.id.lbltableRow);
		txtTableRow = (TableRow) findViewById(R.id.txttableRow);

		lblTransferAmountRow = (TableRow) findViewById(R.id.lblTransferAmountRow);
		txtTransferAmountRow = (TableRow) findViewById(R.id.txtTransferAmountRow);

		TextView lblSatnaDesc = (TextView) findViewById(R.id.lblSatnaDesc);
		lblSatnaDesc.setTextSize(15);
		lblSatnaDesc.setTypeface(typeFace);

		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(typeFace);

		EditText fromAccNum = (EditText) findViewById(R.id.fromAccNum);
		fromAccNum.setText(acc);
		fromAccNum.setTextSize(15);
		fromAccNum.setTypeface(typeFace);

		TextView lblToAccNum = (TextView) findViewById(R.id.lblToAccNum);
		lblToAccNum.setTextSize(15);
		lblToAccNum.setTypeface(typeFace);

		lblBankName = (TextView) findViewById(R.id.lblBankName);
		lblBankName.setTextSize(15);
		lblBankName.setTypeface(typeFace);

		txtBankName = (EditText) findViewById(R.id.txtBankName);
		txtBankName.setTextSize(15);
		txtBankName.setTypeface(typeFace);

		lblTransferAmount = (TextView) findViewById(R.id.lblTransferAmount);
		lblTransferAmount.setTextSize(15);
		lblTransferAmount.setTypeface(typeFace);

		txtTransferAmount = (EditText) findViewById(R.id.txtTransferAmount);
		txtTransferAmount.setTextSize(15);
		txtTransferAmount.setTypeface(typeFace);
		txtTransferAmount.addTextChangedListener(new SatnaTransfer$5(this));

		TextView lblSpecialNumber = (TextView) findViewById(R.id.lblSpecialNumber);
		lblSpecialNumber.setTextSize(15);
		lblSpecialNumber.setTypeface(typeFace);

		TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
		lblTransAmount.setTextSize(15);
		lblTransAmount.setTypeface(typeFace);

		final TextView lblRial = (TextView) findViewById(R.id.lblRial);
		lblRial.setTextSize(15);
		lblRial.setTypeface(typeFace);

		transAmount = (EditText) findViewById(R.id.txtTransAmount);
		transAmount.setTextSize(15);
		transAmount.setTypeface(typeFace);
		transAmount.addTextChangedListener(new AmountFormatWatcher(this));

		toSpecial = (TextView) findViewById(R.id.txtSpecialNumber);
		toSpecial.setTextSize(15);
		toSpecial.setTypeface(typeFace);

		toAccNum = (TextView) findViewById(R.id.toAccNum);
		toAccNum.setTextSize(15);
		toAccNum.setTypeface(typeFace);
		toAccNum.addTextChangedListener(new ShebaTextWatcher(this));

		TextView lblConfirmType = (TextView) findViewById(R.id.lblConfirmType);
		lblConfirmType.setTextSize(15);
		lblConfirmType.setTypeface(typeFace);

		final Spinner spinnerType = (Spinner) findViewById(R.id.confirmTypeSpinner);
		List<String> spList = new ArrayList<String>();
		// When Login has a confirm type, the spinner lists one description per code in list order;
		// otherwise it offers only static PIN.
		if(Login.getConfirmType() != null){
			for (Integer confirmType : Login.getConfirmTypeList()) {
				spList.add(ConfirmType.getConfirmType(confirmType).getDesc());
			}
		}else{
			spList.add(ConfirmType.STATIC_PIN.getDesc());
		}
		DropDownAdapter customAdapter = new DropDownAdapter(getApplicationContext(), R.layout.spinnerlayout, spList, 15);
		customAdapter.setDropDownViewResource(R.layout.spinnerlayout);
		spinnerType.setAdapter(customAdapter);

		Button btnNextLevel = (Button) findViewById(R.id.btnNextLevel);
		btnNextLevel.setTextSize(15);
		btnNextLevel.setTypeface(typeFace);
		btnNextLevel.setOnClickListener(new ConfirmClickListener(this, spinnerType));

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(typeFace);
		btnCancel.setOnClickListener(new ReturnClickListener(this));

		ImageView otherAcc = (ImageView) findViewById(R.id.imgOtherAcc);

		otherAcc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Counts accounts at click time, so accounts saved after onCreate are included.
				int countbanks = AccountsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC).getOtherAccountList().size();

				// With at least one account, opens the picker with the source account and clazz
				// "SatnaTransfer"; with none, shows the otherAccErr dialog, and NoChange keeps the
				// user on this screen.
				if (countbanks > 0) {

					Intent interOtherAccountDlg = new Intent(SatnaTransfer.this, OtherBankAccountDlg.class);
					interOtherAccountDlg.putExtra("account", acc);
					interOtherAccountDlg.putExtra("clazz", "SatnaTransfer");
					startActivity(interOtherAccountDlg);
				} else {
					MakeDialog(getString(R.string.error), getString(R.string.otherAccErr),
							DirectionType.NoChange);
				}

			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
