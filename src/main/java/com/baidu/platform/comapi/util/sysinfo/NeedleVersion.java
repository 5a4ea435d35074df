/*
 * Reads the static String field NEEDLE_VERSION of com.baidu.needle.confirm.Confirm by reflection,
 * so no compile-time link to that class is needed. A missing class or field, a non-String value or
 * a null value all give "".
 */
package com.baidu.platform.comapi.util.sysinfo;

import java.lang.reflect.Field;

/**
 * Needle Version
 */

public class NeedleVersion {
    
    /**
     * 取Needle 版本的方法 
     * 
     * @return needle version
     */
    public static String getNeedleVersion() {
        String value = readStaticField(
                "com.baidu.needle.confirm.Confirm", "NEEDLE_VERSION");
        if ((value == null)) {
            value = "";
        }
        return value;
    }
    
    private static String readStaticField(String className, String fieldName) {

        try {
            Class<?> cl = Class.forName(className);
            Field field = cl.getDeclaredField(fieldName);
            field.setAccessible(true);
            String value = (String) field.get(null);
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
