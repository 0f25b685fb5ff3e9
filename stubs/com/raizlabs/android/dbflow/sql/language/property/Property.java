// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A typed column of a table, used to build conditions such as id.eq(5).
 */
public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    /**
     * The condition column = value; the value is bound as a parameter, never written into the SQL.
     */
    public Operator<T> eq(T value) {
        return new Operator<>(columnName, value);
    }
}
