/*
 * Opens or creates the ins.db SQLite database at schema version 1 through SQLiteOpenHelper, which
 * calls onCreate once when the file is first made, adding a records table with an
 * auto-incrementing id and a varchar(200) name column.
 */
package com.fenmenia.pm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper{
    private static String name="ins.db";
    private static Integer version=1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }
    /**
     * 当需要创建数据库文件，被调用的方法
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        db.execSQL("create table records("+
                "id integer primary key autoincrement,"+
                "name varchar(200)"+
                ")");
    }
    /**
     * 当数据库升级的时候，调用的方法
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
