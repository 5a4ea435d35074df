/*
 * Empty public class with no fields or methods of its own.
 */
package com.baidu.navisdk.module.future.data;

public class Remote  {
}
