package com.baidu.navisdk.ui.navivoice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A voice pack's download button: a rounded box that fills with the download progress. Its state decides what a
 * click does (the voice list adapters read {@link #getState()}): {@link #STATE_UNDOWNLOAD} starts the download,
 * {@link #STATE_DOWNLOADING} pauses it, {@link #STATE_PAUSE} resumes it, {@link #STATE_DOWNLOADED} switches to the
 * pack; in use and waiting do nothing. Each change of state is told to the {@link StateChangedListener}, which
 * sets the words and colours; while downloading the button shows the percentage itself.
 */
public class DownloadProgressButton extends TextView {
    public static final int STATE_UNDOWNLOAD = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_DOWNLOADED = 4;
    public static final int STATE_USED = 5;
    public static final int STATE_WAITING = 6;

    public interface StateChangedListener {
        void onUnDownload();

        void onDownloading();

        void onPause();

        void onDownloaded();

        void onUsed();

        void onWaiting();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private StateChangedListener mListener;
    private int mState = STATE_UNDOWNLOAD;
    private int mProgress;
    private int mBackgroundColor = Color.WHITE;
    private int mProgressColor = 0xFF3385FF;
    private int mStrokeColor = 0xFF3385FF;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setStateChangedListener(StateChangedListener listener) {
        mListener = listener;
    }

    public int getState() {
        return mState;
    }

    public void undownload() {
        change(STATE_UNDOWNLOAD, 0);
    }

    public void downloading(int progress) {
        change(STATE_DOWNLOADING, progress);
        setCurrentText(mProgress + "%");
    }

    public void pause(int progress) {
        change(STATE_PAUSE, progress);
    }

    public void downloaded() {
        change(STATE_DOWNLOADED, 100);
    }

    public void used() {
        change(STATE_USED, 100);
    }

    public void waiting(int progress) {
        change(STATE_WAITING, progress);
    }

    private void change(int state, int progress) {
        mState = state;
        mProgress = Math.max(0, Math.min(100, progress));
        if (mListener != null) {
            switch (state) {
                case STATE_UNDOWNLOAD:
                    mListener.onUnDownload();
                    break;
                case STATE_DOWNLOADING:
                    mListener.onDownloading();
                    break;
                case STATE_PAUSE:
                    mListener.onPause();
                    break;
                case STATE_DOWNLOADED:
                    mListener.onDownloaded();
                    break;
                case STATE_USED:
                    mListener.onUsed();
                    break;
                default:
                    mListener.onWaiting();
                    break;
            }
        }
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setCustomBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setProcressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setCustomTextColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density;
        float radius = getHeight() / 2f;
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mState == STATE_DOWNLOADING || mState == STATE_PAUSE || mState == STATE_WAITING) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            mPaint.setColor(mProgressColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mStrokeColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        super.onDraw(canvas);
    }
}
