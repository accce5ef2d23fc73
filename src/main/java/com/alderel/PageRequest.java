/*
 * Requests the path page with the order, channel, product name and price, and reads orderId and
 * url into a PayConfig2.
 */
package com.alderel;

import org.json.JSONObject;

/**
 * Asks the server to make the order's payment page for one channel.
 */
public final class PageRequest extends FetchRequest {
    public PageRequest(PayConfig config, int channelType) {
        super(config, "page");
        this.params.put("order", config.orderId);
        this.params.put("channel", String.valueOf(channelType));
        this.params.put("name", config.option.getProductName());
        this.params.put("price", String.valueOf(config.option.getPrice()));
    }

    @Override
    protected Object parse(JSONObject json) throws Exception {
        // getString throws when either key is missing, so such a reply makes send fail instead of
        // returning a partial result.
        return new PayConfig2(json.getString("orderId"), json.getString("url"));
    }
}
