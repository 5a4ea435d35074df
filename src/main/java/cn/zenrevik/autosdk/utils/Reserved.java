/*
 * An empty final class with no fields or methods in this package.
 */
package cn.zenrevik.autosdk.utils;

public final class Reserved {
}
