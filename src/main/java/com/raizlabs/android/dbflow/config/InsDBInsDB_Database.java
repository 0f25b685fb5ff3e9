/*
 * Describes the InsDB database to the DBFlow library under the name PmInsDataBase, version 1. The
 * constructor registers one model adapter per table with the shared DatabaseHolder, and the
 * overrides turn off foreign keys, backup and consistency checks.
 */
package com.raizlabs.android.dbflow.config;

import com.fenmenia.pm.db.InsDB;
import com.fenmenia.pm.db.InspectAssetIssue_Table;
import com.fenmenia.pm.db.InspectAsset_Table;
import com.fenmenia.pm.db.InspectObj_Table;
import com.fenmenia.pm.db.InspectOptionIssue_Table;
import com.fenmenia.pm.db.InspectOption_Table;
import com.fenmenia.pm.db.WaterElecMeterInfo_Table;

/**
 * This is a generated class and is not supposed to be modified. It represents a concrete DB for a {@link Database}
 * annotated class.
 */
public final class InsDBInsDB_Database extends DatabaseDefinition {
  public InsDBInsDB_Database(DatabaseHolder holder) {
    addModelAdapter(new InspectAssetIssue_Table(this), holder);
    addModelAdapter(new InspectAsset_Table(this), holder);
    addModelAdapter(new InspectObj_Table(this), holder);
    addModelAdapter(new InspectOptionIssue_Table(this), holder);
    addModelAdapter(new InspectOption_Table(this), holder);
    addModelAdapter(new WaterElecMeterInfo_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return InsDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning false means foreign key enforcement is not switched on when the database opens.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "PmInsDataBase";
  }

  @Override
  public final int getDatabaseVersion() {
    // When a schema changes, raising this number is what makes DBFlow run its upgrade handling.
    return 1;
  }
}
