package com.baidu.mapframework.nirvana.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a request's query values are URL-encoded.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface UrlEncode {
    UrlEncodeType value() default UrlEncodeType.JAVA;

    enum UrlEncodeType {
        /** As the map engine encodes: RFC 3986, a space is %20. */
        ENGINE,
        /** As java.net.URLEncoder encodes: a space is +. */
        JAVA
    }
}
