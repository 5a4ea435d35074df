package com.baidu.che.codriver.vr;

import android.view.View;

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

    /** As the three-argument form, with nobody waiting for the end of the speech. */
    default void onFinish(GalderaConversationBaseModel model, IOnFinishListener finishListener) {
        onFinish(model, finishListener, null);
    }

    void onFinish(GalderaConversationBaseModel model, IOnFinishListener finishListener,
                  IOnTTSFinishListener ttsFinishListener);

    State getInteractState();

    void setInteractState(State state);

    void cancelVrAndStopTTS();

    // The screen-side requests of a command (a text to query, a tapped control, a slide-in view, page turns, the raw
    // text heard). A callback without a screen (e.g. a dispatcher) leaves them out.

    default void onHandleQuery(String query) {
    }

    /** @return true when the control with this id was taken */
    default boolean uiControllerClick(String id) {
        return false;
    }

    default void showSlidView(View ui) {
    }

    default void hideSlidView() {
    }

    default void switchToNextPage() {
    }

    default void switchToPrevPage() {
    }

    default void selectFirstResult(String query) {
    }

    default void showVrRawText(String vrRawText) {
    }
}
