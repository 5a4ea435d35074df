package com.baidu.mapframework.nirvana.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Which token a request's parameters are signed with.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface SignToken {
    SignTokenType value();

    enum SignTokenType {
        MAP_PHPUI("YOUR_PHPUI_SIGN_TOKEN");

        private final String token;

        SignTokenType(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
