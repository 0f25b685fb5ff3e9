/*
 * Declares the DBFlow database PmInsDataBase at schema version 1, which table classes name through
 * @Table.
 */
package com.fenmenia.pm.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = InsDB.NAME,version = InsDB.VERSION)
public final class InsDB {

    public static final String NAME = "PmInsDataBase";

    public static final int VERSION = 1;

}
