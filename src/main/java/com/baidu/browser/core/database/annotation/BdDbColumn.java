package com.baidu.browser.core.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a model field as a table column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BdDbColumn {
    enum TYPE {
        TEXT, INTEGER, LONG, SHORT, FLOAT, BLOB
    }

    String name();

    TYPE type() default TYPE.TEXT;

    boolean primaryKey() default false;

    boolean autoIncrement() default false;

    boolean notNull() default false;

    boolean unique() default false;

    boolean hasDefault() default false;

    /** A TEXT default, written into the statement as given (quotes included). */
    String defaultText() default "";

    /** A numeric default. */
    long defaultValue() default 0;

    boolean index() default false;

    String indexName() default "";

    /** Names of composite indexes this column belongs to. */
    String[] indexGroups() default {};

    /** Name of the composite primary key this column belongs to, or empty. */
    String primaryKeyGroup() default "";
}
