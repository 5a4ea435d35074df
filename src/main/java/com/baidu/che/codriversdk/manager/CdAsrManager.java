package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;

/**
 * The listeners an app sets for the "asr.tool" commands of the voice assistant.
 */
public class CdAsrManager implements INoProguard {

    /** A recognised voice command: its type and the words. */
    public interface VrCmdListener extends INoProguard {
        void onVrCmd(String type, String word);
    }

    /** A scene command the app registered was spoken. */
    public interface SceneCmdListener extends INoProguard {
        void onSceneCmd(String cmdId, String cmdKey, String cmdText);
    }

    /** The voice dialog opened or closed, or the assistant was woken. */
    public interface AsrTool extends INoProguard {
        void onVrDialogShow();

        void onVrDialogDismiss();

        void onWakeUp();
    }

    /** The answer of a recognition the app started. */
    public interface AsrReplyListener extends INoProguard {
        void onComplete(String data);
    }

    /** The assistant asks for or gives back the audio focus. */
    public interface AudioFocusListener extends INoProguard {
        void onRequestAudioFocus();

        void onAbandonAudioFocus();
    }
}
