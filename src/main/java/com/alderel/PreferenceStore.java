package com.alderel;

import android.content.Context;
import android.database.Cursor;

import java.util.Map;

/**
 * Keeps values in one table with the columns cp and str in a database shared by the whole process.
 */
public final class PreferenceStore {
    private static final TableSpec storeKey = new TableSpec("ep");
    private static RecordDatabase store;

    static {
        storeKey.put("cp", String.class);
        storeKey.put("str", String.class);
    }

    /**
     * The database is created once, from the first context passed, and reused afterwards. Callers
     * hold the class lock.
     */
    private static void ensureStore(Context context) {
        if (store == null) {
            store = new RecordDatabase(context, "ehooep", new TableSpec[]{storeKey}, 1, new DefaultPolicy());
        }
    }

    /**
     * A static synchronized method and the inner block lock the same class monitor, so the block
     * adds no further exclusion.
     */
    public static synchronized boolean saveValue(Context context, String cp) {
        boolean z;
        synchronized (PreferenceStore.class) {
            ensureStore(context);
            RecordValues values = new RecordValues(storeKey.tableName);
            values.put("cp", cp);
            // A negative id from insert counts as failure.
            z = store.insert(values) >= 0;
        }
        return z;
    }

    /**
     * Whether any value has been stored.
     */
    public static synchronized boolean isStored(Context context) {
        boolean z;
        synchronized (PreferenceStore.class) {
            ensureStore(context);
            try (Cursor cursor = store.query(storeKey.tableName)) {
                z = cursor.moveToFirst();
            }
        }
        return z;
    }

    /**
     * Reads every row with a key into a PayResultMap.
     */
    public static synchronized PayResultMap a(Context context) {
        ensureStore(context);
        PayResultMap map = new PayResultMap(context);
        try (Cursor cursor = store.query(storeKey.tableName)) {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(cursor.getColumnIndex("cp"))) {
                    map.put(cursor.getString(cursor.getColumnIndex("cp")), cursor.getString(cursor.getColumnIndex("str")));
                }
            }
        }
        map.changed = false;
        return map;
    }

    /**
     * Writes each entry as the only row of its key; false when an insert fails.
     */
    public static synchronized boolean a(Context context, PayResultMap payResultMap) {
        ensureStore(context);
        boolean z = true;
        for (Map.Entry<String, String> entry : payResultMap.entrySet()) {
            store.delete(storeKey.tableName, "cp", entry.getKey());
            RecordValues values = new RecordValues(storeKey.tableName);
            values.put("cp", entry.getKey());
            values.put("str", entry.getValue());
            z &= store.insert(values) >= 0;
        }
        return z;
    }
}
