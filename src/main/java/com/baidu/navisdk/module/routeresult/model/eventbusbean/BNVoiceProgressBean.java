/*
 * Carries a voice-interaction progress status as a message bean, built either from a Status value
 * directly or from an integer code that is mapped onto the enum.
 */
package com.baidu.navisdk.module.routeresult.model.eventbusbean;

import com.baidu.navisdk.framework.message.bean.BNMessageBeanBase;

public class BNVoiceProgressBean extends BNMessageBeanBase {

    public final Status status;

    /**
     * Stores the given value as is, so a null argument leaves status null.
     */
    public BNVoiceProgressBean(Status status) {
        super(-1);
        this.status = status;
    }

    public BNVoiceProgressBean(int status) {
        super(-1);
        // Codes 0 to 9 map in order onto the enum constants; for example, code 4 yields PLAY.
        switch (status) {
            case 0:
                this.status = Status.START;
                break;
            case 1:
                this.status = Status.LISTEN;
                break;
            case 2:
                this.status = Status.RELISTEN;
                break;
            case 3:
                this.status = Status.RECOGNIZE;
                break;
            case 4:
                this.status = Status.PLAY;
                break;
            case 5:
                this.status = Status.STOP;
                break;
            case 6:
                this.status = Status.CANCEL;
                break;
            case 7:
                this.status = Status.FINISH;
                break;
            case 8:
                this.status = Status.TOGETHER;
                break;
            case 9:
                this.status = Status.WAKEUPPLAY;
                break;
            // Any code outside 0 to 9, including negatives, becomes START, so it cannot be told
            // apart from a real start.
            default:
                this.status = Status.START;
                break;
        }
    }

    /**
     * Declaration order matches the integer codes 0 to 9 accepted by the int constructor.
     */
    public enum Status {
        START, LISTEN, RELISTEN, RECOGNIZE, PLAY, STOP, CANCEL, FINISH, TOGETHER, WAKEUPPLAY
    }
}
