// Stand-in for the DuerOS SDK's builder of DcsSdkImpl (the maker's SDK, not served): the parts the SDK is built
// from, set by the app and read by DcsSdkImpl and LinkFactory (what the app does not set stays unset: no recorder,
// wake-up engine, audio player or decoder of its own; LinkFactory then supplies the decoder).
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.IOauth;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.api.wakeup.IWakeupProvider;
import com.baidu.duer.dcs.util.decoder.IDecoder;

public class DcsSdkBuilder {
    private SdkConfigProvider sdkConfigProvider;
    private final BaseAudioRecorder audioRecorder = null;
    private final IWakeupProvider wakeupProvider = null;
    private IMediaPlayer speakerMediaPlayer;
    private final IMediaPlayer mediaPlayer = null;
    private IOauth oauth;
    private final IDecoder decoder = null;
    private final String from = "android_sdk_v3";
    private final String synchronizeStateSn = null;
    public String romType = "";
    public String romName = "";
    public String romVersion = "";

    public SdkConfigProvider getSdkConfigProvider() {
        return sdkConfigProvider;
    }

    public DcsSdkBuilder withSdkConfigProvider(SdkConfigProvider provider) {
        this.sdkConfigProvider = provider;
        return this;
    }

    public BaseAudioRecorder getAudioRecorder() {
        return audioRecorder;
    }


    public IWakeupProvider getWakeupProvider() {
        return wakeupProvider;
    }


    public IMediaPlayer getSpeakerMediaPlayer() {
        return speakerMediaPlayer;
    }

    public DcsSdkBuilder withSpeakerMediaPlayer(IMediaPlayer player) {
        this.speakerMediaPlayer = player;
        return this;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    public IOauth getOauth() {
        return oauth;
    }

    public DcsSdkBuilder withOauth(IOauth oauth) {
        this.oauth = oauth;
        return this;
    }

    public IDecoder getDecoder() {
        return decoder;
    }


    public String getFrom() {
        return from;
    }


    public String getSynchronizeStateSn() {
        return synchronizeStateSn;
    }

}
