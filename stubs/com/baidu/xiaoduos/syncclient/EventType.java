package com.baidu.xiaoduos.syncclient;

/**
 * Stand-in for the car OS sync client's event kinds of its statistics calls.
 */
public enum EventType {
    CLICK, PAGE, SYSTEM
}
