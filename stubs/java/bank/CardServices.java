package bank;

/**
 * Part of the bank stand-in: card balance, attached accounts, statement, block, default account and update.
 */
class CardServices {
    static void register(Bank bank) {
    }
}
