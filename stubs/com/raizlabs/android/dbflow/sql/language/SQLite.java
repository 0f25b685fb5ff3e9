// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Starting points for queries: SQLite.selectCountOf().from(X.class).where(...).hasData(db) and
 * SQLite.delete(X.class).execute().
 */
public final class SQLite {

    private SQLite() {
    }

    /**
     * SELECT COUNT(*) FROM ...
     */
    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    /**
     * DELETE FROM the table; with no where() every row goes.
     */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table);
    }
}
