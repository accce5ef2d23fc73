/*
 * Keeps a lock-guarded map from running task objects to an integer kind, and sends one submit
 * request per paid order on a thread of its own.
 */
package com.alderel;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The running order and product tasks with their kind, and the submission of paid orders.
 */
public final class PaymentTracker {
    static final Map<Object, Integer> records = new HashMap<>();

    public static synchronized void updateRecord(Object task, int kind) {
        // A task recorded again gets its new kind; entries stay, and keep their tasks reachable,
        // until removeRecord.
        records.put(task, kind);
    }

    public static synchronized void removeRecord(Object task) {
        records.remove(task);
    }

    /**
     * Submits the paid order under the product key on a thread of its own.
     */
    public static void submitAsync(Context context, PayConfig config, String name, PayInfo payInfo) {
        // The caller returns at once and never learns whether the submit went through.
        new Thread(() -> {
            FetchRequest request = new FetchRequest(config, "submit");
            request.params.put("order", payInfo.orderId);
            request.params.put("key", name);
            try {
                request.call();
            } catch (Exception e) {
            }
        }).start();
    }
}
