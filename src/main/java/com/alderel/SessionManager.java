/*
 * Unlike PayResultMap.flush, this ignores the changed flag and leaves it as it was.
 */
package com.alderel;

import android.content.Context;

public final class SessionManager {
    /**
     * Writes the session's order states to the store.
     */
    public static void stop(Context context, Session session) {
        PreferenceStore.writeAll(context, session.getStore());
    }
}
