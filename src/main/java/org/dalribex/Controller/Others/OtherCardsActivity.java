/*
 * Shows the user's other cards from the local CardsDB as a table and drives server requests for
 * fetching the list or deleting a card. getJsonStrGetAll and getJsonStrDel build the payload,
 * AES-encrypt it with Base64 when the platform is SMS, and wrap it in a Request envelope. The
 * DoGPRSProcess methods and DoSMSProcessDel reset a countdown, show customWaitingDialog and start
 * a worker thread class. Those workers and their runnables use the package-visible fields here,
 * such as smsTimeOut and customWaitingDialog, plus the static response and smsString, then report
 * through MakeDialog, OpenAlertDel or ShowTable.
 */
package org.dalribex.Controller.Others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.SourceDivisionType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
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

public class OtherCardsActivity extends Activity {

	/**
	 * Envelope from the most recent getJsonStrGetAll or getJsonStrDel call; each call replaces it.
	 */
	Request myReq;
	OtherCards myOtherCards = new OtherCards();
	OtherCard myOtherCard = new OtherCard();

	/**
	 * GPRS countdown shown in the waiting dialog; each DoGPRSProcess call resets it to 120 and
	 * displays that value before decrementing.
	 */
	int gprsTimeOut = 120;
	/**
	 * SMS countdown; DoSMSProcessDel resets it to 600, and the tick runnable lowers it by one per
	 * run while it is above zero.
	 */
	int smsTimeOut = 600;
	/**
	 * Static, so the worker classes can reach it without this instance; DoSMSProcessDel clears it
	 * to null before each SMS delete starts.
	 */
	public static Response response;
	CustomWaitingDialog customWaitingDialog;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	/**
	 * Message the SMS tick runnable copies into the waiting dialog on every run; DoSMSProcessDel
	 * sets it to the loadingWait text.
	 */
	public static String smsString = "";
	/**
	 * Reset to false before each SMS delete thread starts.
	 */
	boolean Inproc = false;
	/**
	 * Declared volatile so a reference written by one thread is visible to others without locking.
	 */
	volatile Thread gprsCall;
	/**
	 * Set true by every DoGPRSProcess and DoSMSProcessDel call; onCreate runs its platform setup
	 * only while it is false.
	 */
	boolean isTouched = false;
	/**
	 * Sort order passed to CardsDB.GetAll both here and when the table is rebuilt after a delete;
	 * starts as DESC.
	 */
	OrderType orderBy = OrderType.DESC;

	/**
	 * Returns true when SimManager reports a SIM card. Otherwise it opens CommonError with the SIM
	 * topic and description, finishes this activity and returns false, so callers must stop on
	 * false.
	 */
	final boolean CheckSimCard() {
		boolean hasCard = true;

		if (!SimManager.HasSimCard(getApplicationContext())) {
			hasCard = false;
			Intent intent = new Intent(this, CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));

			startActivity(intent);
			finish();
			onStop();
		}

		return hasCard;
	}

	/**
	 * Goes back to OtherCardsMenu with the ltr1/ltr2 animation pair and finishes this activity so
	 * it does not stay on the back stack.
	 */
	final void returnTo() {
		startActivity(new Intent(this, OtherCardsMenu.class));
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();

	}

	/**
	 * Builds the request for fetching the card list. The payload carries the customer nickname,
	 * session ID, the DALRIBEX_CARD source-division code and a one-element confirm-type list
	 * holding only the first entry of Login's list. On the SMS platform the payload JSON is
	 * AES-encrypted and Base64-encoded with the KeyManager key; on other platforms it stays plain.
	 * The body is set as a string, so the returned JSON carries the payload as an escaped string,
	 * not a nested object.
	 */
	final String getJsonStrGetAll() throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		OtherCard object = new OtherCard();
		object.setNickName(Login.getCustomer().getNickName());
		object.setSourceDivisionTypeCode(SourceDivisionType.DALRIBEX_CARD
				.getCode());
		object.setSessionID(Login.getCustomer().getSessionID());
		object.confirmTypeCode = new ArrayList<Integer>(Arrays
				.asList((Integer) Login.getConfirmTypeList().get(0)));

		ObjectMapper mapper = new ObjectMapper();
		String jsonString = mapper.writeValueAsString(object);

		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(
				Platform.SMS)) {
			jsonString = AESFunction.encBase64(jsonString,
					KeyManager.getKey(getApplicationContext()));
		}

		myReq = new Request();
		// Protocol version 6; the device ID is the SIM's IMSI and the request ID comes from
		// PersianCalendar applied to Login.serverCalendar.
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonString);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		return mapper.writeValueAsString(myReq);
	}

	/**
	 * Builds the same envelope as getJsonStrGetAll, but the payload names the card to delete
	 * through ggcardNo in place of a source-division code.
	 */
	final String getJsonStrDel(String ggcardNo)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

		OtherCard object = new OtherCard();
		object.setNickName(Login.getCustomer().getNickName());
		object.setCardNumber(ggcardNo);
		object.setSessionID(Login.getCustomer().getSessionID());
		object.confirmTypeCode = new ArrayList<Integer>(Arrays
				.asList((Integer) Login.getConfirmTypeList().get(0)));

		ObjectMapper mapper = new ObjectMapper();
		String jsonString = mapper.writeValueAsString(object);

		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(
				Platform.SMS)) {
			jsonString = AESFunction.encBase64(jsonString,
					KeyManager.getKey(getApplicationContext()));
		}

		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonString);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		return mapper.writeValueAsString(myReq);
	}

	/**
	 * Builds and shows a one-button dialog only while customDialog is null. If one is already set
	 * the call is ignored, so a later message does not replace the first one's text. The done
	 * button's listener receives dirType, which the shown callers pass as NoChange or LogOut.
	 */
	final void MakeDialog(String title, String message, DirectionType dirType) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(
					new OtherCardsActivity$17(this, dirType));
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}

	/**
	 * Starts the list fetch over GPRS: marks the screen as used, restarts the countdown at 120 and
	 * shows the waiting dialog before the worker thread starts.
	 */
	final void DoGPRSProcessGetAll() {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement: the dialog shows "(120)" and the field is left at 119 for the next tick.
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		// Start lengthy operation in a background thread
		new OtherCardsActivity$12(this).start();
	}

	/**
	 * Same steps as DoGPRSProcessGetAll, but the worker thread receives the card number to delete.
	 */
	final void DoGPRSProcessDel(String ggcardNo) {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		// Start lengthy operation in a background thread
		new OtherCardsActivity$11(this, ggcardNo).start();
	}

	/**
	 * Starts a delete over SMS with a 600 countdown; the dialog shows "(600)" and smsTimeOut is
	 * left at 599.
	 */
	final void DoSMSProcessDel(String ggcardNo) {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		// Seeds the text the tick runnable keeps copying into the dialog, so the first ticks show
		// loadingWait.
		smsString = getApplicationContext().getString(R.string.loadingWait);

		// Start lengthy operation in a background thread
		response = null;
		// response and Inproc are reset before start(), so the new thread begins from cleared
		// values rather than a previous request's.
		Inproc = false;
		new OtherCardsActivity$10(this, ggcardNo).start();
	}

	/**
	 * Retry/cancel alert for a delete; the retry listener receives the platform and card number.
	 * Like MakeDialog, it does nothing while customAlertDialog is already set.
	 */
	final void OpenAlertDel(String txtCard, Platform platform, String title) {
		if (customAlertDialog == null) {
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(
					new OtherCardsActivity$15(this, platform, txtCard));
			customAlertDialog.getBtnNok().setOnClickListener(
					new OtherCardsActivity$16(this));
			customAlertDialog.getBtnNok()
					.setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(title);
			customAlertDialog.show();
		}
	}
	
	/**
	 * Retry/cancel alert for the list fetch; it is shown only while customAlertDialog is null.
	 */
	final void OpenAlertGetAll(String title) {
		if (customAlertDialog == null) {
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(
					new OtherCardsActivity$13(this));
			customAlertDialog.getBtnNok().setOnClickListener(
					new OtherCardsActivity$14(this));
			customAlertDialog.getBtnNok()
					.setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(title);
			customAlertDialog.show();
		}
	}

	/**
	 * Delete confirmation. Unlike the OpenAlert methods, it always builds a new alert and
	 * overwrites customAlertDialog. The yes listener receives the card number.
	 */
	final void DeleteAlert(String txtCard) {
		customAlertDialog = new CustomAlertDialog(this);
		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(
				new OtherCardsActivity$18(this, txtCard));
		customAlertDialog.getBtnNok().setOnClickListener(
				new OtherCardsActivity$19(this));
		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(
				getString(R.string.CardDeleteConfirm));
		customAlertDialog.show();
	}

	/**
	 * Rebuilds the card table: clears all rows, adds a five-column header at index 0, then one row
	 * per card. Each row has delete and edit icons, the card number, the description and its
	 * 1-based index, with click listeners bound to that card. An empty list leaves only the
	 * header.
	 */
	final void ShowTable(OtherCards list) {
		int count = 0;

		Typeface typeFaceContent = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TableLayout t = (TableLayout) findViewById(R.id.cardOtherTableLayout);
		// Clearing first stops rows from an earlier call from staying next to the new ones.
		t.removeAllViews();

		TableRow row = new TableRow(this);

		TextView textEmpty = new TextView(this);
		textEmpty.setText(getString(R.string.delete));
		textEmpty.setPadding(5, 0, 5, 0);
		textEmpty.setGravity(Gravity.CENTER);
		textEmpty.setTextSize(11);
		textEmpty.setTypeface(typeFaceContent);
		textEmpty.setBackgroundResource(R.drawable.border);
		row.addView(textEmpty);

		TextView textEdit = new TextView(this);
		textEdit.setText(getString(R.string.Edit));
		textEdit.setPadding(5, 0, 5, 0);
		textEdit.setGravity(Gravity.CENTER);
		textEdit.setTextSize(11);
		textEdit.setTypeface(typeFaceContent);
		textEdit.setBackgroundResource(R.drawable.border);
		row.addView(textEdit);

		TextView textCardNo = new TextView(this);
		textCardNo.setText(getString(R.string.CardNo));
		textCardNo.setPadding(5, 0, 5, 0);
		textCardNo.setGravity(Gravity.CENTER);
		textCardNo.setTextSize(10);
		textCardNo.setTypeface(typeFaceContent);
		textCardNo.setBackgroundResource(R.drawable.border);
		row.addView(textCardNo);

		TextView title = new TextView(this);
		SpannableString strname = new SpannableString(
				getString(R.string.Name));
		strname.setSpan(new UnderlineSpan(), 0, strname.length(), 0);
		title.setText(strname);
		// Only the Name header is underlined and given a click listener.
		title.setOnClickListener(new OtherCardsActivity$7(this));
		title.setPadding(5, 0, 5, 0);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(11);
		title.setTypeface(typeFaceContent);
		title.setBackgroundResource(R.drawable.border);

		row.addView(title);

		TextView serial = new TextView(this);
		serial.setText(getString(R.string.index));
		serial.setPadding(5, 0, 5, 0);
		serial.setGravity(Gravity.CENTER);
		serial.setTextSize(11);
		serial.setTypeface(typeFaceContent);
		serial.setBackgroundResource(R.drawable.border);

		row.addView(serial);

		// The header goes at index 0; data rows are then inserted at index count, which starts at
		// 1.
		t.addView(row, 0);

		for (final OtherCard c : list.getOtherCardList()) {
			count++;

			TableRow row1 = new TableRow(getApplicationContext());
			
			ImageView imgDelete = new ImageView(getApplicationContext());
			
			// Only cards where isOther() is true get real delete and edit icons; others get the
			// empty drawable, yet the click listeners below are attached on every row.
			if (c.isOther()) {

				imgDelete.setImageResource(R.drawable.delete);

			} else {
				imgDelete.setImageResource(R.drawable.empty);
			}
			imgDelete.setPadding(0, 5, 0, 5);
			// Odd rows use border1 and even rows border2, so the first card (count 1) gets border1
			// and the second gets border2.
			if (count % 2 == 1) {
				imgDelete.setBackgroundResource(R.drawable.border1);
			} else {
				imgDelete.setBackgroundResource(R.drawable.border2);
			}
			row1.addView(imgDelete);

			ImageView imgEdit = new ImageView(getApplicationContext());
			
			if (c.isOther()) {

				imgEdit.setImageResource(R.drawable.edit);

			} else {
				imgEdit.setImageResource(R.drawable.empty);
			}
			imgEdit.setPadding(0, 9, 0, 9);
			if (count % 2 == 1) {
				imgEdit.setBackgroundResource(R.drawable.border1);
			} else {
				imgEdit.setBackgroundResource(R.drawable.border2);
			}
			row1.addView(imgEdit);

			TextView cardNo = new TextView(this);
			cardNo.setText(c.getCardNumber());
			cardNo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			cardNo.setPadding(5, 0, 5, 0);
			cardNo.setTextSize(10);
			cardNo.setTypeface(typeFaceContent);

			if (count % 2 == 1) {
				cardNo.setBackgroundResource(R.drawable.border1);
			} else {
				cardNo.setBackgroundResource(R.drawable.border2);
			}

			row1.addView(cardNo);

			TextView contractNo = new TextView(this);
			// The description fills the column under the Name header.
			contractNo.setText(c.getDescription());
			contractNo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			contractNo.setPadding(5, 0, 5, 0);
			contractNo.setTextSize(10);
			contractNo.setTypeface(typeFaceContent);

			if (count % 2 == 1) {
				contractNo.setBackgroundResource(R.drawable.border1);
			} else {
				contractNo.setBackgroundResource(R.drawable.border2);
			}

			row1.addView(contractNo);

			TextView count1 = new TextView(this);
			count1.setText(String.valueOf(count));
			count1.setGravity(Gravity.CENTER);
			count1.setPadding(5, 0, 5, 0);
			count1.setTextSize(10);
			count1.setTypeface(typeFaceContent);

			if (count % 2 == 1) {
				count1.setBackgroundResource(R.drawable.border1);
			} else {
				count1.setBackgroundResource(R.drawable.border2);
			}

			row1.addView(count1);

			// count equals the rows already in the table (header plus earlier cards), so this
			// appends; for example, the third card goes at index 3.
			t.addView(row1, count);

			// Each listener captures its own card c, so a click acts on that row's card.
			imgDelete.setOnClickListener(new OtherCardsActivity$8(this, c));
			imgEdit.setOnClickListener(new OtherCardsActivity$9(this, c));
		}
	}

	/**
	 * Back is ignored while the waiting dialog is showing, so a running request cannot be left
	 * with the back key; otherwise it returns to the menu.
	 */
	@Override
	public void onBackPressed() {
		if (customWaitingDialog == null
				|| !customWaitingDialog.isShowing()) {
			returnTo();
		}
	}

	/**
	 * Sets the layout, fills the table from the local database, styles the headers and buttons,
	 * wires listeners, and while isTouched is false sets up the platform.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.othercards);
		

		// Keeps the screen on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The table is drawn from the local CardsDB before any server request, in the default DESC
		// order.
		ShowTable(CardsDB.GetAll(getApplicationContext(), orderBy));
		Typeface typeFaceLabel = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(typeFaceLabel);

		Typeface typeFaceContent = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(typeFaceContent);
		SpannableString strlblMainMenuHeader = new SpannableString(
				getApplicationContext().getResources().getString(
						R.string.lblMainMenuHeader));
		strlblMainMenuHeader.setSpan(new UnderlineSpan(), 0,
				strlblMainMenuHeader.length(), 0);
		lblMainMenuHeader.setText(strlblMainMenuHeader);

		// Header link to MainMenuAct with the same animation pair as returnTo.
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {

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

		TextView lblOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServicesHeader.setTextSize(12);
		lblOtherServicesHeader.setTypeface(typeFaceContent);
		SpannableString strOtherServicesHeader = new SpannableString(
				getApplicationContext().getResources().getString(
						R.string.lblOtherServices));
		strOtherServicesHeader.setSpan(new UnderlineSpan(), 0,
				strOtherServicesHeader.length(), 0);
		lblOtherServicesHeader.setText(strOtherServicesHeader);

		lblOtherServicesHeader.setOnClickListener(new OtherCardsActivity$2(this));

		TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
		lblCardMenuHeader.setTextSize(12);
		lblCardMenuHeader.setTypeface(typeFaceContent);

		TextView txtCopyRight = (TextView) findViewById(R.id.copyRightText);
		txtCopyRight.setTextSize(13);
		txtCopyRight.setTypeface(typeFaceContent);

		// The waiting dialog is built once here; the Do-process methods and the worker runnables
		// reuse this instance.
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(new OtherCardsActivity$3(this));

		Button btnAddCards = (Button) findViewById(R.id.btnAddCards);
		btnAddCards.setTextSize(15);
		btnAddCards.setTypeface(typeFaceContent);
		btnAddCards.setOnClickListener(new OtherCardsActivity$4(this));

		Button btnGetCards = (Button) findViewById(R.id.btnGetCards);
		btnGetCards.setTextSize(15);
		btnGetCards.setTypeface(typeFaceContent);
		btnGetCards.setOnClickListener(new OtherCardsActivity$5(this));

		Button btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setTextSize(15);
		btnReturn.setTypeface(typeFaceContent);
		btnReturn.setOnClickListener(new OtherCardsActivity$6(this));

		// A stored NULL platform is replaced with GPRS and saved, so later reads get GPRS. The
		// fetch button is shown only for GPRS. On any other platform it is hidden and a notice
		// dialog appears unless the starting intent passes showDialog=false; the default is true.
		if (!isTouched) {
			Platform platform = CommunicationPlatform
					.getPlatform(getApplicationContext());

			if (platform.equals(Platform.NULL)) {
				CommunicationPlatform.setPlatform(getApplicationContext(),
						Platform.GPRS);
				platform = Platform.GPRS;
			}

			if (platform.equals(Platform.GPRS)) {
				btnGetCards.setVisibility(View.VISIBLE);
			} else {
				btnGetCards.setVisibility(View.GONE);
				if (getIntent().getBooleanExtra("showDialog", true)) {
					MakeDialog(getString(R.string.attention),
							getString(R.string.GetCardErr), DirectionType.NoChange);
				}
			}
		}
	}

	/**
	 * Adds nothing beyond the superclass behaviour.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
