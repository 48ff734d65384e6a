/*
 * Drives account transfers from AccAct's transfer menu against the in-test bank; the menu's rows 0
 * to 3 are account, card, Satna and Paya. Steps.login first signs in and stores the customer's
 * accounts and cards in the phone's database. Success tests fill the form, reach the confirm
 * screen, give the confirm password 4321, and then check the message, the balances and the bank's
 * transactions or sent list. Refusal tests check each message and that no money moves. ALI starts
 * with 5,000,000.
 */
package org.dalribex.Controller.Transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Data;

import general.enums.BankID;
import general.enums.ErrorCode;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Others.OtherAccountDlg;
import org.dalribex.Controller.Others.OtherAccountsActivity;
import org.dalribex.Controller.Others.OtherAccountsMenu;
import org.dalribex.Controller.Others.OtherBankAccountDlg;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.BankTest;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transfers from an account, from AccAct's transfer row, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class AccTransferTest extends BankTest {
    /**
     * ALI and OWN are accounts of the logged-in customer, and SARA's account has another owner.
     */
    static final String ALI = "0101234567001";
    static final String SARA = "0105555555001";
    static final String OWN = "0101234567002";
    @Test
    public void accountToASavedAccountMovesTheMoney() throws Exception {
        Steps.login(phone, bank);
        // the saved accounts come down from the bank as the services menu fetches them
        phone.clickRow(4);
        phone.waitFor(ServicesMenuAct.class, 5);
        phone.clickRow(0);
        phone.waitFor(OtherAccountsMenu.class, 5);
        phone.clickRow(0);
        phone.waitFor(OtherAccountsActivity.class, 5);
        phone.click(R.id.btnGetAccounts);
        phone.waitForDialog(10);
        phone.closeDialog();
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        Steps.accountTransfer(phone, bank, ALI, 0, AccToAccTransfer.class);
        Steps.pick(phone, R.id.imgOtherAcc, OtherAccountDlg.class, "107654321001");
        // The picked row fills the static toAccNum field with 12 digits, without the leading zero
        // of bank account 0107654321001.
        assertEquals("107654321001", AccToAccTransfer.toAccNum.getText().toString());
        phone.type(R.id.txtTransAmount, "500000");
        phone.click(R.id.btnNextLevel);
        phone.waitFor(AccToAccTransferConfirm.class, 20);
        assertTrue(phone.toString(), phone.describe().contains("مریم احمدی"));
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnNextLevel);
        String said = Steps.said(phone);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.transDescSuccess)));
        // 5,000,000 less 500,000 leaves 4,500,000. The destination rises to 1,300,000, so it held
        // 800,000 before.
        assertEquals(4500000, bank.data.account(ALI).balance);
        assertEquals(1300000, bank.data.account("0107654321001").balance);
        // The newest statement entry is the 500,000 debit, and its document number appears in the
        // success message.
        Data.Txn last = Steps.statement(bank, ALI).get(Steps.statement(bank, ALI).size() - 1);
        assertEquals(-500000, last.amount);
        assertTrue(said.contains(String.valueOf(last.docNumber)));
        phone.closeDialog();
        assertTrue(phone.waitFor(AccAct.class, 5) instanceof AccAct);
    }

    @Test
    public void accountToCardCreditsTheCardsAccount() throws Exception {
        Steps.login(phone, bank);
        Steps.accountTransfer(phone, bank, ALI, 1, AccToCardTransfer.class);
        // The card is typed, not picked. The money lands in SARA's account behind that card, which
        // rises from 2,500,000 to 3,200,000 and records the card on its newest entry.
        phone.type(R.id.toCardNum, "6219861055555555");
        phone.type(R.id.txtTransAmount, "700000");
        phone.click(R.id.btnNextLevel);
        phone.waitFor(AccToCardTransferConfirm.class, 20);
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnNextLevel);
        String said = Steps.said(phone);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.transDescSuccess)));
        assertEquals(4300000, bank.data.account(ALI).balance);
        assertEquals(3200000, bank.data.account(SARA).balance);
        assertEquals("6219861055555555", Steps.statement(bank, SARA).get(Steps.statement(bank, SARA).size() - 1).card);
    }

    @Test
    public void satnaSendsToAnotherBanksIban() throws Exception {
        // Raised so that sending 200,000,000 leaves 100,000,000.
        bank.data.account(ALI).balance = 300000000L;
        Steps.login(phone, bank);
        OtherAccount stored = new OtherAccount();
        stored.setAccountNumber("IR160120000000001234567890");
        stored.setDescription("نرگس");
        stored.setBankCbiCode(BankID.MELLAT.getCbiCode());
        // Stored straight into the phone's database as a saved other-bank account, so the picker
        // has a row for it without a fetch.
        assertTrue(AccountsDB.InsertOtherAccount(phone.app, stored));
        Steps.accountTransfer(phone, bank, ALI, 2, SatnaTransfer.class);
        Steps.pick(phone, R.id.imgOtherAcc, OtherBankAccountDlg.class, "IR160120000000001234567890");
        // The form holds the 24 digits without IR, and the bank's sent record shows IR added back.
        assertEquals("160120000000001234567890", SatnaTransfer.toAccNum.getText().toString());
        phone.type(R.id.txtTransAmount, "200000000");
        phone.click(R.id.btnNextLevel);
        phone.waitFor(AccSatnaTransferConfirm.class, 20);
        assertTrue(phone.toString(), phone.describe().contains("نرگس"));
        phone.type(R.id.txtPass, "4321");
        // The Satna and Paya confirm screens submit with btnConfirm, while the account and card
        // transfers use btnNextLevel.
        phone.click(R.id.btnConfirm);
        String said = Steps.said(phone);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.satnaTraceNumber)));
        assertEquals(100000000L, bank.data.account(ALI).balance);
        // Another bank's destination is not credited in the bank's data; the transfer is read from
        // its sent list, whose trace number the message shows.
        Data.Sent sent = bank.data.sent.get(0);
        assertEquals("satna IR160120000000001234567890 200000000", sent.kind + " " + sent.to + " " + sent.amount);
        assertTrue(said.contains(String.valueOf(sent.trace)));
    }

    @Test
    public void payaSendsToAnotherBanksIban() throws Exception {
        Steps.login(phone, bank);
        Steps.accountTransfer(phone, bank, ALI, 3, PayaTransfer.class);
        phone.type(R.id.toAccNum, "090190000000009876543210");
        phone.type(R.id.txtTransAmount, "2000000");
        phone.click(R.id.btnNextLevel);
        phone.waitFor(AccPayaTransferConfirm.class, 20);
        assertTrue(phone.toString(), phone.describe().contains("موسوی"));
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnConfirm);
        String said = Steps.said(phone);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.transDescSuccess)));
        assertEquals(3000000, bank.data.account(ALI).balance);
        assertEquals("paya IR090190000000009876543210 2000000", bank.data.sent.get(0).kind + " "
                + bank.data.sent.get(0).to + " " + bank.data.sent.get(0).amount);
        assertEquals(-2000000, Steps.statement(bank, ALI).get(Steps.statement(bank, ALI).size() - 1).amount);
    }

    /**
     * Closing the dialog each time leaves the same form open for the next attempt.
     */
    String after(int click) throws InterruptedException {
        phone.click(click);
        String said = Steps.said(phone);
        phone.closeDialog();
        return said;
    }

    String desc(ErrorCode code) {
        return code.getDesc();
    }

    @Test
    public void accountFormRefusesBeforeAskingTheBank() throws Exception {
        Steps.login(phone, bank);
        Steps.accountTransfer(phone, bank, ALI, 0, AccToAccTransfer.class);
        // An empty destination gets accNumErr. The source account itself gets accTransferErr. A
        // valid destination with no amount gets accTransAmountErr.
        assertTrue(after(R.id.btnNextLevel).contains(phone.app.getString(R.string.accNumErr)));
        phone.type(R.id.toAccNum, ALI);
        assertTrue(after(R.id.btnNextLevel).contains(phone.app.getString(R.string.accTransferErr)));
        phone.type(R.id.toAccNum, SARA);
        assertTrue(after(R.id.btnNextLevel).contains(phone.app.getString(R.string.accTransAmountErr)));
        phone.type(R.id.txtTransAmount, "1234567");
        // The amount is shown grouped by thousands, so 1234567 appears as 1,234,567.
        assertTrue(phone.describe(), phone.describe().contains("[1,234,567]"));
        phone.type(R.id.toAccNum, "0109999999001");
        assertTrue(after(R.id.btnNextLevel).contains(desc(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER)));
        assertTrue(phone.screen instanceof AccToAccTransfer);
    }

    @Test
    public void confirmRefusesAWrongPasswordAndMoreThanTheBalance() throws Exception {
        // Comparing this count at the end shows that neither refusal recorded a transaction.
        int entries = bank.data.transactions.size();
        Steps.login(phone, bank);
        Steps.accountTransfer(phone, bank, ALI, 0, AccToAccTransfer.class);
        phone.type(R.id.toAccNum, OWN); // an own account goes by code 14
        phone.type(R.id.txtTransAmount, "6000000");
        phone.click(R.id.btnNextLevel);
        phone.waitFor(AccToAccTransferConfirm.class, 20);
        phone.type(R.id.txtPass, "1111");
        assertTrue(after(R.id.btnNextLevel).contains(desc(ErrorCode.INVALID_PASSWORD)));
        phone.type(R.id.txtPass, "4321");
        // 6,000,000 exceeds ALI's 5,000,000, so once the password is right the bank refuses on
        // balance.
        assertTrue(after(R.id.btnNextLevel).contains(desc(ErrorCode.BALANCE_NOT_ENOUGH)));
        assertEquals(5000000, bank.data.account(ALI).balance);
        assertEquals(12000000, bank.data.account(OWN).balance);
        assertEquals(entries, bank.data.transactions.size());
    }

    @Test
    public void satnaChecksTheIbanAndItsLeastAmount() throws Exception {
        Steps.login(phone, bank);
        Steps.accountTransfer(phone, bank, ALI, 2, SatnaTransfer.class);
        phone.type(R.id.txtTransAmount, "1000000");
        // This IBAN gets the app's ShebaErr. The next one differs from the accepted IBAN only in
        // its first two digits, the check digits, and is refused by the bank.
        phone.type(R.id.toAccNum, "169990000000001234567890");
        assertTrue(after(R.id.btnNextLevel).contains(phone.app.getString(R.string.ShebaErr)));
        phone.type(R.id.toAccNum, "170120000000001234567890");
        assertTrue(after(R.id.btnNextLevel).contains(desc(ErrorCode.INVALID_PARAMETER_IBAN_FORMAT)));
        phone.type(R.id.toAccNum, "160120000000001234567890");
        phone.click(R.id.btnNextLevel);
        phone.waitFor(AccSatnaTransferConfirm.class, 20);
        phone.type(R.id.txtPass, "4321");
        // 1,000,000 passes the form but gets SatnaAmountErr on confirm, so Satna's least amount
        // lies above it.
        assertTrue(after(R.id.btnConfirm).contains(phone.app.getString(R.string.SatnaAmountErr)));
        assertEquals(0, bank.data.sent.size());
    }

    @Test
    public void payaRefusesABlockedAccountAndMoreThanItsLimit() throws Exception {
        Steps.login(phone, bank);
        Steps.accountTransfer(phone, bank, ALI, 3, PayaTransfer.class);
        phone.type(R.id.txtTransAmount, "600000000");
        phone.type(R.id.toAccNum, "290120000000005555555555");
        // The blocked destination is refused on the form; the 600,000,000 limit is only checked on
        // confirm, where it gets PayaAmountErr.
        assertTrue(after(R.id.btnNextLevel).contains(phone.app.getString(R.string.otherBankAccBlockedErr)));
        phone.type(R.id.toAccNum, "090190000000009876543210");
        phone.click(R.id.btnNextLevel);
        phone.waitFor(AccPayaTransferConfirm.class, 20);
        phone.type(R.id.txtPass, "4321");
        assertTrue(after(R.id.btnConfirm).contains(phone.app.getString(R.string.PayaAmountErr)));
        assertEquals(0, bank.data.sent.size());
    }
}
