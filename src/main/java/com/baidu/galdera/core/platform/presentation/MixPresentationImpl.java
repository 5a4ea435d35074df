/*
 * Prepares a mix-screen cast by building a CastConfig and passing it to the cast manager held by
 * MixConnectStrategy. getCastConfig computes the cast width, height and density from the current
 * video size, picks an output surface, and caches the result, so the first call fixes these values
 * for the life of the instance. prepareGaldeRaCast relies on that call to fill castConfig before
 * using it. Key events go to audioCallback and touches go to castCallback, each only when that
 * callback is set.
 */
package com.baidu.galdera.core.platform.presentation;

import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.config.ConfigManager2;
import com.baidu.galdera.core.mix.AbsCastController;
import com.baidu.carlife.core.mix.MixConnectStrategy;
import com.baidu.galdera.core.screen.video.EglSurfaceManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.carlife.mixing.CastConfig;

public class MixPresentationImpl extends AbsCastController {

    private static final String TAG = "MixPresentationImpl";

    /**
     * Both fields are written by computeMixSize, and getImageSurface reads them, so a surface must
     * be requested only after the size has been computed, as getCastConfig does.
     */
    public int mixWidth;
    public int mixHeight;
    private CastConfig castConfig;
    private int mDensityDpi;

    @Override
    public void prepareGaldeRaCast() {
        // 开启carlife投屏
        getCastConfig();
        try {
            // If no cast manager is available, nothing is prepared and no error is raised, but
            // castConfig is still cached by the call above.
            if (null != MixConnectStrategy.getInstance().getCastManager()) {
                MixConnectStrategy.getInstance().getCastManager().prepareCast(castConfig);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil2.error(TAG, e);
        }
    }

    /**
     * 获取Surface
     *
     * @return Surface
     */
    private Surface getSurface() {
        // With optimized recording, a virtual surface sized to the mix dimensions is created;
        // otherwise the encoder input surface from VideoConfig is used.
        if (ConfigManager2.shouldUseOptimizeRecord()) {
            LogUtil2.logAlways(TAG,"get Image Surface");
            return getImageSurface();
        } else {
            LogUtil2.logAlways(TAG,"getInputSurface");
            return VideoConfig.getInstance().getInputSurface();
        }
    }

    private Surface getImageSurface() {
        return EglSurfaceManager.getInstance().createVirtualSurface(mixWidth, mixHeight);
    }

    private void computeMixSize() {
        // Density starts at 320 and only rises to 480 in the wide-screen branch below.
        mDensityDpi = 320;
        int galderaWidth = VideoConfig.getVideoWidth();
        int galderaHeight = VideoConfig.getVideoHeight();
        // 特殊屏幕
        if ((galderaWidth == 1024 && galderaHeight == 384)
            || (galderaWidth == 1280 && galderaHeight == 480)
            || (galderaWidth == 1920 && galderaHeight == 720)) {
            mixWidth = 1920;
            mixHeight = 720;
        } else {
            boolean isHD = VideoResolutionManager.getInstance().isHD();
            // For example, a 1920x1080 video that is not HD gives 1920x1140 at 480 dpi, and a
            // 1280x720 HD video gives 1280x720 at 320 dpi.
            if (galderaWidth > 1600) {
                mixWidth = 1920;
                mixHeight = isHD ? 1080 : 1140;
                mDensityDpi = 480;
            } else {
                mixWidth = 1280;
                mixHeight = isHD ? 720 : 768;
            }
        }
        int[] mixWSquare = VideoResolutionManager.getInstance().adjustMixSize(mixWidth, mixHeight);
        // The adjusted size is used only when exactly two values come back and the width is
        // positive; otherwise the computed size stands.
        if (null != mixWSquare && mixWSquare.length == 2 && mixWSquare[0] > 0) {
            mixWidth = mixWSquare[0];
            mixHeight = mixWSquare[1];
        }
        LogUtil2.debug(TAG, "galdera w=" + VideoConfig.getVideoWidth() + " h=" + VideoConfig.getVideoHeight()
            + " mix w=" + mixWidth + " mix h=" + mixHeight + " DensityDpi=" + mDensityDpi);
    }

    @Override
    public CastConfig getCastConfig() {
        // Built once; later changes to the video size do not reach an existing config.
        if (castConfig == null) {
            computeMixSize();
            castConfig = new CastConfig(mixWidth, mixHeight, mDensityDpi, getSurface());
        }
        return castConfig;
    }

    @Override
    public void onConnectDetached() {
        try {
            LogUtil2.debug(TAG, "presentation dismiss()");
        } catch (Exception e) {
            LogUtil2.error(TAG, e);
        }
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        if (null != audioCallback) {
            audioCallback.onKeyEvent(event);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (null != castCallback) {
            castCallback.onTouch(event);
        }
    }
}
