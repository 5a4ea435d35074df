/*
 * Adapts the private-radio tool interface to the music controller's agent: opening passes the
 * model's raw JSON result and the listener to a voice search, and starting registers the radio
 * listeners.
 */
package com.baidu.galdera.logic.playback;

import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.che.codriver.sdk.manager.GalderaPrivateRadioTool;

public class PrivateRadioToolImpl implements GalderaPrivateRadioTool {

    @Override
    public void openPrivateRadio(PrivateRadioModel model, OnSearchResultListener listener) {
        MusicPlayController.getInstance().getCdAgent().searchByVoice(model.rawJsonResult, listener);
    }

    @Override
    public void startPrivateRadio() {
        MusicPlayController.getInstance().getCdAgent().registerRadioListeners();
    }
}
