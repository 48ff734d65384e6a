package bank;

import general.entities.AccountItems;
import general.enums.ErrorCode;
import general.utils.IbanConvertor;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Entity.OtherAccount;

/**
 * Part of the bank stand-in: reports, settings and services (Sheba).
 * <p>
 * [18] the last n top-ups the customer bought, from any of their accounts or cards; [61] the last
 * n bills they paid; [30] the Sheba (IBAN) of an account of this bank, with its owner's name and
 * the account type. The settings' password and CID changes [05 06 07] are in CommonServices.
 */
class ReportServices {
    static void register(Bank bank) {
        bank.register("18", true, ReportServices::charges);
        bank.register("61", true, ReportServices::bills);
        bank.register("30", true, ReportServices::sheba);
    }

    /** The IBAN the bank gives an account number, in the IR... spelling. */
    static String iban(String account) throws Exception {
        return IbanConvertor.getIBAN(IbanConvertor.IbanFormat.IR_FORMAT, new AccountItems(Long.valueOf(account)));
    }

    /** Whether the record was paid from one of the customer's accounts or cards. */
    static boolean mine(Bank.Call call, String account, String card) {
        Data data = call.bank().data;
        Data.Account a = account == null ? null : data.account(account);
        Data.Card c = card == null ? null : data.card(card);
        return (a != null && a.owner == call.customer.customerId) || (c != null && c.owner == call.customer.customerId);
    }

    static Object charges(Bank.Call call) throws Exception {
        BillChargeTransaction request = call.body(BillChargeTransaction.class);
        BillChargeTransaction reply = new BillChargeTransaction();
        if (request.getCount() == null || request.getCount() <= 0) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
            return reply;
        }
        List<BillChargeStatement> list = new ArrayList<>();
        for (Data.ChargeBought c : Data.latest(call.bank().data.charges, c -> mine(call, c.account, c.card), request.getCount())) {
            BillChargeStatement s = AccountServices.statement(c);
            Data.Account a = c.account == null ? null : call.bank().data.account(c.account);
            s.setAccountNumber(c.account);
            if (a != null) s.setAccountType(String.valueOf(a.type));
            list.add(s);
        }
        reply.setNickName(call.customer.cid);
        reply.setCount(request.getCount());
        reply.setBillChargeStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    static Object bills(Bank.Call call) throws Exception {
        BillPaymentTransaction request = call.body(BillPaymentTransaction.class);
        BillPaymentTransaction reply = new BillPaymentTransaction();
        if (request.getCount() == null || request.getCount() <= 0) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
            return reply;
        }
        List<BillPaymentStatement> list = new ArrayList<>();
        for (Data.BillPaid b : Data.latest(call.bank().data.bills, b -> mine(call, b.account, b.card), request.getCount())) {
            BillPaymentStatement s = AccountServices.statement(b);
            Data.Account a = b.account == null ? null : call.bank().data.account(b.account);
            // this report gives the account as its IBAN (the detail screen turns it back)
            if (a != null) {
                s.setAccountNumber(iban(a.number));
                s.setAccountTypeCode(a.type);
            }
            list.add(s);
        }
        reply.setNickName(call.customer.cid);
        reply.setCount(request.getCount());
        reply.setBillPaymentStatementList(list);
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }

    /** The Sheba of any account of this bank, with its owner's name and the account type. */
    static Object sheba(Bank.Call call) throws Exception {
        OtherAccount request = call.body(OtherAccount.class);
        OtherAccount reply = new OtherAccount();
        String number = request.getAccountNumber() == null ? "" : request.getAccountNumber().trim();
        if (!number.matches("[0-9]{1,18}")) {
            reply.setErrorCode(ErrorCode.INVALID_INPUT_PARAMETER.getCode());
            return reply;
        }
        // the app sends the number as typed, with its leading zeros dropped
        Data.Account a = null;
        for (Data.Account each : call.bank().data.accounts)
            if (each.number.matches("[0-9]{1,18}") && Long.parseLong(each.number) == Long.parseLong(number)) a = each;
        if (a == null) {
            reply.setErrorCode(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER.getCode());
            return reply;
        }
        for (Data.Customer c : call.bank().data.customers)
            if (c.customerId == a.owner) {
                reply.setName(c.fname);
                reply.setFamily(c.lname);
            }
        reply.setAccountNumber(a.number);
        reply.setAccountTypeCode(a.type);
        reply.setSheba(iban(a.number));
        reply.setErrorCode(ErrorCode.SUCCESSFUL.getCode());
        return reply;
    }
}
