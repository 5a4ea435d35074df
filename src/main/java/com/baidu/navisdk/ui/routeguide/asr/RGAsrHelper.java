/*
 * Connects the route-guidance voice assistant to the shared BNAsrManager, disconnects it again,
 * and builds the response that ends a voice exchange. setupAsr registers the lifecycle callbacks,
 * routes speech output and the quiet-mode check through the link, loads the instructions and hands
 * the manager to RGAsrProxy. releaseAsr clears each of these again.
 */
package com.baidu.navisdk.ui.routeguide.asr;

import android.text.TextUtils;

import com.baidu.navisdk.asr.BNAsrLink;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.ui.routeguide.asr.instruction.InstructionFactory;

public class RGAsrHelper {
    public static void setupAsr() {
        BNAsrManager.getInstance().setAsrLife(new RGAsrLife());
        // Spoken replies go through TTSPlayerControl, and isQuite reports true only when the voice
        // mode setting equals 2.
        BNAsrLink.init(new BNAsrLink.IAsrLink() {
            @Override
            public void playTTS(String text) {
                TTSPlayerControl.playXDTTSText(text, 1);
            }

            @Override
            public void stopTTS() {
                TTSPlayerControl.stopVoiceTTSOutput();
            }

            @Override
            public boolean isQuite() {
                return BNSettingManager.getVoiceMode() == 2;
            }
        });

        InstructionFactory.initInstruction();
        RGAsrProxy.getInstance().setAsrManager(BNAsrManager.getInstance());
    }

    public static void releaseAsr() {
        BNAsrManager.getInstance().setAsrLife(null);
        BNAsrManager.getInstance().clearInstruction();
        RGAsrProxy.getInstance().release();
        BNAsrLink.release();
    }

    /**
     * Null or empty text stops the recognizer and returns null, so there is nothing to speak.
     * Otherwise the tip sentence is appended only when the session was woken by a click, a voice
     * wake-up has never been recorded, and the tip has not been played before. The played flag is
     * then saved, so the tip is added at most once.
     */
    public static BNAsrResponse createEndingResponse(String tts) {
        if(TextUtils.isEmpty(tts)){
            BNAsrManager.getInstance().stop();
            return null;
        }
        if(BNAsrManager.getInstance().isWakeUpByClick() && !BNSettingManager.isXDAwakened() && !BNSettingManager.isVoiceBtnTipsPlayed()){
            tts += ",下次试试喊小度小度来跟我对话。";
            BNSettingManager.setVoiceBtnTipsPlayed();
        }

        // The response is marked successful and asks for no further voice input.
        BNAsrResponse bnAsrResponse = new BNAsrResponse.Builder()
                .needVoiceInput(false)
                .success(true)
                .tts(tts)
                .build();

        return bnAsrResponse;
    }
}
