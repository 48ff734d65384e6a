/*
 * Gives two governmental account categories the numeric codes 1 and 2 with Persian titles, and
 * resolves a code back to its category.
 */
package general.enums;

import java.io.Serializable;

public enum GovernmentalAccountType implements Serializable {

    CONCENTRATION(1, "تمرکزی"),
    PAYMENT(2, "پرداخت");


    private Integer code;
    private String title;

    GovernmentalAccountType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }


    /**
     * Uses Integer.equals, so a null or unlisted code matches nothing and the method returns null
     * rather than throwing.
     */
    public static GovernmentalAccountType getGovernmentalAccountType(Integer code) {
        for (GovernmentalAccountType governmentalAccountType : GovernmentalAccountType.values()) {
            if (governmentalAccountType.getCode().equals(code)) return governmentalAccountType;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

}
