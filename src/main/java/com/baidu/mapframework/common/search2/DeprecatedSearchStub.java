/*
 * Empty class, marked deprecated, with no members or behavior.
 */
package com.baidu.mapframework.common.search2;

@Deprecated
public class DeprecatedSearchStub {
}
