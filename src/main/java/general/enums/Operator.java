/*
 * Describes comparison operators by numeric id, symbol text and Farsi label, and finds a constant
 * from either the id or the symbol by scanning values() in declaration order.
 */
package general.enums;

import java.io.Serializable;

public enum Operator implements Serializable {

    EQT(1, "==", "برابر با"),
    GTOEQT(2, ">=", "بزرگتر یا مساوی"),
    STOEQT(3, "<=", "کوچکتر یا مساوی"),
    GT(4, ">", "بزرگتر از"),
    ST(5, "<", "کوچکتر از"),
    LIKE(6, "like", "شامل");


    ;

    private Integer id;
    private String operator;
    private String farsiTitle;


    Operator(Integer id, String operator, String farsiTitle) {
        this.id = id;
        this.operator = operator;
        this.farsiTitle = farsiTitle;

    }


    /**
     * Returns null when no id matches, including for a null argument, because Integer.equals(null)
     * is false.
     */
    public static Operator getOperators(Integer id) {
        for (Operator temp : Operator.values()) {
            if (temp.getId().equals(id)) {
                return temp;
            }
        }
        return null;
    }


    /**
     * Matching is exact and case-sensitive, so "LIKE" or " >" finds nothing and the method returns
     * null.
     */
    public static Operator getOperators(String operator) {
        for (Operator temp : Operator.values()) {
            if (temp.getOperator().equals(operator)) {
                return temp;
            }
        }
        return null;
    }


    public String getFarsiTitle() {
        return farsiTitle;
    }

    public Integer getId() {
        return id;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Enum constants are shared singletons, so a new id set here changes what
     * getOperators(Integer) finds for every caller.
     */
    public void setId(Integer id) {
        this.id = id;
    }


}
