package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's listener of the user's cloud device list answers.
 */
public interface IUserDeviceListener {
}
