/*
 * Tracks the wakeup engine the same way the recognition machine tracks recognition. An accepted
 * request sets a transitional mode, "wp.ready" or "wp.exit" settles it, and 2-second handler
 * timeouts repeat a request that gets no callback. As a scene machine it also closes the scene on
 * every exit and opens one after a successful enter. Unlike recognition, entering needs wakeup to
 * be enabled and is also allowed from TO_IDLE, "wp.error" drops the mode to IDLE, and a restart
 * re-enters with the default scene.
 */
package com.baidu.che.codriver.vr.state;

import android.os.Handler;
import android.os.Message;

import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.VoiceService;

public class WpStateMachine extends SceneStateMachine {
    private static final String TAG = "WpStateMachine";
    /**
     * 退出唤醒超时
     */
    private static final int MSG_EXIT_TIMEOUT = 1;
    /**
     * 进入唤醒超时
     */
    private static final int MSG_ENTER_TIMEOUT = 2;
    /**
     * 超时时间
     */
    private static final int TIMEOUT_MS = 2 * 1000;

    /**
     * 用于分析当前唤醒引擎处于何种工作状态
     */
    public enum WpMode {
        /**
         * 正在关闭唤醒引擎
         */
        WP_MODE_TO_IDLE,
        /**
         * 未激活唤醒引擎
         */
        WP_MODE_IDLE,
        /**
         * 正在激活唤醒引擎
         */
        WP_MODE_TO_START,
        /**
         * 激活唤醒引擎
         */
        WP_MODE_START
    }
    /**
     * Set only when an exit is accepted; cleared whenever enterWakeupMode starts from IDLE or
     * TO_IDLE.
     */
    private boolean needRestart = false;
    private WpMode mode = WpMode.WP_MODE_IDLE;
    /**
     * Bound to the Looper of the constructing thread, as in the recognition machine.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXIT_TIMEOUT:
                    // Forcing TO_IDLE gets past the IDLE shortcut so the exit is sent again,
                    // keeping any pending restart.
                    mode = WpMode.WP_MODE_TO_IDLE;
                    exitWakeupMode(needRestart);
                    Logger.d(TAG, "exitWakeupMode time out");
                    break;
                case MSG_ENTER_TIMEOUT:
                    // Retries from IDLE; if wakeup has been disabled in the meantime, the retry
                    // returns -1 and the mode stays IDLE.
                    mode = WpMode.WP_MODE_IDLE;
                    enterWakeupMode();
                    Logger.d(TAG, "enterWakeupMode time out");
                    break;
                default:
                    break;
            }
        }
    };

    public WpStateMachine(VoiceService.VoiceEngine engine) {
        super(engine);

    }


    public WpMode getMode() {
        return mode;
    }

    /**
     * 退出唤醒模型
     *
     * @param isNeedRestart 是否重启
     * @return 失败码
     */
    protected synchronized int exitWakeupMode(boolean isNeedRestart) {
        Logger.d(TAG, "exitWpMode: isNeedRestart = " + isNeedRestart + ";mNowWpMode = " + mode.toString());
        // The scene is closed first on every call, even when already idle, so the scene code is 0
        // afterwards.
        closeScene();
        // Unlike the recognition machine, an idle machine ignores isNeedRestart here, so no
        // restart happens.
        if (mode.equals(WpMode.WP_MODE_IDLE)) {
            return 0;
        }

        handler.removeMessages(MSG_EXIT_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_EXIT_TIMEOUT, TIMEOUT_MS);
        handler.removeMessages(MSG_ENTER_TIMEOUT);
        int ret = engine.exitWakeup();
        if (ret == 0) {
            mode = WpMode.WP_MODE_TO_IDLE;
            needRestart = isNeedRestart;
        } else {
            mode = WpMode.WP_MODE_START;
        }
        return ret;
    }

    /**
     * 进入唤醒模型
     *
     * @return 失败码
     */
    protected synchronized int enterWakeupMode() {
        Logger.d(TAG, "enterWakeupMode: mNowWpMode = " + mode.toString());
        if (!engine.isInited() || !engine.isWakeupEnabled()) {
            Logger.d(TAG, "enterWakeupMode() =-1");
            return -1;
        }
        if (mode.equals(WpMode.WP_MODE_START)) {
            Logger.d(TAG, "enterWakeupMode() =0");
            return 0;
        } else if (mode.equals(WpMode.WP_MODE_IDLE) || mode.equals(WpMode.WP_MODE_TO_IDLE)) {
            needRestart = false;
            handler.removeMessages(MSG_ENTER_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_ENTER_TIMEOUT, TIMEOUT_MS);
            handler.removeMessages(MSG_EXIT_TIMEOUT);

            int ret = engine.enterWakeup();
            if (ret == 0) {
                mode = WpMode.WP_MODE_TO_START;
            } else {
                // A refused enter leaves the machine settled in IDLE rather than transitional.
                mode = WpMode.WP_MODE_IDLE;
            }
            Logger.d(TAG, "enterWakeupMode() =" + ret);
            return ret;
        } else {
            Logger.d(TAG, "enterWakeupMode() =-1");
            return -1;
        }
    }

    /**
     * 打开唤醒也打开场景
     *
     * @return 失败码
     */
    protected synchronized int enterWakeupWithScene() {
        Logger.d(TAG, "enterWakeupWithSceneMode");
        int ret = enterWakeupMode();
        // The scene opens once the engine accepts the enter, possibly before "wp.ready". Any enter
        // failure is reported as -1, whatever code the engine gave.
        return ret == 0 ? openDefaultScene() : -1;
    }

    /**
     * 打开唤醒并打开指定场景
     *
     * @param sceneType 场景类型
     * @return 失败码
     */
    protected synchronized int enterWakeupWithSceneType(int sceneType) {
        Logger.d(TAG, "enterWakeupWithSceneMode: sceneType = " + sceneType);
        int ret = enterWakeupMode();
        return ret == 0 ? openScene(sceneType) : -1;
    }

    public void notifyState(String nextState) {
        Logger.d(TAG, "notifyState nextState = " + nextState + "; mNowWpMode = " + mode.toString());
        // "wp.ready" only completes a pending start; in other modes it is ignored.
        if (nextState.equals("wp.ready")) {
            if (mode.equals(WpMode.WP_MODE_TO_START)) {
                handler.removeMessages(MSG_ENTER_TIMEOUT);
                mode = WpMode.WP_MODE_START;
            }
        } else if (nextState.equals("wp.exit")) {
            if (mode.equals(WpMode.WP_MODE_TO_IDLE)) {
                handler.removeMessages(MSG_EXIT_TIMEOUT);
                mode = WpMode.WP_MODE_IDLE;
            }
        } else if (nextState.equals("wp.error")) {
            // An error drops to IDLE but does not cancel the enter timeout, so an error during
            // TO_START is still followed by the timeout's retry.
            if (mode.equals(WpMode.WP_MODE_TO_START) || mode.equals(WpMode.WP_MODE_START)) {
                mode = WpMode.WP_MODE_IDLE;
            }
        }

        // Example: restartStateMachine is accepted, giving TO_IDLE with the scene closed;
        // "wp.exit" sets IDLE, and enterWakeupWithScene then reopens the default scene.
        if (needRestart && mode.equals(WpMode.WP_MODE_IDLE)) {
            Logger.d(TAG, "notifyState enterWakeupWithSceneMode");
            enterWakeupWithScene();
        }
    }
}
