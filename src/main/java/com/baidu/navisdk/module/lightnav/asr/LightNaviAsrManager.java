/*
 * Routes speech-recognition results during light navigation and tracks whether voice wake-up may
 * stay on. handleVoiceResult parses the JSON result and hands it to yes/no handling, then to
 * list-selection handling, then to an order-keyed action table. Each path either calls a
 * registered listener, sends a response through the shared BNAsrManager, or ends the voice UI.
 * confirm and select send a prompt and store the listener that a later result will reach; onStop
 * and releaseListener clear those listeners. Wake-up is allowed only while the temperature, power
 * and route-calculation flags are all true.
 */
package com.baidu.navisdk.module.lightnav.asr;

import android.text.TextUtils;

import com.baidu.navisdk.asr.BNAsrAction;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.BNAsrUtils;
import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.asr.interfaces.BNAsrSelectListener;
import com.baidu.navisdk.asr.interfaces.IBNAsrManager;
import com.baidu.navisdk.asr.model.BNAsrResult;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 轻导航语音管理类，单例
 */

public class LightNaviAsrManager implements IBNAsrManager {

    public static final String TAG = "XDVoice";

    private static LightNaviAsrManager sLightNaviAsrManager;

    /**
     * The temperature, power and route-calculation flags below are combined with AND in
     * setWakeUpEnableInner. Each starts true and is reset to true by onCreate and onDestory.
     */
    private boolean mWakeUpEnableTemp = true;

    private boolean mWakeUpEnablePower = true;

    private boolean mWakeUpEnableCal = true;

    /**是否唤醒*/
    private boolean isWakeUp = false;

    /**
     * Set by confirm and read by parseConfirm. Cleared by onStop and releaseListener.
     */
    private BNAsrConfirmListener mBNAsrConfirmListener;

    /**
     * Set by select and read by parseSelect and by the "no" branch of parseConfirm.
     */
    private BNAsrSelectListener mBNAsrSelectListener;

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static LightNaviAsrManager getInstance() {
        if (sLightNaviAsrManager == null) {
            sLightNaviAsrManager = new LightNaviAsrManager();
        }

        return sLightNaviAsrManager;
    }

    /**
     * 统一处理结果
     *
     * @param order       指令
     * @param voiceResult 语音结果
     */
    public void handleVoiceResult(String order, String voiceResult) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(LightNaviAsrManager.TAG, "voiceResult: order= " + order + ", result= " + voiceResult);
        }

        BNAsrResult bnAsrResult = BNAsrResult.createFromJSON(voiceResult);

        // A result is treated as a yes/no answer only when no order is given and the result
        // carries a confirm tag. Otherwise the selection orders are tried before the action table.
        if (TextUtils.isEmpty(order) &&
                !TextUtils.isEmpty(bnAsrResult.confirmTag)) {
            parseConfirm(bnAsrResult);
        } else if (!parseSelect(order, bnAsrResult)) {
            // 获取指令
            BNAsrAction asrAction = LightNaviInstructions.getInstructions().get(order);
            // Orders missing from the action table end the voice UI. An action that returns null
            // leads to no response here.
            if (asrAction != null) {
                BNAsrResponse asrResponse = asrAction.action(bnAsrResult);
                if (asrResponse != null) {
                    BNAsrManager.getInstance().callResponse(asrResponse);
                }
            } else {
                uiFinish();
            }
        }
    }

    /**
     * yes,no
     */
    private void parseConfirm(BNAsrResult bnAsrResult) {
        // "yes" goes to the confirm listener without ending the UI. With no listener, a fixed
        // ending prompt is sent instead.
        if (TextUtils.equals("yes", bnAsrResult.confirmTag)) {
            if (mBNAsrConfirmListener != null) {
                mBNAsrConfirmListener.confirm(bnAsrResult.intention, true);
            } else {
                BNAsrResponse response = BNAsrUtils.createEndingResponse("\u5c0f\u5ea6\u6ca1\u660e\u767d\uff0c\u4e0b\u6b21\u8bf4\u524d\u65b9\u5835\u4e0d\u5835");
                response(response);
            }
        } else if (TextUtils.equals("no", bnAsrResult.confirmTag)) {
            // "no" notifies whichever listener is present, checking the confirm listener before
            // the select listener, and then ends the UI. With neither present, a fixed ending
            // prompt is sent.
            if (mBNAsrConfirmListener != null) {
                mBNAsrConfirmListener.confirm(bnAsrResult.intention, false);
                uiFinish();
            } else if (mBNAsrSelectListener != null) {
                mBNAsrSelectListener.cancel();
                uiFinish();
            } else {
                BNAsrResponse response = BNAsrUtils.createEndingResponse("\u5c0f\u5ea6\u6ca1\u660e\u767d\uff0c\u4e0b\u6b21\u8bf4\u524d\u65b9\u600e\u4e48\u8d70");
                response(response);
            }
        } else {
            // Any other tag ends the UI without notifying a listener.
            uiFinish();
        }
    }

    /**
     * 选择相关的指令
     */
    private boolean parseSelect(String lastOrder, BNAsrResult bnAsrResult) {
        // Returns true for each of the four selection orders even when no listener is set, so
        // those orders never reach the action table.
        if (TextUtils.equals(lastOrder, "sel_via_node")) {
            if (mBNAsrSelectListener != null) {
                mBNAsrSelectListener.select(bnAsrResult.intention, bnAsrResult.index);
            } else {
                uiFinish();
            }
            return true;
        } else if (TextUtils.equals(lastOrder, "list_search") ||
                TextUtils.equals(lastOrder, "lbs_search")) {
            // These two orders pass position minus one. For example, a position of 3 reaches the
            // listener as 2.
            if (mBNAsrSelectListener != null) {
                //上游按0开始计算
                mBNAsrSelectListener.select(bnAsrResult.intention, bnAsrResult.position - 1);
            } else {
                uiFinish();
            }
            return true;
        } else if (TextUtils.equals(lastOrder, "list_search_general")) {
            if (mBNAsrSelectListener != null) {
                mBNAsrSelectListener.select(bnAsrResult.intention, bnAsrResult.index);
            } else {
                uiFinish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void response(BNAsrResponse asrResponse){
        BNAsrManager.getInstance().callResponse(asrResponse);
    }

    public BNAsrConfirmListener getBNAsrConfirmListener() {
        return mBNAsrConfirmListener;
    }

    public void setBNAsrConfirmListener(BNAsrConfirmListener bnAsrConfirmListener) {
        this.mBNAsrConfirmListener = bnAsrConfirmListener;
    }

    public BNAsrSelectListener getBNAsrSelectListener() {
        return mBNAsrSelectListener;
    }

    public void setBNAsrSelectListener(BNAsrSelectListener bnAsrSelectListener) {
        this.mBNAsrSelectListener = bnAsrSelectListener;
    }

    @Override
    public void confirm(String confirmTTS, String intention, BNAsrConfirmListener listener) {
        // Sends a prompt that asks for further voice input, with the intention description as
        // upload info. It then stores the listener, replacing any earlier one, for the answer that
        // parseConfirm will route.
        BNAsrResponse.Builder builder = new BNAsrResponse.Builder();
        builder.needVoiceInput(true).success(true).tts(confirmTTS).uploadInfo(LightNaviAsrModel.getIntentionDesc(intention));
        response(builder.build());
        mBNAsrConfirmListener = listener;
    }

    @Override
    public void select(String tts, String uploadInfo, BNAsrSelectListener listener) {
        // Same pattern as confirm: the prompt goes out, then the listener is stored for the choice
        // that parseSelect will route.
        BNAsrResponse.Builder builder = new BNAsrResponse.Builder();
        builder.needVoiceInput(true).success(true).tts(tts).uploadInfo(uploadInfo);

        response(builder.build());
        mBNAsrSelectListener = listener;
    }

    public boolean isWakeEnable() {
        return BNAsrManager.getInstance().isWakeEnable();
    }

    @Override
    public void uiFinish() {
        BNAsrManager.getInstance().uiFinish();
    }

    public void stopVoiceTTSOutput() {
        TTSPlayerControl.stopVoiceTTSOutput();
    }

    @Override
    public void stop() {
        // TTS output is stopped only in the wake-up state. The UI is ended in every case.
        if (isWakeUp) {
            stopVoiceTTSOutput();
        }
        uiFinish();
    }

    @Override
    public void releaseListener() {
        // Drops both listeners without calling their stop method, unlike onStop.
        mBNAsrSelectListener = null;
        mBNAsrConfirmListener = null;
    }

    @Override
    public boolean isWakeUp() {
        return isWakeUp;
    }

    @Override
    public boolean isWakeUpByClick() {
        return false;
    }

    public void onStop() {

        // Each present listener receives stop before both references are cleared, so a later
        // result finds no listener.
        if (mBNAsrConfirmListener != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(LightNaviAsrManager.TAG, "onStop() mBNAsrConfirmListener is " + mBNAsrConfirmListener);
            }
            mBNAsrConfirmListener.stop();
        }

        if (mBNAsrSelectListener != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(LightNaviAsrManager.TAG, "onStop() mBNAsrSelectListener is " + mBNAsrSelectListener);
            }
            mBNAsrSelectListener.stop();
        }

        mBNAsrConfirmListener = null;
        mBNAsrSelectListener = null;
    }

    public void onCreate() {
        LogUtil.e(LightNaviAsrManager.TAG, "onCreate()");
        resetWakeUp();
    }

    public void onDestory() {
        LogUtil.e(LightNaviAsrManager.TAG, "onDestory");
        resetWakeUp();
    }

    /**
     * Restores all three conditions to true and pushes the result. This turns wake-up on if
     * BNAsrManager currently has it off.
     */
    private void resetWakeUp() {
        mWakeUpEnablePower = true;
        mWakeUpEnableTemp = true;
        mWakeUpEnableCal = true;
        setWakeUpEnableInner(mWakeUpEnableTemp, mWakeUpEnablePower, mWakeUpEnableCal);
    }

    /**
     * 唤醒能否开启，温度、电量、算路，任意一项发生影响立即调用
     */
    private void setWakeUpEnableInner(boolean tempEnable, boolean powerEnable, boolean calRouteEnable) {
        // Logs the requested values together with BNAsrManager's state before any change.
        LogUtil.e(LightNaviAsrManager.TAG, "setWakeUpEnableInner : tempEnable = " + tempEnable +
                " powerEnable = " + powerEnable +
                " calRouteEnable = " + calRouteEnable +
                " isWakeUpEnable = " + isWakeEnable());

        // The stored flags are updated before the comparison, so each later single-flag setter
        // combines its flag with these values.
        mWakeUpEnableTemp = tempEnable;
        mWakeUpEnablePower = powerEnable;
        mWakeUpEnableCal = calRouteEnable;

        boolean enable = false;
        // Wake-up is on only when all three flags are true. For example, power false with the
        // other two true yields false.
        if (mWakeUpEnablePower && mWakeUpEnableTemp && mWakeUpEnableCal) {
            enable = true;
        }

        // Skips the call when BNAsrManager already has the wanted state, so repeating a setting
        // does nothing.
        if (isWakeEnable() == enable) {
            //设置状态和设置值相等，直接返回
            return;
        }

        BNAsrManager.getInstance().setWakeEnable(enable);
    }

    /**
     * Each of these setters changes one condition and passes the other two stored values
     * unchanged.
     */
    public void setWakeUpEnableByPower(boolean enable) {
        setWakeUpEnableInner(mWakeUpEnableTemp, enable, mWakeUpEnableCal);
    }

    public void setWakeUpEnableTemp(boolean enable) {
        setWakeUpEnableInner(enable, mWakeUpEnablePower, mWakeUpEnableCal);
    }

    public void setWakeUpEnableByCal(boolean enable) {
        setWakeUpEnableInner(mWakeUpEnableTemp, mWakeUpEnablePower, enable);
    }

    /**
     * This flag affects only whether stop silences TTS and what isWakeUp returns.
     */
    public void setWakeUp(boolean isWakeUp) {
        this.isWakeUp = isWakeUp;
    }

}
