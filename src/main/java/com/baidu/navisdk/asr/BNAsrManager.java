package com.baidu.navisdk.asr;

import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.asr.interfaces.BNAsrSelectListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrController;
import com.baidu.navisdk.asr.interfaces.IBNAsrLife;
import com.baidu.navisdk.asr.interfaces.BNAsrUIEventListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;
import com.baidu.navisdk.asr.interfaces.IBNAsrRecording;
import com.baidu.navisdk.asr.interfaces.IBNAsrUIController;
import com.baidu.navisdk.asr.model.BNAsrModel;
import com.baidu.navisdk.asr.model.BNAsrResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The navigation's voice assistant session: whether it was opened by a tap (the mic button) rather than by the
 * wake word, whether the wake word is allowed now, and the answers the pages send to the voice host (the
 * controller the host sets; with none set an answer goes nowhere). A page's life callbacks (setAsrLife) hear
 * the session end; the listener of a pending question (confirm/select) hears it stopped.
 */
public class BNAsrManager implements IBNAsrManager {
    private static final BNAsrManager INSTANCE = new BNAsrManager();

    private boolean mWakeUpByClick;
    private boolean mWakeUp;
    private boolean mWakeEnable = true;
    private String mLastUploadDesc;
    private IBNAsrController mAsrController;
    private IBNAsrLife mAsrLife;
    private BNAsrConfirmListener mConfirmListener;
    private BNAsrSelectListener mSelectListener;
    private IBNAsrUIController mAsrUIController;
    private IBNAsrRecording mAsrRecording;
    private BNAsrUIEventListener.VoiceCallback mVoiceViewCallback;
    private final Map<String, BNAsrAction> mInstructions = new HashMap<>();

    public static BNAsrManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isWakeUpByClick() {
        return mWakeUpByClick;
    }

    public synchronized void setWakeUpByClick(boolean byClick) {
        mWakeUpByClick = byClick;
    }

    public synchronized boolean isWakeUp() {
        return mWakeUp;
    }

    public synchronized void setWakeEnable(boolean enable) {
        mWakeEnable = enable;
        if (mAsrController != null) {
            mAsrController.setWakeEnable(enable);
        }
    }

    public synchronized boolean isWakeEnable() {
        return mWakeEnable;
    }

    public void setAsrController(IBNAsrController controller) {
        synchronized (this) {
            mAsrController = controller;
            if (controller != null) {
                controller.setWakeEnable(mWakeEnable);
            }
        }
    }

    public void setAsrLife(IBNAsrLife life) {
        mAsrLife = life;
    }

    public void setAsrUIController(IBNAsrUIController uiController) {
        mAsrUIController = uiController;
    }

    public void setAsrRecording(IBNAsrRecording recording) {
        mAsrRecording = recording;
    }

    public void setVoiceViewCallback(BNAsrUIEventListener.VoiceCallback voiceViewCallback) {
        mVoiceViewCallback = voiceViewCallback;
    }

    /** The host's session id, or null with no host. */
    public String getSessionId() {
        return mAsrController == null ? null : mAsrController.getSessionId();
    }

    /** The host's recognised order and its result (JSON) run the page's instruction; an unknown order ends the session. */
    public void executeInstruction(String order, String result) {
        BNAsrAction action;
        synchronized (mInstructions) {
            action = mInstructions.get(order);
        }
        if (action == null) {
            uiFinish();
            return;
        }
        callResponse(action.action(BNAsrResult.createFromJSON(result)));
    }

    /** The page's handler of an order the host recognises. */
    public void addInstruction(String order, BNAsrAction action) {
        synchronized (mInstructions) {
            mInstructions.put(order, action);
        }
    }

    public void clearInstruction() {
        synchronized (mInstructions) {
            mInstructions.clear();
        }
    }

    /** The host left: the session ends and everything it set is dropped. */
    public void release() {
        releaseListener();
        clearInstruction();
        synchronized (this) {
            mWakeUp = false;
            mWakeUpByClick = false;
        }
        mAsrController = null;
        mAsrUIController = null;
        mAsrRecording = null;
        mVoiceViewCallback = null;
        mAsrLife = null;
    }

    /** Sends an answer to the voice host; its page description is kept for getLastUploadDesc. */
    public void callResponse(BNAsrResponse response) {
        if (response == null) {
            return;
        }
        if (response.uploadInfo != null) {
            mLastUploadDesc = response.uploadInfo;
        }
        if (mAsrController != null) {
            mAsrController.response(response);
        }
    }

    @Override
    public void response(BNAsrResponse response) {
        callResponse(response);
    }

    public String getLastUploadDesc() {
        return mLastUploadDesc;
    }

    @Override
    public void confirm(String tts, String intention, BNAsrConfirmListener listener) {
        confirm(tts, intention, listener, true);
    }

    /** Asks a yes/no question; the listener hears the answer (or the stop). needVoiceInput: the host keeps listening. */
    public void confirm(String tts, String intention, BNAsrConfirmListener listener, boolean needVoiceInput) {
        callResponse(new BNAsrResponse.Builder().needVoiceInput(needVoiceInput).success(true).tts(tts)
                .uploadInfo(BNAsrModel.getIntentionDesc(intention)).build());
        mConfirmListener = listener;
    }

    @Override
    public void select(String tts, String uploadInfo, BNAsrSelectListener listener) {
        callResponse(new BNAsrResponse.Builder().needVoiceInput(true).success(true).tts(tts)
                .uploadInfo(uploadInfo).build());
        mSelectListener = listener;
    }

    /** The host opened a voice session (wake word, or a tap when setWakeUpByClick(true) came first). */
    public void wakeUp() {
        boolean byClick;
        synchronized (this) {
            mWakeUp = true;
            byClick = mWakeUpByClick;
        }
        if (mAsrLife != null) {
            mAsrLife.onStart(false, byClick);
        }
    }

    /** The voice page closed: the session is over. */
    @Override
    public void uiFinish() {
        synchronized (this) {
            mWakeUp = false;
            mWakeUpByClick = false;
        }
        if (mAsrLife != null) {
            mAsrLife.onStop();
        }
    }

    /** Stops the session: a pending question's listener hears it, then the session ends as on uiFinish. */
    @Override
    public void stop() {
        BNAsrConfirmListener confirm = mConfirmListener;
        BNAsrSelectListener select = mSelectListener;
        releaseListener();
        if (confirm != null) {
            confirm.stop();
        }
        if (select != null) {
            select.stop();
        }
        uiFinish();
    }

    @Override
    public void releaseListener() {
        mConfirmListener = null;
        mSelectListener = null;
    }
}
