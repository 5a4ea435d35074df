/*
 * Holds shared string constants for the stat package.
 */
package com.baidu.stat;

public final class StatConstants {

    public static final String DEMO_MODE  = "demo";
    public static final String SCHEME_EXP = "scheme_exp";
}
