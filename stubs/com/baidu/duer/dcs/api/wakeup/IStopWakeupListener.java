package com.baidu.duer.dcs.api.wakeup;

/**
 * Stand-in for the DuerOS SDK's callback told when wake-up has stopped.
 */
public interface IStopWakeupListener {
    void onStopWakeup();
}
