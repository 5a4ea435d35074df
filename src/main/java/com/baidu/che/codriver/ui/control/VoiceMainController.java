package com.baidu.che.codriver.ui.control;

import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

/**
 * The voice button and the screens' control of the assistant: open or close its dialog, stop its
 * recognition and its speech.
 */
public class VoiceMainController {
    /** Closing by the app (not by the user or a timeout), as the music and navigation screens close it. */
    private static final int DISMISS_BY_APP = 3;

    private static final VoiceMainController INSTANCE = new VoiceMainController();

    /** Set when a recommendation scene (e.g. a geofence offer) has been shown in this drive. */
    public boolean isHappenedRecomScene = false;

    public static VoiceMainController getInstance() {
        return INSTANCE;
    }

    private IConversationPresenter conversation() {
        return PresenterManager.getInstance().getConversationPresenter();
    }

    public boolean isDialogShowing() {
        IConversationPresenter presenter = conversation();
        return presenter != null && presenter.isShowing();
    }

    public void showVr() {
        IConversationPresenter presenter = conversation();
        if (presenter != null) {
            presenter.openVrAndDialog("");
        }
    }

    public void dismissVr() {
        IConversationPresenter presenter = conversation();
        if (presenter != null && presenter.isShowing()) {
            presenter.closeConversation(DISMISS_BY_APP);
        }
    }

    public void closeDialog() {
        dismissVr();
    }

    /** The voice button: opens the dialog, or closes it when it is open. */
    public void clickVoiceMain() {
        if (isDialogShowing()) {
            dismissVr();
        } else {
            showVr();
        }
    }

    public void stopVrEngine() {
        VrManager2.getInstance().cancelVoiceRequest(null);
    }

    public boolean isTTSSpeeching() {
        return TTSPlayerControl.getTTSPlayStatus();
    }

    public void stopTTS() {
        VoicePromptManager.getInstance().stopTTS();
    }

    public void cancelVrAndStopTTS() {
        stopVrEngine();
        stopTTS();
    }
}
