/*
 * Mutable event whose only payload is a public data string, null until the sender sets it.
 */
package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;

public class OverlayDataEvent extends BaseEvent{

    public String data;

    public OverlayDataEvent( ) {
    }
}
