// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps one model class to its table: SQL text, parameter binding and cursor loading. The *_Table
 * classes implement it; the methods with bodies here are defaults that only some tables override.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /**
     * The table name in backticks, e.g. "`InspectObj`".
     */
    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the values of getInsertStatementQuery() starting at placeholder start + 1.
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /**
     * Binds the values of getCompiledStatementQuery().
     */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCreationQuery();

    /**
     * INSERT with every column, including an auto-increment key.
     */
    public abstract String getCompiledStatementQuery();

    /**
     * INSERT without an auto-increment key; tables without one use getCompiledStatementQuery().
     */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    /**
     * Receives the row id of an insert. Does nothing for tables without an auto-increment key.
     */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    /**
     * Updates the model's row when exists() finds it, inserts it otherwise, on this table's
     * database. Returns true when a row was written.
     */
    public boolean save(T model) {
        return getModelSaver().save(model);
    }
}
