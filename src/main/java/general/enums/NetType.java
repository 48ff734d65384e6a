/*
 * Network identifiers with integer codes 1 to 20, resolved from a stored code by linear search.
 */
package general.enums;

import java.io.Serializable;

public enum NetType implements Serializable {
    SABA(1),
    SHETAB(2),
    SHAHAB(3),
    SATNA(4),
    SABA_POS(5),
    PARSIYAN(6),
    SAMAN(7),
    SM(8),
    ENYAK(9),
    CM(10),
    SMTONDAR_POS(11),
    SABA_ATM(12),
    /**
     * Code 13 is skipped, so getNetType(13) returns null like any other unlisted code.
     */
    IRAN_KISH(14),
    PAYA(15),
    CORE(16),
    GATE(17),
    DALRIBEX_INTERNAL_DRAFT_BY_BEHESTAN(18),
    ABIS(19),
    DIRECT_DEBIT(20);

    private final Integer code;

    NetType(Integer code) {
        this.code = code;
    }

    /**
     * Compares with equals, so a null argument matches nothing and returns null.
     */
    public static NetType getNetType(Integer code) {
        for (NetType value : NetType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
