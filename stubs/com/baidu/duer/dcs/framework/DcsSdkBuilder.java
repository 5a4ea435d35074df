// Stand-in for the DuerOS SDK's builder of DcsSdkImpl (the maker's SDK, not served): the parts the SDK is built
// from, set by the app and read by DcsSdkImpl and LinkFactory.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.IOauth;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.api.wakeup.IWakeupProvider;
import com.baidu.duer.dcs.util.decoder.IDecoder;

public class DcsSdkBuilder {
    private SdkConfigProvider sdkConfigProvider;
    private BaseAudioRecorder audioRecorder;
    private IWakeupProvider wakeupProvider;
    private IMediaPlayer speakerMediaPlayer;
    private IMediaPlayer mediaPlayer;
    private IOauth oauth;
    private IDecoder decoder;
    private String from = "android_sdk_v3";
    private String synchronizeStateSn;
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

    public DcsSdkBuilder withAudioRecorder(BaseAudioRecorder recorder) {
        this.audioRecorder = recorder;
        return this;
    }

    public IWakeupProvider getWakeupProvider() {
        return wakeupProvider;
    }

    public DcsSdkBuilder withWakeupProvider(IWakeupProvider provider) {
        this.wakeupProvider = provider;
        return this;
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

    public DcsSdkBuilder withMediaPlayer(IMediaPlayer player) {
        this.mediaPlayer = player;
        return this;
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

    public DcsSdkBuilder withDecoder(IDecoder decoder) {
        this.decoder = decoder;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public DcsSdkBuilder withFrom(String from) {
        this.from = from;
        return this;
    }

    public String getSynchronizeStateSn() {
        return synchronizeStateSn;
    }

    public DcsSdkBuilder withSynchronizeStateSn(String sn) {
        this.synchronizeStateSn = sn;
        return this;
    }
}
