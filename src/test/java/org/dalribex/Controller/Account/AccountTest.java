/*
 * Moves the phone from login through the settings and main menus to the account screens. Each
 * helper builds on the one before: update, then accountMenu, then account. Each step waits for the
 * next activity before clicking on. The tests compare what is shown with bank.data, and some
 * change that data before or midway through a flow so the bank refuses or returns nothing.
 */
package org.dalribex.Controller.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.widget.ListView;

import general.enums.ErrorCode;

import java.util.List;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The account list from the bank, then one account's balance, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BankTest {
    /** Clicks a row of the list screen that shows. */
    static void row(Phone phone, int position) {
        // Builds the row's view from the adapter and clicks it, passing position as both position
        // and id. Idling the main looper then runs what the click posted, so the next screen can
        // start.
        ListView list = ((ListActivity) phone.screen).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Logs in and presses update on AccUpdateAct, from the settings menu; returns what it says. */
    static List<String> update(Phone phone) throws InterruptedException {
        phone.login("ALI12345", "Pass1234");
        // On the main menu row 3 is settings; on the settings menu row 0 opens the account update.
        row(phone, 3);
        phone.waitFor(SettingMenuAct.class, 5);
        row(phone, 0);
        phone.waitFor(AccUpdateAct.class, 5);
        phone.click(R.id.btnAccUpdate);
        return phone.waitForDialog(20);
    }

    /** Updates the accounts, then opens the account menu from the main menu. */
    static AccMenuAct accountMenu(Phone phone) throws InterruptedException {
        List<String> said = update(phone);
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.UpdateAccSuccess)));
        // Closing the success dialog returns to the settings menu, which is waited for before its
        // header is clicked.
        phone.closeDialog();
        phone.waitFor(SettingMenuAct.class, 5);
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        // Main menu row 0 is the account menu; it opens only after an update, as
        // theAccountMenuAsksForAnUpdateFirst checks.
        row(phone, 0);
        return (AccMenuAct) phone.waitFor(AccMenuAct.class, 5);
    }

    /** Opens the account's screen (AccAct) from the account menu's row; the menu lists 002 then 001. */
    static AccAct account(Phone phone, int position) throws InterruptedException {
        accountMenu(phone);
        row(phone, position);
        return (AccAct) phone.waitFor(AccAct.class, 5);
    }

    @Test
    public void updateListsTheBanksAccountsInTheAccountMenu() throws Exception {
        AccMenuAct menu = accountMenu(phone);
        String shown = Phone.texts(menu).toString();
        assertTrue(shown, shown.contains("0101234567001") && shown.contains("0101234567002"));
        assertTrue(shown, !shown.contains("0107654321001"));
        // The adapter holds three entries, while only two account numbers are checked.
        assertEquals(3, menu.getListView().getAdapter().getCount());
    }

    @Test
    public void balanceShowsTheBanksBalanceAndStatus() throws Exception {
        // Menu row 0 is account 002, and row 0 of its screen is the balance.
        account(phone, 0);
        row(phone, 0);
        Activity shown = phone.waitFor(AccBalAct.class, 20);
        String texts = Phone.texts(shown).toString();
        assertTrue(phone.toString(), shown instanceof AccBalAct);
        assertTrue(texts, texts.contains("12,000,000") && texts.contains("11,500,000") && texts.contains("راکد"));
    }

    @Test
    public void theAccountMenuAsksForAnUpdateFirst() throws Exception {
        phone.login("ALI12345", "Pass1234");
        row(phone, 0);
        // No update has run, so the phone refuses and stays on the main menu; only a short wait is
        // given.
        assertTrue(phone.waitForDialog(2).contains(phone.app.getString(R.string.SyncAcc)));
        assertTrue(phone.screen instanceof MainMenuAct);
    }

    @Test
    public void aCustomerWithNoAccountsIsToldSo() throws Exception {
        // Removing every account of owner 1001 makes the update come back with no records.
        bank.data.accounts.removeIf(a -> a.owner == 1001);
        assertTrue(update(phone).contains(phone.app.getString(R.string.NoRecordsFound)));
    }

    @Test
    public void aBalanceTheBankRefusesShowsItsError() throws Exception {
        account(phone, 0);
        // The owner changes after the menu is filled, so the phone still offers 002. The bank now
        // refuses its balance, and the screen stays on AccAct.
        bank.data.account("0101234567002").owner = 1003;
        row(phone, 0);
        String said = String.join(" ", phone.waitForDialog(20));
        assertTrue(said, said.contains(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER.getDesc()));
        assertTrue(phone.screen instanceof AccAct);
    }
}
