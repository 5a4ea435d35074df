/*
 * BNEyeSpyPaperModelAspect loads and dumps the class names listed here; the list is empty by
 * default.
 */
package com.baidu.navisdk.debug.eyespypaper;

public class BNEyeSpyPaperConstant {
    public static String[] CLASS_ASPECT = {};
}
