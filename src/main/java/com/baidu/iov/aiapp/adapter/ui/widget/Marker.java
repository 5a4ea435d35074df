/*
 * Empty interface with no methods; it adds no behavior to implementers.
 */
package com.baidu.iov.aiapp.adapter.ui.widget;

public interface Marker {
}
