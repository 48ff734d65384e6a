package bank;

/**
 * Part of the bank stand-in: other accounts and cards of this bank and of other banks.
 */
class OtherServices {
    static void register(Bank bank) {
    }
}
