package com.baidu.duer.dcs.api.config;

import com.baidu.duer.dcs.util.HttpProxy;

/**
 * Stand-in for the DuerOS SDK's configuration the app hands the SDK (product ids, keys, audio
 * source, proxy).
 */
public interface SdkConfigProvider {
    String clientId();

    int pid();

    String appKey();

    int asrAudioSource();

    int regionId();

    int socketType();

    boolean saveAudioData();

    String modelAndMic();

    HttpProxy httpProxy();

    boolean compressPCM();
}
