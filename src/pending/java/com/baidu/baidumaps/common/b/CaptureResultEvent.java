/*
 * Event holding a single success flag, set in the constructor and read through getSuccess.
 */
package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;

public class CaptureResultEvent extends BaseEvent{

    private boolean success;

    public CaptureResultEvent(boolean success) {
        super();
        this.success = success;
    }

    public boolean getSuccess() {
        return this.success;
    }
}
