/*
 * Returns one fixed text string, the same on every call.
 */
package com.baidu.galdera.flavors;

public class FlavorText {
    public static String getString() {
        return "Galdera Main!";
    }
}
