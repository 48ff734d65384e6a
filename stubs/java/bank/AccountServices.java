package bank;

/**
 * Part of the bank stand-in: account balance, statement, reports and update.
 */
class AccountServices {
    static void register(Bank bank) {
    }
}
