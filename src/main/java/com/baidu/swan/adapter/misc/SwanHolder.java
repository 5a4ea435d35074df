/*
 * Empty public class with no fields, methods or declared constructors.
 */
package com.baidu.swan.adapter.misc;

public class SwanHolder {
}
