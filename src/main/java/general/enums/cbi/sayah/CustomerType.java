package general.enums.cbi.sayah;

import java.io.Serializable;

/**
 * Pairs customer codes 0 to 4 with titles; the fields are private with no setters, so the codes
 * are fixed.
 */
public enum CustomerType implements Serializable {

    NULL(0, "0"),
    HAGHIGHI_IRANI(1, "مشتری حقیقی ایرانی"),
    HOGHOGHI_IRANI(2, "مشتری حقوقی ایرانی"),
    HAGHIGHI_GHEYRE_IRANI(3, "مشتری حقیقی خارجی"),
    HOGHOGHI_GHEYRE_IRANI(4, "مشتری حقوقی خارجی");

    private Integer code;
    private String title;

    CustomerType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Gets an enum quickly given the enum code.
     *
     * @param code the code
     * @return corresponding enum
     */
    public static CustomerType getCustomerType(Integer code) {
        for (CustomerType e : values()) {
            // The second test rejects 0, so getCustomerType(0) gives null rather than NULL, and 2
            // gives HOGHOGHI_IRANI; a null code fails the first equals, which short-circuits
            // before code.equals is reached.
            if (e.getCode().equals(code) && !code.equals(CustomerType.NULL.getCode())) {
                return e;
            }
        }
        return null;
    }
}
