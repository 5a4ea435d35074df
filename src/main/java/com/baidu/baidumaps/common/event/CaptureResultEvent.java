/*
 * Carries the success flag of a map capture, which BaseMapContainer posts from its capture
 * callback.
 */
package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;

public class CaptureResultEvent extends BaseEvent{

    private boolean success;

    public CaptureResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
