/*
 * Codes six host-side transaction kinds as the integers 0 to 5, with no labels: deposit and
 * withdraw, plus the reversal and correction of each.
 */
package general.enums;

import java.io.Serializable;

public enum HostTransactionType implements Serializable {

    DEPOSIT(0),
    WITHDRAW(1),
    DEPOSIT_REVERSAL(2),
    WITHDRAW_REVERSAL(3),
    DEPOSIT_CORRECTION(4),
    WITHDRAW_CORRECTION(5);

    private Integer code;

    HostTransactionType(Integer code) {
        this.code = code;
    }

    /**
     * Looks up the constant with an equal code; values outside 0 to 5, or null, give null.
     */
    public static HostTransactionType getHostTransactionType(Integer code) {
        for (HostTransactionType hostTransactionType : values()) {
            if (hostTransactionType.getCode().equals(code)) return hostTransactionType;
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
