package com.baidu.che.codriver.module.swan.event;

/**
 * Bus event: the voice side controls the playing video (1 pause, 2 resume).
 */
public class VideoControlEvent {
    public int controlEvent;

    public VideoControlEvent(int controlEvent) {
        this.controlEvent = controlEvent;
    }

    @Override
    public String toString() {
        return "VideoControlEvent{controlEvent=" + controlEvent + "}";
    }
}
