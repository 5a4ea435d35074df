// Stand-in for the DuerOS SDK's interaction strategy (the maker's SDK, not served): what follows a wake-up.
package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.api.wakeup.WakeUpWord;

public interface IInteractionStrategy {
    void onInitWakeUpFinished();

    void onWakeUpFinished(WakeUpWord wakeUpWord);

    void onVoiceRequestStart();

    void onVoiceRequestFinished();
}
