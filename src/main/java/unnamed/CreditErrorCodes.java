/*
 * Holds message keys for credit validation failures as public static strings, each starting with
 * CREDIT.BASE. followed by an upper-case, underscore-separated name. The class has no methods and
 * no state beyond these fields; other code reads a field and passes its text on. The fields are
 * not final, so they are not compile-time constants: callers read the current value from this
 * class at run time rather than holding a copy, and any code can assign a new value.
 */
package unnamed;

public class CreditErrorCodes {

    /**
     * The settlement keys differ only in their middle segment (LOAN, LC, BAIL_BOND), so they stay
     * distinct only as long as that segment does.
     */
    public static String loanSettlementError = "CREDIT.BASE.INVALID_LOAN_SETTLEMENT";
    public static String lcSettlementError = "CREDIT.BASE.INVALID_LC_SETTLEMENT";
    public static String bailBondSettlementError = "CREDIT.BASE.INVALID_BAIL_BOND_SETTLEMENT";
    public static String groupLoanFacilityTypeError = "CREDIT.BASE.INVALID_GROUP_LOAN_FACILITY_TYPE";
    /**
     * Amount keys come in original and benefit pairs for total debit, past maturity, doubtful and
     * delayed balances, with one key for each half of a pair; totalDebitAmountError and
     * doubtfulAmountError further down are separate keys with no ORIGINAL or BENEFIT part.
     */
    public static String totalDebitOriginalAmountError = "CREDIT.BASE.INVALID_TOTAL_DEBIT_ORIGINAL_AMOUNT";
    public static String totalDebitBenefitAmountError = "CREDIT.BASE.INVALID_TOTAL_DEBIT_BENEFIT_AMOUNT";
    public static String pastMaturityOriginalAmountError = "CREDIT.BASE.INVALID_PAST_MATURITY_ORIGINAL_AMOUNT";
    public static String pastMaturityBenefitAmountError = "CREDIT.BASE.INVALID_PAST_MATURITY_BENEFIT_AMOUNT";
    public static String doubtfulOriginalAmountError = "CREDIT.BASE.INVALID_DOUBTFUL_ORIGINAL_AMOUNT";
    public static String doubtfulBenefitAmountError = "CREDIT.BASE.INVALID_DOUBTFUL_BENEFIT_AMOUNT";
    public static String delayedOriginalAmountError = "CREDIT.BASE.INVALID_DELAYED_ORIGINAL_AMOUNT";
    public static String delayedBenefitAmountError = "CREDIT.BASE.INVALID_DELAYED_BENEFIT_AMOUNT";
    public static String debitPenaltyAmountError = "CREDIT.BASE.INVALID_DEBIT_PENALTY_AMOUNT";
    public static String considerationAmountError = "CREDIT.BASE.INVALID_CONSIDERATION_AMOUNT";
    /**
     * bailNumError and requestNumError keep the short NUM form in their key text, so a lookup must
     * use that exact spelling.
     */
    public static String actionCodeError = "CREDIT.BASE.INVALID_ACTION_CODE";
    public static String bailNumError = "CREDIT.BASE.INVALID_BAIL_NUM";
    public static String requestNumError = "CREDIT.BASE.INVALID_REQUEST_NUM";
    public static String bailPercentError = "CREDIT.BASE.INVALID_BAIL_PERCENT";
    public static String contractNumError = "CREDIT.BASE.INVALID_CONTRACT_NUM";
    public static String requestTypeError = "CREDIT.BASE.INVALID_REQUEST_TYPE";
    public static String currencyTypeError = "CREDIT.BASE.INVALID_CURRENCY_TYPE";
    /**
     * Letter of credit keys use the LC segment; the contract, first maturity, bail bond and
     * estemhal dates each have their own separate key further down.
     */
    public static String lcDateError = "CREDIT.BASE.INVALID_LC_DATE";
    public static String finalMaturityDateError = "CREDIT.BASE.INVALID_FINAL_MATURITY_DATE";
    public static String lcAmountError = "CREDIT.BASE.INVALID_LC_AMOUNT";
    public static String creditTypeError = "CREDIT.BASE.INVALID_CREDIT_TYPE";
    public static String taxInquiryNumberError = "CREDIT.BASE.INVALID_TAX_INQUIRY_NUMBER";
    public static String personnelCountTypeError = "CREDIT.BASE.INVALID_PERSONNEL_COUNT_TYPE";
    public static String economicPartError = "CREDIT.BASE.INVALID_ECONOMIC_PART";
    public static String subEconomicPartError = "CREDIT.BASE.INVALID_SUB_ECONOMIC_PART";
    public static String ownerTypeError = "CREDIT.BASE.INVALID_OWNER_TYPE";
    public static String loanFacilityResourceTypeError = "CREDIT.BASE.INVALID_LOAN_FACILITY_RESOURCE_TYPE";
    /**
     * These bail bond keys write BAILBOND as one word, unlike BAIL_BOND in
     * bailBondSettlementError, so the two spellings do not match each other when keys are
     * compared.
     */
    public static String lcInfoError = "CREDIT.BASE.INVALID_LC_INFO";
    public static String bailBondInfoError = "CREDIT.BASE.INVALID_BAILBOND_INFO";
    public static String bailBondDateError = "CREDIT.BASE.INVALID_BAILBOND_DATE";
    public static String bailBondAmountError = "CREDIT.BASE.INVALID_BAILBOND_AMOUNT";
    public static String isBailBondWithoutMatError = "CREDIT.BASE.INVALID_IS_BAILBOND_WITHOUT_MAT";
    public static String bailBondTypeError = "CREDIT.BASE.INVALID_BAILBOND_TYPE";
    /**
     * Plain bail keys share the INVALID_BAIL text with the bail bond keys, so a match on the
     * prefix alone would catch both groups.
     */
    public static String bailError = "CREDIT.BASE.INVALID_BAIL";
    public static String bailAmountError = "CREDIT.BASE.INVALID_BAIL_AMOUNT";
    public static String bailSequenceError = "CREDIT.BASE.INVALID_BAIL_SEQUENCE";
    public static String bailTypeError = "CREDIT.BASE.INVALID_BAIL_TYPE";
    /**
     * Loan facility keys cover the supplementary, separation, purpose and plan types, each under
     * its own key text.
     */
    public static String loanFacilitySupplementaryError = "CREDIT.BASE.INVALID_LOAN_FACILITY_SUPPLEMENTARY";
    public static String consumptionCodeError = "CREDIT.BASE.INVALID_CONSUMPTION_CODE";
    public static String loanFacilitySeparationTypeError = "CREDIT.BASE.INVALID_LOAN_FACILITY_SEPARATION_TYPE";
    public static String loanFacilityPurposeTypeError = "CREDIT.BASE.INVALID_LOAN_FACILITY_PURPOSE_TYPE";
    public static String installmentCountError = "CREDIT.BASE.INVALID_INSTALLMENT_COUNT";
    public static String bankPercentError = "CREDIT.BASE.INVALID_BANK_PERCENT";
    /**
     * The plan and budget keys pair a number or year with its clause or remark, and each item has
     * its own key.
     */
    public static String planNumberError = "CREDIT.BASE.INVALID_PLAN_NUMBER";
    public static String planClauseError = "CREDIT.BASE.INVALID_PLAN_CLAUSE";
    public static String budgetYearError = "CREDIT.BASE.INVALID_BUDGET_YEAR";
    public static String budgetRemarkError = "CREDIT.BASE.INVALID_BUDGET_REMARK";
    public static String budgetClauseError = "CREDIT.BASE.INVALID_BUDGET_CLAUSE";
    public static String loanFacilityPlanTypeError = "CREDIT.BASE.INVALID_LOAN_FACILITY_PLAN_TYPE";
    public static String loanFacilityError = "CREDIT.BASE.INVALID_LOAN_FACILITY";
    public static String contractDateError = "CREDIT.BASE.INVALID_CONTRACT_DATE";
    public static String firstMaturityDateError = "CREDIT.BASE.INVALID_FIRST_MATURITY_DATE";
    public static String originalAmountError = "CREDIT.BASE.INVALID_ORIGINAL_AMOUNT";
    public static String benefitAmountError = "CREDIT.BASE.INVALID_BENEFIT_AMOUNT";
    public static String governmentAmountError = "CREDIT.BASE.INVALID_GOVERNMENT_AMOUNT";
    public static String bankAmountError = "CREDIT.BASE.INVALID_BANK_AMOUNT";
    public static String facilityContractTypeError = "CREDIT.BASE.INVALID_FACILITY_CONTRACT_TYPE";
    public static String loanFacilityTypeError = "CREDIT.BASE.INVALID_LOAN_FACILITY_TYPE";
    /**
     * estemhalTypeError and estemhalDateError keep the field's spelling in their key text.
     */
    public static String estemhalTypeError = "CREDIT.BASE.INVALID_ESTEMHAL_TYPE";
    public static String estemhalDateError = "CREDIT.BASE.INVALID_ESTEMHAL_DATE";
    public static String totalDebitAmountError = "CREDIT.BASE.INVALID_TOTAL_DEBIT_AMOUNT";
    public static String doubtfulAmountError = "CREDIT.BASE.INVALID_DOUBTFUL_AMOUNT";
    public static String commitmentRemainingError = "CREDIT.BASE.INVALID_COMMITMENT_REMAINING";
    /**
     * Guarantee identifier keys cover the customs number, the sepam unique number and the serial
     * number as three separate entries.
     */
    public static String customsGuaranteeNumberError = "CREDIT.BASE.INVALID_CUSTOMS_GUARANTEE_NUMBER";
    public static String sepamUniqueNumberError = "CREDIT.BASE.INVALID_SEPAM_UNIQUE_NUMBER";
    public static String guaranteeSerialNumberError = "CREDIT.BASE.INVALID_GUARANTEE_SERIAL_NUMBER";
    /**
     * Unlike the other keys, these two leave out INVALID_; their key text is the field name
     * without its Error suffix.
     */
    public static String withdrawInstallmentPaymentCardError = "CREDIT.BASE.WITHDRAW_INSTALLMENT_PAYMENT_CARD";
    public static String contractSettledBeforeMaturityError = "CREDIT.BASE.CONTRACT_SETTLED_BEFORE_MATURITY";
    /**
     * The last two keys return to the INVALID_ form.
     */
    public static String benefitRateError = "CREDIT.BASE.INVALID_BENEFIT_RATE";
    public static String useTypeError = "CREDIT.BASE.INVALID_USE_TYPE";
}
