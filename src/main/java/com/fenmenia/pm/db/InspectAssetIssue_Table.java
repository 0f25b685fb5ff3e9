/*
 * Maps InspectAssetIssue objects to and from the InspectAssetIssue table, where the database
 * assigns issue_id. Static Property constants name the six columns for queries and for
 * getProperty. The bind methods copy model getters into statement positions or ContentValues keys,
 * and these must match the placeholder order of the SQL strings below. loadFromCursor goes the
 * other way through the setters. Insert paths leave issue_id out, and updateAutoIncrement writes
 * the generated key back; update, delete and exists all select by issue_id.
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

/**
 * DBFlow model adapter for {@link InspectAssetIssue}.
 */
public final class InspectAssetIssue_Table extends ModelAdapter<InspectAssetIssue> {
  public static final Property<Integer> issue_id = new Property<>(InspectAssetIssue.class, "issue_id");

  public static final Property<Integer> asset_id = new Property<>(InspectAssetIssue.class, "asset_id");

  public static final Property<String> patrol_time = new Property<>(InspectAssetIssue.class, "patrol_time");

  public static final Property<Integer> asset_status = new Property<>(InspectAssetIssue.class, "asset_status");

  public static final Property<String> issue_desc = new Property<>(InspectAssetIssue.class, "issue_desc");

  public static final Property<String> pic = new Property<>(InspectAssetIssue.class, "pic");

  /**
   * Same order as the columns in the creation query. getAllColumnProperties hands out this very
   * array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{issue_id,asset_id,patrol_time,asset_status,issue_desc,pic};

  @Override
  public final Class<InspectAssetIssue> getModelClass() {
    return InspectAssetIssue.class;
  }

  @Override
  public final InspectAssetIssue newInstance() {
    return new InspectAssetIssue();
  }

  @Override
  public final Property getProperty(String $name) {
    // quoteIfNeeded adds backticks, so "pic" and "`pic`" both resolve. Any other name throws.
    String name = QueryBuilder.quoteIfNeeded($name);
    switch(name) {
      case "`issue_id`": {
        return issue_id;
      }
      case "`asset_id`": {
        return asset_id;
      }
      case "`patrol_time`": {
        return patrol_time;
      }
      case "`asset_status`": {
        return asset_status;
      }
      case "`issue_desc`": {
        return issue_desc;
      }
      case "`pic`": {
        return pic;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(InspectAssetIssue model, Number id) {
    // Receives the key SQLite generated on insert. intValue cuts the Number down to int.
    model.setIssue_id(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(InspectAssetIssue model) {
    return model.getIssue_id();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "issue_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The start offset lets one method serve two queries. The insert query takes start 0, filling
   * positions 1 to 5. The compiled query takes start 1, filling 2 to 6 after issue_id at 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, InspectAssetIssue model,
      int start) {
    statement.bindLong(1 + start, model.getAsset_id());
    // bindStringOrNull binds SQL NULL when the getter returns null. The int fields are bound as
    // longs.
    statement.bindStringOrNull(2 + start, model.getPatrol_time());
    statement.bindLong(3 + start, model.getAsset_status());
    statement.bindStringOrNull(4 + start, model.getIssue_desc());
    statement.bindStringOrNull(5 + start, model.getPic());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, InspectAssetIssue model) {
    values.put("`asset_id`", model.getAsset_id());
    values.put("`patrol_time`", model.getPatrol_time());
    values.put("`asset_status`", model.getAsset_status());
    values.put("`issue_desc`", model.getIssue_desc());
    values.put("`pic`", model.getPic());
  }

  /**
   * Unlike bindToInsertValues, this set includes issue_id, so it describes the whole row.
   */
  @Override
  public final void bindToContentValues(ContentValues values, InspectAssetIssue model) {
    values.put("`issue_id`", model.getIssue_id());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, InspectAssetIssue model) {
    // issue_id goes at position 1 and the rest follow from 2, matching the six placeholders of
    // getCompiledStatementQuery.
    statement.bindLong(1, model.getIssue_id());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Seven placeholders: six SET values, then the WHERE key. issue_id is bound twice from the same
   * model value, so the key of the row stays the same.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, InspectAssetIssue model) {
    statement.bindLong(1, model.getIssue_id());
    statement.bindLong(2, model.getAsset_id());
    statement.bindStringOrNull(3, model.getPatrol_time());
    statement.bindLong(4, model.getAsset_status());
    statement.bindStringOrNull(5, model.getIssue_desc());
    statement.bindStringOrNull(6, model.getPic());
    statement.bindLong(7, model.getIssue_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, InspectAssetIssue model) {
    // The delete query has one placeholder, the key.
    statement.bindLong(1, model.getIssue_id());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InspectAssetIssue model) {
    // Each column is read by name. An absent or NULL column falls back to the cursor's default
    // instead of failing.
    model.setIssue_id(cursor.getIntOrDefault("issue_id"));
    model.setAsset_id(cursor.getIntOrDefault("asset_id"));
    model.setPatrol_time(cursor.getStringOrDefault("patrol_time"));
    model.setAsset_status(cursor.getIntOrDefault("asset_status"));
    model.setIssue_desc(cursor.getStringOrDefault("issue_desc"));
    model.setPic(cursor.getStringOrDefault("pic"));
  }

  @Override
  public final boolean exists(InspectAssetIssue model, DatabaseWrapper wrapper) {
    // An id of 0 or less is treated as unsaved without a query. Otherwise the row counts as
    // existing when a count by key finds data.
    return model.getIssue_id() > 0 && SQLite.selectCountOf()
    .from(InspectAssetIssue.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InspectAssetIssue model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(issue_id.eq(model.getIssue_id()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT lets SQLite assign issue_id, and IF NOT EXISTS makes a repeated creation call
    // do nothing.
    return "CREATE TABLE IF NOT EXISTS `InspectAssetIssue`(`issue_id` INTEGER PRIMARY KEY AUTOINCREMENT, `asset_id` INTEGER, `patrol_time` TEXT, `asset_status` INTEGER, `issue_desc` TEXT, `pic` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // issue_id is left out so the database generates it.
    return "INSERT INTO `InspectAssetIssue`(`asset_id`,`patrol_time`,`asset_status`,`issue_desc`,`pic`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `InspectAssetIssue` SET `issue_id`=?,`asset_id`=?,`patrol_time`=?,`asset_status`=?,`issue_desc`=?,`pic`=? WHERE `issue_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `InspectAssetIssue` WHERE `issue_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `InspectAssetIssue`(`issue_id`,`asset_id`,`patrol_time`,`asset_status`,`issue_desc`,`pic`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`InspectAssetIssue`";
  }

  @Override
  public final ModelSaver<InspectAssetIssue> createSingleModelSaver() {
    // AutoIncrementModelSaver is DBFlow's saver for tables whose key the database assigns. It
    // relies on getAutoIncrementingId and updateAutoIncrement above.
    return new AutoIncrementModelSaver<InspectAssetIssue>();
  }

  /**
   * The database definition is passed on to ModelAdapter unchanged.
   */
  public InspectAssetIssue_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
