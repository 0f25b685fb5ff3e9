// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a model class stored as a table of the given database. Nothing reads it at runtime; the
 * hand-written *_Table adapters do the mapping.
 */
@Target(ElementType.TYPE)
public @interface Table {

    Class<?> database();
}
