/*
 * Tracks the speech-recognition engine through four modes: a request that the engine accepts moves
 * it to a transitional mode, and only the matching engine callback passed to notifyState settles
 * it. Each accepted request arms a 2-second handler timeout, and if the callback never comes the
 * handler resets the mode and sends the request again. A restart flag stored by an accepted exit
 * makes the machine re-enter recognition as soon as it reaches idle.
 */
package com.baidu.che.codriver.vr.state;

import android.os.Handler;
import android.os.Message;

import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.VoiceService;

public class AsrStateMachine {
    private static final String TAG = "AsrStateMachine";
    /**
     * Receives every exit and enter request; a return of 0 means accepted and -1 means refused,
     * and other codes leave the mode unchanged.
     */
    private VoiceService.VoiceEngine engine;
    /**
     * 退出识别超时
     */
    private static final int MSG_EXIT_TIMEOUT = 1;
    /**
     * 进入识别超时
     */
    private static final int MSG_ENTER_TIMEOUT = 2;
    /**
     * 超时处理时间
     */
    private static final int TIMEOUT_MS = 2 * 1000;

    /**
     * 识别模型的工作状态
     */
    public enum AsrMode {
        /**
         * 正在退出识别模型
         */
        ASR_MODE_TO_IDLE,
        /**
         * 未激活识别模型
         */
        ASR_MODE_IDLE,
        /**
         * 正在激活识别模型
         */
        ASR_MODE_TO_START,
        /**
         * 激活识别模型
         */
        ASR_MODE_START
    }

    private AsrMode mode = AsrMode.ASR_MODE_IDLE;
    /**
     * Set only when an exit is accepted, and cleared whenever enterAsrMode starts from IDLE, so a
     * restart fires at most once.
     */
    private boolean needRestart = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * timeouts run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXIT_TIMEOUT:
                    // Forcing TO_IDLE gets exitAsrMode past its IDLE shortcut so the exit is sent
                    // to the engine again. A pending restart is kept.
                    mode = AsrMode.ASR_MODE_TO_IDLE;
                    exitAsrMode(needRestart);
                    Logger.d(TAG, "exitAsrMode time out");
                    break;
                case MSG_ENTER_TIMEOUT:
                    // Reset to IDLE because enterAsrMode only calls the engine from IDLE; left in
                    // TO_START, the retry would return -1.
                    mode = AsrMode.ASR_MODE_IDLE;
                    enterAsrMode();
                    Logger.d(TAG, "enterAsrMode time out");
                    break;
                default:
                    break;
            }
        }
    };

    public AsrStateMachine(VoiceService.VoiceEngine engine) {
        this.engine = engine;
    }

    public AsrMode getMode() {
        return mode;
    }

    /**
     * 退出识别模型
     *
     * @param isNeedRestart : 退出后是否需要重新进入识别模型
     * @return 错误码
     */
    protected synchronized int exitAsrMode(boolean isNeedRestart) {
        Logger.d(TAG, "exitAsrMode: isNeedRestart = " + isNeedRestart + ";mNowAsrMode = " + mode.toString());
        // Nothing to exit, so a requested restart enters at once instead of waiting for an
        // "asr.exit" that will not come.
        if (mode.equals(AsrMode.ASR_MODE_IDLE)) {
            if (isNeedRestart) {
                enterAsrMode();
            }
            return 0;
        }

        // Rearms the exit timeout and drops any pending enter timeout, so only the latest request
        // is watched.
        handler.removeMessages(MSG_EXIT_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_EXIT_TIMEOUT, TIMEOUT_MS);
        handler.removeMessages(MSG_ENTER_TIMEOUT);

        int ret = engine.exitAsr();
        // On success, wait for "asr.exit"; -1 is taken to mean recognition is still running.
        if (ret == 0) {
            mode = AsrMode.ASR_MODE_TO_IDLE;
            needRestart = isNeedRestart;
        } else if (ret == -1) {
            mode = AsrMode.ASR_MODE_START;
        }
        return ret;
    }

    /**
     * 进入识别模型
     *
     * @return 错误码
     */
    protected synchronized int enterAsrMode() {
        Logger.d(TAG, "enterAsrMode: mNowAsrMode = " + mode.toString());
        // Returns before touching mode or timers, so an uninitialised engine leaves the state as
        // it was.
        if (!engine.isInited()) {
            Logger.e(TAG, "enterAsrMode not inited.");
            return -1;
        }
        if (mode.equals(AsrMode.ASR_MODE_START)) {
            return 0;
        } else if (mode.equals(AsrMode.ASR_MODE_IDLE)) {
            needRestart = false;
            handler.removeMessages(MSG_ENTER_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_ENTER_TIMEOUT, TIMEOUT_MS);
            handler.removeMessages(MSG_EXIT_TIMEOUT);

            int ret = engine.enterAsr();
            if (ret == 0) {
                mode = AsrMode.ASR_MODE_TO_START;
            } else if (ret == -1) {
                mode = AsrMode.ASR_MODE_IDLE;
            }
            return ret;
        } else {
            return -1;
        }
    }

    public void notifyState(String nextState) {
        Logger.d(TAG, "notifyState nextState = " + nextState + "; mNowAsrMode = " + mode.toString());
        if (nextState.equals("asr.ready")) {
            if (mode.equals(AsrMode.ASR_MODE_TO_START)) {
                handler.removeMessages(MSG_ENTER_TIMEOUT);
                mode = AsrMode.ASR_MODE_START;
            }
        } else if (nextState.equals("asr.finish")) {
            // "asr.finish" moves to TO_IDLE from any mode without arming a timer; the later
            // "asr.exit" settles it to IDLE.
            mode = AsrMode.ASR_MODE_TO_IDLE;
        } else if (nextState.equals("asr.exit")) {
            if (mode.equals(AsrMode.ASR_MODE_TO_IDLE)) {
                handler.removeMessages(MSG_EXIT_TIMEOUT);
                mode = AsrMode.ASR_MODE_IDLE;
            }
        }

        // Example: exitAsrMode(true) is accepted, giving TO_IDLE with needRestart true; "asr.exit"
        // sets IDLE, and this calls enterAsrMode, which clears the flag.
        if (needRestart && mode.equals(AsrMode.ASR_MODE_IDLE)) {
            Logger.d(TAG, "notifyState enterAsrMode");
            enterAsrMode();
        }
    }
}
