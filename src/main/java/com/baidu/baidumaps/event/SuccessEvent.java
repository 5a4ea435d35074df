/*
 * Event carrying a boolean outcome fixed in the constructor and read back through isSuccess.
 */
package com.baidu.baidumaps.event;

import com.baidu.mapframework.common.beans.BaseEvent;

public class SuccessEvent extends BaseEvent {

    private boolean success;

    public SuccessEvent(boolean bool) {
        success = bool;
    }

    public boolean isSuccess() {
        return success;
    }
}
