package com.baidu.che.codriver.module.carlife.mtj;

/**
 * The voice statistics' event ids and their helpers.
 */
public class DcsStatisticsConstants {
    /** A scene word (a command taken without the wake word) was heard. GUESS: the id is mine (none in the code). */
    public static final String SCENE_COMMAND = "VOICE_SCENE_COMMAND";

    public static void onSceneCommandStatistic(String word) {
        DcsStatisticsManager.getInstance().onEvent(SCENE_COMMAND);
    }
}
