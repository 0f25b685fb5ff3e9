// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a table.
 */
public interface IProperty {
}
