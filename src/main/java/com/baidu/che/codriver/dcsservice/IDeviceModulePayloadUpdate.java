package com.baidu.che.codriver.dcsservice;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * A device module whose state a client app updates: the app's latest payload becomes the state
 * the module reports to the assistant.
 */
public interface IDeviceModulePayloadUpdate {
    void updatePayload(String type, Payload payload);
}
