/*
 * Wraps SQLiteOpenHelper around fixed TableSpec entries: onCreate runs each CREATE statement,
 * onUpgrade hands the work to a DefaultPolicy, and the other methods open the database when first
 * needed.
 */
package com.alderel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An SQLite database made of the given tables.
 */
public final class RecordDatabase extends SQLiteOpenHelper {
    private final TableSpec[] specs;
    private final DefaultPolicy policy;

    public RecordDatabase(Context context, String name, TableSpec[] specs, int version, DefaultPolicy policy) {
        super(context, name, null, version);
        this.specs = specs;
        this.policy = policy;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Specs run in array order; because of IF NOT EXISTS, a table that is already there is
        // left alone.
        for (TableSpec spec : this.specs) {
            db.execSQL(spec.createSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.policy.upgrade(db, this.specs);
    }

    /**
     * Returns the new row id, or -1. A row without values gets a null first column.
     */
    public long insert(RecordValues values) {
        for (TableSpec spec : this.specs) {
            if (spec.tableName.equals(values.table)) {
                // A spec with no columns makes next() throw NoSuchElementException.
                return getWritableDatabase().insert(values.table, spec.columns.keySet().iterator().next(), values.values);
            }
        }
        return -1;
    }

    public Cursor query(String table) {
        // Returns every row and column of the table; the caller owns the cursor and has to close
        // it.
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    public int delete(String table, String column, String value) {
        return getWritableDatabase().delete(table, column + " = ?", new String[]{value});
    }
}
