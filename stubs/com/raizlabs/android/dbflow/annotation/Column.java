// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a model field stored as a column. Nothing reads it at runtime.
 */
@Target(ElementType.FIELD)
public @interface Column {
}
