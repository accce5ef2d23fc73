/*
 * Immutable outcome of one poll of an order: its id, whether it is paid, and a status code.
 */
package com.alderel;

public final class PollResult {
    final String orderId;
    final boolean paid;
    final int status;

    PollResult(String orderId, boolean paid, int status) {
        this.orderId = orderId;
        this.paid = paid;
        this.status = status;
    }
}
