/*
 * A list screen for picking a destination card for a transfer. onCreate reads all cards from
 * CardsDB in DESC order and drops the one whose number matches the "card" extra. It fills three
 * parallel arrays with one row per remaining card plus a final Return row, and shows them through
 * CustListViewAdpt. A tap on a card row writes its number and description into the static fields
 * of CardToCardTransfer or AccToCardTransfer, chosen by isCardToCard, and closes the screen.
 */
package org.dalribex.Controller.Others;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Transfer.AccToCardTransfer;
import org.dalribex.Controller.Transfer.CardToCardTransfer;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;

public class OtherCardDlg extends ListActivity {

    /**
     * Static and only read here, so the launching screen must set it before starting this one;
     * this class never resets it.
     */
    public static boolean isCardToCard = false;// surce==>CardToCard OR
    // surce==>AccToCard
    private Integer[] images = null;
    private String[] menuItems = null;
    private String[] descriptions = null;

    private List<RowItem> rowItems;

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.othercarddlg);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");

        TextView weblabel = (TextView) findViewById(R.id.lblTopHeader);
        weblabel.setTextSize(25);
        weblabel.setTypeface(tf);

        Typeface tf1 = Typeface.createFromAsset(this.getAssets(), "fonts/font2.ttf");
        TextView weblabel1 = (TextView) findViewById(R.id.lblMainMenuHeader);
        weblabel1.setTextSize(15);
        weblabel1.setTypeface(tf1);

        OtherCards myOtherCards = CardsDB.GetAll(getApplicationContext(), OrderType.DESC);
        OtherCards OnlyOtherCards = new OtherCards();
        OnlyOtherCards.setOtherCardList(new ArrayList<OtherCard>());
        // Only the card equal to the "card" extra is dropped. If the extra is absent,
        // getStringExtra gives null, equals fails, and every card stays. Example: cards A, B, C
        // with extra B leave A and C, so the arrays get length 3.
        for (OtherCard item : myOtherCards.getOtherCardList()) {
            if (!item.getCardNumber().equals(getIntent().getStringExtra("card")))
                OnlyOtherCards.getOtherCardList().add(item);
        }

        // With no cards left, each array has length 1 and holds only the Return row.
        images = new Integer[OnlyOtherCards.getOtherCardList().size() + 1];
        menuItems = new String[OnlyOtherCards.getOtherCardList().size() + 1];
        descriptions = new String[OnlyOtherCards.getOtherCardList().size() + 1];

        int i = 0;
        for (OtherCard item : OnlyOtherCards.getOtherCardList()) {
            images[i] = R.drawable.card2;
            menuItems[i] = item.getCardNumber();
            descriptions[i] = item.getDescription();
            i++;
        }

        // add return
        images[OnlyOtherCards.getOtherCardList().size()] = R.drawable.returnbtn;
        menuItems[OnlyOtherCards.getOtherCardList().size()] = getApplicationContext().getResources().getString(R.string.lblReturn);
        descriptions[OnlyOtherCards.getOtherCardList().size()] = getApplicationContext().getResources().getString(R.string.lblReturnDesc);

        ListView listView = getListView();
        rowItems = new ArrayList<RowItem>();
        for (int j = 0; j < menuItems.length; j++) {
            RowItem item = new RowItem(images[j], menuItems[j],
                    descriptions[j]);
            rowItems.add(item);
        }

        listView.setAdapter(new CustListViewAdpt(this,
                R.layout.list_item, rowItems));

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The Return row is detected by its text, so a card number equal to the lblReturn string
        // would also just close the screen.
        if (menuItems[position].equals(getApplicationContext().getResources().getString(R.string.lblReturn))) {
            OtherCardDlg.this.finish();
            onStop();
        } else {
            // The chosen card is shown by making the target screen's static rows visible and
            // setting their texts; that screen must already have assigned these fields.
            if (isCardToCard) {
                CardToCardTransfer.lblTableRow.setVisibility(View.VISIBLE);
                CardToCardTransfer.txtTableRow.setVisibility(View.VISIBLE);
                CardToCardTransfer.toCardNum.setText(menuItems[position]);
                CardToCardTransfer.toCardName.setText(descriptions[position]);

            } else {
                AccToCardTransfer.lblTableRow.setVisibility(View.VISIBLE);
                AccToCardTransfer.txtTableRow.setVisibility(View.VISIBLE);
                AccToCardTransfer.toCardNum.setText(menuItems[position]);
                AccToCardTransfer.toCardName.setText(descriptions[position]);
            }

            OtherCardDlg.this.finish();
            onStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
