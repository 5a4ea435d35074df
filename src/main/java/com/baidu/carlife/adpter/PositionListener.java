/*
 * Callback through which a single int position is reported.
 */
package com.baidu.carlife.adpter;

public interface PositionListener {
    public void onPosition(int position);
}
