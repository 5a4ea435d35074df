package com.baidu.platform.comapi.score;

/**
 * The points engine's answer for one kind of action: its status and the result text it sent.
 */
public class ScoreEvent {
    public enum TYPE {
        CAR_NAVI,
        WALK_NAVI,
        TIMELINE_SHARE,
        REPORT_ERROR,
        SIGN_IN,
        LOGIN_REWARD
    }

    public final TYPE type;
    public final int status;
    public final String result;

    public ScoreEvent(TYPE type, int status, String result) {
        this.type = type;
        this.status = status;
        this.result = result;
    }
}
