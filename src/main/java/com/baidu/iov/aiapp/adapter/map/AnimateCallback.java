package com.baidu.iov.aiapp.adapter.map;

/**
 * Told the point under the given screen location once the map has moved there.
 */
public interface AnimateCallback {
    void onAnimateEnd(double latitude, double longitude);
}
