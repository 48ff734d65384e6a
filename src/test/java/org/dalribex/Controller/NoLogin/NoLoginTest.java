/*
 * Tests top-up and bill payment started from the Login screen with only a card: the card number,
 * then its second PIN, expiry and CVV2 on the confirm screen. open activates the phone and passes
 * the card-number screen, topUp picks the operator and top-up, card fills the card details, and
 * payBill confirms a bill and returns the dialog text. The money is checked on account
 * 0101234567001, the account CARD draws on, which starts at 5000000.
 */
package org.dalribex.Controller.NoLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import bank.Data;
import general.enums.CardStatus;
import general.enums.ErrorCode;

import org.dalribex.Controller.Bill.BillConfirm;
import org.dalribex.Controller.Bill.ManualBill;
import org.dalribex.Controller.Charge.ChargeAmount;
import org.dalribex.Controller.Charge.ChargeConfirm;
import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.Controller.Charge.ChargeView;
import org.dalribex.Controller.Charge.Pay;
import org.dalribex.BankTest;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Top-up and a bill paid with a card's second PIN, CVV2 and expiry, from the Login screen. */
@RunWith(RobolectricTestRunner.class)
public class NoLoginTest extends BankTest {
    /**
     * The same card number the bank records on each sale, checked against bought.card.
     */
    static final String CARD = "6219861012345678";
    /** From Login, one of its two buttons, then the card number. */
    void open(int button, String card) throws InterruptedException {
        // Activation leaves the phone on Login, whose two buttons both lead to NoLoginBillCard.
        phone.activate();
        phone.click(button);
        phone.waitFor(NoLoginBillCard.class, 5);
        phone.type(R.id.txtFromCardNum, card);
        // Next only submits the number; where it leads is left to the caller's wait.
        phone.click(R.id.btnNext);
    }

    void card(String pass, String cvv2) {
        phone.type(R.id.txtPass, pass);
        // Expiry is always typed as 09 and 14; only the PIN and CVV2 vary between tests.
        phone.type(R.id.txtMM, "09");
        phone.type(R.id.txtYY, "14");
        phone.type(R.id.txtCVV2, cvv2);
    }

    String payBill(String pass, String cvv2) throws InterruptedException {
        card(pass, cvv2);
        phone.click(R.id.billConfirm);
        // The bill confirmation shows an alert whose negative button is the one that goes on with
        // the payment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the looper lets the request start before said waits for its dialog.
        ShadowLooper.idleMainLooper();
        return Pay.said(phone);
    }

    /** From Login's top-up button with the card: an operator, then a top-up on the amount screen. */
    void topUp(int operator, int code) throws InterruptedException {
        open(R.id.nologinBuyChargeButton, CARD);
        assertTrue(phone.toString(), phone.waitFor(ChargeType.class, 20) instanceof ChargeType);
        ((RadioGroup) phone.screen.findViewById(R.id.radioGroup)).check(operator);
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeAmount.class, 5);
        ((RadioGroup) phone.screen.findViewById(R.id.radioGroup)).check(code);
    }

    @Test
    public void topUpWithACardShowsThePin() throws Exception {
        // This top-up option carries its own amount, 50000, so nothing is typed on the amount
        // screen.
        topUp(3, 2);
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeConfirm.class, 5);
        card("12345", "123");
        phone.click(R.id.btnChargeConfirm);
        assertTrue(phone.toString(), phone.waitFor(ChargeView.class, 20) instanceof ChargeView);
        Data.ChargeBought bought = bank.data.charges.get(bank.data.charges.size() - 1);
        // The shown PIN must be the bank's, for the expected amount and card.
        assertTrue(Pay.shown(phone), Pay.shown(phone).contains(bought.pin) && bought.amount == 50000 && CARD.equals(bought.card));
        // 5000000 - 50000 leaves 4950000 on the account behind the card.
        assertEquals(5000000 - 50000, bank.data.account("0101234567001").balance);
    }

    @Test
    public void directTopUpWithACardTakesTheTypedAmount() throws Exception {
        topUp(1, 0);
        phone.type(R.id.txtPhoneNumber, "09121234567");
        phone.type(R.id.txtChargeAmount, "30000");
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeConfirm.class, 5);
        card("12345", "123");
        phone.click(R.id.btnChargeConfirm);
        String said = Pay.said(phone);
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.topupDesSuccess)));
        // The typed 30000 is taken: 5000000 - 30000 = 4970000.
        assertEquals(5000000 - 30000, bank.data.account("0101234567001").balance);
    }

    @Test
    public void billWithACardIsPaid() throws Exception {
        open(R.id.nologinBillPaymentButton, CARD);
        phone.waitFor(ManualBill.class, 5);
        phone.type(R.id.txtBillID, "4567890100443");
        phone.type(R.id.txtPayID, "320050802");
        phone.type(R.id.txtAmount, "3200000");
        phone.click(R.id.btnNext);
        assertTrue(phone.toString(), phone.waitFor(BillConfirm.class, 5) instanceof BillConfirm);
        String said = payBill("12345", "123");
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.billDescSuccess)));
        // The bill's 3200000 is taken: 5000000 - 3200000 = 1800000.
        assertEquals(5000000 - 3200000, bank.data.account("0101234567001").balance);
    }

    @Test
    public void cardChecksRefuseTheBill() throws Exception {
        // Twelve digits are refused by the phone's length check, which keeps the card-number
        // screen so the number can be retyped.
        open(R.id.nologinBillPaymentButton, "621986101234");
        assertTrue(Pay.said(phone).contains(phone.app.getString(R.string.fromCardNumLengthErr)));
        phone.closeDialog();
        phone.type(R.id.txtFromCardNum, CARD);
        phone.click(R.id.btnNext);
        phone.waitFor(ManualBill.class, 5);
        phone.type(R.id.txtBillID, "4567890100443");
        phone.type(R.id.txtPayID, "320050802");
        phone.type(R.id.txtAmount, "3200000");
        phone.click(R.id.btnNext);
        phone.waitFor(BillConfirm.class, 5);
        // A wrong CVV2 is refused by the bank as TRANSACTION_NOT_APPROVAL.
        assertTrue(payBill("12345", "124").contains(ErrorCode.TRANSACTION_NOT_APPROVAL.getDesc()));
        phone.closeDialog();
        // The next attempt's wrong second PIN is refused with INVALID_PASSWORD.
        assertTrue(payBill("54321", "123").contains(ErrorCode.INVALID_PASSWORD.getDesc()));
        phone.closeDialog();
        // The card's status is set directly in the bank's data, so the third attempt fails only on
        // the block.
        bank.data.card(CARD).status = CardStatus.INTERNET_BLOCKED.getCode();
        assertTrue(payBill("12345", "123").contains(ErrorCode.CARD_STATUS_BLOCKED.getDesc()));
        // None of the three refusals took money from the account.
        assertEquals(5000000, bank.data.account("0101234567001").balance);
    }
}
