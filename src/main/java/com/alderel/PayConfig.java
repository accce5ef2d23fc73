/*
 * Carries one pay call's settings. forOrder copies the init answer's code, detail, channels,
 * channel type and pay key, adds the product option and its order id, and seeds the pending order
 * ids. The getters return the live fields, so changes made through them reach the config.
 */
package com.alderel;

import android.content.Context;

import com.alderel.app.PayOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The init settings and, for a pay call, the order: each OrderRequest has its own.
 */
public final class PayConfig {
    final Context appContext;
    PayResult result;
    int[] channels;
    int channelType;
    String payKey;
    PayOption option;
    String orderId;
    final List<String> queryItems = new ArrayList<>();

    public PayConfig(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The init settings with this order; the pending order ids are the query items.
     */
    public static PayConfig forOrder(Context context, FetchResult settings, PayOption option, List<String> pending) {
        PayConfig config = new PayConfig(context);
        config.result = new PayResult(settings.code, settings.detail);
        // The channels array is shared with settings, not copied.
        config.channels = settings.channels;
        config.channelType = settings.channelType;
        config.payKey = settings.payKey;
        config.option = option;
        config.orderId = option.getOrderId();
        config.queryItems.addAll(pending);
        return config;
    }

    public List<String> getQueryItems() {
        return this.queryItems;
    }

    public int[] getChannels() {
        return this.channels;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public String getPayKey() {
        return this.payKey;
    }

    public String getKeyFor(Context context) {
        // For example, payKey k1 in package p gives k1:p, and a null payKey gives null:p.
        return this.payKey + ":" + context.getPackageName();
    }
}
