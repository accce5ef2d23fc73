/*
 * A string map that notes every put, so flush writes to PreferenceStore only after a change.
 */
package com.alderel;

import android.content.Context;

import java.util.HashMap;

/**
 * Order states by key, read from and written to PreferenceStore.
 */
public final class PayResultMap extends HashMap<String, String> {
    private final Context context;
    boolean changed;

    PayResultMap(Context context) {
        this.context = context;
    }

    @Override
    public String put(String key, String value) {
        this.changed = true;
        return super.put(key, value);
    }

    public boolean hasChanges() {
        return this.changed;
    }

    public void flush() {
        if (this.changed) {
            commit();
        }
    }

    public void commit() {
        // The flag clears only when writeAll returns true, so after a failed write the next flush
        // tries again with the same contents.
        this.changed = !PreferenceStore.writeAll(this.context, this);
    }
}
