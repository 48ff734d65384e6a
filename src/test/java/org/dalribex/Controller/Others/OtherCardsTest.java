package org.dalribex.Controller.Others;

import static org.dalribex.Controller.Others.OtherAccountsTest.cell;
import static org.dalribex.Controller.Others.OtherAccountsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import java.util.ArrayList;

import bank.Bank;
import bank.Data;

import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J28 and J29: other cards of this bank and cards of other banks, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherCardsTest {
    Bank bank;
    Phone phone = new Phone();
    Data.Customer ali;

    @Before
    public void startBank() throws Exception {
        bank = new Bank().start();
        ali = bank.data.customer("ALI12345");
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    /** Logs in, keeps the customer's own card list as the card update would, and opens the menu row. */
    Activity open(int row, Class<? extends Activity> screen) throws Exception {
        phone.login("ALI12345", "Pass1234");
        ArrayList<Card> mine = new ArrayList<>();
        for (Data.Card c : bank.data.cardsOf(ali)) {
            Card card = new Card();
            card.setCardNumber(c.number);
            mine.add(card);
        }
        CardsDB.UpdateCards(phone.app, mine);
        click(4); // services
        phone.waitFor(ServicesMenuAct.class, 5);
        click(1);
        phone.waitFor(OtherCardsMenu.class, 5);
        click(row);
        return phone.waitFor(screen, 5);
    }

    void click(int position) {
        ((ListActivity) phone.screen).getListView().performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Lists from the bank, then adds the card through the inquiry and confirm screens, edits and deletes it. */
    void listAddEditDelete(int table, String listed, String card, String owner, Class<? extends Activity> list,
                           Class<? extends Activity> confirm, Class<? extends Activity> edit) throws Exception {
        assertTrue(phone.toString(), phone.screen.getClass() == list);
        phone.click(R.id.btnGetCards);
        phone.waitForDialog(10);
        assertTrue(phone.toString(), rows(phone.screen, table).contains(listed));
        phone.closeDialog();
        // add: inquiry of the owner, then the confirm screen
        phone.click(R.id.btnAddCards);
        phone.waitFor(5, AddOtherCards.class, AddOtherBankCards.class);
        phone.type(R.id.txtCardNum, card);
        phone.click(R.id.btnCheckCard);
        phone.waitFor(confirm, 10);
        assertTrue(phone.describe() + Phone.dialogTexts(), String.join(" ", Phone.texts(phone.screen)).contains(owner));
        phone.type(R.id.txtOptionalName, "دوست");
        phone.click(R.id.btnok);
        phone.waitForDialog(10);
        assertEquals("دوست", bank.data.registered(ali, card, true).description);
        phone.closeDialog();
        phone.waitFor(list, 5);
        assertTrue(phone.toString(), rows(phone.screen, table).contains(card));
        // edit
        cell(phone.screen, table, card, 1).performClick();
        phone.waitFor(edit, 5);
        phone.type(R.id.txtOptionalName, "همکار");
        phone.click(R.id.btnok);
        phone.waitForDialog(10);
        assertEquals("همکار", bank.data.registered(ali, card, true).description);
        phone.closeDialog();
        phone.waitFor(list, 5);
        assertTrue(phone.toString(), Phone.texts(phone.screen).contains("همکار"));
        // delete
        cell(phone.screen, table, card, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        phone.waitForDialog(10);
        assertNull(bank.data.registered(ali, card, true));
        assertTrue(!rows(phone.screen, table).contains(card));
    }

    @Test
    public void thisBankCardsListAddEditDelete() throws Exception {
        bank.data.registered.removeIf(r -> r.number.equals("6219861055555555"));
        Data.Card other = new Data.Card();
        other.number = "6219861077777777";
        other.owner = 1002;
        bank.data.cards.add(other);
        open(0, OtherCardsActivity.class);
        bank.data.registered.add(registered("6219861055555555", "015"));
        listAddEditDelete(R.id.cardOtherTableLayout, "6219861055555555", "6219861077777777", "مریم احمدی",
                OtherCardsActivity.class, AddOtherCardConfirm.class, EditCardConfirm.class);
    }

    @Test
    public void otherBankCardsListAddEditDelete() throws Exception {
        open(1, OtherBankCardsActivity.class);
        listAddEditDelete(R.id.accOtherTableLayout, "6037691234567890", "6104337777777777", "صادقی",
                OtherBankCardsActivity.class, AddOtherBankCardConfirm.class, EditOtherBankCard.class);
    }

    Data.Registered registered(String number, String bankCode) {
        Data.Registered r = new Data.Registered();
        r.owner = ali.customerId;
        r.number = number;
        r.card = true;
        r.bank = bankCode;
        r.description = "سارا";
        return r;
    }
}
