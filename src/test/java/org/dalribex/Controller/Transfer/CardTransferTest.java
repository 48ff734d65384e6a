/*
 * Drives card transfers from CardAct's transfer menu against the in-test bank. Row 0 sends to a
 * card whose account the bank holds, and row 1 sends to another bank's card. Both reach one
 * confirm screen, where confirm() types the amount, the second PIN 12345, CVV2 and expiry. The
 * tests then read the dialog, the balances and the bank's statement or sent records. ALI starts
 * with 5,000,000 and SARA with 2,500,000.
 */
package org.dalribex.Controller.Transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Data;

import general.enums.BankID;
import general.enums.CardStatus;
import general.enums.ErrorCode;

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Others.OtherBankCardDlg;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.BankTest;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transfers from a card, from CardAct's transfer row, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class CardTransferTest extends BankTest {
    static final String CARD = "6219861012345678";
    static final String ALI = "0101234567001";
    static final String SARA = "0105555555001";
    /** On the confirm screen: the amount, the card's second PIN, CVV2 and expiry, then confirm. */
    void confirm(String amount, String pin2) throws InterruptedException {
        // Card-to-card transfers also reach this confirm screen class, so the helper serves both
        // menu rows.
        phone.waitFor(CardToShetabCardTransferConfirm.class, 20);
        // The amount typed here is the one submitted: after 500,000 on the form, 9,000,000 typed
        // here gets BALANCE_NOT_ENOUGH.
        phone.type(R.id.txtTransAmount, amount);
        phone.type(R.id.txtPin2, pin2);
        phone.type(R.id.txtCVV2, "123");
        phone.type(R.id.txtExpYear, "14");
        phone.type(R.id.txtExpMonth, "09");
        phone.click(R.id.btnNextLevel);
    }

    @Test
    public void cardToCardMovesTheMoney() throws Exception {
        Steps.login(phone, bank);
        Steps.cardTransfer(phone, bank, CARD, 0, CardToCardTransfer.class);
        phone.type(R.id.toCardNum, "6219861055555555");
        phone.type(R.id.txtTransAmount, "500000");
        phone.click(R.id.btnCardNextLevel);
        confirm("500000", "12345");
        String said = Steps.said(phone);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.transDescSuccess)));
        assertEquals(4500000, bank.data.account(ALI).balance);
        // 500,000 moves from ALI's 5,000,000 to SARA's 2,500,000, giving 4,500,000 and 3,000,000,
        // and the debit entry names the card.
        assertEquals(3000000, bank.data.account(SARA).balance);
        Data.Txn debit = Steps.statement(bank, ALI).get(Steps.statement(bank, ALI).size() - 1);
        assertEquals(CARD + " -500000", debit.card + " " + debit.amount);
        phone.closeDialog();
        assertTrue(phone.waitFor(CardAct.class, 5) instanceof CardAct);
    }

    @Test
    public void cardToAnotherBanksCardIsSentWithItsFee() throws Exception {
        Steps.login(phone, bank);
        OtherCard stored = new OtherCard();
        stored.setDestinationCardNumber("6104337777777777");
        stored.setDescription("نرگس");
        stored.setBankCBICode(BankID.MELLAT.getCbiCode());
        // Stored in the phone's database as a saved other-bank card, so the picker lists it.
        assertTrue(CardsDB.InsertOtherBankCard(phone.app, stored));
        Steps.cardTransfer(phone, bank, CARD, 1, CardToShetabCardTransfer.class);
        Steps.pick(phone, R.id.imgOtherCard, OtherBankCardDlg.class, "6104337777777777");
        assertEquals("6104337777777777", CardToShetabCardTransfer.txtToCardNum.getText().toString());
        phone.click(R.id.btnCardNextLevel);
        phone.waitFor(CardToShetabCardTransferConfirm.class, 20);
        assertTrue(phone.describe(), phone.describe().contains("نرگس صادقی"));
        confirm("2000000", "12345");
        // A 5,000 fee is shown and taken on top of the amount: 5,000,000 − 2,000,000 − 5,000 =
        // 2,995,000. The sent record carries only the 2,000,000.
        assertTrue(phone.describe(), phone.describe().contains("[5,000]"));
        String said = Steps.said(phone);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.transDescSuccess)));
        assertEquals(5000000 - 2000000 - 5000, bank.data.account(ALI).balance);
        Data.Sent sent = bank.data.sent.get(0);
        assertEquals("shetab " + CARD + " 6104337777777777 2000000", sent.kind + " " + sent.from + " " + sent.to + " " + sent.amount);
    }

    /**
     * Closing the dialog leaves the confirm screen ready for another attempt.
     */
    String said() throws InterruptedException {
        String said = Steps.said(phone);
        phone.closeDialog();
        return said;
    }

    @Test
    public void confirmRefusesAWrongPinTooMuchAndABlockedCard() throws Exception {
        Steps.login(phone, bank);
        Steps.cardTransfer(phone, bank, CARD, 0, CardToCardTransfer.class);
        phone.type(R.id.toCardNum, "6219861055555555");
        phone.type(R.id.txtTransAmount, "500000");
        phone.click(R.id.btnCardNextLevel);
        confirm("500000", "11111");
        assertTrue(said().contains(ErrorCode.INVALID_PASSWORD.getDesc()));
        confirm("9000000", "12345");
        assertTrue(said().contains(ErrorCode.BALANCE_NOT_ENOUGH.getDesc()));
        // Blocked directly in the bank's data, so this attempt differs from a valid one only in
        // the card's status.
        bank.data.card(CARD).status = CardStatus.INTERNET_BLOCKED.getCode();
        confirm("500000", "12345");
        assertTrue(said().contains(ErrorCode.CARD_STATUS_BLOCKED.getDesc()));
        assertEquals(5000000, bank.data.account(ALI).balance);
        assertEquals(2500000, bank.data.account(SARA).balance);
    }

    @Test
    public void confirmRefusesAnAmountWithAnArabicComma() throws Exception {
        Steps.login(phone, bank);
        Steps.cardTransfer(phone, bank, CARD, 0, CardToCardTransfer.class);
        phone.type(R.id.toCardNum, "6219861055555555");
        phone.type(R.id.txtTransAmount, "500000");
        phone.click(R.id.btnCardNextLevel);
        // U+060C, the Arabic comma, in front of the digits makes the app refuse the amount.
        confirm("\u060C500000", "12345");
        assertTrue(said().contains(phone.app.getString(R.string.TransferAmountErr)));
        assertEquals(5000000, bank.data.account(ALI).balance);
    }

    @Test
    public void shetabChecksTheCardNumberAndCapsTheAmount() throws Exception {
        Steps.login(phone, bank);
        Steps.cardTransfer(phone, bank, CARD, 1, CardToShetabCardTransfer.class);
        // A 12-digit card gets cardNumLengthErr. The source card itself gets CardTransErr. A
        // 16-digit card unknown to the bank gets NOT_EXIST_DESTINATION_CARD_NUMBER.
        phone.type(R.id.toCardNum, "610433777777");
        phone.click(R.id.btnCardNextLevel);
        assertTrue(said().contains(phone.app.getString(R.string.cardNumLengthErr)));
        phone.type(R.id.toCardNum, CARD);
        phone.click(R.id.btnCardNextLevel);
        assertTrue(said().contains(phone.app.getString(R.string.CardTransErr)));
        phone.type(R.id.toCardNum, "6104330000000001");
        phone.click(R.id.btnCardNextLevel);
        assertTrue(said().contains(ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER.getDesc()));
        phone.type(R.id.toCardNum, "6104337777777777");
        phone.click(R.id.btnCardNextLevel);
        phone.waitFor(CardToShetabCardTransferConfirm.class, 20);
        phone.type(R.id.txtTransAmount, "40000000");
        // Typing 40,000,000 raises maxAmountErr without any click, and the screen then shows
        // 30,000,000 and 9,000.
        assertTrue(said().contains(phone.app.getString(R.string.maxAmountErr)));
        assertTrue(phone.describe(), phone.describe().contains("[30,000,000]") && phone.describe().contains("[9,000]"));
    }
}
