package com.baidu.iov.compenent.picker.listener;

/**
 * Follows a picker's scroll state (0 idle, 1 dragging, 2 settling).
 */
public interface PickerScrollStateListener {
    void onScrollStateChanged(int state);
}
