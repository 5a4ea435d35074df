/*
 * Package-private class with no fields or methods, so it adds no behaviour.
 */
package cn.zenrevik.autosdk.api;

class ApiUtils {
}
