package com.baidu.browser.core.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a data model class to a table (name) in a database file (storeddb).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BdTable {
    String name();

    String storeddb();

    /** Columns that are unique together. */
    String[] uniqueGroup() default {};
}
