/*
 * Abstract cast controller that also acts as a key-event and touch listener. Subclasses must
 * supply the phone-side cast configuration, the cast preparation step, and the handling for a
 * detached connection. The touch-enable and display-change hooks default to doing nothing. Two
 * callbacks, stored through the setters, are kept for subclasses to use.
 */
package com.baidu.galdera.core.mix;

import android.view.Display;

import com.baidu.carlife.mixing.CastConfig;
import com.baidu.carlife.mixing.KeyEventListener;
import com.baidu.carlife.mixing.TouchListener;

public abstract class AbsCastController implements KeyEventListener, TouchListener {

    /**
     * Stays null until setCastCallback is called, and a later call replaces it.
     */
    protected TouchListener castCallback;
    /**
     * Stays null until setAudioCallback is called, and a later call replaces it.
     */
    protected KeyEventListener audioCallback;

    /**
     * 返回手机端大小
     */
    public abstract CastConfig getCastConfig();

    /**
     * CP端接口触发ap做投屏预处理，通知ap app去启动
     */
    public abstract void prepareGaldeRaCast();

    /**
     * 断开连接时回调此函数,做断开连接的处理
     */
    public abstract void onConnectDetached();

    /**
     * 投屏是否可以触摸
     */
    public void onTouchEnabled(boolean enable){}

    /**
     * 屏幕旋转
     * @param display {@link Display}
     */
    public void onDisplayChanged(Display display){}

    /**
     * 注册CastManager，用于调用cp端的方法
     */
    public void setCastCallback(TouchListener castCallback) {
        this.castCallback = castCallback;
    }

    /**
     * 注册aduio模块，处理音频
     */
    public void setAudioCallback(KeyEventListener audioCallback) {
        this.audioCallback = audioCallback;
    }

}
