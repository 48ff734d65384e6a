package bank;

import general.enums.BankID;
import general.enums.ErrorCode;
import general.enums.SourceDivisionType;
import general.utils.utils;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;

/**
 * Part of the bank stand-in: other accounts and cards of this bank and of other banks.
 * <p>
 * Owner inquiries: an account of this bank [20], a card of this bank [21], another bank's account
 * by IBAN [50], another bank's card [52] (the transfer screens ask the same). Each customer's
 * registered destinations: accounts of this bank list [22] add [23] edit [24] delete [25]; cards
 * list [26] (this bank's or other banks', by sourceDivisionTypeCode) add [27] edit [28] delete [29]
 * (both banks); accounts of other banks list [44] add [45] edit [46] delete [47]; cards of other
 * banks add [53].
 */
class OtherServices {
    static final String THIS_BANK = BankID.DALRIBEX.getCbiCode();

    static void register(Bank bank) {
        bank.register("20", true, OtherServices::inquireAccount);
        bank.register("21", true, OtherServices::inquireCard);
        bank.register("50", true, OtherServices::inquireIban);
        bank.register("52", true, OtherServices::inquireOtherBankCard);
        bank.register("22", true, call -> listAccounts(call, true));
        bank.register("44", true, call -> listAccounts(call, false));
        bank.register("23", true, OtherServices::addAccount);
        bank.register("45", true, OtherServices::addOtherBankAccount);
        bank.register("24", true, OtherServices::editAccount);
        bank.register("46", true, OtherServices::editAccount);
        bank.register("25", true, OtherServices::deleteAccount);
        bank.register("47", true, OtherServices::deleteAccount);
        bank.register("26", true, OtherServices::listCards);
        bank.register("27", true, OtherServices::addCard);
        bank.register("53", true, OtherServices::addOtherBankCard);
        bank.register("28", true, OtherServices::editCard);
        bank.register("29", true, OtherServices::deleteCard);
    }

    // ------------------------------------------------------------------ inquiries

    /** The owner and type of an account of this bank. */
    static Object inquireAccount(Bank.Call call) throws Exception {
        OtherAccount request = call.body(OtherAccount.class);
        Data data = call.bank().data;
        Data.Account account = request.getAccountNumber() == null ? null : account(data, request.getAccountNumber());
        OtherAccount reply = new OtherAccount();
        if (account == null) return error(reply, ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER);
        Data.Customer owner = data.customerById(account.owner);
        reply.setAccountNumber(account.number);
        reply.setAccountTypeCode(account.type);
        reply.setBankCbiCode(THIS_BANK);
        reply.setName(owner.fname);
        reply.setFamily(owner.lname);
        // a transfer's inquiry: the amount comes back with the trace number an SMS confirmation needs
        reply.setAmount(request.getAmount());
        reply.setTraceNumber(TransferServices.traceFor(call, request.confirmTypeCode));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** The owner of a card of this bank, and for a transfer the account behind it. */
    static Object inquireCard(Bank.Call call) throws Exception {
        Card request = call.body(Card.class);
        Data data = call.bank().data;
        Data.Card card = request.getCardNumber() == null ? null : data.card(request.getCardNumber().trim());
        Card reply = new Card();
        if (card == null) {
            reply.setErrorCode(ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER.getCode());
            return reply;
        }
        Data.Customer owner = data.customerById(card.owner);
        reply.setCardNumber(card.number);
        reply.setBankCBICode(THIS_BANK);
        reply.setFirstName(owner.fname);
        reply.setLastName(owner.lname);
        List<Account> accounts = new ArrayList<>();
        for (String number : card.accounts) {
            Account account = new Account();
            account.setAccNum(number);
            accounts.add(account);
        }
        reply.setAccountList(accounts);
        reply.setAmount(request.getAmount());
        reply.setTraceNumber(TransferServices.traceFor(call, request.confirmTypeCode));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** The owner and state of another bank's account, by its IBAN. */
    static Object inquireIban(Bank.Call call) throws Exception {
        OtherAccount request = call.body(OtherAccount.class);
        OtherAccount reply = new OtherAccount();
        String iban = request.getAccountNumber() == null ? "" : request.getAccountNumber().trim();
        ErrorCode refused = checkIban(iban);
        if (refused != null) return error(reply, refused);
        Data.Foreign account = call.bank().data.foreign(call.bank().data.foreignAccounts, iban);
        if (account == null) return error(reply, ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER);
        reply.setAccountNumber(iban);
        reply.setBankCbiCode(iban.substring(4, 7));
        reply.setSheba(iban);
        reply.setName(account.name);
        reply.setFamily(account.family);
        reply.setOtherBankAccountStatusCode(account.status);
        // a Paya's payment id, when given, must be digits
        String paymentId = request.getPaymentId() == null ? "" : request.getPaymentId().trim();
        reply.setPaymentId(paymentId);
        reply.setPaymentCode(paymentId.isEmpty() ? 0 : 1);
        reply.setPaymentCodeValid(!paymentId.isEmpty() && utils.isNumeric(paymentId) ? 1 : 0);
        reply.setAmount(request.getAmount());
        reply.setTraceNumber(TransferServices.traceFor(call, request.confirmTypeCode));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** The owner of another bank's card, asked through Shetab from one of the customer's cards. */
    static Object inquireOtherBankCard(Bank.Call call) throws Exception {
        OtherCard request = call.body(OtherCard.class);
        Data data = call.bank().data;
        OtherCard reply = new OtherCard();
        Data.Card source = request.getCardNumber() == null ? null : data.card(request.getCardNumber());
        String number = request.getDestinationCardNumber() == null ? "" : request.getDestinationCardNumber().trim();
        if (source == null || source.owner != call.customer.customerId) {
            reply.setErrorCode(ErrorCode.INVALID_PARAMETER_CARD_NUMBER.getCode());
            return reply;
        }
        BankID bank = bankOfCard(number);
        Data.Foreign card = data.foreign(data.foreignCards, number);
        if (bank == null || bank == BankID.DALRIBEX || card == null) {
            reply.setErrorCode(ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER.getCode());
            return reply;
        }
        reply.setCardNumber(source.number);
        reply.setDestinationCardNumber(number);
        reply.setBankCBICode(bank.getCbiCode());
        reply.setFirstName(card.name);
        reply.setLastName(card.family);
        reply.setRrn(String.valueOf(100000 + data.registered.size()));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    // ------------------------------------------------------------------ accounts

    static Object listAccounts(Bank.Call call, boolean thisBank) {
        List<OtherAccount> list = new ArrayList<>();
        for (Data.Registered r : call.bank().data.registered) {
            if (r.owner != call.customer.customerId || r.card || THIS_BANK.equals(r.bank) != thisBank) continue;
            OtherAccount account = new OtherAccount();
            account.setAccountNumber(r.number);
            account.setAccountTypeCode(r.accountType);
            account.setBankCbiCode(r.bank);
            account.setDescription(r.description);
            account.setName(r.name);
            account.setFamily(r.family);
            account.setIsOther(true);
            list.add(account);
        }
        OtherAccounts reply = new OtherAccounts();
        reply.setOtherAccountList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Registers an account of this bank; an unknown, own or already registered one is refused. */
    static Object addAccount(Bank.Call call) throws Exception {
        OtherAccount request = call.body(OtherAccount.class);
        Data data = call.bank().data;
        OtherAccount reply = new OtherAccount();
        String number = request.getAccountNumber() == null ? "" : request.getAccountNumber().trim();
        Data.Account account = account(data, number);
        if (account == null || account.owner == call.customer.customerId)
            return error(reply, ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER);
        if (data.registered(call.customer, number, false) != null)
            return error(reply, ErrorCode.DUPLICATION_DESTINATION_ACCOUNT_NUMBER);
        Data.Customer owner = data.customerById(account.owner);
        Data.Registered r = new Data.Registered();
        r.owner = call.customer.customerId;
        r.number = number;
        r.bank = THIS_BANK;
        r.accountType = account.type;
        r.name = owner.fname;
        r.family = owner.lname;
        r.description = request.getDescription();
        data.registered.add(r);
        reply.setAccountNumber(number);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Registers another bank's account by IBAN; a malformed, this bank's or repeated IBAN is refused. */
    static Object addOtherBankAccount(Bank.Call call) throws Exception {
        OtherAccount request = call.body(OtherAccount.class);
        Data data = call.bank().data;
        OtherAccount reply = new OtherAccount();
        String iban = request.getAccountNumber() == null ? "" : request.getAccountNumber().trim();
        ErrorCode refused = checkIban(iban);
        if (refused != null) return error(reply, refused);
        Data.Foreign account = data.foreign(data.foreignAccounts, iban);
        if (account == null) return error(reply, ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER);
        if (data.registered(call.customer, iban, false) != null)
            return error(reply, ErrorCode.DUPLICATION_DESTINATION_ACCOUNT_NUMBER);
        Data.Registered r = new Data.Registered();
        r.owner = call.customer.customerId;
        r.number = iban;
        r.bank = iban.substring(4, 7);
        r.name = request.getName() != null ? request.getName() : account.name;
        r.family = request.getFamily() != null ? request.getFamily() : account.family;
        r.description = request.getDescription();
        data.registered.add(r);
        reply.setAccountNumber(iban);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Changes the description (and, for another bank's account, the names) of a registered account. */
    static Object editAccount(Bank.Call call) throws Exception {
        OtherAccount request = call.body(OtherAccount.class);
        OtherAccount reply = new OtherAccount();
        Data.Registered r = request.getAccountNumber() == null ? null
                : call.bank().data.registered(call.customer, request.getAccountNumber().trim(), false);
        if (r == null) return error(reply, ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER);
        if (request.getDescription() != null) r.description = request.getDescription().trim();
        if (request.getName() != null) r.name = request.getName().trim();
        if (request.getFamily() != null) r.family = request.getFamily().trim();
        reply.setAccountNumber(r.number);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object deleteAccount(Bank.Call call) throws Exception {
        OtherAccount request = call.body(OtherAccount.class);
        OtherAccount reply = new OtherAccount();
        if (!remove(call, request.getAccountNumber(), false))
            return error(reply, ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER);
        reply.setAccountNumber(request.getAccountNumber());
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    // ------------------------------------------------------------------ cards

    /** The registered cards of this bank (DALRIBEX_CARD) or of other banks (SHETAB_CARD). */
    static Object listCards(Bank.Call call) throws Exception {
        OtherCard request = call.body(OtherCard.class);
        boolean thisBank = !SourceDivisionType.SHETAB_CARD.getCode().equals(request.getSourceDivisionTypeCode());
        List<OtherCard> list = new ArrayList<>();
        for (Data.Registered r : call.bank().data.registered) {
            if (r.owner != call.customer.customerId || !r.card || THIS_BANK.equals(r.bank) != thisBank) continue;
            OtherCard card = new OtherCard();
            card.setCardNumber(r.number);
            card.setBankCBICode(r.bank);
            card.setDescription(r.description);
            card.setFirstName(r.name);
            card.setLastName(r.family);
            card.setIsOther(true);
            list.add(card);
        }
        OtherCards reply = new OtherCards();
        reply.setOtherCardList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Registers a card of this bank; an unknown, own or already registered card is refused. */
    static Object addCard(Bank.Call call) throws Exception {
        OtherCard request = call.body(OtherCard.class);
        Data data = call.bank().data;
        OtherCard reply = new OtherCard();
        String number = request.getCardNumber() == null ? "" : request.getCardNumber().trim();
        Data.Card card = data.card(number);
        if (card == null || card.owner == call.customer.customerId)
            return error(reply, ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER);
        if (data.registered(call.customer, number, true) != null)
            return error(reply, ErrorCode.DUPLICATION_DESTINATION_CARD_NUMBER);
        Data.Customer owner = data.customerById(card.owner);
        register(call, number, THIS_BANK, owner.fname, owner.lname, request.getDescription());
        reply.setCardNumber(number);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Registers another bank's card (destinationCardNumber), asked from one of the customer's cards. */
    static Object addOtherBankCard(Bank.Call call) throws Exception {
        OtherCard request = call.body(OtherCard.class);
        Data data = call.bank().data;
        OtherCard reply = new OtherCard();
        String number = request.getDestinationCardNumber() == null ? "" : request.getDestinationCardNumber().trim();
        BankID bank = bankOfCard(number);
        Data.Foreign card = data.foreign(data.foreignCards, number);
        if (bank == null || bank == BankID.DALRIBEX || card == null)
            return error(reply, ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER);
        if (data.registered(call.customer, number, true) != null)
            return error(reply, ErrorCode.DUPLICATION_DESTINATION_CARD_NUMBER);
        register(call, number, bank.getCbiCode(), card.name, card.family, request.getDescription());
        reply.setCardNumber(number);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** Changes the description (and, for another bank's card, the names) of a registered card. */
    static Object editCard(Bank.Call call) throws Exception {
        OtherCard request = call.body(OtherCard.class);
        OtherCard reply = new OtherCard();
        Data.Registered r = request.getCardNumber() == null ? null
                : call.bank().data.registered(call.customer, request.getCardNumber().trim(), true);
        if (r == null) return error(reply, ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER);
        if (request.getDescription() != null) r.description = request.getDescription().trim();
        if (request.getFirstName() != null) r.name = request.getFirstName().trim();
        if (request.getLastName() != null) r.family = request.getLastName().trim();
        reply.setCardNumber(r.number);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object deleteCard(Bank.Call call) throws Exception {
        OtherCard request = call.body(OtherCard.class);
        OtherCard reply = new OtherCard();
        if (!remove(call, request.getCardNumber(), true))
            return error(reply, ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER);
        reply.setCardNumber(request.getCardNumber());
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    // ------------------------------------------------------------------ helpers

    /** Null for a well-formed IBAN of another bank, else why it is refused. */
    static ErrorCode checkIban(String iban) {
        if (!iban.toUpperCase().startsWith("IR") || !utils.isIBANValid(iban)) return ErrorCode.INVALID_PARAMETER_IBAN_FORMAT;
        if (!utils.isIBANForOtherBank(iban)) return ErrorCode.INVALID_PARAMETER_BANK_ID_FOR_IBAN;
        if (BankID.getBankIDByCbiCode(iban.substring(4, 7)) == null) return ErrorCode.INVALID_PARAMETER_BANK_ID_FOR_IBAN;
        return null;
    }

    /** This bank's account by its number; the app drops leading zeros, as the bank does. */
    static Data.Account account(Data data, String number) {
        String n = utils.remove0FromLeft(number.trim());
        for (Data.Account a : data.accounts) if (utils.remove0FromLeft(a.number).equals(n)) return a;
        return null;
    }

    /** The bank a card number's BIN belongs to, or null. */
    static BankID bankOfCard(String number) {
        if (number.length() != 16 || !utils.isNumeric(number)) return null;
        return BankID.getBankIDByBankBin(number.substring(0, 6));
    }

    private static void register(Bank.Call call, String number, String bank, String name, String family, String description) {
        Data.Registered r = new Data.Registered();
        r.owner = call.customer.customerId;
        r.number = number;
        r.card = true;
        r.bank = bank;
        r.name = name;
        r.family = family;
        r.description = description == null ? null : description.trim();
        call.bank().data.registered.add(r);
    }

    private static boolean remove(Bank.Call call, String number, boolean card) {
        Data.Registered r = number == null ? null : call.bank().data.registered(call.customer, number.trim(), card);
        return r != null && call.bank().data.registered.remove(r);
    }

    private static OtherAccount error(OtherAccount reply, ErrorCode code) {
        reply.setErrorCode(code.getCode());
        return reply;
    }

    private static OtherCard error(OtherCard reply, ErrorCode code) {
        reply.setErrorCode(code.getCode());
        return reply;
    }
}
