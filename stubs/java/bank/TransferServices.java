package bank;

/**
 * Part of the bank stand-in: transfers between accounts and cards.
 */
class TransferServices {
    static void register(Bank bank) {
    }
}
