/*
 * Event with public mutable fields, defaulting to network type -1 and not connected until the
 * poster sets them.
 */
package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;

public class NetworkStateEvent extends BaseEvent {

    public int mNetworkType = -1;
    public boolean mIsConnected = false;
}
