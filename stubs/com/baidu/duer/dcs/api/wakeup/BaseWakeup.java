package com.baidu.duer.dcs.api.wakeup;

/**
 * Stand-in for the DuerOS SDK's wake-up engine base (the native wake-word detector, not here).
 */
public class BaseWakeup {
}
