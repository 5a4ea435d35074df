// Stand-in for the DuerOS SDK's local TTS engine wrapper (the maker's native TTS engine, not served): there is no
// engine, so init keeps nothing and getBaseTts() gives none (null).
package com.baidu.duer.dcs.tts;

import android.content.Context;

public class TtsWrapper {
    public void init(Context context, int ttsType, String productId, String appId, String apiKey, String secretKey,
                     String deviceId, String extra) {
    }

    public void setTtsParamUrl(String json) {
    }

    public ITts getBaseTts() {
        return null;
    }
}
