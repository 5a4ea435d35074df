package com.baidu.duer.dcs.util.proguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the DuerOS SDK's annotation on classes kept whole by the shrinker.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepClassAll {
}
