/*
 * Exposes two observable voice settings, whether sound is enabled and whether the navigation voice
 * is the default one, both read once when the model is created.
 */
package com.baidu.carlife.logic.voice2;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.carlife.core.AppInfo;
import androidx.lifecycle.ViewModel;
import com.baidu.carlife.mvp.observable.ObservableValue;

public class VoiceViewModel extends ViewModel {

    private ObservableValue<Boolean> soundEnabled = new ObservableValue<>();
    private ObservableValue<Boolean> voiceDefault = new ObservableValue<>();

    public VoiceViewModel() {
        soundEnabled.setValue(AppInfo.getInstance().isSoundEnabled());
        // True when no voice path is set or the path contains the fixed default voice-data file
        // name; the null test comes first, so contains is never called on null.
        voiceDefault.setValue(NavEngine.getInstance().getVoicePath() == null
                || NavEngine.getInstance().getVoicePath().contains("bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat"));

    }

    public ObservableValue<Boolean> getVoiceDefault() {
        return voiceDefault;
    }

    public ObservableValue<Boolean> getSoundEnabled() {
        return soundEnabled;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        soundEnabled.removeObservers();
        voiceDefault.removeObservers();
        soundEnabled = null;
        voiceDefault = null;
    }
}
