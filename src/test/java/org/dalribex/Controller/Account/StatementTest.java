/*
 * Opens the statement menu of account 001 and runs each of its four statement dialogs, setting
 * spinners and text fields before pressing view. AccReportTest reuses view and detail, since its
 * report screens carry the same table id. rows reads the result table as text, one line per entry.
 * The tests compare that text with amounts in bank.data or with error strings from the app's
 * resources.
 */
package org.dalribex.Controller.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

import bank.Data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The account statement by count, date range, document number and special id, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest extends BankTest {
    /** Opens the statement menu of account 0101234567001 and the dialog on the given row. */
    Dialog dialog(int row) throws InterruptedException {
        // When a test reopens a dialog after closing a message, the screen is still AccInvAct, so
        // the full login and update path is skipped.
        if (!(phone.screen instanceof AccInvAct)) {
            // Menu row 1 is account 001; row 1 of its screen opens the statement menu.
            AccountTest.account(phone, 1);
            AccountTest.row(phone, 1);
            phone.waitFor(AccInvAct.class, 5);
        }
        AccountTest.row(phone, row);
        return ShadowDialog.getLatestDialog();
    }

    static void view(Dialog dialog) {
        // Clicking view and idling runs the dialog's checks, and whatever they start, before the
        // caller waits.
        dialog.findViewById(R.id.invoiceViewBtn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the spinner's entry whose text is the value. */
    static void pick(Dialog dialog, int id, int value) {
        Spinner spinner = (Spinner) dialog.findViewById(id);
        // Every entry is compared. If none matches the value, the selection stays as it was and
        // the test goes on with the spinner's default.
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().equals(String.valueOf(value))) spinner.setSelection(i);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the statement table's rows after the header. */
    static String rows(Activity view) {
        TableLayout table = (TableLayout) view.findViewById(R.id.accInvoiceTableLayout);
        StringBuilder out = new StringBuilder();
        // Child 0 is the header row, so reading starts at 1. Only TextView cells are read, each
        // followed by a space, and each row ends with a newline.
        for (int i = 1; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++)
                if (row.getChildAt(j) instanceof android.widget.TextView)
                    out.append(((android.widget.TextView) row.getChildAt(j)).getText()).append(' ');
            out.append('\n');
        }
        return out.toString();
    }

    /** Clicks the detail cell of the view's first row. */
    static void detail(Activity view) {
        ViewGroup row = (ViewGroup) ((TableLayout) view.findViewById(R.id.accInvoiceTableLayout)).getChildAt(1);
        // The first cell with a click listener is taken as the detail cell; if no cell has one,
        // nothing is clicked and the detail screen never opens.
        for (int j = 0; j < row.getChildCount(); j++) {
            View cell = row.getChildAt(j);
            if (cell.hasOnClickListeners()) {
                cell.performClick();
                break;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lastEntriesShowTheBanksTransactionsAndTheirDetail() throws Exception {
        List<Data.Txn> held = new ArrayList<>();
        for (Data.Txn t : bank.data.transactions) if (t.account.equals("0101234567001")) held.add(t);
        // Sorted newest first by date then time as text, so held.get(0) is the entry whose detail
        // the test opens.
        held.sort(Comparator.comparing((Data.Txn t) -> t.date + t.time).reversed());
        view(dialog(0));
        Activity shown = phone.waitFor(AccInvNumViewAct.class, 20);
        String rows = rows(shown);
        // The count dialog lists at most five entries, so an account holding fewer gives fewer
        // rows.
        assertEquals(phone + "\n" + rows, Math.min(5, held.size()), rows.split("\n").length);
        assertTrue(rows, rows.contains("1,500,000") && !rows.contains("2,000,000"));
        detail(shown);
        String texts = Phone.texts(phone.waitFor(AccInvNumDetailAct.class, 5)).toString();
        assertTrue(texts, texts.contains(held.get(0).description) && texts.contains(String.valueOf(held.get(0).docNumber)));
    }

    @Test
    public void dateRangeListsOnlyTheEntriesInIt() throws Exception {
        Dialog dialog = dialog(1);
        // The start date is 1405/9/5 and the end keeps the dialog's default; 1,500,000 falls
        // inside the range and 250,000 outside it.
        pick(dialog, R.id.spnYear1, 1405);
        pick(dialog, R.id.spnMonth1, 9);
        pick(dialog, R.id.spnDay1, 5);
        view(dialog);
        String rows = rows(phone.waitFor(AccInvDateViewAct.class, 20));
        assertTrue(phone + "\n" + rows, rows.contains("1,500,000") && !rows.contains("250,000"));
    }

    @Test
    public void aRangeThatEndsBeforeItStartsIsRefused() throws Exception {
        Dialog dialog = dialog(1);
        Spinner toYear = (Spinner) dialog.findViewById(R.id.spnYear2);
        // Index 1 of the end-year spinner puts the end before the start, which brings DateErr.
        toYear.setSelection(1);
        view(dialog);
        assertTrue(phone.waitForDialog(2).contains(phone.app.getString(R.string.DateErr)));
    }

    @Test
    public void documentNumberFindsItsEntryAndAnUnknownOneIsEmpty() throws Exception {
        Dialog dialog = dialog(2);
        view(dialog);
        assertTrue("an empty number keeps the dialog open", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.invoiceSpecText)).setText("999");
        view(dialog);
        // Number 999 matches no entry of 001, so EmptyStat is shown.
        assertTrue(phone.waitForDialog(20).contains(phone.app.getString(R.string.EmptyStat)));
        phone.closeDialog();
        dialog = dialog(2);
        ((EditText) dialog.findViewById(R.id.invoiceSpecText)).setText("1001");
        view(dialog);
        String rows = rows(phone.waitFor(AccInvDocNumberViewAct.class, 20));
        // Entry 1001 is a debit of 250,000, shown with a minus.
        assertTrue(phone + "\n" + rows, rows.contains("-250,000") && !rows.contains("1,500,000"));
    }

    @Test
    public void specialIdNeedsAnIdThenListsItsEntries() throws Exception {
        Dialog dialog = dialog(3);
        view(dialog);
        // Pressing view with no special id gives emptySpecialIdErr, and the same dialog is then
        // filled in and used again.
        assertTrue(phone.waitForDialog(2).contains(phone.app.getString(R.string.emptySpecialIdErr)));
        phone.closeDialog();
        // From 1405/9/1 with id 1001, exactly one row comes back: the same -250,000 entry found by
        // document number.
        pick(dialog, R.id.spnYear1, 1405);
        pick(dialog, R.id.spnMonth1, 9);
        pick(dialog, R.id.spnDay1, 1);
        ((EditText) dialog.findViewById(R.id.invoiceIdText)).setText("1001");
        view(dialog);
        String rows = rows(phone.waitFor(AccInvSpecialIdViewAct.class, 20));
        assertEquals(phone + "\n" + rows, 1, rows.split("\n").length);
        assertTrue(rows, rows.contains("-250,000"));
    }
}
