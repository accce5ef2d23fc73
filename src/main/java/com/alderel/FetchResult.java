/*
 * Reads the init answer with the opt getters, so missing keys give defaults instead of throwing:
 * no channels gives an empty array, channelType is 0, payKey is an empty string, and detail stays
 * null when there is no detail object.
 */
package com.alderel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pay settings the server gives at init; code -1 when no answer came.
 */
public final class FetchResult {
    public final int code;
    public final JSONObject json;
    int[] channels = new int[0];
    int channelType;
    String payKey;
    PayDetail detail;

    FetchResult(JSONObject json) {
        this.json = json;
        this.code = json.optInt("code", -1);
        JSONArray list = json.optJSONArray("channels");
        if (list != null) {
            this.channels = new int[list.length()];
            for (int i = 0; i < list.length(); i++) {
                // A non-numeric entry becomes 0 through optInt.
                this.channels[i] = list.optInt(i);
            }
        }
        this.channelType = json.optInt("channelType");
        this.payKey = json.optString("payKey");
        JSONObject detailJson = json.optJSONObject("detail");
        if (detailJson != null) {
            this.detail = new PayDetail(detailJson.optString("key"), detailJson.optBoolean("registered"),
                    detailJson.optString("code"), detailJson.optString("name"));
        }
    }

    @Override
    public String toString() {
        // Prints the raw JSON, not the parsed fields.
        return this.json.toString();
    }
}
