/*
 * Builds a final recognition response that speaks a closing prompt and asks for no further voice
 * input.
 */
package com.baidu.navisdk.module.asr;

import android.text.TextUtils;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.comapi.setting.BNSettingManager;

/**
 * 获取一些通用的识别处理结果
 *
 */
public class CommonAsrHelper {

    /**
     * 创建识别结果-需要退出状态
     */
    public static BNAsrResponse createEndingResponse(String tts) {
        // Empty or null tts cancels recognition and returns null, so callers must handle a null
        // response.
        if (TextUtils.isEmpty(tts)) {
            BNAsrCommonManager.getInstance().cancel();
            return null;
        }
        // The wake-word hint is added only to a click-started session when voice wake-up has never
        // been used; marking the tip as played keeps later responses from adding it again.
        if (BNAsrManager.getInstance().isWakeUpByClick()
                && !BNSettingManager.isXDAwakened()
                && !BNSettingManager.isVoiceBtnTipsPlayed()) {
            tts += ",下次试试喊小度小度来跟我对话。";
            BNSettingManager.setVoiceBtnTipsPlayed();
        }
        return new BNAsrResponse.Builder()
                .needVoiceInput(false)
                .success(true)
                .tts(tts)
                .build();
    }
}
