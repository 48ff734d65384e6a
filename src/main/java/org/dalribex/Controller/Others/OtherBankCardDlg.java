/*
 * List screen for picking a saved other-bank card as a transfer destination. onCreate loads the
 * stored cards from CardsDB in descending order and builds parallel arrays of icon, card number
 * and description, with one extra final slot for a return row. It then wraps each slot in a
 * RowItem for CustListViewAdpt. onListItemClick either just closes the screen for the return row,
 * or first writes the chosen card number into the static CardToShetabCardTransfer.txtToCardNum.
 */
package org.dalribex.Controller.Others;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import general.enums.BankID;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Transfer.CardToShetabCardTransfer;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;

public class OtherBankCardDlg extends ListActivity
{

    private List<RowItem> rowItems;

    /**
     * Parallel arrays indexed by list position. menuItems is read again in onListItemClick to map
     * a clicked position back to its card number.
     */
    private Integer[] images = null;
    private String[] menuItems = null;
    private String[] descriptions = null;
    private String[] descriptionstemp = null;

    @Override
    public void onBackPressed()
    {
        finish();
        onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.othercarddlg);

        // FLAG_KEEP_SCREEN_ON stops the display from turning off while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView tv = (TextView) findViewById(R.id.lblTopHeader);
        tv.setTextSize(25);
        tv.setTypeface(tf);

        Typeface ff = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView tt0 = (TextView) findViewById(R.id.lblMainMenuHeader);
        tt0.setTextSize(15);
        tt0.setTypeface(ff);

        TextView txtCopyRight = (TextView) findViewById(R.id.copyRightText);
        txtCopyRight.setTextSize(13);
        txtCopyRight.setTypeface(ff);

        OtherCards otherCards = CardsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC);
        // Each array gets one slot per card plus one for the return row. With two cards the size
        // is 3: the cards fill indices 0 and 1, and the return row takes index 2.
        images = new Integer[otherCards.getOtherCardList().size() + 1];
        menuItems = new String[otherCards.getOtherCardList().size() + 1];
        descriptions = new String[otherCards.getOtherCardList().size() + 1];
        descriptionstemp = new String[otherCards.getOtherCardList().size() + 1];

        int cntr = 0;
        for (OtherCard myOtherCard : otherCards.getOtherCardList())
        {
            images[cntr] = R.drawable.card2;
            menuItems[cntr] = myOtherCard.getCardNumber();
            BankID bankid = null;
            try
            {
                // A lookup that throws leaves bankid null, so an unknown CBI code shows the
                // BankErr text instead of stopping the screen.
                bankid = BankID.getBankIDByCbiCode(myOtherCard.getBankCBICode());
            }
            catch (Exception e)
            {
            }
            if (bankid != null)
            {
                descriptions[cntr] = myOtherCard.getDescription() + " - ( " + bankid.getLongDesc() + " )";
                descriptionstemp[cntr] = bankid.getLongDesc();
            }
            else
            {
                descriptions[cntr] = myOtherCard.getDescription() + " - ( " + getString(R.string.BankErr) + " )";
                descriptionstemp[cntr] = getString(R.string.BankErr);
            }

            cntr++;
        }


        // The return row is written at index size(), the one slot the loop leaves empty.
        images[otherCards.getOtherCardList().size()] = R.drawable.returnbtn;
        menuItems[otherCards.getOtherCardList().size()] = getApplicationContext().getResources().getString(R.string.lblReturn);
        descriptions[otherCards.getOtherCardList().size()] = getApplicationContext().getResources().getString(R.string.lblReturnDesc);

        ListView listView1 = getListView();

        rowItems = new ArrayList<RowItem>();
        // The loop runs to menuItems.length so the return row is included. With no cards, the list
        // shows only the return row.
        for (int i = 0; i < menuItems.length; i++)
        {
            RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
            rowItems.add(item);
        }

        ListAdapter adapter = new CustListViewAdpt(this, R.layout.list_item, rowItems);

        listView1.setAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);

        // The return row is recognised by comparing its text with the lblReturn string, not by its
        // position.
        if (menuItems[position].equals(getApplicationContext().getResources().getString(R.string.lblReturn)))
        {
            finish();
            onStop();
        }
        else
        {
            // The choice is handed back by writing to the static text view on
            // CardToShetabCardTransfer, which must already exist here; no result Intent is used.
            CardToShetabCardTransfer.txtToCardNum.setText(menuItems[position]);
            finish();
            onStop();

        }
    }


    @Override
    protected void onStop()
    {
        super.onStop();
    }

}
