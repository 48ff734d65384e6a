package bank;

import java.util.ArrayList;
import java.util.List;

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
    }

    public static class Account {
        public String number;
        /** The owner's customerId. */
        public long owner;
        public int type;
        public long balance;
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
        /** The attached accounts; the first is the default. */
        public List<String> accounts = new ArrayList<>();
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
