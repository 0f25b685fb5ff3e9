// Stand-in for the class DBFlow's annotation processor would generate, written for this project.
package com.raizlabs.android.dbflow.config;

/**
 * Loaded by name from FlowManager.init. Each database definition registers its tables with this
 * holder from its constructor.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new InsDBInsDB_Database(this);
    }
}
