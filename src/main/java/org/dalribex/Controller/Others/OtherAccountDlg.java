/*
 * Lists the saved accounts, fetched in descending order, except the one whose number matches the
 * "account" intent extra, and adds a final return row. Choosing an account writes its number and
 * description into static views of AccToAccTransfer and closes the dialog. The arrays menuItems,
 * descriptions and images run in parallel. Each index is both a row's slot in all three arrays and
 * its list position, and onListItemClick relies on that.
 */
package org.dalribex.Controller.Others;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import general.enums.cbi.sayah.AccountType;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Transfer.AccToAccTransfer;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;

public class OtherAccountDlg extends ListActivity {

    /**
     * The three arrays each hold one more element than the number of kept accounts; the extra last
     * slot is the return row.
     */
    private String[] menuItems = null;
    private String[] descriptions = null;
    private Integer[] images = null;
    /**
     * Built from the arrays in index order, so adapter position equals array index.
     */
    private List<RowItem> rowItems;


    @Override
    public void onBackPressed() {
        // Closes without touching the transfer screen, so any destination chosen earlier stays.
        finish();

        OtherAccountDlg.this.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otheraccountdlg);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Typeface custom_font1 = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(custom_font1);

        Typeface custom_font2 = Typeface.createFromAsset(getAssets(),
                "fonts/font2.ttf");
        TextView lbl = (TextView) findViewById(R.id.lblMainMenuHeader);
        lbl.setTextSize(15);
        lbl.setTypeface(custom_font2);

        TextView lblcopy = (TextView) findViewById(R.id.copyRightText);
        lblcopy.setTextSize(13);
        lblcopy.setTypeface(custom_font2);

        // Row order follows this descending fetch.
        OtherAccounts otherAccounts = AccountsDB.GetAll(getApplicationContext(),OrderType.DESC);

        // Keep every saved account except the one passed in as the source account
        OtherAccounts otherAccountsRes = new OtherAccounts();
        otherAccountsRes.setOtherAccountList(new ArrayList<OtherAccount>());
        for (OtherAccount otherAccount : otherAccounts.getOtherAccountList()) {
            // If the "account" extra is absent, getStringExtra gives null and String.equals(null)
            // is false, so every account is kept.
            if (!otherAccount.getAccountNumber().equals(getIntent().getStringExtra("account")))
                otherAccountsRes.getOtherAccountList().add(otherAccount);
        }

        // Size plus one reserves the return slot; for example, three kept accounts give arrays of
        // length 4, with the return row at index 3.
        images = new Integer[otherAccountsRes.getOtherAccountList().size()+1];
        menuItems = new String[otherAccountsRes.getOtherAccountList().size()+1];
        descriptions = new String[otherAccountsRes.getOtherAccountList().size()+1];
        int i = 0;
        for (OtherAccount otherAccount : otherAccountsRes.getOtherAccountList()) {
            images[i] = R.drawable.account2;
            menuItems[i] = otherAccount.getAccountNumber();
            AccountType accountType = null;
            try{
                // Any exception here, such as a NullPointerException from a null type code or a
                // failed lookup, leaves accountType null and selects the error label below.
                accountType = AccountType.getAccountType(otherAccount.getAccountTypeCode().intValue());
            }catch (Exception e)
            {

            }
            if(accountType != null) {
                descriptions[i] = otherAccount.getDescription() + " - ( " + accountType.getDesc() + " )";
            }
            else{
                // Fallback text keeps the row usable when the type code cannot be resolved.
                descriptions[i] = otherAccount.getDescription() + " - ( " +   getString(R.string.AccTypeErr) + " )";
            }
            i++;
        }

        // Last row is the return entry
        images[otherAccountsRes.getOtherAccountList().size()]= R.drawable.returnbtn;
        // This label text is also what onListItemClick compares against to recognise the return
        // row.
        menuItems[otherAccountsRes.getOtherAccountList().size()]=getApplicationContext().getResources().getString(R.string.lblReturn);
        descriptions[otherAccountsRes.getOtherAccountList().size()]=getApplicationContext().getResources().getString(R.string.lblReturnDesc);

        ListView listView = getListView();
        rowItems = new ArrayList<RowItem>();
        for (int i1 = 0; i1 < menuItems.length; i1++) {
            RowItem item = new RowItem(images[i1], menuItems[i1],
                    descriptions[i1]);
            rowItems.add(item);
        }

        CustListViewAdpt adapter = new CustListViewAdpt(this, R.layout.list_item, rowItems);
        listView.setAdapter(adapter);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The return row is recognised by its label text rather than by its position.
        if (menuItems[position].equals(getApplicationContext().getResources().getString(R.string.lblReturn))) {
            finish();

            OtherAccountDlg.this.onStop();
        } else {

            // Expects AccToAccTransfer to have assigned these static views before opening this
            // dialog; the rows that show the chosen destination are made visible here.
            AccToAccTransfer.lblTableRow.setVisibility(View.VISIBLE);
            AccToAccTransfer.txtTableRow.setVisibility(View.VISIBLE);

            // The account number and the description, including its type suffix, are passed back
            // through these static fields before the dialog closes.
            AccToAccTransfer.toAccNum.setText(menuItems[position]);
            AccToAccTransfer.toAccName.setText(descriptions[position]);
            finish();
            OtherAccountDlg.this.onStop();

        }
    }

    @Override
    protected void onStop() {
        // Only delegates to the base class; other methods call it directly after finish().
        super.onStop();
    }
}
