/*
 * Declares an empty public class with no members of its own.
 */
package com.baidu.swan.quick.provider;

public class ProviderStub {
}
