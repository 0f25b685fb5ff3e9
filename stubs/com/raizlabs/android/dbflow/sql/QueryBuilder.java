// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql;

/**
 * SQL text helpers.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * Wraps a name in backticks unless it is already wrapped: "id" and "`id`" both give "`id`".
     * Returns null for null.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() >= 2 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
