package com.baidu.navisdk.asr;

import com.baidu.navisdk.module.asr.CommonAsrHelper;

/** Shared answer builders of the voice instructions. */
public class BNAsrUtils {
    /** A closing answer that speaks tts and ends the voice session (the rule of CommonAsrHelper). */
    public static BNAsrResponse createEndingResponse(String tts) {
        return CommonAsrHelper.createEndingResponse(tts);
    }
}
