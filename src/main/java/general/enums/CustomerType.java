/*
 * Maps customer kinds to codes 1 to 4 with titles, plus a NULL constant with code 0 that
 * getCustomerType never returns.
 */
package general.enums;

import java.io.Serializable;

public enum CustomerType implements Serializable {
    NULL(0, "0"),
    RealCustomer(1, "مشتری حقیقی ایرانی"),
    LegalCustomer(2, "مشتری حقوقی ایرانی"),
    ForeignLegalCustomer(3, "مشتری حقوقی خارجی"),
    ForeignRealCustomer(4, "مشتری حقیقی خارجی"),;


    private Integer code;
    private String title;

    CustomerType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    public static CustomerType getCustomerType(Integer code) {
        // The second condition rejects code 0, so getCustomerType(0) returns null even though NULL
        // matches. A null code is rejected by the first check before code.equals is reached.
        for (CustomerType customerType : CustomerType.values())
            if (customerType.getCode().equals(code) && !code.equals(NULL.getCode()))
                return customerType;

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
