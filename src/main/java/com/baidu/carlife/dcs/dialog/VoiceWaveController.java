/*
 * Holds one VoiceWaveView found in a root view and drives its wake, listening and parsing
 * animations; each animation call does nothing until bindWaveView has found the view. bindWaveView
 * settles the wave width in two delayed steps on the ThreadManager handler. After 200 ms it may
 * derive the width from the screen. After 180 ms more it resizes the view and restarts the
 * listening animation, but only if the width changed. When isPhone is false, the second step
 * applies whatever width setVoiceWaveWidth stored earlier.
 */
package com.baidu.carlife.dcs.dialog;

import android.view.View;

import com.baidu.carlife.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.carlife.view.VoiceWaveView;

public class VoiceWaveController {
    private VoiceWaveView mVoiceWaveView;
    /**
     * Zero until set. The view is resized only when this value differs from the view's current
     * width.
     */
    private int mVoiceWaveWidth = 0;

    public void startWakeAnim() {
        if (mVoiceWaveView != null) {
            mVoiceWaveView.wakeAnim();
        }
    }

    public void showListeningAnim() {
        if (mVoiceWaveView != null) {
            mVoiceWaveView.listenOrResultAnim();
        }
    }

    public void showParsingAnim() {
        if (mVoiceWaveView != null) {
            mVoiceWaveView.parsingAnim();
        }
    }

    public void setVoiceWaveWidth(int width) {
        mVoiceWaveWidth = width;
    }

    public void bindWaveView(View rootView, boolean isPhone) {
        mVoiceWaveView = rootView.findViewById(R.id.voice_wave_view);
        ThreadManager.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVoiceWaveView != null) {
                    if (isPhone) {
                        // Phone width is a screen width less 80 dp. Which DisplayUtil width is
                        // used depends on whether the connection type string equals "1". With
                        // isPhone false, this field is left as it was.
                        if (DriveStatsUtil.getConnectionType().equals("1")) {
                            mVoiceWaveWidth = DisplayUtil.getInstance().getDisplayWidthPixels() - DisplayUtil.getInstance().dip2px(80);
                        } else {
                            mVoiceWaveWidth = DisplayUtil.getInstance().getWidthPixels() - DisplayUtil.getInstance().dip2px(80);
                        }
                    }
                }
                LogUtil2.d("DisplayWindowManager", "mVoiceWaveWidth = "+mVoiceWaveWidth);
                // 确保bindWaveView时设置的mVoiceWaveWidth值起作用
                ThreadManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mVoiceWaveView != null && mVoiceWaveWidth != mVoiceWaveView.getVoiceWaveWidth()) {
                            mVoiceWaveView.updateVoiceWaveAnim(mVoiceWaveWidth);
                            showListeningAnim();
                        }
                    }
                }, 180);
            }
        }, 200);

    }
}
