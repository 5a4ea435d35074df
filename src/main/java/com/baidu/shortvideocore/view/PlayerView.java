/*
 * A FrameLayout that holds an ExoPlayerWrapView with its controllers, a title bar, and loading,
 * replay and error views, and moves itself between a slot in a list and the activity's content
 * view. switchMode sends each transition through prepareConfig, the optional
 * PlayerViewSetupStrategy and applyScreenMode. applyScreenMode reparents the view, sizes it from
 * GlobalState.mode and swaps the bound controller by reflection. Playback goes through a
 * ShortVideoManager that each play call creates and addresses by the id kept in mPLayerId. Player
 * callbacks update the loading, replay and error UI and the cached state in mCurPlayState and
 * mPlayWhenReady, then are forwarded to mPlayerEventListener.
 */
package com.baidu.shortvideocore.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.che.codriver.util.LogUtil;
import com.baidu.shortvideocore.PlaybackControl;
import com.baidu.shortvideocore.PlayerErrorListener;
import com.baidu.shortvideocore.GlobalState;
import com.baidu.shortvideocore.ShortVideoManager;
import com.baidu.shortvideocore.exception.PlayErrorException;
import com.baidu.shortvideocore.exception.ShortVideoParamException;
import com.baidu.shortvideocore.gesture.AudioFocusHelper;
import com.baidu.shortvideocore.gesture.CalculateUtil;
import com.baidu.shortvideocore.gesture.ContextUtil;
import com.baidu.shortvideocore.gesture.MediaTimeFormatter;
import com.baidu.shortvideocore.gesture.PlayerGestureController;
import com.baidu.che.codriver.util.ReflectUtils;
import com.baidu.shortvideocore.player.VideoResource;
import com.baidu.shortvideocore.sdk.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.ExoPlayerWrapView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 描述视频播放的一个组合控件
 */
public class PlayerView extends FrameLayout implements PlaybackControl,
        PlayerGestureController.GestureCallback, PlayerErrorListener {
    /**
     * Values for switchMode and mMode. MODE_VIDEO_LIST is the resting list state; each other value
     * names a transition, so mMode holds the last transition applied rather than a plain screen
     * state.
     */
    public static final int MODE_VIDEO_LIST = 0;
    public static final int MODE_VIDEO_LIST_TO_HALF_FULLSCREEN = 1;
    public static final int MODE_VIDEO_LIST_TO_FULL_FULLSCREEN = 2;
    public static final int MODE_HALF_FULLSCREEN_TO_VIDEO_LIST = 3;
    public static final int MODE_FULL_FULLSCREEN_TO_VIDEO_LIST = 4;
    public static final int MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN = 5;
    public static final int MODE_FULL_FULLSCREEN_TO_HALF_FULLSCREEN = 6;

    /**
     * Last mode passed to switchMode. switchMode returns early when asked for it again, and
     * initPlayerControl reads it to pick a controller. It starts as MODE_VIDEO_LIST, so a first
     * switchMode(MODE_VIDEO_LIST) does nothing.
     */
    protected int mMode = MODE_VIDEO_LIST;
    private static final String TAG = "PlayerView";
    /**
     * Chosen once in initView from GlobalState.mode. A value of 0 gives VideoListSetupStrategy and
     * 1 gives FullScreenSetupStrategy. Any other value leaves it null, and then each setUp* method
     * skips the strategy step.
     */
    protected PlayerViewSetupStrategy mPlayerViewSetupStrategy;
    /**
     * Player last given to setPlayer with a non-null argument. applyScreenMode binds it to
     * whichever controller becomes active, and getPlayer returns it.
     */
    protected volatile ExoPlayer mExoPlayer;
    /**
     * Wrapped player view inflated from layout_player. Its private controller and surfaceView
     * fields are replaced by reflection in applyScreenMode, setVideoSurfaceView and
     * hookSurfaceView.
     */
    protected ExoPlayerWrapView mPlayerView;
    /**
     * 播放视频的引擎
     */
    private ShortVideoManager mVideoManager;

    protected ViewGroup mTitlePanel;
    protected TextView mTitleTextView;
    /**
     * 返回按钮
     */
    protected ImageView mBackBtnImageView;
    /**
     * Made visible for every transition into half or full screen, and made invisible for the two
     * transitions back to the list and for MODE_VIDEO_LIST.
     */
    private View mHeader;
    /**
     * 正在播放的url地址
     */
    protected Uri mUri;

    /**
     * 视频的标题
     */
    protected String mName;

    /**
     * Receives each player callback after this view has updated its own UI; every forwarder checks
     * it for null. onTimelineChanged returns before its own UI update when it is null.
     */
    protected PlayerErrorListener mPlayerEventListener;
    /**
     * Both text views are found inside mPlayerView's layout as exo_position and exo_duration.
     */
    protected TextView mCurPosTextView;
    protected TextView mDurationTextView;
    /**
     * Attached to mCurPosTextView in initView.
     */
    protected PositionTextWatcher mPositionTextWatcher;
    /**
     * Built lazily by initGesture and kept by removeGesture, so gestures can be turned on again
     * without building a new helper.
     */
    protected PlayerGestureController mGestureControlHelper;
    protected boolean mEnableGesture;

    /**
     * Watches a time text view. After each change it compares the player's current position with
     * its duration. Once the position has reached the duration, it writes the formatted duration
     * into the watched view itself.
     */
    class PositionTextWatcher implements TextWatcher {
        private TextView mTextView;

        public PositionTextWatcher(TextView tv) {
            mTextView = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged acts; the other two callbacks are empty.
            updateDurationText(getCurrentPosition());
        }

        private void updateDurationText(final long pos) {
            final long duration = getDuration();
            // Returns while position is below duration: pos 4000 with duration 10000 stops here,
            // and pos 10000 falls through. With no player both values are 0, so 0 < 0 is false and
            // the formatted 0 is written.
            if (pos < duration) {
                return;
            }
            // A new builder and Formatter are made on each call, using the default locale.
            StringBuilder mFormatBuilder = new StringBuilder();
            Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

            // The listener is taken off around setText. Otherwise the write would fire
            // afterTextChanged on this watcher again and call back into this method.
            mTextView.removeTextChangedListener(this);
            mTextView.setText(MediaTimeFormatter.getStringForTime(mFormatBuilder, mFormatter, duration));
            mTextView.addTextChangedListener(this);
        }
    }


    /**
     * Result of prepareConfig carried into applyScreenMode. It holds whether preparation
     * succeeded, the activity whose content view is used, and the view to trade places with on the
     * way back to the list. Activity and target are typed Object and cast where they are used.
     */
    private class PlayConfig {
        /**
         * 初始化配置是否成功
         */
        private boolean mSuccess;
        /**
         * Set only by the four transitions that enter or leave the list; it stays null for
         * half/full switches.
         */
        private Object mActivity;
        /**
         * 要交换播放View的目标View
         */
        private Object mTargetView;

        public boolean isSuccess() {
            return mSuccess;
        }

        public void setSuccess(boolean success) {
            mSuccess = success;
        }

        public Object getActivity() {
            return mActivity;
        }

        public void setActivity(Object activity) {
            mActivity = activity;
        }

        public Object getTargetView() {
            return mTargetView;
        }

        public void setTargetView(Object targetView) {
            mTargetView = targetView;
        }
    }

    /**
     * 进度条
     */
    private TimeBar mTimeBar;

    /**
     * Replay button. Its click listener is set in findAndInitControlBtn, and onPlayerError also
     * triggers it with performClick.
     */
    protected ImageView mReplayImageView;
    protected ImageView mPlayImageView;
    protected ImageView mPauseImageView;
    /**
     * Loading indicator. It is shown while buffering or loading and when an error is reported, and
     * hidden on timeline change and in other states.
     */
    protected ProgressBar mLoadingImageView;
    protected ImageView mLastVisibleImageView;

    /**
     * Flipped by setScreenModeBtn; initView sets it to false.
     */
    protected boolean mFullScreenFlag;
    protected ImageView mFullScreenImageView;
    protected ImageView mHalfScreenImageView;
    protected IndicatorView mIndicatorView;

    /**
     * Error panel. Its operate button calls play() and then hides the panel.
     */
    protected LoadErrorView mLoadErrorView;

    /**
     * View id held while the view sits in the list. It is saved just before
     * setId(R.id.fullscreen_id) and put back with setId when the view returns to the list.
     */
    protected int mIdInVideoListMode;
    /**
     * Set to true by releasePlayerControl and release. It starts as true before any playback.
     */
    protected boolean mHasReleased = true;

    /**
     * Resource type stored by setUri or play(uri, type) and passed to each VideoResource.
     */
    protected int mResourceType;
    protected int mScreenMode;

    /**
     * Counts replays started because of BehindLiveWindowException. onPlayerError replays only
     * while it is 0, and onPlayerStateChanged puts it back to 0 once playback is READY with
     * playWhenReady set.
     */
    int mBehindLiveWindowRetries = 0;

    /**
     * 控制界面的layout id
     */
    protected int mCustomLayout;

    /**
     * Where this view sat in the list: child index, parent and layout params. prepareConfig
     * records them when the view leaves the list, and applyScreenMode uses them to put this view,
     * or a target it trades with, back in the same slot.
     */
    protected int mLayerIndexInVideoListMode;
    protected ViewGroup mParentViewInVideoListMode;
    protected ViewGroup.LayoutParams mLpInVideoListMode;

    /**
     * Child index of the controller inside mPlayerView, found by findListController. The incoming
     * controller is added at this index, so mPlayerView's child order stays the same after a swap.
     */
    protected int mControllerLayerIndexInPlayerView;
    /**
     * Read by reflection from mPlayerView's controller field in findListController; it stays null
     * if that field holds something that is not a PlayerControlView.
     */
    private PlayerControlView mListController;
    private PlayerControlView mFullScreenController;

    /**
     * Id returned by mVideoManager.play(this); every call made to the manager uses it. unbind sets
     * it to Integer.MAX_VALUE.
     */
    protected int mPLayerId;
    /**
     * Copied from each onPlayerStateChanged. isPlaying, isPaused, isStop and isBuffering read only
     * these two fields and never query the player.
     */
    protected volatile boolean mPlayWhenReady;
    protected volatile int mCurPlayState;

    /**
     * Listener type held in mScreenModeChangedListeners, with constants for half and full screen.
     */
    public static interface ScreenModeChangedListener {
        final static int MODE_HALF_SCREEN = 0;
        final static int MODE_FULL_SCREEN = 1;

        void onScreenModeChanged(int mode);
    }

    /**
     * Created lazily on the first add. Until then it is null, which the remove and clear methods
     * check for.
     */
    protected List<ScreenModeChangedListener> mScreenModeChangedListeners;


    /**
     * Applies one transition and records it in mMode. The two *_TO_VIDEO_LIST cases need
     * targetViewObjArray[0]; without an argument they skip the setup and only hide the header.
     * mMode is updated in all cases, including when a setUp* method logged a failure and returned.
     * Unknown values are handled like MODE_VIDEO_LIST but stored as given.
     */
    public void switchMode(int mode, Object... targetViewObjArray) {
        // A request for the current mode is ignored, so neither the header nor the layout is
        // touched.
        if (mode == mMode) {
            return;
        }

        switch (mode) {
            case MODE_VIDEO_LIST_TO_HALF_FULLSCREEN:
                setUpVideoList2HalfFullScreenMode();
                mHeader.setVisibility(VISIBLE);
                break;
            case MODE_VIDEO_LIST_TO_FULL_FULLSCREEN:
                setUpVideoList2FullFullScreenMode();
                mHeader.setVisibility(VISIBLE);
                break;
            case MODE_HALF_FULLSCREEN_TO_VIDEO_LIST:
                if (targetViewObjArray != null && targetViewObjArray.length >= 1) {
                    setUpHalfFull2VideoListMode(targetViewObjArray[0]);
                }
                mHeader.setVisibility(INVISIBLE);
                break;
            case MODE_FULL_FULLSCREEN_TO_VIDEO_LIST:
                if (targetViewObjArray != null && targetViewObjArray.length >= 1) {
                    setUpFullFull2VideoListMode(targetViewObjArray[0]);
                }
                mHeader.setVisibility(INVISIBLE);
                break;
            case MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN:
                setUpHalfFull2FullFullScreenMode();
                mHeader.setVisibility(VISIBLE);
                break;
            case MODE_FULL_FULLSCREEN_TO_HALF_FULLSCREEN:
                setUpFullFull2HalfFullScreenMode();
                mHeader.setVisibility(VISIBLE);
                break;
            // prepareConfig has no case for MODE_VIDEO_LIST, so setUp4VideoListMode logs a failure
            // and returns. In effect only the header is hidden here.
            case MODE_VIDEO_LIST:
            default:
                setUp4VideoListMode();
                mHeader.setVisibility(INVISIBLE);
                break;
        }
        mMode = mode;
    }


    /**
     * Only the two *_TO_FULL_FULLSCREEN modes bind the fullscreen controller. Every other mode,
     * including list-to-half, binds the list controller.
     */
    public void initPlayerControl(ExoPlayer player) {
        switch (mMode) {
            case MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN:
            case MODE_VIDEO_LIST_TO_FULL_FULLSCREEN:
                mFullScreenController.setPlayer(player);
                break;
            case MODE_VIDEO_LIST:
            default:
                mListController.setPlayer(player);
                break;
        }
    }

    /**
     * Never reaches the strategy or applyScreenMode, because prepareConfig(MODE_VIDEO_LIST) takes
     * its default branch and leaves success false.
     */
    private void setUp4VideoListMode() {
        PlayConfig config = prepareConfig(MODE_VIDEO_LIST);
        if (!config.isSuccess()) {
            LogUtil.e(TAG, "Config playerview failed");
            return;
        }
        if (mPlayerViewSetupStrategy != null) {
            mPlayerViewSetupStrategy.setup(this, MODE_VIDEO_LIST);
        }
        applyScreenMode(MODE_VIDEO_LIST, config);
    }

    /**
     * Follows the pattern shared by each setUp* method: prepareConfig, then strategy setup, then
     * applyScreenMode. The target is stored after prepareConfig because prepareConfig returns a
     * new PlayConfig with no target.
     */
    private void setUpFullFull2VideoListMode(Object targetViewObj) {
        PlayConfig config = prepareConfig(MODE_FULL_FULLSCREEN_TO_VIDEO_LIST);
        if (!config.isSuccess()) {
            LogUtil.e(TAG, "Config playerview failed");
            return;
        }
        if (mPlayerViewSetupStrategy != null) {
            mPlayerViewSetupStrategy.setup(this, MODE_FULL_FULLSCREEN_TO_VIDEO_LIST);
        }

        config.setTargetView(targetViewObj);
        applyScreenMode(MODE_FULL_FULLSCREEN_TO_VIDEO_LIST, config);
    }

    /**
     * Same steps as setUpFullFull2VideoListMode; applyScreenMode uses the target to trade slots
     * and does not swap controllers for this mode.
     */
    private void setUpHalfFull2VideoListMode(Object targetViewObj) {
        PlayConfig config = prepareConfig(MODE_HALF_FULLSCREEN_TO_VIDEO_LIST);
        if (!config.isSuccess()) {
            LogUtil.e(TAG, "Config playerview failed");
            return;
        }
        if (mPlayerViewSetupStrategy != null) {
            mPlayerViewSetupStrategy.setup(this, MODE_HALF_FULLSCREEN_TO_VIDEO_LIST);
        }

        config.setTargetView(targetViewObj);
        applyScreenMode(MODE_HALF_FULLSCREEN_TO_VIDEO_LIST, config);
    }

    /**
     * prepareConfig only sets the title here and leaves the activity null; applyScreenMode does
     * not read the activity for this mode.
     */
    private void setUpFullFull2HalfFullScreenMode() {
        PlayConfig config = prepareConfig(MODE_FULL_FULLSCREEN_TO_HALF_FULLSCREEN);
        if (!config.isSuccess()) {
            LogUtil.e(TAG, "Config playerview failed");
            return;
        }
        if (mPlayerViewSetupStrategy != null) {
            mPlayerViewSetupStrategy.setup(this, MODE_FULL_FULLSCREEN_TO_HALF_FULLSCREEN);
        }

        applyScreenMode(MODE_FULL_FULLSCREEN_TO_HALF_FULLSCREEN, config);
    }

    /**
     * As with the reverse switch, only the title is prepared. applyScreenMode then resizes in
     * place instead of reparenting, because the view is already in the content view.
     */
    private void setUpHalfFull2FullFullScreenMode() {
        PlayConfig config = prepareConfig(MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN);
        if (!config.isSuccess()) {
            LogUtil.e(TAG, "Config playerview failed");
            return;
        }

        if (mPlayerViewSetupStrategy != null) {
            mPlayerViewSetupStrategy.setup(this, MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN);
        }

        applyScreenMode(MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN, config);
    }

    /**
     * When no activity is found, prepareConfig throws IllegalStateException instead of returning
     * failure, so the log branch is not reached in that case.
     */
    private void setUpVideoList2HalfFullScreenMode() {
        PlayConfig config = prepareConfig(MODE_VIDEO_LIST_TO_HALF_FULLSCREEN);
        if (!config.isSuccess()) {
            LogUtil.e(TAG, "preSetup playerview failed");
            return;
        }
        if (mPlayerViewSetupStrategy != null) {
            mPlayerViewSetupStrategy.setup(this, MODE_VIDEO_LIST_TO_HALF_FULLSCREEN);
        }
        applyScreenMode(MODE_VIDEO_LIST_TO_HALF_FULLSCREEN, config);
    }


    /**
     * Strategy setup runs before applyScreenMode, while the view is still in its list parent.
     */
    private void setUpVideoList2FullFullScreenMode() {
        PlayConfig config = prepareConfig(MODE_VIDEO_LIST_TO_FULL_FULLSCREEN);
        if (!config.isSuccess()) {
            LogUtil.e(TAG, "preSetup playerview failed");
            return;
        }
        if (mPlayerViewSetupStrategy != null) {
            mPlayerViewSetupStrategy.setup(this, MODE_VIDEO_LIST_TO_FULL_FULLSCREEN);
        }

        applyScreenMode(MODE_VIDEO_LIST_TO_FULL_FULLSCREEN, config);

    }

    /**
     * Builds a PlayConfig for the transition and records what applyScreenMode needs later. Leaving
     * the list captures parent, layout params, id and child index. Modes without a case,
     * MODE_VIDEO_LIST included, return success false with no activity.
     */
    private PlayConfig prepareConfig(int mode) {
        final PlayConfig config = new PlayConfig();
        config.setSuccess(false);
        config.setActivity(null);

        switch (mode) {
            case MODE_VIDEO_LIST_TO_FULL_FULLSCREEN:
            case MODE_VIDEO_LIST_TO_HALF_FULLSCREEN: {
                // ContextUtil.findActivity gets the activity from this view's context. Without one
                // the transition throws rather than reporting failure.
                final Activity activity = ContextUtil.findActivity(getContext());
                if (activity == null) {
                    throw new IllegalStateException("Cannot get activity context");
                }
                // Requires the view to be attached to a ViewGroup, since getChildCount is called
                // on this parent just below.
                mParentViewInVideoListMode = (ViewGroup) getParent();
                mLpInVideoListMode = getLayoutParams();
                mIdInVideoListMode = getId();
                int count = mParentViewInVideoListMode.getChildCount();
                // Linear search for this view's slot: as the third child of its parent it records
                // 2. If the view is not found, the previous index stays.
                for (int i = 0; i < count; i++) {
                    final View view = mParentViewInVideoListMode.getChildAt(i);
                    if (view == this) {
                        mLayerIndexInVideoListMode = i;
                        break;
                    }
                }

                // The title is refreshed from mName before the title panel is shown in half or
                // full screen.
                mTitleTextView.setText(mName);
                config.setSuccess(true);
                config.setActivity(activity);
                break;
            }
            case MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN:
            case MODE_FULL_FULLSCREEN_TO_HALF_FULLSCREEN: {
                mTitleTextView.setText(mName);
                config.setSuccess(true);
                break;
            }
            case MODE_FULL_FULLSCREEN_TO_VIDEO_LIST:
            case MODE_HALF_FULLSCREEN_TO_VIDEO_LIST: {
                final Activity activity = ContextUtil.findActivity(getContext());
                if (activity == null) {
                    throw new IllegalStateException("Cannot get activity context");
                }
                // No break follows, so this case runs into default, which only breaks.
                config.setSuccess(true);
                config.setActivity(activity);
            }
            default:
                break;
        }
        return config;
    }

    /**
     * Called right before setId(R.id.fullscreen_id), so setId(mIdInVideoListMode) can later
     * restore the list id.
     */
    private void saveIdInVideoListMode() {
        mIdInVideoListMode = getId();
    }

    /**
     * Does the view moves for a transition in three groups: into full screen, out of full screen,
     * and between list and half screen. Moving into the content view first removes any view
     * already holding R.id.fullscreen_id there, then detaches this view and adds it under that id.
     * Leaving full screen unbinds the fullscreen controller and binds the list controller, then
     * swaps them inside mPlayerView when the fullscreen one is attached.
     */
    private void applyScreenMode(int mode, PlayConfig config) {
        if (mode == MODE_VIDEO_LIST_TO_FULL_FULLSCREEN || mode == MODE_HALF_FULLSCREEN_TO_FULL_FULLSCREEN) {
            // The surface's params are cast to FrameLayout.LayoutParams and changed in place.
            // Heights are dp values turned into pixels by CalculateUtil.dip2px. When
            // GlobalState.mode is 1 the surface is 480dp tall at the top with a 214dp top margin;
            // otherwise it is 580dp tall and vertically centred.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPlayerView.getVideoSurfaceView().getLayoutParams();
            if (GlobalState.mode == 1) {
                lp.height = CalculateUtil.dip2px(getContext(), 480f);
                lp.gravity = Gravity.TOP;
                lp.topMargin = CalculateUtil.dip2px(getContext(), 214f);
            } else {
                lp.height = CalculateUtil.dip2px(getContext(), 580f);
                lp.gravity = Gravity.CENTER_VERTICAL;
            }

            // MATCH_PARENT both ways. From the list these params go into addView; from half screen
            // they replace the view's current params.
            FrameLayout.LayoutParams fullScreenLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (mode == MODE_VIDEO_LIST_TO_FULL_FULLSCREEN) {
                Activity activity = (Activity) config.getActivity();
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                // Only one view in the content view may carry R.id.fullscreen_id, so any earlier
                // one is removed first, even if it is another PlayerView.
                View oldFullScreenView = contentView.findViewById(R.id.fullscreen_id);
                if (oldFullScreenView != null) {
                    contentView.removeView(oldFullScreenView);
                }

                // pause() runs before the view is detached and resume() after it is reattached,
                // both addressed by mPLayerId.
                pause();
                ViewGroup v = (ViewGroup) getParent();
                if (v != null) {
                    v.removeView(PlayerView.this);
                }

                // The list id must be saved before setId overwrites it.
                saveIdInVideoListMode();
                setId(R.id.fullscreen_id);
                contentView.addView(PlayerView.this, fullScreenLp);

                resume();
                mTitlePanel.setVisibility(View.VISIBLE);
            } else {
                setLayoutParams(fullScreenLp);
            }

            // Runs after the move, so getLayoutParams() is fullScreenLp here; its MATCH_PARENT
            // height is then set to a fixed 840dp or 1316dp.
            adjustFullScreenLayout();
            // The list controller is unbound before the fullscreen controller gets mExoPlayer.
            mListController.setPlayer(null);
            mFullScreenController.setPlayer(mExoPlayer);
            ViewGroup fullList = (ViewGroup) mFullScreenController.getParent();
            if (fullList != null) {
                fullList.removeView(mFullScreenController);
            }
            // The swap happens only while the list controller is attached. The fullscreen
            // controller takes the list controller's index, and mPlayerView's controller field is
            // pointed at it.
            ViewGroup playerList = (ViewGroup) mListController.getParent();
            if (playerList != null) {
                playerList.removeView(mListController);
                playerList.addView(mFullScreenController, mControllerLayerIndexInPlayerView);
                ReflectUtils.setFieldObject(mPlayerView, "controller", mFullScreenController);
            }

        } else if (mode == MODE_FULL_FULLSCREEN_TO_HALF_FULLSCREEN || mode == MODE_FULL_FULLSCREEN_TO_VIDEO_LIST) {
            if (mode == MODE_FULL_FULLSCREEN_TO_VIDEO_LIST) {
                Activity activity = (Activity) config.getActivity();
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View oldFullScreenView = contentView.findViewById(R.id.fullscreen_id);
                if (oldFullScreenView != null) {
                    contentView.removeView(oldFullScreenView);
                }
                ViewGroup v = (ViewGroup) getParent();
                if (v != null) {
                    v.removeView(PlayerView.this);
                }

                // topMargin is reset because entering full screen may have set 214dp. Height goes
                // back to 406dp when GlobalState.mode is 1, otherwise 536dp.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPlayerView.getVideoSurfaceView().getLayoutParams();
                lp.topMargin = 0;
                if (GlobalState.mode == 1) {
                    lp.height = CalculateUtil.dip2px(getContext(), 406f);
                } else {
                    lp.height = CalculateUtil.dip2px(getContext(), 536f);
                }

                // Restores the id saved when the view left the list.
                setId(mIdInVideoListMode);
                Object targetObj = config.getTargetView();
                // With a PlayerView target the two views trade places. If the target is child 3 of
                // its parent, this view is added there at index 3, and the target goes to index
                // mLayerIndexInVideoListMode of mParentViewInVideoListMode with
                // mLpInVideoListMode. Any other target puts this view back in its own saved slot.
                if (targetObj instanceof PlayerView) {
                    PlayerView targetView = (PlayerView) targetObj;
                    ViewGroup parent = (ViewGroup) targetView.getParent();

                    if (parent != null) {
                        int count = parent.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View v1 = parent.getChildAt(i);
                            if (v1 == targetView) {
                                parent.removeView(v1);
                                parent.addView(PlayerView.this, i);

                                if (mParentViewInVideoListMode != null) {
                                    mParentViewInVideoListMode.addView(v1, mLayerIndexInVideoListMode, mLpInVideoListMode);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // Needs mParentViewInVideoListMode, which a list-leaving transition set
                    // earlier.
                    mParentViewInVideoListMode.addView(PlayerView.this, mLayerIndexInVideoListMode, mLpInVideoListMode);
                }

                // Applied after the view is back in a list parent, so getLayoutParams() inside is
                // the params the view now has there.
                adjustVideoListLayout();
                mTitlePanel.setVisibility(View.GONE);

            } else if (getId() != R.id.fullscreen_id) {
                saveIdInVideoListMode();
            }

            // Reverse of the fullscreen entry: the fullscreen controller is unbound before the
            // list controller gets the player.
            mFullScreenController.setPlayer(null);
            mListController.setPlayer(mExoPlayer);

            // Here the swap depends on the fullscreen controller being attached. The list
            // controller leaves any parent it has and is added at
            // mControllerLayerIndexInPlayerView in that same parent.
            ViewGroup fullList = (ViewGroup) mFullScreenController.getParent();
            if (fullList != null) {
                fullList.removeView(mFullScreenController);
                ViewGroup playerList = (ViewGroup) mListController.getParent();
                if (playerList != null) {
                    playerList.removeView(mListController);
                }
                fullList.addView(mListController, mControllerLayerIndexInPlayerView);
                ReflectUtils.setFieldObject(mPlayerView, "controller", mListController);
            }
        } else if (mode == MODE_VIDEO_LIST_TO_HALF_FULLSCREEN || mode == MODE_HALF_FULLSCREEN_TO_VIDEO_LIST) {
            // Moves into the content view like the fullscreen entry, but with default params from
            // addView, without pause/resume, and without changing heights or controllers.
            if (mode == MODE_VIDEO_LIST_TO_HALF_FULLSCREEN) {

                Activity activity = (Activity) config.getActivity();
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View oldFullScreenView = contentView.findViewById(R.id.fullscreen_id);
                if (oldFullScreenView != null) {
                    contentView.removeView(oldFullScreenView);
                }
                ViewGroup v = (ViewGroup) getParent();
                if (v != null) {
                    v.removeView(PlayerView.this);
                }
                saveIdInVideoListMode();
                setId(R.id.fullscreen_id);

                contentView.addView(PlayerView.this);

                mTitlePanel.setVisibility(View.VISIBLE);
            }

            // Same slot restore as MODE_FULL_FULLSCREEN_TO_VIDEO_LIST, but without the surface
            // margin reset and without a controller swap.
            if (mode == MODE_HALF_FULLSCREEN_TO_VIDEO_LIST) {
                Activity activity = (Activity) config.getActivity();
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View oldFullScreenView = contentView.findViewById(R.id.fullscreen_id);
                if (oldFullScreenView != null) {
                    contentView.removeView(oldFullScreenView);
                }
                ViewGroup v = (ViewGroup) getParent();
                if (v != null) {
                    v.removeView(PlayerView.this);
                }
                setId(mIdInVideoListMode);
                Object targetObj = config.getTargetView();
                if (targetObj instanceof PlayerView) {
                    PlayerView targetView = (PlayerView) targetObj;

                    ViewGroup parent = (ViewGroup) targetView.getParent();
                    if (parent != null) {
                        int count = parent.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View v1 = parent.getChildAt(i);
                            if (v1 == targetView) {
                                parent.removeView(v1);
                                parent.addView(PlayerView.this, i);

                                if (mParentViewInVideoListMode != null) {
                                    mParentViewInVideoListMode.addView(v1, mLayerIndexInVideoListMode, mLpInVideoListMode);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    mParentViewInVideoListMode.addView(PlayerView.this, mLayerIndexInVideoListMode, mLpInVideoListMode);
                }

                adjustVideoListLayout();
                mTitlePanel.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Sets three heights in place: surface 480dp or 580dp, mPlayerView 840dp or 1236dp, this view
     * 840dp or 1316dp. The first of each pair applies when GlobalState.mode is 1. The new values
     * take effect when a layout pass runs.
     */
    private void adjustFullScreenLayout() {
        ViewGroup.LayoutParams lp = mPlayerView.getVideoSurfaceView().getLayoutParams();
        if (GlobalState.mode == 1) {
            lp.height = CalculateUtil.dip2px(getContext(), 480f);
        } else {
            lp.height = CalculateUtil.dip2px(getContext(), 580f);
        }

        ViewGroup.LayoutParams pvlp = mPlayerView.getLayoutParams();
        if (GlobalState.mode == 1) {
            pvlp.height = CalculateUtil.dip2px(getContext(), 840f);
        } else {
            pvlp.height = CalculateUtil.dip2px(getContext(), 1236f);
        }

        ViewGroup.LayoutParams vplp = getLayoutParams();
        if (GlobalState.mode == 1) {
            vplp.height = CalculateUtil.dip2px(getContext(), 840f);
        } else {
            vplp.height = CalculateUtil.dip2px(getContext(), 1316f);
        }
    }

    /**
     * Gives surface, mPlayerView and this view one shared height: 406dp when GlobalState.mode is
     * 1, otherwise 536dp.
     */
    private void adjustVideoListLayout() {
        ViewGroup.LayoutParams lp = mPlayerView.getVideoSurfaceView().getLayoutParams();
        if (GlobalState.mode == 1) {
            lp.height = CalculateUtil.dip2px(getContext(), 406f);
        } else {
            lp.height = CalculateUtil.dip2px(getContext(), 536f);
        }

        ViewGroup.LayoutParams pvlp = mPlayerView.getLayoutParams();
        if (GlobalState.mode == 1) {
            pvlp.height = CalculateUtil.dip2px(getContext(), 406f);
        } else {
            pvlp.height = CalculateUtil.dip2px(getContext(), 536f);
        }

        ViewGroup.LayoutParams vplp = getLayoutParams();
        if (GlobalState.mode == 1) {
            vplp.height = CalculateUtil.dip2px(getContext(), 406f);
        } else {
            vplp.height = CalculateUtil.dip2px(getContext(), 536f);
        }
    }

    /**
     * A null player is logged and ignored, so mExoPlayer keeps its previous value. Otherwise the
     * view is unbound, then bound to the new player, and the controller chosen by mMode also gets
     * it.
     */
    public void setPlayer(ExoPlayer player) {
        if (null == player) {
            LogUtil.i(TAG, "player is null");
            return;
        }
        if (mPlayerView == null) {
            LogUtil.i(TAG, "mPlayerView is null");
            return;
        }
        mPlayerView.setPlayer(null);
        mExoPlayer = player;
        mPlayerView.setPlayer(mExoPlayer);
        initPlayerControl(mExoPlayer);
    }

    /**
     * A null or empty name shows an empty title. mName keeps the argument, and prepareConfig
     * writes it to the title again on later transitions.
     */
    public void setName(String name) {
        mName = name;
        if (TextUtils.isEmpty(mName)) {
            mTitleTextView.setText("");
        } else {
            mTitleTextView.setText(mName);
        }
    }


    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. The integer at customPlayerView_controllerLayoutId goes
     * into mCustomLayout, with 0 as the default, and the TypedArray is recycled before initView.
     */
    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customPlayerView);
        if (a != null) {
            mCustomLayout = a.getInt(R.styleable.customPlayerView_controllerLayoutId,
                    0);
            a.recycle();
        }
        // initView runs before mAudioFocusHelper exists; nothing in initView uses the helper.
        initView();
        mAudioFocusHelper = new AudioFocusHelper(context.getApplicationContext());
    }

    /**
     * Inflates layout_player into this view and wires it in a fixed order: control buttons, title
     * panel and header, back button, mPlayerView with its visibility listener, gestures off, setup
     * strategy, error view, then position watcher and controller lookup. findListController must
     * come after mPlayerView is found, because it reads mPlayerView's children.
     */
    protected void initView() {

        mFullScreenFlag = false;

        LayoutInflater.from(getContext()).inflate(R.layout.layout_player, this);

        findAndInitControlBtn();

        mTitlePanel = (ViewGroup) findViewById(R.id.title_panel);
        mTitleTextView = (TextView) mTitlePanel.findViewById(R.id.movie_title);
        mHeader = findViewById(R.id.header);


        mBackBtnImageView = (ImageView) mTitlePanel.findViewById(R.id.back_btn);
        // Finishes only when the context itself is an Activity; it does not unwrap the context the
        // way prepareConfig does.
        mBackBtnImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        mPlayerView = (ExoPlayerWrapView) findViewById(R.id.video_view1);

        mPlayerView.setUseController(true);
        // The title panel is shown and hidden together with the player's controls.
        mPlayerView.setUiControlVisiableListener(new ExoPlayerWrapView.UiControlVisiableListener() {
            @Override
            public void onUiContrilVisiable(boolean visiable) {
                if (visiable) {
                    mTitlePanel.setVisibility(VISIBLE);
                } else {
                    mTitlePanel.setVisibility(GONE);
                }
            }
        });

        // With no gesture helper yet, removeGesture returns at once.
        setEnableGesture(false);
        // GlobalState.mode is read here once; later changes do not replace the strategy.
        mPlayerViewSetupStrategy = getPlayerViewSetupStrategy();

        mLoadErrorView = (LoadErrorView) findViewById(R.id.err_msg_panel);
        // Retry replays mUri through play(). A null mUri throws ShortVideoParamException, which is
        // logged, and the error panel is hidden in either case.
        mLoadErrorView.setOperateListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    play();
                } catch (ShortVideoParamException e) {
                    LogUtil.e(TAG, e.getMessage(), e);
                }
                mLoadErrorView.setVisibility(View.GONE);
            }
        });

        mCurPosTextView = (TextView) mPlayerView.findViewById(R.id.exo_position);
        mDurationTextView = (TextView) mPlayerView.findViewById(R.id.exo_duration);
        // The watcher gets the position view itself, so when playback reaches the end the position
        // text is overwritten with the duration.
        mPositionTextWatcher = new PositionTextWatcher(mCurPosTextView);
        mCurPosTextView.addTextChangedListener(mPositionTextWatcher);
        findListController();
    }


    /**
     * Finds the control views by id. The full-screen button is hidden from the start. The replay
     * button turns the controller back on, hides itself and restarts playback from mUri.
     */
    protected void findAndInitControlBtn() {
        mReplayImageView = (ImageView) findViewById(R.id.exo_repeat_toggle);
        mPlayImageView = (ImageView) findViewById(R.id.exo_play);
        mPauseImageView = (ImageView) findViewById(R.id.exo_pause);
        mLoadingImageView = (ProgressBar) findViewById(R.id.exo_loading);
        mFullScreenImageView = (ImageView) findViewById(R.id.exo_fullscreen);
        mHalfScreenImageView = (ImageView) findViewById(R.id.exo_halfscreen);
        mFullScreenImageView.setVisibility(GONE);
        mIndicatorView = (IndicatorView) findViewById(R.id.op_indicator);

        mReplayImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerView.setUseController(true);
                mReplayImageView.setVisibility(INVISIBLE);
                replay();
            }
        });

    }

    /**
     * Reads the wrapped view's private controller field by reflection into mListController. Then
     * it records the index of the first PlayerControlView child of mPlayerView; if there is none,
     * the index stays 0.
     */
    private void findListController() {
        Object obControllerView = ReflectUtils.getFieldValueObject(mPlayerView, "controller");
        if (obControllerView instanceof PlayerControlView) {
            mListController = (PlayerControlView) obControllerView;
        }

        int count = mPlayerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mPlayerView.getChildAt(i);
            if (v instanceof PlayerControlView) {
                mControllerLayerIndexInPlayerView = i;
                break;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Read from the player bound to mPlayerView, not from mExoPlayer. Returns 0 when none is
     * bound, for example after stop() has cleared it.
     */
    @Override
    public long getDuration() {
        Player player = mPlayerView.getPlayer();
        if (player == null) {
            LogUtil.e(TAG, "player is null");
            return 0l;
        }
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        Player player = mPlayerView.getPlayer();
        if (player == null) {
            LogUtil.e(TAG, "player is null");
            return 0l;
        }
        return player.getCurrentPosition();
    }

    /**
     * Seeks the player bound to mPlayerView directly; seekToPosition goes through the manager
     * instead.
     */
    @Override
    public void seekTo(long positionMs) {
        Player player = mPlayerView.getPlayer();
        if (player == null) {
            LogUtil.e(TAG, "player is null");
            return;
        }
        player.seekTo(positionMs);
    }


    /**
     * When no listener is set, even the loading indicator is left as it is.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        if (mPlayerEventListener == null) {
            return;
        }
        mLoadingImageView.setVisibility(INVISIBLE);
        mPlayerEventListener.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (mPlayerEventListener == null) {
            return;
        }
        mPlayerEventListener.onTracksChanged(trackGroups, trackSelections);
    }

    /**
     * The indicator follows isLoading before the event is forwarded.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            mLoadingImageView.setVisibility(VISIBLE);
        } else {
            mLoadingImageView.setVisibility(INVISIBLE);
        }
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onLoadingChanged(isLoading);
        }
    }

    /**
     * Caches the state first, because the checks below and the is* queries read the cached fields.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        mPlayWhenReady = playWhenReady;
        mCurPlayState = playbackState;

        // Loading is shown only in STATE_BUFFERING; every other state hides it.
        if (mCurPlayState == ExoPlayer.STATE_BUFFERING) {
            mLoadingImageView.setVisibility(VISIBLE);
        } else {
            mLoadingImageView.setVisibility(INVISIBLE);
        }

        // Audio focus is requested each time playback reaches READY with playWhenReady set.
        if (mCurPlayState == ExoPlayer.STATE_READY && mPlayWhenReady) {
            mAudioFocusHelper.requestAudioFocus();
            // Playback is running again, so the retry count starts over
            mBehindLiveWindowRetries = 0;
        }

        // At STATE_ENDED the replay button is shown and the controller is turned off, so replay is
        // the visible action. The manual-pause flag is cleared and audio focus is released. Every
        // other state hides replay.
        if (mCurPlayState == ExoPlayer.STATE_ENDED) {
            mReplayImageView.setVisibility(VISIBLE);
            mPlayerView.setUseController(false);
            mUserManualPausedFlag = false;

            mAudioFocusHelper.abandonAudioFocus();
        } else {
            mReplayImageView.setVisibility(INVISIBLE);
        }

        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPlayerStateChanged(playWhenReady, playbackState);
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        LogUtil.e(TAG, error.getMessage(), error);
        try {
            // ExoPlaybackException.getSourceException throws IllegalStateException when the error
            // is not a source error, so it is only called for source errors. Other errors go on to
            // the error text and listener.
            if (error.type == ExoPlaybackException.TYPE_SOURCE
                    && error.getSourceException() instanceof BehindLiveWindowException) {
                // A first BehindLiveWindowException while the count is 0 clicks replay, which runs
                // play() from mUri, sets the count to 1 and returns without error UI. A second one
                // before READY with playWhenReady falls through to the error path.
                if (mBehindLiveWindowRetries < 1) {
                    LogUtil.e(TAG, "BehindLiveWindowException is thrown. Preparing player again");
                    mReplayImageView.performClick();
                    mBehindLiveWindowRetries++;
                    return;
                }
            }
            // The loading indicator is shown and the error text is set; this method does not
            // change the error panel's own visibility.
            mLoadingImageView.setVisibility(VISIBLE);
            mLoadErrorView.setErrorText(getResources().getString(R.string.play_error));
            handlePlayerError(error);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Wraps the ExoPlaybackException in PlayErrorException. When its cause is
     * HttpDataSource.InvalidResponseCodeException, the HTTP status, such as 404, is passed too.
     * The result goes only to mPlayerEventListener.
     */
    private void handlePlayerError(ExoPlaybackException error) {
        Throwable e = error.getCause();
        PlayErrorException pee;
        if (e instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException httpExp = (HttpDataSource.InvalidResponseCodeException) e;
            pee = new PlayErrorException(error, httpExp.responseCode);
        } else {
            pee = new PlayErrorException(error);
        }
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPlayerError(pee);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPositionDiscontinuity(reason);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPlaybackParametersChanged(playbackParameters);
        }

    }

    @Override
    public void onSeekProcessed() {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onSeekProcessed();
        }
    }

    /**
     * Null is ignored, and a listener already present by equals is logged and not added again.
     */
    public void addOnScreenModeChangedListener(ScreenModeChangedListener l) {
        if (l == null) {
            return;
        }

        if (mScreenModeChangedListeners == null) {
            mScreenModeChangedListeners = new ArrayList<>();
        }

        if (mScreenModeChangedListeners.contains(l)) {
            LogUtil.e(TAG, "Already contains " + l);
            return;
        }

        mScreenModeChangedListeners.add(l);
    }

    public void removeOnScreenModeChangedListener(ScreenModeChangedListener l) {
        if (l == null) {
            return;
        }

        if (mScreenModeChangedListeners == null) {
            return;
        }

        mScreenModeChangedListeners.remove(l);
    }

    public void clearOnScreenModeChangedListeners() {
        if (mScreenModeChangedListeners == null || mScreenModeChangedListeners.isEmpty()) {
            return;
        }

        mScreenModeChangedListeners.clear();
    }

    /**
     * Only stores the source and modes; nothing plays until play() is called.
     */
    public void setUri(Uri uri, int resourceType, int screenMode) {
        mUri = uri;
        mResourceType = resourceType;
        mScreenMode = screenMode;
    }

    /**
     * Plays mUri on a new ShortVideoManager. The manager registers this view through play(this),
     * which returns the id, then gets a VideoResource of uri and type through playSources under
     * that id.
     */
    public void play() throws ShortVideoParamException {
        if (mUri == null) {
            throw new ShortVideoParamException("uri is null");
        }
        mReplayImageView.setVisibility(INVISIBLE);
        mPlayerView.setUseController(true);
        // release() removes the old player id and also clears every ScreenModeChangedListener; the
        // two-argument play only calls releasePlayerControl and keeps them.
        if (mVideoManager != null) {
            release();
        }
        mVideoManager = new ShortVideoManager();
        // The new manager is checked with isInit, then initialised with the application context
        // and GlobalState.counter.
        if (!mVideoManager.isInit()) {
            mVideoManager.init(getContext().getApplicationContext(), GlobalState.counter);
        }

        mPLayerId = mVideoManager.play(this);
        VideoResource videoResource = new VideoResource();

        videoResource.setUri(mUri);

        videoResource.setResourceType(mResourceType);
        LogUtil.i(TAG, "playing uri=" + mUri);

        mVideoManager.playSources(mPLayerId, videoResource);
    }

    /**
     * Same sequence as play(), but uri and type come in as arguments. They are stored in mUri and
     * mResourceType after the id is obtained, so a later replay() plays this source again.
     */
    public void play(Uri uri, int resourceType) throws ShortVideoParamException {
        if (uri == null) {
            throw new ShortVideoParamException("uri is null");
        }
        LogUtil.d(TAG, "play() called with: uri = [" + uri + "], resourceType = [" + resourceType + "]");
        mReplayImageView.setVisibility(INVISIBLE);
        mPlayerView.setUseController(true);
        if (mVideoManager != null) {
            releasePlayerControl();
        }
        mVideoManager = new ShortVideoManager();
        if (!mVideoManager.isInit()) {
            mVideoManager.init(getContext().getApplicationContext(), GlobalState.counter);
        }

        mPLayerId = mVideoManager.play(this);
        mUri = uri;
        mResourceType = resourceType;
        VideoResource videoResource = new VideoResource();
        videoResource.setUri(mUri);
        videoResource.setResourceType(resourceType);
        mVideoManager.playSources(mPLayerId, videoResource);
    }

    public ShortVideoManager getVideoManager() {
        return mVideoManager;
    }

    /**
     * Does nothing before the first play, while mVideoManager is still null.
     */
    public void pause() {
        if (mVideoManager != null) {
            mVideoManager.stop(mPLayerId);
        }

    }

    /**
     * Also unbinds the player from mPlayerView, after which getDuration and getCurrentPosition
     * return 0, and hides the replay and loading indicators.
     */
    public void stop() {
        if (mVideoManager != null) {
            mVideoManager.pause(mPLayerId, true);
        }

        if (mPlayerView != null && mPlayerView.getPlayer() != null) {
            mPlayerView.setPlayer(null);
        }
        mReplayImageView.setVisibility(INVISIBLE);
        mLoadingImageView.setVisibility(INVISIBLE);
    }

    /**
     * Starts mUri again through play(); when mUri is null the exception only has its stack trace
     * printed.
     */
    public void replay() {
        try {
            play();
        } catch (ShortVideoParamException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no null check, unlike resume: call it only after play has created mVideoManager.
     */
    public void restart() {
        mVideoManager.resumeInternal(mPLayerId, true);
    }


    public void resume() {
        if (mVideoManager != null) {
            mVideoManager.resume(mPLayerId);
        }
    }

    /**
     * mVideoManager is kept, so later calls still reach it with the old id.
     */
    public void releasePlayerControl() {
        if (mVideoManager != null) {
            mVideoManager.removePlayer(mPLayerId);
        }
        mHasReleased = true;
    }

    /**
     * releasePlayerControl already sets mHasReleased; this also empties the screen-mode listener
     * list.
     */
    public void release() {

        releasePlayerControl();
        clearOnScreenModeChangedListeners();
        mHasReleased = true;
    }

    /**
     * Both this and getCurPosition go to the manager with mPLayerId and need play to have run
     * first.
     */
    public void seekToPosition(long msec) throws ShortVideoParamException {
        mVideoManager.seekTo(mPLayerId, msec);
    }

    public long getCurPosition() throws ShortVideoParamException {
        return mVideoManager.getPosition(mPLayerId);
    }

    public void setPlayerEventListener(PlayerErrorListener listener) {
        mPlayerEventListener = listener;
    }

    /**
     * True only in READY with playWhenReady. isPaused is READY with it false, and isStop covers
     * every other state, including BUFFERING, IDLE and ENDED.
     */
    public boolean isPlaying() {
        if (mCurPlayState == ExoPlayer.STATE_READY) {
            return mPlayWhenReady;
        }
        return false;
    }

    public boolean isPaused() {
        if (mCurPlayState == ExoPlayer.STATE_READY) {
            return !mPlayWhenReady;
        }
        return false;
    }

    public boolean isStop() {
        return !isPlaying() && !isPaused();
    }

    public boolean isBuffering() {
        return (mCurPlayState == ExoPlayer.STATE_BUFFERING);
    }


    /**
     * The two buttons are set in turn, each reading and flipping mFullScreenFlag. With flag true
     * and both buttons present, the full-screen button shows enter_fullscreen and the flag becomes
     * false. The half-screen button then shows exit_fullscreen and the flag ends true.
     */
    public void setScreenModeBtn(boolean flag) {
        if (mFullScreenImageView != null) {
            if (flag) {
                mFullScreenImageView.setImageResource(R.drawable.enter_fullscreen);
                mFullScreenFlag = false;
            } else {
                mFullScreenImageView.setImageResource(R.drawable.exit_fullscreen);
                mFullScreenFlag = true;
            }
        }

        if (mHalfScreenImageView != null) {
            if (mFullScreenFlag) {
                mHalfScreenImageView.setImageResource(R.drawable.enter_fullscreen);
                mFullScreenFlag = false;
            } else {
                mHalfScreenImageView.setImageResource(R.drawable.exit_fullscreen);
                mFullScreenFlag = true;
            }
        }
    }

    public void setUseController(boolean useController) {
        if (null == mPlayerView) {
            LogUtil.e(TAG, "mPlayerView is null");
            return;
        }
        mPlayerView.setUseController(useController);
    }


    /**
     * Stops unless the cached state already counts as stopped, then sets mPLayerId to
     * Integer.MAX_VALUE. The setPlayer(null) that follows logs and returns without changing
     * mExoPlayer.
     */
    public void unbind() {
        if (!isStop()) {
            stop();
        }
        mPLayerId = Integer.MAX_VALUE;
        setPlayer(null);
    }

    public View getVideoSurfaceView() {
        if (mPlayerView == null) {
            LogUtil.e(TAG, "mPlayerView is null");
            return null;
        }
        return mPlayerView.getVideoSurfaceView();
    }

    /**
     * Replaces only the wrapped view's surfaceView field; unlike hookSurfaceView it does not
     * change the view hierarchy.
     */
    public void setVideoSurfaceView(View v) {
        if (v == null) {
            LogUtil.e(TAG, "surface is null");
            return;
        }

        if (mPlayerView == null) {
            LogUtil.e(TAG, "mPlayerView is null");
            return;
        }

        ReflectUtils.setFieldObject(mPlayerView, "surfaceView", v);
    }

    /**
     * The helper is built once and reused. Touches on the frame around the surface go to it, and
     * its callbacks come back to this view.
     */
    protected void initGesture() {
        if (mGestureControlHelper == null) {
            mGestureControlHelper = new PlayerGestureController(getContext(), this, mPlayerView);
        }
        mGestureControlHelper.setTouchView(getContentFrame());
        mGestureControlHelper.setCallback(this);
    }

    /**
     * Detaches the touch view and the callback but keeps the helper, so initGesture can reattach
     * it.
     */
    protected void removeGesture() {
        if (mGestureControlHelper == null) {
            return;
        }
        mGestureControlHelper.setTouchView(null);
        mGestureControlHelper.setCallback(null);
    }

    /**
     * Requires the surface's parent to be an AspectRatioFrameLayout; hookSurfaceView puts surfaces
     * into exo_content_frame.
     */
    protected AspectRatioFrameLayout getContentFrame() {
        return (AspectRatioFrameLayout) mPlayerView.getVideoSurfaceView().getParent();
    }

    /**
     * Position gestures are only logged; no seek happens here.
     */
    @Override
    public void onPositionControllerChange(float deltaPosition, String flag, int curPosition, String operation, int totalPosition) {
        LogUtil.i(TAG, "onPositionControllerChange: ");
    }

    @Override
    public void onVolumeControllerChange(int curVolume, int maxVolume) {
        LogUtil.i(TAG, "onVolumeControllerChange: ");
        showVolumeDialog(curVolume, maxVolume);
    }

    @Override
    public void onBrightnessControllerChange(float curPercent, float minPercent, float maxPercent) {
        LogUtil.i(TAG, "onBrightnessControllerChange: ");
        showBrightnessDialog(curPercent, minPercent, maxPercent);
    }


    protected void dismissVolumeDialog() {
        mIndicatorView.hide();
    }

    /**
     * The icon shows silent when curValue is 0 or below; value and max go to the indicator
     * unchanged.
     */
    protected void showVolumeDialog(int curValue, int maxValue) {
        LogUtil.i(TAG, String.format("curVolume=%d, maxVolume=%d", curValue, maxValue));
        mIndicatorView.setTitle(R.string.dialog_volume_title);

        if (curValue > 0) {
            mIndicatorView.setIcon(R.drawable.ic_volume);
        } else {
            mIndicatorView.setIcon(R.drawable.ic_silent);
        }
        mIndicatorView.setValue(curValue);
        mIndicatorView.setMaxValue(maxValue);
        mIndicatorView.show();
    }

    /**
     * Percents are scaled to 0–255: curPercent 0.5 gives (int) 127.5 = 127. min is computed only
     * for the log; the indicator gets cur and 255.
     */
    protected void showBrightnessDialog(float curPercent, float minPercent, float maxPercent) {

        mIndicatorView.setTitle(R.string.dialog_brightness_title);
        mIndicatorView.setIcon(R.drawable.ic_brightness);
        int MAX_BRIGHTNESS = 255;
        int min = (int) (MAX_BRIGHTNESS * minPercent);
        int cur = (int) (curPercent * MAX_BRIGHTNESS);
        int max = MAX_BRIGHTNESS;
        LogUtil.i(TAG, String.format("minBrightness=%d, curBrightness=%d, maxBrightness=%d", min, cur, max));

        mIndicatorView.setValue(cur);
        mIndicatorView.setMaxValue(max);
        mIndicatorView.show();
    }

    protected void dismissBrightnessDialog() {
        mIndicatorView.hide();
    }

    /**
     * Ends either indicator, since volume and brightness share mIndicatorView.
     */
    @Override
    public void onChangeFinish() {

        mIndicatorView.hide();
    }


    /**
     * Stores the flag, then attaches or detaches the gesture helper to match.
     */
    public void setEnableGesture(boolean enableGesture) {
        mEnableGesture = enableGesture;
        if (enableGesture) {
            initGesture();
        } else {
            removeGesture();
        }

    }

    /**
     * Cleared in onPlayerStateChanged when playback ends and read through isUserManualPausedFlag.
     */
    protected volatile boolean mUserManualPausedFlag;
    /**
     * Built in the constructor with the application context. Focus is requested at READY while
     * playing and abandoned at ENDED.
     */
    AudioFocusHelper mAudioFocusHelper;

    public boolean isUserManualPausedFlag() {
        return mUserManualPausedFlag;
    }

    private OnClickListener getOnClickListenerOf(View view) {
        Object listenerInfo = ReflectUtils.invokeMethod(view, "getListenerInfo", new Class[]{}, new Object[]{});
        if (listenerInfo == null) {
            LogUtil.e(TAG, String.format("Get %s's listenerInfo failed.", view));
            return null;
        }
        Object objClickListener = ReflectUtils.getFieldValueObject(listenerInfo, "mOnClickListener");
        if (objClickListener == null) {
            LogUtil.e(TAG, String.format("Get %s's ClickListener failed.", view));
            return null;
        }
        if (objClickListener instanceof OnClickListener) {
            return (OnClickListener) objClickListener;
        }
        LogUtil.e(TAG, "objClickListener not instanceof OnClickListener");
        return null;
    }

    /**
     * Installs a TextureView as the surface: a new ResizeTextureView when the argument is null,
     * otherwise the given view taken from its parent. The field is swapped by reflection. Then the
     * first child of exo_content_frame is removed and its params are reused, so the new surface
     * keeps the old size; with an empty frame the MATCH_PARENT params stay.
     */
    public void hookSurfaceView(TextureView textureView) {
        ViewGroup.LayoutParams pvlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        TextureView tv = null;
        if (textureView == null) {
            tv = new ResizeTextureView(getContext());
        } else {
            tv = textureView;
            ViewGroup parent = (ViewGroup) tv.getParent();
            // A given TextureView must already have a parent, because removeView is called on it
            // without a check.
            parent.removeView(tv);
        }
        tv.setLayoutParams(pvlp);
        ReflectUtils.setFieldObject(mPlayerView, "surfaceView", tv);

        ViewGroup parent = (ViewGroup) findViewById(com.google.android.exoplayer2.ui.R.id.exo_content_frame);
        if (parent.getChildCount() > 0) {
            View oldView = parent.getChildAt(0);
            parent.removeView(oldView);
            tv.setLayoutParams(oldView.getLayoutParams());
        }

        // Index 0 keeps the surface below the content frame's other children.
        parent.addView(tv, 0);
    }

    public Object getPlayVideoView() {
        return mPlayerView;
    }

    public ExoPlayer getPlayer() {
        return mExoPlayer;
    }

    /**
     * Hides loading, replay and error views; playback state is left as it is.
     */
    public void resetPlayerUI() {
        mLoadingImageView.setVisibility(INVISIBLE);
        mReplayImageView.setVisibility(INVISIBLE);
        mLoadErrorView.setVisibility(INVISIBLE);
    }

    /**
     * Errors from the player go on to mPlayerEventListener through handlePlayerError; this view's
     * own listener entry does nothing.
     */
    @Override
    public void onPlayerError(PlayErrorException error) {
    }


    /**
     * Gives the simple class name, mName and hashCode joined by spaces, such as "PlayerView clip
     * 123456"; a null name prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append(' ').append(mName).append(' ').append(hashCode());
        return sb.toString();
    }

    /**
     * Both strategies get this view in their constructor while the view is still being built in
     * initView.
     */
    private PlayerViewSetupStrategy getPlayerViewSetupStrategy() {
        switch (GlobalState.mode) {
            case 0:
                return new VideoListSetupStrategy(this);
            case 1:
                return new FullScreenSetupStrategy(this);
            default:
                return null;
        }
    }

}
