/*
 * A final class that cannot be instantiated and has no members.
 */
package com.baidu.baidumaps.util;

public final class UtilsHolder {

    private UtilsHolder() {
    }
}
