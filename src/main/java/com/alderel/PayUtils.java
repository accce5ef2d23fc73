/*
 * Static billing helpers: a label for a channel number, a check that a context is an Activity, a
 * shared set of live OrderItem objects, and one process-wide receiver that logs connectivity
 * broadcasts. The receiver sits in a static field so that initNetworkMonitor and
 * releaseNetworkMonitor work on the same instance, and the two are used as a pair.
 */
package com.alderel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class PayUtils {
    /**
     * registerItem and unregisterItem change this set under the class lock.
     */
    static final Set<OrderItem> items = new HashSet<>();
    private static BroadcastReceiver networkMonitor;

    public static String getPayTypeName(int channel) {
        // The channel number goes after a fixed prefix, so channel 3 gives the prefix followed by
        // "3".
        return "支付方式 " + channel;
    }

    /**
     * Billing needs an activity to show its screens on.
     */
    public static boolean hasAnimTitle(Context context) {
        return context instanceof Activity;
    }

    public static synchronized void registerItem(OrderItem item) {
        items.add(item);
    }

    public static synchronized void unregisterItem(OrderItem item) {
        items.remove(item);
    }

    /**
     * Logs connectivity changes while a query runs.
     */
    public static synchronized void initNetworkMonitor(Context context) {
        // A second call while a receiver is held does nothing, so it is registered at most once
        // until released.
        if (networkMonitor == null) {
            networkMonitor = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    Log.i("PayUtils", "network changed: " + intent.getExtras());
                }
            };
            context.registerReceiver(networkMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void releaseNetworkMonitor(Context context) {
        if (networkMonitor != null) {
            // Android throws if the receiver is not registered on this context; clearing the field
            // lets the next init register a fresh one.
            context.unregisterReceiver(networkMonitor);
            networkMonitor = null;
        }
    }
}
