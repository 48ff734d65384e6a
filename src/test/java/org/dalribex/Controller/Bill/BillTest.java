/*
 * Drives bill payment end to end on a simulated phone. typeIn goes from an account's or card's
 * screen through BillPayType and ManualBill. confirm enters the second password, picks GPRS and
 * returns the reply dialog's text. Each test then checks both what the phone says and the bank's
 * bills, transactions and balances. typeIn must follow Pay.account or Pay.card, which open the
 * source screen, and confirm needs BillConfirm to be showing.
 */
package org.dalribex.Controller.Bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import bank.Data;
import general.enums.ErrorCode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.dalribex.Controller.Charge.Pay;
import org.dalribex.BankTest;
import org.dalribex.R;
import org.dalribex.Service.CallServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A bill typed in and paid from an account or a card, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends BankTest {
    /** From the account's or card's screen: the bill row, typing in, to the confirm screen. */
    void typeIn(String billId, String payId, String amount) throws InterruptedException {
        // Row 3 of the list that shows is the bill entry of the account's or card's services.
        Pay.row(phone, 3);
        phone.waitFor(BillPayType.class, 5);
        phone.click(R.id.btnNext);
        phone.waitFor(ManualBill.class, 5);
        phone.type(R.id.txtBillID, billId);
        phone.type(R.id.txtPayID, payId);
        phone.type(R.id.txtAmount, amount);
        // Next goes on to BillConfirm. A wrong bill id or amount instead keeps ManualBill with an
        // error dialog, as the wrong-ids test checks.
        phone.click(R.id.btnNext);
    }

    /** Types the second password, confirms and picks GPRS; returns what the reply dialog says. */
    String confirm(String pass) throws InterruptedException {
        phone.type(R.id.txtPass, pass);
        phone.click(R.id.billConfirm);
        // The negative button of the latest alert is the GPRS choice. Idling the main looper
        // afterwards runs the reply handling posted to it before the dialog text is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        return Pay.said(phone);
    }

    @Test
    public void billFromAnAccountIsPaidOnce() throws Exception {
        Pay.account(phone, "0101234567002");
        typeIn("1234567800118", "12050806", "120000");
        assertTrue(phone.toString(), phone.waitFor(BillConfirm.class, 5) instanceof BillConfirm);
        String said = confirm("4321");
        // The newest bill record is the one just paid, and its document number must appear in the
        // success dialog.
        Data.BillPaid paid = bank.data.bills.get(bank.data.bills.size() - 1);
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.billDescSuccess)) && said.contains("" + paid.docNumber));
        assertEquals("1234567800118", paid.billId);
        // Worked: the account starts at 12,000,000 and loses exactly the bill amount, 120,000,
        // leaving 11,880,000. The newest transaction is on that account as -120,000.
        assertEquals(12000000 - 120000, bank.data.account("0101234567002").balance);
        Data.Txn txn = bank.data.transactions.get(bank.data.transactions.size() - 1);
        assertEquals(-120000, txn.amount);
        assertEquals("0101234567002", txn.account);
    }

    @Test
    public void billFromACardIsPaidFromItsDefaultAccount() throws Exception {
        Pay.card(phone);
        // The amount is typed with a thousands separator. The balance check shows it is still
        // charged as 450,000, from the card's default account: 5,000,000 - 450,000 = 4,550,000.
        typeIn("2345678900227", "45050858", "450,000");
        phone.waitFor(BillConfirm.class, 5);
        String said = confirm("4321");
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.billDescSuccess)));
        assertEquals(5000000 - 450000, bank.data.account("0101234567001").balance);
        // The bill is recorded under the card number, not the account.
        assertEquals("6219861012345678", bank.data.bills.get(bank.data.bills.size() - 1).card);
    }

    /** A secure handshake the server refuses ends the wait with its own message. */
    @Test
    public void aRefusedHandshakeEndsTheWait() throws Exception {
        Pay.account(phone, "0101234567002");
        typeIn("1234567800118", "12050806", "120000");
        BillConfirm confirm = (BillConfirm) phone.waitFor(BillConfirm.class, 5);
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the one
        // connection. The socket listens on loopback only and is closed when the try block ends.
        try (ServerSocket refusing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = refusing.accept()) {
                    // Reads the client's first bytes so that the alert answers the start of its
                    // handshake. IO errors on this thread are ignored, because the assertions are
                    // made on the phone side.
                    socket.getInputStream().read(new byte[1024]);
                    socket.getOutputStream().write(new byte[] {0x15, 3, 3, 0, 2, 2, 40}); // fatal alert: handshake failure
                } catch (IOException e) {
                }
            }).start();
            // Points the app's server setting at this socket. The https scheme makes the client
            // attempt the secure handshake that gets refused.
            System.setProperty(CallServer.SERVER_PROPERTY, "https://127.0.0.1:" + refusing.getLocalPort() + "/");
            String said = confirm("4321");
            assertTrue(said, said.contains(phone.app.getString(R.string.sslError)));
            // The error must also close the waiting dialog, not leave it showing.
            assertFalse(confirm.customWaitingDialog.isShowing());
        }
    }

    @Test
    public void wrongIdsAndAmountsAreRefusedOnThePhone() throws Exception {
        Pay.account(phone, "0101234567001");
        // This bill id differs from the valid one only in its last digit and is refused with
        // manualBillError.
        typeIn("1234567800119", "12050806", "120000");
        assertTrue(Pay.said(phone).contains(phone.app.getString(R.string.manualBillError)));
        phone.closeDialog();
        phone.type(R.id.txtBillID, "1234567800118");
        // The valid bill id with a different amount, 100,000, is refused with billAmountError, and
        // the screen stays ManualBill.
        phone.type(R.id.txtAmount, "100000");
        phone.click(R.id.btnNext);
        assertTrue(Pay.said(phone).contains(phone.app.getString(R.string.billAmountError)));
        assertTrue(phone.screen instanceof ManualBill);
    }

    @Test
    public void bankRefusesAWrongPasswordALowBalanceAndAPaidBill() throws Exception {
        Pay.account(phone, "0101234567001");
        typeIn("3456789000330", "8550818", "85000");
        phone.waitFor(BillConfirm.class, 5);
        // Three refusals on the same confirm screen, with the dialog closed between them: a wrong
        // second password, then a balance of 50,000 below the 85,000 bill, then a bill already in
        // the bank's paid list.
        assertTrue(confirm("1111").contains(ErrorCode.INVALID_PASSWORD.getDesc()));
        phone.closeDialog();
        bank.data.account("0101234567001").balance = 50000;
        assertTrue(confirm("4321").contains(ErrorCode.BALANCE_NOT_ENOUGH.getDesc()));
        phone.closeDialog();
        // Only the bill and pay ids are set on the added record, and that is enough for the bank
        // to answer DUPLICATION_BILL.
        Data.BillPaid paid = new Data.BillPaid();
        paid.billId = "3456789000330";
        paid.payId = "8550818";
        bank.data.bills.add(paid);
        bank.data.account("0101234567001").balance = 5000000;
        assertTrue(confirm("4321").contains(ErrorCode.DUPLICATION_BILL.getDesc()));
        // The balance was reset to 5,000,000 before the last try and is unchanged, so the refused
        // duplicate charged nothing.
        assertEquals(5000000, bank.data.account("0101234567001").balance);
    }
}
