/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.baidu.swan.adapter.intercept;

public interface SwanMarker {
}
