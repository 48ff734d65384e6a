/*
 * Tests the lists of other accounts of this bank and of other banks: fetching, adding after an
 * owner inquiry, editing and deleting, the refusals made on the phone and by the bank, the pickers
 * on the transfer screens and the local AccountsDB table. open logs in ALI12345, writes the
 * customer's own accounts straight into AccountsDB and walks services to the wanted list. Each
 * result is checked in three places where it matters: the bank's registered entries, the screen's
 * table, and the local database. The table helpers take the account number from column 2 of each
 * row after the header row.
 */
package org.dalribex.Controller.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bank.Data;
import general.enums.ErrorCode;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Controller.Transfer.AccToAccTransfer;
import org.dalribex.Controller.Transfer.AccTransferMenu;
import org.dalribex.Controller.Transfer.PayaTransfer;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Other accounts of this bank and accounts of other banks, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherAccountsTest extends BankTest {
    /**
     * Set before each test from the bank's data and used as the owner when looking up registered
     * entries.
     */
    Data.Customer ali;

    @Before
    public void findAli() throws Exception {
        ali = bank.data.customer("ALI12345");
    }

    /** Logs in, keeps the customer's own account list as the account update would, and opens the menu row. */
    Activity open(int row, Class<? extends Activity> screen) throws Exception {
        // Instead of going through the account update screen, the customer's own accounts are
        // written straight into AccountsDB with their number and type as text.
        phone.login("ALI12345", "Pass1234");
        ArrayList<Account> mine = new ArrayList<>();
        for (Data.Account a : bank.data.accountsOf(ali)) {
            Account account = new Account();
            account.setAccNum(a.number);
            account.setAccType(String.valueOf(a.type));
            mine.add(account);
        }
        AccountsDB.UpdateAccounts(phone.app, mine);
        // Row 4 of the main menu is services, and row 0 there opens the other-accounts menu, where
        // row 0 is this bank and row 1 is other banks.
        click(4); // services
        phone.waitFor(ServicesMenuAct.class, 10);
        click(0);
        phone.waitFor(OtherAccountsMenu.class, 5);
        click(row);
        return phone.waitFor(screen, 5);
    }

    /**
     * Unlike Pay.row this passes no row view, so it suits only lists whose click handler uses the
     * position.
     */
    void click(int position) {
        ListActivity list = (ListActivity) phone.screen;
        list.getListView().performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the list row with this title. */
    void click(String title) {
        click(phone, title);
    }

    /**
     * Only an exact title match is clicked; if no row matches, the AssertionError lists what the
     * screen shows.
     */
    static void click(Phone phone, String title) {
        ListView list = ((ListActivity) phone.screen).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((RowItem) list.getAdapter().getItem(i)).getTitle().equals(title)) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        throw new AssertionError(title + " not offered: " + phone.describe());
    }

    /** The account numbers the table shows, row by row. */
    static List<String> rows(Activity screen, int table) {
        List<String> out = new ArrayList<>();
        TableLayout tl = screen.findViewById(table);
        // Child 0 is skipped as the table's header row.
        for (int i = 1; i < tl.getChildCount(); i++)
            out.add(((TextView) ((TableRow) tl.getChildAt(i)).getChildAt(2)).getText().toString());
        return out;
    }

    /**
     * Returns the cell in the given column of the row whose number matches; the tests click column
     * 1 to edit and column 0 to delete.
     */
    static View cell(Activity screen, int table, String number, int column) {
        TableLayout tl = screen.findViewById(table);
        for (int i = 1; i < tl.getChildCount(); i++) {
            TableRow row = (TableRow) tl.getChildAt(i);
            if (((TextView) row.getChildAt(2)).getText().toString().equals(number)) return row.getChildAt(column);
        }
        throw new AssertionError(number + " not in " + rows(screen, table));
    }

    void done() {
        // Closes the result dialog so the next step starts from the list screen.
        phone.closeDialog();
    }

    @Test
    public void thisBankAccountsListAddEditDelete() throws Exception {
        open(0, OtherAccountsActivity.class);
        assertTrue(phone.toString(), phone.screen instanceof OtherAccountsActivity);
        // list: the account registered at the bank comes down
        phone.click(R.id.btnGetAccounts);
        phone.waitForDialog(10);
        // The account the bank already has registered for this customer appears after fetching.
        assertTrue(rows(phone.screen, R.id.accOtherTableLayout).contains("107654321001"));
        done();
        // add: inquiry of the owner, then the confirm screen
        phone.click(R.id.btnAddAccounts);
        phone.waitFor(AddOtherAccounts.class, 5);
        // Typed with a leading 0, the number is kept without it, so later lookups use
        // 105555555001.
        phone.type(R.id.txtAccountNum, "0105555555001");
        phone.click(R.id.btnCheckAcc);
        phone.waitFor(AddOtherAccountConfirm.class, 10);
        // The inquiry shows the owner's name on the confirm screen before anything is saved.
        assertTrue(phone.describe() + Phone.dialogTexts(), Phone.texts(phone.screen).contains("سارا کریمی"));
        phone.type(R.id.txtOptionalName, "سارا");
        phone.click(R.id.btnok);
        assertTrue(phone.waitForDialog(10).contains(phone.app.getString(R.string.OtherAccountInserted)));
        // The optional name becomes the registration's description at the bank.
        assertEquals("سارا", bank.data.registered(ali, "105555555001", false).description);
        done();
        phone.waitFor(OtherAccountsActivity.class, 5);
        // After saving, the phone returns to the list with the new row in it.
        assertTrue(rows(phone.screen, R.id.accOtherTableLayout).contains("105555555001"));
        // edit
        cell(phone.screen, R.id.accOtherTableLayout, "105555555001", 1).performClick();
        phone.waitFor(EditAccountConfirm.class, 5);
        phone.type(R.id.txtOptionalName, "خواهر");
        phone.click(R.id.btnok);
        phone.waitForDialog(10);
        // The edit changes the bank's description, and the list shows the new name.
        assertEquals("خواهر", bank.data.registered(ali, "105555555001", false).description);
        done();
        phone.waitFor(OtherAccountsActivity.class, 5);
        assertTrue(Phone.texts(phone.screen).contains("خواهر"));
        // delete
        cell(phone.screen, R.id.accOtherTableLayout, "105555555001", 0).performClick();
        // Delete asks for confirmation first, and ok accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertTrue(phone.waitForDialog(10).contains(phone.app.getString(R.string.accDeleted)));
        // The account is gone from the bank, the table and the local database.
        assertNull(bank.data.registered(ali, "105555555001", false));
        assertTrue(!rows(phone.screen, R.id.accOtherTableLayout).contains("105555555001"));
        assertNull(AccountsDB.SelectOtherAccount(phone.app, "105555555001"));
    }

    @Test
    public void otherBankAccountsListAddEditDelete() throws Exception {
        open(1, OtherBankAccountsActivity.class);
        assertTrue(phone.toString(), phone.screen instanceof OtherBankAccountsActivity);
        phone.click(R.id.btnGetAccounts);
        phone.waitForDialog(10);
        // Other banks' accounts are listed as IBANs with the IR prefix.
        assertTrue(rows(phone.screen, R.id.accOtherTableLayout).contains("IR090190000000009876543210"));
        done();
        // add: inquiry by IBAN, then the confirm screen
        phone.click(R.id.btnAddAccounts);
        phone.waitFor(AddOtherBankAccounts.class, 5);
        // The 24 digits are typed without IR; the bank keeps them as IR followed by the digits.
        phone.type(R.id.txtAccountNum, "160120000000001234567890");
        phone.click(R.id.btnCheckAcc);
        phone.waitFor(AddOtherBankAccountConfirm.class, 10);
        assertTrue(phone.describe() + Phone.dialogTexts(), String.join(" ", Phone.texts(phone.screen)).contains("صادقی"));
        phone.type(R.id.txtOptionalName, "نرگس");
        phone.click(R.id.btnok);
        phone.waitForDialog(10);
        assertEquals("نرگس", bank.data.registered(ali, "IR160120000000001234567890", false).description);
        done();
        phone.waitFor(OtherBankAccountsActivity.class, 5);
        assertTrue(rows(phone.screen, R.id.accOtherTableLayout).contains("IR160120000000001234567890"));
        // edit
        cell(phone.screen, R.id.accOtherTableLayout, "IR160120000000001234567890", 1).performClick();
        phone.waitFor(EditOtherBankAccount.class, 5);
        phone.type(R.id.txtOptionalName, "همکار");
        phone.click(R.id.btnok);
        phone.waitForDialog(10);
        assertEquals("همکار", bank.data.registered(ali, "IR160120000000001234567890", false).description);
        done();
        phone.waitFor(OtherBankAccountsActivity.class, 5);
        assertTrue(Phone.texts(phone.screen).contains("همکار"));
        // delete
        cell(phone.screen, R.id.accOtherTableLayout, "IR160120000000001234567890", 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        phone.waitForDialog(10);
        assertNull(bank.data.registered(ali, "IR160120000000001234567890", false));
        // Deleting removes the IBAN from the bank and from the table.
        assertTrue(!rows(phone.screen, R.id.accOtherTableLayout).contains("IR160120000000001234567890"));
    }

    @Test
    public void confirmTappedTwiceStillReportsDone() throws Exception {
        open(1, OtherBankAccountsActivity.class);
        phone.click(R.id.btnAddAccounts);
        phone.waitFor(AddOtherBankAccounts.class, 5);
        phone.type(R.id.txtAccountNum, "160120000000001234567890");
        phone.click(R.id.btnCheckAcc);
        phone.waitFor(AddOtherBankAccountConfirm.class, 10);
        phone.click(R.id.btnok);
        phone.click(R.id.btnok);
        // a second request would be refused as a duplicate and its reply taken for the first's
        List<String> shown = phone.waitForDialog(10);
        // Even after two taps the single dialog must report done.
        assertTrue(shown.toString(), shown.contains(phone.app.getString(R.string.done)));
    }

    @Test
    public void transferScreensOfferTheRegisteredAccounts() throws Exception {
        // both lists fetched from the bank
        open(0, OtherAccountsActivity.class);
        phone.click(R.id.btnGetAccounts);
        phone.waitForDialog(10);
        phone.closeDialog();
        // Returning to the menu lets the other-banks list be fetched too, so both pickers below
        // have entries.
        phone.click(R.id.btnReturn);
        phone.waitFor(OtherAccountsMenu.class, 5);
        click(1);
        phone.waitFor(OtherBankAccountsActivity.class, 5);
        phone.click(R.id.btnGetAccounts);
        phone.waitForDialog(10);
        phone.closeDialog();
        // main menu, the first account, transfers, account to account: the picker lists this bank's
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        click(0);
        phone.waitFor(AccMenuAct.class, 5);
        click(0);
        phone.waitFor(AccAct.class, 5);
        click(2);
        phone.waitFor(AccTransferMenu.class, 5);
        click(0);
        Activity transfer = phone.waitFor(AccToAccTransfer.class, 5);
        phone.click(R.id.imgOtherAcc);
        phone.waitFor(OtherAccountDlg.class, 5);
        click("107654321001");
        // The pick fills the static toAccNum field of the transfer screen.
        assertEquals("107654321001", AccToAccTransfer.toAccNum.getText().toString());
        // Paya: the picker lists the other banks' accounts
        phone.screen = transfer;
        phone.click(R.id.btnCancel);
        phone.waitFor(AccTransferMenu.class, 5);
        // Row 3 of the transfer menu is the Paya transfer.
        click(3);
        phone.waitFor(PayaTransfer.class, 5);
        phone.click(R.id.imgOtherAcc);
        phone.waitFor(OtherBankAccountDlg.class, 5);
        click("IR090190000000009876543210");
        // The IBAN is placed in the field without its IR prefix: IR0901... becomes 0901....
        assertEquals("090190000000009876543210", PayaTransfer.toAccNum.getText().toString());
    }

    /** Types the number on the add screen, checks it and returns the dialog that shows, closed. */
    String check(String number) throws Exception {
        phone.type(R.id.txtAccountNum, number);
        phone.click(R.id.btnCheckAcc);
        String shown = String.join(" ", phone.waitForDialog(10));
        // The dialog is closed so the next check starts from the add screen.
        phone.closeDialog();
        return shown;
    }

    @Test
    public void thisBankAccountRefusals() throws Exception {
        open(0, OtherAccountsActivity.class);
        phone.click(R.id.btnGetAccounts);
        phone.waitForDialog(10);
        phone.closeDialog();
        phone.click(R.id.btnAddAccounts);
        phone.waitFor(AddOtherAccounts.class, 5);
        // refused on the phone, before any call
        assertTrue(check("").contains(phone.app.getString(R.string.otherAccError)));
        // The number is already in the list fetched above, so the phone refuses it as a duplicate
        // without a call.
        assertTrue(check("0107654321001").contains(phone.app.getString(R.string.addDublicateOtherAccDesc)));
        // refused by the bank: no such account
        assertTrue(check("0109999999001").contains(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER.getDesc()));
        // None of the refusals added a registration: the owner still has its two entries of this
        // bank.
        assertEquals(2, bank.data.registered.stream().filter(r -> r.owner == 1001 && !r.card).count());
    }

    @Test
    public void bankRefusesADuplicateTheScreenStillKeepsIt() throws Exception {
        // registered at the bank but not yet fetched to the phone
        open(0, OtherAccountsActivity.class);
        phone.click(R.id.btnAddAccounts);
        phone.waitFor(AddOtherAccounts.class, 5);
        // The list was not fetched, so the phone's duplicate check passes and the bank must
        // refuse.
        phone.type(R.id.txtAccountNum, "0107654321001");
        phone.click(R.id.btnCheckAcc);
        phone.waitFor(AddOtherAccountConfirm.class, 10);
        phone.click(R.id.btnok);
        List<String> shown = phone.waitForDialog(10);
        assertTrue(shown.toString(), shown.contains(phone.app.getString(R.string.error)));
        // The bank still holds one registration of the number, but the phone's database keeps the
        // account anyway.
        assertEquals(1, bank.data.registered.stream().filter(r -> r.number.equals("107654321001")).count());
        assertNotNull(AccountsDB.SelectOtherAccount(phone.app, "107654321001"));
    }

    @Test
    public void otherBankAccountRefusals() throws Exception {
        open(1, OtherBankAccountsActivity.class);
        phone.click(R.id.btnAddAccounts);
        phone.waitFor(AddOtherBankAccounts.class, 5);
        // refused on the phone: not 24 digits, an IBAN of this bank
        assertTrue(check("01200000000012345").contains(phone.app.getString(R.string.OtherBankAccError)));
        // An IBAN of this bank is refused on the phone, since it belongs in the other list.
        assertTrue(check("600150000000000101234567").contains(phone.app.getString(R.string.dalribexOtherAccError)));
        // refused by the bank: a wrong check digit, an unknown account, a blocked one
        assertTrue(check("170120000000001234567890").contains(ErrorCode.INVALID_PARAMETER_IBAN_FORMAT.getDesc()));
        assertTrue(check("230120000000001111111111").contains(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER.getDesc()));
        assertTrue(check("290120000000005555555555").contains(phone.app.getString(R.string.otherBankAccBlockedErr)));
        // After the refusals the owner has only the one IBAN registration that was there before.
        assertEquals(1, bank.data.registered.stream().filter(r -> r.owner == 1001 && !r.card && r.number.startsWith("IR")).count());
    }

    @Test
    public void daoKeepsThisBankAndOtherBanksApart() throws Exception {
        phone.login("ALI12345", "Pass1234");
        OtherAccount mine = new OtherAccount();
        // Spaces around the number and description are removed on insert, so the lookup by the
        // plain number finds "سارا".
        mine.setAccountNumber(" 105555555001 ");
        mine.setDescription(" سارا ");
        mine.setAccountTypeCode(1);
        mine.setBankCbiCode("015");
        OtherAccount theirs = new OtherAccount();
        theirs.setAccountNumber("IR160120000000001234567890");
        theirs.setBankCbiCode("012");
        theirs.setName("نرگس");
        assertTrue(AccountsDB.InsertOtherAccount(phone.app, mine) && AccountsDB.InsertOtherAccount(phone.app, theirs));
        assertEquals("سارا", AccountsDB.SelectOtherAccount(phone.app, "105555555001").getDescription());
        // An IBAN goes to the other-banks table, so looking it up among this bank's accounts finds
        // nothing.
        assertNull(AccountsDB.SelectOtherAccount(phone.app, "IR160120000000001234567890"));
        assertEquals("نرگس", AccountsDB.GetAllOtherBanks(phone.app, OrderType.DESC).getOtherAccountList().get(0).getName());
        // GetAll lists only this bank's accounts, so the one entry is mine.
        assertEquals(1, AccountsDB.GetAll(phone.app, OrderType.DESC).getOtherAccountList().size());
        // Updates are matched on the plain number, now set without spaces.
        mine.setAccountNumber("105555555001");
        mine.setDescription("خواهر");
        AccountsDB.UpdateOtherAccount(phone.app, mine);
        assertEquals("خواهر", AccountsDB.SelectOtherAccount(phone.app, "105555555001").getDescription());
        AccountsDB.RemoveOtherAccount(phone.app, "105555555001");
        assertNull(AccountsDB.SelectOtherAccount(phone.app, "105555555001"));
        // Removing this bank's account leaves the other bank's account in place.
        assertNotNull(AccountsDB.SelectOtherBankAccount(phone.app, "IR160120000000001234567890"));
    }
}
