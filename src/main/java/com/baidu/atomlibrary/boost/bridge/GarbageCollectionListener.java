/*
 * Receives the garbage collection count reported by the bridge, as an int.
 */
package com.baidu.atomlibrary.boost.bridge;

public interface GarbageCollectionListener {
    void onCollected(int count);
}
