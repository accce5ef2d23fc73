/*
 * Keeps string pairs in a table with columns cp and str, inside a lazily opened RecordDatabase
 * held in a static field. All four public methods are static synchronized on the class. The first
 * call of any of them creates the store with the context it was given, and later calls reuse it
 * whatever context they pass. readAll and writeAll move the whole table into and out of a
 * PayResultMap.
 */
package com.alderel;

import android.content.Context;
import android.database.Cursor;

import java.util.Map;

public final class PreferenceStore {
    private static final TableSpec storeTable = new TableSpec("ep");
    private static RecordDatabase store;

    static {
        storeTable.put("cp", String.class);
        storeTable.put("str", String.class);
    }

    private static void ensureStore(Context context) {
        if (store == null) {
            store = new RecordDatabase(context, "ehooep", new TableSpec[]{storeTable}, 1, new DefaultPolicy());
        }
    }

    public static synchronized boolean saveValue(Context context, String cp) {
        boolean saved;
        synchronized (PreferenceStore.class) {
            ensureStore(context);
            RecordValues values = new RecordValues(storeTable.tableName);
            values.put("cp", cp);
            // Adds a new row without removing earlier rows with the same cp, and puts no str
            // value.
            saved = store.insert(values) >= 0;
        }
        return saved;
    }

    /**
     * Whether any value has been stored.
     */
    public static synchronized boolean isStored(Context context) {
        boolean stored;
        synchronized (PreferenceStore.class) {
            ensureStore(context);
            try (Cursor cursor = store.query(storeTable.tableName)) {
                // moveToFirst is true when the table has at least one row, whatever its cp.
                stored = cursor.moveToFirst();
            }
        }
        return stored;
    }

    /**
     * Reads every row with a key into a PayResultMap.
     */
    public static synchronized PayResultMap readAll(Context context) {
        ensureStore(context);
        PayResultMap map = new PayResultMap(context);
        try (Cursor cursor = store.query(storeTable.tableName)) {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(cursor.getColumnIndex("cp"))) {
                    map.put(cursor.getString(cursor.getColumnIndex("cp")), cursor.getString(cursor.getColumnIndex("str")));
                }
            }
        }
        // Reset after loading, so the map starts out as matching the table.
        map.changed = false;
        return map;
    }

    /**
     * Writes each entry as the only row of its key; false when an insert fails.
     */
    public static synchronized boolean writeAll(Context context, PayResultMap payResultMap) {
        ensureStore(context);
        boolean allSaved = true;
        for (Map.Entry<String, String> entry : payResultMap.entrySet()) {
            // Deleting by key first leaves one row per key; for example, a key saved twice by
            // saveValue ends up as a single row.
            store.delete(storeTable.tableName, "cp", entry.getKey());
            RecordValues values = new RecordValues(storeTable.tableName);
            values.put("cp", entry.getKey());
            values.put("str", entry.getValue());
            allSaved &= store.insert(values) >= 0;
        }
        return allSaved;
    }
}
