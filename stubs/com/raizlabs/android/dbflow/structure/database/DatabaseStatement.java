// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement; placeholder indexes start at 1. Close it after use.
 */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    /**
     * Binds NULL when value is null.
     */
    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds a condition value: whole numbers as long, null as NULL, anything else as text.
     */
    public void bindObject(int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Integer || value instanceof Long) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    /**
     * Runs an INSERT; returns the new row id, or -1 when no row was inserted.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * Runs an UPDATE or DELETE; returns the number of rows changed.
     */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /**
     * Runs a query whose result is one number, such as SELECT COUNT(*).
     */
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void close() {
        statement.close();
    }
}
