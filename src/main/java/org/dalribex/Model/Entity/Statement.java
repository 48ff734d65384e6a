/*
 * Holds one statement entry, with debit, credit, balance, counterparty, acquirer, card and timing
 * fields mapped by Jackson under letter and digit keys. It also provides two shared comparators
 * for sorting lists of entries. StuDate orders by transactionDate then transactionTime, and
 * StuAmount orders by whichever of bed or bes is in use. Each direction comes from a public static
 * flag read on every comparison, so the flag is shared by all sorts in the process and must be set
 * before a sort begins. Both comparators unbox fields, so the values they read must be non-null.
 */
package org.dalribex.Model.Entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import general.enums.GateType;
import general.enums.TransactionDescription;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Unknown keys are skipped on read and nulls are omitted on write. id is a primitive long, so it
 * is always written, as 0 when never set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Statement implements Serializable {

    /**
     * Static, so Jackson doesn't write it; it only pins the Java serialization version of this
     * class.
     */
    @JsonIgnoreProperties
    private static final long serialVersionUID = -4798562475896871577L;

//    شماره پیگیری     1
    @JsonProperty("1")
    private Long pursuitNumber;

//    شماره مرجع   2
    @JsonProperty("2")
    private String rrn;

//    کد اپراتور          3
    @JsonProperty("3")
    private Integer operatorCode;


//    شماره ترمینال      4
    @JsonProperty("4")
    private String terminalNumber;


    /**
     * شناسه تراکنش یکتا
     */
    @JsonProperty("a")
    private long id;



    /**
     * مبلغ بدهکار
     *
     */
    @JsonProperty("d")
    private Long bed;

    /**
     * مبلغ بستانکار
     *
     */
    @JsonProperty("e")
    private Long bes;

    /**
     * موجودی حساب
     *
     */
    @JsonProperty("c")
    private Long balanceAmount;


    /**
     * شماره حساب طرف کارت مقصد
     */
    @JsonProperty("m")
    private String sideAccountNumber;


    /**
     * نام طرف حساب
     */
    @JsonProperty("n")
    private String sideName;


    /**
     * شماره شناسايی طرف حساب
     */
    @JsonProperty("o")
    private Long sideNationalCode;





    /**
     * شماره خاص
     */
    @JsonProperty("r")
    private String specialNumber;



    /**
     *  تاریخ انجام عملیات
     */
    @JsonProperty("f")
    private Integer transactionDate;

    /**
     * نوع درگاه
     */
    @JsonProperty("p")
    private GateType gateType;


    /**
     * توصیف عمل حساب
     */
    @JsonProperty("h")
    private TransactionDescription transactionDescriptionCode;

    /**
     * زمان انجام عملیات
     */
    @JsonProperty("g")
    private Integer transactionTime;


    /**
     * توضیحات اختیاری
     */
    @JsonProperty("s")
    private String optionalDescription;


    /**
     * IMD پذیرنده                                   i
     */
    @JsonProperty("i")
    private Long acquirerImd;


    /**
     * شماره حساب                                           b
     */
    @JsonProperty("b")
    private Long accountNumber;


    /**
     * کد پذیرنده                                            j
     */
    @JsonProperty("j")
    private String acquireCode;


    /**
     * نام پذیرنده                                       k
     */
    @JsonProperty("k")
    private String acquireName;


    /**
     * شماره سند                                                   l
     */
    @JsonProperty("l")
    private Long docNumber;

    /**
     * شماره پیگیری گیت وی                                        q
     */
    @JsonProperty("q")
    private Long gateSequence;

    /**
     * تاریخ هسته                                         t
     */
    @JsonProperty("t")
    private Integer coreDate;

    /**
     * زمان هسته                                   u
     */
    @JsonProperty("u")
    private Integer coreTime;

    /**
     * IMD طرف حساب                                    v
     */
    @JsonProperty("v")
    private Long sideImd;
    /**
     * شماره کارت مبداء                                         w
     */
    @JsonProperty("w")
    private BigDecimal cardNumber;

    /**
     * شماره کارت مقصد                                         x
     */
    @JsonProperty("x")
    private BigDecimal sideCardNumber;


    public Long getAccountNumber() {
        return accountNumber;
    }

    public String getAcquireCode() {
        return acquireCode;
    }

    public String getAcquireName() {
        return acquireName;
    }

    public Long getAcquirerImd() {
        return acquirerImd;
    }

    public Long getBalanceAmount() {
        return balanceAmount;
    }

    /**
     * bed and bes are the two amounts StuAmount chooses between. Either may be null, and a zero
     * bed is treated as unused.
     */
    public Long getBed() {
        return bed;
    }

    public Long getBes() {
        return bes;
    }

    /**
     * cardNumber and sideCardNumber are BigDecimal, a numeric type, so any leading zeros in the
     * input are lost. Transaction keeps its cardNumber as a Long instead.
     */
    public BigDecimal getCardNumber() {
        return cardNumber;
    }

    public Integer getCoreDate() {
        return coreDate;
    }

    public Integer getCoreTime() {
        return coreTime;
    }

    public Long getDocNumber() {
        return docNumber;
    }

    public Long getGateSequence() {
        return gateSequence;
    }

    public GateType getGateType() {
        return gateType;
    }

    /**
     * Returns a primitive, so an unset id reads as 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public Integer getOperatorCode() {
        return operatorCode;
    }

    public String getOptionalDescription() {
        return optionalDescription;
    }

    public Long getPursuitNumber() {
        return pursuitNumber;
    }

    public String getRrn() {
        return rrn;
    }

    public String getSideAccountNumber() {
        return sideAccountNumber;
    }

    public BigDecimal getSideCardNumber() {
        return sideCardNumber;
    }

    public Long getSideImd() {
        return sideImd;
    }

    public String getSideName() {
        return sideName;
    }

    public Long getSideNationalCode() {
        return sideNationalCode;
    }

    public String getSpecialNumber() {
        return specialNumber;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    /**
     * Returns the boxed date that StuDate unboxes; a null here makes that comparator throw.
     */
    public Integer getTransactionDate() {
        return transactionDate;
    }

    public TransactionDescription getTransactionDescriptionCode() {
        return transactionDescriptionCode;
    }

    public Integer getTransactionTime() {
        return transactionTime;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAcquireCode(String acquireCode) {
        this.acquireCode = acquireCode;
    }

    public void setAcquireName(String acquireName) {
        this.acquireName = acquireName;
    }

    public void setAcquirerImd(Long acquirerImd) {
        this.acquirerImd = acquirerImd;
    }

    public void setBalanceAmount(Long balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBed(Long bed) {
        this.bed = bed;
    }

    public void setBes(Long bes) {
        this.bes = bes;
    }

    public void setCardNumber(BigDecimal cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCoreDate(Integer coreDate) {
        this.coreDate = coreDate;
    }

    public void setCoreTime(Integer coreTime) {
        this.coreTime = coreTime;
    }

    public void setDocNumber(Long docNumber) {
        this.docNumber = docNumber;
    }

    public void setGateSequence(Long gateSequence) {
        this.gateSequence = gateSequence;
    }

    public void setGateType(GateType gateType) {
        this.gateType = gateType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOperatorCode(Integer operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOptionalDescription(String optionalDescription) {
        this.optionalDescription = optionalDescription;
    }

    public void setPursuitNumber(Long pursuitNumber) {
        this.pursuitNumber = pursuitNumber;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setSideAccountNumber(String sideAccountNumber) {
        this.sideAccountNumber = sideAccountNumber;
    }

    public void setSideCardNumber(BigDecimal sideCardNumber) {
        this.sideCardNumber = sideCardNumber;
    }

    public void setSideImd(Long sideImd) {
        this.sideImd = sideImd;
    }

    public void setSideName(String sideName) {
        this.sideName = sideName;
    }

    public void setSideNationalCode(Long sideNationalCode) {
        this.sideNationalCode = sideNationalCode;
    }

    public void setSpecialNumber(String specialNumber) {
        this.specialNumber = specialNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public void setTransactionDate(Integer transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionDescriptionCode(TransactionDescription transactionDescriptionCode) {
        this.transactionDescriptionCode = transactionDescriptionCode;
    }

    public void setTransactionTime(Integer transactionTime) {
        this.transactionTime = transactionTime;
    }

    // true is order by date and false is order by desc
    public static boolean sortByDate = true;

    /**
     * Orders entries by transactionDate and, within one date, by transactionTime. The order is
     * ascending when sortByDate is true and reversed on both keys when it is false.
     */
    public static Comparator<Statement> StuDate = new Comparator<Statement>()
    {
        // Equal date and time give 0, so a stable sort such as List.sort or Collections.sort keeps
        // such entries in their prior order.
        public int compare(Statement o1, Statement o2) {
            // Unboxing throws NullPointerException if either entry lacks a date or time, which
            // aborts the whole sort.
            int o1td = o1.getTransactionDate();
            int o2td = o2.getTransactionDate();
            int o1tt = o1.getTransactionTime();
            int o2tt = o2.getTransactionTime();
            // Example with sortByDate true: equal dates and times 930 and 1015 give 930 - 1015 =
            // -85, so the first entry comes first. With the flag false, the branch below gives
            // 1015 - 930 = 85, so the later time comes first.
            if (sortByDate) {
                if (o1td == o2td)
                    return o1tt - o2tt;
                // The sign of the difference is the result. For non-negative values the
                // subtraction can't overflow, since the difference of two non-negative ints always
                // fits in an int.
                return o1td - o2td;
            }
            // The descending branch swaps operands for both date and time, rather than negating
            // the ascending result.
            if (o1td == o2td)
                return o2tt - o1tt;
            return o2td - o1td;
        }};

    // true is order by amount and false is order by amount desc
    public static boolean sortByAmount = true;

    /**
     * Orders entries by one amount each: bed when it is set and non-zero, otherwise bes. The order
     * is ascending when sortByAmount is true and descending when it is false.
     */
    public static Comparator<Statement> StuAmount = new Comparator<Statement>()
    {
        public int compare(Statement o1, Statement o2) {
            // Example: bed 0 and bes 500 gives 500, and bed 300 gives 300 whatever bes holds. If
            // bed and bes are both null, unboxing the null bes to long throws
            // NullPointerException.
            long o1Num = (o1.getBed() != null && !o1.getBed().equals(0L)) ?  o1.getBed() : o1.getBes();
            long o2Num = (o2.getBed() != null && !o2.getBed().equals(0L) )?  o2.getBed() : o2.getBes();
            // Long.compare is used rather than subtraction, since the difference of two longs
            // could overflow. The false branch swaps the arguments.
            if (sortByAmount)
                return Long.compare(o1Num, o2Num);
            return Long.compare(o2Num, o1Num);
        }};
}
