/*
 * Stand-in for the service-registration annotation library's @Service (outside code that can't be had): the
 * annotation only, read by that library's build-time processor, which this build does not run.
 */
package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Service {
}
