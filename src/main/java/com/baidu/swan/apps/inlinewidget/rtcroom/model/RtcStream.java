package com.baidu.swan.apps.inlinewidget.rtcroom.model;

/**
 * A media stream of an rtc room.
 */
public class RtcStream {
}
