package com.baidu.swan.apps.inlinewidget.rtcroom.model;

/**
 * The local user's info an rtc room joins with.
 */
public class RtcUserInfo {
}
