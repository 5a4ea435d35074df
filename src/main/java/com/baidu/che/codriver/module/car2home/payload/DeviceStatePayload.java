package com.baidu.che.codriver.module.car2home.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The smart-home server's answer to a device control: the token the next request carries.
 */
public class DeviceStatePayload extends Payload {
    public String token;
}
