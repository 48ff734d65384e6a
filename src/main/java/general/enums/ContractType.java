/*
 * Maps contract types to their codes with descriptions. getContractType never returns null: any
 * code without a constant, including null, resolves to OTHER, whose code is 0.
 */
package general.enums;

import java.io.Serializable;

public enum ContractType implements Serializable {
    OTHER(0, "نامشخص"),
    GHARZOLHASANEH(10, "قرض الحسنه"),
    MOSHAREKAT_MADANI(11, "مشارکت مدنی"),
    MOZAREBEH(14, "مضاربه"),
    SALAF(15, "سلف"),
    FOROUSH_AGHSATI_MAVAD_AVALIAH(16, "فروش اقساطی مواد اولیه"),
    FOROUSH_AGHSATI_MASHIN_ALAAT(17, "فروش اقساطی ماشین آلات"),
    FOROUSH_AGHSATI_MASKAN(18, "فروش اقساطی مسکن"),
    EJAREH_BE_SHART_TAMLIK(19, "اجاره به شرط تملیک"),
    JAALEH(20, "جعاله"),
    Buy_Dean(23, "خرید دین"),
    MURABAHA(26, "مرابحه");

    private final Integer code;
    private final String desc;

    ContractType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * For example code 12, which lies in the gap between 11 and 14, returns OTHER. Callers
     * therefore cannot tell an unknown code from a stored 0.
     */
    public static ContractType getContractType(Integer code) {
        for (ContractType contractType : ContractType.values())
            if (contractType.getCode().equals(code))
                return contractType;

        return OTHER;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
