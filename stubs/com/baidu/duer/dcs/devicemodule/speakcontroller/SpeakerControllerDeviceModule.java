package com.baidu.duer.dcs.devicemodule.speakcontroller;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.framework.DeviceModuleProvider;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's speaker controller device module: the speaker volume (0-100) and mute
 * the cloud may set, kept locally.
 */
public class SpeakerControllerDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.speaker_controller";
    private int volume = 50;
    private boolean muted;

    public SpeakerControllerDeviceModule(DeviceModuleProvider.SpeakerProvider speakerProvider,
                                         IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    /** The volume on a 0-100 scale. */
    public int getVolume() {
        return volume;
    }

    /** Takes the volume on a 0-1 scale. */
    public void setVolume(float volume) {
        this.volume = Math.round(volume * 100);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    @Override
    public ClientContext clientContext() {
        return new ClientContext(new Header(NAMESPACE, "VolumeState"), new Payload());
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
    }

    @Override
    public void release() {
    }
}
