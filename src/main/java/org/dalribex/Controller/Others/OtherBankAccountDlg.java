/*
 * Lists the user's saved accounts at other banks, read from AccountsDB in descending order, and
 * ends the list with a return row. Each account row shows its description and the bank's long
 * name, looked up from the account's CBI code. Picking an account copies its number and bank name
 * into static views of SatnaTransfer or PayaTransfer, chosen by the "clazz" intent extra, and then
 * closes the list. The four arrays share one index per row, so they must keep the same length and
 * order as rowItems.
 */
package org.dalribex.Controller.Others;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import general.enums.BankID;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Transfer.PayaTransfer;
import org.dalribex.Controller.Transfer.SatnaTransfer;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;

public class OtherBankAccountDlg extends ListActivity {
	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;
	/**
	 * Holds only the bank name for each row, which is the text copied to the transfer screen on
	 * selection; the return slot stays null.
	 */
	private String[] descriptionstemp = null;
	private List<RowItem> rowItems;

	@Override
	public void onBackPressed() {
		finish();
		onStop();
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.otheraccountdlg);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(face);

		face = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TextView lblTopHeader2 = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblTopHeader2.setTextSize(15);
		lblTopHeader2.setTypeface(face);

		TextView copyright = (TextView) findViewById(R.id.copyRightText);
		copyright.setTextSize(13);
		copyright.setTypeface(face);

		OtherAccounts accs = AccountsDB.GetAllOtherBanks(
				getApplicationContext(), OrderType.DESC);

		// one extra slot for the trailing "return" entry
		images = new Integer[accs.getOtherAccountList().size() + 1];
		menuItems = new String[accs.getOtherAccountList().size() + 1];
		descriptions = new String[accs.getOtherAccountList().size() + 1];
		descriptionstemp = new String[accs.getOtherAccountList().size() + 1];

		// ii moves in step with the account list, so index ii names the same account in every
		// array.
		int ii = 0;
		for (OtherAccount acc : accs.getOtherAccountList()) {
			images[ii] = R.drawable.account2;
			menuItems[ii] = acc.getAccountNumber();
			BankID bankObj = null;
			// Any lookup failure is swallowed and leaves bankObj null, so an unknown code shows
			// the BankErr text instead of stopping the screen.
			try {
				bankObj = BankID.getBankIDByCbiCode(acc.getBankCbiCode());
			} catch (Exception e) {
			}

			if (bankObj != null) {
				descriptions[ii] = acc.getDescription() + " - ( "
						+bankObj.getLongDesc()
						+ " )";
				descriptionstemp[ii] =  bankObj.getLongDesc();
			} else {
				descriptions[ii] = acc.getDescription() + " - ( "
						+ getString(R.string.BankErr) + " )";
				descriptionstemp[ii] = getString(R.string.BankErr);
			}
			ii++;
		}

		// The return row takes the extra slot at index size; with 3 accounts, indexes 0 to 2 hold
		// accounts and 3 holds return.
		images[accs.getOtherAccountList().size()] = R.drawable.returnbtn;
		menuItems[accs.getOtherAccountList().size()] = getApplicationContext()
				.getResources().getString(R.string.lblReturn);
		descriptions[accs.getOtherAccountList().size()] = getApplicationContext()
				.getResources().getString(R.string.lblReturnDesc);

		ListView listView = getListView();

		rowItems = new ArrayList<RowItem>();
		for (int i = 0; i < menuItems.length; i++) {
			RowItem item = new RowItem(images[i], menuItems[i],
					descriptions[i]);
			rowItems.add(item);
		}

		CustListViewAdpt adapter = new CustListViewAdpt(this,
				R.layout.list_item, rowItems);
		listView.setAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The return row is recognised by comparing its label text, not by its position.
		if (menuItems[position].equals(getApplicationContext().getResources()
				.getString(R.string.lblReturn))) {
			finish();
			onStop();
		} else {
			// The caller must supply the "clazz" extra; any value that does not contain
			// "SatnaTransfer" sends the selection to PayaTransfer.
			if (getIntent().getStringExtra("clazz").contains("SatnaTransfer")) {
				SatnaTransfer.lblTableRow.setVisibility(View.VISIBLE);
				SatnaTransfer.txtTableRow.setVisibility(View.VISIBLE);
				// substring(2) drops the first two characters of the stored number before showing
				// it as the destination account.
				SatnaTransfer.toAccNum.setText(menuItems[position].substring(2));
				SatnaTransfer.txtBankName
						.setText(descriptionstemp[position]);

			} else {
				// These static views belong to the calling transfer screen, so they must already
				// be set up before this list is opened.
				PayaTransfer.lblTableRow.setVisibility(View.VISIBLE);
				PayaTransfer.txtTableRow.setVisibility(View.VISIBLE);
				PayaTransfer.toAccNum.setText(menuItems[position]
						.substring(2));
				PayaTransfer.txtBankName.setText(descriptionstemp[position]);
			}
			finish();
			onStop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


}
