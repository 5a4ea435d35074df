package com.baidu.che.codriver.ui.control;

import android.text.TextUtils;

import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.tts.client.SpeechError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The voice button and the screens' control of the assistant: open or close its dialog, stop its
 * recognition and its speech. Commands hand it their answers: it speaks the answer's line, then
 * listens again (state 1) or closes the dialog (state 2).
 */
public class VoiceMainController implements GalderaUICallBack {
    /** The answer asks back: the assistant listens for the user's reply after speaking it. */
    public static final int STATE_LISTEN_AGAIN = 1;
    /** The answer ends the dialog after it has been spoken. */
    public static final int STATE_CLOSE = 2;

    /** Closing by the app (not by the user or a timeout), as the music and navigation screens close it. */
    private static final int DISMISS_BY_APP = 3;

    private static final VoiceMainController INSTANCE = new VoiceMainController();

    /** Set when a recommendation scene (e.g. a geofence offer) has been shown in this drive. */
    public boolean isHappenedRecomScene = false;

    private volatile State mInteractState = State.STATE_NORMAL;
    private final List<CustomSpeechListener> mCustomSpeechListeners = new CopyOnWriteArrayList<>();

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
        return TTSPlayerManager.getInstance().isTtsPlaying();
    }

    public void stopTTS() {
        TTSPlayerManager.getInstance().stop();
    }

    @Override
    public void cancelVrAndStopTTS() {
        stopVrEngine();
        stopTTS();
    }

    /** A listener that hears every line the assistant speaks until it is removed. */
    public void addCustomSpeechListener(CustomSpeechListener listener) {
        if (listener != null && !mCustomSpeechListeners.contains(listener)) {
            mCustomSpeechListeners.add(listener);
        }
    }

    public void removeCustomSpeechListener(CustomSpeechListener listener) {
        mCustomSpeechListeners.remove(listener);
    }

    /**
     * The voice tips hand over what was heard (too long for the tips, or tapped): the dialog opens and shows it as
     * the user's words.
     */
    public void addChatModelFromVrTips(String text) {
        IConversationPresenter presenter = conversation();
        if (presenter == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (!presenter.isShowing()) {
            presenter.openVrAndDialog("");
        }
        presenter.renderAsrContent(text);
    }

    /** Speaks a question of a multi-round dialog and listens for the answer. */
    public void handleMutiConvasation(String text) {
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        model.content = text;
        model.state = STATE_LISTEN_AGAIN;
        onFinish(model);
    }

    @Override
    public void onFinish(GalderaConversationBaseModel model) {
        onFinish(model, null, null);
    }

    @Override
    public void onFinish(GalderaConversationBaseModel model, IOnFinishListener finishListener) {
        onFinish(model, finishListener, null);
    }

    @Override
    public void onFinish(final GalderaConversationBaseModel model, final IOnFinishListener finishListener,
                         final IOnTTSFinishListener ttsFinishListener) {
        if (model == null) {
            return;
        }
        if (TextUtils.isEmpty(model.content)) {
            afterSpeech(model, finishListener, ttsFinishListener);
            return;
        }
        TTSPlayerManager.getInstance().speak(model.content, new CustomSpeechListener() {
            @Override
            public void onSpeechStart(String utteranceId) {
                for (CustomSpeechListener listener : mCustomSpeechListeners) {
                    listener.onSpeechStart(utteranceId);
                }
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                for (CustomSpeechListener listener : mCustomSpeechListeners) {
                    listener.onSpeechFinish(utteranceId);
                }
                afterSpeech(model, finishListener, ttsFinishListener);
            }

            @Override
            public void onError(String utteranceId, SpeechError error) {
                for (CustomSpeechListener listener : mCustomSpeechListeners) {
                    listener.onError(utteranceId, error);
                }
                afterSpeech(model, finishListener, ttsFinishListener);
            }
        });
    }

    private void afterSpeech(GalderaConversationBaseModel model, IOnFinishListener finishListener,
                             IOnTTSFinishListener ttsFinishListener) {
        if (ttsFinishListener != null) {
            ttsFinishListener.afterTTSFinished();
        }
        if (model.state == STATE_LISTEN_AGAIN) {
            VrManager2.getInstance().beginVoiceRequest();
        } else if (model.state == STATE_CLOSE) {
            dismissVr();
            if (finishListener != null) {
                finishListener.afterCloseDialog();
            }
            // a closed dialog ends its interaction (e.g. keeping a place)
            mInteractState = State.STATE_NORMAL;
        }
    }

    @Override
    public State getInteractState() {
        return mInteractState;
    }

    @Override
    public void setInteractState(State state) {
        mInteractState = state == null ? State.STATE_NORMAL : state;
    }
}
