/*
 * Lists withdrawal tool types coded 1 to 7, each with a Persian title. A constant can be found by
 * code or by exact title, and a failed lookup returns null.
 */
package general.enums.cbi.sayah;

import java.io.Serializable;

public enum WithdrawalToolType implements Serializable {
    /**
     * Combinations are separate constants, not bit flags. Code 3 is KARTE_ELECTRONIKI, not CHEK
     * (1) together with DAFTARCHE (2), and CHEK_KART_DAFTARCHE has its own code 7.
     */
    CHEK(1, "چک"),
    DAFTARCHE(2, "دفترچه"),
    KARTE_ELECTRONIKI(3, "کارت الکترونیکی"),
    CHEK_DAFTARCHE(4, "چک/دفترچه"),
    CHEK_KART(5, "چک/کارت"),
    KART_DAFTARCHE(6, "کارت/دفترچه"),
    CHEK_KART_DAFTARCHE(7, "چک/کارت/دفترچه");

    WithdrawalToolType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    Integer code;
    String desc;

    /**
     * Compares by value with Integer.equals. A null or out-of-range code such as 8 returns null.
     */
    public static WithdrawalToolType getWithdrawalToolTypeByCode(Integer code) {
        for (WithdrawalToolType withdrawalToolType : WithdrawalToolType.values())
            if (withdrawalToolType.getCode().equals(code))
                return withdrawalToolType;
        return null;
    }

    public static WithdrawalToolType getWithdrawalToolTypeByTitle(String title) {
        for (WithdrawalToolType withdrawalToolType : WithdrawalToolType.values())
            if (withdrawalToolType.getDesc() != null && withdrawalToolType.getDesc().equals(title))
                return withdrawalToolType;
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
