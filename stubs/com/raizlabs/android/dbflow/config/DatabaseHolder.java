// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Knows which DatabaseDefinition each model class belongs to. GeneratedDatabaseHolder fills it by
 * constructing the definitions, which register their tables here.
 */
public class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new LinkedHashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databaseForClass = new LinkedHashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databaseForClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    /**
     * Returns null when the table class was never registered.
     */
    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(databaseForClass.values());
    }
}
