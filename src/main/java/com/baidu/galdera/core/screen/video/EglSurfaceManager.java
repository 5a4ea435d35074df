/*
 * Process-wide wrapper around one RenderManager. bindEncodeSurface records the size, passes the
 * given Surface to initRender and starts the RenderManager. createVirtualSurface and
 * createGalderaSurface then return Surfaces that the RenderManager creates. setEncodeEnabled
 * chooses between activateGaldera and activateVivo while the SDK is connected, and release stops
 * the image thread, closes the reader, stops the renderer if one is set and releases the
 * RenderManager.
 */
package com.baidu.galdera.core.screen.video;

import com.baidu.carlife.core.screen.video.RenderManager;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;

public class EglSurfaceManager {

    public static final String TAG = "GalderaEGL";

    private static final boolean verbose = true;

    private RenderManager encoder;

    private VirtualRenderThread renderer;

    private HandlerThread imageThread;

    private ImageReader imageReader;

    /**
     * Size from the last bindEncodeSurface call; both stay 0 until that call.
     */
    private int width, height;

    public static EglSurfaceManager getInstance() {
        return InstanceHolder.instance;
    }

    public void attachTextureView(TextureView textureView) {
    }

    private EglSurfaceManager() {
        encoder = new RenderManager();
    }

    public void startEncoding() {
        encoder.pauseRender();
    }

    /**
     * The flag is neither stored nor replayed, so a call made while disconnected is lost and must
     * be repeated after connecting.
     */
    public void setEncodeEnabled(boolean enable) {
        if (!GaldeRaSdk.getInstance().isConnected()) {
            return;
        }
        if (enable) {
            encoder.activateGaldera();
        } else {
            encoder.activateVivo();
        }
    }

    /**
     * Must run before createGalderaSurface, which reuses the size stored here.
     */
    public void bindEncodeSurface(int width, int height, Surface src) {
        this.height = height;
        this.width = width;
        LogUtil2.debug(TAG, "bindEncodeSurface USETEXTUE:", true);
        encoder.initRender(src, width, height);
        encoder.start();
    }

    /**
     * This size goes only to the new surface; the stored width and height stay unchanged.
     */
    public Surface createVirtualSurface(int width, int height) {
        LogUtil2.debug(TAG, "creatVirtualSurface USETEXTUE:", true);
        return encoder.createPhoneSurface(width, height);
    }

    public Surface createGalderaSurface() {
        LogUtil2.debug(TAG, "createGalderaSurface");
        return encoder.createGalderaSurface(width, height);
    }

    public Surface getGalderaSurface(){
        LogUtil2.debug(TAG, "getGalderaSurface");
        return encoder.getGalderaSurface();
    }

    private Surface createImageReader(int width , int height , ImageReader.OnImageAvailableListener listener) {
        if (imageThread != null) {
            imageThread.quitSafely();
        }

        imageThread = new HandlerThread("vrImageThread");
        imageThread.start();
        Handler handler = new Handler(imageThread.getLooper());
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(listener, handler);
        LogUtil2.debug(TAG, "creatImageReader WRITE_OFTEN =", 48L);
        return imageReader.getSurface();
    }

    public void release() {
        LogUtil2.debug(TAG, "GalderaSurfaceWrapper release");
        if (imageThread != null) {
            imageThread.quitSafely();
        }
        imageThread = null;
        if (imageReader != null) {
            imageReader.close();
        }
        // Nulling these lets release run twice without closing them again; encoder is kept, so the
        // singleton goes on using the same RenderManager after release.
        imageReader = null;
        if (renderer != null) {
            renderer.stopRendering();
        }
        if (encoder != null) {
            encoder.onRelease();
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, and the JVM runs this initializer
     * once, so all callers share one manager.
     */
    private static class InstanceHolder {
        private static final EglSurfaceManager instance = new EglSurfaceManager();
    }

}
