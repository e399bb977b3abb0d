package com.brinovio.czdlydt;

/**
 * Stand-in for the payment service, which this build cannot reach. It answers unpaid; only a
 * test's own call to {@link #answerPaidInTest} makes it answer paid.
 */
final class PaymentStandIn {

    private static boolean paid = false;

    private PaymentStandIn() {
    }

    /** Asks for the payment: true when it went through. */
    static boolean pay() {
        return paid;
    }

    /** For tests only: what pay() answers from now on. */
    static void answerPaidInTest(boolean answer) {
        paid = answer;
    }
}
