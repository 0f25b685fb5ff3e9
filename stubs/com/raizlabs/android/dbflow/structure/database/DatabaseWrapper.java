// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }
}
