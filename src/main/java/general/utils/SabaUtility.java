/*
 * Builds fixed-layout text fields for outgoing transaction messages: a terminal type number per
 * gate, original-data and additional-data strings for bills, charges and generic transactions, and
 * short date and time fields. It also turns text in the Iran System byte encoding into a Unicode
 * string. The static methods share no state; widths and leading zeros come from utils.fixLength
 * and utils.remove0FromLeft, and dates come from DateUtils.
 */
package general.utils;

import general.enums.BillType;
import general.enums.ErrorCode;
import general.enums.GateType;
import general.enums.OperatorsAmount;
import general.exceptions.BaseException;
import general.exceptions.ExceptionType;
import general.exceptions.ExceptionResources;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

import unnamed.BaseErrorCodes;

public class SabaUtility {

    public static final String CARD_ACCEPTOR_NAME_LOCATION = "Example Lender        Tehran       TEHIR";

    /**
     * Seven gate types map to fixed numbers. Any other value throws BaseException with
     * INVALID_PARAMETER_GATE_TYPE, and a null gate throws NullPointerException at the first
     * equals.
     */
    public static int gateTypeToTerminalType(Logger logger, GateType gate) throws BaseException {
        Map<String, Object> params = new HashMap<>();
        params.put("gateType", gate);
        if (gate.equals(GateType.ATM)) {
            return 2;
        } else if (gate.equals(GateType.MOBILE)) {
            return 5;
        } else if (gate.equals(GateType.TELEPHONE)) {
            return 7;
        } else if (gate.equals(GateType.KIOSK)) {
            return 43;
        } else if (gate.equals(GateType.POS)) {
            return 14;
        } else if (gate.equals(GateType.INTERNET)) {
            return 59;
        } else if (gate.equals(GateType.PINPAD)) {
            return 3;
        } else {
            throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidGateType, gate), params, ExceptionType.APPLICATION, ErrorCode.INVALID_PARAMETER_GATE_TYPE);
        }
    }

    /**
     * Layout: "0200", then transType and roll as given, then sendTrn and transDateTime each at
     * width 11, so only the last two fields have a fixed size.
     */
    public static String generateOriginData(String transType, String roll, String sendTrn, String transDateTime) {
        String result = "0200" + transType + roll;
        result += utils.fixLength(sendTrn, 11);
        result += utils.fixLength(transDateTime, 11);
        return result;
    }

    /**
     * Returns the same literal on every call.
     */
    public static String generateReplacementAmounts() {
        return "000000000000000000000000C00000000C00000000";
    }

    /**
     * Leading zeros are stripped before use. The bill type is the second-to-last digit of
     * billDigit, so "0012345678923" becomes "12345678923" and yields type 2.
     */
    public static String getBillAddData(String billWellId, String billDigit, String billIdDigit) {
        billDigit = utils.remove0FromLeft(billDigit);
        billIdDigit = utils.remove0FromLeft(billIdDigit);
        String billTypeCode = "";
        try {
            // substring(length - 2, length - 1) picks the second-to-last character; a billDigit
            // shorter than two characters throws here and is caught like an unknown type.
            billTypeCode = BillType.getBillType(Integer.parseInt(billDigit.substring(billDigit.length() - 2, billDigit.length() - 1))).getIsoCode();
        } catch (Exception e) {
            // an unknown bill type leaves the code empty
        }
        // Layout: two spaces, billWellId, ten spaces, the type code, the bill digits at width 13,
        // then '=' and the id digits at width 13.
        String res = "  " + billWellId + "          ";
        res += billTypeCode;
        res += utils.fixLength(billDigit, 13);
        res += '=' + utils.fixLength(billIdDigit, 13);
        return res;
    }

    public static String getChargeAddData(String chargeType, OperatorsAmount operatorsAmount) {
        // The string always ends in "90", so the type digit read below is always 9. For example,
        // operator index 3 gives "00000000390", then "390", and type 9 is looked up.
        String telephoneNumber = utils.remove0FromLeft("00000000" + operatorsAmount.getOperatorType().getOperatorIndex() + "90");
        // Integer division drops the last three digits before five zeros are appended, so 20000
        // gives "2000000" and 1500 gives "100000".
        String transAmnt = operatorsAmount.getAmount().longValue() / 1000 + "00000";

        String billTypeCode = "UD";
        try {
            billTypeCode = BillType.getBillType(Integer.parseInt(telephoneNumber.substring(telephoneNumber.length() - 2, telephoneNumber.length() - 1))).getIsoCode();
        } catch (Exception e) {
            // an unknown bill type keeps the default code
        }

        String res = "  " + chargeType + "          ";
        res += billTypeCode;
        res += utils.fixLength(telephoneNumber, 13);
        res += '=' + utils.fixLength(transAmnt, 13);
        return res;
    }

    public static String getTransAddData(String trnxCode, String length, String data) {
        // The data length is padded to at least two digits, so "abc" gives "03" and 120 characters
        // of data give "120". The length argument is copied through unchanged ahead of it.
        String lengthFix = Integer.toString(data.length());
        lengthFix = ((lengthFix.length() < 2) ? "0" + lengthFix : lengthFix);
        return "  " + trnxCode + length + lengthFix + data;
    }

    /**
     * Bytes below 0x80, and the byte 0xFF, are copied as chars. Bytes from 0x80 to 0xFE are looked
     * up in utftable, and one with no row adds nothing. Codes 0x80 to 0x89 are buffered and
     * emitted reversed, just before the next table match outside that range or at the end, so a
     * run x then y comes out y x.
     */
    public static String iranSystem2Unicode(byte[] chars) {
        // {Iran System code, Unicode code point, 1 if a space follows the letter}
        int[][] utftable = {{0x8D, 0x622, 0}, {0x8E, 0x626, 0}, {0x8F, 0x621, 0}, {0x90, 0x627, 0},
                {0x91, 0x627, 0}, {0x92, 0x628, 1}, {0x93, 0x628, 0}, {0x94, 0x67E, 1}, {0x95, 0x67E, 0},
                {0x96, 0x62A, 1}, {0x97, 0x62A, 0}, {0x98, 0x62B, 1}, {0x99, 0x62B, 0},
                {0x9A, 0x62C, 1}, {0x9B, 0x62C, 0}, {0x9C, 0x686, 1}, {0x9D, 0x686, 0}, {0x9E, 0x62D, 1}, {0x9F, 0x62D, 0},
                {0xA0, 0x62E, 1}, {0xA1, 0x62E, 0}, {0xA2, 0x62F, 0}, {0xA3, 0x630, 0},
                {0xA4, 0x631, 0}, {0xA5, 0x632, 0}, {0xA6, 0x698, 0}, {0xA7, 0x633, 1}, {0xA8, 0x633, 0},
                {0xA9, 0x634, 1}, {0xAA, 0x634, 0}, {0xAB, 0x635, 1}, {0xAC, 0x635, 0},
                {0xAD, 0x636, 1}, {0xAE, 0x636, 0}, {0xAF, 0x637, 0}, {0xE0, 0x638, 0},
                {0xE1, 0x639, 1}, {0xE2, 0x639, 1}, {0xE3, 0x639, 0}, {0xE4, 0x639, 0},
                {0xE5, 0x63A, 1}, {0xE6, 0x63A, 1}, {0xE7, 0x63A, 0}, {0xE8, 0x63A, 0},
                {0xE9, 0x641, 1}, {0xEA, 0x641, 0}, {0xEB, 0x642, 1}, {0xEC, 0x642, 0},
                {0xED, 0x6A9, 1}, {0xEE, 0x6A9, 0}, {0xEF, 0x6AF, 1}, {0xF0, 0x6AF, 0},
                {0xF1, 0x644, 1}, {0xF3, 0x644, 0}, {0xF4, 0x645, 1}, {0xF5, 0x645, 0},
                {0xF6, 0x646, 1}, {0xF7, 0x646, 0}, {0xF8, 0x648, 0},
                {0xF9, 0x647, 1}, {0xFA, 0x647, 0}, {0xFB, 0x647, 0}, {0xFC, 0x6CC, 1},
                {0xFD, 0x6CC, 1}, {0xFE, 0x6CC, 0}, {0x80, 0x6F0, 0}, {0x81, 0x6F1, 0},
                {0x82, 0x6F2, 0}, {0x83, 0x6F3, 0}, {0x84, 0x6F4, 0}, {0x85, 0x6F5, 0},
                {0x86, 0x6F6, 0}, {0x87, 0x6F7, 0}, {0x88, 0x6F8, 0}, {0x89, 0x6F9, 0},
                {0x8A, 0x60C, 0}, {0x8B, 0x2D, 0},
                {0x8C, 0x61F, 0}};
        String Result = "";
        char[] tmpcharencoded = new char[chars.length];
        int[] bytes = new int[chars.length];
        for (int j = 0; j < bytes.length; j++) {// byte to 0xFF
            // Java bytes are signed, so masking with 0xFF maps (byte) 0x92, which is -110, to 146
            // before comparing it with the table.
            bytes[j] = ((int) 0x000000FF) & ((int) chars[j]);
        }
        int numchar1 = 0;
        for (int i = 0; i < bytes.length; i++) {
            if ((bytes[i] >= 0x80) && (bytes[i] <= 0xFE))
            {
                // Linear scan over the 78 rows; setting k to 77 ends the loop after a hit. 0xF2
                // has no row and is handled on the first pass of the scan.
                for (int k = 0; k < 78; k++) {
                    if (bytes[i] == 0xF2) {
                        Result += "لا";
                        k = 77;
                    } else {
                        if (bytes[i] == utftable[k][0]) {
                            // digits are collected in reverse order and flushed before the next letter
                            if ((bytes[i] > 0x7F) && (bytes[i] < 0x8A)) {
                                // The buffer is filled from its last slot backward, with numchar1
                                // counting the slots used, so reading the last numchar1 slots
                                // gives the run in reverse.
                                tmpcharencoded[bytes.length - 1 - numchar1] = (char) (utftable[k][1]);
                                numchar1 += 1;
                            } else {
                                // Emits any buffered run first, then the letter.
                                Result += String.valueOf(new String(tmpcharencoded, bytes.length - numchar1, numchar1));
                                Result += (char) (utftable[k][1]);
                                // Both branches reset numchar1; the third column only decides
                                // whether a space follows the letter.
                                if (utftable[k][2] == 1) {
                                    Result += " ";
                                    numchar1 = 0;
                                } else {
                                    numchar1 = 0;
                                }
                            }
                            k = 77;
                        }
                    }
                }
            } else {
                Result += (char) bytes[i];
            }
        }
        // A run at the very end of the input is emitted here.
        if (numchar1 > 0) {
            Result += String.valueOf(new String(tmpcharencoded, bytes.length - numchar1, numchar1));
        }
        return Result;
    }


    /**
     * Converts through DateUtils.simpleShToMil and drops the first four characters of the result.
     */
    public static String makeTrans_Date(String inDate) {
        String PersianDate = DateUtils.simpleShToMil(inDate);
        PersianDate = PersianDate.substring(4);
        return PersianDate;
    }

    public static String makeTrans_DateTime(String inDate, String inTime) {
        String PersianDate = makeTrans_Date(inDate);
        // The time is brought to width 6 and placed directly after the shortened date.
        inTime = utils.fixLength(inTime, 6);
        String returnvalue;
        returnvalue = PersianDate + inTime;
        return returnvalue;
    }
}
