/*
 * Enumerates two governmental account kinds with numeric codes and Persian titles, plus a lookup
 * from code to constant.
 */
package general.enums;

import java.io.Serializable;

public enum GovernAccountType implements Serializable {

    TAMARKOZI(1, "موسسه یا اداره"),
    PARDAKHTI(2, "شرکت");


    private Integer code;
    private String title;

    GovernAccountType(Integer code, String title) {
        this.code = code;
        this.title = title;
    }


    /**
     * Scans all constants for an equal code: 1 gives TAMARKOZI, 2 gives PARDAKHTI, and anything
     * else gives null.
     */
    public static GovernAccountType getGovernAccountType(Integer code) {
        for (GovernAccountType governAccountType : GovernAccountType.values()) {
            if (governAccountType.getCode().equals(code)) return governAccountType;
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
