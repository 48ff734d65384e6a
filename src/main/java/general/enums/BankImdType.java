/*
 * Two-value enum with codes 0 and 1. getCardStatus maps an Integer code back to its constant and
 * returns null for null or any other value.
 */
package general.enums;

import java.io.Serializable;

public enum  BankImdType implements Serializable {
    CBI_TYPE(0),SHETAB_TYPE(1);

    private BankImdType(Integer code) {
        this.code = code;
    }

    public static BankImdType getCardStatus(Integer code){
        for(BankImdType status:BankImdType.values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }
    public Integer getCode() {
        return code;
    }

    private Integer code;
}
