/*
 * Pairs a table name with a ContentValues row; RecordDatabase.insert writes it only when a
 * TableSpec of that name exists.
 */
package com.alderel;

import android.content.ContentValues;

/**
 * A row for one table.
 */
public final class RecordValues {
    final String table;
    final ContentValues values = new ContentValues();

    public RecordValues(String table) {
        this.table = table;
    }

    public void put(String column, String value) {
        this.values.put(column, value);
    }
}
