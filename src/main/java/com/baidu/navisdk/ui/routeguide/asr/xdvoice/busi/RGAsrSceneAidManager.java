/*
 * Holds one instance each of seven spoken-guidance aids plus a utils object, reached through a
 * singleton created on first use. Every aid follows the same pattern: isShouldPlay returns false
 * once a persisted first-time flag in BNSettingManager is cleared, and otherwise defers to the
 * base class's check. Each playTipsInner clears that same flag, so each tip is offered at most
 * once across sessions. Callers fetch an aid through its getter.
 */
package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.RGAsrSceneAidUtils;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.interfaces.IAsrSceneAid;

public class RGAsrSceneAidManager {
    private static final String TAG = "XDVoice" + RGAsrSceneAidManager.class.getSimpleName();
    private IAsrSceneAid mDayNightMode = new DayNightMode();
    private IAsrSceneAid mVoiceMode = new VoiceMode();
    private IAsrSceneAid mUgcUpload = new UgcUpload();
    private IAsrSceneAid mChangePrefer = new ChangePrefer();
    private IAsrSceneAid mAddViaNode = new AddViaNode();
    private RGAsrSceneAidUtils mUtils = new RGAsrSceneAidUtils();
    private IAsrSceneAid mSwitchRoute = new SwitchRoute();
    private IAsrSceneAid mRefreshRoute = new RefreshRoute();
    private static final int TIME_DELAY = 10 * 1000;
    /**
     * Assigned only by getInstance, on the first call that finds it null.
     */
    public static RGAsrSceneAidManager mInstance;

    /**
     * 单例函数
     */
    public static RGAsrSceneAidManager getInstance() {
        // Construction also builds every aid and the utils object, so each getter returns the same
        // object for as long as this instance is held.
        if (mInstance == null) {
            mInstance = new RGAsrSceneAidManager();
        }
        return mInstance;
    }

    /**
     * 构造
     */
    private RGAsrSceneAidManager() {

    }

    /**
     * 获取day and night模式引导者
     *
     * @return
     */
    public IAsrSceneAid getDayNightMode() {
        return mDayNightMode;
    }

    /**
     * 获取Voice模式引导者
     *
     * @return
     */
    public IAsrSceneAid getVoiceMode() {
        return mVoiceMode;
    }

    /**
     * 获取ugc模式引导者
     *
     * @return
     */
    public IAsrSceneAid getUgcUpload() {
        return mUgcUpload;
    }

    /**
     * 获取偏好模式引导者
     *
     * @return
     */
    public IAsrSceneAid getChangePrefer() {
        return mChangePrefer;
    }

    /**
     * 添加途经点模式引导者
     *
     * @return
     */
    public IAsrSceneAid getAddViaNode() {
        return mAddViaNode;
    }

    /**
     * 获取utils
     *
     * @return
     */
    public RGAsrSceneAidUtils getUtils() {
        return mUtils;
    }

    /**
     * 获取切换路线引导者
     *
     * @return
     */
    public IAsrSceneAid getSwitchRoute() {
        return mSwitchRoute;
    }

    /**
     * 获取刷新路线引导者
     *
     * @return
     */
    public IAsrSceneAid getRefreshRoute() {
        return mRefreshRoute;
    }

    /**
     * 刷新路线模式引导者
     *
     */
    public class RefreshRoute extends AbstractAsrSceneAid {

        @Override
        public boolean isShouldPlay() {
            // The flag check comes first: once playTipsInner has cleared it, the base class's
            // conditions are never consulted for this aid.
            if(!BNSettingManager.isFirstRefeshRoute()){
                return false;
            }
            return super.isShouldPlay();
        }

        @Override
        public void playTipsInner() {
            // Clearing the flag is what makes the refresh-route tip one-time; isShouldPlay returns
            // false from then on.
            BNSettingManager.setFirstRefreshRoute(false);
        }
    }

    /**
     * 切换路线模式引导者
     *
     */
    public class SwitchRoute extends AbstractAsrSceneAid {

        @Override
        public boolean isShouldPlay() {
            // Same gate as RefreshRoute, but on the persisted first-switch-route flag.
            if(!BNSettingManager.isFirstSwitchRoute()){
                return false;
            }
            return super.isShouldPlay();
        }

        @Override
        public void playTipsInner() {
            // Cleared after playing so the switch-route tip is not offered again.
            BNSettingManager.setFirstSwitchRoute(false);
        }
    }

    /**
     * 添加途经点模式引导者
     *
     */
    public class AddViaNode extends AbstractAsrSceneAid {

        @Override
        public boolean isShouldPlay() {
            // Gated on a guide entry looked up by string key, with true passed as the second
            // argument. playTipsInner writes false under this same key, so both strings must stay
            // identical or the tip would keep playing.
            if(!BNSettingManager.getFirstGuide("NAVI_XD_SCENE_AID_CHANGE_PREFER", true)){
                return false;
            }
            return super.isShouldPlay();
        }

        @Override
        public void playTipsInner() {
            BNSettingManager.saveFirstGuide("NAVI_XD_SCENE_AID_CHANGE_PREFER", false);
        }
    }

    /**
     * 偏好模式引导者
     *
     */
    public class ChangePrefer extends AbstractAsrSceneAid {

        @Override
        public boolean isShouldPlay() {
            // Gated on the persisted first-click change-preference flag before the base check.
            if (!BNSettingManager.isFirstClickChangePrefer()) {
                return false;
            }
            return super.isShouldPlay();
        }

        @Override
        public void playTipsInner() {
            // Cleared after playing so the preference tip is offered only once.
            BNSettingManager.setFirstClickChangePrefer(false);
        }
    }

    /**
     * ugc上传模式引导者
     *
     */
    public class UgcUpload extends AbstractAsrSceneAid {

        @Override
        public boolean isShouldPlay() {
            // Gated on the persisted first-click UGC-upload flag before the base check.
            if (!BNSettingManager.isFirstClickUgcUpload()) {
                return false;
            }
            return super.isShouldPlay();
        }

        @Override
        public void playTipsInner() {
            BNSettingManager.setFirstClickUgcUpload(false);
        }
    }

    /**
     * 语音模式引导者
     *
     */
    public class VoiceMode extends AbstractAsrSceneAid {

        @Override
        public boolean isShouldPlay() {
            // Gated on the persisted first-click voice-mode flag before the base check.
            if (!BNSettingManager.isFirstClickVoiceMode()) {
                return false;
            }
            return super.isShouldPlay();
        }

        @Override
        public void playTipsInner() {
            BNSettingManager.setFirstClickVoiceMode(false);
        }
    }

    /**
     * 白天黑夜模式引导者
     *
     */
    public class DayNightMode extends AbstractAsrSceneAid {

        @Override
        public boolean isShouldPlay() {
            // Gated on the persisted first-click day/night flag before the base check.
            if (!BNSettingManager.isFirstClickDayNight()) {
                return false;
            }
            return super.isShouldPlay();
        }

        @Override
        public void playTipsInner() {
            // Cleared after playing so the day/night tip is offered only once.
            BNSettingManager.setFirstClickDayNight(false);
        }
    }

}
