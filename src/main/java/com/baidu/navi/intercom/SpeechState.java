/*
 * Speech states; IntercomStateFlow checks REQUESTING and PREPARING before accepting replies.
 */
package com.baidu.navi.intercom;

public enum SpeechState { // with intercom
    READY,
    REQUESTING,
    PREPARING,
    PROGRESS,
    STOPPING,
    PROHIBIT,
    BUSY,
    IM_FAULT,
    GROUP_SERVICE_ERROR,
}
