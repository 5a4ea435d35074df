package com.baidu.atomlibrary.boost;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a wrapper method that scripts may call through AtomJavaWrapperRegistry, under value()
 * (empty: the Java method name).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AtomMethod {
    String value() default "";
}
