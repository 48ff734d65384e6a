/*
 * Tests the Sheba screen from the services menu: a typed account number is looked up at the
 * in-test bank, and ShebaView shows its owner, number, type and IBAN. The @Before step logs in and
 * opens ShebaAct through main menu row 4 and services row 2, so every test starts on that form.
 */
package org.dalribex.Controller.Sheba;

import static org.dalribex.Controller.Report.ReportTest.expect;
import static org.dalribex.Controller.Report.ReportTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import general.enums.ErrorCode;
import general.enums.cbi.sayah.AccountType;

import java.math.BigInteger;

import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.BankTest;
import org.dalribex.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Sheba (IBAN) of an account [30], from the services menu. */
@RunWith(RobolectricTestRunner.class)
public class ShebaTest extends BankTest {

    @Before
    public void logIn() throws Exception {
        phone.login("ALI12345", "Pass1234");
        row(phone, 4);
        expect(phone, ServicesMenuAct.class, 5);
        row(phone, 2);
        expect(phone, ShebaAct.class, 5);
    }

    String shown(int id) {
        return ((TextView) phone.screen.findViewById(id)).getText().toString();
    }

    @Test
    public void accountsShebaIsShownWithItsOwner() throws Exception {
        phone.type(R.id.txtAccountNum, "0105555555001");
        phone.click(R.id.btnGetSheba);
        expect(phone, ShebaView.class, 20);
        assertEquals("سارا کریمی", shown(R.id.txtAccountOwner));
        // The typed 13-digit number is shown without its leading zero.
        assertEquals("105555555001", shown(R.id.txtAccountNumber));
        assertEquals(AccountType.GHARZOLHASANE_JARI.getDesc(), shown(R.id.txtAccountType));
        String iban = shown(R.id.txtSheba);
        // an IBAN of 26 characters whose check digits hold: the account at its end, mod 97 == 1
        assertTrue(iban, iban.matches("IR[0-9]{24}") && iban.endsWith("105555555001"));
        String digits = iban.substring(4) + "1827" + iban.substring(2, 4);
        assertEquals(1, new BigInteger(digits).mod(BigInteger.valueOf(97)).intValue());
        phone.click(R.id.btnCancel);
        expect(phone, ShebaAct.class, 5);
    }

    @Test
    public void unknownOrEmptyAccountIsRefused() throws Exception {
        phone.click(R.id.btnGetSheba);
        // An empty field is refused by the app itself, so a 2-second wait is enough. Here contains
        // tests the dialog's texts one by one rather than a joined string.
        assertTrue(phone.waitForDialog(2).contains(phone.app.getString(R.string.otherAccError)));
        phone.closeDialog();
        phone.type(R.id.txtAccountNum, "0109999999001");
        phone.click(R.id.btnGetSheba);
        assertTrue(String.join(" ", phone.waitForDialog(20)).contains(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER.getDesc()));
        // An unknown number is refused by the bank, and the form stays open.
        assertTrue(phone.screen instanceof ShebaAct);
    }
}
