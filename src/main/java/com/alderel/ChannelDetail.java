/*
 * Wraps one fixed channel type number for an order.
 */
package com.alderel;

/**
 * The channel type the orders were paid through.
 */
final class ChannelDetail {
    final int type;

    ChannelDetail(int type) {
        this.type = type;
    }
}
