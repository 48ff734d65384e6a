/*
 * Defines the mobile operators, each with a code, an operatorIndex and a display name, and ties
 * each one to the fixed OperatorsAmount values it accepts. Lookups scan values() by code or by
 * operatorIndex and return null when nothing matches. OperatorsAmount also stores its
 * OperatorType, so when an amount is added or removed, both enums must be edited together.
 */
package general.enums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum OperatorType implements Serializable {

    HAMRAHEAVAL(1, 919, "همراه اول") {

        // Each call builds a new array in ascending amount order, so a caller that alters it does
        // not affect other callers.
        @Override
        public OperatorsAmount[] getLegalAmounts() {
            return new OperatorsAmount[]
                    {OperatorsAmount.HAMRAHEAVAL_HEZAR,
                            OperatorsAmount.HAMRAHEAVAL_DOHEZAR,
                            OperatorsAmount.HAMRAHEAVAL_PANJHEZAR,
                            OperatorsAmount.HAMRAHEAVAL_DAHHEZAR,
                            OperatorsAmount.HAMRAHEAVAL_BISTHEZAR
                    };
        }
    },


    IRANCELL(2, 935, "ایرانسل") {

        @Override
        public OperatorsAmount[] getLegalAmounts() {
            return new OperatorsAmount[]
                    {OperatorsAmount.IRANCELL_HEZAR,
                            OperatorsAmount.IRANCELL_DOHEZAR,
                            OperatorsAmount.IRANCELL_PANJHEZAR,
                            OperatorsAmount.IRANCELL_DAHHEZAR,
                            OperatorsAmount.IRANCELL_BISTHEZAR
                    };
        }
    },

    /**
     * Lists four amounts starting at 20000, with no 10000 entry, matching the four OperatorsAmount
     * constants that point back to this type.
     */
    RIGHTEL(3, 920, "رایتل") {

        @Override
        public OperatorsAmount[] getLegalAmounts() {
            return new OperatorsAmount[]
                    {OperatorsAmount.RIGHTEL_DOHEZAR,
                            OperatorsAmount.RIGHTEL_PANJHEZAR,
                            OperatorsAmount.RIGHTEL_DAHHEZAR,
                            OperatorsAmount.RIGHTEL_BISTHEZAR
                    };
        }
    },


    ;

    private final Integer code;
    private final Integer operatorIndex;
    private final String desc;

    OperatorType(Integer code, Integer operatorIndex, String desc) {
        this.code = code;
        this.operatorIndex = operatorIndex;
        this.desc = desc;
    }


    /*
     * اپراتوری که مجاز به استفاده از آن هستیم
     */
    public static List<OperatorType> getAllOperatorTypes() {
        // Returns a new mutable ArrayList in declaration order, and changing it does not affect
        // the enum.
        List<OperatorType> list = new ArrayList<OperatorType>();
        list.addAll(Arrays.asList(OperatorType.values()));
        return list;
    }


    /**
     * اپراتوری که مجاز به استفاده از آن هستیم
     */
    public static OperatorType getOperatorType(Integer code) {
        for (OperatorType temp : OperatorType.values()) {
            if (temp.getCode().equals(code)) {
                return temp;
            }
        }
        return null;
    }


    /**
     * اپراتوری که مجاز به استفاده از آن هستیم
     */
    public static OperatorType getOperatorTypebyIndex(Integer operatorIndex) {
        // Matches the second constructor argument, so 920 yields the third constant, while an
        // unknown or null index yields null.
        for (OperatorType temp : OperatorType.values()) {
            if (temp.getOperatorIndex().equals(operatorIndex)) {
                return temp;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Amounts come from method bodies rather than constructor arguments. This lets this enum
     * initialize without first initializing OperatorsAmount, whose constants refer to
     * OperatorType.
     */
    public abstract OperatorsAmount[] getLegalAmounts();

    public Integer getOperatorIndex() {
        return operatorIndex;
    }
}
