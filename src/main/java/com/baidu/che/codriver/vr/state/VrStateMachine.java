/*
 * Joins a recognition machine and a wakeup machine that share one engine. Request methods forward
 * to one of them and return -1 while that machine is null, which is the case after the no-argument
 * constructor until init is called. notifyState hands every engine callback to both machines, and
 * each reacts only to its own "asr." or "wp." strings. Scenes belong to the wakeup machine, so
 * scene queries read its code.
 */
package com.baidu.che.codriver.vr.state;

import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.VoiceService;

/**
 * 语音流程的状态机，组合识别状态机和唤醒状态机
 */
public class VrStateMachine {
    private static final String TAG = "VrStateMachine";
    private AsrStateMachine asrMachine;
    private WpStateMachine wpMachine;

    public VrStateMachine(VoiceService.VoiceEngine engine) {
        asrMachine = new AsrStateMachine(engine);
        wpMachine = new WpStateMachine(engine);
    }

    /**
     * Leaves both machines null. The query methods and notifyState use them without a null check,
     * so init must run before those are called.
     */
    public VrStateMachine() {
    }

    protected void init(VoiceService.VoiceEngine engine) {
        asrMachine = new AsrStateMachine(engine);
        wpMachine = new WpStateMachine(engine);
    }

    /**
     * 退出识别模型
     *
     * @return 失败码
     */
    public int exitAsrMode() {
        Logger.d(TAG, "exitAsrMode");
        // A plain exit is an exit with no restart.
        return exitAsrModeWithRestart(false);
    }

    /**
     * 退出唤醒模型
     *
     * @return 失败码
     */
    public int exitWakeupMode() {
        Logger.d(TAG, "exitWakeupMode");
        return exitWakeupModeWithRestart(false);
    }

    /**
     * 打开唤醒并打开指定场景
     *
     * @param sceneType 场景类型
     * @return 失败码
     */
    public int enterSceneWakeup(int sceneType) {
        Logger.d(TAG, "enterSceneAndWakeupMode: sceneType = " + sceneType);
        if (wpMachine == null) {
            return -1;
        }
        return wpMachine.enterWakeupWithSceneType(sceneType);
    }

    /**
     * 打开唤醒而且同时打开场景
     *
     * @return 失败码
     */
    public int enterWakeupWithScene() {
        Logger.d(TAG, "enterSceneAndWakeupMode");
        if (wpMachine == null) {
            return -1;
        }
        return wpMachine.enterWakeupWithScene();
    }

    /**
     * 打开识别模型
     *
     * @return 失败码
     */
    public int enterAsrMode() {
        Logger.d(TAG, "enterAsrMode");
        if (asrMachine == null) {
            return -1;
        }
        return asrMachine.enterAsrMode();
    }

    /**
     * 唤醒和识别是否都已打开,都打开了为打开成功
     *
     * @return 成功或者失败
     */
    public boolean isListening() {
        // Both machines must be fully started; either one in a transitional mode counts as not
        // listening.
        return asrMachine.getMode().equals(AsrStateMachine.AsrMode.ASR_MODE_START) &&
                wpMachine.getMode().equals(WpStateMachine.WpMode.WP_MODE_START);
    }

    /**
     * 唤醒和识别是否都关闭了，否则为打开了
     *
     * @return 成功或者失败
     */
    public boolean isIdle() {
        // Both must be settled in IDLE, so during a transition isListening and isIdle can both be
        // false.
        return getWpMode().equals(WpStateMachine.WpMode.WP_MODE_IDLE) &&
                getAsrMode().equals(AsrStateMachine.AsrMode.ASR_MODE_IDLE);
    }

    /**
     * 语音引擎的识别模型是否打开
     *
     * @return 成功或者失败
     */
    public boolean isAsrActive() {
        Logger.d(TAG, "isAsrMode: getAsrMode = " + getAsrMode().toString());
        return getAsrMode().equals(AsrStateMachine.AsrMode.ASR_MODE_START);
    }

    /**
     * 退出唤醒，退出完成后重新进入
     */
    protected void restartStateMachine() {
        Logger.d(TAG, "restartStateMachine");
        // Only wakeup is restarted; recognition is untouched. If wakeup is already IDLE, the exit
        // returns 0 without entering again.
        exitWakeupModeWithRestart(true);
    }

    /**
     * 退出识别模型的流程中是否需要重启识别引擎
     *
     * @param isNeedRestart 是或者否
     * @return 失败码
     */
    protected int exitAsrModeWithRestart(boolean isNeedRestart) {
        Logger.d(TAG, "exitAsrMode: isNeedRestart = " + isNeedRestart);
        if (asrMachine == null) {
            return -1;
        }
        return asrMachine.exitAsrMode(isNeedRestart);
    }

    /**
     * 退出唤醒模型的流程中是否需要重启唤醒引擎
     *
     * @param isNeedRestart 是或者否
     * @return 失败码
     */
    protected int exitWakeupModeWithRestart(boolean isNeedRestart) {
        Logger.d(TAG, "exitWakeupMode: isNeedRestart = " + isNeedRestart);
        if (wpMachine == null) {
            return -1;
        }
        return wpMachine.exitWakeupMode(isNeedRestart);
    }

    /**
     * 接收语音引擎回调
     *
     * @param nextState 语音引擎回调
     */
    protected void notifyState(String nextState) {
        Logger.d(TAG, "notifyState: nextState = " + nextState);
        // Each machine ignores callback strings meant for the other, so the order of the two calls
        // does not matter.
        asrMachine.notifyState(nextState);
        wpMachine.notifyState(nextState);
    }

    protected WpStateMachine.WpMode getWpMode() {
        return wpMachine.getMode();
    }

    protected AsrStateMachine.AsrMode getAsrMode() {
        return asrMachine.getMode();
    }

    protected int getSceneType() {
        return wpMachine.getSceneType();
    }

    protected boolean isSceneOpen() {
        // Any nonzero scene code counts as open.
        return getSceneType() != 0;
    }
}
