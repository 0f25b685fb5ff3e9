// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.language;

/**
 * One condition "`column`=?" together with the value bound to its placeholder.
 */
public class Operator<T> {

    private final String columnName;

    private final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    public String getQuery() {
        return columnName + "=?";
    }

    public T getValue() {
        return value;
    }
}
