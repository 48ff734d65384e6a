/*
 * Dialog that asks how many recent transactions to fetch for a card and hands the choice back to
 * the owning CardInvAct. onCreate styles the views, resolves the communication platform and fills
 * the spinner with counts for it: 5, 10, 20 or 30 under GPRS, otherwise 1, 2 or 3. Confirming
 * builds a Transaction of type LastTransactions with the picked count and passes it to
 * CardInvAct.DoSelect. Cancelling just closes the dialog.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.DropDownAdapter;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

import unnamed.InquiryType;

public class CardInvNumDlgAct extends Dialog implements android.view.View.OnClickListener {

	private Button yes;
	private Button no;
	/**
	 * Cast to CardInvAct when the user confirms, so the dialog must be created from a CardInvAct
	 * or the confirm button throws ClassCastException.
	 */
	private Activity myActivity;

	public CardInvNumDlgAct(Activity act) {
		super(act);
		myActivity = act;
	}

	/**
	 * Left empty so the back key cannot close the dialog; only the two buttons do.
	 */
	@Override
	public void onBackPressed() {
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardinvnumdlg);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		yes = (Button) findViewById(R.id.invoiceViewBtn);
		no = (Button) findViewById(R.id.cancelBtn);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		Typeface tf2 = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/font2.ttf");
		TextView lbl = (TextView) findViewById(R.id.invoiceNumTitle);
		lbl.setTextSize(15);
		lbl.setTypeface(tf2);
		Button btn = (Button) findViewById(R.id.invoiceViewBtn);
		btn.setTextSize(12);
		btn.setTypeface(tf2);
		btn = (Button) findViewById(R.id.cancelBtn);
		btn.setTextSize(12);
		btn.setTypeface(tf2);

		Spinner spinner = (Spinner) findViewById(R.id.cardInvoiceNumSpinner);
		List<String> category1 = new ArrayList<String>();

		// An unset platform defaults to GPRS
		Platform mp = CommunicationPlatform.getPlatform(getContext());
		if (mp.equals(Platform.NULL)) {
			// The fallback is also written back through setPlatform, so later reads no longer see
			// NULL.
			CommunicationPlatform.setPlatform(getContext(), Platform.GPRS);
			mp = Platform.GPRS;
		}

		if (mp.equals(Platform.GPRS)) {
			category1.add("5");
			category1.add("10");
			category1.add("20");
			category1.add("30");
		} else {
			category1.add("1");
			category1.add("2");
			category1.add("3");
		}
		DropDownAdapter dataAdapter = new DropDownAdapter(getContext(),
				R.layout.spinnerlayout, category1,20);

		dataAdapter.setDropDownViewResource(R.layout.spinnerlayout);

		spinner.setAdapter(dataAdapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.cancelBtn:
			dismiss();
			break;
		case R.id.invoiceViewBtn:
			dismiss();
			Spinner tType = (Spinner) findViewById(R.id.cardInvoiceNumSpinner);
			// The selection is always one of the strings added in onCreate, e.g. "10" under GPRS,
			// and is passed unchanged to setCount.
			String selected = tType.getSelectedItem().toString();

			Transaction t = new Transaction();
			t.setStatementType(InquiryType.LastTransactions);
			t.setCount(selected);
			((CardInvAct) myActivity).DoSelect(t);
			break;

		}
		dismiss();
	}
}
