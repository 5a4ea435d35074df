package com.baidu.che.codriver.dcs;

/**
 * The last scene wake word heard outside a voice session ("下一首", "暂停" ...): the wake-up event
 * stores it, and the music voice control takes it as the command when the recognised text is a
 * scene word of the player.
 */
public class SceneWordUtil {
    private static final SceneWordUtil INSTANCE = new SceneWordUtil();
    private volatile String sceneWord;

    private SceneWordUtil() {
    }

    public static SceneWordUtil getInstance() {
        return INSTANCE;
    }

    public String getSceneWord() {
        return sceneWord;
    }

    public void setSceneWord(String sceneWord) {
        this.sceneWord = sceneWord;
    }
}
