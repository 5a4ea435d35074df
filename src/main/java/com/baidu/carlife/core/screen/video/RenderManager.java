/*
 * Wraps a single VideoRenderer and exposes its input textures as Android Surfaces, one for the
 * Galdera output and one for the phone screen input. initRender hands the renderer its output
 * surface and size, and start starts the renderer. Each create method asks the renderer for a
 * texture, wraps that texture's SurfaceTexture in a new Surface and makes the texture active. The
 * last texture of each kind is kept, so activateGaldera and activateVivo can switch between them
 * later.
 */
package com.baidu.carlife.core.screen.video;

import android.view.Surface;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.video.gles.RenderableTexture;

public class RenderManager {

    private static final String TAG = "GalderaEGL";

    /**
     * opengl相关
     */
    private VideoRenderer eglManager;
    private Surface galderaSurface;
    private Surface phoneSurface;
    private RenderableTexture galderaRender;
    private RenderableTexture phoneRender;

    public RenderManager() {
        if (eglManager != null) {
            eglManager.release();
        }
        eglManager = new VideoRenderer();
    }

    /**
     * carlife的输出surface
     */
    public void initRender(Surface surface, int width, int height) {
        LogUtil2.debug(TAG, "initRender");
        eglManager.setSurface(surface, width, height);
        eglManager.initOutputSurface();
    }

    public void start() {
        LogUtil2.debug(TAG, "start");
        if (eglManager != null) {
            eglManager.start();
        }
    }

    /**
     * carlife输出
     */
    public Surface createGalderaSurface(int width, int height) {
        galderaRender = eglManager.getGalderaTexture(width, height);
        // Every call replaces galderaSurface with a new Surface, so a caller holding an earlier
        // one has a different object from the one getGalderaSurface returns.
        galderaSurface = new Surface(galderaRender.surfaceTexture);
        LogUtil2.debug(TAG, "FrameRender createGalderaSurface: ", galderaSurface);
        activateGaldera();
        return galderaSurface;
    }

    public Surface getGalderaSurface() {
        return galderaSurface;
    }

    /**
     * 手机屏幕的输入
     */
    public Surface createPhoneSurface(int width, int height) {
        phoneRender = eglManager.getVirtualTexture(width, height);
        phoneSurface = new Surface(phoneRender.surfaceTexture);
        LogUtil2.debug(TAG, "createPhoneSurface:", phoneSurface);
        activateVivo();
        return phoneSurface;
    }

    /**
     * Passes whatever galderaRender holds, so it switches to a real texture only after
     * createGalderaSurface has run.
     */
    public void activateGaldera() {
        LogUtil2.debug(TAG, "activitedGaldera");
        // 设置 Galdera 纹理为当前活动纹理
        eglManager.setActivityTexture(galderaRender);
    }

    public void activateVivo() {
        LogUtil2.debug(TAG, "activitedVivo");
        eglManager.setActivityTexture(phoneRender);
    }

    public void pauseRender() {
        // Pausing delegates to the renderer's initAnimFile; this class keeps no paused flag of its
        // own.
        eglManager.initAnimFile();
    }

    /**
     * 销毁
     */
    public void onRelease() {
        eglManager.release();
    }
}
