package com.alderel;

/**
 * The payment page the server made for an order.
 */
public final class PayConfig2 {
    final String orderId;
    final String url;

    PayConfig2(String orderId, String url) {
        this.orderId = orderId;
        this.url = url;
    }
}
