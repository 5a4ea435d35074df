/*
 * Singleton that creates a temporary virtual display named GaldeRa_TmpVD, backed by a Surface
 * taken from a TextureView. The constructor registers a texture listener, and
 * onSurfaceTextureAvailable builds a ScreenPresentation at the configured video size and density.
 * createTmpVirtualDisplay then passes that presentation to VirtualDisplayManager.
 */
package com.baidu.galdera.core.screen.presentation;

import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.view.Surface;
import android.view.TextureView;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.VirtualDisplayManager;
import com.baidu.carlife.core.screen.video.VideoConfig;

public class TmpVirtualDisplayHelper {
    /**
     * Null until onSurfaceTextureAvailable runs, and createTmpVirtualDisplay uses whatever value
     * it holds at call time.
     */
    private ScreenPresentation surfaceDisplay;

    public VirtualDisplay createTmpVirtualDisplay() {
        return VirtualDisplayManager.getInstance().createVirtualDisplay(surfaceDisplay, "GaldeRa_TmpVD");
    }

    private TmpVirtualDisplayHelper() {
        TextureView textureView = new TextureView(GaldeRaContext.getInstance());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                LogUtil2.debug("tmpPresentation", "onSurfaceTextureAvailable");
                // The size comes from VideoConfig rather than from the width and height this
                // callback receives.
                surfaceDisplay = new ScreenPresentation(VideoConfig.getVideoWidth(), VideoConfig.getVideoHeight(), DisplayUtil.getInstance().getDensityDpi(), new Surface(surface), 2);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * Holder idiom: class initialization creates the instance once, on the first getInstance call.
     */
    static class InstanceHolder {
        private static final TmpVirtualDisplayHelper instance = new TmpVirtualDisplayHelper();
    }

    public static TmpVirtualDisplayHelper getInstance() {
        return InstanceHolder.instance;
    }
}
