/*
 * Drives the mobile top-up screens under Robolectric and checks both what the phone shows and what
 * the bank's data holds afterwards. Each test uses Pay to log in and reach an account or card
 * screen, then toConfirm to pass the charge row, the operator choice and the top-up choice, then
 * fills the confirm screen. The result is read from the final screen, a message dialog, or
 * bank.data directly. The newest sale is always taken as the last entry of bank.data.charges, so
 * the tests rely on each purchase being appended there.
 */
package org.dalribex.Controller.Charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import bank.Data;
import general.enums.ErrorCode;

import org.dalribex.BankTest;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mobile top-up from an account and from a card, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends BankTest {
    /** From the account's screen: the charge row, an operator, a top-up, to the confirm screen. */
    void toConfirm(int operator, int code) throws InterruptedException {
        // Row 4 of the account's list screen is expected to be the charge entry; if the menu order
        // changes, the wait below never sees ChargeType and the assert fails.
        Pay.row(phone, 4);
        // waitFor returns the screen it ended on, so the instanceof check fails with the phone's
        // description when a different screen or none comes up.
        assertTrue(phone.toString(), phone.waitFor(ChargeType.class, 20) instanceof ChargeType);
        ((RadioGroup) phone.screen.findViewById(R.id.radioGroup)).check(operator);
        // Next is clicked only after the operator radio is checked, so the choice is read when the
        // next screen is built.
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeAmount.class, 5);
        ((RadioGroup) phone.screen.findViewById(R.id.radioGroup)).check(code);
    }

    @Test
    public void pinTopUpFromAnAccountShowsThePinAndTakesTheAmount() throws Exception {
        Pay.account(phone, "0101234567001");
        // With this top-up choice nothing is typed on the amount screen, yet the bank records
        // 20000, so the option carries its own amount.
        toConfirm(2, 2);
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeConfirm.class, 5);
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnChargeConfirm);
        assertTrue(phone.toString(), phone.waitFor(ChargeView.class, 20) instanceof ChargeView);
        // The sale this test just made is the last one the bank appended.
        Data.ChargeBought bought = bank.data.charges.get(bank.data.charges.size() - 1);
        assertEquals(20000, bought.amount);
        // The account starts at 5000000 in the bank data, so a 20000 top-up leaves 4980000.
        assertEquals(5000000 - 20000, bank.data.account("0101234567001").balance);
        String shown = Pay.shown(phone);
        // The PIN and serial come from the bank's own record, so the screen must show exactly what
        // the bank issued.
        assertTrue(shown, shown.contains(bought.pin) && shown.contains(bought.serial) && shown.contains("ایرانسل"));
    }

    @Test
    public void directTopUpFromACardTakesTheAmountFromItsDefaultAccount() throws Exception {
        Pay.card(phone);
        // These choices lead to an amount screen where the phone number and amount are typed by
        // hand.
        toConfirm(1, 0);
        phone.type(R.id.txtPhoneNumber, "09121234567");
        phone.type(R.id.txtChargeAmount, "30000");
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeConfirm.class, 5);
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnChargeConfirm);
        // This path ends in a message dialog rather than ChargeView, so the dialog text is read
        // instead of the screen.
        String said = Pay.said(phone);
        Data.ChargeBought bought = bank.data.charges.get(bank.data.charges.size() - 1);
        // Concatenating with an empty string turns the numeric docNumber into text for the
        // contains check.
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.topupDesSuccess)) && said.contains("" + bought.docNumber));
        // The sale is recorded against the card Pay.card opened, while the money leaves account
        // 0101234567001: 5000000 - 30000 = 4970000.
        assertEquals("6219861012345678", bought.card);
        assertEquals(5000000 - 30000, bank.data.account("0101234567001").balance);
    }

    @Test
    public void smsConfirmationTakesOnlyTheTraceNumberTheBankIssued() throws Exception {
        // A second customer whose account starts at 9000000 in the bank data.
        Pay.account(phone, "COMPANY1", "0104444444001");
        toConfirm(2, 2);
        ((Spinner) phone.screen.findViewById(R.id.confirmTypeSpinner)).setSelection(1);
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeConfirm.class, 20);
        // The issued number is read before the field is typed over, so it can be entered again
        // after the wrong attempt.
        String issued = ((TextView) phone.screen.findViewById(R.id.txtTraceNumber)).getText().toString();
        phone.type(R.id.txtPass, "4321");
        // A number the bank did not issue is refused with INVALID_TRACE_NUMBER, and the confirm
        // screen stays so the field can be retyped once the dialog is closed.
        phone.type(R.id.txtTraceNumber, "12345");
        phone.click(R.id.btnChargeConfirm);
        assertTrue(phone.toString(), Pay.said(phone).contains(ErrorCode.INVALID_TRACE_NUMBER.getDesc()));
        phone.closeDialog();
        phone.type(R.id.txtTraceNumber, issued);
        phone.click(R.id.btnChargeConfirm);
        assertTrue(phone.toString(), phone.waitFor(ChargeView.class, 20) instanceof ChargeView);
        // Only the second, correct attempt is charged: 9000000 - 20000 = 8980000.
        assertEquals(9000000 - 20000, bank.data.account("0104444444001").balance);
    }

    @Test
    public void aTraceNumberOfZeroIsRefusedOnTheAmountScreen() throws Exception {
        Pay.account(phone, "COMPANY1", "0104444444001");
        // Replaces the bank's reply to request "68" with a successful answer whose trace number is
        // 0, for the rest of this test.
        bank.register("68", true, call -> {
            OtherAccount reply = new OtherAccount();
            reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
            reply.setTraceNumber(0);
            return reply;
        });
        toConfirm(2, 2);
        ((Spinner) phone.screen.findViewById(R.id.confirmTypeSpinner)).setSelection(1);
        phone.click(R.id.btnNext);
        // A successful reply carrying trace number 0 is still treated as a failure, and the phone
        // shows smsPassError.
        assertTrue(phone.toString(), Pay.said(phone).contains(phone.app.getString(R.string.smsPassError)));
        // The phone stays on the amount screen and does not finish it, so the user can retry.
        assertTrue(phone.screen instanceof ChargeAmount && !phone.screen.isFinishing());
    }

    @Test
    public void numberAmountPasswordAndBalanceAreChecked() throws Exception {
        // Remembers how many sales exist, so the end of the test can prove that no refusal
        // recorded one.
        int sold = bank.data.charges.size();
        Pay.account(phone, "0101234567002");
        toConfirm(2, 0);
        // A number beginning with 08 is refused by the phone before any call.
        phone.type(R.id.txtPhoneNumber, "08121234567");
        phone.type(R.id.txtChargeAmount, "30000");
        phone.click(R.id.btnNext);
        assertTrue(Pay.said(phone).contains(phone.app.getString(R.string.phoneNumberError)));
        phone.closeDialog();
        phone.type(R.id.txtPhoneNumber, "09351234567");
        // 500 is refused as too low before the confirm screen opens.
        phone.type(R.id.txtChargeAmount, "500");
        phone.click(R.id.btnNext);
        assertTrue(Pay.said(phone).contains(phone.app.getString(R.string.amountLow)));
        phone.closeDialog();
        phone.type(R.id.txtChargeAmount, "30000");
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeConfirm.class, 5);
        // A wrong password is refused by the bank with INVALID_PASSWORD.
        phone.type(R.id.txtPass, "1111");
        phone.click(R.id.btnChargeConfirm);
        assertTrue(Pay.said(phone).contains(ErrorCode.INVALID_PASSWORD.getDesc()));
        phone.closeDialog();
        // The balance is set to exactly 20000, below the 30000 top-up, so the next attempt fails
        // only on funds.
        bank.data.account("0101234567002").balance = 20000;
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnChargeConfirm);
        assertTrue(Pay.said(phone).contains(ErrorCode.BALANCE_NOT_ENOUGH.getDesc()));
        // The refusal leaves the balance at 20000 and adds no sale.
        assertEquals(20000, bank.data.account("0101234567002").balance);
        assertEquals(sold, bank.data.charges.size());
    }
}
