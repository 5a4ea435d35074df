package com.baidu.che.codriver.vr.manager;

/**
 * The voice dialog's callbacks towards the app.
 */
public class DcsManager {

    /** The dialog ended by itself (no answer or speech within its time). */
    public interface OnVoiceAutoExitListener {
        void onAutoExited();
    }
}
