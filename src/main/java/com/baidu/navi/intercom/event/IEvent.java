/*
 * Base event: type picks the branch in IntercomStateFlow.run, and tag is logged.
 */
package com.baidu.navi.intercom.event;

public class IEvent {

    public int type;
    public String tag;
}
