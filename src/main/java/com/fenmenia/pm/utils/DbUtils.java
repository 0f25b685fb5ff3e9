/*
 * Deletes every row of the given DBFlow table with one SQLite delete statement.
 */
package com.fenmenia.pm.utils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class DbUtils {

    public static void deleteAll(Class entity) {
        SQLite.delete(entity).execute();
    }

    public static String generateKey(){
        return "";
    }

}
