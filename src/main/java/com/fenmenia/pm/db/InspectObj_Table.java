/*
 * Maps InspectObj objects to the `InspectObj` SQLite table, whose id column is generated by SQLite
 * AUTOINCREMENT. The class keeps two binding shapes. The insert shape (getInsertStatementQuery,
 * bindToInsertValues, bindToInsertStatement) leaves id out so that SQLite assigns it. The full-row
 * shape (getCompiledStatementQuery, bindToContentValues, bindToStatement) puts id first and reuses
 * the insert binders for the remaining columns. Reads go through loadFromCursor, while deletes,
 * updates and exists all key on id.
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

public final class InspectObj_Table extends ModelAdapter<InspectObj> {

  public static final Property<Integer> id = new Property<>(InspectObj.class, "id");

  public static final Property<Integer> type = new Property<>(InspectObj.class, "type");

  public static final Property<String> sn = new Property<>(InspectObj.class, "sn");

  public static final Property<String> name = new Property<>(InspectObj.class, "name");

  public static final Property<String> position = new Property<>(InspectObj.class, "position");

  public static final Property<Integer> status = new Property<>(InspectObj.class, "status");

  public static final Property<String> do_timestamp = new Property<>(InspectObj.class, "do_timestamp");

  public static final Property<String> issue_desc = new Property<>(InspectObj.class, "issue_desc");

  public static final Property<String> account = new Property<>(InspectObj.class, "account");

  public static final Property<String> pic1 = new Property<>(InspectObj.class, "pic1");

  public static final Property<String> pic2 = new Property<>(InspectObj.class, "pic2");

  public static final Property<String> pic3 = new Property<>(InspectObj.class, "pic3");

  /**
   * Twelve columns in table order with id first; the insert-only SQL and binders use the last
   * eleven.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, sn, name, position, status, do_timestamp, issue_desc, account, pic1, pic2, pic3};

  public InspectObj_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<InspectObj> getModelClass() {
    return InspectObj.class;
  }

  @Override
  public final String getTableName() {
    return "`InspectObj`";
  }

  @Override
  public final InspectObj newInstance() {
    return new InspectObj();
  }

  @Override
  public final Property getProperty(String column) {
    // Backtick-quoting first lets bare and quoted names match the same case; unknown names throw.
    final String columnName = QueryBuilder.quoteIfNeeded(column);
    switch (columnName) {
    case "`id`":
      return id;

    case "`type`":
      return type;

    case "`sn`":
      return sn;

    case "`name`":
      return name;

    case "`position`":
      return position;

    case "`status`":
      return status;

    case "`do_timestamp`":
      return do_timestamp;

    case "`issue_desc`":
      return issue_desc;

    case "`account`":
      return account;

    case "`pic1`":
      return pic1;

    case "`pic2`":
      return pic2;

    case "`pic3`":
      return pic3;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
     }
  }

  @Override
  public final void updateAutoIncrement(InspectObj model, Number id) {
    // Receives the row id SQLite generated for an insert and stores it on the model; intValue
    // narrows the Number to the model's int field.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(InspectObj model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<InspectObj> createSingleModelSaver() {
    // The auto-increment saver is what pairs the id-less insert statement with writing the
    // generated key back through updateAutoIncrement.
    return new AutoIncrementModelSaver<InspectObj>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, InspectObj model) {
    // id is left out so that SQLite's AUTOINCREMENT assigns it; bindToContentValues adds id when
    // the full row is wanted.
    values.put("`type`", model.getType());
    values.put("`sn`", model.getSn());
    values.put("`name`", model.getName());
    values.put("`position`", model.getPosition());
    values.put("`status`", model.getStatus());
    values.put("`do_timestamp`", model.getDo_timestamp());
    values.put("`issue_desc`", model.getIssue_desc());
    values.put("`account`", model.getAccount());
    values.put("`pic1`", model.getPic1());
    values.put("`pic2`", model.getPic2());
    values.put("`pic3`", model.getPic3());
  }

  @Override
  public final void bindToContentValues(ContentValues values, InspectObj model) {
    // id goes in first, and the shared insert values follow. A column added to bindToInsertValues
    // therefore reaches both paths.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, InspectObj model,
      int start) {
    // Each slot is start plus the column's position after id. With start 0, type and pic3 fill
    // placeholders 1 and 11 of getInsertStatementQuery.
    statement.bindLong(start + 1, model.getType());
    statement.bindStringOrNull(start + 2, model.getSn());
    statement.bindStringOrNull(start + 3, model.getName());
    statement.bindStringOrNull(start + 4, model.getPosition());
    statement.bindLong(start + 5, model.getStatus());
    statement.bindStringOrNull(start + 6, model.getDo_timestamp());
    statement.bindStringOrNull(start + 7, model.getIssue_desc());
    statement.bindStringOrNull(start + 8, model.getAccount());
    statement.bindStringOrNull(start + 9, model.getPic1());
    statement.bindStringOrNull(start + 10, model.getPic2());
    statement.bindStringOrNull(start + 11, model.getPic3());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, InspectObj model) {
    statement.bindLong(1, model.getId());
    // An offset of 1 reserves placeholder 1 for id in getCompiledStatementQuery's twelve-slot
    // VALUES list, so type lands on 2 and pic3 on 12.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, InspectObj model) {
    // Placeholders 1 to 12 are the SET list including id, and 13 is the WHERE key. The WHERE key
    // is again the model's current id.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getType());
    statement.bindStringOrNull(3, model.getSn());
    statement.bindStringOrNull(4, model.getName());
    statement.bindStringOrNull(5, model.getPosition());
    statement.bindLong(6, model.getStatus());
    statement.bindStringOrNull(7, model.getDo_timestamp());
    statement.bindStringOrNull(8, model.getIssue_desc());
    statement.bindStringOrNull(9, model.getAccount());
    statement.bindStringOrNull(10, model.getPic1());
    statement.bindStringOrNull(11, model.getPic2());
    statement.bindStringOrNull(12, model.getPic3());
    statement.bindLong(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, InspectObj model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InspectObj model) {
    // NULL or absent columns take the cursor defaults, 0 for ints and null for strings. A row read
    // without the id column therefore leaves id at 0.
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setSn(cursor.getStringOrDefault("sn"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPosition(cursor.getStringOrDefault("position"));
    model.setStatus(cursor.getIntOrDefault("status"));
    model.setDo_timestamp(cursor.getStringOrDefault("do_timestamp"));
    model.setIssue_desc(cursor.getStringOrDefault("issue_desc"));
    model.setAccount(cursor.getStringOrDefault("account"));
    model.setPic1(cursor.getStringOrDefault("pic1"));
    model.setPic2(cursor.getStringOrDefault("pic2"));
    model.setPic3(cursor.getStringOrDefault("pic3"));
  }

  @Override
  public final boolean exists(InspectObj model, DatabaseWrapper wrapper) {
    // A non-positive id means the model has no row yet, so the check returns false without
    // querying. Otherwise it counts rows with that id.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(InspectObj.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InspectObj model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out ids larger than any it has used before, so ids of
    // deleted rows are not handed out again.
    return "CREATE TABLE IF NOT EXISTS `InspectObj`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `sn` TEXT, `name` TEXT, `position` TEXT, `status` INTEGER, `do_timestamp` TEXT, `issue_desc` TEXT, `account` TEXT, `pic1` TEXT, `pic2` TEXT, `pic3` TEXT)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `InspectObj`(`id`,`type`,`sn`,`name`,`position`,`status`,`do_timestamp`,`issue_desc`,`account`,`pic1`,`pic2`,`pic3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `InspectObj` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `InspectObj`(`type`,`sn`,`name`,`position`,`status`,`do_timestamp`,`issue_desc`,`account`,`pic1`,`pic2`,`pic3`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `InspectObj` SET `id`=?,`type`=?,`sn`=?,`name`=?,`position`=?,`status`=?,`do_timestamp`=?,`issue_desc`=?,`account`=?,`pic1`=?,`pic2`=?,`pic3`=? WHERE `id`=?";
  }
}
