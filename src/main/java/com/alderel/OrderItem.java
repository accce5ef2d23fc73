/*
 * Mutable holder of one order's channel, outcome, server answer, key and creation time.
 */
package com.alderel;

/**
 * An order being reported, registered with PayUtils while it is.
 */
final class OrderItem {
    ChannelDetail channel;
    boolean successful;
    PayInfo payInfo;
    String key;
    OrderMeta meta;
}
