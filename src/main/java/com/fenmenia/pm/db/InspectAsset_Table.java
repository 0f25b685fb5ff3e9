/*
 * Maps InspectAsset objects to and from the `InspectAsset` SQLite table for DBFlow's ModelAdapter
 * machinery. The static Property fields name each column for building queries. The bind methods
 * copy model getters into ContentValues or into prepared-statement slots, and those slots must
 * line up with the SQL strings at the end of the class. loadFromCursor copies a row back through
 * the setters. Rows are keyed by asset_id, which the caller must assign because the table has no
 * auto-increment column.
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

public final class InspectAsset_Table extends ModelAdapter<InspectAsset> {

  public static final Property<Integer> asset_id = new Property<>(InspectAsset.class, "asset_id");

  public static final Property<Integer> proj_id = new Property<>(InspectAsset.class, "proj_id");

  public static final Property<String> asset_name = new Property<>(InspectAsset.class, "asset_name");

  public static final Property<String> asset_code = new Property<>(InspectAsset.class, "asset_code");

  public static final Property<Integer> type_id = new Property<>(InspectAsset.class, "type_id");

  public static final Property<String> org_code = new Property<>(InspectAsset.class, "org_code");

  public static final Property<String> position = new Property<>(InspectAsset.class, "position");

  /**
   * Column order here matches the CREATE, INSERT and bind order. getAllColumnProperties returns
   * this same array instance to every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{asset_id, proj_id, asset_name, asset_code, type_id, org_code, position};

  public InspectAsset_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<InspectAsset> getModelClass() {
    return InspectAsset.class;
  }

  @Override
  public final String getTableName() {
    return "`InspectAsset`";
  }

  @Override
  public final InspectAsset newInstance() {
    return new InspectAsset();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare names are wrapped in backticks first, so "asset_id" and "`asset_id`" resolve to the
    // same Property. Any other name, including a column of another table, falls to the default and
    // throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
    case "`asset_id`":
      return asset_id;

    case "`proj_id`":
      return proj_id;

    case "`asset_name`":
      return asset_name;

    case "`asset_code`":
      return asset_code;

    case "`type_id`":
      return type_id;

    case "`org_code`":
      return org_code;

    case "`position`":
      return position;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
     }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, InspectAsset model) {
    // asset_id is included with the other values because the model supplies the key; SQLite does
    // not generate it here.
    values.put("`asset_id`", model.getAsset_id());
    values.put("`proj_id`", model.getProj_id());
    values.put("`asset_name`", model.getAsset_name());
    values.put("`asset_code`", model.getAsset_code());
    values.put("`type_id`", model.getType_id());
    values.put("`org_code`", model.getOrg_code());
    values.put("`position`", model.getPosition());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, InspectAsset model,
      int start) {
    // Slots are offset by start so these values can follow earlier parameters. With start 0,
    // asset_id fills placeholder 1 and position fills 7, matching the seven placeholders of
    // getCompiledStatementQuery.
    statement.bindLong(start + 1, model.getAsset_id());
    statement.bindLong(start + 2, model.getProj_id());
    statement.bindStringOrNull(start + 3, model.getAsset_name());
    statement.bindStringOrNull(start + 4, model.getAsset_code());
    statement.bindLong(start + 5, model.getType_id());
    statement.bindStringOrNull(start + 6, model.getOrg_code());
    statement.bindStringOrNull(start + 7, model.getPosition());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, InspectAsset model) {
    // Placeholders 1 to 7 fill the SET list in column order, and placeholder 8 is the WHERE key of
    // getUpdateStatementQuery.
    statement.bindLong(1, model.getAsset_id());
    statement.bindLong(2, model.getProj_id());
    statement.bindStringOrNull(3, model.getAsset_name());
    statement.bindStringOrNull(4, model.getAsset_code());
    statement.bindLong(5, model.getType_id());
    statement.bindStringOrNull(6, model.getOrg_code());
    statement.bindStringOrNull(7, model.getPosition());
    // The WHERE key is the model's current asset_id, so the update targets the row whose key
    // equals the id the model holds now. SET rewrites asset_id with that same value.
    statement.bindLong(8, model.getAsset_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, InspectAsset model) {
    statement.bindLong(1, model.getAsset_id());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InspectAsset model) {
    // A NULL or absent column falls back to the cursor's default, which is 0 for the int columns
    // and null for the strings.
    model.setAsset_id(cursor.getIntOrDefault("asset_id"));
    model.setProj_id(cursor.getIntOrDefault("proj_id"));
    model.setAsset_name(cursor.getStringOrDefault("asset_name"));
    model.setAsset_code(cursor.getStringOrDefault("asset_code"));
    model.setType_id(cursor.getIntOrDefault("type_id"));
    model.setOrg_code(cursor.getStringOrDefault("org_code"));
    model.setPosition(cursor.getStringOrDefault("position"));
  }

  @Override
  public final boolean exists(InspectAsset model, DatabaseWrapper wrapper) {
    // Counts rows that share the model's asset_id. Every id, including 0, is looked up, because
    // there is no positive-id guard here.
    return SQLite.selectCountOf()
    .from(InspectAsset.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InspectAsset model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(asset_id.eq(model.getAsset_id()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so changing the columns here does not alter
    // a database that was already created.
    return "CREATE TABLE IF NOT EXISTS `InspectAsset`(`asset_id` INTEGER, `proj_id` INTEGER, `asset_name` TEXT, `asset_code` TEXT, `type_id` INTEGER, `org_code` TEXT, `position` TEXT, PRIMARY KEY(`asset_id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `InspectAsset`(`asset_id`,`proj_id`,`asset_name`,`asset_code`,`type_id`,`org_code`,`position`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `InspectAsset` WHERE `asset_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `InspectAsset` SET `asset_id`=?,`proj_id`=?,`asset_name`=?,`asset_code`=?,`type_id`=?,`org_code`=?,`position`=? WHERE `asset_id`=?";
  }
}
