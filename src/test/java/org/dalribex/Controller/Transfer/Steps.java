/*
 * Gives the transfer tests their way in. login signs in as ALI12345 and copies his accounts and
 * cards from the in-test bank into the phone's database. accountTransfer or cardTransfer then
 * walks from the main menu to a transfer form. pick chooses a saved destination, said reads the
 * dialog, and statement reads the bank's records. Navigation waits up to 5 seconds per screen and
 * finds rows by the text of their titles.
 */
package org.dalribex.Controller.Transfer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.widget.ListAdapter;

import bank.Bank;
import bank.Data;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Phone;

/** The way to the transfer screens: login, the customer's accounts and cards stored, the menus. */
class Steps {
    /** Logs in as ALI12345 and stores his accounts and cards as the update screens do. */
    static void login(Phone phone, Bank bank) throws InterruptedException {
        phone.login("ALI12345", "Pass1234");
        Data.Customer ali = bank.data.customer("ALI12345");
        ArrayList<Account> accounts = new ArrayList<>();
        for (Data.Account a : bank.data.accountsOf(ali)) {
            Account account = new Account();
            // Only the number and the type, as text, are copied for accounts, and only the number
            // for cards. The asserts require both database updates to report success.
            account.setAccNum(a.number);
            account.setAccType(String.valueOf(a.type));
            accounts.add(account);
        }
        assertTrue(AccountsDB.UpdateAccounts(phone.app, accounts));
        ArrayList<Card> cards = new ArrayList<>();
        for (Data.Card c : bank.data.cardsOf(ali)) {
            Card card = new Card();
            card.setCardNumber(c.number);
            cards.add(card);
        }
        assertTrue(CardsDB.UpdateCards(phone.app, cards));
    }

    /** Picks the row of a destination picker the screen opened, and comes back to the screen. */
    static void pick(Phone phone, int picker, Class<? extends Activity> dialog, String number) throws InterruptedException {
        // The transfer screen is kept because the picker finishes itself once a row is chosen, and
        // phone.screen would otherwise still point at the picker.
        Activity transfer = phone.screen;
        phone.click(picker);
        assertTrue(phone.toString(), dialog.isInstance(phone.waitFor(dialog, 5)));
        phone.clickRow(rowOf(phone, number));
        assertTrue(phone.screen.isFinishing());
        phone.screen = transfer;
    }

    /** From the main menu: the account's row, its transfer row, then the transfer menu's row. */
    static Activity accountTransfer(Phone phone, Bank bank, String account, int row, Class<? extends Activity> screen)
            throws InterruptedException {
        // Main menu row 0 opens the account list, and AccAct's row 2 opens its transfer menu;
        // cardTransfer uses rows 1 and 2 the same way.
        phone.clickRow(0);
        phone.waitFor(AccMenuAct.class, 5);
        phone.clickRow(rowOf(phone, account));
        phone.waitFor(AccAct.class, 5);
        phone.clickRow(2);
        phone.waitFor(AccTransferMenu.class, 5);
        phone.clickRow(row);
        assertTrue(phone.toString(), screen.isInstance(phone.waitFor(screen, 5)));
        return phone.screen;
    }

    /** From the main menu: the card's row, its transfer row, then the transfer menu's row. */
    static Activity cardTransfer(Phone phone, Bank bank, String card, int row, Class<? extends Activity> screen)
            throws InterruptedException {
        phone.clickRow(1);
        phone.waitFor(CardMenuAct.class, 5);
        phone.clickRow(rowOf(phone, card));
        phone.waitFor(CardAct.class, 5);
        phone.clickRow(2);
        phone.waitFor(CardTransferMenu.class, 5);
        phone.clickRow(row);
        assertTrue(phone.toString(), screen.isInstance(phone.waitFor(screen, 5)));
        return phone.screen;
    }

    /**
     * The first title containing the text wins, so a number inside an earlier row's title would
     * match that row. No match fails with the screen's description.
     */
    static int rowOf(Phone phone, String text) {
        ListAdapter adapter = ((ListActivity) phone.screen).getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((RowItem) adapter.getItem(i)).getTitle().contains(text)) return i;
        }
        throw new AssertionError(text + " not in " + phone.describe());
    }

    /** Waits for the message dialog and returns its text in one string. */
    static String said(Phone phone) throws InterruptedException {
        return String.join(" ", phone.waitForDialog(20));
    }

    static List<Data.Txn> statement(Bank bank, String account) {
        List<Data.Txn> out = new ArrayList<>();
        // Entries keep the order of bank.data.transactions, so the tests take the last one as the
        // account's newest.
        for (Data.Txn t : bank.data.transactions) if (t.account.equals(account)) out.add(t);
        return out;
    }
}
