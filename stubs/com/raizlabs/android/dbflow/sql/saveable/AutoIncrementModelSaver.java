// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Saver for tables with an auto-increment key. A model whose id is 0 (or less) is inserted without
 * the key so SQLite assigns one; a model with a positive id is inserted with that id.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = getModelAdapter();
        Number id = adapter.getAutoIncrementingId(model);
        if (id == null || id.longValue() <= 0) {
            return super.insert(model, wrapper);
        }
        DatabaseStatement statement = wrapper.compileStatement(adapter.getCompiledStatementQuery());
        try {
            adapter.bindToStatement(statement, model);
            return executeInsert(statement, model);
        } finally {
            statement.close();
        }
    }
}
