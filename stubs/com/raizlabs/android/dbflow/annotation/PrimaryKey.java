// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the primary key field. Nothing reads it at runtime.
 */
@Target(ElementType.FIELD)
public @interface PrimaryKey {

    boolean autoincrement() default false;
}
