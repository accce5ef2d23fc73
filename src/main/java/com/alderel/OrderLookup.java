/*
 * Queries the path query with the order id and turns the reply into a PollResult.
 */
package com.alderel;

import org.json.JSONObject;

/**
 * Asks the server whether an order is paid.
 */
public final class OrderLookup extends FetchRequest {
    public String orderId;

    public OrderLookup(PayConfig config) {
        super(config, "query");
    }

    @Override
    public JSONObject call() throws Exception {
        // The order id is added at call time rather than in the constructor, so orderId must be
        // set before send or call.
        this.params.put("order", this.orderId);
        return super.call();
    }

    @Override
    protected Object parse(JSONObject json) {
        return new PollResult(this.orderId, json.optBoolean("paid"), json.optInt("status"));
    }
}
