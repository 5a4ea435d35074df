/*
 * Turns touches on one registered view into player gestures. Vertical slides on the left half set
 * window brightness, on the right half the music stream volume, and a touch that picks no mode
 * toggles the player controller when it lifts. onTouch records the down point, lets
 * detectGestureDirection pick one mode once the drag passes mThreshold, and sends each move to
 * handleGestureMove. That method applies the change relative to the value captured when the mode
 * was picked. endGesture then commits any seek, notifies the callback and clears the mode flags,
 * which all methods share.
 */
package com.baidu.shortvideocore.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.galdera.core.DisplayUtil;
import com.baidu.shortvideocore.PlaybackControl;
import com.baidu.xiaoduos.syncclient.log.Logger2;
import com.google.android.exoplayer2.ui.ExoPlayerWrapView;

public class PlayerGestureController implements View.OnTouchListener {

    private static final String TAG = "g";
    /**
     * Fifty density-independent pixels converted to pixels in the constructor.
     */
    protected int controlSizePx;
    private Context context;
    private PlaybackControl playable;
    private View touchView;
    private int touchViewId;
    protected float mWidth;
    protected float mHeight;
    private GestureCallback callback;
    protected float mDownX;
    protected float mDownY;
    protected float mLastX;
    protected float mLastY;
    /**
     * Pixels of drag needed before a mode is picked; brightness also ignores vertical moves at or
     * below it.
     */
    protected int mThreshold = 60;
    /**
     * 手势起始时的亮度
     */
    protected float initialBrightness = -1;
    /**
     * 手势起始时的音量
     */
    protected int initialVolume;

    /**
     * 手势偏移
     */
    protected float gestureOffset;

    private ExoPlayerWrapView mPlayerView;

    /**
     * 手势seek 调整尺度
     */
    protected float seekSensitivity = 1;

    protected long downTime;
    protected boolean touchActive = false;
    protected boolean volumeMode = false;
    protected boolean seekMode = false;
    protected boolean brightnessMode = false;
    protected boolean gestureStarted = false;
    protected int seekPosition; //seek 操作到目标位置
    /**
     * Bounds that onBrightnessSlide clamps to and reports to the callback.
     */
    private float minBrightness = 0.1f;
    private float maxBrightness = 1.0f;

    /**
     * Defaults to false, so seek moves return early in handleGestureMove until it is set.
     */
    private boolean seekEnabled;
    private boolean brightnessEnabled = true;
    private boolean volumeEnabled = true;
    private boolean hasMoved = false;

    /**
     * Fed every event from the touch view after the switch in onTouch; it only logs, and logs
     * single taps only when no slide mode is active.
     */
    private GestureDetector mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Logger2.i(TAG, "onDoubleTap ");
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!brightnessMode && !seekMode && !volumeMode) {
                Logger2.i(TAG, "onSingleTapConfirmed ");
            }
            return super.onSingleTapConfirmed(e);
        }
    });


    protected AudioManager mAudioManager;


    public PlayerGestureController(Context context,
                                   PlaybackControl playable,
                                   ExoPlayerWrapView pv) {
        this.context = context;
        this.playable = playable;
        this.mPlayerView = pv;

        controlSizePx = DisplayUtil.getInstance().dip2px(50);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Passing null detaches the listener, clears the context and sets the id to -1 so no view
     * matches; a non-null view lends its context for brightness and its id for filtering in
     * onTouch.
     */
    public void setTouchView(View touchView) {
        if (touchView == null) {
            touchViewId = -1;
            context = null;
            if (this.touchView != null) {
                this.touchView.setOnTouchListener(null);
                this.touchView = null;
            }
        } else {
            this.touchView = touchView;
            context = touchView.getContext();
            touchViewId = touchView.getId();
            touchView.setOnTouchListener(this);
        }
    }

    /**
     * handleGestureMove and onBrightnessSlide report already clamped values here, and endGesture
     * calls onChangeFinish once per finished gesture.
     */
    public interface GestureCallback {
        void onPositionControllerChange(float percent,
                                        String arrowInfo, int progress,
                                        String netProgress, int position);

        void onVolumeControllerChange(
                final int value, final int max);

        void onBrightnessControllerChange(
                final float brightness, final float min, float max);

        void onChangeFinish();
    }

    public void setCallback(GestureCallback callback) {
        this.callback = callback;
    }

    private boolean isTouchInTouchView(MotionEvent event) {
        return isPointInView(touchView, (int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Builds the view's bounds from its on-screen position and measured size, with inclusive
     * edges, so a point exactly on the right or bottom border counts as inside.
     */
    private boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Size is re-read on every event so the half-width split and the height scaling follow
        // layout changes.
        mWidth = touchView == null ? 0 : touchView.getMeasuredWidth();
        mHeight = touchView == null ? 0 : touchView.getMeasuredHeight();
        final float x = event.getRawX();
        final float y = event.getRawY();
        int resId = v.getId();

        Log.i(TAG, String.format("onTouch: MOTION_EVENT=%d, x=%f y=%f ",
                event.getAction(), x, y));
        // Events from any other view are ignored and the method returns false.
        if (resId == touchViewId) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    hasMoved = false;
                    startGesture(x, y);
                    // Only the down event can claim the gesture, and only when the raw point lies
                    // inside the touch view; every other action returns false.
                    return isTouchInTouchView(event);
                case MotionEvent.ACTION_MOVE: {
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    hasMoved = true;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // A mode is chosen once per gesture; after that, further moves skip direction
                    // detection and only adjust the chosen mode.
                    if (!seekMode && !brightnessMode && !volumeMode) {
                        detectGestureDirection(absDeltaX, absDeltaY);
                    }
                    // Deltas are measured from the down point, not the last point, so each move
                    // recomputes the full change from the starting value.
                    handleGestureMove(deltaX, deltaY, y);
                    mLastX = x;
                    mLastY = y;
                    break;
                }
                case MotionEvent.ACTION_UP:
                    System.currentTimeMillis();
                    endGesture();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled touch is no tap: finish an active slide without toggling the
                    // controller.
                    if (brightnessMode || volumeMode || seekMode) {
                        endGesture();
                    }
                    break;
                default:
                    break;
            }
            mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

    /**
     * 开始手势
     */
    private void startGesture(float x, float y) {
        initGesture(x, y);
    }

    /**
     * 初始化手势控制
     */
    private void initGesture(float x, float y) {
        touchActive = true;
        mDownX = x;
        mDownY = y;
        gestureOffset = 0;
        volumeMode = false;
        seekMode = false;
        brightnessMode = false;
        gestureStarted = true;
    }

    /**
     * 手势方向判断
     */
    protected void detectGestureDirection(float absDeltaX, float absDeltaY) {
        int screenWidth = (int) mWidth;
        if (!brightnessMode && !volumeMode && !seekMode) {
            // With absDeltaX 80 and absDeltaY 30, the drag is horizontal and only logged, leaving
            // all modes off.
            if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
                if (absDeltaX > absDeltaY
                        && absDeltaX >= mThreshold) {
                    Log.d(TAG, "touchSurfaceMoveFullLogic() called with: " + "absDeltaX = [" + absDeltaX + "], absDeltaY = [" + absDeltaY + "]");
                } else if (absDeltaY > absDeltaX && absDeltaY >= mThreshold) {//若上下滑动  则调节声音(右)和亮度(左)
                    // With absDeltaY 90 and mDownX 300 in a width of 1080, 300 is below 540, so
                    // brightness mode is picked.
                    if (mDownX < screenWidth * 0.5) {//左侧改变亮度
                        brightnessMode = true;
                        volumeMode = false;
                        initialBrightness = context instanceof Activity
                                ? ((Activity) context).getWindow().getAttributes().screenBrightness
                                : -1;
                    } else {//右侧改变声音
                        volumeMode = true;
                        brightnessMode = false;
                        // Captured once here so later moves set volume relative to the level at
                        // the start of the slide.
                        initialVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
            }
        }
    }

    /**
     * 根据手势调整 亮度 音量 进退
     *
     * @param offsetDistance X轴滑动距离
     * @param absDeltaY      Y轴滑动距离
     */
    protected void handleGestureMove(
            float offsetDistance,
            float absDeltaY,
            float y
    ) {
        int screenWidth = (int) mWidth;
        int screenHeight = (int) mHeight;
        if (seekMode) {
            if (!seekEnabled) {
                return;
            }
            int duration = (int) getDuration();
            // With a duration of 60000 ms, a width of 1080, an offset of 540 and sensitivity 1,
            // the target is the current position plus 30000; only the upper bound is clamped.
            seekPosition = (int) (getCurrentPosition() + duration * offsetDistance / screenWidth
                    / seekSensitivity);
            if (seekPosition > duration) {
                seekPosition = duration;
            }
            String seekTime = TimeUtil.formatDuration(seekPosition);
            String totalTime = TimeUtil.formatDuration(duration);
            Logger2.i(TAG, "onPositionControllerChange " + offsetDistance);
            if (callback != null) {
                callback.onPositionControllerChange(
                        offsetDistance, seekTime, seekPosition, totalTime, duration);
            }
        } else if (volumeMode) {
            if (!volumeEnabled) {
                return;
            }
            final int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The volume argument carries the signed vertical delta; upward drags are negative, so
            // negating raises volume. With max 15, height 1000 and a delta of -250, 5 + 7.5
            // truncates to 12, so half the height spans the full range.
            int volumeValue = (int) (initialVolume + maxVolume * -absDeltaY / screenHeight * 2.0f);

            Logger2.i(TAG, "volumeValue is " + volumeValue);

            if (volumeValue < 0) {
                volumeValue = 0;
            } else if (volumeValue > maxVolume) {
                volumeValue = maxVolume;
            }

            // Flags of 0 set the level without showing the system volume panel.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeValue, 0);

            Logger2.i(TAG, String.format("volumeValue=%d, maxVolumeValue=%d", volumeValue, maxVolume));

            if (callback != null) {
                callback.onVolumeControllerChange(
                        volumeValue, maxVolume);
            }
        } else if (brightnessMode) {
            if (Math.abs(absDeltaY) > mThreshold) {
                // With a delta of -300 and a height of 1000, percent is 0.6, which
                // onBrightnessSlide adds to initialBrightness.
                float percent = -absDeltaY / screenHeight * 2f;

                Logger2.i(TAG, "onBrightnessSlide " + percent);

                onBrightnessSlide(percent);
            }
        }
    }

    // 重置手势数据
    protected void endGesture() {
        // Seeks only once the finger lifts, using the last target computed during the moves.
        if (seekMode) {
            int duration = (int) getDuration();
            int progress = seekPosition * 100 / (duration == 0 ? 1 : duration);
            if (playable != null) {
                playable.seekTo(seekPosition);
            }
        }
        if (callback != null) {
            callback.onChangeFinish();
        }

        // A touch that picked no mode acts as a tap: it hides a visible controller, or shows it
        // for five seconds with hide-on-touch off.
        if (!brightnessMode && !volumeMode && !seekMode) {
            if (mPlayerView.isControllerVisible()) {
                mPlayerView.hideController();
            } else {
                mPlayerView.setControllerShowTimeoutMs(5 * 1000);
                mPlayerView.showController();
                mPlayerView.setControllerHideOnTouch(false);
            }
        }

        // Cleared after the tap check so that check still sees whether this gesture was a slide.
        brightnessMode = false;
        volumeMode = false;
        seekMode = false;
    }

    protected void onBrightnessSlide(float percent) {
        Logger2.i(TAG, "onBrightnessSlide percent is " + percent);

        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // With an initial 0.3 and a percent of 0.6, the result is 0.9, kept within 0.1 to 1.0.
            attributes.screenBrightness = initialBrightness + percent;

            if (attributes.screenBrightness > maxBrightness) {
                attributes.screenBrightness = maxBrightness;
            } else if (attributes.screenBrightness < minBrightness) {
                attributes.screenBrightness = minBrightness;
            }

            if (callback != null) {
                callback.onBrightnessControllerChange(
                        attributes.screenBrightness, minBrightness, maxBrightness);
            }

            Logger2.i(TAG, "onBrightnessSlide screenBrightness is " + attributes.screenBrightness);

            // Writing the attributes back is what applies the change to the window; changing the
            // fields alone does nothing.
            window.setAttributes(attributes);
        }
    }

    /**
     * Returns 0 and logs an error when no playback control is set, so seek targets then start from
     * zero.
     */
    protected long getCurrentPosition() {
        long currentPosition = 0;
        if (playable != null) {
            currentPosition = playable.getCurrentPosition();
        } else {
            Logger2.e(TAG, "mPlayable is null");
        }
        return currentPosition;
    }

    /**
     * Returns 0 without a playback control; endGesture guards the later division against that
     * zero.
     */
    public long getDuration() {
        long currentDuration = 0;
        if (playable != null) {
            currentDuration = playable.getDuration();
        } else {
            Logger2.e(TAG, "mPlayable is null");
        }
        return currentDuration;
    }
}
