/*
 * Holds one row of a charge history in JSON and supplies two shared comparators for sorting such
 * rows. StuDate orders rows by chargeDate and then chargeTime, parsing both strings to int on
 * every comparison. StuAmount orders rows by amount. Each comparator reads its direction from a
 * static flag at compare time, so callers set sortByDate or sortByAmount before sorting. The flag
 * then applies to every later sort in the process until it is changed again.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillChargeStatement implements Serializable {
    /**
     * Changing this value makes previously serialized rows fail to deserialize.
     */
    @JsonIgnoreProperties
    private static final long serialVersionUID = 1L;
    /**
     * When true, dates sort ascending; when false, the default, larger dates come first.
     */
    public static boolean sortByDate = false;
    public static boolean sortByAmount = false;
    /**
     * With sortByDate false, comparing a row dated 20 with one dated 30 gives 30 - 20 = 10, so the
     * row dated 30 sorts first. Equal dates fall back to times, compared in the same direction.
     */
    public static Comparator<BillChargeStatement> StuDate = new Comparator<BillChargeStatement>() {
        @Override
        public int compare(BillChargeStatement obj1, BillChargeStatement obj2) {
            // Integer.valueOf throws NumberFormatException if a date or time string is null or not
            // a plain integer, and that exception aborts the whole sort.
            int i1 = Integer.valueOf(obj1.getChargeDate());
            int i2 = Integer.valueOf(obj2.getChargeDate());
            int j1 = Integer.valueOf(obj1.getChargeTime());
            int j2 = Integer.valueOf(obj2.getChargeTime());
            if (sortByDate) {
                if (i1 == i2) {
                    return j1 - j2;
                }
                return i1 - i2;
            } else {
                if (i1 == i2) {
                    return j2 - j1;
                }
                return i2 - i1;
            }
        }
    };
    public static Comparator<BillChargeStatement> StuAmount = new Comparator<BillChargeStatement>() {
        @Override
        public int compare(BillChargeStatement obj1, BillChargeStatement obj2) {
            // Unboxing a null amount throws NullPointerException. With sortByAmount true, smaller
            // amounts come first; with false, larger amounts come first.
            long i1 = obj1.getAmount();
            long i2 = obj2.getAmount();
            if (sortByAmount) {
                return (int) i1 - (int) i2;
            } else {
                return (int) i2 - (int) i1;
            }
        }
    };
    @JsonProperty("a")
    private String accountNumber;
    @JsonProperty("b")
    private String accountType;
    @JsonProperty("h")
    private Long amount;
    @JsonProperty("c")
    private String cardNumber;
    /**
     * Date and time stay strings in JSON; StuDate converts them, so they must hold digits only.
     */
    @JsonProperty("f")
    private String chargeDate;
    @JsonProperty("g")
    private String chargeTime;
    @JsonProperty("j")
    private Long docNumber;
    @JsonProperty("l")
    private Integer errorCode;
    @JsonProperty("i")
    private String gateTypeCode;
    @JsonProperty("e")
    private Integer operatorCode;
    @JsonProperty("d")
    private String pinCharge;
    @JsonProperty("k")
    private String serialNumber;

    /**
     * The method is static, so Jackson does not treat it as a property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public Long getAmount() {
        return amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public Long getDocNumber() {
        return docNumber;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getGateTypeCode() {
        return gateTypeCode;
    }

    public Integer getOperatorCode() {
        return operatorCode;
    }

    public String getPinCharge() {
        return pinCharge;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setDocNumber(Long docNumber) {
        this.docNumber = docNumber;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setGateTypeCode(String gateTypeCode) {
        this.gateTypeCode = gateTypeCode;
    }

    public void setOperatorCode(Integer operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setPinCharge(String pinCharge) {
        this.pinCharge = pinCharge;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
