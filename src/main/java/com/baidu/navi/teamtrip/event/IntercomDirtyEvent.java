package com.baidu.navi.teamtrip.event;

/**
 * 车队对讲状态变化时推送的事件
 */
public class IntercomDirtyEvent {
}
