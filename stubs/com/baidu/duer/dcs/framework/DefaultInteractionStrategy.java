// Stand-in for the DuerOS SDK's default interaction strategy (the maker's SDK, not served): a finished wake-up
// starts a voice request.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.framework.internalapi.IInteractionStrategy;

public class DefaultInteractionStrategy implements IInteractionStrategy {
    private final IDcsSdk dcsSdk;

    public DefaultInteractionStrategy(IDcsSdk dcsSdk) {
        this.dcsSdk = dcsSdk;
    }

    @Override
    public void onInitWakeUpFinished() {
    }

    @Override
    public void onWakeUpFinished(WakeUpWord wakeUpWord) {
        dcsSdk.getVoiceRequest().beginVoiceRequest(true);
    }

    @Override
    public void onVoiceRequestStart() {
    }

    @Override
    public void onVoiceRequestFinished() {
    }
}
