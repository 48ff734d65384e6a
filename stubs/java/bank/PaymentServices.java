package bank;

import general.enums.BillType;
import general.enums.CardStatus;
import general.enums.ErrorCode;
import general.enums.GateType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.dalribex.Model.Entity.BillCharge;
import org.dalribex.Model.Entity.BillPayment;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Charge;
import org.dalribex.Model.Entity.Operators;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.ShetabCardBillCharge;
import org.dalribex.Model.Entity.ShetabCardBillPayment;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.Utils;

import unnamed.MobileOperator;

/**
 * Part of the bank stand-in: top-up, bill payment and no-login payment.
 * <p>
 * [19] the top-ups the operators sell (no session: the no-login screens ask too); [68 69] a trace
 * number for an SMS-confirmed payment from an account / a card; [15 16] a top-up PIN bought from
 * an account / a card, [66 67] a direct top-up of a mobile number; [70] a top-up bought with any
 * card of the bank, without login; [12 40] a bill paid from an account / a card; [72] a bill paid
 * with any card, without login. The amount leaves the source account (a card's first account),
 * and the payment goes into that account's statement and the bill / top-up reports.
 */
class PaymentServices {
    private static final SecureRandom random = new SecureRandom();

    static void register(Bank bank) {
        bank.register("19", false, PaymentServices::operators);
        bank.register("68", true, call -> traceNumber(call, false));
        bank.register("69", true, call -> traceNumber(call, true));
        bank.register("15", true, call -> charge(call, false, false));
        bank.register("16", true, call -> charge(call, true, false));
        bank.register("66", true, call -> charge(call, false, true));
        bank.register("67", true, call -> charge(call, true, true));
        bank.register("70", false, PaymentServices::noLoginCharge);
        bank.register("12", true, call -> bill(call, false));
        bank.register("40", true, call -> bill(call, true));
        bank.register("72", false, PaymentServices::noLoginBill);
    }

    /** A refusal: the error code a reply carries. */
    static class Refused extends Exception {
        final ErrorCode code;

        Refused(ErrorCode code) {
            super(code.name());
            this.code = code;
        }
    }

    static Object operators(Bank.Call call) throws Exception {
        Operators reply = new Operators();
        List<Charge> list = new ArrayList<>();
        for (Data.TopUp t : call.bank().data.topUps) {
            Charge c = new Charge();
            c.setOperatorCode(t.operator);
            c.setCode(t.code);
            c.setAmount(t.amount);
            c.setDescription(t.description);
            list.add(c);
        }
        reply.setOperators(list);
        return reply;
    }

    /** [68 69] the trace number an SMS confirmation is asked with; a PIN top-up's amount comes as 0. */
    static Object traceNumber(Bank.Call call, boolean byCard) throws Exception {
        Long amount = byCard ? call.body(Card.class).getAmount() : call.body(OtherAccount.class).getAmount();
        int error = amount == null || amount < 0 ? ErrorCode.INVALID_PARAMETER_AMOUNT.getCode() : ErrorCode.SUCCESSFUL.getCode();
        int trace = TransferServices.trace(call);
        if (byCard) {
            Card reply = new Card();
            reply.setErrorCode(error);
            reply.setTraceNumber(trace);
            return reply;
        }
        OtherAccount reply = new OtherAccount();
        reply.setErrorCode(error);
        reply.setTraceNumber(trace);
        return reply;
    }

    /** The customer's account, or a card of theirs (then its default account), checked for use. */
    static Data.Account source(Bank.Call call, boolean byCard, String account, String card, List<Integer> confirmTypes, String password) throws Refused {
        ErrorCode refused = TransferServices.checkPin(call, confirmTypes, password);
        if (refused != null) throw new Refused(refused);
        Data data = call.bank().data;
        if (!byCard) {
            Data.Account a = account == null ? null : data.account(account);
            if (a == null || a.owner != call.customer.customerId) throw new Refused(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER);
            return a;
        }
        Data.Card c = card == null ? null : data.card(card);
        if (c == null || c.owner != call.customer.customerId) throw new Refused(ErrorCode.CARD_INVALID_CARD_INFO);
        return cardAccount(data, c);
    }

    /** Any card of the bank, checked with its second PIN, CVV2 and expiry (yyMM) as a switch does. */
    static Data.Account card(Data data, String number, String pin2, String cvv2, String expire) throws Refused {
        Data.Card c = number == null ? null : data.card(number);
        if (c == null) throw new Refused(ErrorCode.CARD_INVALID_CARD_INFO);
        if (pin2 == null || !pin2.equals(c.pin2)) throw new Refused(ErrorCode.INVALID_PASSWORD);
        if (!String.valueOf(c.cvv2).equals(cvv2) || !String.format("%04d", c.expire).equals(expire))
            throw new Refused(ErrorCode.TRANSACTION_NOT_APPROVAL);
        if (Integer.parseInt(PersianCalendar.getPersianDate(new GregorianCalendar()).substring(2, 6)) > c.expire)
            throw new Refused(ErrorCode.CARD_EXPIRED);
        return cardAccount(data, c);
    }

    static Data.Account cardAccount(Data data, Data.Card c) throws Refused {
        // the seed's status 1 is a card in use; a blocked, inactive or revoked one pays nothing
        if (c.status == CardStatus.INTERNET_BLOCKED.getCode() || c.status == CardStatus.INACTIVE.getCode()
                || c.status == CardStatus.WARM.getCode() || c.status == CardStatus.REVOKED.getCode())
            throw new Refused(ErrorCode.CARD_STATUS_BLOCKED);
        Data.Account a = c.accounts.isEmpty() ? null : data.account(c.accounts.get(0));
        if (a == null) throw new Refused(ErrorCode.CARD_ACCOUNT_NOT_SPECIFIED);
        return a;
    }

    /** Takes the amount from the account and writes it into the statement; returns the doc number. */
    static long debit(Data data, Data.Account a, long amount, String description, String date, String time) throws Refused {
        if (a.balance - a.blocked < amount) throw new Refused(ErrorCode.BALANCE_NOT_ENOUGH);
        long doc = 1;
        for (Data.Txn t : data.transactions) doc = Math.max(doc, t.docNumber + 1);
        for (Data.BillPaid b : data.bills) doc = Math.max(doc, b.docNumber + 1);
        for (Data.ChargeBought c : data.charges) doc = Math.max(doc, c.docNumber + 1);
        a.balance -= amount;
        Data.Txn t = new Data.Txn();
        t.account = a.number;
        t.date = date;
        t.time = time;
        t.docNumber = doc;
        t.amount = -amount;
        t.description = description;
        t.specialId = String.valueOf(doc);
        data.transactions.add(t);
        return doc;
    }

    /**
     * The top-up the operator sells under that code; code 0 takes the amount asked, 1000 to 1000000,
     * for the mobile number given as 989xxxxxxxxx.
     */
    static Data.TopUp topUp(Data data, Integer operator, Integer code, Long amount, String mobile, boolean direct) throws Refused {
        if (code == null || operator == null || MobileOperator.findByCode(operator) == null || direct != (code == 0))
            throw new Refused(ErrorCode.NOT_EXIST_CHARGE_AMOUNT_IS_NOT_ALLOWED);
        for (Data.TopUp t : data.topUps)
            if (t.operator == operator && t.code == code) {
                if (!direct) return t;
                if (amount == null || amount < 1000 || amount > 1000000) throw new Refused(ErrorCode.INVALID_PARAMETER_AMOUNT);
                if (mobile == null || !mobile.matches("989\\d{9}")) throw new Refused(ErrorCode.INVALID_INPUT_PARAMETER);
                Data.TopUp asked = new Data.TopUp();
                asked.operator = operator;
                asked.code = 0;
                asked.amount = amount;
                return asked;
            }
        throw new Refused(ErrorCode.NOT_EXIST_CHARGE_AMOUNT_IS_NOT_ALLOWED);
    }

    /** Sells the top-up from the account: the statement entry and the report record. */
    static Data.ChargeBought sell(Data data, Data.Account a, String card, Data.TopUp t) throws Refused {
        GregorianCalendar now = new GregorianCalendar();
        Data.ChargeBought c = new Data.ChargeBought();
        // as the reports list them: a card's payments under the card, not its account
        c.account = card == null ? a.number : null;
        c.card = card;
        c.operator = t.operator;
        c.amount = t.amount;
        c.date = PersianCalendar.getPersianDate(now);
        c.time = PersianCalendar.getPersianTimeShort(now);
        c.docNumber = debit(data, a, t.amount, "خرید شارژ " + MobileOperator.findByCode(t.operator).getName(), c.date, c.time);
        if (t.code != 0) {
            c.pin = String.valueOf(1000000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000000L);
            c.serial = "SN" + c.docNumber;
        }
        c.gate = GateType.MOBILE.getCode();
        data.charges.add(c);
        return c;
    }

    /** [15 16 66 67] a top-up from the customer's account or card, confirmed with the second password. */
    static Object charge(Bank.Call call, boolean byCard, boolean direct) throws Exception {
        BillCharge request = call.body(BillCharge.class);
        BillCharge reply = new BillCharge();
        try {
            Data data = call.bank().data;
            Data.Account a = source(call, byCard, request.getAccountNumber(), request.getCardNumber(), request.confirmTypeCode, request.getConfirmPassword());
            Data.TopUp t = topUp(data, request.getOperatorCode(), request.getAmountCode(), request.getAmount(),
                    request.getMobileNumber(), direct);
            Data.ChargeBought c = sell(data, a, byCard ? request.getCardNumber() : null, t);
            reply.setAccountNumber(byCard ? null : a.number);
            reply.setCardNumber(request.getCardNumber());
            reply.setOperatorCode(c.operator);
            reply.setAmountCode(t.code);
            reply.setAmount(c.amount);
            reply.setMobileNumber(request.getMobileNumber());
            reply.setPinCharge(c.pin);
            reply.setSerialNumber(c.serial);
            reply.setTraceNumber(c.docNumber);
            reply.setChargeDate(Integer.valueOf(c.date));
            reply.setChargeTime(Integer.valueOf(c.time));
            reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        } catch (Refused r) {
            reply.setErrorCode(r.code.getCode());
        }
        return reply;
    }

    /** [70] a top-up bought with a card and its second PIN, CVV2 and expiry, without login. */
    static Object noLoginCharge(Bank.Call call) throws Exception {
        ShetabCardBillCharge request = call.body(ShetabCardBillCharge.class);
        ShetabCardBillCharge reply = new ShetabCardBillCharge();
        try {
            Data data = call.bank().data;
            Data.Account a = card(data, request.getSourceCardNumber(), request.getCardPassword(), request.getCvv2(), request.getExpireDate());
            Data.TopUp t = topUp(data, request.getOperatorCode(), request.getAmountCode(), request.getAmount(),
                    request.getMobileNumber(), Integer.valueOf(0).equals(request.getAmountCode()));
            Data.ChargeBought c = sell(data, a, request.getSourceCardNumber(), t);
            reply.setSourceCardNumber(request.getSourceCardNumber());
            reply.setOperatorCode(c.operator);
            reply.setAmountCode(t.code);
            reply.setAmount(c.amount);
            reply.setPinCharge(c.pin);
            reply.setSerialNumber(c.serial);
            reply.setTraceNumber(c.docNumber);
            reply.setRrn(String.valueOf(c.docNumber));
            reply.setChargeDate(Integer.valueOf(c.date));
            reply.setChargeTime(Integer.valueOf(c.time));
            reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        } catch (Refused r) {
            reply.setErrorCode(r.code.getCode());
        }
        return reply;
    }

    /**
     * Checks the bill as the app does (Utils.isValidBillId, BillType from the bill id's 12th digit),
     * finds it among the issued bills, refuses one already paid and an amount other than the pay
     * id's, then pays it from the account. Returns the record of the payment.
     */
    static Data.BillPaid pay(Data data, Data.Account a, String card, String billId, String payId, Long amount) throws Refused {
        try {
            if (!Utils.isValidBillId(billId, payId) || BillType.getBillType(Integer.valueOf(billId.substring(11, 12))) == null)
                throw new Refused(ErrorCode.INVALID_INPUT_PARAMETER);
        } catch (RuntimeException e) {
            throw new Refused(ErrorCode.INVALID_INPUT_PARAMETER);
        }
        if (data.issued(billId, payId) == null) throw new Refused(ErrorCode.NOT_EXIST_INFORMATION);
        for (Data.BillPaid b : data.bills)
            if (billId.equals(b.billId) && payId.equals(b.payId)) throw new Refused(ErrorCode.DUPLICATION_BILL);
        long due = Long.valueOf(Utils.fixLength(payId, 13).substring(1, 8)) * 1000L;
        if (amount == null || amount != due) throw new Refused(ErrorCode.INVALID_PARAMETER_AMOUNT);
        GregorianCalendar now = new GregorianCalendar();
        Data.BillPaid b = new Data.BillPaid();
        b.account = card == null ? a.number : null;
        b.card = card;
        b.billId = billId;
        b.payId = payId;
        b.amount = due;
        b.date = PersianCalendar.getPersianDate(now);
        b.time = PersianCalendar.getPersianTimeShort(now);
        BillType type = BillType.getBillType(Integer.valueOf(billId.substring(11, 12)));
        b.docNumber = debit(data, a, due, "پرداخت " + type.getTitle(), b.date, b.time);
        b.gate = GateType.MOBILE.getCode();
        data.bills.add(b);
        return b;
    }

    /** [12 40] a bill paid from the customer's account or card, confirmed with the second password. */
    static Object bill(Bank.Call call, boolean byCard) throws Exception {
        BillPayment request = call.body(BillPayment.class);
        BillPayment reply = new BillPayment();
        try {
            String card = byCard && request.getCardNumber() != null ? String.valueOf(request.getCardNumber()) : null;
            Data.Account a = source(call, byCard, request.getAccountNumber(), card, request.confirmTypeCode, request.getConfirmPassword());
            Data.BillPaid b = pay(call.bank().data, a, card, request.getBillId(), request.getPayId(), request.getTransactionAmount());
            reply.setAccountNumber(byCard ? null : a.number);
            reply.setCardNumber(request.getCardNumber());
            reply.setBillId(b.billId);
            reply.setPayId(b.payId);
            reply.setTransactionAmount(b.amount);
            reply.setTransactionDate(Integer.valueOf(b.date));
            reply.setTransactionTime(Integer.valueOf(b.time));
            reply.setTraceNumber(b.docNumber);
            reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        } catch (Refused r) {
            reply.setErrorCode(r.code.getCode());
        }
        return reply;
    }

    /** [72] a bill paid with a card and its second PIN, CVV2 and expiry, without login. */
    static Object noLoginBill(Bank.Call call) throws Exception {
        ShetabCardBillPayment request = call.body(ShetabCardBillPayment.class);
        ShetabCardBillPayment reply = new ShetabCardBillPayment();
        try {
            Data data = call.bank().data;
            Data.Account a = card(data, request.getSourceCardNumber(), request.getConfirmPassword(), request.getCvv2(), request.getExpireDate());
            Data.BillPaid b = pay(data, a, request.getSourceCardNumber(), request.getBillId(), request.getPayId(), request.getTransactionAmount());
            reply.setSourceCardNumber(request.getSourceCardNumber());
            reply.setBillId(b.billId);
            reply.setPayId(b.payId);
            reply.setTransactionAmount(b.amount);
            reply.setTransactionDate(Integer.valueOf(b.date));
            reply.setTransactionTime(Integer.valueOf(b.time));
            reply.setTraceNumber(b.docNumber);
            reply.setRrn(String.valueOf(b.docNumber));
            reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        } catch (Refused r) {
            reply.setErrorCode(r.code.getCode());
        }
        return reply;
    }
}
