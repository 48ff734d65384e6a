/*
 * Shows the full details of one account statement entry on an Android screen. onCreate reads the
 * account string, a serialized Statement and a serialized Transaction from the launching intent.
 * It styles the breadcrumb headers as underlined links to the main menu, account menu, account and
 * invoice screens. It then fills each detail row from the Statement, hiding a label and value pair
 * when the field is null or holds an empty marker such as zero or blank text. The return button
 * and the back key both go through returnTo, which relaunches AccInvDocNumberViewAct with the
 * account and transaction, so onCreate must have set those fields first.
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

public class AccInvDocNumberDetailAct extends Activity
{
    /**
     * Account string taken from the "account" extra; it is shown in the header and passed on by
     * the account, invoice and return navigations.
     */
    String acc;
    /**
     * Statement entry read from the "statement" extra in onCreate; every detail row below is built
     * from it, and its first use dereferences it without a null check, so the intent must carry
     * one.
     */
    private Statement
	myStatement;
    /**
     * Transaction read from the "trans" extra; it is not displayed here and is only handed back to
     * the view screen by returnTo.
     */
    private Transaction myTransaction;



    /**
     * Relaunches the doc-number view screen with the account and transaction it was opened with,
     * so that screen can rebuild its content, plays the left-to-right transition, and finishes
     * this activity so it leaves the back stack.
     */
    final void returnTo()
    {
	Intent myInt = new Intent(this, AccInvDocNumberViewAct.class);
	myInt.putExtra("account", acc);
	myInt.putExtra("trans", myTransaction);
	startActivity(myInt);
	overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
	finish();
	onStop();

    }

    /**
     * Sends the back key through returnTo instead of the default finish, so the previous screen is
     * started again with its extras rather than simply resumed.
     */
    @Override
    public void onBackPressed()
    {
	returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.accinvdocnumberdetail);
	// Keeps the display on for as long as this activity's window is visible.
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	// font1 is used only for the top header; font2 styles every other label, value and the return
	// button.
	Typeface fontBold = Typeface.createFromAsset(getAssets(),
		"fonts/font1.ttf");
	Typeface font = Typeface
		.createFromAsset(getAssets(), "fonts/font2.ttf");
	TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
	lblTopHeader.setTextSize(25);
	lblTopHeader.setTypeface(fontBold);

	TextView lblMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
	lblMainMenuHeader.setTextSize(12);
	lblMainMenuHeader.setTypeface(font);

	SpannableString SpannableStringMain;
	SpannableStringMain = new SpannableString(getApplicationContext().
		getResources().getString(R.string.lblMainMenuHeader));
	// The underline spans the whole string, from index 0 to its length, so the header reads as a
	// link.
	SpannableStringMain.setSpan(new UnderlineSpan(), 0, SpannableStringMain.length(), 0);
	lblMainMenuHeader.setText(SpannableStringMain);

	// Jumps straight to the main menu with no extras and finishes this screen, skipping the
	// intermediate screens.
	lblMainMenuHeader.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		Intent myInt = new Intent(getApplicationContext(), MainMenuAct.class);
		startActivity(myInt);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	    }
	});
	TextView lblAccountMenuHeader = (TextView)findViewById(R.id.lblAccountMenuHeader);
	lblAccountMenuHeader.setTextSize(12);
	lblAccountMenuHeader.setTypeface(font);
	SpannableString SpannableStringAccountMenu;
	SpannableStringAccountMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
	SpannableStringAccountMenu.setSpan(new UnderlineSpan(), 0, SpannableStringAccountMenu.length(), 0);
	lblAccountMenuHeader.setText(SpannableStringAccountMenu);

	// Opens the account menu with no extras and finishes this screen.
	lblAccountMenuHeader.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		Intent myInt = new Intent(getApplicationContext(), AccMenuAct.class);
		startActivity(myInt);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	    }
	});

	TextView lblAccountHeader = (TextView)findViewById(R.id.lblAccountHeader);
	Intent i = getIntent();
	// Stored in the field because the click handlers and returnTo read it later, after onCreate
	// has returned.
	acc = i.getStringExtra("account");
	lblAccountHeader.setText(acc);
	lblAccountHeader.setTextSize(12);
	lblAccountHeader.setTypeface(font);
	SpannableString SpannableStringAcc = new SpannableString(acc);
	SpannableStringAcc.setSpan(new UnderlineSpan(), 0,
		SpannableStringAcc.length(), 0);
	lblAccountHeader.setText(SpannableStringAcc);
	// Opens the account screen for this same account and finishes this screen.
	lblAccountHeader.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		Intent myInt = new Intent(getApplicationContext(), AccAct.class);
		myInt.putExtra("account", acc);
		startActivity(myInt);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	    }
	});

	TextView lblAccountInvoiceHeader = (TextView) findViewById(R.id.lblAccountInvoiceHeader);
	lblAccountInvoiceHeader.setTextSize(12);
	lblAccountInvoiceHeader.setTypeface(font);
	SpannableString SpannableStringAccInvNum = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
	SpannableStringAccInvNum.setSpan(new UnderlineSpan(), 0, SpannableStringAccInvNum.length(), 0);
	lblAccountInvoiceHeader.setText(SpannableStringAccInvNum);
	// Opens the invoice screen for this account and finishes this screen.
	lblAccountInvoiceHeader.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		Intent myInt = new Intent(getApplicationContext(),
			AccInvAct.class);
		myInt.putExtra("account", acc);
		startActivity(myInt);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	    }
	});

	final TextView lblAccountInvoiceNumHeader = (TextView)findViewById(R.id.lblAccountInvoiceNumHeader);
	lblAccountInvoiceNumHeader.setTextSize(12);
	lblAccountInvoiceNumHeader.setTypeface(font);

	TextView lblDate = (TextView) findViewById(R.id.lblDate);
	lblDate.setTextSize(13);
	lblDate.setTypeface(font);

	// Both objects arrive through Java serialization, so each is a fresh copy of what the sender
	// put in the intent.
	myStatement = (Statement)i.getSerializableExtra("statement");
	myTransaction = (Transaction)i.getSerializableExtra("trans");
	TextView txtDate = (TextView) findViewById(R.id.txtDate);
	// The date row is shown only for a non-null, positive core date. The padded 8-character string
	// is split into characters 0–3, 4–5 and 6–7 and joined with slashes, so substring needs the
	// padded length to be at least 8.
	if (myStatement.getCoreDate() != null && myStatement.getCoreDate().intValue() > 0)
	{
	    lblDate.setVisibility(View.VISIBLE);
	    txtDate.setVisibility(View.VISIBLE);
	    // date is stored as yyyyMMdd
	    String dateString = Utils.fixLength(
		    String.valueOf(myStatement.getCoreDate()), 8);
	    txtDate.setText(dateString.substring(0, 4) + "/"
		    + dateString.substring(4, 6) + "/"
		    + dateString.substring(6, 8));

	    txtDate.setTextSize(13);
	    txtDate.setTextColor(Color.parseColor("#fe7800"));
	    txtDate.setTypeface(font);
	}
	else
	{
	    lblDate.setVisibility(View.GONE);
	    txtDate.setVisibility(View.GONE);
	}

	TextView lblTime = (TextView) findViewById(R.id.lblTime);
	lblTime.setTextSize(13);
	lblTime.setTypeface(font);

	TextView time = (TextView) findViewById(R.id.time);
	// Same rule as the date. For a stored value of 143005 the 6-character string becomes
	// "14:30:05"; a zero or null time hides the row.
	if (myStatement.getCoreTime() != null && myStatement.getCoreTime().intValue() > 0)
	{
	    lblTime.setVisibility(View.VISIBLE);
	    time.setVisibility(View.VISIBLE);
	    // time is stored as HHmmss
	    String timeString = Utils.fixLength(
		    myStatement.getCoreTime().toString(), 6);
	    time.setText(timeString.substring(0, 2) + ":"
		    + timeString.toString().substring(2, 4) + ":"
		    + timeString.toString().substring(4, 6));

	    time.setTextSize(13);
	    time.setTextColor(Color.parseColor("#fe7800"));
	    time.setTypeface(font);
	}
	else
	{
	    lblTime.setVisibility(View.GONE);
	    time.setVisibility(View.GONE);
	}

	TextView lblGate = (TextView) findViewById(R.id.lblGate);
	lblGate.setTextSize(13);
	lblGate.setTypeface(font);

	TextView gate = (TextView) findViewById(R.id.gate);
	// The row appears whenever a gate type is present and shows that gate's description text.
	if (myStatement.getGateType() != null)
	{
	    lblGate.setVisibility(View.VISIBLE);
	    gate.setVisibility(View.VISIBLE);
	    gate.setText(myStatement.getGateType().getDesc());

	    gate.setTextSize(13);
	    gate.setTextColor(Color.parseColor("#fe7800"));
	    gate.setTypeface(font);
	}
	else
	{
	    lblGate.setVisibility(View.GONE);
	    gate.setVisibility(View.GONE);
	}
	TextView lblAquireImd = (TextView) findViewById(R.id.lblAquireImd);
	lblAquireImd.setTextSize(13);
	lblAquireImd.setTypeface(font);

	TextView aquireImd = (TextView) findViewById(R.id.aquireImd);
	// The acquirer IMD is converted to its string form and looked up as a bank BIN. A positive
	// value with no matching BankID still shows the row, but with the UnKnownDesc text instead of
	// a bank name.
	if (myStatement.getAcquirerImd() != null
		&& myStatement.getAcquirerImd() > 0)
	{
	    lblAquireImd.setVisibility(View.VISIBLE);
	    aquireImd.setVisibility(View.VISIBLE);
	    BankID bankID = BankID.getBankIDByBankBin(myStatement
		    .getAcquirerImd().toString());
	    String bankNameError = getString(R.string.UnKnownDesc);
	    aquireImd.setText(bankID != null ? bankID.getLongDesc()
		    : bankNameError);

	    aquireImd.setTextSize(13);
	    aquireImd.setTextColor(Color.parseColor("#fe7800"));
	    aquireImd.setTypeface(font);
	}
	else
	{
	    lblAquireImd.setVisibility(View.GONE);
	    aquireImd.setVisibility(View.GONE);
	}
	TextView lblAquireCode = (TextView) findViewById(R.id.lblAquireCode);
	lblAquireCode.setTextSize(13);
	lblAquireCode.setTypeface(font);

	TextView aquireCode = (TextView) findViewById(R.id.aquireCode);
	// Only null hides this row; any non-null code, including zero, is shown through toString.
	if (myStatement.getAcquireCode() != null)
	{
	    lblAquireCode.setVisibility(View.VISIBLE);
	    aquireCode.setVisibility(View.VISIBLE);
	    aquireCode.setText(myStatement.getAcquireCode().toString());

	    aquireCode.setTextSize(13);
	    aquireCode.setTextColor(Color.parseColor("#fe7800"));
	    aquireCode.setTypeface(font);
	}
	else
	{
	    lblAquireCode.setVisibility(View.GONE);
	    aquireCode.setVisibility(View.GONE);
	}

	TextView lblAquireName = (TextView) findViewById(R.id.lblAquireName);
	lblAquireName.setTextSize(13);
	lblAquireName.setTypeface(font);

	TextView aquireName = (TextView) findViewById(R.id.aquireName);
	// Only a null name hides this row, so an empty name still shows an empty value next to its
	// label.
	if (myStatement.getAcquireName() != null)
	{
	    lblAquireName.setVisibility(View.VISIBLE);
	    aquireName.setVisibility(View.VISIBLE);
	    aquireName.setText(myStatement.getAcquireName().toString());

	    aquireName.setTextSize(13);
	    aquireName.setTextColor(Color.parseColor("#fe7800"));
	    aquireName.setTypeface(font);
	}
	else
	{
	    lblAquireName.setVisibility(View.GONE);
	    aquireName.setVisibility(View.GONE);
	}
	TextView lblTerminalNumber = (TextView) findViewById(R.id.lblTerminalNumber);
	lblTerminalNumber.setTextSize(13);
	lblTerminalNumber.setTypeface(font);

	TextView terminalNumber = (TextView) findViewById(R.id.terminalNumber);
	// Hidden for null, blank or "0" after trimming; for example " 0 " and "   " both hide the row,
	// while "00" is shown.
	if (myStatement.getTerminalNumber() != null
		&& !myStatement.getTerminalNumber().trim().equals("")
		&& !myStatement.getTerminalNumber().trim().equals("0"))
	{
	    lblTerminalNumber.setVisibility(View.VISIBLE);
	    terminalNumber.setVisibility(View.VISIBLE);
	    terminalNumber.setText(myStatement.getTerminalNumber().toString());

	    terminalNumber.setTextSize(13);
	    terminalNumber.setTextColor(Color.parseColor("#fe7800"));
	    terminalNumber.setTypeface(font);
	}
	else
	{
	    lblTerminalNumber.setVisibility(View.GONE);
	    terminalNumber.setVisibility(View.GONE);
	}

	TextView lblDocNumber = (TextView) findViewById(R.id.lblDocNumber);
	lblDocNumber.setTextSize(13);
	lblDocNumber.setTypeface(font);

	TextView docNumber = (TextView) findViewById(R.id.docNumber);
	// Shown only for a positive document number; zero and negative values hide the row.
	if (myStatement.getDocNumber() != null
		&& myStatement.getDocNumber() > 0)
	{
	    lblDocNumber.setVisibility(View.VISIBLE);
	    docNumber.setVisibility(View.VISIBLE);
	    docNumber.setText(myStatement.getDocNumber().toString());

	    docNumber.setTextSize(13);
	    docNumber.setTextColor(Color.parseColor("#fe7800"));
	    docNumber.setTypeface(font);
	}
	else
	{
	    lblDocNumber.setVisibility(View.GONE);
	    docNumber.setVisibility(View.GONE);
	}

	TextView lblDesc = (TextView) findViewById(R.id.lblDesc);
	lblDesc.setTextSize(13);
	lblDesc.setTypeface(font);

	TextView transDesc = (TextView) findViewById(R.id.transDesc);

	// The description code is shown through its desc text whenever it is non-null.
	if (myStatement.getTransactionDescriptionCode() != null)
	{
	    lblDesc.setVisibility(View.VISIBLE);
	    transDesc.setVisibility(View.VISIBLE);
	    transDesc.setText(myStatement.getTransactionDescriptionCode()
		    .getDesc());

	    transDesc.setTextSize(13);
	    transDesc.setTextColor(Color.parseColor("#fe7800"));
	    transDesc.setTypeface(font);
	}
	else
	{
	    lblDesc.setVisibility(View.GONE);
	    transDesc.setVisibility(View.GONE);
	}
	TextView lblBed = (TextView) findViewById(R.id.lblBed);
	lblBed.setTextSize(13);
	lblBed.setTypeface(font);

	// Starts from the default locale's symbols and replaces only the grouping separator, so digits
	// follow the locale but groups are always split by ','. With the "###,###" pattern, 1234567
	// formats as "1,234,567".
	DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
	s.setGroupingSeparator(',');
	DecimalFormat formatter2 = new DecimalFormat("###,###",s);


	TextView bed = (TextView) findViewById(R.id.bed);
	// Unlike most rows, this amount stays visible either way. A present value is formatted with
	// the rial suffix, and its string form must parse as a long or Long.valueOf throws
	// NumberFormatException. A null value shows a bare "0" with no suffix.
	if (myStatement.getBed() != null)
	{
	    bed.setText(formatter2.format(Long.valueOf(myStatement
		    .getBed().toString()))
		    + " " + getString(R.string.rial));

	    bed.setTextSize(13);
	    bed.setTextColor(Color.parseColor("#fe7800"));
	    bed.setTypeface(font);
	}
	else
	{

	    bed.setText("0");
	    bed.setTextSize(13);
	    bed.setTextColor(Color.parseColor("#fe7800"));
	    bed.setTypeface(font);
	}
	TextView lblBes = (TextView) findViewById(R.id.lblBes);
	lblBes.setTextSize(13);
	lblBes.setTypeface(font);

	TextView bes = (TextView) findViewById(R.id.bes);
	// Mirrors the amount above: always visible, grouped with the rial suffix when present, and a
	// bare "0" when null.
	if (myStatement.getBes() != null)
	{
	    bes.setText(formatter2.format(Long.valueOf(myStatement.getBes()
		    .toString()))
		    + " " + getString(R.string.rial));

	    bes.setTextSize(13);
	    bes.setTextColor(Color.parseColor("#fe7800"));
	    bes.setTypeface(font);
	}
	else
	{
	    bes.setText("0");
	    bes.setTextSize(13);
	    bes.setTextColor(Color.parseColor("#fe7800"));
	    bes.setTypeface(font);
	}
	TextView lblBalanceAmount = (TextView) findViewById(R.id.lblBalanceAmount);
	lblBalanceAmount.setTextSize(13);
	lblBalanceAmount.setTypeface(font);

	TextView balanceAmount = (TextView) findViewById(R.id.balanceAmount);
	// The balance row is hidden when null; otherwise it uses the same grouping and rial suffix,
	// and the same long-parsing requirement, as the two amounts above.
	if (myStatement.getBalanceAmount() != null)
	{
	    lblBalanceAmount.setVisibility(View.VISIBLE);
	    balanceAmount.setVisibility(View.VISIBLE);
	    balanceAmount.setText(formatter2.format(Long
		    .valueOf(myStatement.getBalanceAmount().toString()))
		    + " " + getString(R.string.rial));

	    balanceAmount.setTextSize(13);
	    balanceAmount.setTextColor(Color.parseColor("#fe7800"));
	    balanceAmount.setTypeface(font);
	}
	else
	{
	    lblBalanceAmount.setVisibility(View.GONE);
	    balanceAmount.setVisibility(View.GONE);
	}

	TextView lblSideImd = (TextView) findViewById(R.id.lblSideImd);
	lblSideImd.setTextSize(13);
	lblSideImd.setTypeface(font);

	TextView sideImd = (TextView) findViewById(R.id.sideImd);
	// Same bank lookup as the acquirer IMD: a positive value whose BIN has no BankID shows the
	// UnKnownDesc text.
	if (myStatement.getSideImd() != null
		&& myStatement.getSideImd() > 0)
	{
	    lblSideImd.setVisibility(View.VISIBLE);
	    sideImd.setVisibility(View.VISIBLE);
	    BankID bankID = BankID.getBankIDByBankBin(myStatement
		    .getSideImd().toString());
	    String bankNameError = getString(R.string.UnKnownDesc);
	    sideImd.setText(bankID != null ? bankID.getLongDesc()
		    : bankNameError);

	    sideImd.setTextSize(13);
	    sideImd.setTextColor(Color.parseColor("#fe7800"));
	    sideImd.setTypeface(font);
	}
	else
	{
	    lblSideImd.setVisibility(View.GONE);
	    sideImd.setVisibility(View.GONE);
	}

	TextView lblSideAccNum = (TextView) findViewById(R.id.lblSideAccNum);
	lblSideAccNum.setTextSize(13);
	lblSideAccNum.setTypeface(font);

	TextView sideAccNum = (TextView) findViewById(R.id.sideAccNum);
	// Hidden for null, "0" or blank after trimming. The trimmed checks decide visibility, but the
	// untrimmed string is what gets displayed.
	if (myStatement.getSideAccountNumber() != null
		&& !myStatement.getSideAccountNumber().trim().equals("0")
		&& !myStatement.getSideAccountNumber().trim().equals(""))
	{
	    lblSideAccNum.setVisibility(View.VISIBLE);
	    sideAccNum.setVisibility(View.VISIBLE);
	    sideAccNum.setText(myStatement.getSideAccountNumber().toString());

	    sideAccNum.setTextSize(13);
	    sideAccNum.setTextColor(Color.parseColor("#fe7800"));
	    sideAccNum.setTypeface(font);
	}
	else
	{
	    lblSideAccNum.setVisibility(View.GONE);
	    sideAccNum.setVisibility(View.GONE);
	}

	TextView lblSideCardNum = (TextView) findViewById(R.id.lblSideCardNum);
	lblSideCardNum.setTextSize(13);
	lblSideCardNum.setTypeface(font);

	TextView sideCardNum = (TextView) findViewById(R.id.sideCardNum);
	// Both checks go through toString, so they work on the string form of the card number whatever
	// its declared type; "0" and blank values hide the row.
	if (myStatement.getSideCardNumber() != null
		&& !myStatement.getSideCardNumber().toString().trim()
			.equals("0")
		&& !myStatement.getSideCardNumber().toString().trim()
			.equals(""))
	{
	    lblSideCardNum.setVisibility(View.VISIBLE);
	    sideCardNum.setVisibility(View.VISIBLE);
	    sideCardNum.setText(myStatement.getSideCardNumber().toString());

	    sideCardNum.setTextSize(13);
	    sideCardNum.setTextColor(Color.parseColor("#fe7800"));
	    sideCardNum.setTypeface(font);
	}
	else
	{
	    lblSideCardNum.setVisibility(View.GONE);
	    sideCardNum.setVisibility(View.GONE);
	}
	TextView lblSideName = (TextView) findViewById(R.id.lblSideName);
	lblSideName.setTextSize(13);
	lblSideName.setTypeface(font);

	TextView sideName = (TextView) findViewById(R.id.sideName);
	// A name made only of whitespace counts as empty and hides the row.
	if (myStatement.getSideName() != null
		&& !myStatement.getSideName().trim().equals(""))
	{
	    lblSideName.setVisibility(View.VISIBLE);
	    sideName.setVisibility(View.VISIBLE);
	    sideName.setText(myStatement.getSideName().toString());

	    sideName.setTextSize(13);
	    sideName.setTextColor(Color.parseColor("#fe7800"));
	    sideName.setTypeface(font);
	}
	else
	{
	    lblSideName.setVisibility(View.GONE);
	    sideName.setVisibility(View.GONE);
	}

	TextView lblRrn = (TextView) findViewById(R.id.lblRrn);
	lblRrn.setTextSize(13);
	lblRrn.setTypeface(font);

	TextView rrn = (TextView) findViewById(R.id.rrn);
	// Only null hides the RRN row; any other value is shown through toString.
	if (myStatement.getRrn() != null)
	{
	    lblRrn.setVisibility(View.VISIBLE);
	    rrn.setVisibility(View.VISIBLE);
	    rrn.setText(myStatement.getRrn().toString());

	    rrn.setTextSize(13);
	    rrn.setTextColor(Color.parseColor("#fe7800"));
	    rrn.setTypeface(font);
	}
	else
	{
	    lblRrn.setVisibility(View.GONE);
	    rrn.setVisibility(View.GONE);
	}
	TextView lblGateSequence = (TextView) findViewById(R.id.lblGateSequence);
	lblGateSequence.setTextSize(13);
	lblGateSequence.setTypeface(font);

	TextView gateSequence = (TextView) findViewById(R.id.gateSequence);
	// Shown only for a positive gate sequence, the same rule as the document number.
	if (myStatement.getGateSequence() != null
		&& myStatement.getGateSequence() > 0)
	{
	    lblGateSequence.setVisibility(View.VISIBLE);
	    gateSequence.setVisibility(View.VISIBLE);
	    gateSequence.setText(myStatement.getGateSequence().toString());

	    gateSequence.setTextSize(13);
	    gateSequence.setTextColor(Color.parseColor("#fe7800"));
	    gateSequence.setTypeface(font);
	}
	else
	{
	    lblGateSequence.setVisibility(View.GONE);
	    gateSequence.setVisibility(View.GONE);
	}
	TextView lblId = (TextView) findViewById(R.id.lblId);
	lblId.setTextSize(13);
	lblId.setTypeface(font);

	TextView id = (TextView) findViewById(R.id.id);
	// Hidden when null or blank after trimming; otherwise the special number is shown in the view
	// whose id is "id".
	if (myStatement.getSpecialNumber() != null
		&& !myStatement.getSpecialNumber().trim().equals(""))
	{
	    lblId.setVisibility(View.VISIBLE);
	    id.setVisibility(View.VISIBLE);
	    id.setText(String.valueOf(myStatement.getSpecialNumber()));

	    id.setTextSize(13);
	    id.setTextColor(Color.parseColor("#fe7800"));
	    id.setTypeface(font);
	}
	else
	{
	    lblId.setVisibility(View.GONE);
	    id.setVisibility(View.GONE);
	}

	TextView lblOptionalDesc = (TextView) findViewById(R.id.lblOptionalDesc);
	lblOptionalDesc.setTextSize(13);
	lblOptionalDesc.setTypeface(font);

	TextView optionalDesc = (TextView) findViewById(R.id.optionalDesc);
	// Only null hides this row, so an empty optional description still shows its label with an
	// empty value.
	if (myStatement.getOptionalDescription() != null)
	{
	    lblOptionalDesc.setVisibility(View.VISIBLE);
	    optionalDesc.setVisibility(View.VISIBLE);
	    optionalDesc.setText(myStatement.getOptionalDescription()
		    .toString());

	    optionalDesc.setTextSize(13);
	    optionalDesc.setTextColor(Color.parseColor("#fe7800"));
	    optionalDesc.setTypeface(font);
	}
	else
	{
	    lblOptionalDesc.setVisibility(View.GONE);
	    optionalDesc.setVisibility(View.GONE);
	}


	TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
	copyRightText.setTextSize(13);
	copyRightText.setTypeface(font);
	// Styles the return button; the listener is attached to it below.
	Button returnButton = (Button) findViewById(R.id.returnButton);
	returnButton.setTextSize(15);
	returnButton.setTypeface(font);

	// This lookup returns the same view as returnButton, so the styling above and this click
	// handler apply to a single button.
	Button returnButton_D = (Button) findViewById(R.id.returnButton);
	returnButton_D.setOnClickListener(new View.OnClickListener()
	{
	    // Same path as the back key, so both exits rebuild the view screen with the account and
	    // transaction.
	    public void onClick(View v)
	    {
		returnTo();
	    }
	});

    }

    /**
     * Adds nothing to the framework behaviour and only delegates to super.
     */
    @Override
    protected void onStop()
    {
	super.onStop();
    }
}
