/*
 * Plays a rewarded video ad taken from the ad manager's current ad, shows an app card bar under
 * the video and an end frame after playback, and finishes with RESULT_OK or RESULT_CANCELED
 * depending on how the user leaves. onCreate picks the screen orientation from the ad's layout
 * string, fills the bottom bar and end frame, and creates a MediaPlayer; each surfaceCreated then
 * resets and prepares that player asynchronously. The flags paused, pausedByDialog and
 * stoppedBySurface, together with the recorded playPosition, decide how onPrepared, onSeekComplete
 * and onResume continue playback. Handler message 1 drives a 200 ms countdown ring loop, and the
 * click, completion and exit paths send report maps and game events keyed by request type.
 */
package com.baidu.gamebox.module.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.gamebox.R;
import com.baidu.gamebox.common.widget.CountDownRingView;
import com.baidu.gamebox.common.widget.NewLoadingView;

import gamebox.CustomDialog;
import gamebox.AdInfo;
import gamebox.AdManager;
import gamebox.AdRequester;
import gamebox.SdkBridge;
import gamebox.ToastUtil2;
import gamebox.WeakHandler2;
import gamebox.EventBus2;
import gamebox.SingleInstanceActivity;
import gamebox.GameBoxPrefs;
import gamebox.BitmapLoader;
import gamebox.ExcitationRouter;
import gamebox.ViewUtils;
import gamebox.AdReportKeys;
import gamebox.GameEventReporter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 激励类型视频广告。
 */

public class ExcitationAdActivity extends SingleInstanceActivity
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback, View.OnClickListener,
        WeakHandler2.IHandler {

    /**
     * Stays null when the ad has no video URL, and releasePlayer sets it back to null, so later
     * lifecycle and click paths check it before touching the player.
     */
    MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private SurfaceView videoView;
    private TextView closeButton;
    private ImageView audioButton;
    private View adBottomContainer;
    private CountDownRingView countDownRing;
    private AdInfo adInfo;
    /**
     * A WeakHandler2 whose messages arrive in onMessage; message 1 is the progress tick, and the
     * same handler also runs the completion work and the delayed billing step.
     */
    Handler handler;
    /**
     * Toggled by the audio button and applied by updateVolume.
     */
    private volatile boolean muted;
    /**
     * Playback position in milliseconds as last recorded by reportPlayProgress. Zero means nothing
     * has been recorded yet, and onPrepared uses that to tell a first start apart from a resume
     * after the surface was recreated.
     */
    private int playPosition;
    private BitmapLoader imageLoader;
    /**
     * Set once the video completes; after that onBackPressed exits with RESULT_OK without showing
     * the confirm dialog.
     */
    private boolean rewardEarned;
    private LinearLayout appContainer;
    private Button appDownloadButton;
    private View endFrame;
    /**
     * Holds LinearLayout.HORIZONTAL for the landscape layouts and LinearLayout.VERTICAL for the
     * portrait ones; it picks the sizing branches and the FLAG_ON or FLAG_OFF value in the report
     * maps.
     */
    private int orientation;
    private ImageView posterView;
    private View posterMask;
    private NewLoadingView loadingView;
    /**
     * Kept so onDestroy can cancel the completion toast if it is still showing.
     */
    private Toast feedbackToast;
    /**
     * Makes giveAdClickReward adjust the stored count at most once per activity, even though both
     * the click path and the back path call it.
     */
    private volatile boolean clickRewarded;
    View downloadBg;// 下载按钮背景，用于动画效果。
    volatile boolean pausedByDialog;// 记录是否由于弹窗暂停
    /**
     * Set only by onPause when it actually paused a playing player, and cleared by onResume, so
     * onResume restarts only what onPause stopped.
     */
    private volatile boolean paused;
    /**
     * True when surfaceDestroyed stopped the player; cleared in surfaceCreated. While it is set,
     * onResume leaves the tick and the progress report to onSeekComplete.
     */
    private volatile boolean stoppedBySurface;

    /**
     * Reads the current ad from AdManager and finishes cancelled at once when there is none. The
     * video and videoDownload layouts lock landscape and the two vertical layouts lock portrait.
     * It then binds the bottom bar, builds the end frame for video layouts, creates the player
     * when a video URL exists, sends the TYPE_B show report, and for queue or update requests
     * shows a hint toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gb_activity_excitation_ad);
        AdManager mgr = AdManager.getInstance(getApplicationContext());
        adInfo = mgr.currentAdInfo;
        if (adInfo == null) {
            finishWithResult(Activity.RESULT_CANCELED);
            return;
        }
        new StringBuilder("mAdInfo: ").append(adInfo.toString());
        if (AdInfo.videoType.equals(adInfo.adCommonInfo.layout) || AdInfo.videoDownloadType.equals(
                adInfo.adCommonInfo.layout)) {
            orientation = LinearLayout.HORIZONTAL;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (AdInfo.verticalVideoType.equals(adInfo.adCommonInfo.layout)
                || AdInfo.verticalVideoDownloadType.equals(adInfo.adCommonInfo.layout)) {
            orientation = LinearLayout.VERTICAL;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finishWithResult(Activity.RESULT_CANCELED);
        }
        countDownRing = findViewById(R.id.ad_excite_time_count);
        // Stays hidden until onPrepared or onSeekComplete knows the duration and shows it.
        countDownRing.setVisibility(View.GONE); // hide until video resumed.
        closeButton = findViewById(R.id.ad_excite_close);
        closeButton.setOnClickListener(this);
        audioButton = findViewById(R.id.ad_excite_audio);
        audioButton.setVisibility(View.VISIBLE); // always visible.
        audioButton.setOnClickListener(this);
        updateVolume(); // must after audioButton assigned.
        adBottomContainer = findViewById(R.id.ad_bottom_container);
        adBottomContainer.setVisibility(View.VISIBLE); // show visit app button
        ImageView adBottomIcon = findViewById(R.id.ad_bottom_icon);
        TextView adBottomName = findViewById(R.id.ad_bottom_name);
        TextView adBottomDesc = findViewById(R.id.ad_bottom_desc);
        TextView adBottomScore = findViewById(R.id.ad_bottom_score);
        TextView adBottomComment = findViewById(R.id.ad_bottom_comment);
        Button adBottomButton = findViewById(R.id.ad_bottom_btn);
        adBottomButton.setOnClickListener(this);
        // A one-second wobble through the listed rotation keyframes, in degrees, played once to
        // draw the eye to the bottom button.
        ObjectAnimator animator = ObjectAnimator.ofFloat(adBottomButton, "rotation", 0, 5, 0, 10, -8, 0, -5, 0);
        animator.setDuration(1000);
        animator.start();
        // View-only layouts label the button as view detail and download layouts label it as
        // download; any other layout keeps the label from the XML.
        if (AdInfo.videoType.equals(adInfo.adCommonInfo.layout)
                || AdInfo.verticalVideoType.equals(adInfo.adCommonInfo.layout)) {
            adBottomButton.setText(getString(R.string.gb_ad_view_detail));
        } else if (AdInfo.videoDownloadType.equals(adInfo.adCommonInfo.layout)
                || AdInfo.verticalVideoDownloadType.equals(adInfo.adCommonInfo.layout)) {
            adBottomButton.setText(getString(R.string.gb_ad_download));
        }
        StarRatingBar adBottomRatingBar = findViewById(R.id.ad_bottom_score_bar);
        // The bar's width is a screen side minus the margin on both edges. Landscape uses the sub
        // side and portrait the main side. For example, a side of 1080 px with a 48 px margin
        // gives a width of 1080 - 96 = 984 px.
        if (orientation == LinearLayout.HORIZONTAL) {
            int subSide = ViewUtils.getScreenSubSide(getApplicationContext(), orientation);
            int margin = ViewUtils.dimenToPixels(getApplicationContext(),
                    R.dimen.gb_ad_app_bottom_container_margin);
            int containerWidth = subSide - 2 * margin;
            ViewUtils.setSizeByPixels(adBottomContainer, containerWidth, -1);
        } else if (orientation == LinearLayout.VERTICAL) {
            int mainSide = ViewUtils.getScreenMainSide(getApplicationContext(), orientation);
            int margin = ViewUtils.dimenToPixels(getApplicationContext(),
                    R.dimen.gb_ad_app_bottom_container_margin);
            int containerWidth = mainSide - 2 * margin;
            ViewUtils.setSizeByPixels(adBottomContainer, containerWidth, -1);
        }
        if (imageLoader == null) {
            imageLoader = new BitmapLoader(getApplicationContext());
        }
        // Without an icon URL the icon view is removed from the layout instead of staying empty.
        if (!TextUtils.isEmpty(adInfo.videoInfo.icon)) {
            int radius = ViewUtils.dimenToPixels(getApplicationContext(), R.dimen.gb_ad_app_icon_round);
            imageLoader.display(adInfo.videoInfo.icon, adBottomIcon, radius);
        } else {
            adBottomIcon.setVisibility(View.GONE);
        }
        adBottomName.setText(adInfo.adCommonInfo.name);
        if (!TextUtils.isEmpty(adInfo.adCommonInfo.desc)) {
            adBottomDesc.setText(adInfo.adCommonInfo.desc);
        } else {
            adBottomDesc.setVisibility(View.GONE);
        }
        // When encourage data exists, the score comes from getRating and the comment count from
        // comments, falling back to "1000" when comments is empty or the literal "null". Without
        // encourage data the bar shows a fixed 5.0 rating and 1000 comments.
        if (adInfo.encourage != null) {
            adBottomScore.setText(String.valueOf(getRating()));
            adBottomRatingBar.setRating((float) getRating());
            String commentCount = adInfo.encourage.comments;
            // commentCount为null or 空null，以1000作为默认值
            if (TextUtils.isEmpty(commentCount) || "null".equals(commentCount)) {
                adBottomComment.setText(String.format(getString(R.string.gb_ad_excite_comment_desc), "1000"));
            } else {
                adBottomComment.setText(String.format(getString(R.string.gb_ad_excite_comment_desc),
                        adInfo.encourage.comments));
            }
        } else {
            adBottomScore.setText("5.0");
            adBottomRatingBar.setRating(5f);
            adBottomComment.setText(String.format(getString(R.string.gb_ad_excite_comment_desc), "1000"));
        }
        // Registering the holder callback is what starts playback: surfaceCreated prepares the
        // player once the surface exists.
        videoView = findViewById(R.id.video_view);
        surfaceHolder = videoView.getHolder();
        surfaceHolder.addCallback(this);
        videoView.setOnClickListener(this);
        // endFrame, loadingView, appDownloadButton, downloadBg and posterView are assigned only in
        // this branch, and surfaceCreated, onPrepared, onSeekComplete and onCompletion all use
        // them.
        if (ExcitationRouter.isAnyVideoAd(adInfo.adCommonInfo.layout)) {
            endFrame = findViewById(R.id.ad_end_frame);
            endFrame.setVisibility(View.GONE);
            loadingView = findViewById(R.id.circle_loading);
            ImageView appIconView = findViewById(R.id.ad_app_icon);
            TextView appNameView = findViewById(R.id.ad_app_name);
            TextView appScoreView = findViewById(R.id.ad_app_score);
            StarRatingBar appRatingBar = findViewById(R.id.ad_app_score_bar);
            TextView appDescView = findViewById(R.id.ad_app_desc);
            LinearLayout appDescContainer = findViewById(R.id.ad_app_desc_container);
            TextView appCommentCountView = findViewById(R.id.ad_app_comment_count);
            appContainer = findViewById(R.id.add_app_container);
            LinearLayout appScoreContainer = findViewById(R.id.ad_app_score_container);
            LinearLayout appCommentContainer = findViewById(R.id.ad_app_comment_container);
            appDownloadButton = findViewById(R.id.ad_app_download);
            appDownloadButton.setOnClickListener(this);
            downloadBg = findViewById(R.id.ad_app_download_bg);
            // Starts invisible; the completion animation shows it and then removes it.
            downloadBg.setVisibility(View.INVISIBLE);
            posterView = findViewById(R.id.video_poster);
            posterMask = findViewById(R.id.poster_mask);
            if (ExcitationRouter.isVideoOrVerticalVideoAd(adInfo.adCommonInfo.layout)) {
                appDownloadButton.setText(getString(R.string.gb_ad_view_detail));
            } else if (ExcitationRouter.isVideoOrVerticalVideoDownloadAd(adInfo.adCommonInfo.layout)) {
                appDownloadButton.setText(getString(R.string.gb_ad_download));
            }
            // The end-frame card takes its width, top and bottom padding, and the left margins of
            // its score, description and comment rows from separate land or port dimension sets
            // that follow the chosen orientation.
            if (orientation == LinearLayout.HORIZONTAL) {
                ViewUtils.setSizeByDimenRes(appContainer, R.dimen.gb_ad_app_container_land_width, -1);
                appContainer.setPadding(-1,
                        ViewUtils.dimenToPixels(getApplicationContext(), R.dimen.gb_ad_app_container_land_top),
                        -1, ViewUtils.dimenToPixels(getApplicationContext(), R.dimen.gb_ad_app_container_land_bottom));
                ViewUtils.setLinearMargins(appScoreContainer, R.dimen.gb_ad_app_container_land_margin, -1, -1, -1);
                ViewUtils.setLinearMargins(appDescContainer, R.dimen.gb_ad_app_container_land_margin, -1, -1, -1);
                ViewUtils.setLinearMargins(appCommentContainer, R.dimen.gb_ad_app_container_land_margin, -1, -1, -1);
            } else if (orientation == LinearLayout.VERTICAL) {
                ViewUtils.setSizeByDimenRes(appContainer, R.dimen.gb_ad_app_container_port_width, -1);
                appContainer.setPadding(-1,
                        ViewUtils.dimenToPixels(getApplicationContext(), R.dimen.gb_ad_app_container_port_top),
                        -1, ViewUtils.dimenToPixels(getApplicationContext(), R.dimen.gb_ad_app_container_port_bottom));
                ViewUtils.setLinearMargins(appScoreContainer, R.dimen.gb_ad_app_container_port_margin, -1, -1, -1);
                ViewUtils.setLinearMargins(appDescContainer, R.dimen.gb_ad_app_container_port_margin, -1, -1, -1);
                ViewUtils.setLinearMargins(appCommentContainer, R.dimen.gb_ad_app_container_port_margin, -1, -1, -1);
            }
            if (imageLoader == null) {
                imageLoader = new BitmapLoader(getApplicationContext());
            }
            if (!TextUtils.isEmpty(adInfo.videoInfo.icon)) {
                int radius = ViewUtils.dimenToPixels(getApplicationContext(), R.dimen.gb_ad_app_icon_round);
                imageLoader.display(adInfo.videoInfo.icon, appIconView, radius);
            } else {
                appIconView.setVisibility(View.GONE);
            }
            // The poster is loaded now but stays out of sight until onCompletion shows it in place
            // of the video.
            if (adInfo.videoInfo != null && !TextUtils.isEmpty(adInfo.videoInfo.poster)) {
                imageLoader.display(adInfo.videoInfo.poster, posterView, -1);
            }
            appNameView.setText(adInfo.adCommonInfo.name);
            if (!TextUtils.isEmpty(adInfo.adCommonInfo.desc)) {
                appDescView.setText(adInfo.adCommonInfo.desc);
            } else {
                appDescContainer.setVisibility(View.GONE);
            }
            // Same rating and comment fallback rules as the bottom bar, applied to the end-frame
            // card.
            if (adInfo.encourage != null) {
                appScoreView.setText(String.valueOf(getRating()));
                appRatingBar.setRating((float) getRating());
                String commentCount = adInfo.encourage.comments;
                // commentCount为null or 空null，以1000作为默认值
                if (TextUtils.isEmpty(commentCount) || "null".equals(commentCount)) {
                    appCommentCountView.setText(String.format(getString(R.string.gb_ad_excite_comment_desc), "1000"));
                } else {
                    appCommentCountView.setText(String.format(getString(R.string.gb_ad_excite_comment_desc),
                            adInfo.encourage.comments));
                }
            } else {
                appScoreView.setText("5.0");
                appRatingBar.setRating(5);
                appCommentCountView.setText(String.format(getString(R.string.gb_ad_excite_comment_desc), "1000"));
            }
        }
        // Created before the player so the player callbacks and the completion work always have a
        // handler to post to.
        handler = new WeakHandler2(this);
        // No player is created without a video URL; the whole playback path then does nothing and
        // only the static views show. The source set here is set again in surfaceCreated after
        // reset, and an IOException is only printed.
        if (adInfo.videoInfo != null && !TextUtils.isEmpty(adInfo.videoInfo.videoUrl)) {
            mediaPlayer = new MediaPlayer();
            // keep the screen on while playing.
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            try {
                mediaPlayer.setDataSource(adInfo.videoInfo.videoUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Landscape layouts report TYPE_B with da_ext1 set to FLAG_ON and vertical layouts with
        // FLAG_OFF; the same orientation flag scheme is used by the completion, click and exit
        // reports.
        if (AdInfo.videoDownloadType.equals(adInfo.adCommonInfo.layout) ||
                AdInfo.videoType.equals(adInfo.adCommonInfo.layout)) {
            Map<String, String> map = new HashMap<>();
            map.put("da_ext1", AdReportKeys.FLAG_ON);
            AdReportKeys.reportOriginal(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_B, map,
                    adInfo.extraParam);
        } else if (AdInfo.verticalVideoDownloadType.equals(adInfo.adCommonInfo.layout) ||
                AdInfo.verticalVideoType.equals(adInfo.adCommonInfo.layout)) {
            Map<String, String> map = new HashMap<>();
            map.put("da_ext1", AdReportKeys.FLAG_OFF);
            AdReportKeys.reportOriginal(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_B, map,
                    adInfo.extraParam);
        }
        // Queue and update requests get a long toast before playback, worded for either the detail
        // or the download variant.
        if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
            if (ExcitationRouter.isVideoOrVerticalVideoAd(adInfo.adCommonInfo.layout)) {
                ToastUtil2.makeToastFromRes(getApplicationContext(),
                        R.string.gb_queue_accelerate_enter_detail, Toast.LENGTH_LONG);
            } else if (ExcitationRouter.isVideoOrVerticalVideoDownloadAd(adInfo.adCommonInfo.layout)) {
                ToastUtil2.makeToastFromRes(getApplicationContext(),
                        R.string.gb_queue_accelerate_enter_download, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Pauses only a player that is playing and not already paused. It records the position through
     * reportPlayProgress and cancels the pending tick so the ring does not keep polling while the
     * activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The paused check keeps a second onPause from recording the position twice.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && !paused) {
            mediaPlayer.pause();
            paused = true; // paused flag must set true
            reportPlayProgress();
            handler.removeMessages(1);
        }
    }

    /**
     * Restarts only when onPause paused the player. If the surface did not stop it and a position
     * was recorded, the tick loop and a progress report restart here; after a surface stop, the
     * re-prepare and seek path restarts them through onSeekComplete instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
            // 非surface变化引起的停止，重新开始查询播放进度
            if (!stoppedBySurface) {
                if (playPosition > 0) {
                    handler.sendEmptyMessageDelayed(1, 200);
                    reportVideoProgress();
                }
            }
        }
    }

    /**
     * Parses encourage.score and rounds it half up to one decimal, so "4.25" gives 4.3 and "4.24"
     * gives 4.2. An empty value, the literal "null" or text that BigDecimal rejects gives 5.0.
     * Callers check that encourage is non-null first.
     */
    private double getRating() {
        String rating = adInfo.encourage.score;
        // 为null 或者空string
        if (TextUtils.isEmpty(rating) || "null".equals(rating)) {
            return 5.0;
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(rating);
                return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 5.0;
    }

    /**
     * Each new surface resets the player to its idle state, sets the source again, attaches the
     * display and prepares asynchronously. The loading view stays up until onPrepared or
     * onSeekComplete hides it. Because the player is re-prepared every time, playback after a
     * surface change starts again from zero unless onPrepared seeks to playPosition.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(adInfo.videoInfo.videoUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setDisplay(holder);
            mediaPlayer.prepareAsync();
            loadingView.setVisibility(View.VISIBLE);
            stoppedBySurface = false;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // nothing
    }

    /**
     * Stops a playing or paused player when the surface goes away, hides and clears the ring, and
     * marks the stop as caused by the surface. playPosition is not updated here, so playback later
     * resumes from the position last recorded by onPause or the dialog. The tick is cancelled in
     * every case.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // 停止播放之后，恢复时依赖记录的播放位置。
            if (mediaPlayer.isPlaying() || paused) {
                mediaPlayer.stop();
                countDownRing.setText("");
                countDownRing.setVisibility(View.GONE);
                // 标记播放是被surface引起的停止。
                stoppedBySurface = true;
            }
        }
        handler.removeMessages(1);
    }

    /**
     * Moves playPosition to the live player position and reports TYPE_E with the current second,
     * the duration and the previous recorded second. For example, a recorded 3200 ms and a live
     * 8700 ms give da_ext2 "8" and da_ext4 "3". Callers must make sure mediaPlayer is non-null.
     */
    private void reportPlayProgress() {
        int lastPosition = playPosition;
        playPosition = mediaPlayer.getCurrentPosition();
        int currentTs = playPosition / 1000;
        int lastPositionTs = lastPosition / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("da_ext2", String.valueOf(currentTs));
        map.put("da_ext3", String.valueOf(getVideoDuration()));
        map.put("da_ext4", String.valueOf(lastPositionTs));
        AdReportKeys.reportOriginalLog(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_E, map,
                adInfo.extraParam);
    }

    /**
     * Starts playback and sizes the ring to the ad's duration. It pauses again at once if the exit
     * dialog is open. With a recorded position it seeks there and leaves the rest to
     * onSeekComplete. On a first start it hides the loading view, starts the ring and tick when
     * the duration is positive, and sends the start and progress reports unless the dialog is
     * open.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        new StringBuilder("mMediaPlayer onPrepared: ").append(playPosition);
        mediaPlayer.start();
        int duration = getVideoDuration();
        if (duration > 0) {
            countDownRing.setCount(duration);
        }
        if (pausedByDialog && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // 如果曾经播放过（surface变化），先恢复到记录的播放位置。
        if (playPosition > 0) {
            mediaPlayer.seekTo(playPosition);
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (duration > 0) {
            countDownRing.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 200);
        }
        if (!pausedByDialog) {
            reportPlayStart(1);
            reportVideoProgress();
        }
    }

    /**
     * Returns the ad's declared duration, which onMessage compares against the position in
     * seconds. A missing videoInfo, empty text or a non-integer such as "12.5" gives 0, and
     * callers then skip the ring.
     */
    private int getVideoDuration() {
        int duration = 0;
        if (adInfo.videoInfo != null) {
            String duraText = adInfo.videoInfo.videoDuration;
            if (!TextUtils.isEmpty(duraText)) {
                try {
                    duration = Integer.parseInt(duraText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return duration;
    }

    /**
     * Hides the loading view after a seek. Only when resuming a recorded position does it show the
     * ring, and unless the exit dialog paused playback, it restarts the tick and reports progress.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        loadingView.setVisibility(View.GONE);
        if (playPosition > 0) {
            new StringBuilder("onSeekComplete mPlayPosition: ").append(playPosition);
            countDownRing.setVisibility(View.VISIBLE);
            if (!pausedByDialog) {
                handler.sendEmptyMessageDelayed(1, 200);
                reportVideoProgress();
            }
        }
    }

    /**
     * Reports TYPE_D with STATE_OFF and the duration, with the recorded second in both da_ext2 and
     * da_ext4. It uses the stored playPosition rather than the live position, so on a first start
     * it reports 0.
     */
    final void reportVideoProgress() {
        int currentTs = playPosition / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("da_ext1", AdReportKeys.STATE_OFF);
        map.put("da_ext2", String.valueOf(currentTs));
        map.put("da_ext3", String.valueOf(getVideoDuration()));
        map.put("da_ext4", String.valueOf(currentTs));
        AdReportKeys.reportOriginalLog(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_D, map,
                adInfo.extraParam);
    }

    /**
     * Runs the completion work through the handler instead of inline. The work sends the
     * completion reports, shows the end frame with its button animation, sends the request-type
     * event, swaps the playback views for the poster, marks the reward as earned and releases the
     * player.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // 视频播放完毕，激励用户。
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportPlayStart(2);
                // playPosition still holds the last recorded position, not the end of the video,
                // so da_ext4 can be well below the duration placed in da_ext2 and da_ext3.
                int currentTs = playPosition / 1000;
                Map<String, String> map = new HashMap<>();
                map.put("da_ext2", String.valueOf(getVideoDuration()));
                map.put("da_ext3", String.valueOf(getVideoDuration()));
                map.put("da_ext4", String.valueOf(currentTs));
                AdReportKeys.reportOriginalLog(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_E, map,
                        adInfo.extraParam);
                endFrame.setVisibility(View.VISIBLE);
                // Two chained one-shot animations: the button shrinks to 0.9 and back over 800 ms,
                // and when that ends its background becomes visible and grows to 1.2 while fading
                // from 0.3 to 0 over another 800 ms, then is removed.
                AnimatorSet zoomInSet = new AnimatorSet();
                zoomInSet.playTogether(ObjectAnimator.ofFloat(appDownloadButton, "scaleX", 1, 0.9f, 1),
                        ObjectAnimator.ofFloat(appDownloadButton, "scaleY", 1, 0.9f, 1));
                zoomInSet.setDuration(800);
                AnimatorSet zoomOutSet = new AnimatorSet();
                zoomOutSet.playTogether(ObjectAnimator.ofFloat(downloadBg, "alpha", 0.3f, 0),
                        ObjectAnimator.ofFloat(downloadBg, "scaleX", 1, 1.2f),
                        ObjectAnimator.ofFloat(downloadBg, "scaleY", 1, 1.2f));
                zoomOutSet.setDuration(800);
                zoomOutSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        downloadBg.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                });
                zoomInSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        downloadBg.setVisibility(View.VISIBLE);
                        zoomOutSet.start();
                        super.onAnimationEnd(animation);
                    }
                });
                zoomInSet.start();
                if (orientation == LinearLayout.HORIZONTAL) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("da_ext1", AdReportKeys.FLAG_ON);
                    AdReportKeys.reportOriginal(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_F, map1,
                            adInfo.extraParam);
                } else if (orientation == LinearLayout.VERTICAL) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("da_ext1", AdReportKeys.FLAG_OFF);
                    AdReportKeys.reportOriginal(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_F, map1,
                            adInfo.extraParam);
                }
                // The event codes are 1 for ad, 2 for queue or update and 3 for play requests.
                // Only queue and update requests also keep the toast in feedbackToast so onDestroy
                // can cancel it.
                if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
                    GameEventReporter.sendGameEventId(ExcitationAdActivity.this,
                            "eaefs",
                            adInfo.pkgName,
                            1,
                            adInfo.adChannel.ordinal(),
                            adInfo.adCommonInfo.id);
                } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                        || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
                    GameEventReporter.sendGameEventId(ExcitationAdActivity.this,
                            "eaefs",
                            adInfo.pkgName,
                            2,
                            adInfo.adChannel.ordinal(),
                            adInfo.adCommonInfo.id);
                    if (ExcitationRouter.isVideoOrVerticalVideoAd(adInfo.adCommonInfo.layout)) {
                        feedbackToast = ToastUtil2.makeToastFromRes(getApplicationContext(),
                                R.string.gb_queue_accelerate_detail_tips, Toast.LENGTH_LONG);
                    } else if (ExcitationRouter.isVideoOrVerticalVideoDownloadAd(adInfo.adCommonInfo.layout)) {
                        feedbackToast = ToastUtil2.makeToastFromRes(getApplicationContext(),
                                R.string.gb_queue_accelerate_download_tips, Toast.LENGTH_LONG);
                    }
                } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
                    GameEventReporter.sendGameEventId(ExcitationAdActivity.this,
                            "eaefs",
                            adInfo.pkgName,
                            3,
                            adInfo.adChannel.ordinal(),
                            adInfo.adCommonInfo.id);
                }
                adBottomContainer.setVisibility(View.GONE);
                audioButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                countDownRing.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadingView.stopAnimation();
                // The poster replaces the hidden video only when a poster URL exists; otherwise
                // the end frame shows without it.
                if (adInfo.videoInfo != null && !TextUtils.isEmpty(adInfo.videoInfo.poster)) {
                    posterView.setVisibility(View.VISIBLE);
                    posterMask.setVisibility(View.GONE);
                }
                // rewardEarned changes how onBackPressed exits. releasePlayer nulls the player so
                // later lifecycle calls skip it, and removing message 1 drops any tick still
                // queued.
                rewardEarned = true;
                releasePlayer();
                handler.removeMessages(1);
            }
        });
    }

    /**
     * Handles the 200 ms progress tick. While playing, it converts the live position to seconds
     * and updates the ring, rescheduling itself while the position is at or below the duration.
     * For example, a duration of 15 and a position of 15200 ms give 15.2 > 15, which hides the
     * ring and ends the loop. If the player is not playing, the loop ends without rescheduling,
     * and each resume path sends message 1 again.
     */
    @Override
    public final void onMessage(Message msg) {
        if (msg.what == 1) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int vTs = getVideoDuration();
                float currentPos = mediaPlayer.getCurrentPosition() / 1000.0f;
                new StringBuilder("Video progress update currentPos: ").append(currentPos).append(", duration: ")
                        .append(vTs);
                if (currentPos <= vTs) {
                    countDownRing.setCurrentTime(currentPos);
                    handler.sendEmptyMessageDelayed(1, 200);
                } else {
                    countDownRing.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Close goes through the back-press logic so the confirm dialog and rewards apply. The audio
     * button toggles mute. The end-frame button and the bottom-bar button both run handleBilling
     * and then send a TYPE_A event whose da_area depends on the button and the layout, with the
     * orientation flag in da_ext1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ad_excite_close) {
            onBackPressed();
        } else if (id == R.id.ad_excite_audio) {
            muted = !muted;
            updateVolume();
        } else if (id == R.id.ad_app_download) {
            // handleBilling may call finish, but that only schedules the finish, so the click
            // report below is still sent.
            handleBilling();
            if (AdInfo.videoType.equals(adInfo.adCommonInfo.layout) ||
                    AdInfo.verticalVideoType.equals(adInfo.adCommonInfo.layout)) {
                Map<String, String> map = new HashMap<>();
                map.put("da_area", AdReportKeys.AREA_TAIL_DETAIL_BTN);
                if (orientation == LinearLayout.HORIZONTAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_ON);
                } else if (orientation == LinearLayout.VERTICAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_OFF);
                }
                AdReportKeys.reportOriginalEvent(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_A, map,
                        adInfo.extraParam);
            } else if (AdInfo.videoDownloadType.equals(adInfo.adCommonInfo.layout) ||
                    AdInfo.verticalVideoDownloadType.equals(adInfo.adCommonInfo.layout)) {
                Map<String, String> map = new HashMap<>();
                map.put("da_area", AdReportKeys.AREA_TAIL_DOWNLOAD_BTN);
                if (orientation == LinearLayout.HORIZONTAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_ON);
                } else if (orientation == LinearLayout.VERTICAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_OFF);
                }
                AdReportKeys.reportOriginalEvent(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_A, map,
                        adInfo.extraParam);
            }
        } else if (id == R.id.ad_bottom_btn) {
            handleBilling();
            if (AdInfo.videoType.equals(adInfo.adCommonInfo.layout) ||
                    AdInfo.verticalVideoType.equals(adInfo.adCommonInfo.layout)) {
                Map<String, String> map = new HashMap<>();
                map.put("da_area", AdReportKeys.AREA_BUTTON);
                if (orientation == LinearLayout.HORIZONTAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_ON);
                } else if (orientation == LinearLayout.VERTICAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_OFF);
                }
                AdReportKeys.reportOriginalEvent(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_A, map,
                        adInfo.extraParam);
            } else if (AdInfo.videoDownloadType.equals(adInfo.adCommonInfo.layout) ||
                    AdInfo.verticalVideoDownloadType.equals(adInfo.adCommonInfo.layout)) {
                Map<String, String> map = new HashMap<>();
                map.put("da_area", AdReportKeys.AREA_DOWNLOAD_BTN_2);
                if (orientation == LinearLayout.HORIZONTAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_ON);
                } else if (orientation == LinearLayout.VERTICAL) {
                    map.put("da_ext1", AdReportKeys.FLAG_OFF);
                }
                AdReportKeys.reportOriginalEvent(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_A, map,
                        adInfo.extraParam);
            }
        }
    }

    /**
     * For view-detail layouts it opens jumpUrl through SdkBridge, reports click callback 3 and,
     * unless adInfo.flag is set, grants the click reward and finishes with RESULT_OK. For download
     * layouts it pings jumpUrl and reports the action on the shared executor off the main thread,
     * reports callback 4, and 500 ms later on the handler initialises the SDK before the same
     * reward-and-finish step.
     */
    private void handleBilling() {
        if (AdInfo.videoType.equals(adInfo.adCommonInfo.layout) || AdInfo.verticalVideoType.equals(
                adInfo.adCommonInfo.layout)) {
            new StringBuilder("Click Billing: ").append(adInfo.adCommonInfo.jumpUrl);
            SdkBridge.openUrl(this, adInfo.adCommonInfo.jumpUrl);
            reportClickCallback(3);
            if (!adInfo.flag) {
                giveAdClickReward();
                finishWithResult(Activity.RESULT_OK);
            }
        } else if (AdInfo.videoDownloadType.equals(adInfo.adCommonInfo.layout) ||
                AdInfo.verticalVideoDownloadType.equals(adInfo.adCommonInfo.layout)) {
            EventBus2.ExecutorHolder2.executor.execute(new Runnable() {
                @Override
                public void run() {
                    new StringBuilder("Click Billing: ").append(adInfo.adCommonInfo.jumpUrl);
                    AdRequester.ping(getApplicationContext(), adInfo.adCommonInfo.jumpUrl);
                    SdkBridge.reportAction(ExcitationAdActivity.this, adInfo);
                }
            });
            reportClickCallback(4);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkBridge.initSdk(ExcitationAdActivity.this);
                    if (!adInfo.flag) {
                        giveAdClickReward();
                        finishWithResult(Activity.RESULT_OK);
                    }
                }
            }, 500);
        }
    }

    /**
     * Applies only to TYPE_AD_EXCITATION and only once per activity. It subtracts adEncourageCount
     * from the stored play count and records the result, for example 5 - 2 = 3, then tells the
     * user with a long toast that includes adEncourageCount.
     */
    public final void giveAdClickReward() {
        if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION && !clickRewarded) {
            // 记录点击
            int count = GameBoxPrefs.getPlayCount(AdManager.getInstance(getApplicationContext()).context);
            count -= adInfo.adEncourageCount;
            AdManager.getInstance(getApplicationContext()).recordRequestCount(count);
            // 借此时机提示用户一下
            ToastUtil2.makeToast(getApplicationContext(),
                    String.format(getString(R.string.gb_ad_excit_click_ad_toast), adInfo.adEncourageCount), Toast.LENGTH_LONG);
            clickRewarded = true;
        }
    }

    /**
     * Does nothing while mediaPlayer is null, including the icon, so the icon keeps its layout
     * default until a player exists.
     */
    private void updateVolume() {
        if (mediaPlayer != null) {
            if (muted) {
                mediaPlayer.setVolume(0, 0);
                audioButton.setImageResource(R.mipmap.gb_ad_excite_audio_close);
            } else {
                mediaPlayer.setVolume(1, 1);
                audioButton.setImageResource(R.mipmap.gb_ad_excite_audio_open);
            }
        }
    }

    /**
     * Sends the play event with the caller's type (1 at first start, 2 at completion) and a
     * request code of 1 for ad, 2 for queue or update and 3 for play requests. Any other request
     * type sends nothing.
     */
    private void reportPlayStart(int type) {
        if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
            GameEventReporter.sendGameEventCtype(this,
                    "eavps",
                    adInfo.pkgName,
                    type,
                    1,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
            GameEventReporter.sendGameEventCtype(this,
                    "eavps",
                    adInfo.pkgName,
                    type,
                    2,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
            GameEventReporter.sendGameEventCtype(this,
                    "eavps",
                    adInfo.pkgName,
                    type,
                    3,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        }
    }

    /**
     * Uses the same request-code mapping as reportPlayStart. The type is 3 for a view-detail click
     * and 4 for a download click.
     */
    private void reportClickCallback(int type) {
        if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
            GameEventReporter.sendGameEventCtype(this,
                    "eavcb",
                    adInfo.pkgName,
                    type,
                    1,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
            GameEventReporter.sendGameEventCtype(this,
                    "eavcb",
                    adInfo.pkgName,
                    type,
                    2,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
            GameEventReporter.sendGameEventCtype(this,
                    "eavcb",
                    adInfo.pkgName,
                    type,
                    3,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        }
    }

    /**
     * Called on every exit path of onBackPressed. It reports TYPE_C with AREA_TAIL_HOT, the
     * orientation flag, the duration, a fixed "1" and the NAVIDEO_TAIL page, then sends the game
     * event with the usual request code 1, 2 or 3.
     */
    final void reportEndCardShown() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("da_area", AdReportKeys.AREA_TAIL_HOT);
        if (orientation == LinearLayout.HORIZONTAL) {
            map1.put("da_ext1", AdReportKeys.FLAG_ON);
        } else if (orientation == LinearLayout.VERTICAL) {
            map1.put("da_ext1", AdReportKeys.FLAG_OFF);
        }
        map1.put("da_ext2", String.valueOf(getVideoDuration()));
        map1.put("da_ext3", "1");
        map1.put("da_page", "NAVIDEO_TAIL");
        AdReportKeys.reportOriginalEvent(getApplicationContext(), adInfo.adChannel, AdReportKeys.TYPE_C, map1,
                adInfo.extraParam);
        if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
            GameEventReporter.sendGameEventId(this,
                    "eacva",
                    adInfo.pkgName,
                    1,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
            GameEventReporter.sendGameEventId(this,
                    "eacva",
                    adInfo.pkgName,
                    2,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
            GameEventReporter.sendGameEventId(this,
                    "eacva",
                    adInfo.pkgName,
                    3,
                    adInfo.adChannel.ordinal(),
                    adInfo.adCommonInfo.id);
        }
    }

    /**
     * After the reward it leaves at once with RESULT_OK, and giveAdClickReward still applies its
     * own once-only and request-type checks. Before the reward it shows a confirm dialog whose
     * message and exit result depend on the request type, and pauses playback while the dialog is
     * open.
     */
    @Override
    public void onBackPressed() {
        // 激励用户后退出，直接关闭，不需要额外确认。
        if (rewardEarned) {
            giveAdClickReward();
            reportEndCardShown();
            finishWithResult(Activity.RESULT_OK);
        } else {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(R.string.gb_common_dlg_title);
            dialog.setBackKeyBlocker();
            if (adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
                // For ad requests the exit result depends on
                // AdManager.isWithinLimit(adNoClickAdCount): within the limit the exit is
                // cancelled, otherwise leaving early still returns RESULT_OK.
                if (AdManager.getInstance(this).isWithinLimit(adInfo.adNoClickAdCount)) {
                    dialog.setMessage(getString(R.string.gb_encourage_dialog_msg_zero));
                    dialog.setCancelButton(R.string.gb_encourage_dialog_exit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEndCardShown();
                            finishWithResult(Activity.RESULT_CANCELED);
                        }
                    });
                } else {
                    dialog.setMessage(getString(R.string.gb_encourage_dialog_msg_not_zero));
                    dialog.setCancelButton(R.string.gb_encourage_dialog_exit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEndCardShown();
                            finishWithResult(Activity.RESULT_OK);
                        }
                    });
                }
            } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION
                    || adInfo.requestType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
                dialog.setMessage(getString(R.string.gb_encourage_dialog_msg_queue));
                dialog.setCancelButton(R.string.gb_encourage_dialog_exit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportEndCardShown();
                        finishWithResult(Activity.RESULT_CANCELED);
                    }
                });
            } else if (adInfo.requestType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
                dialog.setMessage(getString(R.string.gb_encourage_dialog_msg_card));
                dialog.setCancelButton(R.string.gb_encourage_dialog_exit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportEndCardShown();
                        finishWithResult(Activity.RESULT_CANCELED);
                    }
                });
            }
            // Continue resumes only a pause made by this dialog, then restarts the tick and
            // reports progress. If the dialog found the player not playing, there is nothing to
            // resume.
            dialog.setOkButton(R.string.gb_encourage_dialog_continue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 若是弹窗引起的暂停，继续播放并恢复进度查询。
                    if (mediaPlayer != null && pausedByDialog) {
                        mediaPlayer.start();    // Resume play
                        pausedByDialog = false;
                        handler.sendEmptyMessageDelayed(1, 200);
                        reportVideoProgress();
                    }
                }
            });
            dialog.show();
            // The pause comes after show, and reportPlayProgress records the position so a surface
            // change while the dialog is open can resume from it.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                pausedByDialog = true;
                handler.removeMessages(1);
                reportPlayProgress();
            }
        }
    }

    /**
     * Sets the result before finish so the caller receives it.
     */
    public final void finishWithResult(int result) {
        setResult(result);
        finish();
    }

    /**
     * For ad requests with the manager enabled, it raises the stored count by one but never above
     * adNoClickAdCount: a count of 2 with a limit of 3 becomes 3, and a count of 3 stays 3. adInfo
     * is null-checked because onCreate finishes early when there is no ad. It then releases the
     * player and cancels the completion toast.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adInfo != null && adInfo.requestType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
            AdManager mgr = AdManager.getInstance(getApplicationContext());
            if (mgr.enabled) {
                // 本地记录未点击广告个数
                int count = GameBoxPrefs.getPlayCount(mgr.context);
                if (count < adInfo.adNoClickAdCount) {
                    count++;
                    AdManager.getInstance(getApplicationContext()).recordRequestCount(count);
                }
            }
        }
        releasePlayer();
        if (feedbackToast != null) {
            feedbackToast.cancel();
        }
    }

    /**
     * Stops a playing player before releasing it and clears the field, so a second call, such as
     * onDestroy after completion, finds null and does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
