/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.baidu.carlife.mvp;

public interface Marker {
}
