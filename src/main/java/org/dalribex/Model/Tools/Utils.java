/*
 * Static helpers for a banking client: they convert between account numbers and IBAN strings,
 * build mobile-operator top-up codes from a PIN, normalise digits, and check mod-11 bill checksums
 * and Luhn-style card checksums. Most methods are independent; isValidBillId runs checkCrcNumber
 * three times, and isValidCard depends on getCardCheckDigit. The date code elsewhere uses
 * fixLength for zero-padding. None of the methods keeps state, and failures show up as
 * GlobalException or unchecked parse and index exceptions.
 */
package org.dalribex.Model.Tools;

import android.net.Uri;

import general.entities.AccountItems;
import general.exceptions.GlobalException;
import general.utils.IbanConvertor;

import java.math.BigDecimal;

import unnamed.MobileOperator;

public class Utils {

    /**
     * Long.parseLong throws NumberFormatException for non-digit text or more than 19 digits, and
     * leading zeros in the account number are dropped before IbanConvertor sees it.
     */
    public static String GetIban(String accountNumber) throws GlobalException {
        AccountItems accountItems = new AccountItems(Long.parseLong(accountNumber));
        return IbanConvertor.getIBAN(IbanConvertor.IbanFormat.IR_FORMAT, accountItems);
    }

    /**
     * Builds the same IBAN as GetIban, but in the IR_WITH_SPACE_FORMAT variant.
     */
    public static String GetIbanWithWiteSpace(String accountNumber) throws GlobalException {
        AccountItems accountItems = new AccountItems(Long.parseLong(accountNumber));
        return IbanConvertor.getIBAN(IbanConvertor.IbanFormat.IR_WITH_SPACE_FORMAT, accountItems);
    }

    /**
     * Plain-text code for display: the first two operator codes use the *141* prefix, the third
     * inserts '#' right after *140*, and every other code, unknown ones included, falls back to
     * *140*. For example, PIN 1234 under the fallback gives "*140*1234# OK".
     */
    public static String GetOperatorPinFormat(Integer operator, String pin) {
        if (operator.equals(MobileOperator.IRANCELL.getCode()) || operator.equals(MobileOperator.RIGHTEL.getCode()))
            return "*141*" + pin + "# OK";
        else if (operator.equals(MobileOperator.HAMRAHEAVAL.getCode())) {
            return "*140*#" + pin + "# OK";
        } else {
            return "*140*" + pin + "# OK";
        }
    }

    /**
     * Inverse of GetIban for the unspaced format; the account number comes back as text through
     * String.valueOf.
     */
    public static String ReverseIbanToAccount(String iban) throws GlobalException {
        return String.valueOf(IbanConvertor.getIBANReverse(IbanConvertor.IbanFormat.IR_FORMAT, iban).getAccountNumber());
    }

    /**
     * Each of the twenty replacements maps one non-ASCII digit character to its ASCII digit, so
     * that later Integer.parseInt or Long.parseLong calls accept the text; all other characters
     * pass through unchanged.
     */
    public static String ToEnglishNumber(String source) {
        String target = source;
        target = target.replace("٠", "0");
        target = target.replace("١", "1");
        target = target.replace("٢", "2");
        target = target.replace("٣", "3");
        target = target.replace("٤", "4");
        target = target.replace("٥", "5");
        target = target.replace("٦", "6");
        target = target.replace("٧", "7");
        target = target.replace("٨", "8");
        target = target.replace("٩", "9");
        target = target.replace("۰", "0");
        target = target.replace("۱", "1");
        target = target.replace("۲", "2");
        target = target.replace("۳", "3");
        target = target.replace("۴", "4");
        target = target.replace("۵", "5");
        target = target.replace("۶", "6");
        target = target.replace("۷", "7");
        target = target.replace("\u06f8", "8");
        target = target.replace("۹", "9");
        return target;
    }

    /**
     * Mod-11 check: the last character is the check digit. Payload digits are weighted from the
     * right in the repeating cycle 2,3,4,5,6,7. For example, "1236" has payload 123, giving 3*2 +
     * 2*3 + 1*4 = 16, and 16 % 11 = 5, so the expected digit is 11 - 5 = 6, and it passes. A
     * one-character string passes only if that character is 0, and an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean checkCrcNumber(String orginalCode) {
        int lastDigit = Integer.parseInt(orginalCode.substring(orginalCode.length() - 1));
        String newCode = orginalCode.substring(0, orginalCode.length() - 1);
        int sumDigit = 0;
        int i = 2;
        while (newCode.length() > 0) {
            String c = newCode.substring(newCode.length() - 1);
            newCode = newCode.substring(0, newCode.length() - 1);
            // Weights 2 to 7 are used in turn; when i reaches 8, weight 2 is applied and i
            // restarts at 3, so the cycle repeats.
            if (i < 8) {
                sumDigit = sumDigit + (Integer.parseInt(c) * i);
                i++;
            } else {
                sumDigit = sumDigit + (Integer.parseInt(c) * 2);
                i = 3;
            }
        }

        // A remainder of 0 or 1 maps to check digit 0, so the result always stays a single digit
        // from 0 to 9.
        int temp = sumDigit % 11;
        if (temp < 2) {
            temp = 0;
        } else {
            temp = 11 - temp;
        }
        return (temp == lastDigit);
    }

    /**
     * BigDecimal parses any Unicode decimal digit, and toString prints ASCII digits, so this also
     * converts non-ASCII digits. It drops leading zeros ("007" becomes "7") and throws
     * NumberFormatException for non-numeric text.
     */
    public static String convertToEnglishDigit(String string) {
        BigDecimal value = new BigDecimal(string);
        return value.toString();
    }

    /**
     * Same conversion, then restores a fixed width with fixLength, for example ("007", 3) gives
     * "007" and ("12345", 3) gives "345".
     */
    public static String convertToEnglishDigit(String string, int length) {
        BigDecimal value = new BigDecimal(string);
        return fixLength(value.toString(), length);
    }

    /**
     * Left-pads with zeros to length, or keeps only the rightmost length characters when the value
     * is longer. For example, (7, 3) gives "007" and (2024, 2) gives "24". The date code uses this
     * for clock fields and two-digit years.
     */
    public static String fixLength(long input, int length) {
        String fixString;
        String tmpString = String.valueOf(input);
        if (tmpString == null) {
            fixString = "";
            for (int a = 0; a < length; a++) {
                fixString = fixString + '0';
            }
        } else if (tmpString.length() == length) {
            fixString = tmpString;
        } else if (tmpString.length() > length) {
            fixString = tmpString.substring(tmpString.length() - length, tmpString.length());
        } else {
            fixString = "";
            for (int a = 0; a < (length - tmpString.length()); a++) {
                fixString = fixString + '0';
            }
            fixString = fixString + tmpString;
        }
        return fixString;
    }

    /**
     * Same padding and truncation rules as the long overload; a null input gives a string of
     * length zeros.
     */
    public static String fixLength(String input, int length) {
        String fixString;
        String tmpString = input;
        if (tmpString == null) {
            fixString = "";
            for (int a = 0; a < length; a++) {
                fixString = fixString + '0';
            }
        } else if (tmpString.length() == length) {
            fixString = tmpString;
        } else if (tmpString.length() > length) {
            fixString = tmpString.substring(tmpString.length() - length, tmpString.length());
        } else {
            fixString = "";
            for (int a = 0; a < (length - tmpString.length()); a++) {
                fixString = fixString + '0';
            }
            fixString = fixString + tmpString;
        }
        return fixString;
    }

    /**
     * Luhn-style check digit computed from the first 15 characters, so the string must have at
     * least 15 characters or charAt throws.
     */
    private static int getCardCheckDigit(String _number) {

        int j;
        int checkDigit, sumNumersEven;
        int sumTotal = 0;
        int h = 15;
        int i = 8;
        int[] digits = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] temporaryEven = {0, 0, 0, 0, 0, 0, 0, 0};
        int[] temporaryOdd = {0, 0, 0, 0, 0, 0, 0, 0};


        // Convert the first 15 characters to an integer array
        for (j = 0; j < h; j++) {
            digits[j] = Character.getNumericValue(_number.charAt(j));
        }

        //for odd digits position starting from the first digit
        for (int e = 0, f = 0; f < h; f++) {
            // Even indexes 0, 2, ..., 14 (eight digits) are doubled, and 9 is subtracted from any
            // result above 9, for example 7 becomes 14 and then 5.
            if (f % 2 == 0) {
                temporaryEven[e] = digits[f] * 2;
                if (temporaryEven[e] > 9) {
                    temporaryEven[e] = temporaryEven[e] - 9;
                }
                e++;
            }
        }
        //for even digits position starting from the second digit
        for (int u = 0, y = 0; y < h; y++) {
            // Odd indexes 1 to 13 give only seven digits, so temporaryOdd[7] stays 0 and adds
            // nothing to the sum.
            if (y % 2 == 1) {
                temporaryOdd[u] = digits[y];
                if (temporaryOdd[u] > 9) {
                    temporaryOdd[u] = temporaryOdd[u] - 9;
                }

                u++;
            }
        }

        for (int x = 0; x < i; x++) {
            sumTotal = sumTotal + temporaryEven[x] + temporaryOdd[x];
        }

        // Rounds sumTotal up to the next multiple of ten and takes the difference. For example,
        // sumTotal 23 gives 30 - 23 = 7, while sumTotal 20 gives 30 - 20 = 10, whose last digit 0
        // is then used.
        sumNumersEven = (sumTotal / 10) + 1;
        sumNumersEven = sumNumersEven * 10;

        int sum = sumNumersEven - sumTotal;
        if (sum > 9) {
            String str = Integer.toString(sum);
            checkDigit = Character.getNumericValue(str.charAt(str.length() - 1));
        } else {
            checkDigit = sum;
        }

        return checkDigit;
    }

    /**
     * Builds a dialable code: Uri.encode turns '#' into "%23", because a raw '#' inside a tel: URI
     * would start a fragment. Operator codes outside the four tested give an empty string, unlike
     * GetOperatorPinFormat.
     */
    public static String getUSSDFormat(Integer operatorCode, String pin) {

        String USSDNumber = "", spaceString = Uri.encode("#");
        if (operatorCode.equals(MobileOperator.IRANCELL.getCode()) || operatorCode.equals(MobileOperator.RIGHTEL.getCode()))
            USSDNumber = "*141*" + pin + spaceString;
        else if (operatorCode.equals(MobileOperator.HAMRAHEAVAL.getCode())) {
            USSDNumber = "*140*" + spaceString + pin + spaceString;
        } else if (operatorCode.equals(MobileOperator.TALIYA.getCode())) {
            USSDNumber = "*140*" + pin + spaceString;
        }

        return USSDNumber;
    }

    /**
     * Reports whether Double.parseDouble accepts the text, so forms such as "1e5", "NaN" and " 12
     * " also count as numeric. A null input throws NullPointerException, which the catch does not
     * handle.
     */
    public static boolean isNumeric(String str) {
        boolean result = false;
        try {
            Double.parseDouble(str);
            result = true;
        } catch (NumberFormatException nfe) {
        }
        return result;
    }

    public static boolean isValidBillId(String billId, String paymentId) {
        boolean status = false;

        // The && short-circuits, so later checks are skipped once one fails. The payment id
        // carries two check digits: its second-to-last character checks the payment payload, and
        // its last character checks the combined billId + paymentId. A one-character paymentId
        // leaves an empty string, which makes checkCrcNumber throw.
        if (billId.length() >= 13 && Utils.checkCrcNumber(billId) &&
                Utils.checkCrcNumber(paymentId.substring(0, paymentId.length() - 1)) && Utils.checkCrcNumber(billId + paymentId))
            status = true;

        return status;
    }

    public static boolean isValidCard(String cardNo) {

        boolean status = false;

        // Only 16-character numbers are checked. The 16th character must equal the digit computed
        // from the first 15. For example, "4000000000000002" passes, because the doubled 4 gives
        // sum 8 and check digit 2.
        if (cardNo.length() == 16) {
            int cardCheckDigit = getCardCheckDigit(cardNo);
            if (Integer.valueOf(cardNo.substring(15, 16)) == cardCheckDigit) {
                status = true;
            }
        }

        return status;
    }
}
