/*
 * Owns the cast controller chosen by MixConnectStrategy and relays display, touch and key events
 * to it. Going by the mixstep logs, the expected order is bindScreenImpl, then prepareGaldeRaCast,
 * then onDisplayCreate when the remote side reports its display; stopCastScreen tears this down.
 * castReady is false until a display arrives, and false again after prepare or stop. Each
 * forwarding method does nothing while screenImpl is null, and the config getters then fall back
 * to 1920x720 at 320 dpi. displaySwitch keeps the encoder flag, the controller's touch flag and
 * isShowGaldera in step.
 */
package com.baidu.carlife.core.mix;

import com.baidu.galdera.core.mix.AbsCastController;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.core.screen.video.EglSurfaceManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.mixing.CastConfig;
import com.baidu.carlife.mixing.KeyEventListener;
import com.baidu.carlife.mixing.TouchListener;

public class MixScreenManager {

    private static final String TAG = "MixScreenManager";
    /**
     * Used both by defaultCastConfig and by getDpi, so the two fallbacks agree when no controller
     * exists.
     */
    private static final int DEFAULT_DPI = 320;

    private boolean castReady = false;
    private AbsCastController screenImpl;
    /**
     * Starts true. onDisplayCreate sets it to false and stopCastScreen sets it back to true, both
     * through displaySwitch.
     */
    private boolean isShowGaldera = true;
    private final CastConfig defaultCastConfig = new CastConfig(1920, 720, DEFAULT_DPI, null);
    private MixScreenManager() {
    }

    public static MixScreenManager getInstance() {
        return ScreenManagerHolder.INSTANCE;
    }

    public void bindScreenImpl() {
        LogUtil2.debug(TAG, "mixstep7: bindScreenImpl 创建mScreenImpl");
        screenImpl = MixConnectStrategy.getInstance().createCastScreen();
    }

    public void prepareGaldeRaCast() {
        LogUtil2.debug(TAG, "mixstep9: prepareGaldeRaCast");
        // Reset first, even with no controller, so isCastReady reads false until onDisplayCreate
        // runs for this cast.
        castReady = false;
        if (screenImpl != null) {
            screenImpl.prepareGaldeRaCast();
        }
    }

    /**
     * 主用onDisplayCreate
     * @param displayId
     */
    public void onDisplayCreate(int displayId) {
        // The display is stored, broadcast and handed to the controller in that order, and only
        // then is encoding switched off.
        DisplayManager mCastDisplayManager = (DisplayManager) GaldeRaContext.getInstance().getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        Display display = mCastDisplayManager.getDisplay(displayId);
        LogUtil2.debug(TAG, "onDisplayCreate displayId:" + displayId + " display:" + display);
        DisplayUtil.getInstance().setCastDisplay(display);//保存厂商显示屏
        //分发到carlife
        CommonMsgTransmit.getInstance().onDisplayCreated(display);
        castReady = true;
        if (screenImpl != null) {
            screenImpl.onDisplayChanged(display);
        }
        // Passing false disables encoding and controller touch, which per the displaySwitch doc
        // shows the native display.
        displaySwitch(false);
    }

    /**
     * 增加触摸事件监听
     * @param listener
     */
    public void addTouchListener(TouchListener listener) {
        if (screenImpl != null) {
            screenImpl.setCastCallback(listener);
        }
    }

    /**
     * 增加按键监听
     * @param listener
     */
    public void addKeyListener(KeyEventListener listener) {
        if (screenImpl != null) {
            screenImpl.setAudioCallback(listener);
        }
    }

    /**
     * 触摸事件分发
     * @param event
     */
    public void dispatchTouch(MotionEvent event) {
        if (screenImpl != null) {
            screenImpl.onTouch(event);
        }
    }

    /**
     * 按键事件分发
     * @param event
     */
    public void dispatchKey(KeyEvent event) {
        if (screenImpl != null) {
            screenImpl.onKeyEvent(event);
        }
    }

    public void stopCastScreen() {
        LogUtil2.debug(TAG, "stopCastScreen");
        if (screenImpl != null) {
            screenImpl.onConnectDetached();
        }
        // Recording stops and displaySwitch(true) runs before screenImpl is dropped, so the old
        // controller still receives onTouchEnabled(true).
        VideoConfig.getInstance().stopRecord();
        displaySwitch(true);
        screenImpl = null;
        castReady = false;
    }

    public boolean isCastReady() {
        return castReady;
    }

    /**
     * 显示屏切换
     * @param showGaldera true:显示carlife false:原始native
     */
    public void displaySwitch(boolean showGaldera) {
        LogUtil2.debug(TAG, "displaySwitch showGaldera:" + showGaldera);
        EglSurfaceManager.getInstance().setEncodeEnabled(showGaldera);
        isShowGaldera = showGaldera;
        if (screenImpl != null) {
            screenImpl.onTouchEnabled(showGaldera);
        }
    }

    public boolean isShowGaldera() {
        return isShowGaldera;
    }

    /**
     * 获取投屏参数
     * @return
     */
    public CastConfig getCastConfig() {
        if (screenImpl != null) {
            return screenImpl.getCastConfig();
        }
        return defaultCastConfig;
    }

    public int getDpi() {
        if (screenImpl != null) {
            // Reads dpi from the controller's current config, which can differ from the 320
            // default.
            return screenImpl.getCastConfig().dpi;
        }

        return DEFAULT_DPI;
    }
    private static class ScreenManagerHolder {
        private static final MixScreenManager INSTANCE = new MixScreenManager();
    }
}
