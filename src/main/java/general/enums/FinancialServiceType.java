/*
 * Pairs two financial services with a numeric code, a related ServiceType constant and a Persian
 * label, and resolves a constant from its code.
 */
package general.enums;

import java.io.Serializable;

public enum FinancialServiceType implements Serializable {

    TRANSFER(11, ServiceType.TRANSFER, "انتقال وجه"),
    BILL_PAYMENT(6, ServiceType.BILL_PAYMENT, "پرداخت قبض");


    private final Integer code;
    private final ServiceType serviceType;
    private final String desc;


    FinancialServiceType(Integer code, ServiceType serviceType, String desc) {
        this.code = code;
        this.serviceType = serviceType;
        this.desc = desc;
    }

    /**
     * Matches by code alone, ignoring the ServiceType. 11 returns TRANSFER and 6 returns
     * BILL_PAYMENT; any other value or null returns null.
     */
    public static FinancialServiceType getFinancialServiceType(Integer code) {
        for (FinancialServiceType financialServiceType : values()) {
            if (financialServiceType.getCode().equals(code)) return financialServiceType;
        }
        return null;
    }


    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
