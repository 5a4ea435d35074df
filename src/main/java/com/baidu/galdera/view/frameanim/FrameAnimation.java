/*
 * Plays a list of image resources as frames. One background thread decodes a frame, and a
 * main-thread Handler passes it to the FrameListener and then queues decoding of the next, so
 * decoding and delivery alternate one frame at a time. The caller, the worker and the handler
 * share the index and the running and paused flags. start() begins the chain, and pause() and
 * stop() set a flag that the worker checks on its next frame.
 */
package com.baidu.galdera.view.frameanim;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FrameAnimation {
    public static final float DEFAULT_DURATION = 100;
    private BitmapCache bitmapCache;
    private Resources resources;
    private int[] frames;
    private boolean loop = false;
    private boolean isRunning = false;
    private boolean paused = false;
    /**
     * Position of the next frame to decode; the worker writes it and stop() resets it.
     */
    private volatile int index = 0;
    private volatile float duration = DEFAULT_DURATION;
    /**
     * Last decoded frame; it is null if decoding failed, and the handler passes it on unchanged.
     */
    private volatile BitmapDrawable currentBitmap;
    /**
     * Runs on the main looper, so onFrame is called on the UI thread, and each delivered frame
     * triggers decoding of the next.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onFrame(currentBitmap);
            }
            scheduleNextFrame();
        }
    };

    private ExecutorService executorService;

    FrameAnimation(Resources resources, int[] frames, boolean loop, float duration, boolean reuseBitmap) {
        bitmapCache =  new BitmapCache(reuseBitmap);
        this.resources = resources;
        this.frames = frames;
        this.loop = loop;
        this.duration = duration;
        this.executorService = Executors.newSingleThreadExecutor();
    }

    public void setFrames(int[] frames) {
        this.frames = frames;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Does nothing while a chain is active, so repeated calls do not start a second chain.
     */
    public void start() {
        if (!isRunning) {
            scheduleNextFrame();
        }
    }

    /**
     * Takes effect at the worker's next frame task, which stops there; a later start() resumes
     * from the current index.
     */
    public void pause() {
        if (isRunning) {
            this.paused = true;
        }
    }

    /**
     * Returns to the first frame and, like pause, ends the chain at the next task.
     */
    public void stop() {
        if (isRunning) {
            index = 0;
            this.paused = true;
            bitmapCache.destory();
        }
    }

    private synchronized void scheduleNextFrame() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if (frames == null || frames.length == 0) {
                    // 如果传递过来的图片序列为空则该动画根本不执行
                    isRunning = false;
                    return;
                }

                // The flag is cleared here, so a later start() is not stopped at once.
                if (paused) {
                    isRunning = false;
                    paused = false;
                    return;
                }

                isRunning = true;
                if (index < frames.length) {
                    int id = frames[index];
                    // The previous frame's bitmap goes to the cache as a soft reference before
                    // decoding, so the decoder can ask the cache for a bitmap to reuse.
                    if (currentBitmap != null) {// 开始第二张
                        bitmapCache.mReusableBitmaps.add(new SoftReference<>(
                                currentBitmap.getBitmap()));
                    }

                    long startTime = System.currentTimeMillis();
                    currentBitmap = BitmapDecoder.decodeSampledDrawable(resources, id, android.R.attr.width, android.R.attr.height, bitmapCache);
                    long endTime = System.currentTimeMillis();
                    float timeDiff = endTime - startTime;
                    // Waits out the rest of the frame time: a duration of 100 and a 30 ms decode
                    // give a 70 ms delay, and a slower decode gives 0.
                    float diffTime = duration - timeDiff;
                    if (diffTime <= 0) {
                        diffTime = 0;
                    }

                    // The first frame uses time 0, which lies in the past, so it is delivered at
                    // once.
                    long nextFrameTime = index == 0 ? 0 : SystemClock.uptimeMillis() + (long) diffTime;
                    Message message = Message.obtain();
                    message.obj = frames;
                    handler.sendMessageAtTime(message, nextFrameTime);

                    index++;
                } else {
                    if (loop) {
                        index = 0;
                        scheduleNextFrame();
                    } else {
                        index = 0;
                        currentBitmap = null;//释放掉内容

                        // Copied to a local because the field is cleared below, before the posted
                        // runnable runs.
                        final FrameListener finishListener = listener;
                        if (finishListener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    finishListener.onFinish();
                                }
                            });
                        }
                        isRunning = false;

                        // A later run needs setListener again to get callbacks.
                        listener = null;
                    }
                }
            }
        });
    }

    private FrameListener listener;

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private int[] frames;
        private float duration = DEFAULT_DURATION;
        private boolean loop = false;
        private boolean reuseBitmaps;
        private Resources resources;

        public Builder(@NonNull Resources resources) {
            this.resources = resources;
        }

        public FrameAnimation.Builder setFrames(int[] ids) {
            this.frames = ids;
            return this;
        }

        public FrameAnimation.Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public FrameAnimation.Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public FrameAnimation.Builder setReuseBitmaps(boolean reuse) {
            this.reuseBitmaps = reuse;
            return this;
        }

        public FrameAnimation build() {
            return new FrameAnimation(resources, frames, loop, duration, reuseBitmaps);
        }
    }
}
