/*
 * Feeds frames from several sources into one EGL window surface: a MediaProjection virtual
 * display, an ImageReader input surface, a TextureView, a caller-supplied bitmap or a placeholder
 * drawable. Producers write mBitmap or pendingBuffer under mLock and stamp lastFrameTime.
 * GlEncoderThread wakes every FRAME_INTERVAL, uploads the newest frame through AnimTextureLoader,
 * swaps buffers and resets lastFrameTime to 0 to mark the frame consumed. Each start method
 * launches a new GL thread and a new handler thread for ImageReader callbacks, then blocks on
 * glReadyLatch until EGL setup finishes or fails. stopCapture makes the loop exit, and the GL
 * thread then releases its own EGL objects.
 */
package com.baidu.carlife.core.screen.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.media.projection.MediaProjection;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.R;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.mix.MixScreenManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ScreenCapture implements Thread.UncaughtExceptionHandler {

    private final String TAG = getClass().getSimpleName();
    private MediaProjection mediaProjection;
    private ImageReader imageReader;
    private Surface outputSurface;
    /**
     * Set by stopCapture and cleared by initEgl; while it is true the GL loop and the startCapture
     * listener stop working.
     */
    private boolean isPaused = false;
    private GlEncoderThread glThread;
    private Bitmap mBitmap = null;
    /**
     * bitmap是否为占位图
     */
    private boolean showingPlaceholder = false;
    private Handler mHandler;
    /**
     * Guards mBitmap, pendingBuffer with its padded size, and most writes to lastFrameTime,
     * because producers run on the handler thread or the caller's thread while the GL thread reads
     * them.
     */
    private Object mLock = new Object();
    private int screenWidth;
    private int screenHeight;
    /**
     * Doubles as a new-frame flag: a producer stamps the current time and the GL thread sets it to
     * 0 after each pass. Producers accept a frame only when now minus this value exceeds
     * FRAME_INTERVAL. A value of 0 therefore lets the next frame through at once, while a fresh
     * stamp holds frames back for one interval. The initial 1 makes the first GL tick treat the
     * state as new.
     */
    private volatile long lastFrameTime = 1L;
    private CountDownLatch glReadyLatch;
    /**
     * Counts consecutive idle GL ticks and is reset after every draw.
     */
    private int emptyFrameCount = 0;
    private HandlerThread frameThread;
    /**
     * Direct buffer that is reused across frames and enlarged only when a frame needs more bytes.
     * Position 0 means it holds a frame the GL thread has not decoded yet.
     */
    private ByteBuffer pendingBuffer;
    private int pendingWidth;
    private int pendingHeight;
    private boolean isFirstFrame = true;
    /**
     * With a limit of 2, the first two accepted updateFromTextureView calls only stamp
     * lastFrameTime and the third copies pixels; stopCapture resets the count.
     */
    private int skipFrameLimit = 2; // 跳过前 2 帧
    private int skippedFrameCount = 0;

    private static ScreenCapture instance;

    public ScreenCapture() {
    }

    public static ScreenCapture getInstance() {
        if (instance == null) {
            instance = new ScreenCapture();
        }
        return instance;
    }

    /**
     * Installed on each GL thread, so an EGL setup failure rethrown from run is logged here and
     * ends only that thread.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }

    public VirtualDisplay startVirtualDisplay(MediaProjection mp, int width, int height, int dpi, Surface sf) {
        mediaProjection = mp;
        screenWidth = width;
        screenHeight = height;
        outputSurface = sf;
        // A new latch is needed for each start because a latch cannot be reset. initEgl counts it
        // down on success and run counts it down on failure.
        glReadyLatch = new CountDownLatch(1);

        glThread = new GlEncoderThread();
        glThread.setUncaughtExceptionHandler(this);
        glThread.setName("glEncoderThread");
        glThread.start();
        Log.i(TAG, "startRecord");
        try {
            // If interrupted, it only logs the exception and continues without waiting for EGL
            // setup.
            glReadyLatch.await();// 让主线程等子线程的初始化
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);

        VirtualDisplay vd = mediaProjection.createVirtualDisplay("ScreenSharingDemo", // virtual display
                // name
                screenWidth, screenHeight, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
                        | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);

        if (frameThread != null) {
            // quitSafely lets messages already due finish and then ends the old looper, so
            // repeated starts do not leave earlier handler threads running.
            frameThread.quitSafely(); // 退出旧线程
        }
        frameThread = new HandlerThread("mFrameThread");
        frameThread.start();
        mHandler = new Handler(frameThread.getLooper());

        imageReader.setOnImageAvailableListener(new OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                try {
                int width = image.getWidth();
                int height = image.getHeight();

                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                // each pixel has 4 bytes
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // rowStride can exceed pixelStride * width. Example: width 1080, pixelStride 4 and
                // rowStride 4352 give a rowPadding of 32 bytes, so the bitmap is 1088 pixels wide
                // and copyPixelsFromBuffer consumes the whole padded buffer.
                int rowPadding = rowStride - pixelStride * width;
                synchronized (mLock) {
                    LogUtil2.verbose(VivoCarLinkManager.TAG, "refresh Bitmap 1");
                    // Unlike startCapture, this path allocates a new bitmap for every image and
                    // neither throttles nor stamps lastFrameTime.
                    mBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                            Bitmap.Config.ARGB_8888);
                    mBitmap.copyPixelsFromBuffer(buffer);
                }
                } finally {
                    image.close();
                }
            }
        }, mHandler);

        return vd;
    }

    public Surface startCapture(int width, int height, int dpi, Surface outputSurface) {
        this.screenHeight = height;
        this.screenWidth = width;
        this.outputSurface = outputSurface;
        this.glReadyLatch = new CountDownLatch(1);
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
        glThread = new GlEncoderThread();
        glThread.setUncaughtExceptionHandler(this);
        glThread.setName("glEncoderThread");
        glThread.start();
        try {
            glReadyLatch.await();// 让主线程等子线程的初始化
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (frameThread != null) {
            frameThread.quitSafely(); // 退出旧线程
        }
        frameThread = new HandlerThread("mFrameThread");
        frameThread.start();
        mHandler = new Handler(frameThread.getLooper());
        imageReader.setOnImageAvailableListener(new OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireLatestImage();
                // acquireLatestImage drops older queued images. The frame is copied only when an
                // interval has passed since the last accepted frame (or the GL thread reset the
                // time to 0), capture is not paused, and an image exists.
                if (System.currentTimeMillis() - lastFrameTime > VideoConfig.FRAME_INTERVAL && !isPaused && image != null) {
                    try {
                        int width = image.getWidth();
                        int height = image.getHeight();
                        final Image.Plane[] planes = image.getPlanes();
                        final ByteBuffer buffer = planes[0].getBuffer();
                        // each pixel has 4 bytes
                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();
                        int rowPadding = rowStride - pixelStride * width;
                        synchronized (mLock) {
                            // The bitmap is allocated when it is missing, recycled or immutable and
                            // reused after that, so later frames are expected to keep the same padded size.
                            if (mBitmap == null || mBitmap.isRecycled() || !mBitmap.isMutable()) {
                                mBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                                        Bitmap.Config.ARGB_8888);
                            }
                            mBitmap.copyPixelsFromBuffer(buffer);
                            lastFrameTime = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }
                // The image is closed whether or not it was copied, because with maxImages 1 an
                // open image would block later acquires.
                if (image != null) {
                    image.close();
                }
            }
        }, mHandler);

        return imageReader.getSurface();
    }

    public Surface startWithPlaceholder(int width, int height, Surface outputSurface) {
        this.screenHeight = height;
        this.screenWidth = width;
        this.outputSurface = outputSurface;
        this.glReadyLatch = new CountDownLatch(1);

        if (frameThread != null) {
            frameThread.quitSafely(); // 退出旧线程
        }
        Context galderaContext = GaldeRaContext.getInstance().getApplicationContext();
        if (VivoCarLinkManager.getInstance().isSupportCarLink()) {
            // The float cast avoids integer division. Example: 1368x720 has a ratio of 1.9 and
            // gets the wide drawable, but int division would give 1 and pick the default one.
            if ((float) width / height > 1.8) {
                mBitmap = BitmapFactory.decodeResource(galderaContext.getResources(), R.drawable.vivo_permission_wide);
            } else {
                mBitmap = BitmapFactory.decodeResource(galderaContext.getResources(), R.drawable.vivo_permission_logo);
            }
            // showingPlaceholder lets the next TextureView or captureFrame update bypass the
            // interval throttle. It also makes updateFromTextureView allocate a new bitmap instead
            // of writing into the drawable.
            showingPlaceholder = true;
        } else {
            if ((float) width / height > 1.8) {
                mBitmap = BitmapFactory.decodeResource(galderaContext.getResources(),
                        R.drawable.transport_wide);
            } else {
                mBitmap = BitmapFactory.decodeResource(galderaContext.getResources(), R.drawable.transport_default);
            }
            showingPlaceholder = true;
        }
        // Stamping the time makes the next GL tick treat the placeholder as a new frame.
        lastFrameTime = System.currentTimeMillis();

        frameThread = new HandlerThread("mFrameThread");
        frameThread.start();
        mHandler = new Handler(frameThread.getLooper());

        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
        imageReader.setOnImageAvailableListener(new OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // This reader only drains: each image is acquired and closed at once, so the
                // single slot is never left occupied.
                try {
                    Image im = reader.acquireNextImage();
                    if (im != null) {
                        im.close();
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }, mHandler);

        glThread = new GlEncoderThread();
        glThread.setUncaughtExceptionHandler(this);
        glThread.setName("glEncoderThread");
        glThread.start();
        try {
            glReadyLatch.await();// 让主线程等子线程的初始化
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return imageReader.getSurface();
    }

    /**
     * Setting lastFrameTime marks a new frame. The GL loop uploads mBitmap only while
     * MixScreenManager reports isShowGaldera.
     */
    public void setFrameBitmap(Bitmap bitmap) {
        LogUtil2.verbose(VivoCarLinkManager.TAG, "refresh Bitmap 3");
        synchronized (mLock) {
            // The GL thread may later recycle this bitmap when a decoded pendingBuffer frame
            // replaces mBitmap, so callers should not keep using it after handing it over.
            mBitmap = bitmap;
            lastFrameTime = System.currentTimeMillis();
        }
    }

    public void updateFromTextureView(TextureView textureView) {
        // While a placeholder is showing, every call gets through regardless of timing.
        if (System.currentTimeMillis() - lastFrameTime > VideoConfig.FRAME_INTERVAL || showingPlaceholder) {
            synchronized (mLock) {
                if (isFirstFrame) {
                    // Skipped calls still stamp lastFrameTime, so while isShowGaldera is true the
                    // GL thread re-uploads the current mBitmap on its next tick.
                    lastFrameTime = System.currentTimeMillis();
                    skippedFrameCount++;
                    if (skippedFrameCount >= skipFrameLimit) {
                        isFirstFrame = false;
                    }
                    LogUtil2.verbose("mtg_v", "TextureView mSkipFrameCount:" + skippedFrameCount);
                    return;
                } else {
                    if (textureView != null && textureView.isAvailable()) {
                        if (null != mBitmap && !mBitmap.isRecycled() && !showingPlaceholder) {
                            // Once real frames flow, the existing bitmap is reused and no new one
                            // is allocated per frame.
                            textureView.getBitmap(mBitmap);
                        } else {
                            LogUtil2.verbose(VivoCarLinkManager.TAG, "textureView.getBitmap:" + textureView.getWidth() + " h:" + textureView.getHeight());
                            // After a placeholder or a recycled bitmap, a new bitmap sized to the
                            // view replaces it. The placeholder flag is cleared, so later calls
                            // copy into this bitmap.
                            mBitmap = textureView.getBitmap();
                            showingPlaceholder = false;
                        }
                        lastFrameTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    /**
     * The argument is only logged. The next updateFromTextureView call then passes the throttle
     * and allocates a bitmap at the view's current size.
     */
    public void switchSurface(boolean OnGaldeRaForeground) {
        showingPlaceholder = true;
        LogUtil2.debug(VivoCarLinkManager.TAG, "onImageAvailable ======onSwitchSurface showGaldera:" + OnGaldeRaForeground);
    }

    /**
     * Copies the plane buffer into pendingBuffer and stores the padded size for the GL thread.
     * Frames are ignored while isShowGaldera is true, because the GL thread then draws mBitmap.
     */
    public void captureFrame(ImageReader mImageReader) {
        if (mImageReader == null) {
            return;
        }
        // acquireNextImage takes the oldest queued image, unlike the latest-image listeners above.
        // The image is closed below whether it is used or not.
        Image image = mImageReader.acquireNextImage();
        if (image != null) {
            if ((System.currentTimeMillis() - lastFrameTime > VideoConfig.FRAME_INTERVAL || showingPlaceholder)
                    && !MixScreenManager.getInstance().isShowGaldera()) {
                int width = image.getWidth();
                int height = image.getHeight();

                synchronized (mLock) {
                    Image.Plane plane = image.getPlanes()[0];
                    int pixelStride = plane.getPixelStride();
                    int rowStride = plane.getRowStride();
                    int rowPadding = rowStride - pixelStride * width;

                    ByteBuffer src = plane.getBuffer();
                    // Example: a padded 1088x720 frame needs 1088*720*4 = 3,133,440 bytes. The
                    // buffer is reallocated only for a larger frame. clear, put and flip leave
                    // position 0 with the limit at the copied size, which is what the GL thread
                    // checks for.
                    if (pendingBuffer == null || pendingBuffer.capacity() < src.remaining()) {
                        pendingBuffer = ByteBuffer.allocateDirect(src.remaining());
                    }
                    pendingBuffer.clear();
                    pendingBuffer.put(src);
                    pendingBuffer.flip();
                    pendingWidth = width + rowPadding / pixelStride;
                    pendingHeight = height;
                    lastFrameTime = System.currentTimeMillis();
                }
            }
            image.close();
        }
    }

    public void saveDebugBitmap(Bitmap b) {
        File f = new File("/sdcard/BaiduGaldera/debugLog/" + System.currentTimeMillis() + ".webp");
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                b.compress(Bitmap.CompressFormat.WEBP, 100, fOut);
            } finally {
                fOut.close();
            }
        } catch (Exception e) {

            //ignore
        }
    }

    public Surface getInputSurface() {
        if (imageReader != null) {
            LogUtil2.debug(VivoCarLinkManager.TAG, "getInputSurface mImageReader");
            return imageReader.getSurface();
        } else {
            LogUtil2.debug(VivoCarLinkManager.TAG, "getInputSurface null");
        }
        return null;
    }

    public void stopCapture() {
        // isPaused and stopped end the GL loop at its next check. The GL thread then runs release
        // itself, since its EGL context is current only on that thread.
        isPaused = true; // 停止OpenGL渲染
        if (glThread != null) {
            glThread.stopped = true;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }

        if (frameThread != null) {
            frameThread.quitSafely(); // 退出后台线程
        }
        frameThread = null;
        synchronized (mLock) {
            if (imageReader != null) {
                imageReader.close();
            }
            imageReader = null;
            pendingBuffer = null; // 释放内存
            isFirstFrame = true;
            skippedFrameCount = 0;
        }
    }

    class GlEncoderThread extends Thread {

        EGLDisplay eglDisplay;
        EGLSurface eglSurface;
        EGL10 egl;
        EGLContext eglContext;
        EGLConfig eglConfig;
        AnimTextureLoader renderer;
        boolean started = false;
        volatile boolean stopped = false;

        @Override
        public void run() {
            if (!started) {
                try {
                    initEgl();
                } catch (RuntimeException e) {
                    // Releasing the latch before rethrowing keeps the start method from waiting
                    // forever when EGL setup fails; the exception then goes to uncaughtException.
                    glReadyLatch.countDown();
                    throw e;
                }
            }

            while (!isPaused && !stopped) {
                long time = System.currentTimeMillis();
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                boolean updated = false;
                // Idle case: nothing new arrived. Example: after an upload, ticks 1 to 3 only
                // count. Tick 4 enters the block, finds lastFrameTime at 0, uploads nothing, but
                // still redraws and swaps the last texture.
                if (lastFrameTime == 0 && emptyFrameCount < 3) {
                    emptyFrameCount++;
                } else {
                    synchronized (mLock) {
                        if (lastFrameTime != 0) {
                            // In Galdera mode mBitmap is uploaded directly; otherwise the newest
                            // buffer from captureFrame is decoded.
                            if (MixScreenManager.getInstance().isShowGaldera()) {
                                if (mBitmap != null && !mBitmap.isRecycled()) {
                                    renderer.loadBitmap(mBitmap);
                                }
                            } else {
                                // copyPixelsFromBuffer advances the position, so position 0 means
                                // the buffer was refilled since its last decode. A stamp from
                                // setFrameBitmap alone does not re-decode it.
                                if (pendingBuffer != null && pendingWidth > 0 && pendingHeight > 0 && pendingBuffer.position() == 0) {
                                    Bitmap frame = Bitmap.createBitmap(pendingWidth, pendingHeight, Bitmap.Config.ARGB_8888);
                                    // The buffer must hold at least width*height*4 bytes, for
                                    // example 3,133,440 for 1088x720; otherwise the new frame is
                                    // dropped and mBitmap is kept.
                                    if (frame != null && !frame.isRecycled() && pendingBuffer.remaining() >= frame.getByteCount()) {
                                        frame.copyPixelsFromBuffer(pendingBuffer);
                                        if (frame != null && !frame.isRecycled()) {
                                            renderer.loadBitmap(frame);
                                        }

                                        if (mBitmap != null && !mBitmap.isRecycled()) {
                                            // The previous bitmap, which may be a placeholder or
                                            // one passed to setFrameBitmap, is recycled before the
                                            // decoded frame takes its place.
                                            mBitmap.recycle(); // 回收旧 bitmap
                                        }
                                        mBitmap = frame;
                                    }
                                }
                            }
                        }
                        // Reset even when nothing was uploaded, so every pass through this block
                        // counts as consumed and redraws the texture already loaded.
                        lastFrameTime = 0;
                        emptyFrameCount = 0;
                        updated = true;
                    }
                }
                if (updated) {
                    renderer.drawFrame();
                    if (!egl.eglSwapBuffers(eglDisplay, eglSurface)) {
                        Log.e(TAG, "error:" + egl.eglGetError());
                    }
                }

                // Sleeps only for what is left of the interval; a tick that took longer than
                // FRAME_INTERVAL starts the next one at once.
                long diff = VideoConfig.FRAME_INTERVAL - (System.currentTimeMillis() - time);
                if (diff > 0) {
                    try {
                        Thread.sleep(diff);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            release();
        }

        public void initEgl() {
            started = true;
            // Clearing isPaused here lets a restart after stopCapture run the loop again.
            isPaused = false;
            final int EGL_OPENGL_ES2_BIT = 4;
            int[] version = new int[2];
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            // Requests 8-bit RGBA, an ES 2 renderable config, 4x multisampling and a 24-bit depth
            // buffer. Only the first matching config is used.
            int[] configSpec = new int[]{
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_SAMPLE_BUFFERS, 1,
                    EGL10.EGL_SAMPLES, 4,
                    EGL10.EGL_DEPTH_SIZE, 24,
                    EGL10.EGL_NONE
            };
            egl = (EGL10) EGLContext.getEGL();

            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
                throw new RuntimeException("eglGetDisplay failed");
            }

            boolean success = egl.eglInitialize(eglDisplay, version);
            if (!success) {
                throw new RuntimeException("eglInitialize failed");
            }

            egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, numConfigs);
            eglConfig = configs[0];
            int contextSpec[] = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextSpec);

            if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
                eglContext = null;
                Log.e(TAG, "createContext:" + egl.eglGetError());
                throw new RuntimeException("createContext");
            }

            // The window surface targets outputSurface, so the start method must set that field
            // before starting the thread.
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, outputSurface, null);
            if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                Log.e(TAG, "error eglMakeCurrent:" + egl.eglGetError());
                throw new RuntimeException("eglMakeCurrent");
            }
            GLES20.glViewport(0, 0, screenWidth, screenHeight);
            GLES20.glEnable(1);
            GLES20.glHint(3153, 4354);
            GLES20.glEnable(2848);
            GLES20.glHint(3154, 4354);
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(770, 771);
            GLES20.glEnable(2832);
            GLES20.glHint(3153, 4354);
            GLES20.glEnable(2848);
            GLES20.glHint(3154, 4354);
            GLES20.glEnable(32823);
            GLES20.glHint(3155, 4354);
            // The renderer is built while the context is current. The latch is released after it,
            // so a start method never returns before renderer exists.
            renderer = new AnimTextureLoader();
            glReadyLatch.countDown();
        }

        public void release() {
            if (!started) {
                return;
            }
            started = false;
            if (eglSurface != null) {
                egl.eglDestroySurface(eglDisplay, eglSurface);
            }

            egl.eglDestroyContext(eglDisplay, eglContext);
            eglSurface = null;
        }
    }
}
