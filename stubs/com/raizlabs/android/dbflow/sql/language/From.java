// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * A SELECT COUNT(*) or DELETE on one table, with an optional WHERE group. The condition values
 * are bound as parameters.
 */
public class From<T> {

    private final String prefix;

    private final Class<T> table;

    private OperatorGroup where = OperatorGroup.clause();

    From(String prefix, Class<T> table) {
        this.prefix = prefix;
        this.table = table;
    }

    /**
     * Sets the WHERE conditions (replacing earlier ones) and returns this query.
     */
    public From<T> where(OperatorGroup conditions) {
        this.where = conditions != null ? conditions : OperatorGroup.clause();
        return this;
    }

    private String getQuery() {
        String tableName = QueryBuilder.quoteIfNeeded(
                FlowManager.getModelAdapter(table).getTableName());
        String query = prefix + " FROM " + tableName;
        if (!where.isEmpty()) {
            query += " WHERE " + where.getQuery();
        }
        return query;
    }

    /**
     * For a count query: the number of matching rows.
     */
    private long count(DatabaseWrapper wrapper) {
        DatabaseStatement statement = compile(wrapper);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    /**
     * For a count query: true when at least one row matches.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /**
     * For a delete: runs it on the database the table belongs to.
     */
    public void execute() {
        execute(FlowManager.getWritableDatabaseForTable(table));
    }

    private void execute(DatabaseWrapper wrapper) {
        DatabaseStatement statement = compile(wrapper);
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private DatabaseStatement compile(DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getQuery());
        try {
            List<Object> args = where.getArgs();
            for (int i = 0; i < args.size(); i++) {
                statement.bindObject(i + 1, args.get(i));
            }
        } catch (RuntimeException e) {
            statement.close();
            throw e;
        }
        return statement;
    }
}
