package com.baidu.carlife.core.screen.presentation.mvp;

import com.baidu.galdera.core.screen.BaseDialog;

/**
 * What the voice control presenter asks of the app's screen when a voice directive opens a page, sets the volume or
 * shows a dialog (VoiceControlPresenter.setGalderaPresenter).
 */
public interface GalderaPresenter {
    /** type 23: set to value (0 = mute), 7: louder, 8: quieter. */
    void controlVolume(int type, int value);

    void showConnectedTip();

    void showLoginPage();

    void openVoiceSquare(String tts);

    void goHomePage();

    void showConnectedHelp(String tts);

    void showConnectHelp(String tts);

    void openTeamRun(String tts);

    void openJoinTeam(String tts);

    void launchApp(String tts);

    void openVoiceSetting();

    void openSystemSetting();

    void openSkillCenter();

    void openHelpPage();

    void openActivityPage();

    void openVehicleManagement();

    boolean isInLoadingPage();

    void showDialog(BaseDialog dialog);
}
