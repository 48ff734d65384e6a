package bank;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The bank stand-in's records, as stubs/bank.json seeds them. Amounts are in rials, dates Persian
 * yyyyMMdd and times HHmmss.
 */
public class Data {
    /** The app version the bank asks for; an older one is answered "01". */
    public int version;
    public List<Customer> customers = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Txn> transactions = new ArrayList<>();
    /** The accounts and cards customers registered as destinations, of this bank and of others. */
    public List<Registered> registered = new ArrayList<>();
    /** Accounts of other banks (by IBAN) and cards of other banks, as their banks answer. */
    public List<Foreign> foreignAccounts = new ArrayList<>();
    public List<Foreign> foreignCards = new ArrayList<>();
    /** Transfers sent to accounts and cards of other banks (Satna, Paya, Shetab). */
    public List<Sent> sent = new ArrayList<>();
    public List<BillPaid> bills = new ArrayList<>();
    public List<ChargeBought> charges = new ArrayList<>();
    /** Bills billers issued, payable by bill id and pay id; paid ones are in bills. */
    public List<Bill> issued = new ArrayList<>();
    /** The top-ups each operator sells: code 0 is a direct top-up of any amount, others a PIN. */
    public List<TopUp> topUps = new ArrayList<>();

    public static class Customer {
        /** The CID the customer logs in with (the app's nickName). */
        public String cid;
        public String pin;
        /** The second password, asked for to confirm a payment. */
        public String confirmPin;
        public String fname;
        public String lname;
        public long customerId;
        public long nationalCode;
        /** GenderType code: "1" male, "0" female. */
        public String gender;
        /** Must change the password at the next login. */
        public boolean firstLogin;
        /** CustomerType code: 1 a person, 2 a company (legal customer), 3 and 4 foreign ones. */
        public int customerType = 1;
        /** The ConfirmType codes the customer may confirm payments with (0 second password, 2 SMS). */
        public List<Integer> confirmTypes = List.of(general.enums.ConfirmType.STATIC_PIN.getCode());
        /** The PromoMessage code the main menu shows after login, if any. */
        public Integer hintType;
    }

    public static class Account {
        public String number;
        /** The owner's customerId. */
        public long owner;
        public int type;
        public long balance;
        /** The part of the balance that is blocked: available = balance - blocked. */
        public long blocked;
        public int status;
    }

    public static class Card {
        public String number;
        public long owner;
        /** The card's second (internet) PIN. */
        public String pin2;
        public int cvv2;
        /** yyMM, Persian. */
        public int expire;
        public int status;
        /** The CardProduct code. */
        public int product = general.enums.CardProduct.CREDIT_GOLD_CARD.getCode();
        /** The attached accounts; the first is the default. */
        public List<String> accounts = new ArrayList<>();

        /** Blocked from the app (CardBlockAct [48]): a bank refuses payments with it. */
        public boolean blocked() {
            return status == general.enums.CardStatus.INTERNET_BLOCKED.getCode();
        }
    }

    /** One entry of an account's statement; a debit is negative. */
    public static class Txn {
        public String account;
        public String date;
        public String time;
        public long docNumber;
        public long amount;
        public String description;
        public String specialId;
        /** The card the entry was made with, if any: the card's statement lists these. */
        public String card;
    }

    /** A bill paid from an account (or a card); gate is the GateType code it was paid through. */
    public static class BillPaid extends Paid {
        public String billId;
        public String payId;
    }

    /** A mobile top-up bought from an account (or a card), with the PIN and serial it gave. */
    public static class ChargeBought extends Paid {
        public int operator;
        public String pin;
        public String serial;
    }

    /** What a paid bill and a bought top-up share. */
    public static class Paid {
        public String account;
        public String card;
        public String date;
        public String time;
        public long amount;
        public long docNumber;
        public int gate;
    }

    /** The last count records the filter takes, newest first. */
    public static <T extends Paid> List<T> latest(List<T> records, Predicate<T> which, int count) {
        List<T> out = new ArrayList<>();
        for (T record : records) if (which.test(record)) out.add(record);
        out.sort(Comparator.comparing((T record) -> record.date + record.time).reversed());
        return out.subList(0, Math.min(count, out.size()));
    }

    /** A destination a customer registered: an account (an IBAN for another bank's) or a card. */
    public static class Registered {
        public long owner;
        public String number;
        public boolean card;
        /** The bank's CBI code. */
        public String bank;
        public String description;
        public String name;
        public String family;
        public Integer accountType;
    }

    /** A transfer sent out to another bank: kind is "satna", "paya" or "shetab". */
    public static class Sent {
        public String kind;
        public String from;
        public String to;
        public long amount;
        public String date;
        public String time;
        public long trace;
    }

    /** An account or card of another bank, with its owner as that bank tells. */
    public static class Foreign {
        public String number;
        public String name;
        public String family;
        /** For accounts: 1 open, 4 blocked, 5 frozen. */
        public int status = 1;
    }

    /** An issued bill; its amount is in its pay id (thousands of rials before the last five digits). */
    public static class Bill {
        public String billId;
        public String payId;
    }

    /** One top-up an operator sells (the app's MobileOperator code). */
    public static class TopUp {
        public int operator;
        public int code;
        public long amount;
        public String description;
    }

    public Bill issued(String billId, String payId) {
        for (Bill b : issued) if (b.billId.equals(billId) && b.payId.equals(payId)) return b;
        return null;
    }

    public Registered registered(Customer customer, String number, boolean card) {
        for (Registered r : registered)
            if (r.owner == customer.customerId && r.card == card
                    && r.number.replaceFirst("^0+", "").equals(number.replaceFirst("^0+", ""))) return r;
        return null;
    }

    public Foreign foreign(List<Foreign> list, String number) {
        for (Foreign f : list) if (f.number.equals(number)) return f;
        return null;
    }

    public Customer customerById(long customerId) {
        for (Customer c : customers) if (c.customerId == customerId) return c;
        return null;
    }

    public Customer customer(String cid) {
        for (Customer c : customers) if (c.cid.equals(cid)) return c;
        return null;
    }

    public Account account(String number) {
        for (Account a : accounts) if (a.number.equals(number)) return a;
        return null;
    }

    public Card card(String number) {
        for (Card c : cards) if (c.number.equals(number)) return c;
        return null;
    }

    public List<Account> accountsOf(Customer customer) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts) if (a.owner == customer.customerId) out.add(a);
        return out;
    }

    public List<Card> cardsOf(Customer customer) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards) if (c.owner == customer.customerId) out.add(c);
        return out;
    }
}
