package com.baidu.navisdk.ui.routeguide.asr.xdvoice;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/** The guidance voice's small shared steps: its log line, work off the main thread, a closing answer. */
public class XDUtils {
    private static final String TAG = "XDVoice";

    public static void log(String msg) {
        LogUtil.e(TAG, msg);
    }

    /** Runs the work on a worker thread. */
    public static void postToThread(String name, final Runnable work) {
        BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>(name, null) {
            @Override
            protected String execute() {
                work.run();
                return null;
            }
        }, new BNWorkerConfig(100, 0));
    }

    /** Says the text and ends the voice session (the closing answer). */
    public static void speakAndStop(String tts) {
        BNAsrManager.getInstance().response(BNAsrUtils.createEndingResponse(tts));
    }
}
