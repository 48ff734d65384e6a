package bank;

import general.enums.CardStatus;
import general.enums.ErrorCode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.CustomerCards;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;

/**
 * Part of the bank stand-in: card balance, attached accounts, statement, block, default account and update.
 * <p>
 * [04] the customer's cards; [34] the card's default account and its balance; [33] the accounts
 * attached to the card, the default first; [36] the card's last n entries, [37] the entries
 * between two dates, [38] the entry with a document number, [39] the entries with a special id
 * between two dates; [48] blocks the card; [49] makes an attached account the default. [59] and
 * [17] answer a card's bill and top-up reports, and hand an account's on to AccountServices.
 */
class CardServices {
    static void register(Bank bank) {
        bank.register("04", true, CardServices::cards);
        bank.register("34", true, CardServices::balance);
        bank.register("33", true, CardServices::accounts);
        bank.register("36", true, call -> statement(call, "36"));
        bank.register("37", true, call -> statement(call, "37"));
        bank.register("38", true, call -> statement(call, "38"));
        bank.register("39", true, call -> statement(call, "39"));
        bank.register("48", true, CardServices::block);
        bank.register("49", true, CardServices::changeDefault);
        bank.register("59", true, call -> call.body(BillPaymentTransaction.class).getCardNumber() == null
                ? AccountServices.bills(call) : bills(call));
        bank.register("17", true, call -> call.body(BillChargeTransaction.class).getCardNumber() == null
                ? AccountServices.charges(call) : charges(call));
    }

    /** The customer's own card with that number, or null. */
    static Data.Card own(Bank.Call call, String number) {
        Data.Card c = number == null ? null : call.bank().data.card(number);
        return c != null && c.owner == call.customer.customerId ? c : null;
    }

    static Card reply(int errorCode) {
        Card reply = new Card();
        reply.setErrorCode(errorCode);
        return reply;
    }

    static Card entity(Data.Card c) {
        Card out = new Card();
        out.setCardNumber(c.number);
        out.setExpirationDate(c.expire);
        out.setCardStatusCode(c.status);
        out.setCardProductCode(c.product);
        return out;
    }

    static Object cards(Bank.Call call) throws Exception {
        CustomerCards reply = new CustomerCards();
        ArrayList<Card> list = new ArrayList<>();
        for (Data.Card c : call.bank().data.cardsOf(call.customer)) list.add(entity(c));
        reply.setCards(list);
        reply.setNickName(call.customer.cid);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** The card's attached accounts, the default first; with balances when asked. */
    static List<Account> attached(Bank.Call call, Data.Card c, boolean balance) {
        List<Account> list = new ArrayList<>();
        for (String number : c.accounts) {
            Data.Account a = call.bank().data.account(number);
            if (a != null) list.add(AccountServices.entity(a, balance));
        }
        return list;
    }

    static Object balance(Bank.Call call) throws Exception {
        Data.Card c = own(call, call.body(Card.class).getCardNumber());
        if (c == null) return reply(ErrorCode.CARD_INVALID_CARD_INFO.getCode());
        List<Account> list = attached(call, c, true);
        if (list.isEmpty()) return reply(ErrorCode.CARD_ACCOUNT_NOT_SPECIFIED.getCode());
        Card reply = entity(c);
        reply.setAccountList(list.subList(0, 1));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object accounts(Bank.Call call) throws Exception {
        Data.Card c = own(call, call.body(Card.class).getCardNumber());
        if (c == null) return reply(ErrorCode.CARD_INVALID_CARD_INFO.getCode());
        Card reply = entity(c);
        reply.setAccountList(attached(call, c, false));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object block(Bank.Call call) throws Exception {
        Data.Card c = own(call, call.body(Card.class).getCardNumber());
        if (c == null) return reply(ErrorCode.CARD_INVALID_CARD_INFO.getCode());
        if (c.blocked()) return reply(ErrorCode.CARD_STATUS_BLOCKED.getCode());
        c.status = CardStatus.INTERNET_BLOCKED.getCode();
        Card reply = entity(c);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Moves the one account sent, which must be attached to the card, to the front. */
    static Object changeDefault(Bank.Call call) throws Exception {
        Card request = call.body(Card.class);
        Data.Card c = own(call, request.getCardNumber());
        if (c == null) return reply(ErrorCode.CARD_INVALID_CARD_INFO.getCode());
        if (request.getAccountList() == null || request.getAccountList().size() != 1
                || !c.accounts.contains(request.getAccountList().get(0).getAccNum()))
            return reply(ErrorCode.CARD_ACCOUNT_NOT_SPECIFIED.getCode());
        String number = request.getAccountList().get(0).getAccNum();
        c.accounts.remove(number);
        c.accounts.add(0, number);
        Card reply = entity(c);
        reply.setAccountList(attached(call, c, false));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Works out the statement the code asks for: [36] count, [37] dates, [38] doc number, [39] special id. */
    static Object statement(Bank.Call call, String digits) throws Exception {
        Transaction request = call.body(Transaction.class);
        Transaction reply = new Transaction();
        Data.Card c = own(call, request.getCardNumber() == null ? null : String.valueOf(request.getCardNumber()));
        if (c == null) {
            reply.setErrorCode(ErrorCode.CARD_INVALID_CARD_INFO.getCode());
            return reply;
        }
        List<Data.Txn> txns = new ArrayList<>();
        for (Data.Txn t : call.bank().data.transactions) if (c.number.equals(t.card)) txns.add(t);
        // newest first
        txns.sort(Comparator.comparing((Data.Txn t) -> t.date + t.time).reversed());
        List<Statement> list = new ArrayList<>();
        try {
            switch (digits) {
                case "36": {
                    int count = Integer.parseInt(request.getCount());
                    if (count <= 0) throw new NumberFormatException();
                    for (Data.Txn t : txns.subList(0, Math.min(count, txns.size()))) list.add(statement(t));
                    break;
                }
                case "37":
                case "39": {
                    int from = Integer.parseInt(request.getFromDate()), to = Integer.parseInt(request.getToDate());
                    boolean special = digits.equals("39");
                    if (from > to || special && (request.getSpecialNumber() == null || request.getSpecialNumber().isEmpty()))
                        throw new NumberFormatException();
                    for (Data.Txn t : txns) {
                        int date = Integer.parseInt(t.date);
                        if (date >= from && date <= to && (!special || request.getSpecialNumber().equals(t.specialId)))
                            list.add(statement(t));
                    }
                    break;
                }
                default: {
                    long doc = Long.parseLong(request.getDocNo());
                    for (Data.Txn t : txns) if (t.docNumber == doc) list.add(statement(t));
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
            return reply;
        }
        reply.setCardNumber(Long.valueOf(c.number));
        reply.setStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Statement statement(Data.Txn t) {
        Statement s = AccountServices.statement(t);
        s.setCardNumber(new BigDecimal(t.card));
        if (t.account != null) s.setAccountNumber(Long.valueOf(t.account));
        return s;
    }

    /** The last n bills paid with the customer's card. */
    static Object bills(Bank.Call call) throws Exception {
        BillPaymentTransaction request = call.body(BillPaymentTransaction.class);
        BillPaymentTransaction reply = new BillPaymentTransaction();
        Data.Card c = own(call, request.getCardNumber());
        if (c == null || request.getCount() == null || request.getCount() <= 0) {
            reply.setErrorCode((c == null ? ErrorCode.CARD_INVALID_CARD_INFO : ErrorCode.INVALID_INPUT_PARAMETER).getCode());
            return reply;
        }
        List<BillPaymentStatement> list = new ArrayList<>();
        for (Data.BillPaid b : Data.latest(call.bank().data.bills, b -> c.number.equals(b.card), request.getCount())) {
            BillPaymentStatement s = AccountServices.statement(b);
            s.setAccountNumber(b.account);
            list.add(s);
        }
        reply.setCardNumber(c.number);
        reply.setBillPaymentStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** The last n top-ups bought with the customer's card. */
    static Object charges(Bank.Call call) throws Exception {
        BillChargeTransaction request = call.body(BillChargeTransaction.class);
        BillChargeTransaction reply = new BillChargeTransaction();
        Data.Card c = own(call, request.getCardNumber());
        if (c == null || request.getCount() == null || request.getCount() <= 0) {
            reply.setErrorCode((c == null ? ErrorCode.CARD_INVALID_CARD_INFO : ErrorCode.INVALID_INPUT_PARAMETER).getCode());
            return reply;
        }
        List<BillChargeStatement> list = new ArrayList<>();
        for (Data.ChargeBought b : Data.latest(call.bank().data.charges, b -> c.number.equals(b.card), request.getCount())) {
            BillChargeStatement s = AccountServices.statement(b);
            s.setAccountNumber(b.account);
            list.add(s);
        }
        reply.setCardNumber(c.number);
        reply.setBillChargeStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }
}
