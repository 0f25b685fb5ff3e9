/*
 * Maps InspectOptionIssue objects to rows of the InspectOptionIssue table for DBFlow, whose
 * ModelAdapter base class calls these methods to build SQL, bind statement parameters and fill
 * objects from cursors. issue_id is an AUTOINCREMENT key: the insert paths bind only the other
 * five columns, and the saver from createSingleModelSaver lets the generated row id come back
 * through updateAutoIncrement. Update, delete and exists all locate a row by issue_id. Parameters
 * are bound by position, so the column order in ALL_COLUMN_PROPERTIES, the SQL strings and the
 * bind methods must be changed together.
 */
package com.fenmenia.pm.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class InspectOptionIssue_Table extends ModelAdapter<InspectOptionIssue> {
    public static final Property<Integer> issue_id = new Property<>(InspectOptionIssue.class, "issue_id");
    public static final Property<Integer> opt_id = new Property<>(InspectOptionIssue.class, "opt_id");
    public static final Property<String> patrol_time = new Property<>(InspectOptionIssue.class, "patrol_time");
    public static final Property<Integer> opt_status = new Property<>(InspectOptionIssue.class, "opt_status");
    public static final Property<String> issue_desc = new Property<>(InspectOptionIssue.class, "issue_desc");
    public static final Property<String> pic = new Property<>(InspectOptionIssue.class, "pic");
    /**
     * Same order as the columns in getCreationQuery and getCompiledStatementQuery;
     * getAllColumnProperties hands out this one shared array rather than a copy.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{issue_id, opt_id, patrol_time, opt_status, issue_desc, pic};

    public InspectOptionIssue_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    public final Class<InspectOptionIssue> getModelClass() {
        return InspectOptionIssue.class;
    }

    public final InspectOptionIssue newInstance() {
        return new InspectOptionIssue();
    }

    /**
     * The name goes through QueryBuilder.quoteIfNeeded first, so both pic and `pic` resolve to the
     * pic property; any other name, including a column of another table, throws
     * IllegalArgumentException.
     */
    public final Property getProperty(String str) {
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`issue_id`":
                return issue_id;
            case "`opt_id`":
                return opt_id;
            case "`patrol_time`":
                return patrol_time;
            case "`opt_status`":
                return opt_status;
            case "`issue_desc`":
                return issue_desc;
            case "`pic`":
                return pic;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Receives the row id SQLite generated for a new row; intValue narrows it to int, so an id
     * above Integer.MAX_VALUE would not survive the round trip.
     */
    public final void updateAutoIncrement(InspectOptionIssue inspectOptionIssue, Number number) {
        inspectOptionIssue.setIssue_id(number.intValue());
    }

    public final Number getAutoIncrementingId(InspectOptionIssue inspectOptionIssue) {
        return inspectOptionIssue.getIssue_id();
    }

    public final String getAutoIncrementingColumnName() {
        return "issue_id";
    }

    /**
     * The key is generated by the database, so an auto-increment saver is used, which works
     * together with getAutoIncrementingId and updateAutoIncrement to read and set issue_id.
     */
    public final ModelSaver<InspectOptionIssue> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * issue_id is left out so SQLite assigns it; bindToContentValues puts issue_id first and then
     * calls this method for the remaining five columns.
     */
    public final void bindToInsertValues(ContentValues contentValues, InspectOptionIssue inspectOptionIssue) {
        contentValues.put("`opt_id`", Integer.valueOf(inspectOptionIssue.getOpt_id()));
        contentValues.put("`patrol_time`", inspectOptionIssue.getPatrol_time());
        contentValues.put("`opt_status`", Integer.valueOf(inspectOptionIssue.getOpt_status()));
        contentValues.put("`issue_desc`", inspectOptionIssue.getIssue_desc());
        contentValues.put("`pic`", inspectOptionIssue.getPic());
    }

    public final void bindToContentValues(ContentValues contentValues, InspectOptionIssue inspectOptionIssue) {
        contentValues.put("`issue_id`", Integer.valueOf(inspectOptionIssue.getIssue_id()));
        bindToInsertValues(contentValues, inspectOptionIssue);
    }

    /**
     * Offset i shifts every index: with i = 0 the five values fill parameters 1 to 5 of
     * getInsertStatementQuery, while bindToStatement passes 1 so they fill 2 to 6 after issue_id
     * in getCompiledStatementQuery. Null strings are bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, InspectOptionIssue inspectOptionIssue, int i) {
        databaseStatement.bindLong(i + 1, inspectOptionIssue.getOpt_id());
        databaseStatement.bindStringOrNull(i + 2, inspectOptionIssue.getPatrol_time());
        databaseStatement.bindLong(i + 3, inspectOptionIssue.getOpt_status());
        databaseStatement.bindStringOrNull(i + 4, inspectOptionIssue.getIssue_desc());
        databaseStatement.bindStringOrNull(i + 5, inspectOptionIssue.getPic());
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, InspectOptionIssue inspectOptionIssue) {
        databaseStatement.bindLong(1, inspectOptionIssue.getIssue_id());
        bindToInsertStatement(databaseStatement, inspectOptionIssue, 1);
    }

    /**
     * Parameters 1 to 6 fill the SET list of getUpdateStatementQuery and parameter 7 the WHERE
     * clause, so issue_id is bound twice and the row keeps its key; for example an object with id
     * 5 binds 5 at positions 1 and 7.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, InspectOptionIssue inspectOptionIssue) {
        databaseStatement.bindLong(1, inspectOptionIssue.getIssue_id());
        databaseStatement.bindLong(2, inspectOptionIssue.getOpt_id());
        databaseStatement.bindStringOrNull(3, inspectOptionIssue.getPatrol_time());
        databaseStatement.bindLong(4, inspectOptionIssue.getOpt_status());
        databaseStatement.bindStringOrNull(5, inspectOptionIssue.getIssue_desc());
        databaseStatement.bindStringOrNull(6, inspectOptionIssue.getPic());
        databaseStatement.bindLong(7, inspectOptionIssue.getIssue_id());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, InspectOptionIssue inspectOptionIssue) {
        databaseStatement.bindLong(1, inspectOptionIssue.getIssue_id());
    }

    /**
     * The OrDefault readers give 0 for an int column and null for a text column when the column is
     * absent from the cursor or holds NULL, so a cursor with fewer columns still loads.
     */
    public final void loadFromCursor(FlowCursor flowCursor, InspectOptionIssue inspectOptionIssue) {
        inspectOptionIssue.setIssue_id(flowCursor.getIntOrDefault("issue_id"));
        inspectOptionIssue.setOpt_id(flowCursor.getIntOrDefault("opt_id"));
        inspectOptionIssue.setPatrol_time(flowCursor.getStringOrDefault("patrol_time"));
        inspectOptionIssue.setOpt_status(flowCursor.getIntOrDefault("opt_status"));
        inspectOptionIssue.setIssue_desc(flowCursor.getStringOrDefault("issue_desc"));
        inspectOptionIssue.setPic(flowCursor.getStringOrDefault("pic"));
    }

    /**
     * An issue_id of 0 or less, as on a new object before insertion, returns false without running
     * the count query, since generated ids start at 1.
     */
    public final boolean exists(InspectOptionIssue inspectOptionIssue, DatabaseWrapper databaseWrapper) {
        return inspectOptionIssue.getIssue_id() > 0 && SQLite.selectCountOf().from(InspectOptionIssue.class).where(getPrimaryConditionClause(inspectOptionIssue)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(InspectOptionIssue inspectOptionIssue) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(issue_id.eq(Integer.valueOf(inspectOptionIssue.getIssue_id())));
        return clause;
    }

    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; IF NOT EXISTS makes this a
     * no-op when the table is already there.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `InspectOptionIssue`(`issue_id` INTEGER PRIMARY KEY AUTOINCREMENT, `opt_id` INTEGER, `patrol_time` TEXT, `opt_status` INTEGER, `issue_desc` TEXT, `pic` TEXT)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `InspectOptionIssue`(`issue_id`,`opt_id`,`patrol_time`,`opt_status`,`issue_desc`,`pic`) VALUES (?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`InspectOptionIssue`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `InspectOptionIssue` SET `issue_id`=?,`opt_id`=?,`patrol_time`=?,`opt_status`=?,`issue_desc`=?,`pic`=? WHERE `issue_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InspectOptionIssue` WHERE `issue_id`=?";
    }

    /**
     * Omits issue_id, matching bindToInsertStatement with offset 0 and bindToInsertValues.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `InspectOptionIssue`(`opt_id`,`patrol_time`,`opt_status`,`issue_desc`,`pic`) VALUES (?,?,?,?,?)";
    }
}
