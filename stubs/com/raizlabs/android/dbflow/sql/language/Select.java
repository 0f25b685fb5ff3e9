// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.language;

/**
 * The SELECT part of a query; from() names the table.
 */
public class Select {

    private final String selectClause;

    Select(String selectClause) {
        this.selectClause = selectClause;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(selectClause, table);
    }
}
