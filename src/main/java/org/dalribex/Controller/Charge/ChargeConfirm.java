/*
 * Shows a confirmation screen for buying a mobile charge and builds the request that confirms it.
 * onCreate reads several values from the launching intent: the charge, the operator, the phone
 * number, the confirmation type and a mode string ("account", "card" or "nologin"). It then shapes
 * the screen to match: navigation links, the password label, and whether the trace number or card
 * expiry/CVV2 rows appear. DoGPRSProcess and DoSMSProcess show a countdown dialog and start a
 * worker thread. getJsonStr turns the entered fields into a serialized Request, encrypting the
 * body on the SMS platform. MakeDialog and OpenAlert route the user onward after a result, and
 * returnTo sends them back to ChargeAmount with the same extras.
 */
package org.dalribex.Controller.Charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ConfirmType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.NoLogin.NoLoginBillCard;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.BillCharge;
import org.dalribex.Model.Entity.Charge;
import org.dalribex.Model.Entity.Operators;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.ShetabCardBillCharge;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.MobileOperator;

public class ChargeConfirm extends Activity {

	/**
	 * Charge read from the "charge" extra. Its code, operator code and amount drive both the
	 * displayed text and the request body.
	 */
	Charge charge;
	private Operators operators;
	/**
	 * Public static, so it outlives this instance. DoSMSProcess sets it to null before each new
	 * SMS attempt.
	 */
	public static Response response;
	volatile Thread gprsCall;
	private int confirmType;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	/**
	 * Seconds shown in the waiting dialog for a GPRS attempt. Reset to 120 on every DoGPRSProcess
	 * call.
	 */
	int gprsTimeOut = 120;
	/**
	 * Seconds shown for an SMS attempt. DoSMSProcess resets it to 600.
	 */
	int smsTimeOut = 600;
	/**
	 * Public static text that DoSMSProcess sets to the loading message at the start of each SMS
	 * attempt.
	 */
	public static String smsString = "";
	boolean Inproc = false;
	/**
	 * ac keeps the mode string from the "x" extra ("account", "card" or "nologin") for the life of
	 * the screen. onCreate overwrites accCard with the account or card number for that mode, so
	 * the methods below test ac, not accCard, for the mode.
	 */
	public static String accCard, ac;
	private String phoneNumber;
	BillCharge myBillCharge = new BillCharge();
	ShetabCardBillCharge myShetabCardBillCharge = new ShetabCardBillCharge();
	static EditText txtPass, txtMM, txtYY, txtCVV2, traceNumber;
	/**
	 * In nologin mode this is passed on through the "button" extra, so NoLoginBillCard and
	 * ChargeAmount receive the same value that came in.
	 */
	static String button = "buycharge";
	CustomWaitingDialog2 customWaitingDialog;

	/**
	 * Holds the last Request built by getJsonStr. Each call replaces it.
	 */
	Request myReq;
	boolean isTouched = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chargeconfirm);
		// Keeps the screen awake while the user waits, which can last up to the 600-second SMS
		// countdown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		customWaitingDialog = new CustomWaitingDialog2(this);

		final Typeface CertainTf = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		final Typeface UncertainTf = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TextView tvTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		tvTopHeader.setTextSize(25.0F);
		tvTopHeader.setTypeface(CertainTf);
		final Intent intent = getIntent();
		charge = (Charge) intent.getSerializableExtra("charge");
		phoneNumber = intent.getStringExtra("phoneNumber");
		operators = (Operators) intent.getSerializableExtra("operators");
		button = intent.getStringExtra("button");
		// If the "x" extra is absent, the equals calls below throw NullPointerException, so the
		// launching screen must supply it.
		accCard = intent.getStringExtra("x");
		ac = accCard;

		TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		mainMenuHeader.setTextSize(11.0F);
		mainMenuHeader.setTypeface(UncertainTf);
		// In nologin mode the header is plain text with no click listener, so it offers no route
		// to MainMenuAct.
		if (accCard.equals("nologin")) {
			mainMenuHeader.setText(getString(R.string.lblCardService));
		} else {
			SpannableString mainMenuContent = new SpannableString(
					ChargeConfirm.this.getApplicationContext().getResources()
							.getString(R.string.lblMainMenuHeader));
			mainMenuContent.setSpan(new UnderlineSpan(), 0,
					mainMenuContent.length(), 0);
			mainMenuHeader.setText(mainMenuContent);
			mainMenuHeader.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getApplicationContext(),
							MainMenuAct.class);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();

				}
			});
		}

		// From here accCard holds the number taken from the extra named after the mode, while ac
		// still holds the mode itself.
		if (accCard.equals("account")) {
			accCard = intent.getStringExtra("account");
			TextView lblMyAccCard = (TextView) findViewById(R.id.lblMyAccCard);
			lblMyAccCard.setTextSize(11.0F);
			lblMyAccCard.setTypeface(UncertainTf);

			SpannableString navbarContent = new SpannableString(ChargeConfirm.this
					.getApplicationContext().getResources()
					.getString(R.string.lblAccountMenuHeader));
			navbarContent.setSpan(new UnderlineSpan(), 0, navbarContent.length(),
					0);
			lblMyAccCard.setText(navbarContent);

			lblMyAccCard.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getApplicationContext(),
							AccMenuAct.class);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();

				}
			});

			TextView lblAccCardNum = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCardNum.setText(accCard);
			lblAccCardNum.setTextSize(11.0F);
			lblAccCardNum.setTypeface(UncertainTf);
			SpannableString content2 = new SpannableString(accCard);
			content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
			lblAccCardNum.setText(content2);
			lblAccCardNum.setOnClickListener(new ChargeConfirm$3(this));
		} else if (accCard.equals("card")) {
			accCard = intent.getStringExtra("card");
			TextView lblMyAccCard = (TextView) findViewById(R.id.lblMyAccCard);
			lblMyAccCard.setTextSize(11.0F);
			lblMyAccCard.setTypeface(UncertainTf);

			SpannableString navbarContent = new SpannableString(ChargeConfirm.this
					.getApplicationContext().getResources()
					.getString(R.string.lblCardMenuHeader));
			navbarContent.setSpan(new UnderlineSpan(), 0, navbarContent.length(),
					0);
			lblMyAccCard.setText(navbarContent);

			lblMyAccCard.setOnClickListener(new ChargeConfirm$4(this));

			TextView lblAccCardNum = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCardNum.setText(accCard);
			lblAccCardNum.setTextSize(10.0F);
			lblAccCardNum.setTypeface(UncertainTf);
			SpannableString content2 = new SpannableString(accCard);
			content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
			lblAccCardNum.setText(content2);
			lblAccCardNum.setOnClickListener(new ChargeConfirm$5(this));
		} else if (accCard.equals("nologin")) {
			accCard = intent.getStringExtra("card");
			button = intent.getStringExtra("button");
			TextView lblMyAccCard = (TextView) findViewById(R.id.lblMyAccCard);
			lblMyAccCard.setVisibility(View.GONE);
			ImageView fleshImg = (ImageView) findViewById(R.id.fleshImg2);
			fleshImg.setVisibility(View.GONE);

			TextView lblAccCardNum = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCardNum.setText(accCard);
			lblAccCardNum.setTextSize(10.0F);
			lblAccCardNum.setTypeface(UncertainTf);

		}

		TextView lblBuyCharge = (TextView) findViewById(R.id.lblBuyCharge);
		lblBuyCharge.setTextSize(11.0F);
		lblBuyCharge.setTypeface(UncertainTf);

		TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15.0F);
		txtTopic.setTypeface(UncertainTf);

		TextView txtOperatorName = (TextView) findViewById(R.id.txtOperatorName);
		txtOperatorName.setTextSize(15.0F);
		txtOperatorName.setTypeface(UncertainTf);
		txtOperatorName.setText(getString(R.string.operatorName)
				+ " "
				+ MobileOperator.findByCode(charge.getOperatorCode())
						.getName());

		TextView txtAmount = (TextView) findViewById(R.id.txtAmount);
		txtAmount.setTextSize(15.0F);
		txtAmount.setTypeface(UncertainTf);
		// Groups thousands with the default locale's separator, so an amount of 10000 appears as
		// "10,000" in an English locale.
		DecimalFormat df = new DecimalFormat("###,###");
		txtAmount.setText(getString(R.string.chargeAmount)
				+ df.format(charge.getAmount()) + getString(R.string.rial));
		// Only a charge code of 0 shows the phone number row and the tax text. getJsonStr also
		// adds the amount and mobile number to the body only for this code.
		if (charge.getCode().equals(0)) {
			TableRow lblPhoneNumber = (TableRow) findViewById(R.id.lblPhoneNumber);
			lblPhoneNumber.setVisibility(View.VISIBLE);
			txtAmount.setText(txtAmount.getText()
					+ "\n\n"
					+ getString(R.string.txtTax));
			TextView txtPhoneNumber = (TextView) findViewById(R.id.txtPhoneNumber);
			txtPhoneNumber.setTextSize(15.0F);
			txtPhoneNumber.setTypeface(UncertainTf);
			txtPhoneNumber.setText(getString(R.string.lblPhoneNumber)
					+ " "
					+ phoneNumber);

		}

		TextView lblPass = (TextView) findViewById(R.id.lblPass);
		lblPass.setTextSize(15.0F);
		lblPass.setTypeface(UncertainTf);
		// Defaults to -1 when the extra is missing. That value matches none of the ConfirmType
		// checks below, so the layout's default password label stays.
		confirmType = intent.getIntExtra("confirmType", -1);
		// For SMS confirmation the trace number rows appear, prefilled from the "traceNumber"
		// extra. getJsonStr later parses that field as a long.
		if (confirmType == ConfirmType.SMS.getCode()) {
			TableRow lblTraceNumber = (TableRow) findViewById(R.id.lblTableRow);
			TableRow txtTraceNumber = (TableRow) findViewById(R.id.txtTableRow);
			lblTraceNumber.setVisibility(View.VISIBLE);
			txtTraceNumber.setVisibility(View.VISIBLE);
			TextView lblTraceNumber2 = (TextView) findViewById(R.id.lblTraceNumber);
			lblTraceNumber2.setTextSize(15.0F);
			lblTraceNumber2.setTypeface(UncertainTf);
			traceNumber = (EditText) findViewById(R.id.txtTraceNumber);
			traceNumber.setText(intent.getStringExtra("traceNumber"));
			traceNumber.setTextSize(15.0F);
			traceNumber.setTypeface(UncertainTf);
			lblPass.setText((CharSequence) ChargeConfirm.this
					.getApplicationContext().getText(R.string.lblsmsPass));

		}
		if (confirmType == ConfirmType.SOFT_OTP.getCode()
				|| confirmType == ConfirmType.OTP.getCode())
			lblPass.setText((CharSequence) ChargeConfirm.this
					.getApplicationContext().getText(R.string.lblOtpPass));

		// Runs after the confirm-type checks, so in nologin mode lblPass2 replaces any SMS or OTP
		// label set above.
		if (ac.equals("nologin")) {
			TableRow lblnologin = (TableRow) findViewById(R.id.TRnologin);
			lblnologin.setVisibility(View.VISIBLE);
			TextView lblYY = (TextView) findViewById(R.id.lblYY);
			lblYY.setTextSize(15.0F);
			lblYY.setTypeface(UncertainTf);

			TextView lblMM = (TextView) findViewById(R.id.lblMM);
			lblMM.setTextSize(15.0F);
			lblMM.setTypeface(UncertainTf);

			TextView lblCVV2 = (TextView) findViewById(R.id.lblCVV2);
			lblCVV2.setTextSize(15.0F);
			lblCVV2.setTypeface(UncertainTf);

			lblPass.setText((CharSequence) ChargeConfirm.this
					.getApplicationContext().getText(R.string.lblPass2));

		}

		TextView copyRight = (TextView) findViewById(R.id.copyRightText);
		copyRight.setTextSize(13.0F);
		copyRight.setTypeface(UncertainTf);

		Button btnBuycharge = (Button) findViewById(R.id.btnChargeConfirm);
		btnBuycharge.setTextSize(15.0F);
		btnBuycharge.setTypeface(UncertainTf);
		btnBuycharge.setOnClickListener(new ChargeConfirm$6(this));
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15.0F);
		btnCancel.setTypeface(UncertainTf);
		btnCancel.setOnClickListener(new ChargeConfirm$7(this));

	}




	/**
	 * Shows the waiting dialog and starts ChargeConfirm$9, which sends the request and counts
	 * down the 120 seconds.
	 */
	final void DoGPRSProcess() {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// Displays 120, then the post-decrement leaves the field at 119, so the countdown
		// continues from the next value.
		customWaitingDialog.getTime().setText(
				"(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		new ChargeConfirm$9(this).start();

	}

	/**
	 * When no SIM card is detected, replaces this screen with CommonError and returns false.
	 * Callers should not go on when it returns false.
	 */
	final boolean CheckSimCard() {
		boolean flag = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			flag = false;
			Intent intent = new Intent(ChargeConfirm.this, CommonError.class);
			intent.putExtra("topicText",
					getString(R.string.simError));
			intent.putExtra("errorText",
					getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return flag;
	}

	final void DoSMSProcess() {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// Displays 600 and decrements to 599, but the reset below sets it back to 600 before the
		// worker thread starts.
		customWaitingDialog.getTime().setText(
				"(" + smsTimeOut-- + ")");
		customWaitingDialog.show();

		smsString = getApplicationContext().getString(
				R.string.loadingWait);
		// Clears the shared response and the Inproc flag so each attempt begins with no result
		// recorded.
		response = null;
		Inproc = false;
		smsTimeOut = 600;
		new ChargeConfirm$8(this).start();
	}

	/**
	 * Builds and shows a dialog only when none is open, so calls made while one is showing are
	 * ignored. Both buttons null the field, which lets a later failure show a new alert. Retry
	 * reruns the process for the given platform with a fresh countdown.
	 */
	final void OpenAlert(final Platform platform, String Message) {
		if (customAlertDialog == null) {
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View arg0) {
							switch (platform) {
							case SMS:
								DoSMSProcess();
								break;
							case GPRS:
								DoGPRSProcess();
							default:
								break;
							}
							customAlertDialog.dismiss();
							customAlertDialog = null;
						}

					});
			customAlertDialog.getBtnNok().setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View arg0) {
							customAlertDialog.dismiss();
							customAlertDialog = null;
						}

					});
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(Message);
			customAlertDialog.show();
		}

	}

	/**
	 * Uses the same single-dialog guard as OpenAlert. On Done: LogOut goes to Login. Redirect
	 * returns to the screen for the mode in the original "x" extra and finishes this one.
	 * SSLDirection opens the system date settings and keeps this screen open. Any other direction
	 * only closes the dialog.
	 */
	final void MakeDialog(String title, String message,
			final DirectionType directionType) {
		if (customDialog == null) {
			customDialog = new CustomDialog(ChargeConfirm.this);
			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View arg0) {
							customDialog.dismiss();
							customDialog = null;
							if (directionType.equals(DirectionType.LogOut)) {
								Intent intent = new Intent(
										getApplicationContext(), Login.class);
								startActivity(intent);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								onStop();
							} else if (directionType
									.equals(DirectionType.Redirect)) {
								Intent intent = getIntent();
								if (intent.getStringExtra("x").equals(
										"account")) {
									Intent nextScreen = new Intent(
											ChargeConfirm.this, AccAct.class);
									nextScreen.putExtra("account",
											accCard);
									startActivity(nextScreen);
								} else if (intent.getStringExtra("x")
										.equals("card")) {
									Intent nextScreen = new Intent(
											ChargeConfirm.this, CardAct.class);
									nextScreen.putExtra("card", accCard);
									startActivity(nextScreen);
								} else if (intent.getStringExtra("x")
										.equals("nologin")) {
									Intent nextScreen = new Intent(
											ChargeConfirm.this,
											NoLoginBillCard.class);
									nextScreen.putExtra("card", accCard);
									nextScreen.putExtra("button", button);
									startActivity(nextScreen);
								}
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								onStop();
							} else if (directionType
									.equals(DirectionType.SSLDirection)) {
								startActivity(new Intent(
										Settings.ACTION_DATE_SETTINGS));
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);

							}
						}

					});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}

	}

	/**
	 * Reads the entry fields fresh from the layout. In nologin mode it builds a
	 * ShetabCardBillCharge carrying card number, PIN, expiry and CVV2; otherwise it builds a
	 * BillCharge tied to the logged-in customer's nickname and session. Jackson serializes the
	 * body, which is wrapped in a Request whose own JSON is returned. Empty numeric fields make
	 * the Integer or Long parsing throw NumberFormatException.
	 */
	final String getJsonStr() throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		getIntent();
		EditText txtPass = (EditText) findViewById(R.id.txtPass);
		EditText txtCVV2 = (EditText) findViewById(R.id.txtCVV2);
		EditText txtMM = (EditText) findViewById(R.id.txtMM);
		EditText txtYY = (EditText) findViewById(R.id.txtYY);
		
		// These locals shadow the fields of the same names, so every call starts from new objects.
		BillCharge myBillCharge = new BillCharge();
		ShetabCardBillCharge myShetabCardBillCharge = new ShetabCardBillCharge();
		ObjectMapper mapper = new ObjectMapper();
		// Device clock. Only the nologin path uses it for date, time and request id; the logged-in
		// path uses Login.serverCalendar instead.
		Calendar currentServerCalendar = Calendar.getInstance();
		String jsonStr;
		if (ac.equals("nologin")) {
			myShetabCardBillCharge.setSourceCardNumber(accCard);
			myShetabCardBillCharge.setCardPassword(txtPass.getText()
					.toString());
			// Year then month, each zero-padded: YY "5" and MM "3" give "0503". Locale.US keeps
			// ASCII digits whatever the device locale.
			myShetabCardBillCharge.setExpireDate(String.format(Locale.US, "%02d",
					Integer.valueOf(txtYY.getText().toString()))
					+ String.format(Locale.US, "%02d",
							Integer.valueOf(txtMM.getText().toString())));
			myShetabCardBillCharge.setCvv2(txtCVV2.getText().toString());
			myShetabCardBillCharge.setAmountCode(charge.getCode());
			myShetabCardBillCharge.setOperatorCode(charge.getOperatorCode());
			myShetabCardBillCharge.setChargeDate(Integer
					.valueOf(PersianCalendar
							.getPersianDate(currentServerCalendar)));
			myShetabCardBillCharge.setChargeTime(Integer
					.valueOf(PersianCalendar
							.getPersianTimeShort(currentServerCalendar)));
			// The list holds the single confirm type taken from the intent.
			myShetabCardBillCharge.confirmTypeCode = new ArrayList<Integer>(
					Arrays.asList(confirmType));
			if(charge.getCode().equals(0))
			{
				myShetabCardBillCharge.setAmount(charge.getAmount());
				// Drops the first character and prefixes 98, so "0123" becomes "98123".
				// phoneNumber must be non-null and non-empty whenever the code is 0.
				myShetabCardBillCharge.setMobileNumber("98"+phoneNumber.substring(1));
			}
			jsonStr = mapper.writeValueAsString(myShetabCardBillCharge);
		} else {
			if (ac.equals("account")) {
				// Looks up the stored account by the number shown on screen to fill in the account
				// number and its type code.
				Account acc = AccountsDB.SelectAccount(getApplicationContext(),
						accCard);
				myBillCharge.setAccountNumber(acc.getAccNum());
				myBillCharge.setAccountTypeCode(Integer.valueOf(acc
						.getAccType()));

			} else {
				myBillCharge.setCardNumber(accCard);
			}
			// Overwritten below in both branches, so the final password depends on confirmType.
			myBillCharge.setConfirmPassword(txtPass.getText().toString());
			myBillCharge.setNickName(Login.getCustomer().getNickName());
			myBillCharge.setAmountCode(charge.getCode());
			myBillCharge.setOperatorCode(charge.getOperatorCode());
			myBillCharge.setChargeDate(Integer.valueOf(PersianCalendar
					.getPersianDate(Login.serverCalendar)));
			myBillCharge.setChargeTime(Integer.valueOf(PersianCalendar
					.getPersianTimeShort(Login.serverCalendar)));
			myBillCharge.setSessionID(Login.getCustomer().getSessionID());
			myBillCharge.confirmTypeCode = new ArrayList<Integer>(
					Arrays.asList(confirmType));
			if (confirmType == ConfirmType.SMS.getCode()) {
				myBillCharge.setTraceNumber(Long.valueOf(traceNumber.getText()
						.toString()));
				// For SMS the password and trace number are joined with a semicolon: "1234" and
				// "5678" give "1234;5678". The trace number must also parse as a long.
				myBillCharge.setConfirmPassword(txtPass.getText().toString()
						+ ";" + traceNumber.getText().toString());
			} else
				myBillCharge.setConfirmPassword(txtPass.getText().toString());
			if(charge.getCode().equals(0))
			{
				myBillCharge.setAmount(charge.getAmount());
				myBillCharge.setMobileNumber("98"+phoneNumber.substring(1));
			}
			jsonStr = mapper.writeValueAsString(myBillCharge);
		}

		// Only the SMS platform encrypts the body, using AESFunction with the key from KeyManager
		// and Base64 output. Over other platforms the body stays plain JSON.
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			jsonStr = AESFunction.encBase64(jsonStr,
					KeyManager.getKey(getApplicationContext()));

		myReq = new Request();
		// Every request carries protocol version 6.
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonStr);
		// The request id comes from the same calendar used for the body's date and time.
		if (ac.equals("nologin"))
			myReq.setRequestId(PersianCalendar
					.getPersianTime(currentServerCalendar));
		else
			myReq.setRequestId(PersianCalendar
					.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}

	/**
	 * Returns to ChargeAmount with the same number, mode, charge, operators and operator code;
	 * nologin also carries the button extra. If ac matches none of the three modes, no screen is
	 * started but this one still finishes.
	 */
	final void returnTo() {
		if (ac.equals("account")) {
			Intent nextScreen = new Intent(getApplicationContext(),
					ChargeAmount.class);
			nextScreen.putExtra("account", accCard);
			nextScreen.putExtra("x", ac);
			nextScreen.putExtra("charge", charge);
			nextScreen.putExtra("operators", operators);
			nextScreen.putExtra("operatorCode", charge.getOperatorCode());
			startActivity(nextScreen);

		} else if (ac.equals("card")) {
			Intent nextScreen = new Intent(getApplicationContext(),
					ChargeAmount.class);
			nextScreen.putExtra("card", accCard);
			nextScreen.putExtra("x", ac);
			nextScreen.putExtra("charge", charge);
			nextScreen.putExtra("operators", operators);
			nextScreen.putExtra("operatorCode", charge.getOperatorCode());
			startActivity(nextScreen);
		} else if (ac.equals("nologin")) {
			Intent nextScreen = new Intent(getApplicationContext(),
					ChargeAmount.class);
			nextScreen.putExtra("card", accCard);
			nextScreen.putExtra("x", ac);
			nextScreen.putExtra("charge", charge);
			nextScreen.putExtra("operators", operators);
			nextScreen.putExtra("operatorCode", charge.getOperatorCode());
			nextScreen.putExtra("button", button);
			startActivity(nextScreen);
		}
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is showing, so the back key cannot leave a
		// request in progress.
		if (customWaitingDialog == null || !customWaitingDialog.isShowing())
			returnTo();
	}

	@Override
	protected void onStop() {
		super.onStop();
	};
}
