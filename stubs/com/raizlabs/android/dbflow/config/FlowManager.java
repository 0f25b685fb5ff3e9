// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point: init loads GeneratedDatabaseHolder, keeps the context and opens every database,
 * creating its file and tables if they do not exist yet.
 */
public final class FlowManager {

    private static final String DATABASE_HOLDER_CLASS =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;

    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Calling init again closes the databases opened by the previous call and starts over with the
     * new config's context.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        Context appContext = flowConfig.getContext().getApplicationContext();
        context = appContext != null ? appContext : flowConfig.getContext();
        try {
            databaseHolder = (DatabaseHolder) Class.forName(DATABASE_HOLDER_CLASS)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            context = null;
            throw new IllegalStateException("Cannot load " + DATABASE_HOLDER_CLASS, e);
        }
        for (DatabaseDefinition definition : databaseHolder.getDatabaseDefinitions()) {
            definition.getWritableDatabase();
        }
    }

    /**
     * Closes every open database and forgets the context; init must run again before any use.
     */
    private static void destroy() {
        if (databaseHolder != null) {
            for (DatabaseDefinition definition : databaseHolder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        databaseHolder = null;
        context = null;
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    private static synchronized DatabaseHolder getDatabaseHolder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return databaseHolder;
    }

    /**
     * The database a model class is stored in; throws when the class has no registered table.
     */
    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = getDatabaseHolder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("No table registered for " + table.getName());
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}
