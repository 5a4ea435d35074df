/*
 * Callback interfaces for the DCS voice layer: a flag toggle, voice engine start and ASR
 * readiness, voice dialog visibility with a TTS-before-wakeup flag, page switches, and load
 * results.
 */
package com.baidu.carlife.dcs;

public class DcsCallbacks {
    public interface FlagListener {
        void onFlagChanged(boolean isOpen);
    }

    public interface AsrStateListener {
        void onVrEngineStart();

        void onAsrReady();
    }


    public interface VoiceDialogListener {
        void onVoiceDialogStateChanged(boolean isPlayTtsBeforeWakeup, boolean isShow);
    }

    public interface PageChangeListener {
        void onChangePage(boolean isDcsPage);
    }

    public interface LoadListener {
        void onLoadSuccess();

        void onLoadFailure();
    }
}
