/*
 * Carries one integral result to event subscribers: the kind of action, a numeric code and a
 * result string.
 */
package com.baidu.platform.comapi.integral;

public class IntegralEvent {
    public IntegralEventType type;
    public int code;
    public String data;

    public enum IntegralEventType{
        NONE,
        CAR_NAVI,
        TIMELINE_SHARE,
        WALK_NAVI,
        REPORT_ERROR,
        LOGIN_REWARD,
        SIGN_IN;
    }

    public IntegralEvent(IntegralEventType eventType, int code, String data){
        // The NONE default is overwritten on the next line, so a null eventType stays null.
        this.type = IntegralEventType.NONE;
        this.type = eventType;
        this.code = code;
        this.data = data;
    }
}
