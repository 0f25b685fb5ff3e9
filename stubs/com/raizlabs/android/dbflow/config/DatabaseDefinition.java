// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One SQLite database: its name, version and tables. The file is getDatabaseName() + ".db" on
 * FlowManager's context; when it is created, every registered adapter's getCreationQuery() runs.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();

    private SQLiteOpenHelper openHelper;

    private DatabaseWrapper writableDatabase;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    /**
     * Opens the database on first use (creating the file and its tables if needed) and returns the
     * same wrapper afterwards, until close().
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null || !writableDatabase.getDatabase().isOpen()) {
            if (openHelper == null) {
                openHelper = new OpenHelper();
            }
            writableDatabase = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return writableDatabase;
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        writableDatabase = null;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(FlowManager.getContext(), getDatabaseFileName(), null, getDatabaseVersion());
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The creation queries use IF NOT EXISTS, so this only adds tables that are new.
            createTables(db);
        }
    }
}
