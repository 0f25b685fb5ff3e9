// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor with by-name getters that fall back to a default (0, 0f or null) when the column is
 * absent from the cursor or NULL in the current row.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }

    public float getFloatOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getFloat(index) : 0f;
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : null;
    }
}
