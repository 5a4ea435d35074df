package com.baidu.duer.dcs.util;

/**
 * Stand-in for the DuerOS SDK's recogniser event states.
 */
public enum AsrEventStatus {
    PREPARE, READY, BEGIN, PARTIAL, END, FINISH, CANCEL, ERROR, EXIT
}
