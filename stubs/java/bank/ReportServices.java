package bank;

/**
 * Part of the bank stand-in: reports, settings and services (Sheba).
 */
class ReportServices {
    static void register(Bank bank) {
    }
}
