/*
 * Adapts the voice SDK's MusicHandler to the app's music player, passing each command's content
 * and callback to the player manager's voice handler.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.config.SettingsManager;
import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.che.codriver.sdk.handler.MusicHandler;
import com.baidu.navi.util.StatisticManager;

public class VoiceCommandListener implements MusicHandler {

    @Override
    public void handleCommand(MusicHandler.Command command, MusicHandler.Callback callback) {
        MusicPlayerManager.getInstance().getVoiceHandler().handleCommand(command.content, callback);
    }

    @Override
    public void stop() {
        MusicPlayerManager.getInstance().getVoiceHandler().stop();
        // The statistics event is recorded only while the voice tip has not been shown.
        if (!SettingsManager.getInstance().isVoiceTipShown()) {
            StatisticManager.onEvent("VOICE_PHONE_0004", "VOICE_PHONE_0004", true, false);
        }
    }
}
