package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.vr.GalderaUICallBack;

import java.util.ArrayList;

/** The dialog side of the command tests: keeps each answer a command hands over. */
class ShownAnswers extends ArrayList<GalderaConversationBaseModel> implements GalderaUICallBack {
    public void onFinish(GalderaConversationBaseModel model) { add(model); }
    public void onFinish(GalderaConversationBaseModel m, IOnFinishListener f, IOnTTSFinishListener t) { onFinish(m); }
    private State state = State.STATE_NORMAL;
    public State getInteractState() { return state; }
    public void setInteractState(State state) { this.state = state; }
    public void cancelVrAndStopTTS() { }

    /** A dialog that closes after each answer, so what a command does once it closes runs. */
    static class Closing extends ShownAnswers {
        @Override
        public void onFinish(GalderaConversationBaseModel m, IOnFinishListener f, IOnTTSFinishListener t) {
            add(m);
            f.afterCloseDialog();
        }
    }
}
