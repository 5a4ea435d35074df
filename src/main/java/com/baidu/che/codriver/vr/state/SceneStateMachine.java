/*
 * Holds the engine's current scene code, where 0 means no scene is open, and stores a new code
 * only after the engine accepts the switch. The wakeup machine extends it, opening a scene after
 * wakeup starts and closing it on every exit.
 */
package com.baidu.che.codriver.vr.state;

import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.VoiceService;

public class SceneStateMachine {
    private static final String TAG = "SceneStateMachine";
    /**
     * 默认场景类型
     */
    private static final int DEFAULT_SCENE_TYPE = 3;

    protected VoiceService.VoiceEngine engine;
    /**
     * Starts at 0, closed.
     */
    private int sceneType = 0;

    public SceneStateMachine(VoiceService.VoiceEngine engine) {
        this.engine = engine;
    }

    /**
     * 获取当前场景
     *
     * @return 场景码
     */
    protected int getSceneType() {
        return this.sceneType;
    }

    /**
     * 打开场景
     *
     * @param sceneType : 场景类型
     * @return 错误码
     */
    protected int openScene(int sceneType) {
        Logger.d(TAG, "openScene: sceneType = " + sceneType + ";mNowSceneType = " + this.sceneType);
        if (!engine.isInited()) {
            return -1;
        }
        // Asking for the scene already open makes no engine call.
        if (this.sceneType == sceneType) {
            return 0;
        }
        // On failure the stored code is unchanged; openScene(0) closes through switchScene and
        // stores 0.
        if (switchScene(sceneType) != 0) {
            return -1;
        }
        this.sceneType = sceneType;
        return 0;
    }

    /**
     * 打开默认场景
     *
     * @return int 错误码
     */
    protected int openDefaultScene() {
        Logger.d(TAG, "openScene mNowSceneType = " + this.sceneType);
        if (!engine.isInited()) {
            return -1;
        }
        if (this.sceneType == 0) {
            // 如果原来是关闭状态，则打开默认场景，如果原来是其他场景，则不改变，保持原有场景
            if (switchScene(DEFAULT_SCENE_TYPE) != 0) {
                return -1;
            }
            this.sceneType = DEFAULT_SCENE_TYPE;
            return 0;
        }
        return 0;
    }

    /**
     * Code 0 always closes. Other codes open only if canOpenScene allows it, else -1; the result
     * of engine.openScene is not checked.
     */
    private int switchScene(int sceneType) {
        if (sceneType == 0) {
            engine.closeScene();
        } else {
            if (!engine.canOpenScene()) {
                return -1;
            }
            engine.openScene(sceneType);
        }
        return 0;
    }

    /**
     * 关闭场景
     *
     * @return 错误码
     */
    protected int closeScene() {
        Logger.d(TAG, "closeScene");
        if (!engine.isInited()) {
            return -1;
        }
        // Calls the engine even when no scene is open, then always stores 0.
        engine.closeScene();
        sceneType = 0;
        return 0;
    }
}
