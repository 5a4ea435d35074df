package com.baidu.carlife.core.vivo;

import android.view.Surface;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.mixing.CastConfig;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.core.screen.video.EglSurfaceManager;

/**
 * One car-link cast: the phone-side surface (EglSurfaceManager's virtual surface, which the
 * renderer composites into the video stream) at the video size, handed to the vendor as CastConfig.
 * Active from createCastConfig until dismiss.
 */
public class CarLinkSession {

    private static final String TAG = "CarLinkSession";

    private volatile boolean active;

    public CastConfig createCastConfig() {
        int width = VideoConfig.getVideoWidth();
        int height = VideoConfig.getVideoHeight();
        int dpi = DisplayUtil.getInstance().getDensityDpi();
        Surface surface = EglSurfaceManager.getInstance().createVirtualSurface(width, height);
        active = true;
        LogUtil2.debug(TAG, "createCastConfig w=" + width + " h=" + height + " dpi=" + dpi);
        return new CastConfig(width, height, dpi, surface);
    }

    public boolean isActive() {
        return active;
    }

    public void dismiss() {
        LogUtil2.debug(TAG, "dismiss");
        active = false;
    }
}
