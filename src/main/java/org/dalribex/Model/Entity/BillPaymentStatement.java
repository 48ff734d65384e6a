/*
 * Holds one bill-payment record that is read from or written to JSON with single-letter keys. It
 * also supplies two static comparators that order lists of such records, one by date then time and
 * one by amount. Each comparator reads a public static boolean that picks ascending or descending
 * order, so a caller sets that flag first and then sorts. The flag is shared by every user of the
 * class, and unknown JSON keys are skipped on read while null fields are left out on write.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillPaymentStatement implements Serializable {

    /**
     * Exposes the Java serialization version constant; changing its value makes instances
     * serialized before the change fail to deserialize.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @JsonIgnoreProperties
    private static final long serialVersionUID = 1L;



    @JsonProperty(value = "d")
    private String billId;

    @JsonProperty(value = "e")
    private String payId;

    @JsonProperty(value = "f")
    private Integer billDate;

    @JsonProperty(value = "g")
    private Integer billTime;

    @JsonProperty(value = "h")
    private Long amount;

    @JsonProperty(value = "i")
    private Integer gateTypeCode;

    @JsonProperty(value = "j")
    private Long docNumber;

    @JsonProperty(value = "k")
    private Integer errorCode;

    @JsonProperty(value = "a")
    private String accountNumber;

    @JsonProperty(value = "b")
    private Integer accountTypeCode;

    @JsonProperty(value = "c")
    private String cardNumber;

    public String getAccountNumber() {
        return accountNumber;

    }

    public Integer getAccountTypeCode() {
        return accountTypeCode;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getBillDate() {
        return billDate;
    }

    public String getBillId() {
        return billId;
    }

    public Integer getBillTime() {
        return billTime;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Long getDocNumber() {
        return docNumber;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Integer getGateTypeCode() {
        return gateTypeCode;
    }

    public String getPayId() {
        return payId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountTypeCode(Integer accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBillDate(Integer billDate) {
        this.billDate = billDate;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillTime(Integer billTime) {
        this.billTime = billTime;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDocNumber(Long docNumber) {
        this.docNumber = docNumber;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setGateTypeCode(Integer gateTypeCode) {
        this.gateTypeCode = gateTypeCode;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    /**
     * StuDate reads this on every comparison: true sorts oldest first, and false, the default,
     * sorts newest first. Because it is static, setting it changes every later sort in the
     * program.
     */
    public static boolean sortByDate = false;

    public static Comparator<BillPaymentStatement> StuDate = new Comparator<BillPaymentStatement>() {
        @Override
        public int compare(BillPaymentStatement s1, BillPaymentStatement s2) {
            // Unboxing a null date or time throws NullPointerException, so every record in a list
            // sorted with StuDate needs both fields set.
            int date1 = s1.getBillDate();
            int date2 = s2.getBillDate();
            int time1 = s1.getBillTime();
            int time2 = s2.getBillTime();

            // Time breaks ties only when the dates match. With the flag false, dates 5 and 3 give
            // 3 - 5 = -2, so the record dated 5 comes first; equal dates with times 10 and 20 give
            // 20 - 10 = 10, so the later time comes first.
            if (sortByDate) {
                if (date1 == date2) {
                    return time1 - time2;
                } else {
                    return date1 - date2;
                }
            } else {
                if (date1 == date2) {
                    return time2 - time1;
                } else {
                    return date2 - date1;
                }
            }
        }
    };

    /**
     * Sets the direction for StuAmount, true for ascending and false, the default, for descending,
     * and is shared program-wide in the same way as sortByDate.
     */
    public static boolean sortByAmount = false;

    public static Comparator<BillPaymentStatement> StuAmount = new Comparator<BillPaymentStatement>() {
        @Override
        public int compare(BillPaymentStatement s1, BillPaymentStatement s2) {
            // A null amount throws NullPointerException on unboxing.
            long amount1 = s1.getAmount();
            long amount2 = s2.getAmount();

            if (sortByAmount) {
                return Long.compare(amount1, amount2);
            } else {
                // With the flag false, amounts 500 and 200 give Long.compare(200, 500) = -1, so
                // 500 sorts first.
                return Long.compare(amount2, amount1);
            }
        }
    };
}
