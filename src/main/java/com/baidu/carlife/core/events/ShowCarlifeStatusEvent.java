package com.baidu.carlife.core.events;

/** Posted on the EventBus when the vivo car link shows or hides the app on the car screen. */
public class ShowCarlifeStatusEvent {

    public final boolean isShowGaldera;

    public ShowCarlifeStatusEvent(boolean isShowGaldera) {
        this.isShowGaldera = isShowGaldera;
    }
}
