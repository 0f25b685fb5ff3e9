// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Writes models through their adapter: an update when the row exists, an insert otherwise.
 */
public class ModelSaver<T> {

    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    public boolean save(T model) {
        return save(model, modelAdapter.getDatabaseDefinition().getWritableDatabase());
    }

    /**
     * Returns true when a row was updated or inserted.
     */
    public boolean save(T model, DatabaseWrapper wrapper) {
        if (modelAdapter.exists(model, wrapper)) {
            return update(model, wrapper);
        }
        return insert(model, wrapper) > -1;
    }

    /**
     * UPDATE through getUpdateStatementQuery; true when a row changed.
     */
    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /**
     * INSERT through getInsertStatementQuery; the new row id goes to updateAutoIncrement. Returns
     * that id, or -1 when nothing was inserted.
     */
    public long insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return executeInsert(statement, model);
        } finally {
            statement.close();
        }
    }

    /**
     * Runs a bound INSERT and hands a valid new row id to updateAutoIncrement.
     */
    protected long executeInsert(DatabaseStatement statement, T model) {
        long id = statement.executeInsert();
        if (id > -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }
}
