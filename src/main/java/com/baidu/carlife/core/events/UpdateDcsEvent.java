package com.baidu.carlife.core.events;

/** Posted on the EventBus when the car launcher's state changed and the voice client context must be sent again. */
public class UpdateDcsEvent {

    public boolean isUpdateDcsStatus;
}
