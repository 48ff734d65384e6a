package bank;

/**
 * Part of the bank stand-in: top-up, bill payment and no-login payment.
 */
class PaymentServices {
    static void register(Bank bank) {
    }
}
