package com.baidu.swan.apps.inlinewidget.rtcroom.model;

/**
 * A member of an rtc room.
 */
public class RtcRoomUser {
}
