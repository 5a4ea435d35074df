/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.swan.quick.pkg;

public class PkgSecond {
}
