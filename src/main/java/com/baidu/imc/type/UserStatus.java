package com.baidu.imc.type;

/**
 * The signed-in state of the IM user, as reported to the status listeners.
 */
public enum UserStatus {
    ONLINE,
    OFFLINE,
    LOGOUT
}
