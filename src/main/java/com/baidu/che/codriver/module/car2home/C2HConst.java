/*
 * Holds two mutable static settings, a wake word defaulting to empty and a debug flag defaulting
 * to false.
 */
package com.baidu.che.codriver.module.car2home;

public class C2HConst {
    public static String WAKEUP_WORD = "";
    public static boolean DEBUG_MODE = false;
}
