/*
 * Drives the phone through the account menu to the report screens and checks what they show
 * against the bank's own records in bank.data. The report helper builds on AccountTest's
 * navigation, which logs in and updates the accounts each time, then opens the report dialog on
 * the chosen row. The first test finds the latest top-up and the latest bill of account 001 and
 * expects the detail screen of the first listed row to show their identifying fields. The second
 * test empties 002's bills first.
 */
package org.dalribex.Controller.Account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import bank.Data;

import java.util.Comparator;

import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The bills and top-ups an account paid at the bank, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class AccReportTest extends BankTest {
    /** Opens the account's report menu and views the report on the row: 0 top-ups, 1 bills. */
    void report(int account, int row) throws InterruptedException {
        AccountTest.account(phone, account);
        // Row 5 of the account screen opens the reports menu.
        AccountTest.row(phone, 5);
        phone.waitFor(AccRepMenuAct.class, 5);
        AccountTest.row(phone, row);
        StatementTest.view(ShadowDialog.getLatestDialog());
    }

    @Test
    public void reportsListTheAccountsTopUpsAndBillsWithTheirDetail() throws Exception {
        // This is the newest charge of 001, ordered by date followed by time compared as text;
        // get() fails the test if the account has none.
        Data.ChargeBought charge = bank.data.charges.stream().filter(c -> "0101234567001".equals(c.account))
                .max(Comparator.comparing((Data.ChargeBought c) -> c.date + c.time)).get();
        // Menu row 1 is account 001 and report row 0 is its top-ups.
        report(1, 0);
        Activity shown = phone.waitFor(AccRepChargeViewAct.class, 20);
        assertTrue(phone.toString(), shown instanceof AccRepChargeViewAct);
        StatementTest.detail(shown);
        String texts = Phone.texts(phone.waitFor(AccRepChargeDetailAct.class, 5)).toString();
        assertTrue(texts, texts.contains(charge.pin) && texts.contains(charge.serial));

        Data.BillPaid bill = bank.data.bills.stream().filter(b -> "0101234567001".equals(b.account))
                .max(Comparator.comparing((Data.BillPaid b) -> b.date + b.time)).get();
        // The header leads back to the account menu, which is already updated, so the bill report
        // needs no new login.
        phone.click(R.id.lblAccountMenuHeader);
        phone.waitFor(AccMenuAct.class, 5);
        AccountTest.row(phone, 1);
        phone.waitFor(AccAct.class, 5);
        AccountTest.row(phone, 5);
        phone.waitFor(AccRepMenuAct.class, 5);
        AccountTest.row(phone, 1);
        StatementTest.view(ShadowDialog.getLatestDialog());
        shown = phone.waitFor(AccRepBillViewAct.class, 20);
        StatementTest.detail(shown);
        texts = Phone.texts(phone.waitFor(AccRepBillDetailAct.class, 5)).toString();
        assertTrue(phone + "\n" + texts, texts.contains(bill.billId) && texts.contains(bill.payId));
    }

    @Test
    public void anAccountThatPaidNothingShowsTheEmptyMessage() throws Exception {
        // With 002's bills removed, its bill report (menu row 0, report row 1) has nothing to
        // list.
        bank.data.bills.removeIf(b -> "0101234567002".equals(b.account));
        report(0, 1);
        assertTrue(phone.toString(), phone.waitForDialog(20).contains(phone.app.getString(R.string.EmptyStat)));
    }
}
