/*
 * Checks the reports of paid bills and bought top-ups by driving the app against bank.data.
 * Reports need the customer's accounts stored on the phone, so openReports logs in and runs
 * updateAccounts through the settings before row picks the reports row. report then picks a report
 * and the first count in its dialog, and detail opens one row of the result table. The expected
 * rows are worked out from bank.data with mine and compared with the screen text. The last test
 * calls the statement comparators directly.
 */
package org.dalribex.Controller.Report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ListActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;

import bank.Data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.dalribex.Controller.Account.AccUpdateAct;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.BankTest;
import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Reports of the bills the customer paid [61] and the top-ups they bought [18]. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends BankTest {
    /** Clicks a row of the list screen that shows. */
    public static void row(Phone phone, int position) {
        ListView list = ((ListActivity) phone.screen).getListView();
        // Passes the adapter's view for the position rather than null, so a listener that reads
        // the clicked view gets a real one; running the looper lets the screen the click starts
        // come up.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen and fails with the screens seen when another shows. */
    public static void expect(Phone phone, Class<? extends android.app.Activity> type, int seconds) throws Exception {
        // waitFor returns whatever screen is up at the end of the wait, so isInstance tells
        // whether the expected one arrived; on failure the message holds the screens seen and the
        // dialog texts.
        boolean shown = type.isInstance(phone.waitFor(type, seconds));
        assertTrue(phone + "\n" + Phone.dialogTexts(), shown);
    }

    /** Logs in, stores the customer's accounts (settings, account update) and opens the reports. */
    void openReports() throws Exception {
        phone.login("ALI12345", "Pass1234");
        openReportsAgain();
    }

    private void openReportsAgain() throws Exception {
        // Used on its own by the test that first opens the reports without stored accounts; it
        // starts and ends on the main menu, whose row 2 is the reports.
        updateAccounts(phone);
        row(phone, 2);
        expect(phone, ReportMenuAct.class, 5);
    }

    /** From the main menu: settings, account update (stores the accounts), back to the main menu. */
    public static void updateAccounts(Phone phone) throws Exception {
        // Main menu row 3 is the settings and its row 0 the account update; the success notice may
        // take up to 20 seconds, closing it returns to the settings, and Back from there reaches
        // the main menu.
        row(phone, 3);
        expect(phone, SettingMenuAct.class, 5);
        row(phone, 0);
        expect(phone, AccUpdateAct.class, 5);
        phone.click(R.id.btnAccUpdate);
        assertTrue(phone.toString(), phone.waitForDialog(20).contains(phone.app.getString(R.string.UpdateAccSuccess)));
        phone.closeDialog();
        expect(phone, SettingMenuAct.class, 5);
        phone.screen.onBackPressed();
        expect(phone, MainMenuAct.class, 5);
    }

    /** Picks the report row, then the dialog's first count, and waits for the answer. */
    void report(int position) {
        row(phone, position);
        // The count dialog is the latest one shown; its invoiceViewBtn sends the request, and
        // callers then wait for the report screen or a notice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.invoiceViewBtn).performClick();
    }

    /** Opens the detail screen of the table's row (from 1). */
    void detail(int row, Class<? extends android.app.Activity> type) throws Exception {
        // Child 0 of the table is not a record, so record k of the sorted list sits at child k +
        // 1; clicking that row's first cell opens the detail.
        TableLayout table = phone.screen.findViewById(R.id.accInvoiceTableLayout);
        ((ViewGroup) table.getChildAt(row)).getChildAt(0).performClick();
        expect(phone, type, 5);
    }

    boolean mine(String account, String card) {
        Data.Account a = account == null ? null : bank.data.account(account);
        Data.Card c = card == null ? null : bank.data.card(card);
        // A record counts as the customer's when the account or the card it was paid from belongs
        // to owner 1001; either number may be null.
        return (a != null && a.owner == 1001) || (c != null && c.owner == 1001);
    }

    /**
     * Joins every text on the current screen with spaces, so one contains call can find a value
     * anywhere on it.
     */
    static String text(Phone phone) {
        return String.join(" ", Phone.texts(phone.screen));
    }

    @Test
    public void paidBillsAndBoughtTopUpsShowWithTheirDetails() throws Exception {
        List<Data.BillPaid> bills = new ArrayList<>();
        for (Data.BillPaid b : bank.data.bills) if (mine(b.account, b.card)) bills.add(b);
        // Newest first, ordered by date and time joined as strings; this order decides which
        // bill's row is opened below and which top-up is first.
        bills.sort(Comparator.comparing((Data.BillPaid b) -> b.date + b.time).reversed());
        List<Data.ChargeBought> charges = new ArrayList<>();
        for (Data.ChargeBought c : bank.data.charges) if (mine(c.account, c.card)) charges.add(c);
        charges.sort(Comparator.comparing((Data.ChargeBought c) -> c.date + c.time).reversed());
        assertTrue(bills.size() > 0 && charges.size() > 0);
        openReports();
        report(1);
        expect(phone, ReportBillViewAct.class, 20);
        // Every bill's amount must show with grouping separators, e.g. 3200000 as "3,200,000", and
        // its date with slashes, e.g. 14030101 as 1403/01/01.
        for (Data.BillPaid b : bills)
            assertTrue(text(phone), text(phone).contains(String.format("%,d", b.amount))
                    && text(phone).contains(b.date.substring(0, 4) + "/" + b.date.substring(4, 6) + "/" + b.date.substring(6)));
        // The first bill paid from an account is the one opened, because its detail is expected to
        // show the account; the list must hold at least one such bill, or the loop runs past its
        // end.
        int paidFromAccount = 0;
        while (bills.get(paidFromAccount).account == null) paidFromAccount++;
        Data.BillPaid bill = bills.get(paidFromAccount);
        detail(paidFromAccount + 1, ReportBillDetailAct.class);
        assertTrue(text(phone), text(phone).contains(bill.billId) && text(phone).contains(bill.payId)
                && text(phone).contains(String.valueOf(Long.parseLong(bill.account))));
        // The header leads back to the reports menu, whose row 0 is the top-ups.
        phone.click(R.id.lblReportsHeader);
        expect(phone, ReportMenuAct.class, 5);
        report(0);
        expect(phone, ReportChargeViewAct.class, 20);
        for (Data.ChargeBought c : charges) assertTrue(text(phone), text(phone).contains(String.format("%,d", c.amount)));
        detail(1, ReportChargeDetailAct.class);
        // The newest top-up is at child 1, and its detail must show the pin and the serial.
        assertTrue(text(phone), text(phone).contains(charges.get(0).pin) && text(phone).contains(charges.get(0).serial));
    }

    @Test
    public void noStoredAccountsOrNoRecordsShowTheirNotices() throws Exception {
        phone.login("ALI12345", "Pass1234");
        // The reports are opened without updating the accounts first, so the bill report brings up
        // a notice whose second text asks for the accounts to be synced.
        row(phone, 2);
        expect(phone, ReportMenuAct.class, 5);
        row(phone, 1);
        assertEquals(phone.app.getString(R.string.SyncAcc2), Phone.dialogTexts().get(1));
        phone.closeDialog();
        phone.screen.onBackPressed();
        expect(phone, MainMenuAct.class, 5);
        // With no paid bills left at the bank, the same report gives the empty-statement notice
        // and the app stays on the reports menu.
        bank.data.bills.clear();
        openReportsAgain();
        report(1);
        assertTrue(phone.toString(), phone.waitForDialog(20).contains(phone.app.getString(R.string.EmptyStat)));
        assertTrue(phone.screen instanceof ReportMenuAct);
    }

    /** Sorting by date orders the rows of one day by time, also in a list long enough to be merged. */
    @Test
    public void rowsOfOneDaySortByTime() {
        List<BillPaymentStatement> bills = new ArrayList<>();
        List<BillChargeStatement> charges = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            // Times run from 100016 up to 100031 and then from 100000 up to 100015, so the
            // smallest sits at index 16 and must sort to the front; 32 elements is not below the
            // size under which Java's list sort uses a single insertion pass, so its runs get
            // merged.
            int time = 100000 + (i + 16) % 32;
            BillPaymentStatement bill = new BillPaymentStatement();
            bill.setBillDate(14030101);
            bill.setBillTime(time);
            bills.add(bill);
            BillChargeStatement charge = new BillChargeStatement();
            charge.setChargeDate("14030101");
            charge.setChargeTime(String.valueOf(time));
            charges.add(charge);
        }
        // Both static flags are set before sorting, and nothing here sets them back.
        BillPaymentStatement.sortByDate = true;
        BillChargeStatement.sortByDate = true;
        bills.sort(BillPaymentStatement.StuDate);
        charges.sort(BillChargeStatement.StuDate);
        assertEquals(Integer.valueOf(100000), bills.get(0).getBillTime());
        // The charge times are six-digit strings, so text order matches number order and the first
        // one expected is "100000".
        assertEquals("100000", charges.get(0).getChargeTime());
    }
}
