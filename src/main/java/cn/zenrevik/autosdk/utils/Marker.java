/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package cn.zenrevik.autosdk.utils;

public interface Marker {
}
