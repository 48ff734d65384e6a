/*
 * Catalogs the gates that may submit requests, each tied to a GateType category, a numeric code, a
 * Persian label and an account number. checkGate validates a code against a gate category.
 * getGateType resolves a code to the first matching constant. Codes are not unique: ARD_INTERNET
 * and ARD_INTRANET share 7892, so declaration order decides which one getGateType returns.
 */
package general.enums;

import java.io.Serializable;

public enum GateIndex implements Serializable {

    MOBILE_ACCOUNT(9898, GateType.MOBILE, "همراه بانک حساب محور", ""),
    MOBILE_FON(7893, GateType.MOBILE, "همراه بانک مشتری محور آیفون", "0213900005894"),
    MOBILE_ANDROID(7898, GateType.MOBILE, "همراه بانک مشتری محور آندروید و ویندوز فون", "0213900005899"),

    INTERNET_ACCOUNT(7777, GateType.INTERNET, "اینترنت حساب محور", "0213900001426"),
    ARD_INTERNET(7892, GateType.INTERNET, "سامانه آرد", "0213900005893"),
    INTERNET_MOBILE_CUSTOMER(7894, GateType.INTERNET, "اینترنت بانک همراه (mobile view)", "0213900005895"),
    INTERNET_CUSTOMER(7899, GateType.INTERNET, "اینترنت بانک مشتری محور", "0213900005900"),
    IPG(7907, GateType.INTERNET, "IPG", "0213900005908"),

    WEBSERVICE(7889, GateType.INTRANET, "وب سرویس", "0213900005892"),
    WEBSERVICE_AVANEGAR(7901, GateType.INTRANET, "شرکت آوانگار", "0213900005902"),
    WEBSERVICE_TAJAN(7904, GateType.INTRANET, "شرکت تاژان", "0213900005905"),
    WEBSERVICE_SAMEH(7905, GateType.INTRANET, "سامانه سامح", "0213900005906"),
    WEBSERVICE_NEGIN(7906, GateType.INTRANET, "سامانه نگین", "0213900005907"),
    WEBSERVICE_MOVAZAFIN(7910, GateType.INTRANET, "سامانه وام اداره کل موظفین", "0213900005909"),
    WEBSERVICE_SHAPARAK(7912, GateType.INTRANET, "سامانه استعلام شاپرک ", "0213900005910"),
    WEBSERVICE_SETAK(7913, GateType.INTRANET, "سامانه ستاک", "0213900005911"),
    WEBSERVICE_SAYAD(7914, GateType.INTRANET, "سامانه صیاد", "0213900005912"),
    WEBSERVICE_GHABZ_ABIS(7918, GateType.INTRANET, "سامانه قبض abis", "0213900005916"),
    WEBSERVICE_ENTEGHAL_KART_BE_KART_SHETABI(7925, GateType.INTRANET, "سامانه انتقال وجه کارت به کارت شتابی", "0213900005923"),
    WEBSERVICE_REQUEST_ETEBARI(7929, GateType.INTRANET, "سامانه ثبت درخواست های اعتباری", "0213900005927"),
    WEBSERVICE_BOOM_TOSAN(7932, GateType.INTRANET, "سامانه بوم توسن", "0213900005929"),
    WEBSERVICE_JUDICIAL_ORDERS(7933, GateType.INTRANET, "سامانه هوشمند اجرای احکام قضایی", "0213900005930"),
    WEBSERVICE_ARD_SAYER_MASAREF(7934, GateType.INTRANET, "سامانه فروش آرد سایر مصارف", "0213900005931"),
    WEBSERVICE_ZORRAT(7935, GateType.INTRANET, "سامانه ذرت", "0213900005932"),
    /**
     * Shares the code and account number of ARD_INTERNET but sits under INTRANET. checkGate(7892,
     * INTRANET) succeeds because of this entry, yet getGateType(7892) never returns it because
     * ARD_INTERNET is declared first.
     */
    ARD_INTRANET(7892, GateType.INTRANET, "سامانه آرد", "0213900005893"),
    WEBSERVICE_SYSTEM_COMPLEX_WITHDRAW_AND_DEPOSIT(7936, GateType.INTRANET, "سامانه های دریافت و پرداخت متمرکز", "0213900005933"),

    TELEPHONE_ACCOUNT(7878, GateType.TELEPHONE, "تلفنبانک حساب محور", ""),
    TELEPHONE_PAYMENT_GATEWAY(7902, GateType.TELEPHONE, "TPG", "0213900005903"),
    TELEPHONE_CUSTOMER(7915, GateType.TELEPHONE, "تلفنبانک مشتری محور", "0213900005913"),
    CORE(7919, GateType.ABERBANK, "سامانه مرکزی مشتری محور", "0213900005917");

    private final Integer code;
    private final GateType gateType;
    private final String desc;
    /**
     * Holds the account number associated with the gate, read through getMerchantAccountNumber.
     */
    private final String merchantAccountNumber;

    GateIndex(Integer code, GateType gateType, String desc, String merchantAccountNumber) {
        this.code = code;
        this.gateType = gateType;
        this.desc = desc;
        this.merchantAccountNumber = merchantAccountNumber;
    }

    /**
     * Returns true when some constant has both the given code and the given gateType; BRANCH is
     * accepted for any code without a search. For example, (7777, INTERNET) is true while (7777,
     * MOBILE) is false. A null gateType throws NullPointerException at the first equals call, and
     * a null code never matches.
     */
    public static Boolean checkGate(Integer code, GateType gateType) {
        if (gateType.equals(GateType.BRANCH)) return true;
        for (GateIndex gateAccountNumber : GateIndex.values()) {
            if (gateAccountNumber.getCode().equals(code) && gateAccountNumber.gateType.equals(gateType))
                return true;
        }
        return false;
    }

    /**
     * Despite its name, returns a GateIndex, not a GateType: the first constant in declaration
     * order whose code matches, or null when none does.
     */
    public static GateIndex getGateType(Integer code) {
        for (GateIndex gateAccountNumber : GateIndex.values()) {
            if (gateAccountNumber.getCode().equals(code)) return gateAccountNumber;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getMerchantAccountNumber() {
        return merchantAccountNumber;
    }
}
