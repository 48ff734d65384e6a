/*
 * Shows the details of one statement entry, passed in by intent, as a fixed list of label and
 * value rows whose visibility depends on whether each field holds a value. onCreate first reads
 * the "account" extra into the static acc, then styles four underlined breadcrumb links, then
 * reads the "statement" and "trans" extras and fills every row from the statement. Each breadcrumb
 * link, the return button and the back key start another screen with the same slide animation and
 * then finish this one. acc is shared state: the click listeners and returnTo read it when they
 * fire, not when they are created. The transaction is never displayed; it is only carried back to
 * the previous screen.
 */
package org.dalribex.Controller.Account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import general.enums.BankID;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class AccInvSpecialIdDetailAct extends Activity {

	/**
	 * Read from the "trans" extra; used only by returnTo to hand the transaction back to the
	 * previous screen.
	 */
	private Transaction myTransaction;
	/**
	 * Read from the "statement" extra; supplies the value for every detail row.
	 */
	private Statement myStatement;
	/**
	 * Static, so it is shared by every instance of this activity; it is assigned in onCreate and
	 * read later by the click listeners and returnTo.
	 */
	public static String acc;

	/**
	 * Goes back to AccInvSpecialIdViewAct with the account and transaction as extras, so that
	 * screen can rebuild itself. It then finishes this activity and calls onStop directly; onStop
	 * here only delegates to super.
	 */
	final void returnTo() {
		Intent intent = new Intent(AccInvSpecialIdDetailAct.this,
				AccInvSpecialIdViewAct.class);
		intent.putExtra("account", acc);
		intent.putExtra("trans", myTransaction);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		AccInvSpecialIdDetailAct.this.finish();
		AccInvSpecialIdDetailAct.this.onStop();
	}

	/**
	 * Replaces the default back behaviour, so the previous screen is started again with its extras
	 * rather than just popped.
	 */
	@Override
	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accinvspecialiddetail);
		// Keeps the display awake while this screen is in the foreground.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// tf1 is used only for the top header; tf2 styles every other label, value and button
		// below.
		Typeface tf1 = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		Typeface tf2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");

		TextView tvTopHeader = (TextView) this.findViewById(R.id.lblTopHeader);
		tvTopHeader.setTextSize(25);
		tvTopHeader.setTypeface(tf1);

		// Main Menu Link
		TextView tvMainMenuLink = (TextView) this
				.findViewById(R.id.lblMainMenuHeader);
		tvMainMenuLink.setTextSize(12);
		tvMainMenuLink.setTypeface(tf2);
		// The underline span covers the whole string, from 0 to its length, so each breadcrumb
		// looks like a link; the same pattern repeats for the other three links.
		SpannableString ContentMainMenu = new SpannableString(
				getApplicationContext().getResources().getString(
						R.string.lblMainMenuHeader));
		ContentMainMenu.setSpan(new UnderlineSpan(), 0,
				ContentMainMenu.length(), 0);
		tvMainMenuLink.setText(ContentMainMenu);
		tvMainMenuLink.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The main-menu link passes no extras, unlike the account and invoice links, which
				// forward acc.
				Intent i = new Intent(getApplicationContext()
						, MainMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccInvSpecialIdDetailAct.this.finish();
				AccInvSpecialIdDetailAct.this.onStop();
			}
		});

		// Account Menu Link
		TextView txtAccountMenu = (TextView) this
				.findViewById(R.id.lblAccountMenuHeader);
		txtAccountMenu.setTextSize(12);
		txtAccountMenu.setTypeface(tf2);
		SpannableString ContentAccountMenu = new SpannableString(
				getApplicationContext().getResources().getString(
						R.string.lblAccountMenuHeader));
		ContentAccountMenu.setSpan(new UnderlineSpan(), 0,
				ContentAccountMenu.length(), 0);
		txtAccountMenu.setText(ContentAccountMenu);
		txtAccountMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AccMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccInvSpecialIdDetailAct.this.finish();
				AccInvSpecialIdDetailAct.this.onStop();
			}
		});
		
		
		// Account Link
		TextView txtAccount = (TextView) this
				.findViewById(R.id.lblAccountHeader);
		// acc must be set here, before any listener can fire, because the account and invoice
		// links and returnTo all forward it.
		Intent in1 = getIntent();
		acc = in1.getStringExtra("account");
		// This plain text is replaced further down by the underlined copy of the same string.
		txtAccount.setText(acc);
		txtAccount.setTextSize(12);
		txtAccount.setTypeface(tf2);
		SpannableString ContentAccount = new SpannableString(acc);
		ContentAccount.setSpan(new UnderlineSpan(), 0, ContentAccount.length(),
				0);
		txtAccount.setText(ContentAccount);
		txtAccount.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AccAct.class);
				i.putExtra("account", acc);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccInvSpecialIdDetailAct.this.finish();
				AccInvSpecialIdDetailAct.this.onStop();
			}
		});

		// Account Invoice
		TextView txtAccountInvoice = (TextView) this
				.findViewById(R.id.lblAccountInvoiceHeader);
		txtAccountInvoice.setTextSize(12);
		txtAccountInvoice.setTypeface(tf2);
		SpannableString ContentAccountInvoice = new SpannableString(
				getApplicationContext().getResources().getString(
						R.string.lblInvoice));
		ContentAccountInvoice.setSpan(new UnderlineSpan(), 0,
				ContentAccountInvoice.length(), 0);
		txtAccountInvoice.setText(ContentAccountInvoice);
		txtAccountInvoice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AccInvAct.class);
				i.putExtra("account", acc);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccInvSpecialIdDetailAct.this.finish();
				AccInvSpecialIdDetailAct.this.onStop();
			}
		});

		// InvoiceSpecialId Detail
		TextView invoiceSpecialidDetailHeader = (TextView) this
				.findViewById(R.id.lblInvoiceSpecialIdDetailHeader);
		invoiceSpecialidDetailHeader.setTextSize(12);
		invoiceSpecialidDetailHeader.setTypeface(tf2);

		TextView txtDate = (TextView) this.findViewById(R.id.lblDate);
		txtDate.setTextSize(13);
		txtDate.setTypeface(tf2);

		// myStatement is dereferenced without a null check in every row below, so the caller must
		// supply a "statement" extra or onCreate fails.
		Intent intent = getIntent();
		myStatement = (Statement) intent.getSerializableExtra("statement");
		myTransaction = (Transaction) intent.getSerializableExtra("trans");
		
		// Each row pairs a label view (txt…) with a value view (tv…); both are set to GONE
		// together, so an absent field removes the whole row from the layout instead of leaving a
		// blank gap.
		TextView tvDate = (TextView) this.findViewById(R.id.txtDate);
		// The date row appears only for a non-null, positive value. The fixed-length string is cut
		// at positions 0–4, 4–6 and 6–8, so an 8-character result such as 14020315 is shown as
		// 1402/03/15.
		if (myStatement.getCoreDate() != null && myStatement.getCoreDate() > 0) {
			txtDate.setVisibility(View.VISIBLE);
			tvDate.setVisibility(View.VISIBLE);
			String dt = Utils.fixLength(String.valueOf(myStatement.getCoreDate())
					, 8);
			tvDate.setText(dt.substring(0, 4) + "/" + dt.substring(4, 6) + "/"
					+ dt.substring(6, 8));
			tvDate.setTextSize(13);
			tvDate.setTextColor(Color.parseColor("#fe7800"));
			tvDate.setTypeface(tf2);
		} else {
			txtDate.setVisibility(View.GONE);
			tvDate.setVisibility(View.GONE);
		}

		TextView txtTime = (TextView) this.findViewById(R.id.lblTime);
		txtTime.setTextSize(13);
		txtTime.setTypeface(tf2);
		TextView tvTime = (TextView) this.findViewById(R.id.time);
		// The same rule applies to time: a 6-character result such as 093005 is cut at 0–2, 2–4
		// and 4–6 and shown as 09:30:05.
		if (myStatement.getCoreTime() != null && myStatement.getCoreTime() > 0) {
			txtTime.setVisibility(View.VISIBLE);
			tvTime.setVisibility(View.VISIBLE);
			String time = Utils.fixLength(myStatement.getCoreTime()
					.toString(), 6);
			tvTime.setText(time.substring(0, 2) + ":"
					+ time.toString().substring(2, 4) + ":"
					+ time.toString().substring(4, 6));
			tvTime.setTextSize(13);
			tvTime.setTextColor(Color.parseColor("#fe7800"));
			tvTime.setTypeface(tf2);
		} else {
			txtTime.setVisibility(View.GONE);
			tvTime.setVisibility(View.GONE);
		}
		
		TextView txtDesc = (TextView) this.findViewById(R.id.lblGate);
		txtDesc.setTextSize(13);
		txtDesc.setTypeface(tf2);
		TextView tvDesc = (TextView) this.findViewById(R.id.gate);
		// Only a null check here, so any gate type that is present is shown through its
		// description text.
		if (myStatement.getGateType() != null) {
			txtDesc.setVisibility(View.VISIBLE);
			tvDesc.setVisibility(View.VISIBLE);
			tvDesc.setText(myStatement.getGateType().getDesc());
			tvDesc.setTextSize(13);
			tvDesc.setTextColor(Color.parseColor("#fe7800"));
			tvDesc.setTypeface(tf2);
		} else {
			txtDesc.setVisibility(View.GONE);
			tvDesc.setVisibility(View.GONE);
		}
		
		TextView txtAquireImd = (TextView) this.findViewById(R.id.lblAquireImd);
		txtAquireImd.setTextSize(13);
		txtAquireImd.setTypeface(tf2);
		TextView tvAquireImd = (TextView) this.findViewById(R.id.aquireImd);
		// Zero and negative values hide the row. Otherwise the number's decimal string is looked
		// up as a bank bin; when no BankID matches, the localized unknown text is shown instead of
		// the raw number.
		if (myStatement.getAcquirerImd() != null && myStatement.getAcquirerImd() > 0) {
			txtAquireImd.setVisibility(View.VISIBLE);
			tvAquireImd.setVisibility(View.VISIBLE);
			BankID bid = BankID.getBankIDByBankBin(myStatement
					.getAcquirerImd().toString());
			String UnKnown = getString(R.string.UnKnownDesc);
			tvAquireImd.setText(((bid != null) ? bid.getLongDesc() : UnKnown));
			tvAquireImd.setTextSize(13);
			tvAquireImd.setTextColor(Color.parseColor("#fe7800"));
			tvAquireImd.setTypeface(tf2);
		} else {
			txtAquireImd.setVisibility(View.GONE);
			tvAquireImd.setVisibility(View.GONE);
		}
		
		TextView txtAquireCode = (TextView) this.findViewById(R.id.lblAquireCode);
		txtAquireCode.setTextSize(13);
		txtAquireCode.setTypeface(tf2);
		TextView tvAquireCode = (TextView) this.findViewById(R.id.aquireCode);
		// Only null hides this row, so a code of zero is still displayed.
		if (myStatement.getAcquireCode() != null) {
			txtAquireCode.setVisibility(View.VISIBLE);
			tvAquireCode.setVisibility(View.VISIBLE);
			tvAquireCode.setText(myStatement.getAcquireCode().toString());
			tvAquireCode.setTextSize(13);
			tvAquireCode.setTextColor(Color.parseColor("#fe7800"));
			tvAquireCode.setTypeface(tf2);
		} else {
			txtAquireCode.setVisibility(View.GONE);
			tvAquireCode.setVisibility(View.GONE);
		}
		
		TextView txtAquireName = (TextView) this.findViewById(R.id.lblAquireName);
		txtAquireName.setTextSize(13);
		txtAquireName.setTypeface(tf2);
		TextView tvAquireName = (TextView) this.findViewById(R.id.aquireName);
		if (myStatement.getAcquireName() != null) {
			txtAquireName.setVisibility(View.VISIBLE);
			tvAquireName.setVisibility(View.VISIBLE);
			tvAquireName.setText(myStatement.getAcquireName().toString());
			tvAquireName.setTextSize(13);
			tvAquireName.setTextColor(Color.parseColor("#fe7800"));
			tvAquireName.setTypeface(tf2);
		} else {
			txtAquireName.setVisibility(View.GONE);
			tvAquireName.setVisibility(View.GONE);
		}
		
		TextView txtTerminalNumber = (TextView) this.findViewById(R.id.lblTerminalNumber);
		txtTerminalNumber.setTextSize(13);
		txtTerminalNumber.setTypeface(tf2);
		TextView tvTerminalNumber = (TextView) this.findViewById(R.id.terminalNumber);
		// Hidden when the terminal number is null, blank after trimming, or exactly "0" after
		// trimming; any other string is shown as is, untrimmed.
		if (myStatement.getTerminalNumber() != null && !myStatement.getTerminalNumber().trim().equals("") && !myStatement.getTerminalNumber().trim().equals("0")) {
			txtTerminalNumber.setVisibility(View.VISIBLE);
			tvTerminalNumber.setVisibility(View.VISIBLE);
			tvTerminalNumber.setText(myStatement.getTerminalNumber().toString());
			tvTerminalNumber.setTextSize(13);
			tvTerminalNumber.setTextColor(Color.parseColor("#fe7800"));
			tvTerminalNumber.setTypeface(tf2);
		} else {
			txtTerminalNumber.setVisibility(View.GONE);
			tvTerminalNumber.setVisibility(View.GONE);
		}
		
		TextView txtDocNumber = (TextView) this.findViewById(R.id.lblDocNumber);
		txtDocNumber.setTextSize(13);
		txtDocNumber.setTypeface(tf2);
		TextView tvDocNumber = (TextView) this.findViewById(R.id.docNumber);
		// Shown only for a non-null, positive document number.
		if (myStatement.getDocNumber() != null && myStatement.getDocNumber() > 0) {
			txtDocNumber.setVisibility(View.VISIBLE);
			tvDocNumber.setVisibility(View.VISIBLE);
			tvDocNumber.setText(myStatement.getDocNumber().toString());
			tvDocNumber.setTextSize(13);
			tvDocNumber.setTextColor(Color.parseColor("#fe7800"));
			tvDocNumber.setTypeface(tf2);
		} else {
			txtDocNumber.setVisibility(View.GONE);
			tvDocNumber.setVisibility(View.GONE);
		}
		
		TextView txtTransDesc = (TextView) this.findViewById(R.id.lblDesc);
		txtTransDesc.setTextSize(13);
		txtTransDesc.setTypeface(tf2);
		TextView tvTransDesc = (TextView) this.findViewById(R.id.transDesc);
		// The row shows the description of the transaction description code, not the code itself.
		if (myStatement.getTransactionDescriptionCode() != null) {
			txtTransDesc.setVisibility(View.VISIBLE);
			tvTransDesc.setVisibility(View.VISIBLE);
			tvTransDesc.setText(myStatement.getTransactionDescriptionCode().getDesc());
			tvTransDesc.setTextSize(13);
			tvTransDesc.setTextColor(Color.parseColor("#fe7800"));
			tvTransDesc.setTypeface(tf2);
		} else {
			txtTransDesc.setVisibility(View.GONE);
			tvTransDesc.setVisibility(View.GONE);
		}
		
		TextView txtBed = (TextView) this.findViewById(R.id.lblBed);
		txtBed.setTextSize(13);
		txtBed.setTypeface(tf2);
		// One formatter is shared by the debit, credit and balance rows. With ',' as the grouping
		// separator and the pattern ###,###, 1234567 becomes 1,234,567; the other symbols come
		// from the default locale.
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
		otherSymbols.setGroupingSeparator(',');
		DecimalFormat formatter = new DecimalFormat("###,###", otherSymbols);
		TextView tvBed = (TextView) this.findViewById(R.id.bed);
		// The amount is turned into a string and parsed with Long.valueOf, so its string form must
		// be a plain integer or a NumberFormatException is thrown. This row is never hidden: a
		// null amount shows "0" with no currency suffix, while a present amount is followed by a
		// space and the rial string.
		if (myStatement.getBed() != null) {
			tvBed.setText(formatter.format(Long.valueOf(myStatement.getBed()
					.toString()))
					+ " "
					+ this.getString(R.string.rial));
			tvBed.setTextSize(13);
			tvBed.setTextColor(Color.parseColor("#fe7800"));
			tvBed.setTypeface(tf2);
		} else {
			tvBed.setText("0");
			tvBed.setTextSize(13);
			tvBed.setTextColor(Color.parseColor("#fe7800"));
			tvBed.setTypeface(tf2);
		}
		
		TextView txtBes = (TextView) this.findViewById(R.id.lblBes);
		txtBes.setTextSize(13);
		txtBes.setTypeface(tf2);
		TextView tvBes = (TextView) this.findViewById(R.id.bes);
		// Same rules as the row above: always visible, parsed as a long, and "0" without the
		// currency suffix when null.
		if (myStatement.getBes() != null) {
			tvBes.setText(formatter.format(Long.valueOf(myStatement.getBes()
					.toString()))
					+ " "
					+ this.getString(R.string.rial));
			tvBes.setTextSize(13);
			tvBes.setTextColor(Color.parseColor("#fe7800"));
			tvBes.setTypeface(tf2);
		} else {
			tvBes.setText("0");
			tvBes.setTextSize(13);
			tvBes.setTextColor(Color.parseColor("#fe7800"));
			tvBes.setTypeface(tf2);
		}
		
		TextView txtBalanceAmount = (TextView) this.findViewById(R.id.lblBalanceAmount);
		txtBalanceAmount.setTextSize(13);
		txtBalanceAmount.setTypeface(tf2);
		TextView tvBalanceAmount = (TextView) this.findViewById(R.id.balanceAmount);
		// Unlike the two amount rows above, a null balance hides the row entirely instead of
		// showing "0"; a zero balance is still shown as 0 plus the suffix.
		if (myStatement.getBalanceAmount() != null) {
			txtBalanceAmount.setVisibility(View.VISIBLE);
			tvBalanceAmount.setVisibility(View.VISIBLE);
			tvBalanceAmount.setText(formatter.format(Long.valueOf(myStatement.getBalanceAmount()
					.toString()))
					+ " "
					+ this.getString(R.string.rial));
			tvBalanceAmount.setTextSize(13);
			tvBalanceAmount.setTextColor(Color.parseColor("#fe7800"));
			tvBalanceAmount.setTypeface(tf2);
		} else {
			txtBalanceAmount.setVisibility(View.GONE);
			tvBalanceAmount.setVisibility(View.GONE);
		}
		
		TextView txtSideImd = (TextView) this.findViewById(R.id.lblSideImd);
		txtSideImd.setTextSize(13);
		txtSideImd.setTypeface(tf2);
		TextView tvSideImd = (TextView) this.findViewById(R.id.sideImd);
		// Same bank lookup as the acquirer row: only positive values are shown, and an unmatched
		// bin falls back to the unknown text.
		if (myStatement.getSideImd() != null && myStatement.getSideImd() > 0) {
			txtSideImd.setVisibility(View.VISIBLE);
			tvSideImd.setVisibility(View.VISIBLE);
			BankID bid = BankID.getBankIDByBankBin(myStatement
					.getSideImd().toString());
			String UnKnown = getString(R.string.UnKnownDesc);
			tvSideImd.setText(((bid != null) ? bid.getLongDesc() : UnKnown));
			tvSideImd.setTextSize(13);
			tvSideImd.setTextColor(Color.parseColor("#fe7800"));
			tvSideImd.setTypeface(tf2);
		} else {
			txtSideImd.setVisibility(View.GONE);
			tvSideImd.setVisibility(View.GONE);
		}
		
		TextView txtSideAccNum = (TextView) this.findViewById(R.id.lblSideAccNum);
		txtSideAccNum.setTextSize(13);
		txtSideAccNum.setTypeface(tf2);
		TextView tvSideAccNum = (TextView) this.findViewById(R.id.sideAccNum);
		// Hidden when null, blank after trimming, or "0"; the string is displayed without
		// trimming.
		if (myStatement.getSideAccountNumber() != null && !myStatement.getSideAccountNumber().trim().equals("0") && !myStatement.getSideAccountNumber().trim().equals("")) {
			txtSideAccNum.setVisibility(View.VISIBLE);
			tvSideAccNum.setVisibility(View.VISIBLE);
			tvSideAccNum.setText(myStatement.getSideAccountNumber().toString());
			tvSideAccNum.setTextSize(13);
			tvSideAccNum.setTextColor(Color.parseColor("#fe7800"));
			tvSideAccNum.setTypeface(tf2);
		} else {
			txtSideAccNum.setVisibility(View.GONE);
			tvSideAccNum.setVisibility(View.GONE);
		}
		
		TextView txtSideCardNum = (TextView) this.findViewById(R.id.lblSideCardNum);
		txtSideCardNum.setTextSize(13);
		txtSideCardNum.setTypeface(tf2);
		TextView tvSideCardNum = (TextView) this.findViewById(R.id.sideCardNum);
		// The card number goes through toString before trimming, and the same blank and "0" tests
		// decide visibility.
		if (myStatement.getSideCardNumber() != null && !myStatement.getSideCardNumber().toString().trim().equals("0") && !myStatement.getSideCardNumber().toString().trim().equals("")) {
			txtSideCardNum.setVisibility(View.VISIBLE);
			tvSideCardNum.setVisibility(View.VISIBLE);
			tvSideCardNum.setText(myStatement.getSideCardNumber().toString());
			tvSideCardNum.setTextSize(13);
			tvSideCardNum.setTextColor(Color.parseColor("#fe7800"));
			tvSideCardNum.setTypeface(tf2);
		} else {
			txtSideCardNum.setVisibility(View.GONE);
			tvSideCardNum.setVisibility(View.GONE);
		}
		
		TextView txtSideName = (TextView) this.findViewById(R.id.lblSideName);
		txtSideName.setTextSize(13);
		txtSideName.setTypeface(tf2);
		TextView tvSideName = (TextView) this.findViewById(R.id.sideName);
		// A name made only of whitespace counts as absent; "0" is not treated specially here.
		if (myStatement.getSideName() != null && !myStatement.getSideName().trim().equals("")) {
			txtSideName.setVisibility(View.VISIBLE);
			tvSideName.setVisibility(View.VISIBLE);
			tvSideName.setText(myStatement.getSideName().toString());
			tvSideName.setTextSize(13);
			tvSideName.setTextColor(Color.parseColor("#fe7800"));
			tvSideName.setTypeface(tf2);
		} else {
			txtSideName.setVisibility(View.GONE);
			tvSideName.setVisibility(View.GONE);
		}
		
		TextView txtRrn = (TextView) this.findViewById(R.id.lblRrn);
		txtRrn.setTextSize(13);
		txtRrn.setTypeface(tf2);
		TextView tvRrn = (TextView) this.findViewById(R.id.rrn);
		// Only null hides the row, so any present value, including zero, is shown through its
		// toString.
		if (myStatement.getRrn() != null) {
			txtRrn.setVisibility(View.VISIBLE);
			tvRrn.setVisibility(View.VISIBLE);
			tvRrn.setText(myStatement.getRrn().toString());
			tvRrn.setTextSize(13);
			tvRrn.setTextColor(Color.parseColor("#fe7800"));
			tvRrn.setTypeface(tf2);
		} else {
			txtRrn.setVisibility(View.GONE);
			tvRrn.setVisibility(View.GONE);
		}
		
		TextView txtGateSequence = (TextView) this.findViewById(R.id.lblGateSequence);
		txtGateSequence.setTextSize(13);
		txtGateSequence.setTypeface(tf2);
		TextView tvGateSequence = (TextView) this.findViewById(R.id.gateSequence);
		// Shown only for a non-null, positive sequence number.
		if (myStatement.getGateSequence() != null && myStatement.getGateSequence() > 0) {
			txtGateSequence.setVisibility(View.VISIBLE);
			tvGateSequence.setVisibility(View.VISIBLE);
			tvGateSequence.setText(myStatement.getGateSequence().toString());
			tvGateSequence.setTextSize(13);
			tvGateSequence.setTextColor(Color.parseColor("#fe7800"));
			tvGateSequence.setTypeface(tf2);
		} else {
			txtGateSequence.setVisibility(View.GONE);
			tvGateSequence.setVisibility(View.GONE);
		}
		
		TextView txtId = (TextView) this.findViewById(R.id.lblId);
		txtId.setTextSize(13);
		txtId.setTypeface(tf2);
		TextView tvId = (TextView) this.findViewById(R.id.id);
		// Hidden when null or blank after trimming; the shown text is the untrimmed value.
		if (myStatement.getSpecialNumber() != null && !myStatement.getSpecialNumber().trim().equals("")) {
			txtId.setVisibility(View.VISIBLE);
			tvId.setVisibility(View.VISIBLE);
			tvId.setText(String.valueOf(myStatement.getSpecialNumber()));
			tvId.setTextSize(13);
			tvId.setTextColor(Color.parseColor("#fe7800"));
			tvId.setTypeface(tf2);
		} else {
			txtId.setVisibility(View.GONE);
			tvId.setVisibility(View.GONE);
		}
		
		TextView txtOptionalDesc = (TextView) this.findViewById(R.id.lblOptionalDesc);
		txtOptionalDesc.setTextSize(13);
		txtOptionalDesc.setTypeface(tf2);
		TextView tvOptionalDesc = (TextView) this.findViewById(R.id.optionalDesc);
		// Only null hides this row, so an empty description still shows its label with an empty
		// value.
		if (myStatement.getOptionalDescription() != null) {
			txtOptionalDesc.setVisibility(View.VISIBLE);
			tvOptionalDesc.setVisibility(View.VISIBLE);
			tvOptionalDesc.setText(myStatement.getOptionalDescription().toString());
			tvOptionalDesc.setTextSize(13);
			tvOptionalDesc.setTextColor(Color.parseColor("#fe7800"));
			tvOptionalDesc.setTypeface(tf2);
		} else {
			txtOptionalDesc.setVisibility(View.GONE);
			tvOptionalDesc.setVisibility(View.GONE);
		}
		
		
		TextView copyright = (TextView) this.findViewById(R.id.copyRightText);
		copyright.setTextSize(13);
		copyright.setTypeface(tf2);

		// btnReturn and tbtmm are looked up by the same id, so the styling and the click listener
		// both go on one button.
		Button btnReturn = (Button) this.findViewById(R.id.returnButton);
		btnReturn.setTextSize(15);
		btnReturn.setTypeface(tf2);
		Button tbtmm = (Button) this.findViewById(R.id.returnButton);
		tbtmm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The return button takes the same path as the back key, so both restore the
				// previous screen in the same way.
				returnTo();
			}
		});
	}		
				
		

	/**
	 * Does nothing beyond the superclass. The navigation paths in this class call it directly
	 * right after finish.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	
}
