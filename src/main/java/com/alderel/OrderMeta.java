/*
 * Records the moment the object was made, in milliseconds since the epoch.
 */
package com.alderel;

final class OrderMeta {
    final long time = System.currentTimeMillis();
}
