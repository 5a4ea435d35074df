/*
 * Callback pair that signals driving has started or has stopped.
 */
package com.baidu.carlife.callback;

public interface DrivingStateListener {
    public void driving();
    public void stopDriving();
}
