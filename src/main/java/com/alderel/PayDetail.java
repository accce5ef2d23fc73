/*
 * Fixed view of the init answer's detail object; FetchResult fills missing text fields with empty
 * strings and registered with false.
 */
package com.alderel;

/**
 * The billing item of the init settings: its receiver key and its billing code and name.
 */
public final class PayDetail {
    private final String key;
    private final boolean registered;
    final String code;
    final String name;

    PayDetail(String key, boolean registered, String code, String name) {
        this.key = key;
        this.registered = registered;
        this.code = code;
        this.name = name;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isRegistered() {
        return this.registered;
    }
}
