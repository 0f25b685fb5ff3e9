/*
 * Maps WaterElecMeterInfo objects to rows of the WaterElecMeterInfo table for DBFlow, whose
 * ModelAdapter calls these methods to create the table, bind statement parameters and fill objects
 * from cursors. id is a caller-supplied primary key, so it is bound on insert like every other
 * column and is used to find rows for update, delete and exists. The three readings are Java
 * floats stored in REAL columns. Parameters are bound by position, so the column order in
 * ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods must change together.
 */
package com.fenmenia.pm.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class WaterElecMeterInfo_Table extends ModelAdapter<WaterElecMeterInfo> {
    public static final Property<Integer> id = new Property<>(WaterElecMeterInfo.class, "id");
    public static final Property<Integer> sn = new Property<>(WaterElecMeterInfo.class, "sn");
    public static final Property<Float> last_value = new Property<>(WaterElecMeterInfo.class, "last_value");
    public static final Property<Float> current_value = new Property<>(WaterElecMeterInfo.class, "current_value");
    public static final Property<Float> remain_value = new Property<>(WaterElecMeterInfo.class, "remain_value");
    public static final Property<String> check_time = new Property<>(WaterElecMeterInfo.class, "check_time");
    public static final Property<Integer> type = new Property<>(WaterElecMeterInfo.class, "type");
    /**
     * Order matches getCreationQuery and getCompiledStatementQuery; getAllColumnProperties returns
     * this shared array itself.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, sn, last_value, current_value, remain_value, check_time, type};

    public WaterElecMeterInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<WaterElecMeterInfo> getModelClass() {
        return WaterElecMeterInfo.class;
    }

    public final WaterElecMeterInfo newInstance() {
        return new WaterElecMeterInfo();
    }

    /**
     * Names are quoted with backticks via QueryBuilder.quoteIfNeeded before matching, so id and
     * `id` both give the id property; other names throw IllegalArgumentException.
     */
    public final Property getProperty(String str) {
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`id`":
                return id;
            case "`sn`":
                return sn;
            case "`last_value`":
                return last_value;
            case "`current_value`":
                return current_value;
            case "`remain_value`":
                return remain_value;
            case "`check_time`":
                return check_time;
            case "`type`":
                return type;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Floats are boxed as Float and a null check_time is put as a null value; id is included, so
     * it must be set before inserting.
     */
    public final void bindToInsertValues(ContentValues contentValues, WaterElecMeterInfo waterElecMeterInfo) {
        contentValues.put("`id`", Integer.valueOf(waterElecMeterInfo.getId()));
        contentValues.put("`sn`", Integer.valueOf(waterElecMeterInfo.getSn()));
        contentValues.put("`last_value`", Float.valueOf(waterElecMeterInfo.getLast_value()));
        contentValues.put("`current_value`", Float.valueOf(waterElecMeterInfo.getCurrent_value()));
        contentValues.put("`remain_value`", Float.valueOf(waterElecMeterInfo.getRemain_value()));
        contentValues.put("`check_time`", waterElecMeterInfo.getCheck_time());
        contentValues.put("`type`", Integer.valueOf(waterElecMeterInfo.getType()));
    }

    /**
     * bindDouble widens each float, so a reading of 12.3f is stored as the double nearest that
     * float rather than exactly 12.3, and getFloatOrDefault narrows it back to the same float.
     * With offset 0 the seven values fill the placeholders of getCompiledStatementQuery in order.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, WaterElecMeterInfo waterElecMeterInfo, int i) {
        databaseStatement.bindLong(i + 1, waterElecMeterInfo.getId());
        databaseStatement.bindLong(i + 2, waterElecMeterInfo.getSn());
        databaseStatement.bindDouble(i + 3, waterElecMeterInfo.getLast_value());
        databaseStatement.bindDouble(i + 4, waterElecMeterInfo.getCurrent_value());
        databaseStatement.bindDouble(i + 5, waterElecMeterInfo.getRemain_value());
        databaseStatement.bindStringOrNull(i + 6, waterElecMeterInfo.getCheck_time());
        databaseStatement.bindLong(i + 7, waterElecMeterInfo.getType());
    }

    /**
     * Parameters 1 to 7 fill the SET list and 8 the WHERE key, so id is bound twice and stays
     * unchanged for the matched row.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, WaterElecMeterInfo waterElecMeterInfo) {
        databaseStatement.bindLong(1, waterElecMeterInfo.getId());
        databaseStatement.bindLong(2, waterElecMeterInfo.getSn());
        databaseStatement.bindDouble(3, waterElecMeterInfo.getLast_value());
        databaseStatement.bindDouble(4, waterElecMeterInfo.getCurrent_value());
        databaseStatement.bindDouble(5, waterElecMeterInfo.getRemain_value());
        databaseStatement.bindStringOrNull(6, waterElecMeterInfo.getCheck_time());
        databaseStatement.bindLong(7, waterElecMeterInfo.getType());
        databaseStatement.bindLong(8, waterElecMeterInfo.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, WaterElecMeterInfo waterElecMeterInfo) {
        databaseStatement.bindLong(1, waterElecMeterInfo.getId());
    }

    /**
     * Columns absent from the cursor or holding NULL read back as 0, 0.0f or null through the
     * OrDefault readers.
     */
    public final void loadFromCursor(FlowCursor flowCursor, WaterElecMeterInfo waterElecMeterInfo) {
        waterElecMeterInfo.setId(flowCursor.getIntOrDefault("id"));
        waterElecMeterInfo.setSn(flowCursor.getIntOrDefault("sn"));
        waterElecMeterInfo.setLast_value(flowCursor.getFloatOrDefault("last_value"));
        waterElecMeterInfo.setCurrent_value(flowCursor.getFloatOrDefault("current_value"));
        waterElecMeterInfo.setRemain_value(flowCursor.getFloatOrDefault("remain_value"));
        waterElecMeterInfo.setCheck_time(flowCursor.getStringOrDefault("check_time"));
        waterElecMeterInfo.setType(flowCursor.getIntOrDefault("type"));
    }

    /**
     * Queries on every call with no shortcut for a zero id; an object with id 0 counts as existing
     * when a row with id 0 is stored.
     */
    public final boolean exists(WaterElecMeterInfo waterElecMeterInfo, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(WaterElecMeterInfo.class).where(getPrimaryConditionClause(waterElecMeterInfo)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(WaterElecMeterInfo waterElecMeterInfo) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(waterElecMeterInfo.getId())));
        return clause;
    }

    /**
     * REAL holds the float readings as 8-byte doubles; IF NOT EXISTS leaves an existing table
     * untouched.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `WaterElecMeterInfo`(`id` INTEGER, `sn` INTEGER, `last_value` REAL, `current_value` REAL, `remain_value` REAL, `check_time` TEXT, `type` INTEGER, PRIMARY KEY(`id`))";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `WaterElecMeterInfo`(`id`,`sn`,`last_value`,`current_value`,`remain_value`,`check_time`,`type`) VALUES (?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`WaterElecMeterInfo`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `WaterElecMeterInfo` SET `id`=?,`sn`=?,`last_value`=?,`current_value`=?,`remain_value`=?,`check_time`=?,`type`=? WHERE `id`=?";
    }

    /**
     * Its single parameter is filled with the id by bindToDeleteStatement.
     */
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WaterElecMeterInfo` WHERE `id`=?";
    }
}
