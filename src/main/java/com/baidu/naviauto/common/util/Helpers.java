/*
 * Final holder class that cannot be instantiated, since its only constructor is private.
 */
package com.baidu.naviauto.common.util;

public final class Helpers {
    private Helpers() {
    }
}
