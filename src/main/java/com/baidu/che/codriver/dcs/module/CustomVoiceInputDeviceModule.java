package com.baidu.che.codriver.dcs.module;

import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

/**
 * The co-driver's voice input: a Listen directive goes first to the app's handler (which opens the dialog and the
 * recognition itself); only when that handler does not take it does the SDK's own Listen run.
 */
public class CustomVoiceInputDeviceModule extends VoiceInputDeviceModule {
    private IHandlerListenDirectives mHandlerListenDirectives;

    private CustomVoiceInputDeviceModule(DcsSdkImpl sdk) {
        super(null, null, sdk == null ? null : sdk.getInternalApi().getMessageSender(),
                sdk == null ? null : sdk.getAudioInput(), null, null, null, sdk == null ? null : sdk.getFramework());
        if (sdk != null) {
            setVoiceRequest(sdk.getVoiceRequest());
        }
    }

    public static CustomVoiceInputDeviceModule create(DcsSdkImpl sdk) {
        return new CustomVoiceInputDeviceModule(sdk);
    }

    public void setHandlerListenDirectives(IHandlerListenDirectives handler) {
        mHandlerListenDirectives = handler;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        if ("Listen".equals(directive.getName()) && mHandlerListenDirectives != null
                && mHandlerListenDirectives.handlerListen()) {
            return;
        }
        super.handleDirective(directive);
    }
}
