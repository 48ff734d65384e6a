package general.utils;

import general.entities.AccountItems;
import general.enums.cbi.sayah.AccountType;
import general.enums.BankID;
import general.enums.ErrorCode;
import general.exceptions.BaseException;
import general.exceptions.ExceptionType;
import general.exceptions.ExceptionResources;
import general.exceptions.GlobalException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

import unnamed.BaseErrorCodes;

/**
 * Converts between DALRIBEX account details and IBAN strings in three spellings. Each method has two
 * overloads: one throws GlobalException and one throws BaseException with a logger. The logic of
 * the two must stay identical.
 */
public class IbanConvertor {

    /**
     * Integer codes 1 to 3 let callers name a spelling by number, and getIbanFormat maps such a
     * code back to its constant.
     */
    public enum IbanFormat {

        IR_FORMAT(1), IR_WITH_SPACE_FORMAT(2), NUMERIC_FORMAT(3);

        private Integer code;

        private IbanFormat(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }

        /**
         * Scans values() in declaration order. An unknown code returns null, and so does a null
         * code, since Integer.equals(null) is false; passing that null on to the methods below
         * makes their switch throw NullPointerException.
         */
        public static IbanFormat getIbanFormat(Integer code) {
            for (IbanFormat ibanFormat : IbanFormat.values()) {
                if (ibanFormat.getCode().equals(code)) {
                    return ibanFormat;
                }
            }
            return null;
        }
    }

    /**
     * Expects plain IR spelling as input, that is IR, two check digits and the account part, as
     * getIBAN produces it; IR_FORMAT returns the input untouched.
     */
    public static String formatIbanFromFormat1(Logger logger, String iban, IbanFormat format) throws BaseException {
        ExceptionType exceptionType = ExceptionType.APPLICATION;
        Map<String, Object> params = new HashMap<>();
        params.put(IbanFormat.class.getSimpleName(), format);
        params.put("iban", iban);
        // A null format throws NullPointerException here, before the default branch is reached.
        switch (format) {
            case IR_FORMAT: {
                break;
            }
            case IR_WITH_SPACE_FORMAT: {
                StringBuilder builder = new StringBuilder(iban);
                // Each insert index counts the spaces already added, so the six inserts give
                // groups of four: a 26-character IBAN becomes groups of 4, 4, 4, 4, 4, 4 and 2
                // characters. The last insert at 29 needs at least 24 input characters, otherwise
                // StringBuilder throws StringIndexOutOfBoundsException.
                builder.insert(4, " ");
                builder.insert(9, " ");
                builder.insert(14, " ");
                builder.insert(19, " ");
                builder.insert(24, " ");
                builder.insert(29, " ");
                iban = builder.toString();
                break;
            }
            case NUMERIC_FORMAT: {
                char c1 = iban.charAt(0);
                char c2 = iban.charAt(1);
                // Subtracting 55 maps an uppercase letter to its IBAN digit value ('A' is 65,
                // giving 10). 'I' (73) becomes 18 and 'R' (82) becomes 27, so "IR07..." becomes
                // "182707..." and the result is two characters longer.
                String s1 = String.valueOf(c1 - 55);
                String s2 = String.valueOf(c2 - 55);
                iban = s1 + s2 + iban.substring(2);
                break;
            }
            default: {
                // Every current constant has its own case, so this branch is reached only by a
                // constant added without one.
                throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidAccountIbanFormat, iban), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
            }
        }
        return iban;
    }

    /**
     * Same conversion as the Logger overload. Failures here carry ErrorCode.UNKNOWN_ERROR, as
     * every GlobalException in this class does, so callers can tell causes apart only by the
     * message.
     */
    public static String formatIbanFromFormat1(String iban, IbanFormat format) throws GlobalException {
        ExceptionType exceptionType = ExceptionType.APPLICATION;
        Map<String, Object> params = new HashMap<>();
        params.put(IbanFormat.class.getSimpleName(), format);
        params.put("iban", iban);
        switch (format) {
            case IR_FORMAT: {
                break;
            }
            case IR_WITH_SPACE_FORMAT: {
                StringBuilder builder = new StringBuilder(iban);
                builder.insert(4, " ");
                builder.insert(9, " ");
                builder.insert(14, " ");
                builder.insert(19, " ");
                builder.insert(24, " ");
                builder.insert(29, " ");
                iban = builder.toString();
                break;
            }
            case NUMERIC_FORMAT: {
                char c1 = iban.charAt(0);
                char c2 = iban.charAt(1);
                String s1 = String.valueOf(c1 - 55);
                String s2 = String.valueOf(c2 - 55);
                iban = s1 + s2 + iban.substring(2);
                break;
            }
            default: {
                throw new GlobalException(exceptionType, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidAccountIbanFormat, iban), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
            }
        }
        return iban;
    }


    /**
     * Accepts only the numeric spelling with the letters up front ("1827", two check digits,
     * account part), 28 digits in all, and rewrites it; NUMERIC_FORMAT returns the checked string
     * as is.
     */
    public static String formatIbanFromNumericFormat(Logger logger, BigDecimal iban, IbanFormat format) throws BaseException {
        ExceptionType exceptionType = ExceptionType.APPLICATION;
        Map<String, Object> params = new HashMap<>();
        params.put(IbanFormat.class.getSimpleName(), format);
        params.put("iban", iban);
        // String.valueOf uses BigDecimal.toString, so a value with a fractional scale or in
        // exponent notation yields a string that fails the prefix or length check below.
        String TmpIban = String.valueOf(iban);
        // 28 is the 26-character IR spelling plus two, because each of the two letters became two
        // digits.
        if ((!TmpIban.startsWith("1827")) || (TmpIban.length() != 28)) {
            throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidAccountIbanFormat, iban), params, exceptionType, ErrorCode.INVALID_PARAMETER_BANK_ID_FOR_IBAN);
        }
        switch (format) {
            case IR_FORMAT: {
                // Dropping the four digits and prefixing IR gives back the 26-character plain
                // spelling, so "182707..." becomes "IR07...".
                TmpIban = "IR" + TmpIban.substring(4);
                break;
            }
            case IR_WITH_SPACE_FORMAT: {
                // The grouping reuses the same six inserts as formatIbanFromFormat1.
                TmpIban = "IR" + TmpIban.substring(4);
                StringBuilder builder = new StringBuilder(TmpIban);
                builder.insert(4, " ");
                builder.insert(9, " ");
                builder.insert(14, " ");
                builder.insert(19, " ");
                builder.insert(24, " ");
                builder.insert(29, " ");
                TmpIban = builder.toString();
                break;
            }
            case NUMERIC_FORMAT: {
                break;
            }
            default: {
                throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidAccountIbanFormat, iban), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
            }
        }
        return TmpIban;
    }

    /**
     * Requires accountItems with bank id, branch index and account number set; a null branch index
     * fails at equals with NullPointerException. The output spelling is chosen by ibanFormat
     * through formatIbanFromFormat1.
     */
    public static String getIBAN(IbanFormat ibanFormat, AccountItems accountItems) throws GlobalException {

        Map<String, Object> params = new HashMap<>();
        params.put(IbanFormat.class.getSimpleName(), ibanFormat);
        params.put("accountItems", accountItems);
        // An enum's compareTo compares declaration order, so any bank other than DALRIBEX is
        // rejected.
        if (accountItems.getBankId().compareTo(BankID.DALRIBEX) != 0) {
            throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidBankIdForIban), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
        }

        String sAccountInfo = "";
        // Branch 1426 selects the layout flagged "0", with an 18-wide account number and no
        // branch. Any other branch selects flag "1", an 8-wide branch and a 10-wide account
        // number. getIBANReverse reads this flag at position 7 to undo the layout.
        if (accountItems.getBranchIndex().equals("1426"))
            sAccountInfo = "0" + utils.fixLength(accountItems.getAccountNumber().longValue(), 18);
        else
            sAccountInfo = "1" + utils.fixLength(accountItems.getBranchIndex(), 8) + utils.fixLength(accountItems.getAccountNumber().longValue(), 10);
        // The check-digit position holds 00 while the mod 97-10 value of the IBAN standard is
        // computed; the computed digits replace it when the result is assembled.
        String ibanNotChecked = "IR00" + accountItems.getBankId().getCbiCode() + sAccountInfo;
        // Moves "IR00" from the front to the end, so "IR00" + B becomes B + "IR00", the order in
        // which the checksum is taken.
        String ibanNotCheckedCal = ibanNotChecked.substring(4) + ibanNotChecked.substring(0, 4);
        // change IR to digital format
        ibanNotCheckedCal = ibanNotCheckedCal.replace("IR", "1827");
        // The digit string is longer than a long can hold (at most 19 digits), so the remainder is
        // taken piecewise. The first 10 digits are reduced mod 97, then that remainder is
        // prepended to the next 10, and the new remainder to the rest.
        String ook1 = ibanNotCheckedCal.substring(0, 10);
        String ook2 = ibanNotCheckedCal.substring(10, 20);
        String ook3 = ibanNotCheckedCal.substring(20, ibanNotCheckedCal.length());
        Long mod97 = Long.parseLong(ook1) % 97;
        String ook4 = String.valueOf(mod97) + ook2;
        // A remainder is at most 96, so prepending it keeps each chunk to at most 12 digits, well
        // inside long range.
        Long mod22 = Long.parseLong(ook4) % 97;
        String ook5 = String.valueOf(mod22) + ook3;
        // With a remainder r from 0 to 96, 98 - r gives check digits from 2 to 98.
        Long IbanCode = 98 - (Long.parseLong(ook5) % 97);
        String Iban = "IR" + String.format(Locale.ENGLISH, "%2d", IbanCode);
        // "%2d" left-pads a one-digit code with a space, which this replace turns into a zero: 7
        // gives " 7" and then "IR07".
        Iban = Iban.replace(" ", "0");
        // Appends the bank code and account part, dropping the "00" used during the computation.
        Iban = Iban + ibanNotChecked.substring(4);
        Iban = formatIbanFromFormat1(Iban, ibanFormat);
        return Iban;
    }

    /**
     * Same construction as the GlobalException overload. Here a non-DALRIBEX bank raises
     * INVALID_PARAMETER_BANK_ID_FOR_IBAN with the format and account items in params, and spelling
     * errors come from the Logger overload of formatIbanFromFormat1.
     */
    public static String getIBAN(Logger logger, IbanFormat ibanFormat, AccountItems accountItems) throws
            BaseException {
        ExceptionType exceptionType = ExceptionType.APPLICATION;
        Map<String, Object> params = new HashMap<>();
        params.put(IbanFormat.class.getSimpleName(), ibanFormat);
        params.put("accountItems", accountItems);

        if (accountItems.getBankId().compareTo(BankID.DALRIBEX) != 0) {
            throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidBankIdForIban), params, exceptionType, ErrorCode.INVALID_PARAMETER_BANK_ID_FOR_IBAN);
        }

        String sAccountInfo;
        if (accountItems.getBranchIndex().equals("1426")) {
            sAccountInfo = "0" + utils.fixLength(accountItems.getAccountNumber().longValue(), 18);
        } else {
            sAccountInfo = "1" + utils.fixLength(accountItems.getBranchIndex(), 8) +
                    utils.fixLength(accountItems.getAccountNumber().longValue(), 10);
        }
        String ibanNotChecked = "IR00" + accountItems.getBankId().getCbiCode() + sAccountInfo;
        String ibanNotCheckedCal = ibanNotChecked.substring(4) + ibanNotChecked.substring(0, 4);
        // change IR to digital format
        ibanNotCheckedCal = ibanNotCheckedCal.replace("IR", "1827");
        String ook1 = ibanNotCheckedCal.substring(0, 10);
        String ook2 = ibanNotCheckedCal.substring(10, 20);
        String ook3 = ibanNotCheckedCal.substring(20, ibanNotCheckedCal.length());
        Long mod97 = Long.parseLong(ook1) % 97;
        String ook4 = String.valueOf(mod97) + ook2;
        Long mod22 = Long.parseLong(ook4) % 97;
        String ook5 = String.valueOf(mod22) + ook3;
        Long IbanCode = 98 - (Long.parseLong(ook5) % 97);
        String Iban = "IR" + String.format(Locale.ENGLISH, "%2d", IbanCode);
        Iban = Iban.replace(" ", "0");
        Iban = Iban + ibanNotChecked.substring(4);
        Iban = formatIbanFromFormat1(logger, Iban, ibanFormat);
        return Iban;

    }

    /**
     * Normalises the input to plain IR spelling and validates it. It then requires DALRIBEX's bank
     * code at positions 4 to 6 and rebuilds an AccountItems from the layout written by getIBAN.
     */
    public static AccountItems getIBANReverse(IbanFormat ibanFormat, String iban) throws GlobalException {
        Map<String, Object> params = new HashMap<>();
        params.put(IbanFormat.class.getSimpleName(), ibanFormat);
        params.put("iban", iban);
        switch (ibanFormat) {
            case IR_FORMAT: {
                // The prefix test is case-insensitive. An input shorter than two characters throws
                // StringIndexOutOfBoundsException instead of the format error.
                if (!iban.substring(0, 2).equalsIgnoreCase("IR")) {
                    throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
                }
                break;
            }
            case IR_WITH_SPACE_FORMAT: {
                if (!iban.substring(0, 2).equalsIgnoreCase("IR")) {

                    throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
                }
                // Removes every space, not just the group separators, so any spacing is accepted.
                iban = iban.replaceAll(" ", "");
                break;
            }
            case NUMERIC_FORMAT: {
                if (!iban.substring(0, 4).equalsIgnoreCase("1827")) {
                    throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
                }
                // change 1827 to IR format
                iban = iban.replaceFirst("1827", "IR");
                break;
            }
            default: {
                throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
            }
        }
        // Runs after normalisation, so the checksum is always checked on the IR spelling.
        if (!utils.isIBANValid(iban)) {
            throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
        }
        if (!iban.substring(4, 7).equals(BankID.DALRIBEX.getCbiCode())) {
            throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanDalribex, iban), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
        }
        AccountItems itm = new AccountItems();
        itm.setBankId(BankID.getBankIDByCbiCode(iban.substring(4, 7)));
        // The IBAN carries no account type, so every parsed result gets OTHER.
        itm.setAccountType(AccountType.OTHER);
        // The character right after the bank code is the layout flag written by getIBAN.
        switch (iban.substring(7, 8)) {
            case "0": {
                // Flag "0": all characters after position 7 form the account number, so
                // "000000000000123456" becomes 123456.
                itm.setAccountNumber(Long.parseLong(utils.remove0FromLeft(iban.substring(8))));
                break;
            }
            case "1": {
                itm.setAccountNumber(Long.parseLong(utils.remove0FromLeft(iban.substring(16))));
                // Flag "1": positions 8 to 15 hold the branch, returned without leading zeros
                // ("00000042" gives "42"), and the account number starts at position 16.
                itm.setBranchIndex(utils.remove0FromLeft(iban.substring(8, 16)));
                break;
            }
            default: {
                throw new GlobalException(ExceptionType.APPLICATION, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidAccountIbanFormat, iban), DateUtils.today(), DateUtils.nowTime(), ErrorCode.UNKNOWN_ERROR);
            }

        }
        return itm;
    }

    /**
     * Same parsing as the GlobalException overload; a non-DALRIBEX bank gets its own error code.
     */
    public static AccountItems getIBANReverse(Logger logger, IbanFormat ibanFormat, String iban) throws BaseException {
        ExceptionType exceptionType = ExceptionType.APPLICATION;
        Map<String, Object> params = new HashMap<>();
        params.put(IbanFormat.class.getSimpleName(), ibanFormat);
        params.put("iban", iban);
        switch (ibanFormat) {
            case IR_FORMAT: {
                if (!iban.substring(0, 2).equalsIgnoreCase("IR")) {
                    throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
                }
                break;
            }
            case IR_WITH_SPACE_FORMAT: {
                if (!iban.substring(0, 2).equalsIgnoreCase("IR")) {
                    throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
                }
                iban = iban.replaceAll(" ", "");
                break;
            }
            case NUMERIC_FORMAT: {
                if (!iban.substring(0, 4).equalsIgnoreCase("1827")) {
                    throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
                }
                // change 1827 to IR format
                iban = iban.replaceFirst("1827", "IR");
                break;
            }
            default: {
                throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanWithFormat, iban, ibanFormat), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
            }

        }
        // Unlike the GlobalException overload, a checksum failure here reports the
        // invalidAccountIbanFormat message rather than accountIbanWithFormat.
        if (!utils.isIBANValid(iban)) {
            throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidAccountIbanFormat, iban), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
        }
        if (!iban.substring(4, 7).equals(BankID.DALRIBEX.getCbiCode())) {
            throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.accountIbanDalribex, iban), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_DALRIBEX_FORMAT);
        }
        AccountItems itm = new AccountItems();
        itm.setBankId(BankID.getBankIDByCbiCode(iban.substring(4, 7)));
        itm.setAccountType(AccountType.OTHER);
        switch (iban.substring(7, 8)) {
            case "0": {
                itm.setAccountNumber(Long.parseLong(utils.remove0FromLeft(iban.substring(8))));
                break;
            }
            case "1": {
                itm.setAccountNumber(Long.parseLong(utils.remove0FromLeft(iban.substring(16))));
                itm.setBranchIndex(utils.remove0FromLeft(iban.substring(8, 16)));
                break;
            }
            default: {
                throw new BaseException(logger, ExceptionResources.getMessage(new Locale("fa"), BaseErrorCodes.invalidAccountIbanFormat, iban), params, exceptionType, ErrorCode.INVALID_PARAMETER_IBAN_FORMAT);
            }

        }
        return itm;
    }
}
