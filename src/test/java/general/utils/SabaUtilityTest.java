/*
 * Checks SabaUtility's builders for ISO message fields: dates, origin data, and the
 * additional-data strings for transactions, bills and charges. It also checks gate-to-terminal
 * mapping, Iran System text conversion, and the logged error for a gate that has no terminal type.
 */
package general.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import general.enums.ErrorCode;
import general.enums.GateType;
import general.enums.OperatorsAmount;
import general.exceptions.BaseException;
import general.utils.log.DailyFolderAppender;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SabaUtilityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildsIsoFields() throws Exception {
        // 1 Farvardin 1400 becomes 0321 as month and day, and the time "93000" is left-padded to
        // "093000".
        assertEquals("0321093000", SabaUtility.makeTrans_DateTime("14000101", "93000"));
        // The result is "0200", the two codes, then the third and fourth values zero-padded to 11
        // digits each.
        assertEquals("0200" + "31" + "00" + "00000012345" + "00000321093", SabaUtility.generateOriginData("31", "00", "12345", "321093"));
        // The layout is two spaces, "12", "007", the text length as two digits ("05"), and then
        // the text itself.
        assertEquals("  1200705hello", SabaUtility.getTransAddData("12", "007", "hello"));
        // A bill id of "01234567" gets an "MN" prefix and is padded to 13 digits, then comes "="
        // and the payment id padded to 13 digits.
        assertEquals("  12          MN0000001234567=0000000000089", SabaUtility.getBillAddData("12", "01234567", "089"));
        assertEquals(5, SabaUtility.gateTypeToTerminalType(null, GateType.MOBILE));
    }

    @Test
    public void unknownBillTypeAndChargeAmounts() {
        // With "100" as the bill id there is no two-letter prefix, and the id is simply padded to
        // 13 digits.
        assertEquals("  12          " + "0000000000100=0000000000001", SabaUtility.getBillAddData("12", "100", "1"));
        OperatorsAmount amount = OperatorsAmount.HAMRAHEAVAL_HEZAR;
        // The phone field is the operator index followed by "90", padded to 13 digits. The amount
        // follows "=", also padded to 13.
        String phone = utils.fixLength(amount.getOperatorType().getOperatorIndex() + "90", 13);
        assertEquals("  07          UD" + phone + "=0000001000000", SabaUtility.getChargeAddData("07", amount));
    }

    /** Letters map one to one, some add a space, and digits come out reversed before the next letter. */
    @Test
    public void convertsIranSystemText() {
        byte[] text = {(byte) 0x90, (byte) 0xA4, (byte) 0x92, (byte) 0x81, (byte) 0x82, (byte) 0x90, 'A', (byte) 0xF2};
        assertEquals("ار" + "ب " + "۲۱" + "ا" + "A" + "لا", SabaUtility.iranSystem2Unicode(text));
    }

    @Test
    public void gateWithoutTerminalTypeIsLogged() throws Exception {
        // A null date pattern makes the appender fall back to "yyyy-MM-dd", as checked below.
        DailyFolderAppender appender = new DailyFolderAppender(new PatternLayout("%m%n"), tmp.getRoot().getPath(), null, "saba.log");
        appender.setName("debugLog");
        Logger logger = Logger.getLogger("SabaUtilityTest");
        logger.setAdditivity(false);
        logger.addAppender(appender);
        try {
            // BRANCH has no terminal type, so the call throws a BaseException with
            // INVALID_PARAMETER_GATE_TYPE and a description that names the gate.
            SabaUtility.gateTypeToTerminalType(logger, GateType.BRANCH);
            fail();
        } catch (BaseException e) {
            assertEquals(ErrorCode.INVALID_PARAMETER_GATE_TYPE, e.getErrorCode());
            assertEquals("نوع درگاه BRANCH معتبر نیست", e.getDescription());
            assertEquals("yyyy-MM-dd", appender.getDatePattern());
        } finally {
            logger.removeAllAppenders();
        }
    }
}
