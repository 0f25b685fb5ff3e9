// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the class that names a database. Nothing reads it at runtime; the matching
 * DatabaseDefinition subclass carries the same name and version.
 */
@Target(ElementType.TYPE)
public @interface Database {

    String name();

    int version();
}
