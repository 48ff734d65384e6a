/*
 * Enumerates every chargeable amount with a unique code from 1 to 14, the amount as a Long, the
 * OperatorType that owns it, and the same amount as display text. Callers can list all amounts,
 * find one by code, or follow getOperatorType to its owner, while OperatorType.getLegalAmounts
 * gives the reverse view.
 */
package general.enums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum OperatorsAmount implements Serializable {


    /**
     * The description repeats the amount as digits, so 10000L pairs with "10000", and the two must
     * be kept in step when editing.
     */
    HAMRAHEAVAL_HEZAR(1, 10000L, OperatorType.HAMRAHEAVAL, "10000"),
    HAMRAHEAVAL_DOHEZAR(2, 20000L, OperatorType.HAMRAHEAVAL, "20000"),
    HAMRAHEAVAL_PANJHEZAR(3, 50000L, OperatorType.HAMRAHEAVAL, "50000"),
    HAMRAHEAVAL_DAHHEZAR(4, 100000L, OperatorType.HAMRAHEAVAL, "100000"),
    HAMRAHEAVAL_BISTHEZAR(5, 200000L, OperatorType.HAMRAHEAVAL, "200000"),


    IRANCELL_HEZAR(6, 10000L, OperatorType.IRANCELL, "10000"),
    IRANCELL_DOHEZAR(7, 20000L, OperatorType.IRANCELL, "20000"),
    IRANCELL_PANJHEZAR(8, 50000L, OperatorType.IRANCELL, "50000"),
    IRANCELL_DAHHEZAR(9, 100000L, OperatorType.IRANCELL, "100000"),
    IRANCELL_BISTHEZAR(10, 200000L, OperatorType.IRANCELL, "200000"),


    RIGHTEL_DOHEZAR(11, 20000L, OperatorType.RIGHTEL, "20000"),
    RIGHTEL_PANJHEZAR(12, 50000L, OperatorType.RIGHTEL, "50000"),
    RIGHTEL_DAHHEZAR(13, 100000L, OperatorType.RIGHTEL, "100000"),
    RIGHTEL_BISTHEZAR(14, 200000L, OperatorType.RIGHTEL, "200000");


    private final Integer code;
    private final Long amount;
    private final OperatorType operatorType;
    private final String description;

    OperatorsAmount(Integer code, Long amount, OperatorType operatorType, String description) {
        this.code = code;
        this.amount = amount;
        this.operatorType = operatorType;
        this.description = description;
    }

    /*
     * مبالغی که مجاز به شارژ آن هستیم
     */
    public static List<OperatorsAmount> getAllOperatorsAmount() {
        // Returns all 14 constants across every operator in declaration order, in a new list, so
        // filter by getOperatorType to get one operator's amounts.
        List<OperatorsAmount> list = new ArrayList<OperatorsAmount>();
        list.addAll(Arrays.asList(OperatorsAmount.values()));
        return list;
    }


    /**
     * مبلغی که مجاز به شارژ آن هستیم
     */
    public static OperatorsAmount getOperatorsAmount(Integer code) {
        // For example, code 7 returns the constant with amount 20000 owned by the second
        // OperatorType constant, while codes outside 1 to 14, or null, give null.
        for (OperatorsAmount temp : OperatorsAmount.values()) {
            if (temp.getCode().equals(code)) {
                return temp;
            }
        }
        return null;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public OperatorType getOperatorType() {
        return operatorType;
    }
}
