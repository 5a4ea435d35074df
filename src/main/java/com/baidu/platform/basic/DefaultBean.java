/*
 * Declares an empty public class with no fields or behaviour.
 */
package com.baidu.platform.basic;

public class DefaultBean {
}
