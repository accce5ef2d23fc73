/*
 * Tracks one order's answer and a countdown of tries that starts at 3.
 */
package com.alderel;

/**
 * What the server said of one pending order; a paid one may be submitted a few times.
 */
public final class PayInfo {
    final String orderId;
    final boolean paid;
    int status;
    int retryCount = 3;

    PayInfo(String orderId, boolean paid, int status) {
        this.orderId = orderId;
        this.paid = paid;
        this.status = status;
    }

    public boolean isSuccess() {
        return this.paid;
    }

    public boolean hasRetries() {
        return this.retryCount > 0;
    }

    public void consumeTry() {
        // After three consumeTry calls from the starting value of 3, hasRetries turns false.
        this.retryCount--;
    }
}
