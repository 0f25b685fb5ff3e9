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

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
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
     * Binds by type: integers and booleans (1/0) as long, Float and Double as double, byte[] as
     * blob, null as NULL and anything else as its toString().
     */
    public void bindObject(int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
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
