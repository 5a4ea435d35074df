package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's top interface: start it, put device modules in, reach the voice
 * request, follow the connection, release it.
 */
public interface IDcsSdk {
    void run(OnInitListener listener);

    void putDeviceModule(BaseDeviceModule deviceModule);

    IVoiceRequest getVoiceRequest();

    void addConnectionStatusListener(IConnectionStatusListener listener);

    void removeConnectionStatusListener(IConnectionStatusListener listener);

    void release();
}
