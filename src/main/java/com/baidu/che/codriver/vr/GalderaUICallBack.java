package com.baidu.che.codriver.vr;

import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;

/**
 * What a voice command hands its answer to: the dialog speaks the answer's line and then listens
 * again or closes (as the answer's state says), and keeps the interaction a command started (e.g.
 * "set home": the next place said becomes home).
 */
public interface GalderaUICallBack {

    enum State {
        STATE_NORMAL,
        STATE_SET_HOME,
        STATE_SET_COMPANY,
        STATE_ADD_FAVORITE
    }

    interface IOnFinishListener {
        /** The dialog closed after the answer. */
        void afterCloseDialog();
    }

    interface IOnTTSFinishListener {
        /** The answer has been spoken. */
        void afterTTSFinished();
    }

    void onFinish(GalderaConversationBaseModel model);

    void onFinish(GalderaConversationBaseModel model, IOnFinishListener finishListener);

    void onFinish(GalderaConversationBaseModel model, IOnFinishListener finishListener,
                  IOnTTSFinishListener ttsFinishListener);

    State getInteractState();

    void setInteractState(State state);

    void cancelVrAndStopTTS();
}
