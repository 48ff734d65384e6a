/*
 * Holds message keys for customer checks and notices as public static strings, each starting with
 * CUSTOMER.BASE. followed by an upper-case, underscore-separated name that mirrors the field name.
 * Unlike the credit keys, these field names carry no Error suffix, and the keys mix CHECK_,
 * INVALID_, SEND_ and bare forms, so the kind of key can be read only from its text. The fields
 * are not final, so callers read the current value at run time and any code can replace it.
 */
package unnamed;

public class CustomerErrorCodes {

    /**
     * SEND_ keys sit beside the check and invalid keys in one flat namespace; more sending keys
     * appear further down.
     */
    public static String sendConfirmPass = "CUSTOMER.BASE.SEND_CONFIRM_PASS";
    /**
     * The key text names the case where the head and member CID are equal.
     */
    public static String headMemberCidAreEqual = "CUSTOMER.BASE.HEAD_MEMBER_CID_ARE_EQUAL";
    /**
     * Gate and password keys come in plain and CONFIRM forms, for example CHECK_CUSTOMER_PASSWORD
     * and CHECK_CUSTOMER_CONFIRM_PASSWORD, and each form is a separate key.
     */
    public static String setNotificationGate = "CUSTOMER.BASE.SET_NOTIFICATION_GATE";
    public static String setConfirmNotificationGate = "CUSTOMER.BASE.SET_CONFIRM_NOTIFICATION_GATE";
    public static String checkCustomerGate = "CUSTOMER.BASE.CHECK_CUSTOMER_GATE";
    public static String checkCustomerPassword = "CUSTOMER.BASE.CHECK_CUSTOMER_PASSWORD";
    public static String checkCustomerConfirmPassword = "CUSTOMER.BASE.CHECK_CUSTOMER_CONFIRM_PASSWORD";
    public static String checkCustomer = "CUSTOMER.BASE.CHECK_CUSTOMER";
    /**
     * This key names a mismatch between the customer type and account ownership; it is the only
     * key in this block without a CHECK_ or SET_ part.
     */
    public static String customerTypeWithAccountOwnershipNotMatch = "CUSTOMER.BASE.CUSTOMER_TYPE_WITH_ACCOUNT_OWNERSHIP_NOT_MATCH";
    public static String checkCustomerNickname = "CUSTOMER.BASE.CHECK_CUSTOMER_NICKNAME";
    public static String checkCustomerAccount = "CUSTOMER.BASE.CHECK_CUSTOMER_ACCOUNT";
    public static String checkCustomerGateType = "CUSTOMER.BASE.CHECK_CUSTOMER_GATE_TYPE";
    public static String checkCustomerConfirmType = "CUSTOMER.BASE.CHECK_CUSTOMER_CONFIRM_TYPE";
    public static String checkCustomerAccountType = "CUSTOMER.BASE.CHECK_CUSTOMER_ACCOUNT_TYPE";
    public static String checkCustomerServiceType = "CUSTOMER.BASE.CHECK_CUSTOMER_SERVICE_TYPE";
    /**
     * The Latin name keys and memberRatio drop the CHECK_ or INVALID_ part and consist of the
     * field name alone.
     */
    public static String latinFirstName = "CUSTOMER.BASE.LATIN_FIRST_NAME";
    public static String latinLastName = "CUSTOMER.BASE.LATIN_LAST_NAME";
    public static String memberRatio = "CUSTOMER.BASE.MEMBER_RATIO";
    /**
     * These keys keep the field spelling letter for letter, including COMPILITY, INVALIDR_ and
     * SEPRATION, so a key must be matched exactly as written.
     */
    public static String invalidCustomerEconomicCompility = "CUSTOMER.BASE.INVALID_CUSTOMER_ECONOMIC_COMPILITY";
    public static String invalidEconomicCode = "CUSTOMER.BASE.INVALID_ECONOMIC_CODE";
    public static String invalidCommerceCardNum = "CUSTOMER.BASE.INVALID_COMMERCE_CARD_NUM";
    public static String invalidProfitSpecialAmount = "CUSTOMER.BASE.INVALID_PROFIT_SPECIAL_AMOUNT";
    public static String invalidAccountCapitalAmount = "CUSTOMER.BASE.INVALID_ACCOUNT_CAPITAL_AMOUNT";
    public static String invalidrPropertyAmount = "CUSTOMER.BASE.INVALIDR_PROPERTY_AMOUNT";
    public static String invalidSeprationLoanPrivate = "CUSTOMER.BASE.INVALID_SEPRATION_LOAN_PRIVATE";
    /**
     * INVALID_ECONOMIC_PART also appears among the credit keys; only the CUSTOMER.BASE. and
     * CREDIT.BASE. prefixes tell the two apart.
     */
    public static String invalidEconomicPart = "CUSTOMER.BASE.INVALID_ECONOMIC_PART";
    public static String invalidWorkerNo = "CUSTOMER.BASE.INVALID_WORKER_NO";
    /**
     * The SMS keys differ only by suffix (ACTIVATE, ACTIVATE_FREE, CONFIRM); further SEND_SMS_
     * keys appear later in the class.
     */
    public static String sendSmsProfileActivate = "CUSTOMER.BASE.SEND_SMS_PROFILE_ACTIVATE";
    public static String sendSmsProfileActivateFree = "CUSTOMER.BASE.SEND_SMS_PROFILE_ACTIVATE_FREE";
    public static String sendSmsConfirm = "CUSTOMER.BASE.SEND_SMS_CONFIRM";
    /**
     * Foreign customer keys separate real and legal customers, with separate keys for the document
     * type, the document number and the company type.
     */
    public static String invalidCustomerForeignReal = "CUSTOMER.BASE.INVALID_CUSTOMER_FOREIGN_REAL";
    public static String invalidCustomerForeignLegal = "CUSTOMER.BASE.INVALID_CUSTOMER_FOREIGN_LEGAL";
    public static String invalidCustomerIdentificationDocumentType = "CUSTOMER.BASE.INVALID_CUSTOMER_IDENTIFICATION_DOCUMENT_TYPE";
    public static String invalidCustomerForeignLegalCompanyType = "CUSTOMER.BASE.INVALID_CUSTOMER_FOREIGN_LEGAL_COMPANY_TYPE";
    public static String invalidCustomerIdentificationDocumentNumber = "CUSTOMER.BASE.INVALID_CUSTOMER_IDENTIFICATION_DOCUMENT_NUMBER";
    /**
     * Field check keys for names, birth date, registration, national identifiers, address and
     * telephone all use the CHECK_ form.
     */
    public static String checkFirstname = "CUSTOMER.BASE.CHECK_FIRSTNAME";
    public static String checkLastname = "CUSTOMER.BASE.CHECK_LASTNAME";
    public static String checkBirthdate = "CUSTOMER.BASE.CHECK_BIRTHDATE";
    public static String checkRegisterNumber = "CUSTOMER.BASE.CHECK_REGISTER_NUMBER";
    public static String checkRegisterCountry = "CUSTOMER.BASE.CHECK_REGISTER_COUNTRY";
    public static String checkRegisterDate = "CUSTOMER.BASE.CHECK_REGISTER_DATE";
    public static String checkNationalId = "CUSTOMER.BASE.CHECK_NATIONAL_ID";
    public static String checkNationalCode = "CUSTOMER.BASE.CHECK_NATIONAL_CODE";
    public static String checkCompanyActivity = "CUSTOMER.BASE.CHECK_COMPANY_ACTIVITY";
    public static String checkCountry = "CUSTOMER.BASE.CHECK_COUNTRY";
    public static String checkCity = "CUSTOMER.BASE.CHECK_CITY";
    public static String checkAddress = "CUSTOMER.BASE.CHECK_ADDRESS";
    public static String checkTelephone = "CUSTOMER.BASE.CHECK_TELEPHONE";
    public static String checkOwnerId = "CUSTOMER.BASE.CHECK_OWNER_ID";
    /**
     * The SMS confirm password check has its own key, apart from the customer confirm password key
     * above.
     */
    public static String checkSmsConfirmPassword = "CUSTOMER.BASE.CHECK_SMS_CONFIRM_PASSWORD";
    /**
     * Foreign customer nationality and attachment keys pair an INVALID_PARAMETER_ form with a
     * SEND_ form for the attachment itself.
     */
    public static String invalidParameterForeignRealCustomerNationality = "CUSTOMER.BASE.INVALID_PARAMETER_FOREIGN_REAL_CUSTOMER_NATIONALITY";
    public static String invalidParameterForeignCustomerAttachmentLength = "CUSTOMER.BASE.INVALID_PARAMETER_FOREIGN_CUSTOMER_ATTACHMENT_LENGTH";
    public static String sendForeignCustomerAttachment = "CUSTOMER.BASE.SEND_FOREIGN_CUSTOMER_ATTACHMENT";
    /**
     * checkBirtcountry keeps BIRTCOUNTRY in its key text, so lookups must use that spelling.
     */
    public static String checkBirtcountry = "CUSTOMER.BASE.CHECK_BIRTCOUNTRY";
    public static String checkNationality = "CUSTOMER.BASE.CHECK_NATIONALITY";
    /**
     * This run of SMS keys covers customer activation, TOTP activation password and confirm
     * without amount, in addition to the plain IN_SEND_SMS key.
     */
    public static String sendSmsProfileCustomerActivate = "CUSTOMER.BASE.SEND_SMS_PROFILE_CUSTOMER_ACTIVATE";
    public static String inSendSms = "CUSTOMER.BASE.IN_SEND_SMS";
    public static String sendSmsTotpActivationPassword = "CUSTOMER.BASE.SEND_SMS_TOTP_ACTIVATION_PASSWORD";
    public static String sendSmsConfirmWithoutAmount = "CUSTOMER.BASE.SEND_SMS_CONFIRM_WITHOUT_AMOUNT";
    /**
     * Invalid-value keys for personal data cover father name, identification number, gender, death
     * status, email, telephone, address, post code and type, with one key each.
     */
    public static String invalidCustomer = "CUSTOMER.BASE.INVALID_CUSTOMER";
    public static String invalidCustomerFatherName = "CUSTOMER.BASE.INVALID_CUSTOMER_FATHER_NAME";
    public static String invalidCustomerIdentificationNumber = "CUSTOMER.BASE.INVALID_CUSTOMER_IDENTIFICATION_NUMBER";
    public static String invalidCustomerGenderType = "CUSTOMER.BASE.INVALID_CUSTOMER_GENDER_TYPE";
    public static String invalidCustomerDeathStatus = "CUSTOMER.BASE.INVALID_CUSTOMER_DEATH_STATUS";
    public static String invalidEmail = "CUSTOMER.BASE.INVALID_EMAIL";
    public static String invalidTelephone = "CUSTOMER.BASE.INVALID_TELEPHONE";
    public static String invalidAddress = "CUSTOMER.BASE.INVALID_ADDRESS";
    public static String invalidCustomerPostCode = "CUSTOMER.BASE.INVALID_CUSTOMER_POST_CODE";
    public static String invalidCustomerType = "CUSTOMER.BASE.INVALID_CUSTOMER_TYPE";
    /**
     * Two more SEND_SMS_PROFILE_ keys extend the activation group above with BALANCE_NOT_ENOUGH
     * and ACTIVATE_SCH suffixes.
     */
    public static String sendSmsProfileCustomerBalanceNotEnough = "CUSTOMER.BASE.SEND_SMS_PROFILE_CUSTOMER_BALANCE_NOT_ENOUGH";
    public static String sendSmsProfileActivateSch = "CUSTOMER.BASE.SEND_SMS_PROFILE_ACTIVATE_SCH";
    /**
     * Issue and expiration dates each have a key, plus a third for an expiration date earlier than
     * the issue date.
     */
    public static String checkCustomerIssueDate = "CUSTOMER.BASE.CHECK_CUSTOMER_ISSUE_DATE";
    public static String checkCustomerExpirationDate = "CUSTOMER.BASE.CHECK_CUSTOMER_EXPIRATION_DATE";
    public static String checkCustomerExpirationDateLessIssueDate = "CUSTOMER.BASE.CHECK_CUSTOMER_EXPIRATION_DATE_LESS_ISSUE_DATE";
    public static String checkRegisterYearsDate = "CUSTOMER.BASE.CHECK_REGISTER_YEARS_DATE";
    /**
     * checkRegisterDate1 differs from checkRegisterDate only by the trailing 1 in its key, so the
     * two must be kept apart when keys are compared.
     */
    public static String checkRegisterDate1 = "CUSTOMER.BASE.CHECK_REGISTER_DATE1";
    public static String checkRegisterCity = "CUSTOMER.BASE.CHECK_REGISTER_CITY";
    /**
     * These keys keep names such as NAHAB and SABT_AHVAL as written and follow the same prefix
     * rule as the rest.
     */
    public static String sendCustomerInformationToNahab = "CUSTOMER.BASE.SEND_CUSTOMER_INFORMATION_TO_NAHAB";
    public static String inactiveUser = "CUSTOMER.BASE.INACTIVE_USER";
    public static String mustReferToSabtAhval = "CUSTOMER.BASE.MUST_REFER_TO_SABT_AHVAL";
    public static String errorReadingInformation = "CUSTOMER.BASE.ERROR_READING_INFORMATION";
    public static String martyr = "CUSTOMER.BASE.MARTYR";
    /**
     * The cheque printing SMS key is the last SEND_SMS_ entry in the class.
     */
    public static String sendSmsPrintCheque = "CUSTOMER.BASE.SEND_SMS_PRINT_CHEQUE";
}
