package bank;

import general.enums.ErrorCode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Balance;
import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Entity.CustomerAccounts;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;

/**
 * Part of the bank stand-in: account balance, statement, reports and update.
 * <p>
 * [03] the customer's accounts; [11] one account's balance; [51] every account's balance and the
 * sums; [08] the last n entries of a statement, [09] the entries between two dates, [10] the entry
 * with a document number, [35] the entries with a special id between two dates; [59] the last n
 * bills paid from an account, [17] the last n top-ups bought from it.
 */
class AccountServices {
    static void register(Bank bank) {
        bank.register("03", true, AccountServices::accounts);
        bank.register("11", true, AccountServices::balance);
        bank.register("51", true, AccountServices::allBalances);
        bank.register("08", true, call -> statement(call, "08"));
        bank.register("09", true, call -> statement(call, "09"));
        bank.register("10", true, call -> statement(call, "10"));
        bank.register("35", true, call -> statement(call, "35"));
        bank.register("59", true, AccountServices::bills);
        bank.register("17", true, AccountServices::charges);
    }

    static Account entity(Data.Account a, boolean balance) {
        Account out = new Account();
        out.setAccNum(a.number);
        out.setAccType(String.valueOf(a.type));
        if (balance) {
            out.setAmount(String.valueOf(a.balance));
            out.setAvailable(String.valueOf(a.balance - a.blocked));
            out.setStatus(String.valueOf(a.status));
        }
        return out;
    }

    /** The customer's own account with that number, or null. */
    static Data.Account own(Bank.Call call, String number) {
        Data.Account a = number == null ? null : call.bank().data.account(number);
        return a != null && a.owner == call.customer.customerId ? a : null;
    }

    static Object accounts(Bank.Call call) throws Exception {
        CustomerAccounts reply = new CustomerAccounts();
        ArrayList<Account> list = new ArrayList<>();
        for (Data.Account a : call.bank().data.accountsOf(call.customer)) list.add(entity(a, false));
        reply.setAccounts(list);
        reply.setNickName(call.customer.cid);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object balance(Bank.Call call) throws Exception {
        Balance request = call.body(Balance.class);
        Balance reply = new Balance();
        Data.Account a = own(call, request.getAccNum());
        if (a == null) {
            reply.setErrorCode(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER.getCode());
            return reply;
        }
        reply.setAccNum(a.number);
        reply.setAccount(entity(a, true));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object allBalances(Bank.Call call) throws Exception {
        Balance reply = new Balance();
        List<Account> list = new ArrayList<>();
        long actual = 0, available = 0;
        for (Data.Account a : call.bank().data.accountsOf(call.customer)) {
            list.add(entity(a, true));
            actual += a.balance;
            available += a.balance - a.blocked;
        }
        reply.setAccounts(list);
        reply.setAccCount(list.size());
        reply.setSumActualAmount(actual);
        reply.setSumAvailableAmount(available);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Works out the statement the code asks for: [08] count, [09] dates, [10] doc number, [35] special id. */
    static Object statement(Bank.Call call, String digits) throws Exception {
        Transaction request = call.body(Transaction.class);
        Transaction reply = new Transaction();
        Data.Account a = own(call, request.getAccNum());
        if (a == null) {
            reply.setErrorCode(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER.getCode());
            return reply;
        }
        List<Data.Txn> txns = new ArrayList<>();
        for (Data.Txn t : call.bank().data.transactions) if (t.account.equals(a.number)) txns.add(t);
        txns.sort(Comparator.comparing((Data.Txn t) -> t.date + t.time));
        // the balance after each entry, counted back from today's balance
        List<Long> after = new ArrayList<>();
        long running = a.balance;
        for (int i = txns.size() - 1; i >= 0; i--) {
            after.add(0, running);
            running -= txns.get(i).amount;
        }
        List<Statement> list = new ArrayList<>();
        try {
            switch (digits) {
                case "08": {
                    int count = Integer.parseInt(request.getCount());
                    if (count <= 0) throw new NumberFormatException();
                    for (int i = txns.size() - 1; i >= 0 && list.size() < count; i--)
                        list.add(statement(txns.get(i), after.get(i), a));
                    break;
                }
                case "09":
                case "35": {
                    int from = Integer.parseInt(request.getFromDate()), to = Integer.parseInt(request.getToDate());
                    if (from > to) throw new NumberFormatException();
                    boolean special = digits.equals("35");
                    if (special && (request.getSpecialNumber() == null || request.getSpecialNumber().isEmpty()))
                        throw new NumberFormatException();
                    for (int i = txns.size() - 1; i >= 0; i--) {
                        Data.Txn t = txns.get(i);
                        int date = Integer.parseInt(t.date);
                        if (date < from || date > to) continue;
                        if (special && !request.getSpecialNumber().equals(t.specialId)) continue;
                        list.add(statement(t, after.get(i), a));
                    }
                    break;
                }
                default: {
                    long doc = Long.parseLong(request.getDocNo());
                    for (int i = 0; i < txns.size(); i++)
                        if (txns.get(i).docNumber == doc) list.add(statement(txns.get(i), after.get(i), a));
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
            return reply;
        }
        reply.setAccNum(a.number);
        reply.setStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Statement statement(Data.Txn t, long balance, Data.Account a) {
        Statement s = statement(t);
        s.setAccountNumber(Long.valueOf(a.number));
        s.setBalanceAmount(balance);
        return s;
    }

    /** One statement entry; a debit is negative, and a credit carries no debit. */
    static Statement statement(Data.Txn t) {
        Statement s = new Statement();
        s.setId(t.docNumber);
        s.setDocNumber(t.docNumber);
        s.setBed(t.amount < 0 ? -t.amount : null);
        s.setBes(t.amount < 0 ? 0L : t.amount);
        s.setCoreDate(Integer.valueOf(t.date));
        s.setCoreTime(Integer.valueOf(t.time));
        s.setTransactionDate(Integer.valueOf(t.date));
        s.setTransactionTime(Integer.valueOf(t.time));
        s.setSpecialNumber(t.specialId);
        s.setOptionalDescription(t.description);
        return s;
    }

    static Object bills(Bank.Call call) throws Exception {
        BillPaymentTransaction request = call.body(BillPaymentTransaction.class);
        BillPaymentTransaction reply = new BillPaymentTransaction();
        Data.Account a = own(call, request.getAccountNumber());
        if (a == null) {
            reply.setErrorCode(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER.getCode());
            return reply;
        }
        if (request.getCount() == null || request.getCount() <= 0) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
            return reply;
        }
        List<BillPaymentStatement> list = new ArrayList<>();
        for (Data.BillPaid b : Data.latest(call.bank().data.bills, b -> a.number.equals(b.account), request.getCount())) {
            BillPaymentStatement s = statement(b);
            s.setAccountNumber(a.number);
            s.setAccountTypeCode(a.type);
            list.add(s);
        }
        reply.setAccountNumber(a.number);
        reply.setBillPaymentStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object charges(Bank.Call call) throws Exception {
        BillChargeTransaction request = call.body(BillChargeTransaction.class);
        BillChargeTransaction reply = new BillChargeTransaction();
        Data.Account a = own(call, request.getAccountNumber());
        if (a == null) {
            reply.setErrorCode(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER.getCode());
            return reply;
        }
        if (request.getCount() == null || request.getCount() <= 0) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
            return reply;
        }
        List<BillChargeStatement> list = new ArrayList<>();
        for (Data.ChargeBought c : Data.latest(call.bank().data.charges, c -> a.number.equals(c.account), request.getCount())) {
            BillChargeStatement s = statement(c);
            s.setAccountNumber(a.number);
            s.setAccountType(String.valueOf(a.type));
            list.add(s);
        }
        reply.setAccountNumber(a.number);
        reply.setBillChargeStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** A paid bill as the reports list it; the caller adds the account. */
    static BillPaymentStatement statement(Data.BillPaid b) {
        BillPaymentStatement s = new BillPaymentStatement();
        s.setCardNumber(b.card);
        s.setBillId(b.billId);
        s.setPayId(b.payId);
        s.setBillDate(Integer.valueOf(b.date));
        s.setBillTime(Integer.valueOf(b.time));
        s.setAmount(b.amount);
        s.setGateTypeCode(b.gate);
        s.setDocNumber(b.docNumber);
        s.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return s;
    }

    /** A bought top-up as the reports list it; the caller adds the account. */
    static BillChargeStatement statement(Data.ChargeBought c) {
        BillChargeStatement s = new BillChargeStatement();
        s.setCardNumber(c.card);
        s.setOperatorCode(c.operator);
        s.setAmount(c.amount);
        s.setPinCharge(c.pin);
        s.setSerialNumber(c.serial);
        s.setChargeDate(c.date);
        s.setChargeTime(c.time);
        s.setDocNumber(c.docNumber);
        s.setGateTypeCode(String.valueOf(c.gate));
        s.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return s;
    }
}
