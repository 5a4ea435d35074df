package com.baidu.che.codriver.module.car2home.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the smart-home events that tell the service a device list or one device was shown: the device (for
 * one) and the time in seconds.
 */
public class ApplianceSucEventPayload extends Payload {
    public String applianceId;
    public long timeStamp;
}
