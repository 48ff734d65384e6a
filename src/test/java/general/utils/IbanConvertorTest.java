/*
 * Checks that IbanConvertor builds IBANs from account items and reads them back, in the plain,
 * spaced and numeric spellings. It also covers the 1426 long-number case, that check digits stay
 * Latin under a Persian default locale, and that other banks and wrong spellings are rejected. The
 * utils padding and validation helpers are tested along the way.
 */
package general.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import general.entities.AccountItems;
import general.enums.BankID;
import general.exceptions.GlobalException;
import general.utils.IbanConvertor.IbanFormat;

import org.junit.Test;

public class IbanConvertorTest {

    /**
     * A null branch leaves the branch index unset, which is the 1426 case below.
     */
    private static AccountItems account(long number, String branch) {
        AccountItems items = new AccountItems(number);
        if (branch != null) {
            items.setBranchIndex(branch);
        }
        return items;
    }

    @Test
    public void buildsIbanOfBranchAccountAndReadsItBack() throws Exception {
        String iban = IbanConvertor.getIBAN(IbanFormat.IR_FORMAT, account(123456789L, "203"));
        // The IBAN is "IR", the check digits 14, the bank code 015, a type digit of 1, then 18
        // digits holding the zero-padded branch and account.
        assertEquals("IR140151000002030123456789", iban);
        assertTrue(utils.isIBANValid(iban));
        AccountItems back = IbanConvertor.getIBANReverse(IbanFormat.IR_FORMAT, iban);
        assertEquals(Long.valueOf(123456789L), back.getAccountNumber());
        assertEquals("203", back.getBranchIndex());
        assertEquals(BankID.DALRIBEX, back.getBankId());
    }

    @Test
    public void otherSpellingsRoundTrip() throws Exception {
        AccountItems items = account(123456789L, "203");
        String spaced = IbanConvertor.getIBAN(IbanFormat.IR_WITH_SPACE_FORMAT, items);
        String numeric = IbanConvertor.getIBAN(IbanFormat.NUMERIC_FORMAT, items);
        assertEquals("IR14 0151 0000 0203 0123 4567 89", spaced);
        // The numeric spelling moves the country letters to the front as digits (I = 18, R = 27),
        // followed by the check digits and the rest of the IBAN.
        assertEquals("1827140151000002030123456789", numeric);
        assertEquals("203", IbanConvertor.getIBANReverse(IbanFormat.IR_WITH_SPACE_FORMAT, spaced).getBranchIndex());
        assertEquals(Long.valueOf(123456789L), IbanConvertor.getIBANReverse(IbanFormat.NUMERIC_FORMAT, numeric).getAccountNumber());
        assertEquals("IR140151000002030123456789",
                IbanConvertor.formatIbanFromNumericFormat(null, new java.math.BigDecimal(numeric), IbanFormat.IR_FORMAT));
    }

    @Test
    public void branch1426AccountsUseTypeZeroAndLongNumbers() throws Exception {
        String iban = IbanConvertor.getIBAN(IbanFormat.IR_FORMAT, account(123456789012345678L, null));
        // Index 7 is the type digit after "IR14015". It is 0 for a long account number with no
        // branch.
        assertEquals("0", iban.substring(7, 8));
        assertTrue(utils.isIBANValid(iban));
        AccountItems back = IbanConvertor.getIBANReverse(IbanFormat.IR_FORMAT, iban);
        assertEquals(Long.valueOf(123456789012345678L), back.getAccountNumber());
        assertEquals("1426", back.getBranchIndex());
    }

    @Test
    public void checkDigitsStayLatinUnderPersianLocale() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // The default locale is JVM-wide, so the test sets fa-IR, where locale-sensitive number
        // formatting can produce Persian digits, and restores the old locale in finally.
        java.util.Locale.setDefault(new java.util.Locale("fa", "IR"));
        try {
            assertEquals("IR140151000002030123456789", IbanConvertor.getIBAN(null, IbanFormat.IR_FORMAT, account(123456789L, "203")));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void checkDigitsLengthAndLettersAreValidated() {
        // Only 06 passes the mod-97 check. A string one digit short fails, and so does a digit in
        // the country code.
        assertTrue(utils.isIBANValid("IR062960000000100324200001"));
        assertFalse(utils.isIBANValid("IR072960000000100324200001"));
        assertFalse(utils.isIBANValid("IR06296000000010032420000"));
        assertFalse(utils.isIBANValid("I1062960000000100324200001"));
        // An IBAN for bank 296 counts as another bank's, while this bank's numeric spelling does
        // not.
        assertTrue(utils.isIBANForOtherBank("IR062960000000100324200001"));
        assertFalse(utils.isIBANForOtherBank("1827140151000002030123456789"));
    }

    @Test
    public void paddingHelpersKeepFixedWidths() {
        // fixLength keeps the rightmost digits (12345 becomes "345") and turns null into zeros.
        // fixLengthRight pads on the right. remove0FromLeft keeps one "0" when the input is all
        // zeros.
        assertEquals("007", utils.fixLength(7, 3));
        assertEquals("345", utils.fixLength(12345, 3));
        assertEquals("000", utils.fixLength((String) null, 3));
        assertEquals("1200", utils.fixLengthRight(12, 4));
        assertEquals("120", utils.remove0FromLeft("00120"));
        assertEquals("0", utils.remove0FromLeft("000"));
    }

    @Test
    public void rejectsOtherBanksAndWrongSpellings() {
        AccountItems mellat = account(1L, "203");
        mellat.setBankId(BankID.MELLAT);
        // The cases are another bank's IBAN, the IR spelling passed as numeric, and wrong check
        // digits. Each error description quotes the input.
        String[][] cases = {{"IR_FORMAT", "IR062960000000100324200001"}, {"NUMERIC_FORMAT", "IR140151000002030123456789"},
                {"IR_FORMAT", "IR150151000002030123456789"}};
        for (String[] c : cases) {
            try {
                IbanConvertor.getIBANReverse(IbanFormat.valueOf(c[0]), c[1]);
                fail(c[1]);
            } catch (GlobalException e) {
                assertTrue(e.getDescription().contains(c[1]));
            }
        }
        try {
            // Building an IBAN for an account at another bank throws, with a fixed Persian
            // description.
            IbanConvertor.getIBAN(IbanFormat.IR_FORMAT, mellat);
            fail();
        } catch (GlobalException e) {
            assertEquals("بانک برای ساخت شماره شبا معتبر نیست", e.getDescription());
        }
    }
}
