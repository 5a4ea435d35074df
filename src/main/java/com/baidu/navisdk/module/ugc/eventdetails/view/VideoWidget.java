/*
 * Shows a video cover image with a play button on top, inflated from a layout when the widget is
 * built. show loads the cover from a URL and stores the video URL, while hide disables the button
 * and clears the cover. A tap on the play button passes the stored video URL and the source value
 * set by setFrom to the registered listener, so show should run first.
 */
package com.baidu.navisdk.module.ugc.eventdetails.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.drawable.UrlDrawableContainIView;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

/**
 * des: 视频播放widget
 */
public class VideoWidget extends FrameLayout implements View.OnClickListener {
    private ImageView coverIv;
    private ImageView playBtn;
    int duration;
    private String videoUrl;
    private OnClickPlayVideoListener mListener;
    /**
     * Source value handed back to the listener on tap; it starts at 1, the value for which setFrom
     * resizes the play button.
     */
    private int from = 1;

    public VideoWidget(Context context) {
        super(context);
        init(context);
    }

    public VideoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this to inflate the layout into this frame and route play button
     * clicks to onClick.
     */
    private void init(Context context) {
        JarUtils.inflate(context, R.layout.nsdk_layout_ugc_detail_video_info, this);
        coverIv = (ImageView) findViewById(R.id.iv_ugc_detail_video_cover);
        playBtn = (ImageView) findViewById(R.id.iv_ugc_detail_video_play_btn);
        playBtn.setOnClickListener(this);
    }

    public void setFrom(int from) {
        this.from = from;
        // Only a value of 1 changes the button size; a later call with another value does not
        // restore the layout's original size.
        if (from == 1) {
            int playbtnSize = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_30dp);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playBtn.getLayoutParams();
            // With no layout params yet, new square params are created; otherwise the existing
            // ones are resized in place and keep their other settings.
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(playbtnSize, playbtnSize);
            } else {
                layoutParams.height = playbtnSize;
                layoutParams.width = playbtnSize;
            }
            // 设置播放按钮大小
            playBtn.setLayoutParams(layoutParams);
        }
    }

    public void show(String coverUrl, String videoUrl, int time) {
        // A null or empty cover URL hides the whole widget even when a video URL is given, and the
        // previously stored video URL is kept.
        if (TextUtils.isEmpty(coverUrl)) {
            hide();
        } else {
            this.setVisibility(VISIBLE);
            this.videoUrl = videoUrl;
            showCover(coverUrl);
            // Re-enables the button that hide disables.
            playBtn.setEnabled(true);
        }
    }

    public void hide() {
        playBtn.setEnabled(false);
        this.setVisibility(GONE);
        coverIv.setImageDrawable(null);
    }

    private void showCover(String coverUrl) {
        // Loads the cover into coverIv with a default background image; the handler only logs the
        // result message when logging is on.
        UrlDrawableContainIView.getDrawable(coverUrl, R.drawable.nsdk_rc_img_default_bg, coverIv, new BNMainLooperHandler("UgcVideoCoverShow") {
            @Override
            public void onMessage(Message msg) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("UgcModule_PlayVideo", "video get cover pic: " + msg.toString());
                }
            }
        }, false, true);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored without a listener; videoUrl is still null if show has never run with a
        // cover URL.
        if (mListener != null) {
            mListener.onClickPlayVideo(videoUrl, from);
        }
    }

    public void setClickPlayVideoListener(OnClickPlayVideoListener listener) {
        this.mListener = listener;
    }

    public interface OnClickPlayVideoListener {
        void onClickPlayVideo(String url, int from);
    }
}
