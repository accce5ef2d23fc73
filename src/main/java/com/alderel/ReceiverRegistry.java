/*
 * Two static maps share the billing key: one overload of register fills the receivers and the
 * other fills the contexts, and unregister empties both for that key.
 */
package com.alderel;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The billing keys registered for results, each with the context that asked and its receiver.
 */
public final class ReceiverRegistry {
    static final Map<String, BroadcastReceiver> receivers = new HashMap<>();
    static final Map<String, Context> contexts = new HashMap<>();

    public static synchronized void register(Context context, String key, BroadcastReceiver receiver) {
        // A key registered again replaces its earlier receiver.
        receivers.put(key, receiver);
    }

    public static synchronized void register(String key, Context context) {
        contexts.put(key, context);
    }

    public static synchronized void unregister(Context context, String key, BroadcastReceiver receiver) {
        receivers.remove(key);
        contexts.remove(key);
    }
}
