package com.baidu.swan.apps.inlinewidget.rtcroom.model;

/**
 * A status the rtc room reports (engine state, authorization outcome).
 */
public class RtcStatus {
}
