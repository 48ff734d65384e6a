/*
 * Holds a flat set of string codes, one per public static field, whose texts name failure cases
 * such as invalid parameters, refused services, transfer timeouts and database close, commit or
 * rollback steps. There are no methods: code elsewhere reads the fields by name and passes the
 * text on. Every text but one is a dotted upper-case phrase starting with GENERAL.BASE. Nothing in
 * the class ties a field's name to its text, so the two must be kept in step by hand when either
 * changes.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public default one, but every member is static
 * and an instance holds no state of its own.
 */
public class BaseErrorCodes {
    /**
     * Each field is static and not final, so the program has a single copy of each value. An
     * assignment anywhere changes what every later reader sees, and because the fields are not
     * compile-time constants, readers load the current value at run time.
     */
    public static String closeConnection = "GENERAL.BASE.CLOSE_CONNECTION";
    public static String closeCallableStatement = "GENERAL.BASE.CLOSE_CALLABLESTATEMENT";
    public static String commit = "GENERAL.BASE.COMMIT";
    public static String rollback = "GENERAL.BASE.ROLLBACK";
    public static String invalidNickname = "GENERAL.BASE.INVALID_NICKNAME";
    public static String invalidAccountIbanFormat = "GENERAL.BASE.INVALID_ACCOUNT_IBAN_FORMAT";
    public static String invalidAmount = "GENERAL.BASE.INVALID_AMOUNT";
    public static String invalidDailyAmount = "GENERAL.BASE.INVALID_DAILY_AMOUNT";
    public static String invalidMonthlyAmount = "GENERAL.BASE.INVALID_MONTHLY_AMOUNT";
    public static String invalidDailyRiskAmount = "GENERAL.BASE.INVALID_DAILY_RISK_AMOUNT";
    public static String invalidMonthlyRiskAmount = "GENERAL.BASE.INVALID_MONTHLY_RISK_AMOUNT";
    public static String invalidDateFormat = "GENERAL.BASE.INVALID_DATE_FORMAT";
    public static String invalidTimeFormat = "GENERAL.BASE.INVALID_TIME_FORMAT";
    public static String invalidConfirmType = "GENERAL.BASE.INVALID_CONFIRM_TYPE";
    public static String invalidGateSequence = "GENERAL.BASE.INVALID_GATE_SEQUENCE";
    public static String invalidGateIndex = "GENERAL.BASE.INVALID_GATE_INDEX";
    public static String invalidGateType = "GENERAL.BASE.INVALID_GATE_TYPE";
    public static String invalidAccountType = "GENERAL.BASE.INVALID_ACCOUNT_TYPE";
    public static String invalidAccountTypeGroup = "GENERAL.BASE.INVALID_ACCOUNT_TYPE_GROUP";
    public static String invalidAccountNumber = "GENERAL.BASE.INVALID_ACCOUNT_NUMBER";
    public static String invalidServiceType = "GENERAL.BASE.INVALID_SERVICE_TYPE";
    public static String invalidServiceGroup = "GENERAL.BASE.INVALID_SERVICE_GROUP";
    public static String invalidCustomerId = "GENERAL.BASE.INVALID_CUSTOMER_ID";
    public static String accountIbanWithFormat = "GENERAL.BASE.ACCOUNT_IBAN_WITH_FORMAT";
    public static String accountIbanDalribex = "GENERAL.BASE.ACCOUNT_IBAN_DALRIBEX";
    public static String accountIbanNotBelongsToOtherBanks = "GENERAL.BASE.ACCOUNT_IBAN_NOT_BELONGS_TO_OTHER_BANKS";
    public static String invalidGateTypeAndIndex = "GENERAL.BASE.INVALID_GATE_TYPE_AND_INDEX";
    public static String convertToString = "GENERAL.BASE.CONVERT_TO_STRING";
    public static String invalidBillId = "GENERAL.BASE.INVALID_BILL_ID";
    public static String invalidPayId = "GENERAL.BASE.INVALID_PAY_ID";
    public static String invalidBillIdPayId = "GENERAL.BASE.INVALID_BILL_ID_PAY_ID";
    public static String invalidChargeOperator = "GENERAL.BASE.INVALID_CHARGE_OPERATOR";
    public static String invalidMobileNumber = "GENERAL.BASE.INVALID_MOBILE_NUMBER";
    public static String invalidBankIdForIban = "GENERAL.BASE.INVALID_BANK_ID_FOR_IBAN";
    public static String invalidSourceType = "GENERAL.BASE.INVALID_SOURCE_TYPE";
    public static String invalidBranchCode = "GENERAL.BASE.INVALID_BRANCH_CODE";
    public static String invalidBankSignPermission = "GENERAL.BASE.INVALID_BANK_SIGN_PERMISSION";
    public static String invalidCreditSignPermission = "GENERAL.BASE.INVALID_CREDIT_SIGN_PERMISSION";
    public static String invalidCustomerMemberTitle = "GENERAL.BASE.INVALID_CUSTOMER_MEMBER_TITLE";
    public static String invalidCustomerMemberRatio = "GENERAL.BASE.INVALID_CUSTOMER_MEMBER_RATIO";
    public static String invalidAccountOwnershipType = "GENERAL.BASE.INVALID_ACCOUNT_OWNERSHIP_TYPE";
    public static String invalidRightWithdrawalType = "GENERAL.BASE.INVALID_RIGHT_WITHDRAWAL_TYPE";
    /**
     * The text ends in BOOKTYPE with no underscore, so it does not follow the field name word for
     * word. Anything matched on the text needs this exact spelling.
     */
    public static String invalidHaveCheckBookType = "GENERAL.BASE.INVALID_HAVE_CHECK_BOOKTYPE";

    public static String invalidQueryNumber = "GENERAL.BASE.INVALID_QUERY_NUMBER";
    public static String invalidQueryResultDate = "GENERAL.BASE.INVALID_QUERY_RESULT_DATE";
    public static String invalidHaveCard = "GENERAL.BASE.INVALID_HAVE_CARD";
    public static String invalidOpeningAccountType = "GENERAL.BASE.INVALID_OPENING_ACCOUNT_TYPE";
    public static String invalidSpecialNumber = "GENERAL.BASE.INVALID_SPECIAL_NUMBER";
    public static String invalidTransactionCount = "GENERAL.BASE.INVALID_TRANSACTION_COUNT";

    public static String invalidDocNumber = "GENERAL.BASE.INVALID_DOCNUMBER";
    public static String invalidTrusteeBranchCode = "GENERAL.BASE.INVALID_TRUSTEE_BRANCHCODE";
    public static String notAllowedForBranchAccounts = "GENERAL.BASE.NOT_ALLOWED_FOR_BRANCH_ACCOUNTS";
    public static String invalidCardNumber = "GENERAL.BASE.INVALID_CARD_NUMBER";
    public static String invalidDalribexCardNumber = "GENERAL.BASE.INVALID_DALRIBEX_CARD_NUMBER";
    public static String sourceAndDestinationAccountsAreEqual = "GENERAL.BASE.SOURCE_AND_DESTINATION_ACCOUNTS_ARE_EQUAL";
    public static String invalidCardexNumber = "GENERAL.BASE.INVALID_CARDEX_NUMBER";
    public static String invalidCardexRowCount = "GENERAL.BASE.INVALID_CARDEX_ROW_COUNT";
    public static String invalidCardexEndIdTransaction = "GENERAL.BASE.INVALID_CARDEX_END_ID_TRANSACTION";
    public static String notEqualSumOfAmountsWithTotalAmount = "GENERAL.BASE.NOT_EQUAL_SUM_OF_AMOUNTS_WITH_TOTAL_AMOUNT";

    public static String invalidTransactionId = "GENERAL.BASE.INVALID_TRANSACTION_ID";
    public static String checkDailyLimit = "GENERAL.BASE.CHECK_DAILY_LIMIT";
    public static String getLimitationBank = "GENERAL.BASE.GET_LIMITATION_BANK";
    public static String serviceNotAllowedBank = "GENERAL.BASE.SERVICE_NOT_ALLOWED_BANK";
    public static String serviceNotAllowedAccount = "GENERAL.BASE.SERVICE_NOT_ALLOWED_ACCOUNT";
    public static String serviceNotAvailableForCustomer = "GENERAL.BASE.SERVICE_NOT_AVAILABLE_FOR_CUSTOMER";
    public static String invalidPunchBranchCode = "GENERAL.BASE.INVALID_PUNCH_BRANCHCODE";

    public static String invalidHostCustomerTableId = "GENERAL.BASE.INVALID_HOST_CUSTOMER_TABLE_ID";

    public static String invalidCreateBranchCode = "GENERAL.BASE.INVALID_CREATE_BRANCHCODE";
    public static String serviceNotAllowedForGateIndex = "GENERAL.BASE.SERVICE_NOT_ALLOWED_FOR_GATE_INDEX";
    public static String notAllowedForCentralizadAccounts = "GENERAL.BASE.NOT_ALLOWED_FOR_CENTRALIZAD_ACCOUNTS";
    public static String sourceNumberFormat = "GENERAL.BASE.SOURCE_NUMBER_FORMAT";
    public static String invalidCustomerPersonnelCode = "GENERAL.BASE.INVALID_CUSTOMER_PERSONNEL_CODE";
    public static String invalidCardProductCode = "GENERAL.BASE.INVALID_CARD_PRODUCT_CODE";
    public static String invalidCardExpirationDate = "GENERAL.BASE.INVALID_CARD_EXPIRATION_DATE";
    public static String invalidOrganId = "GENERAL.BASE.INVALID_ORGAN_ID";
    public static String invalidOrganName = "GENERAL.BASE.INVALID_ORGAN_NAME";
    /**
     * The text ends in ORAN_ID while the field says OrganId. Code or data keyed on the text must
     * use the spelling as written here.
     */
    public static String invalidCustomerPersonnelCodeAndOrganId = "GENERAL.BASE.INVALID_CUSTOMER_PERSONNEL_CODE_AND_ORAN_ID";
    public static String invalidBankId = "GENERAL.BASE.INVALID_BANK_ID";
    public static String invalidCardStatus = "GENERAL.BASE.INVALID_CARD_STATUS";
    public static String serviceNotAllowedForCustomerTypeAccountOwnership = "GENERAL.BASE.SERVICE_NOT_ALLOWED_FOR_CUSTOMER_TYPE_ACCOUNT_OWNERSHIP";
    public static String transactionCancelled = "GENERAL.BASE.TRANSACTION_CANCELLED";
    public static String transactionTimeOut = "GENERAL.BASE.TRANSACTION_TIME_OUT";
    public static String satnaIsInactive = "GENERAL.BASE.SATNA_IS_INACTIVE";
    public static String payaIsInactive = "GENERAL.BASE.PAYA_IS_INACTIVE";
    public static String satnaUnknown = "GENERAL.BASE.SATNA_UNKNOWN";
    public static String payaUnknown = "GENERAL.BASE.PAYA_UNKNOWN";
    public static String payaSatnaInquiry = "GENERAL.BASE.PAYA_SATNA_INQUIRY";
    public static String invalidMinSatnaAmount = "GENERAL.BASE.INVALID_MIN_SATNA_AMOUNT";
    public static String invalidMaxPayaAmount = "GENERAL.BASE.INVALID_MAX_PAYA_AMOUNT";
    public static String invalidFirstName = "GENERAL.BASE.INVALID_FIRST_NAME";
    public static String invalidLastName = "GENERAL.BASE.INVALID_LAST_NAME";
    public static String duplicatePayaDocument = "GENERAL.BASE.DUPLICATE_PAYA_DOCUMENT";
    public static String invalidDepositeId = "GENERAL.BASE.INVALID_DEPOSITE_ID";
    public static String notAllowedTransferToDalribexAccountByPaya = "GENERAL.BASE.NOT_ALLOWED_TRANSFER_TO_DALRIBEX_ACCOUNT_BY_PAYA";
    public static String notAllowedTransferToDalribexAccountBySatna = "GENERAL.BASE.NOT_ALLOWED_TRANSFER_TO_DALRIBEX_ACCOUNT_BY_SATNA";
    public static String invalidLoanNum = "GENERAL.BASE.INVALID_LOAN_NUM";
    public static String invalidLoanAmount = "GENERAL.BASE.INVALID_LOAN_AMOUNT";
    /**
     * The text has a lower-case l in lOAN. String equality is case-sensitive, so a text reading
     * INVALID_LOAN_TYPE would not equal this value.
     */
    public static String invalidLoanType = "GENERAL.BASE.INVALID_lOAN_TYPE";
    public static String invalidSourceName = "GENERAL.BASE.INVALID_SOURCE_NAME";
    public static String invalidDestinationName = "GENERAL.BASE.INVALID_DESTINATION_NAME";

    /**
     * Unlike every other field in the class, the text starts with CARD.BASE. rather than
     * GENERAL.BASE. Any handling that goes by the prefix will treat this code apart from the rest.
     */
    public static String sourceAndDestinationCardsAreEqual = "CARD.BASE.SOURCE_AND_DESTINATION_CARDS_ARE_EQUAL";
    public static String destinationBankTimeOut = "GENERAL.BASE.DESTINATION_BANK_TIME_OUT";
    public static String destinationNotFound = "GENERAL.BASE.DESTINATION_NOT_FOUND";
    public static String invalidPaymentId = "GENERAL.BASE.INVALID_PAYMENT_ID";
    public static String invalidExtensionCardReason = "GENERAL.BASE.INVALID_EXTENSION_CARD_REASON";
    public static String invalidOrganizationCode = "GENERAL.BASE.INVALID_ORGANIZATION_CODE";
    public static String invalidLatinFirstName = "GENERAL.BASE.INVALID_LATIN_FIRST_NAME";
    public static String invalidLatinLastName = "GENERAL.BASE.INVALID_LATIN_LAST_NAME";
    public static String invalidRrnDalribex = "GENERAL.BASE.INVALID_RRN_DALRIBEX";
    public static String invalidReportCardAddiType = "GENERAL.BASE.INVALID_REPORT_CARD_ADDI_TYPE";
    public static String invalidTransactionDescription = "GENERAL.BASE.INVALID_TRANSACTION_DESCRIPTION";
    public static String invalidIp = "GENERAL.BASE.INVALID_IP";
    public static String createOnlineSmsOptionalDescriptionByAccount = "GENERAL.BASE.CREATE_ONLINE_SMS_OPTIONAL_DESCRIPTION_BY_ACCOUNT";
    public static String createOnlineSmsOptionalDescriptionByCustomer = "GENERAL.BASE.CREATE_ONLINE_SMS_OPTIONAL_DESCRIPTION_BY_CUSTOMER";
    public static String invalidSubscribeType = "GENERAL.BASE.INVALID_SUBSCRIBE_TYPE";
    public static String invalidAutomaticExtension = "GENERAL.BASE.INVALID_AUTOMATIC_EXTENSION";
    public static String invalidAccountMobile = "GENERAL.BASE.INVALID_ACCOUNT_MOBILE";
    public static String invalidCustomerStatusOnlineSm = "GENERAL.BASE.INVALID_CUSTOMER_STATUS_ONLINE_SM";
    public static String invalidSubscriptionAccountNumber = "GENERAL.BASE.INVALID_SUBSCRIPTION_ACCOUNT_NUMBER";

    public static String invalidBaseServiceType = "GENERAL.BASE.INVALID_BASESERVICE_TYPE";
    public static String invalidUniversalId = "GENERAL.BASE.INVALID_UNIVERSAL_ID";
    public static String invalidExpireDateCard = "GENERAL.BASE.INVALID_EXPIRE_DATE_CARD";
    public static String invalidCvv2Card = "GENERAL.BASE.INVALID_CVV2_CARD";
    public static String invalidBailNum = "GENERAL.BASE.INVALID_BAIL_NUM";
    public static String invalidRequestNum = "GENERAL.BASE.INVALID_REQUEST_NUM";
    public static String invalidZemanatPercent = "GENERAL.BASE.INVALID_ZEMANAT_PERCENT";
    public static String invalidParameterOtpSerialNumber = "GENERAL.BASE.INVALID_PARAMETER_OTP_SERIAL_NUMBER";
    public static String invalidConfirmPassword = "GENERAL.BASE.INVALID_CONFIRM_PASSWORD";
    /**
     * Its text differs from serviceNotAllowedBank's by the trailing _1, so the two codes stay
     * distinct by value even though their names nearly match.
     */
    public static String serviceNotAllowedBank1 = "GENERAL.BASE.SERVICE_NOT_ALLOWED_BANK_1";
    public static String invalidLoginPassword = "GENERAL.BASE.INVALID_LOGIN_PASSWORD";
    public static String invalidLoginType = "GENERAL.BASE.INVALID_LOGIN_TYPE";
    public static String invalidParameterCustomerGateRequest = "GENERAL.BASE.INVALID_PARAMETER_CUSTOMER_GATE_REQUEST";
    public static String invalidParameterAccountPolicyList = "GENERAL.BASE.INVALID_PARAMETER_ACCOUNT_POLICY_LIST";
    public static String invalidParameterAccountVisibilityList = "GENERAL.BASE.INVALID_PARAMETER_ACCOUNT_VISIBILITY_LIST";
    public static String invalidCustomerBankLimitation = "GENERAL.BASE.INVALID_CUSTOMER_BANK_LIMITATION";
    public static String invalidParameterNationalCode = "GENERAL.BASE.INVALID_PARAMETER_NATIONAL_CODE";
    public static String invalidParameterNationalId = "GENERAL.BASE.INVALID_PARAMETER_NATIONAL_ID";
    public static String invalidCustomerAddress = "GENERAL.BASE.INVALID_CUSTOMER_ADDRESS";
    public static String invalidParameterAddressLength = "GENERAL.BASE.INVALID_PARAMETER_ADDRESS_LENGTH";
    public static String invalidRequestCode = "GENERAL.BASE.INVALID_REQUEST_CODE";
    /**
     * Holds exactly the same text as invalidParameterAddressLength. The two fields are equal by
     * value, and once only the string is at hand they cannot be told apart.
     */
    public static String invalidParameterAddressLengthDuplicate = "GENERAL.BASE.INVALID_PARAMETER_ADDRESS_LENGTH";
    public static String invalidInquiryTypeCode = "GENERAL.BASE.INVALID_INQUIRY_TYPE_CODE";
    public static String notExistNationalCode = "GENERAL.BASE.NOT_EXIST_NATIONAL_CODE";
    public static String invalidPassword2Card = "GENERAL.BASE.INVALID_PASSWORD_2_CARD";
    public static String invalidProvinceCode = "GENERAL.BASE.INVALID_PROVINCE_CODE";
    public static String invalidChequeSeriesCode = "GENERAL.BASE.INVALID_CHEQUE_SERIES_CODE";
    public static String invalidChequeSeriesNumCode = "GENERAL.BASE.INVALID_CHEQUE_SERIES_NUM_CODE";
    public static String invalidChequeSerialCode = "GENERAL.BASE.INVALID_CHEQUE_SERIAL_CODE";
    public static String invalidChequeSerialInquiryCode = "GENERAL.BASE.INVALID_CHEQUE_SERIAL_INQUIRY_CODE";
    public static String invalidChequeStatus = "GENERAL.BASE.INVALID_CHEQUE_STATUS";
    public static String invalidChequeReason = "GENERAL.BASE.INVALID_CHEQUE_REASON";
    public static String invalidUserId = "GENERAL.BASE.INVALID_USER_ID";
    public static String invalidChequeType = "GENERAL.BASE.INVALID_CHEQUE_TYPE";
    public static String invalidChequeBearerId = "GENERAL.BASE.INVALID_CHEQUE_BEARER_ID";
    public static String invalidChequePaymentFlag = "GENERAL.BASE.INVALID_CHEQUE_PAYMENT_FLAG";
    public static String invalidChequeCreditorIssueTown = "GENERAL.BASE.INVALID_CHEQUE_CREDITOR_ISSUE_TOWN";
    public static String invalidRequestBnkGateType = "GENERAL.BASE.INVALID_REQUEST_BNK_GATE_TYPE";
    public static String invalidChequeSerialList = "GENERAL.BASE.INVALID_CHEQUE_SERIAL_LIST";
    public static String invalidChequeBookLabel = "GENERAL.BASE.INVALID_CHEQUE_BOOK_LABEL";
    public static String notExistBranchCode = "GENERAL.BASE.NOT_EXIST_BRANCH_CODE";
    public static String invalidParameterDescriptionLength = "GENERAL.BASE.INVALID_PARAMETER_DESCRIPTION_LENGTH";
    public static String invalidChequeSheetCount = "GENERAL.BASE.INVALID_CHEQUE_SHEET_COUNT";
    public static String invalidParameterEmptyIban = "GENERAL.BASE.INVALID_PARAMETER_EMPTY_IBAN";
    public static String serviceNotAllowedForTransactionWithCard = "GENERAL.BASE.SERVICE_NOT_ALLOWED_FOR_TRANSACTION_WITH_CARD";
    public static String transactionId = "GENERAL.BASE.TRANSACTION_ID";
    public static String invalidNullParameter = "GENERAL.BASE.INVALID_NULL_PARAMETER";
    public static String minimumPayoutFee = "GENERAL.BASE.MINIMUM_PAYOUT_FEE";
    public static String invalidCityCode = "GENERAL.BASE.INVALID_CITY_CODE";
    public static String invalidChequePayableAmount = "GENERAL.BASE.INVALID_CHEQUE_PAYABLE_AMOUNT";
    public static String invalidOperatorBranch = "GENERAL.BASE.INVALID_OPERATOR_BRANCH";
    public static String invalidLetterNum = "GENERAL.BASE.INVALID_LETTER_NUM";
    public static String invalidSerialForLetterNum = "GENERAL.BASE.INVALID_SERIAL_FOR_LETTER_NUM";
    public static String invalidTerminalNumber = "GENERAL.BASE.INVALID_TERMINAL_NUMBER";
    public static String invalidDailyBalanceType = "GENERAL.BASE.INVALID_DAILY_BALANCE_TYPE";
    public static String accountIbanNotBelongsToDalribexBank = "GENERAL.BASE.ACCOUNT_IBAN_NOT_BELONGS_TO_DALRIBEX_BANK";
    public static String invalidChequeReturnAmount = "GENERAL.BASE.INVALID_CHEQUE_RETURN_AMOUNT";
    public static String invalidChequeActionReasonType = "GENERAL.BASE.INVALID_CHEQUE_ACTION_REASON_TYPE";
    /**
     * The text ends in CHEQU, shorter than the field name suggests. Equality checks must use the
     * text as written.
     */
    public static String invalidNullBeneficiaryCustomerCheque = "GENERAL.BASE.INVALID_NULL_BENEFICIARY_CUSTOMER_CHEQU";
    public static String invalidChequeSerialInquiry = "GENERAL.BASE.INVALID_CHEQUE_SERIAL_INQUIRY";
    public static String invalidChequeSerialFrom = "GENERAL.BASE.INVALID_CHEQUE_SERIAL_FROM";
    public static String invalidChequeInquiry = "GENERAL.BASE.INVALID_CHEQUE_INQUIRY";
    public static String payoutFee = "GENERAL.BASE.PAYOUT_FEE";
    public static String sendOnlineSms = "GENERAL.BASE.SEND_ONLINE_SMS";
    public static String invalidMessageSms = "GENERAL.BASE.INVALID_MESSAGE_SMS";
    public static String invalidOperatorToOperand = "GENERAL.BASE.INVALID_OPERATOR_TO_OPERAND";
    public static String invalidConfirmPasswordCard = "GENERAL.BASE.INVALID_CONFIRM_PASSWORD_CARD";
    public static String serviceNotAllowedUnlessForLegalCustomer = "GENERAL.BASE.SERVICE_NOT_ALLOWED_UNLESS_FOR_LEGAL_CUSTOMER";
    public static String serviceNotAllowedForRealJointAccount = "GENERAL.BASE.SERVICE_NOT_ALLOWED_FOR_REAL_JOINT_ACCOUNT";
    public static String invalidParameterChequeInquirySerial = "GENERAL.BASE.INVALID_PARAMETER_CHEQUE_INQUIRY_SERIAL";
    public static String invalidContractNum = "GENERAL.BASE.INVALID_CONTRACT_NUM";
    public static String invalidContractType = "GENERAL.BASE.INVALID_CONTRACT_TYPE";
    public static String invalidCardPin2 = "GENERAL.BASE.INVALID_CARD_PIN2";
    public static String notExistRecord = "GENERAL.BASE.NOT_EXIST_RECORD";
    public static String invalidActionType = "GENERAL.BASE.INVALID_ACTION_TYPE";
    public static String invalidPassword = "GENERAL.BASE.INVALID_PASSWORD";
    public static String serviceNotAllowedInHolidays = "GENERAL.BASE.SERVICE_NOT_ALLOWED_IN_HOLIDAYS";
    public static String serviceNotAllowedForUser = "GENERAL.BASE.SERVICE_NOT_ALLOWED_FOR_USER";
    public static String serviceNotAllowedInThisTime = "GENERAL.BASE.SERVICE_NOT_ALLOWED_IN_THIS_TIME";
    public static String limitationMaxDailyInquiry = "GENERAL.BASE.LIMITATION_MAX_DAILY_INQUIRY";
    public static String invalidImage = "GENERAL.BASE.INVALID_IMAGE";
    public static String invalidCodepage = "GENERAL.BASE.INVALID_CODEPAGE";
    public static String payaSatnaTransactionStatus = "GENERAL.BASE.PAYA_SATNA_TRANSACTION_STATUS";
    public static String invalidNationalCode = "GENERAL.BASE.INVALID_NATIONAL_CODE";
    public static String invalidTraceNumber = "GENERAL.BASE.INVALID_TRACE_NUMBER";
    public static String invalidChequeAmountDateForMissing = "GENERAL.BASE.INVALID_CHEQUE_AMOUNT_DATE_FOR_MISSING";
    public static String invalidChequeLetterDate = "GENERAL.BASE.INVALID_CHEQUE_LETTER_DATE";
    public static String invalidChequeLegalLetterDate = "GENERAL.BASE.INVALID_CHEQUE_LEGAL_LETTER_DATE";
    public static String chequeSheetDuplicateMissing = "GENERAL.BASE.CHEQUE_SHEET_DUPLICATE_MISSING";
    public static String invalidParameterDescriptionTransaction = "GENERAL.BASE.INVALID_PARAMETER_DESCRIPTION_TRANSACTION";
    public static String invalidParameterPersonalIdentifierType = "GENERAL.BASE.INVALID_PARAMETER_PERSONAL_IDENTIFIER_TYPE";
}
