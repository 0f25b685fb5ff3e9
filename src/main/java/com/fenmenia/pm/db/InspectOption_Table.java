/*
 * Maps InspectOption objects to rows of the InspectOption table for DBFlow, whose ModelAdapter
 * calls these methods to create the table, bind statement parameters and fill objects from
 * cursors. patrol_id is a primary key the caller supplies: both insert binders write it along with
 * the four other columns, and no auto-increment handling is defined here. Update, delete and
 * exists find the row by patrol_id, and since values are bound by position, the column order in
 * ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods must stay in step.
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

public final class InspectOption_Table extends ModelAdapter<InspectOption> {
    public static final Property<Integer> patrol_id = new Property<>(InspectOption.class, "patrol_id");
    public static final Property<Integer> patrol_org = new Property<>(InspectOption.class, "patrol_org");
    public static final Property<String> patrol_pos_sn = new Property<>(InspectOption.class, "patrol_pos_sn");
    public static final Property<String> org_code = new Property<>(InspectOption.class, "org_code");
    public static final Property<String> patrol_pos_name = new Property<>(InspectOption.class, "patrol_pos_name");
    /**
     * Order matches getCreationQuery and getCompiledStatementQuery; the same array instance is
     * returned by getAllColumnProperties.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{patrol_id, patrol_org, patrol_pos_sn, org_code, patrol_pos_name};

    public InspectOption_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<InspectOption> getModelClass() {
        return InspectOption.class;
    }

    public final InspectOption newInstance() {
        return new InspectOption();
    }

    /**
     * QueryBuilder.quoteIfNeeded lets callers pass a column name with or without backticks;
     * unknown names throw IllegalArgumentException.
     */
    public final Property getProperty(String str) {
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`patrol_id`":
                return patrol_id;
            case "`patrol_org`":
                return patrol_org;
            case "`patrol_pos_sn`":
                return patrol_pos_sn;
            case "`org_code`":
                return org_code;
            case "`patrol_pos_name`":
                return patrol_pos_name;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * patrol_id is included, so the caller must set it before inserting; inserting two objects
     * with the same patrol_id conflicts on the primary key.
     */
    public final void bindToInsertValues(ContentValues contentValues, InspectOption inspectOption) {
        contentValues.put("`patrol_id`", Integer.valueOf(inspectOption.getPatrol_id()));
        contentValues.put("`patrol_org`", Integer.valueOf(inspectOption.getPatrol_org()));
        contentValues.put("`patrol_pos_sn`", inspectOption.getPatrol_pos_sn());
        contentValues.put("`org_code`", inspectOption.getOrg_code());
        contentValues.put("`patrol_pos_name`", inspectOption.getPatrol_pos_name());
    }

    /**
     * With offset i the five values go to parameters i+1 to i+5; with 0 they fill the five
     * placeholders of getCompiledStatementQuery in column order. Null strings bind as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, InspectOption inspectOption, int i) {
        databaseStatement.bindLong(i + 1, inspectOption.getPatrol_id());
        databaseStatement.bindLong(i + 2, inspectOption.getPatrol_org());
        databaseStatement.bindStringOrNull(i + 3, inspectOption.getPatrol_pos_sn());
        databaseStatement.bindStringOrNull(i + 4, inspectOption.getOrg_code());
        databaseStatement.bindStringOrNull(i + 5, inspectOption.getPatrol_pos_name());
    }

    /**
     * Parameters 1 to 5 are the SET list and 6 the WHERE key, so patrol_id appears twice; binding
     * the same value at both keeps the row's key unchanged.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, InspectOption inspectOption) {
        databaseStatement.bindLong(1, inspectOption.getPatrol_id());
        databaseStatement.bindLong(2, inspectOption.getPatrol_org());
        databaseStatement.bindStringOrNull(3, inspectOption.getPatrol_pos_sn());
        databaseStatement.bindStringOrNull(4, inspectOption.getOrg_code());
        databaseStatement.bindStringOrNull(5, inspectOption.getPatrol_pos_name());
        databaseStatement.bindLong(6, inspectOption.getPatrol_id());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, InspectOption inspectOption) {
        databaseStatement.bindLong(1, inspectOption.getPatrol_id());
    }

    /**
     * Columns absent from the cursor or holding NULL read back as 0 or null through the OrDefault
     * readers.
     */
    public final void loadFromCursor(FlowCursor flowCursor, InspectOption inspectOption) {
        inspectOption.setPatrol_id(flowCursor.getIntOrDefault("patrol_id"));
        inspectOption.setPatrol_org(flowCursor.getIntOrDefault("patrol_org"));
        inspectOption.setPatrol_pos_sn(flowCursor.getStringOrDefault("patrol_pos_sn"));
        inspectOption.setOrg_code(flowCursor.getStringOrDefault("org_code"));
        inspectOption.setPatrol_pos_name(flowCursor.getStringOrDefault("patrol_pos_name"));
    }

    /**
     * Runs the count query on every call, with no shortcut for a zero id, so an object whose
     * patrol_id is 0 is reported as existing when a row with key 0 is stored.
     */
    public final boolean exists(InspectOption inspectOption, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(InspectOption.class).where(getPrimaryConditionClause(inspectOption)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(InspectOption inspectOption) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(patrol_id.eq(Integer.valueOf(inspectOption.getPatrol_id())));
        return clause;
    }

    /**
     * patrol_id is declared INTEGER and made the key in a separate PRIMARY KEY clause with no
     * AUTOINCREMENT, so its values come from the object rather than the database.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `InspectOption`(`patrol_id` INTEGER, `patrol_org` INTEGER, `patrol_pos_sn` TEXT, `org_code` TEXT, `patrol_pos_name` TEXT, PRIMARY KEY(`patrol_id`))";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `InspectOption`(`patrol_id`,`patrol_org`,`patrol_pos_sn`,`org_code`,`patrol_pos_name`) VALUES (?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`InspectOption`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `InspectOption` SET `patrol_id`=?,`patrol_org`=?,`patrol_pos_sn`=?,`org_code`=?,`patrol_pos_name`=? WHERE `patrol_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InspectOption` WHERE `patrol_id`=?";
    }
}
