/*
 * Turns a table description into a CREATE TABLE IF NOT EXISTS statement, with the columns in the
 * order they were put.
 */
package com.alderel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table's name and its columns with their Java types.
 */
public final class TableSpec {
    public final String tableName;
    final LinkedHashMap<String, Class> columns = new LinkedHashMap<>();

    public TableSpec(String tableName) {
        this.tableName = tableName;
    }

    public void put(String column, Class type) {
        this.columns.put(column, type);
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + this.tableName + " (");
        for (Map.Entry<String, Class> column : this.columns.entrySet()) {
            // Commas go before all but the first column; String maps to TEXT, any other type to
            // INTEGER, so t with a:String and b:Long gives "t (a TEXT, b INTEGER)".
            sql.append(sql.charAt(sql.length() - 1) == '(' ? "" : ", ").append(column.getKey())
                    .append(column.getValue() == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(")").toString();
    }
}
