/*
 * Declares a final class with no members whose private constructor prevents any instance from
 * being made.
 */
package com.baidu.baidumap.util;

public final class MapUtil {

    private MapUtil() {
    }
}
