/*
 * Plays a looping microphone animation on a transparent surface, drawing from a background
 * HandlerThread. The thread decodes frame drawables into a SparseArray keyed by resource id. A
 * Handler on its looper redraws the current frame every 64 ms, steps the id through a fixed range
 * and wraps back to the default frame. Surface callbacks and notifyStartNormal restart from the
 * default frame, notifyClearAnimation blanks the surface and drops pending frames, and
 * surfaceDestroyed quits the thread. The drawing rectangle lives in static fields, so all
 * instances share the sizes of the last surface created.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.widget.VoiceStateListener;

public class NewDuMicAnimView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "NewDuMicAnimView";

    /**
     * Becomes null after surfaceDestroyed when quit succeeds, which lets surfaceCreated build a
     * new thread.
     */
    private MicAnimThread animThread;
    private VoiceStateListener.VoiceState mCurrentState = VoiceStateListener.VoiceState.STATE_NORMAL;

    private static final int initialValue = 0;
    private static final int MSG_DRAW_FRAME = 1;
    /**
     * Milliseconds between frames; getFrameDelay returns it for every message.
     */
    private static final int frameDelay = 64;

    private static final int defaultFrame = R.drawable.asr_ic_defalut_animation_01;
    private static final int lastFrame = R.drawable.asr_ic_defalut_animation_21;
    private static final int firstFrame = R.drawable.asr_ic_defalut_animation_01;

    private static final int logInterval = 8;

    /**
     * Static, so these are shared by every instance and overwritten by each surfaceCreated. They
     * stay zero until the first surface exists.
     */
    private static int margin;
    private static int viewWidth;
    private static int viewHeight;

    /**
     * Static, so once any instance's surface is destroyed it stays false for all instances.
     */
    private static boolean firstPlayed = true;

    public NewDuMicAnimView(Context context) {
        this(context, null);
    }

    public NewDuMicAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDuMicAnimView(Context context, AttributeSet attr, int defSyle) {
        super(context, attr, defSyle);
        init(context);
    }

    private void init(Context context) {
        LogUtil2.debug(TAG, "view init...");
        if (animThread == null) {
            // The default frame is decoded and drawn on the calling thread before the thread
            // starts. The handler, and with it the frame loop, exists only after onLooperPrepared
            // runs.
            animThread = new MicAnimThread(getHolder());
            Bitmap bitmap = animThread.loadBitmap(defaultFrame);
            animThread.drawBitmap(bitmap);
            animThread.start();
        }
        getHolder().addCallback(this);
        // Z-order on top together with a TRANSPARENT format puts the surface above the window, and
        // cleared pixels show what lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        LogUtil2.debug(TAG, "Callback completed...");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil2.debug(TAG, "surfaceCreated");
        LogUtil2.debug(TAG, "isFirstPlayed = " + firstPlayed);
        if (animThread == null) {
            animThread = new MicAnimThread(getHolder());
            Bitmap bitmap = animThread.loadBitmap(defaultFrame);
            animThread.drawBitmap(bitmap);
            animThread.start();
        }
        // Example: a width of 170 px gives a margin of 18 and a 152 px drawing area, centered by
        // drawBitmap with 9 px on each side. The height is reduced by the same width-based margin.
        margin = getWidth() * 18 / 170;
        viewWidth = getWidth() - margin;
        viewHeight = getHeight() - margin;
        LogUtil2.debug(TAG, "surfaceView created width = " + viewWidth + " , height = " + viewHeight);
        // startAnimation does nothing until the looper has created uiHandler, so a call that comes
        // earlier is dropped.
        if (animThread != null) {
            animThread.startAnimation();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil2.debug(TAG, "surfaceView changed width: " + width + " ,height: " + height);
        if (animThread != null) {
            animThread.startAnimation();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil2.debug(TAG, "surfaceDestroyed");
        firstPlayed = false;
        // animThread is cleared only when HandlerThread.quit reports success.
        if (animThread.quit()) {
            animThread = null;
        }
    }

    public void notifyStartNormal() {
        if (animThread != null) {
            animThread.startAnimation();
        }
    }

    public void notifyClearAnimation() {
        if (animThread != null) {
            animThread.clearAnimation();
        }
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Owns the bitmap cache and all per-frame drawing; frame messages run on this thread's own
     * looper. released is volatile because quit can run on another thread while a decode runs
     * here.
     */
    private static class MicAnimThread extends HandlerThread implements Handler.Callback {
        private SurfaceHolder holder;
        private Handler uiHandler;
        private Resources resources;
        /**
         * Holds a drawable resource id, not a position: frames are looked up by id and advanced by
         * adding one to the id.
         */
        private int index = defaultFrame;
        /**
         * Next id to decode lazily during playback, one per frame.
         */
        private int preloadIndex = defaultFrame;
        private static final int frameCount = 21;
        private SparseArray<Bitmap> bitmapCache;
        private static final int cacheCapacity = 21;
        private Paint mPaint;
        private volatile boolean released;
        private boolean resetFlag;
        private static final int idleDelay = 2000;

        public MicAnimThread(SurfaceHolder holder) {
            super(TAG);
            this.holder = holder;
            resources = GaldeRaContext.getInstance().getApplicationContext().getResources();
            bitmapCache = new SparseArray<>(cacheCapacity);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setFlags(Paint.DITHER_FLAG);
            mPaint.setFilterBitmap(true);
            released = false;
        }

        /**
         * Removing every pending message before posting a fresh draw keeps two frame loops from
         * running at once.
         */
        private void startAnimation() {
            if (uiHandler != null) {
                setIndex(defaultFrame);
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.obtainMessage(MSG_DRAW_FRAME).sendToTarget();
                resetFlag = false;
            }
        }

        /**
         * Runs on the caller's thread. It fills the surface white, clears it to transparent, then
         * cancels pending frames, so the loop stays stopped until startAnimation. When there is no
         * surface (a null canvas), nothing changes and frames already queued keep going.
         */
        private void clearAnimation() {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                setIndex(defaultFrame);
                canvas.drawColor(Color.WHITE);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                holder.unlockCanvasAndPost(canvas);
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }
                resetFlag = false;
            }
        }

        @Override
        protected void onLooperPrepared() {
            // The handler is bound to this thread's looper, so handleMessage and every scheduled
            // frame run here.
            uiHandler = new Handler(getLooper(), this);
            preloadIndex = R.drawable.asr_ic_defalut_animation_09;
            LogUtil2.debug(TAG, "record drawable init start...");
            // Eagerly decodes and caches each resource id from the first frame up to the fixed
            // bound.
            for (int i = firstFrame; i < 2131231117; i++) {
                loadBitmap(i);
            }
            LogUtil2.debug(TAG, "record drawable init over");
        }

        @Override
        public boolean quit() {
            // Setting released before clearing the cache stops a decode finishing on the looper
            // from putting a bitmap back.
            released = true;
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
            if (bitmapCache != null) {
                bitmapCache.clear();
                bitmapCache = null;
            }
            LogUtil2.debug(TAG, "surfaceView is destroy...");
            // Returns false when the looper does not exist yet, for example if the thread never
            // started.
            return super.quit();
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Decodes without density scaling in RGB_565, which uses two bytes per pixel and has no
         * alpha. A non-positive id or a failed decode returns null. After release, the bitmap is
         * still returned but is not cached.
         */
        private Bitmap loadBitmap(int resId) {
            if (resId > 0) {
                Bitmap bitmap;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeResource(resources, resId, options);
                    if (bitmap != null) {
                        if (bitmapCache != null && !released) {
                            bitmapCache.put(resId, bitmap);
                        }
                        return bitmap;
                    }
                } catch (Exception e) {
                    LogUtil2.error(TAG, e);
                }
            }
            return null;
        }

        /**
         * Scales the bitmap into a rectangle inset by margin/2 from the top-left. It returns true
         * only when a frame was posted; a null canvas or null bitmap returns false.
         */
        public boolean drawBitmap(Bitmap bitmap) {
            PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Rect rect = new Rect();
            rect.left = margin / 2;
            rect.top = margin / 2;
            rect.right = rect.left + viewWidth;
            rect.bottom = rect.top + viewHeight;
            try {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null && bitmap != null) {
                    // The filter clears no flags and adds anti-aliasing and bitmap filtering to
                    // every draw on this canvas.
                    canvas.setDrawFilter(filter);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(bitmap, null, rect, mPaint);
                    holder.unlockCanvasAndPost(canvas);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean handleMessage(Message message) {
            // After quit both fields are null, so a message still in flight is swallowed and
            // nothing is rescheduled.
            if (bitmapCache == null || uiHandler == null) {
                return true;
            }
            try {
                Bitmap bitmap = bitmapCache.get(index);
                // A frame not yet in the cache is retried at the same index after the frame delay
                // rather than skipped.
                if (bitmap == null) {
                    LogUtil2.debug(TAG, "drawBitmap is null ; index == " + index);
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessageDelayed(message.what, getFrameDelay(message.what));
                    }
                    return true;
                }

                // A failed draw ends the loop, because no next frame is scheduled until
                // startAnimation posts again.
                if (!drawBitmap(bitmap)) {
                    return true;
                }
            } catch (Exception exception) {
                LogUtil2.error(TAG, exception.toString());
            }

            if (message.what == MSG_DRAW_FRAME) {
                // An index inside the half-open id range steps by one. One at or past the upper
                // bound returns to defaultFrame, and one below the range is left as it is.
                if (2131231109 <= index && index < 2131231129) {
                    index++;
                } else if (index >= 2131231129) {
                    index = defaultFrame;
                }
                // The handler is copied to a local because quit on another thread can null the
                // field between the check and the call.
                Handler handler = uiHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_DRAW_FRAME, getFrameDelay(MSG_DRAW_FRAME));
                }

                SparseArray<Bitmap> cache = bitmapCache;
                // At most one missing bitmap is decoded per frame, which spreads lazy loading over
                // the 64 ms ticks.
                if (preloadIndex <= 2131231129 && cache != null && cache.get(preloadIndex) == null) {
                    loadBitmap(preloadIndex);
                    LogUtil2.debug(TAG, "delay load normal mic bitmap id == " + preloadIndex);
                    preloadIndex++;
                }
            }

            return true;
        }

        private int getFrameDelay(int what) {
            switch (what) {
                case MSG_DRAW_FRAME:
                    return frameDelay;
                default:
                    return frameDelay;
            }
        }
    }
}
