/*
 * Drops and recreates each table in the given specs, so all stored rows are lost on upgrade.
 */
package com.alderel;

import android.database.sqlite.SQLiteDatabase;

/**
 * On a version change the tables are made anew.
 */
public final class DefaultPolicy {
    void upgrade(SQLiteDatabase db, TableSpec[] specs) {
        for (TableSpec spec : specs) {
            db.execSQL("DROP TABLE IF EXISTS " + spec.tableName);
            db.execSQL(spec.createSql());
        }
    }
}
