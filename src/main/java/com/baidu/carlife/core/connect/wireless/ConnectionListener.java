/*
 * A callback pair that is notified when a connection attaches or detaches.
 */
package com.baidu.carlife.core.connect.wireless;

public interface ConnectionListener {
    void onConnectionAttached();

    void onConnectionDetached();
}
