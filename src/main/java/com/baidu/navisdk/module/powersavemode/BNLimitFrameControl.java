/*
 * Caps the map frame rate by battery level, using level ranges read from the engine configuration
 * into a BNLimitFrameModel. start loads the model once and subscribes to battery events and to
 * engine message 4436; stop unsubscribes, resets the cap and drops the model, so the next start
 * reloads it. Each battery event stores its level and applies the matching fps. Message 4436 can
 * reload the ranges and reapply the last level, and can switch map animations on or off.
 */
package com.baidu.navisdk.module.powersavemode;

import android.os.Bundle;
import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.BatteryEventBean;
import com.baidu.navisdk.jni.nativeif.JNINaviManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.loop.BNMainLooperMsgHandler;
import com.baidu.navisdk.vi.VMsgDispatcher;

public class BNLimitFrameControl implements IBNLimitFrameControl {
    private static final String TAG = "LimitFrame";

    /**
     * Bit flags carried in arg1 of message 4436; both may be set in one message.
     */
    public interface PerformOptimizeType {
        int Invalid = 0x00;
        int MapFPS = 0x01;
        int MapAnimationFPS = 0x02;
        
    }

    private BNLimitFrameModel mLimitFrameData = null;
    /**
     * Cap last passed to setLimitFrame; 0 until one is applied and after stop.
     */
    private int mLastSetFps = 0;
    /**
     * Last battery level received, -1 until the first event; the model returns 0 for negative
     * levels.
     */
    private int mLastLevel = -1;

    @Override
    public void start() {
        startInner();
    }

    @Override
    public void stop() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "stop");
        }
        BNEventCenter.getInstance().unregister(mBatteryEvent);
        VMsgDispatcher.unregisterMsgHandler(mPerformHandler);

        //重置
        if (mLastSetFps != 0 && BNMapController.getInstance().getMapController() != null) {
            // Sets the limit back to 0, the same value the model yields when no range matches;
            // skipped if no cap was set or the controller is missing.
            BNMapController.getInstance().getMapController().setLimitFrame(0);
        }
        mLastSetFps = 0;
        mLastLevel = -1;
        mLimitFrameData = null;

    }

    private void startInner() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startInner");
        }
        // The model is built only on the first start after construction or stop; later starts
        // reuse it.
        if (mLimitFrameData == null) {
            mLimitFrameData = new BNLimitFrameModel();
            Bundle bundle = new Bundle();
            // Fills the bundle with the switch flag and range items that parseData reads.
            JNINaviManager.sInstance.getConfigParamFromEngine(2, bundle);
            mLimitFrameData.parseData(bundle);
        }
        BNEventCenter.getInstance().register(mBatteryEvent, BatteryEventBean.class);
        VMsgDispatcher.registerMsgHandler(mPerformHandler);
    }

    @Deprecated
    @Override
    public void interrupt() {
    }

    @Deprecated
    @Override
    public void recovery() {
    }

    /**
     * 电池和map都限帧
     *
     * @param level 电量
     */
    private void handleLevel(int level) {
        if (mLimitFrameData == null) {
            return;
        }
        final int fps = mLimitFrameData.getLimitFps(level);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "fps = " + fps + ", mLastSetFps =" + mLastSetFps);
        }
        // Avoids repeated calls for an unchanged cap: last 30 and new 30 does nothing, new 0 calls
        // setLimitFrame(0). If the controller is null, mLastSetFps is not updated, so a later
        // event retries.
        if (mLastSetFps != fps) {
            if (BNMapController.getInstance().getMapController() != null) {
                BNMapController.getInstance().getMapController().setLimitFrame(fps);
                mLastSetFps = fps;
            }
        }
    }

    private BNEventCenter.BNOnEvent mBatteryEvent = new BNEventCenter.BNOnEvent() {
        @Override
        public void onEvent(Object event) {
            if (event instanceof BatteryEventBean) {
                mLastLevel = ((BatteryEventBean) event).mLevel;
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "mBatteryEvent level = " + mLastLevel);
                }
                handleLevel(mLastLevel);
            }
        }

        @Override
        public String getName() {
            return "BNLimitFrameControl";
        }
    };

    /**
     * Runs on the main looper and observes only message 4436.
     */
    private MsgHandler mPerformHandler = new BNMainLooperMsgHandler("BNLimitFrameControl") {
        @Override
        public void onMessage(Message msg) {
            if (msg.what == 4436) {
                int optmizeType = msg.arg1;
                // With arg1 equal to 3 both branches run: the ranges are reloaded first, then the
                // animation switch is set.
                if ((optmizeType & PerformOptimizeType.MapFPS) != 0) {
                    handleMapFrameMsg(msg);
                }
                if ((optmizeType & PerformOptimizeType.MapAnimationFPS) != 0) {
                    handleMapAnimationFPS(msg);
                }

            }
        }

        @Override
        public void careAbout() {
            observe(4436);
        }
    };

    /**
     * Rereads the configuration and reapplies the last battery level; ignored after stop, when the
     * model is null. Before any battery event the level is -1, so the cap becomes 0.
     */
    private void handleMapFrameMsg(Message msg) {
        if (mLimitFrameData != null) {
            Bundle bundle = new Bundle();
            JNINaviManager.sInstance.getConfigParamFromEngine(2, bundle);
            mLimitFrameData.parseData(bundle);
            handleLevel(mLastLevel);
        }
    }


    /**
     * 处理地图动画开关
     */
    private void handleMapAnimationFPS(Message msg) {
        // arg2 of 0 turns map animations off globally; any other value turns them on.
        if (msg.arg2 == 0) {
            BNMapController.getInstance().setAnimationGlobalSwitch(false);
        } else {
            BNMapController.getInstance().setAnimationGlobalSwitch(true);
        }

    }
}
