package bank;

import general.enums.BankID;
import general.enums.ConfirmType;
import general.enums.ErrorCode;
import general.exceptions.GlobalException;
import general.utils.IbanConvertor;
import general.utils.utils;

import java.util.GregorianCalendar;
import java.util.List;

import org.dalribex.Model.Entity.Transfer;
import org.dalribex.Model.Tools.PersianCalendar;

/**
 * Part of the bank stand-in: transfers between accounts and cards.
 * <p>
 * The confirmed transfers: account to another customer's account [13] or to the customer's own
 * [14], account to card [31], Satna [42] and Paya [43] to an IBAN, card to card of this bank or of
 * another bank through Shetab [58]. The owner inquiries the screens make first ([20 21 50 52]) are
 * OtherServices'. Money moves between the default accounts behind the cards; what goes to another
 * bank leaves the source and is kept in Data.sent. Each debit and credit is a Txn of the statement.
 * <p>
 * Limits the app states: Satna from 150,000,000 rials (AccSatnaTransferConfirm), Paya up to
 * 500,000,000 (AccPayaTransferConfirm), a card of another bank up to 30,000,000 with a fee of
 * 5,000 / 7,000 / 9,000 by tier (CardToShetabCardTransferConfirm).
 */
class TransferServices {
    static final long SATNA_MIN = 150000000L;
    static final long PAYA_MAX = 500000000L;
    static final long SHETAB_MAX = 30000000L;

    static void register(Bank bank) {
        bank.register("13", true, call -> accountToAccount(call, false));
        bank.register("14", true, call -> accountToAccount(call, true));
        bank.register("31", true, TransferServices::accountToCard);
        bank.register("42", true, call -> toIban(call, "satna"));
        bank.register("43", true, call -> toIban(call, "paya"));
        bank.register("58", true, TransferServices::cardToCard);
    }

    /** A number the customer confirms with by SMS confirmation, when asked for. */
    static Integer traceFor(Bank.Call call, List<Integer> confirmTypes) {
        return confirmTypes != null && confirmTypes.contains(ConfirmType.SMS.getCode()) ? trace(call) : null;
    }

    /** A new trace number, kept as issued to the caller. */
    static int trace(Bank.Call call) {
        int trace = 100000 + new java.util.Random().nextInt(900000);
        call.bank().traces.put(String.valueOf(trace), call.customer);
        return trace;
    }

    /** Account to account of this bank; own says the destination must be the customer's. */
    static Object accountToAccount(Bank.Call call, boolean own) throws Exception {
        Transfer request = call.body(Transfer.class);
        Data data = call.bank().data;
        Data.Account source = ownAccount(call, request.getSourceAccountNumber());
        Data.Account destination = request.getDestinationAccountNumber() == null ? null
                : OtherServices.account(data, request.getDestinationAccountNumber());
        ErrorCode refused = source == null ? ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER
                : destination == null ? ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER
                : own && destination.owner != call.customer.customerId ? ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER
                : destination == source ? ErrorCode.INVALID_INPUT_PARAMETER
                : checkPin(call, request.confirmTypeCode, request.getConfirmPassword());
        if (refused == null) refused = checkAmount(source, request.getTransactionAmount(), 0);
        if (refused != null) return reply(refused, 0);
        long amount = request.getTransactionAmount();
        long doc = move(data, source, -amount, null, "انتقال به حساب " + destination.number, request);
        move(data, destination, amount, null, "انتقال از حساب " + source.number, request);
        return reply(ErrorCode.SUCCESSFUL, doc);
    }

    /** Account to a card of this bank: the card's default account is credited. */
    static Object accountToCard(Bank.Call call) throws Exception {
        Transfer request = call.body(Transfer.class);
        Data data = call.bank().data;
        Data.Account source = ownAccount(call, request.getSourceAccountNumber());
        Data.Card card = request.getDestinationCardNumber() == null ? null : data.card(request.getDestinationCardNumber().trim());
        ErrorCode refused = source == null ? ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER
                : card == null || card.accounts.isEmpty() ? ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER
                : card.blocked() ? ErrorCode.CARD_STATUS_BLOCKED
                : card.accounts.get(0).equals(source.number) ? ErrorCode.INVALID_INPUT_PARAMETER
                : checkPin(call, request.confirmTypeCode, request.getConfirmPassword());
        if (refused == null) refused = checkAmount(source, request.getTransactionAmount(), 0);
        if (refused != null) return reply(refused, 0);
        long amount = request.getTransactionAmount();
        long doc = move(data, source, -amount, null, "انتقال به کارت " + card.number, request);
        move(data, data.account(card.accounts.get(0)), amount, card.number, "انتقال از حساب " + source.number, request);
        return reply(ErrorCode.SUCCESSFUL, doc);
    }

    /** Satna or Paya from an account to another bank's IBAN: the amount leaves and is kept as sent. */
    static Object toIban(Bank.Call call, String kind) throws Exception {
        Transfer request = call.body(Transfer.class);
        Data data = call.bank().data;
        Data.Account source = ownAccount(call, request.getSourceAccountNumber());
        String iban = request.getDestinationAccountNumber() == null ? "" : request.getDestinationAccountNumber().trim().toUpperCase();
        Long amount = request.getTransactionAmount();
        if (source == null) return reply(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER, 0);
        if (!iban.startsWith("IR") || !utils.isIBANValid(iban)) return reply(ErrorCode.INVALID_PARAMETER_IBAN_FORMAT, 0);
        if (thisBanks(iban) || BankID.getBankIDByCbiCode(iban.substring(4, 7)) == null)
            return reply(ErrorCode.INVALID_PARAMETER_BANK_ID_FOR_IBAN, 0);
        Data.Foreign foreign = data.foreign(data.foreignAccounts, iban);
        if (foreign == null) return reply(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER, 0);
        if (foreign.status != 1) return reply(ErrorCode.ACCOUNT_NUMBER_IS_INACTIVE, 0);
        if (amount != null && (kind.equals("satna") ? amount < SATNA_MIN : amount > PAYA_MAX))
            return reply(kind.equals("satna") ? ErrorCode.INVALID_PARAMETER_AMOUNT : ErrorCode.LIMITATION_AMOUNT_MAX_WITHDRAW, 0);
        ErrorCode refused = checkPin(call, request.confirmTypeCode, request.getConfirmPassword());
        if (refused == null) refused = checkAmount(source, amount, 0);
        if (refused != null) return reply(refused, 0);
        String what = kind.equals("satna") ? "ساتنا" : "پایا";
        long doc = move(data, source, -amount, null, "انتقال " + what + " به " + iban, request);
        sent(data, kind, source.number, iban, amount, doc);
        Transfer reply = reply(ErrorCode.SUCCESSFUL, doc);
        reply.setPayaSatnatraceNumber(doc);
        return reply;
    }

    /** Card to card: a card of this bank is credited; another bank's is sent through Shetab. */
    static Object cardToCard(Bank.Call call) throws Exception {
        Transfer request = call.body(Transfer.class);
        Data data = call.bank().data;
        Data.Card source = request.getSourceCardNumber() == null ? null : data.card(request.getSourceCardNumber().trim());
        String to = request.getDestinationCardNumber() == null ? "" : request.getDestinationCardNumber().trim();
        Data.Card card = data.card(to);
        Data.Foreign foreign = card != null ? null : data.foreign(data.foreignCards, to);
        Long amount = request.getTransactionAmount();
        ErrorCode refused = source == null || source.owner != call.customer.customerId || source.accounts.isEmpty()
                ? ErrorCode.INVALID_PARAMETER_CARD_NUMBER
                : source.blocked() ? ErrorCode.CARD_STATUS_BLOCKED
                : card == null && foreign == null ? ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER
                : card == source ? ErrorCode.INVALID_INPUT_PARAMETER
                : card != null && card.blocked() ? ErrorCode.CARD_STATUS_BLOCKED
                : !source.pin2.equals(request.getConfirmPassword()) ? ErrorCode.INVALID_PASSWORD
                : !String.valueOf(source.cvv2).equals(request.getCvv2()) || !String.valueOf(source.expire).equals(request.getExpireDate())
                ? ErrorCode.CARD_INVALID_CARD_INFO
                : foreign != null && amount != null && amount > SHETAB_MAX ? ErrorCode.LIMITATION_AMOUNT_MAX_WITHDRAW
                : null;
        long fee = foreign == null || amount == null ? 0 : amount <= 10000000 ? 5000 : amount <= 20000000 ? 7000 : 9000;
        Data.Account account = source == null || source.accounts.isEmpty() ? null : data.account(source.accounts.get(0));
        if (refused == null) refused = account == null ? ErrorCode.CARD_ACCOUNT_NOT_SPECIFIED : checkAmount(account, amount, fee);
        if (refused != null) return reply(refused, 0);
        long doc = move(data, account, -amount, source.number, "انتقال به کارت " + to, request);
        if (fee > 0) move(data, account, -fee, source.number, "کارمزد انتقال شتابی", request);
        if (card != null) move(data, data.account(card.accounts.get(0)), amount, card.number, "انتقال از کارت " + source.number, request);
        else sent(data, "shetab", source.number, to, amount, doc);
        Transfer reply = reply(ErrorCode.SUCCESSFUL, doc);
        reply.setRrn(String.valueOf(doc));
        return reply;
    }

    /** An IBAN of this bank: IbanConvertor reads the account out of it only for this bank's. */
    static boolean thisBanks(String iban) {
        try {
            IbanConvertor.getIBANReverse(IbanConvertor.IbanFormat.IR_FORMAT, iban);
            return true;
        } catch (GlobalException e) {
            return false;
        }
    }

    /** The customer's own account by number, or null. */
    static Data.Account ownAccount(Bank.Call call, String number) {
        Data.Account account = number == null ? null : call.bank().data.account(number.trim());
        return account != null && account.owner == call.customer.customerId ? account : null;
    }

    /**
     * Null when the second password matches; by SMS confirmation it comes as "password;trace", and
     * the trace must be one the bank issued to this customer.
     */
    static ErrorCode checkPin(Bank.Call call, List<Integer> confirmTypes, String password) {
        String pass = password == null ? "" : password;
        boolean sms = confirmTypes != null && confirmTypes.contains(ConfirmType.SMS.getCode());
        int at = sms ? pass.indexOf(';') : -1;
        String trace = at < 0 ? "" : pass.substring(at + 1);
        if (at >= 0) pass = pass.substring(0, at);
        if (!call.customer.confirmPin.equals(pass)) return ErrorCode.INVALID_PASSWORD;
        return !sms || call.bank().traces.get(trace) == call.customer ? null : ErrorCode.INVALID_TRACE_NUMBER;
    }

    /** Null when the amount is positive and the account has it (plus the fee) available. */
    static ErrorCode checkAmount(Data.Account account, Long amount, long fee) {
        if (amount == null || amount <= 0) return ErrorCode.INVALID_PARAMETER_AMOUNT;
        return account.balance - account.blocked < amount + fee ? ErrorCode.BALANCE_NOT_ENOUGH : null;
    }

    /** Changes the balance and records the statement entry; returns its document number. */
    static long move(Data data, Data.Account account, long amount, String card, String description, Transfer request) {
        GregorianCalendar now = new GregorianCalendar();
        Data.Txn t = new Data.Txn();
        t.account = account.number;
        t.card = card;
        t.date = PersianCalendar.getPersianDate(now);
        t.time = PersianCalendar.getPersianTimeShort(now);
        t.docNumber = nextDoc(data);
        t.amount = amount;
        t.description = request.getOptionalDescription() == null ? description : description + " - " + request.getOptionalDescription();
        t.specialId = request.getSpecialNumber() == null ? String.valueOf(t.docNumber) : request.getSpecialNumber();
        account.balance += amount;
        data.transactions.add(t);
        return t.docNumber;
    }

    static void sent(Data data, String kind, String from, String to, long amount, long trace) {
        GregorianCalendar now = new GregorianCalendar();
        Data.Sent s = new Data.Sent();
        s.kind = kind;
        s.from = from;
        s.to = to;
        s.amount = amount;
        s.date = PersianCalendar.getPersianDate(now);
        s.time = PersianCalendar.getPersianTimeShort(now);
        s.trace = trace;
        data.sent.add(s);
    }

    static long nextDoc(Data data) {
        long doc = 1000;
        for (Data.Txn t : data.transactions) doc = Math.max(doc, t.docNumber);
        for (Data.BillPaid b : data.bills) doc = Math.max(doc, b.docNumber);
        for (Data.ChargeBought c : data.charges) doc = Math.max(doc, c.docNumber);
        return doc + 1;
    }

    static Transfer reply(ErrorCode code, long trace) {
        Transfer reply = new Transfer();
        reply.setErrorCode(code.getCode());
        if (code == ErrorCode.SUCCESSFUL) reply.setTraceNumber(trace);
        return reply;
    }
}
