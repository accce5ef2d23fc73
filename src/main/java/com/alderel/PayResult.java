/*
 * Carries an integer code with a PayDetail, and builds query maps that pair each id in a list with
 * the subaction "ask".
 */
package com.alderel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The code of the init settings, which picks the pay path, with its billing detail.
 */
public final class PayResult {
    private final int code;
    final PayDetail detail;

    PayResult(int code, PayDetail detail) {
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Maps each pending order id to the subaction asked about it.
     */
    static HashMap createQueryMap(List items) {
        // LinkedHashMap keeps the list's order; every item must be a String or the cast throws,
        // and a repeated id keeps one entry.
        HashMap<String, String> map = new LinkedHashMap<>();
        for (Object item : items) {
            map.put((String) item, "ask");
        }
        return map;
    }
}
