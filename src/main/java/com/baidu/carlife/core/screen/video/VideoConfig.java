package com.baidu.carlife.core.screen.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.screen.PresentationListener;
import com.baidu.galdera.core.screen.presentation.PresentationManager;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The video module of the link: once the head unit starts the encoder (ConnectManager's
 * VideoListener), it encodes the projected screen, the bitmap in {@link #mBitmap} that the
 * capture side keeps current (or, while none is set, the launcher's screen drawn anew), with an H.264 MediaCodec encoder at the size and frame rate agreed
 * in the handshake, and writes each encoded frame to the video channel behind a 12-byte head:
 * length, timestamp in ms, MSG_VIDEO_DATA (big-endian ints).
 */
public class VideoConfig implements ConnectManager.VideoListener {

    private static final String TAG = "VideoConfig";
    public static final String MIME_TYPE = "video/avc";
    public static final int MSG_VIDEO_DATA = 0x20001;
    public static final int HEAD_LENGTH = 12;
    public static final int FRAME = 30;
    /** Least time between two captured frames, ms. */
    public static final int FRAME_INTERVAL = 1000 / FRAME;
    public static final int BITS_PER_PIXEL_PER_FRAME = 4;

    private static final VideoConfig INSTANCE = new VideoConfig();

    /** Held while the video channel's socket is swapped or written. */
    public final Object socketLock = new Object();
    /** The projected screen, as last drawn by the capture side. */
    public volatile Bitmap mBitmap;

    private static volatile int width;
    private static volatile int height;
    private volatile int frameRate = FRAME;
    private volatile boolean active;
    private volatile boolean paused;
    private Thread encoderThread;
    private MediaFormat mediaFormat;

    private PresentationListener presentationListener;
    private volatile boolean flagA;
    private volatile boolean flagB;
    private volatile boolean flagC;
    private volatile boolean flagD;

    private VideoConfig() {
        ConnectManager.getInstance().setVideoListener(this);
    }

    public static VideoConfig getInstance() {
        return INSTANCE;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    /** The size being encoded (the form DeveloperVideoFragment calls). */
    public static int getScreenWidth() {
        return width;
    }

    public static int getScreenHeight() {
        return height;
    }

    public static int getVideoWidth() {
        return width;
    }

    public static int getVideoHeight() {
        return height;
    }

    /** The car's own screen size (what its encoder-init asked for), 0 before a car told it. */
    public int getVehicleWidth() {
        com.baidu.galdera.core.screen.video.Resolution r = VideoResolutionManager.getInstance().getDefaultResolution();
        return r == null ? 0 : r.getWidth();
    }

    public int getVehicleHeight() {
        com.baidu.galdera.core.screen.video.Resolution r = VideoResolutionManager.getInstance().getDefaultResolution();
        return r == null ? 0 : r.getHeight();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The presentation side (GalderaPresentationManager) that is told of a recording surface. */
    public void setListener(PresentationListener listener) {
        presentationListener = listener;
    }

    /** The recording surface of the capture pipeline, that a mix presentation renders into. */
    public Surface getInputSurface() {
        return ScreenCapture.getInstance().getInputSurface();
    }

    /** Ends the capture of a mix cast; the encoder keeps running for the launcher's screen. */
    public void stopRecord() {
        ScreenCapture.getInstance().stopCapture();
    }

    /** The SDK's four video flags (CoreVideoManager setVideoFlagA..D), each read by its own getter. */
    public void setFlagA(boolean flag) {
        flagA = flag;
    }

    public Boolean getFlag() {
        return flagA;
    }

    public void setFlagB(boolean flag) {
        flagB = flag;
    }

    /** The car screen is a wide one: its settings open on the wide sizes' tab. */
    public boolean isAltResolutionMode() {
        return com.baidu.galdera.core.DisplayUtil.getInstance().isWideResolution();
    }

    public boolean isReady() {
        return flagB;
    }

    public void setFlagC(boolean flag) {
        flagC = flag;
    }

    public boolean isMuted() {
        return flagC;
    }

    public void setFlagD(boolean flag) {
        flagD = flag;
    }

    public boolean isEnabled() {
        return flagD;
    }

    /** The screen-capture grant reaches the activity; this encoder draws the app's own window and needs none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    /** At the default frame rate (the form the box's H.264 producer calls). */
    public MediaFormat createVideoFormat(int w, int h) {
        return createVideoFormat(w, h, FRAME);
    }

    public MediaFormat createVideoFormat(int w, int h, int fps) {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, w, h);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, w * h * BITS_PER_PIXEL_PER_FRAME * fps / 8);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }

    @Override
    public void onVideoStart(int w, int h, int fps) {
        if (active && (w != width || h != height)) {
            stop();
        }
        width = w;
        height = h;
        frameRate = fps;
        start();
    }

    @Override
    public void onVideoPause() {
        paused = true;
        stop();
    }

    /** Starts encoding at the agreed size; does nothing while already running or with no size. */
    public synchronized void start() {
        if (active || width <= 0 || height <= 0) {
            return;
        }
        active = true;
        paused = false;
        mediaFormat = createVideoFormat(width, height, frameRate);
        encoderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                encodeLoop(mediaFormat);
            }
        }, "VideoEncoder");
        encoderThread.start();
    }

    public synchronized void stop() {
        active = false;
        if (encoderThread != null) {
            encoderThread.interrupt();
            encoderThread = null;
        }
    }

    public void release() {
        stop();
        mBitmap = null;
    }

    private void encodeLoop(MediaFormat format) {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            long frameMs = 1000L / Math.max(1, frameRate);
            long startMs = System.currentTimeMillis();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (active) {
                Bitmap frame = currentFrame();
                if (frame != null) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer input = codec.getInputBuffer(in);
                        byte[] yuv = toNv12(frame, format.getInteger(MediaFormat.KEY_WIDTH),
                                format.getInteger(MediaFormat.KEY_HEIGHT));
                        input.clear();
                        int size = Math.min(yuv.length, input.remaining());
                        input.put(yuv, 0, size);
                        codec.queueInputBuffer(in, 0, size,
                                (System.currentTimeMillis() - startMs) * 1000, 0);
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                while (out >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(out);
                    if (info.size > 0) {
                        byte[] data = new byte[info.size];
                        output.position(info.offset);
                        output.get(data, 0, info.size);
                        send(data, (int) (info.presentationTimeUs / 1000));
                    }
                    codec.releaseOutputBuffer(out, false);
                    out = codec.dequeueOutputBuffer(info, 0);
                }
                Thread.sleep(frameMs);
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (Exception e) {
            Log.e(TAG, "encoder failed: " + e);
        } finally {
            synchronized (this) {
                if (encoderThread == Thread.currentThread()) {
                    active = false;
                }
            }
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                    // already stopped
                }
                codec.release();
            }
        }
    }

    /** The frame to encode: the captured bitmap, else the launcher activity's window drawn. */
    private Bitmap currentFrame() throws Exception {
        Bitmap frame = mBitmap;
        if (frame != null) {
            return frame;
        }
        final Activity activity = PresentationManager.getInstance().getActivity();
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        FutureTask<Bitmap> draw = new FutureTask<Bitmap>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                View view = activity.getWindow().getDecorView();
                if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                    return null;
                }
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                return bitmap;
            }
        });
        new Handler(Looper.getMainLooper()).post(draw);
        try {
            return draw.get(1, TimeUnit.SECONDS);
        } catch (java.util.concurrent.TimeoutException e) {
            draw.cancel(false);
            return null;
        }
    }

    /** Writes one encoded frame with its head; returns what the channel wrote. */
    int send(byte[] data, int timestampMs) {
        byte[] packet = new byte[HEAD_LENGTH + data.length];
        writeInt(packet, 0, data.length);
        writeInt(packet, 4, timestampMs);
        writeInt(packet, 8, MSG_VIDEO_DATA);
        System.arraycopy(data, 0, packet, HEAD_LENGTH, data.length);
        synchronized (socketLock) {
            return ConnectManager2.getInstance().writeVideo(packet, packet.length);
        }
    }

    private static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 24);
        b[off + 1] = (byte) (v >> 16);
        b[off + 2] = (byte) (v >> 8);
        b[off + 3] = (byte) v;
    }

    /** Scales the frame to w x h and converts it to NV12 (Y plane, then interleaved U, V). */
    static byte[] toNv12(Bitmap frame, int w, int h) {
        Bitmap scaled = frame.getWidth() == w && frame.getHeight() == h ? frame
                : Bitmap.createScaledBitmap(frame, w, h, true);
        int[] argb = new int[w * h];
        scaled.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        int uv = w * h;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                yuv[j * w + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
