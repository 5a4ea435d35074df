/*
 * Hosts a remote-device stream inside a Fragment. onCreateView builds a surface view whose
 * SurfaceTexture feeds a VideoDecoder, and Connect hands a shared Player to PlayTask, which calls
 * startPlay off the main thread. The Player's callbacks push video and audio straight to the
 * decoder and an AudioPlayer, while control events and the connect result are posted to
 * playMessageHandler, which reports status to the listeners and decides whether to retry or fail.
 * Retries spend a budget of three held in reconnectionCount, and each retry is stopPlay followed
 * by Connect, because connectFlag lets only one session run at a time. Touches and keys are mapped
 * to stream coordinates and sent to the Player, and two countdown timers stop playback after idle
 * time in the foreground or after time spent in the background; Connect and the reporting paths
 * rely on mContext, which onCreateView sets, and onDestroy stops the session before releaseData
 * frees everything.
 */
package com.brivitor.playsdk.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gc.brivitor.Player;
import com.brivitor.playsdk.widget.PlayerEventHandler;

import gamebox.AudioPlayer;
import gamebox.ByteBufferUtils;
import gamebox.DecoderListener;
import gamebox.DomainCache;
import gamebox.Logger2;
import gamebox.NetState;
import gamebox.NetworkUtils2;
import gamebox.PlaybackListener;
import gamebox.PlayerEventListener;
import gamebox.PlayerSurfaceView;
import gamebox.StatusListener;
import gamebox.ToastUtils;
import gamebox.VideoDecoder;

import java.nio.ByteBuffer;

/**
 * Implements the system-UI visibility listener only to refresh displayMetrics, so the landscape
 * test used when mapping touches follows the current window size.
 */
public final class PlayFragment extends Fragment implements View.OnSystemUiVisibilityChangeListener {
    /**
     * Width and height of the remote video, taken from event 21520 in onEventII. The touch mapping
     * divides the view size by them, and origWidth < origHeight decides whether the stream is
     * treated as portrait.
     */
    private int origHeight = 0;
    private int origWidth = 0;
    boolean startFlag = false;
    /**
     * Guards Connect against running twice. Connect sets it, stopPlay clears it, and onEventPI
     * drops data while it is false, so packets that arrive after a stop are discarded.
     */
    boolean connectFlag = false;
    protected Context mContext;
    private PlayerSurfaceView playerSurfaceView = null;
    /**
     * The SDK Player, shared through DomainCache so that reconnects reuse the same instance
     * instead of creating a new one.
     */
    private Player fingerPlayer = null;
    private PlayTask playTask = null;
    /**
     * Set when the first frame reaches the surface texture. Nothing in this class clears it, so
     * FIRST_FRAME_CALLBACK is posted at most once per fragment, and audio is only queued once it
     * is set.
     */
    private boolean isCallbacked = false;
    /**
     * Lets the decoder-failure listener act on its first failure only; nothing in this class
     * resets it.
     */
    private boolean isReport = false;
    /**
     * Set by onConfigurationChanged. The next successful connect result consumes it and reports
     * status 2 instead of the usual connect or reconnect status.
     */
    private boolean isChangeScreenDir = false;
    /**
     * Retry budget. 3 means a fresh connection, each reconnect attempt subtracts one, and at 0
     * failures are reported instead of retried. It returns to 3 on the first data buffer after
     * resetValue, on any 21529 event, or through resetValue itself.
     */
    private int reconnectionCount = 3;
    /**
     * Status, countdown and quality listeners, taken from DomainCache in onCreateView or from the
     * setters. releaseData nulls them, so events that arrive later reach no listener.
     */
    private StatusListener playCallback;
    private PlaybackListener countdownListener;
    private PlayerEventListener onSwitchQualityListener;
    /**
     * True while no connection is active. Connect clears it before PlayTask starts, and handler
     * results that arrive after stopPlay are ignored while it is set.
     */
    private boolean isStoped = true;
    private AudioPlayer audioPlayerHandler;
    private VideoDecoder videoPlayerHandler;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Mirrors onResume/onPause. It picks which idle timer runs, gates audio queueing, and keeps
     * orientation requests from being made while the fragment is paused.
     */
    private boolean isResumedStatus;
    private DecoderListener decodingAbnormalListener;
    /**
     * Converts touches and keys on the surface view into Player input. Its fields hold the last
     * event's pointer data and are reallocated on every touch.
     */
    private PlayerEventHandler playerEventHandler = new PlayerEventHandler() {
        int mCountPoint;
        int[] mX, mY;
        float[] force;

        /**
         * @param event The MotionEvent object is a event for a touch screen, with attributes such as: the motion event of the touch
         */
        @Override
        public void setOnTouchEvent(MotionEvent event) {
            // Any touch restarts the foreground idle countdown while resumed, so active input
            // keeps the session alive.
            resetTimer(isResumedStatus);
            int action = event.getAction();
            int am = action & MotionEvent.ACTION_MASK;
            float landscapeHeightFactor = 1.0F;
            float heightFactor = 1.0F;
            float scaleX;
            float scaleY;
            // Scale factors map view pixels to stream pixels; when the stream and the screen
            // differ in orientation, the view width is matched against the stream's other side.
            // Example: a 720x1280 stream on a 1080x1920 portrait view gives scaleX = 1080/720 =
            // 1.5 and scaleY = 1920/1280 = 1.5, so a touch at (540, 960) becomes (360, 640).
            if (origWidth < origHeight) {
                if (isLandscape(displayMetrics)) {
                    scaleX = (1.0F * (float) playerSurfaceView.getWidth()) / (origHeight * 1.0F);
                    scaleY = (1.0F * (float) playerSurfaceView.getHeight()) / (origWidth * 1.0F);
                } else {
                    scaleX = (1.0F * (float) playerSurfaceView.getWidth()) / (origWidth * 1.0F);
                    scaleY = (heightFactor * (float) playerSurfaceView.getHeight()) / (origHeight * 1.0F);
                }
            } else {
                if (!isLandscape(displayMetrics)) {
                    scaleX = (1.0F * (float) playerSurfaceView.getWidth()) / (origHeight * 1.0F);
                    scaleY = (heightFactor * (float) playerSurfaceView.getHeight()) / (origWidth * 1.0F);
                } else {
                    scaleX = (1.0F * (float) playerSurfaceView.getWidth()) / (origWidth * 1.0F);
                    scaleY = (landscapeHeightFactor * (float) playerSurfaceView.getHeight()) / (origHeight * 1.0F);
                }
            }
            mCountPoint = event.getPointerCount();
            mX = new int[mCountPoint];
            mY = new int[mCountPoint];
            force = new float[mCountPoint];
            for (int n = 0; n < mCountPoint; n++) {
                if (n < mCountPoint) {
                    force[n] = event.getPressure(n);
                    // A portrait stream shown on a landscape screen is rotated back: x comes from
                    // the flipped y and y from x. Example: a 720x1280 stream on a 1920x1080 view
                    // has both scales 1.5, so a touch at (1920, 0) maps to mX = 720 - 0/1.5 = 720
                    // and mY = 1920/1.5 = 1280.
                    if (origWidth < origHeight) {
                        if (!isLandscape(displayMetrics)) {
                            mX[n] = (int) (event.getX(n) / scaleX);
                            mY[n] = (int) (event.getY(n) / scaleY);
                        } else {
                            mX[n] = (int) ((float) origWidth - event.getY(n) / scaleY);
                            mY[n] = (int) (event.getX(n) / scaleX);
                        }
                    } else {
                        // A landscape stream is never rotated here; only the scale factors chosen
                        // above differ between screen orientations.
                        mX[n] = (int) (event.getX(n) / scaleX);
                        mY[n] = (int) (event.getY(n) / scaleY);
                    }
                } else {
                    force[n] = 0;
                    mX[n] = -1;
                    mY[n] = -1;
                }
            }

            //如果手指抬起就把对应的坐标和压感值设置为负一防止对多点触时对应index错乱
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP || event.getActionMasked() == MotionEvent.ACTION_UP) {
                // The pointer id, not the action index, selects the slot, and ids beyond the array
                // are clamped to the last slot. Example: with 2 pointers, a lifting pointer with
                // id 3 clears slot 1.
                int index = event.getPointerId((event.getActionIndex()));
                if (index >= mCountPoint) {
                    index = mCountPoint - 1;
                }
                if (index >= 0 && index < mCountPoint) {
                    force[index] = -1;
                    mX[index] = -1;
                    mY[index] = -1;
                }
            }

            // Sends action code 4 for a first or additional finger down, 8 for moves, and 16 for
            // the last finger up. ACTION_POINTER_UP and ACTION_CANCEL reach no case and send
            // nothing.
            switch (am) {
                case MotionEvent.ACTION_DOWN:
                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(4, mCountPoint, mX, mY, force);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(8, mCountPoint, mX, mY, force);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On the final release every coordinate becomes -1 and a pointer count of 0 is
                    // sent with the arrays.
                    for (int n = 0; n < mCountPoint; n++) {
                        mX[n] = -1;
                        mY[n] = -1;
                    }

                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(16, 0, mX, mY, force);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (fingerPlayer != null) {
                        fingerPlayer.sendPadTouchEvent(4, mCountPoint, mX, mY, force);
                    }
                    break;
            }
        }

        /**
         * Called when a key up event occurs
         *
         * @param keyCode  The key code
         * @param keyEvent A Description of the key event
         */
        @Override
        public void setOnKeyUp(int keyCode, KeyEvent keyEvent) {
            // Key releases send code 2 with the hardware scan code rather than keyCode; any
            // exception from the player is printed and dropped.
            if (fingerPlayer != null) try {
                fingerPlayer.sendKeyEvent(2, keyEvent.getScanCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called when a key down event occurs
         *
         * @param keyCode  The key code
         * @param keyEvent A description of the key event
         */
        @Override
        public void setOnKeyDown(int keyCode, KeyEvent keyEvent) {
            // Key presses send code 1 with the scan code, mirroring setOnKeyUp.
            if (fingerPlayer != null) try {
                fingerPlayer.sendKeyEvent(1, keyEvent.getScanCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Last measured root size. The layout listener compares against it so the surface view is
     * resized only when the size really changes.
     */
    private int mFragmentWidth;
    private int mFragmentHeight;
    private FrameLayout countDownLayout;
    private TextView countDownTextView;
    /**
     * Main-thread handler that receives PlayTask results, SDK events from onEventII and the
     * first-frame signal, so listener callbacks and UI work run on the UI thread. releaseData sets
     * it to null, which is why every posting site checks it first.
     */
    Handler playMessageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // PLAY_FINISH carries the boxed int result of Player.startPlay from PlayTask.
                case PlayFragment.MESSAGE_WHAT.PLAY_FINISH:
                    showPlayResultCode(msg.obj);
                    break;
                case PlayFragment.MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT:
                    break;
                case PlayFragment.MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT_II:
                    showPlayEventHandlerOnEventII(msg.obj);
                    break;
                case PlayFragment.MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT_PI:
                    break;
                case PlayFragment.MESSAGE_WHAT.TIPS_NETWORK_EVENT:
                    ToastUtils.showToast(PlayFragment.this.mContext, "您现在用的是非WIFI，会产生很多流量");
                    break;
                case PlayFragment.MESSAGE_WHAT.TIPS_ADVERTISEMENT_EVENT:
                    break;
                case PlayFragment.MESSAGE_WHAT.TIPS_PLAYING_MESSAGE:
                    break;
                // Delivered once, after onFrameAvailable sees the first decoded frame, and turned
                // into onStatusStart.
                case PlayFragment.MESSAGE_WHAT.FIRST_FRAME_CALLBACK:
                    if (playCallback != null) {
                        Logger2.debug("FIRST_FRAME_CALLBACK");
                        playCallback.onStatusStart();
                    }
                    break;

            }
        }
    };
    private BackstageTimer backstageTimer;
    private DownstageTimer downstageTimer;
    /**
     * Process-wide cache holding the configuration read by PlayTask, the shared Player and the
     * default listeners; onCreateView registers this fragment there.
     */
    private DomainCache playSDKManager;
    /**
     * Counts of disconnects and reconnect attempts, reported in every NetState and exposed through
     * the getters. Only resetValue clears them.
     */
    private int disConnectNum;
    private int reConnectNum;
    private Player.EventHandler eventHandler;
    private SurfaceTexture surfaceTexture;
    /**
     * The first audio packet only creates and starts the AudioPlayer; that packet itself is not
     * queued.
     */
    private boolean isAudioFirstFrame = true;
    private boolean isFirstBuffer = true; // 表示是否收到第一个数据，以便于重连计数的重置

    /**
     * {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the content view of fragment
        final FrameLayout rootLayout = new FrameLayout(getActivity().getApplicationContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //播放视图
        playerSurfaceView = new PlayerSurfaceView(getActivity());
        playerSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //返回提示条
        countDownLayout = new FrameLayout(getActivity().getApplicationContext());
        countDownLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countDownLayout.setBackgroundColor(Color.parseColor("#AF000000"));
        countDownLayout.setPadding(7, 0, 7, 0);
        countDownLayout.setVisibility(View.GONE);

        countDownTextView = new TextView(getActivity().getApplicationContext());
        countDownTextView.setText("返回设备列表界面");

        countDownTextView.setTextColor(Color.WHITE);

        countDownTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countDownLayout.addView(countDownTextView);

        rootLayout.addView(playerSurfaceView);
        rootLayout.addView(countDownLayout);

        // The application context outlives the activity. Connect, reConnect and the status reports
        // read it, so Connect needs this view to have been created first.
        mContext = getActivity().getApplicationContext();

        startFlag = false;

        // Initial screen metrics; the layout listener, configuration changes and system-UI changes
        // refresh them later.
        final Window window = getActivity().getWindow();
        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        //触摸和按键事件处理
        playerSurfaceView.setPlayerEventHandler(playerEventHandler);

        //设置在暂停事件保存渲染上下文
        playerSurfaceView.setPreserveEGLContextOnPause(true);
        // The decoder writes into a Surface built on the view's SurfaceTexture. Each new frame
        // requests a render, and the first one also triggers the first-frame callback through the
        // handler.
        surfaceTexture = playerSurfaceView.getSurfaceTexture();
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {

            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // isCallbacked keeps the first-frame message to a single post, while the render
                // request below runs for every frame.
                if (playMessageHandler != null && !isCallbacked) {
                    Logger2.info("Call back first frame...");
                    playMessageHandler.sendEmptyMessage(MESSAGE_WHAT.FIRST_FRAME_CALLBACK);
                    isCallbacked = true;
                }
                playerSurfaceView.requestRender();
            }
        });
        final Surface surface = new Surface(surfaceTexture);


        //前台无操作超时倒计时
        downstageTimer = new DownstageTimer(DomainCache.downstageTimeout, 1000);
        //退到后台并且无返回游戏超时倒计时
        backstageTimer = new BackstageTimer(DomainCache.backstageTimeout, 1000);

        // Refreshes metrics and forces the surface view to the root's exact pixel size whenever
        // the root is resized, for example after rotation.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (window != null) {
                            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        }
                        if (playerSurfaceView == null) {
                            return;
                        }
                        // The size check avoids calling setLayoutParams on every layout pass,
                        // which would request yet another layout each time.
                        if (mFragmentWidth != rootLayout.getWidth() || mFragmentHeight != rootLayout.getHeight()) {
                            mFragmentWidth = rootLayout.getWidth();
                            mFragmentHeight = rootLayout.getHeight();
                            ViewGroup.LayoutParams layoutParams = playerSurfaceView.getLayoutParams();
                            layoutParams.width = mFragmentWidth;
                            layoutParams.height = mFragmentHeight;
                            playerSurfaceView.setLayoutParams(layoutParams);
                        }
                    }
                });
        if (window != null) {
            window.getDecorView().setOnSystemUiVisibilityChangeListener(this);
        }

        //初始化视频解码器
        videoPlayerHandler = new VideoDecoder(surface, playMessageHandler);

        //视频解码失败的回调
        decodingAbnormalListener = new DecoderListener() {

            @Override
            public void decoderAbnormal(int code) {

                // Only the first decoder failure stops playback and reports; later failures are
                // ignored.
                if (!isReport) {
                    isReport = true;
                    Logger2.warn("Decoder abnormal, status : " + code);
                    // Stops the remote stream before the local decoder, then reports the decoder's
                    // code through dealConnectOrPlayingFailed.
                    stopPlay();

                    if (videoPlayerHandler != null) {
                        videoPlayerHandler.stop();
                    }

                    dealConnectOrPlayingFailed(code, "Decoding failure " + code);
                }
            }
        };

        videoPlayerHandler.listener = decodingAbnormalListener;//注册解码错误回调

        // Registers this fragment in the shared cache and adopts listeners set there. A null cache
        // listener leaves any listener already set through the setters untouched.
        playSDKManager = DomainCache.getInstance();
        playSDKManager.playFragment = this;

        if (playSDKManager.statusListener != null) {
            playCallback = playSDKManager.statusListener;
        }

        if (playSDKManager.countdownListener != null) {
            countdownListener = playSDKManager.countdownListener;
        }

        if (playSDKManager.switchQualityListener != null) {
            onSwitchQualityListener = playSDKManager.switchQualityListener;
        }

        return rootLayout;
    }

    /**
     * Starts a session: reuses the Player stored in DomainCache or creates one for the pad code,
     * attaches the event handler and runs PlayTask on the thread pool. It returns at once while
     * connectFlag is set, so reConnect calls stopPlay first.
     */
    public final void Connect() {
        if (connectFlag) return;

        connectFlag = true;

        if (DomainCache.getFingerPlayer() != null) {
            fingerPlayer = DomainCache.getFingerPlayer();
        } else {
            //检查padCode是否存在
            if (TextUtils.isEmpty(DomainCache.padCode)) {
                // A missing pad code falls back to the value saved in the PADCODE preferences
                // under mPadCode.
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("PADCODE", Context.MODE_PRIVATE);
                DomainCache.padCode = sharedPreferences.getString("mPadCode", "defaultCode");
            }

            // Reached only when no usable pad code exists; it reports error 10006 flagged as a
            // first connect and returns without starting PlayTask.
            if (TextUtils.isEmpty(DomainCache.padCode)) {
                playCallback.
                        onStatusObject
                                (new NetState(10006, "App Exception", true, NetworkUtils2.getNetworkType(mContext), disConnectNum, reConnectNum));
                return;
            }
            fingerPlayer = new Player(DomainCache.padCode);

            // Stored globally so later Connect calls, including reconnects, reuse the same Player.
            DomainCache.setFingerPlayer(fingerPlayer);
        }

        // The SDK callback object is built once and reused across reconnects.
        if (eventHandler == null) {
            createEventHandler();
        }
        //设置回调
        fingerPlayer.setEventHandler(eventHandler);
        //修改标志位
        isStoped = false;
        //开始连接
        playTask = new PlayTask();
        playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isChangeScreenDir = true;
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (playCallback != null) {
            // Status code 0 for landscape and 1 otherwise: in landscape the ternary gives 1 and 1
            // ^ 1 = 0; in portrait it gives 0 and 1 ^ 0 = 1.
            playCallback.onStatusCode(1 ^ (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 0 : 1));

        }

    }

    /**
     * Ends the session. connectFlag makes repeated calls no-ops; it cancels PlayTask with
     * interruption, stops the Player and sets isStoped so queued results are ignored. The Player
     * stays alive for the next Connect, and only releaseData destroys it.
     */
    public final void stopPlay() {
        if (!connectFlag) return;
        connectFlag = false;
        startFlag = false;

        if (playTask != null) {
            playTask.cancel(true);
            playTask = null;
        }
        if (fingerPlayer != null) {
            //取消播放
            fingerPlayer.stop();
            isStoped = true;
        }
    }

    /**
     * A square display counts as portrait because the comparison is strict.
     */
    private boolean isLandscape(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels > displayMetrics.heightPixels ? true : false;
    }

    /**
     * SDK回调的方法
     */
    public final void createEventHandler() {
        // Callbacks arrive on SDK threads. Video and audio go straight to their players, while
        // most control events are copied into Messages for the main handler.
        eventHandler = new Player.EventHandler() {

            /**
             * Data (PI) callback: video and audio data from the SDK
             *
             * @param eventId   event id
             * @param buffer    the data
             * @param frameType frame type passed to the video decoder
             */
            @Override
            public void onEventPI(int eventId, ByteBuffer buffer, int frameType) {
                // Data arriving while no session is connected is discarded.
                if (!connectFlag) return;

                // The first buffer of a session proves the connection works, so the retry budget
                // is restored to 3, once until resetValue runs.
                if (isFirstBuffer) {
                    reconnectionCount = 3;
                    isFirstBuffer = false;
                }

                // Event 21521 carries video for the decoder and 46096 carries audio; any other id
                // is ignored.
                if (eventId == 21521) {
                    if (videoPlayerHandler != null) {
                        videoPlayerHandler.putVideoData(buffer, frameType);
                    }

                } else if (eventId == 46096) {
                    // 播放声音的方式
                    if (isAudioFirstFrame) {
                        isAudioFirstFrame = false;
                        audioPlayerHandler = new AudioPlayer();
                        // getState() != 0 skips a track that AudioTrack reports as uninitialized,
                        // so play() is only called on a usable track.
                        if (audioPlayerHandler.audioTrack != null && !audioPlayerHandler.isPlaying
                                && audioPlayerHandler.audioTrack.getState() != 0) {
                            audioPlayerHandler.audioTrack.play();
                            audioPlayerHandler.isPlaying = true;
                        }
                    } else if (audioPlayerHandler != null) {
                        // Audio is queued only while resumed and after the first video frame, so
                        // it is dropped in the background and before the picture appears.
                        synchronized (audioPlayerHandler) {
                            if (isResumedStatus && isCallbacked) {
                                byte[] byteData = ByteBufferUtils.toByteArray(buffer);
                                audioPlayerHandler.enqueue(byteData);
                            }
                        }
                    }
                }
                // Resets the buffer's position and limit once its contents have been handed on.
                buffer.clear();
            }

            /**
             * Event (II) callback
             *
             * @param id   event id
             * @param arg1 parameter value 1
             * @param arg2 parameter value 2
             */
            public void onEventII(int id, int arg1, int arg2) {
                // Size updates (21520) are applied at once on the SDK thread so the decoder is
                // resized before further video arrives; every other id is posted to the main
                // handler as {id, arg1, arg2}.
                if (id == 21520) {
                    origWidth = arg1;
                    origHeight = arg2;
                    if (videoPlayerHandler != null) {
                        videoPlayerHandler.setSize(origWidth, origHeight);
                    }
                    Logger2.debug("EVENT_VIDEO_UPDATE_INFO_W_H");
                } else {
                    Message msg = new Message();
                    msg.what = MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT_II;
                    msg.obj = new int[]{id, arg1, arg2};
                    if (playMessageHandler != null) {
                        playMessageHandler.sendMessage(msg);
                    }
                }
            }

            /**
             * Transparent transmission of the message callback
             * <p/>
             * 透传消息回调
             *
             * @param type
             * @param data
             * @param serviceName
             */
            @Override
            public void onTransparentMsg(int type, String data, String serviceName) {
                Log.d("RendfingerTest", "onTransparentMsg type = " + type + ", data = " + data + " ,serviceName = " + serviceName);
                if (playCallback != null) {
                    playCallback.onStatusTexts(type, data, serviceName);
                }
            }

            /**
             * Transparent transmission failure message callback
             * <p/>
             * 透传发送失败消息回调
             *
             * @param reason
             * @param type
             * @param data
             */
            @Override
            public void onTransparentMsgFail(int reason, int type, String data) {
                Log.d("onTransparentMsgFail", "onTransparentMsg type = " + type + ", errcode = " + reason + " ,serviceName = " + data);
                if (playCallback != null) {
                    playCallback.onStatusIntText(reason, type, data);
                }
            }
        };
    }

    /**
     * Restarts the foreground timer when resumed, otherwise starts the background timer.
     *
     * @param flag whether the fragment is resumed
     */
    private void resetTimer(boolean flag) {
        // Each call restarts the foreground countdown from its full timeout, so a touch every few
        // seconds keeps it from ever finishing.
        if (flag) {
            if (downstageTimer != null) {
                downstageTimer.cancel();
                downstageTimer.start();
            }

            if (countDownLayout != null && countDownLayout.getVisibility() == View.VISIBLE) {
                countDownLayout.setVisibility(View.GONE);
            }

            if (backstageTimer != null) {
                backstageTimer.cancel();
            }
        } else {
            // In the background only the backstage timer runs, started afresh on every pause.
            if (downstageTimer != null) {
                downstageTimer.cancel();
            }

            if (backstageTimer != null) {
                backstageTimer.start();
            }
        }
    }

    /**
     * Builds a NetState for an SDK error code from the player's message, whether this is still the
     * first attempt, the network type and both counters; returns null when no Player exists.
     */
    final NetState getErrMessage(int errorCode) {
        if (fingerPlayer != null) {
            String msg = fingerPlayer.getErrorMsg(errorCode);
            Logger2.info("getErrMessage:Hex:" + Integer.toHexString(errorCode) + "  Dec:" + errorCode);
            boolean isfirst = isFirstConnect();
            int type = NetworkUtils2.getNetworkType(mContext);
            return new NetState(errorCode, msg, isfirst, type, disConnectNum, reConnectNum);
        }
        return null;
    }

    /**
     * Handles the result of starting playback.
     *
     * @param object object
     */
    private void showPlayResultCode(Object object) {
        // Results that arrive after stopPlay are ignored.
        if (isStoped) return;
        // The object is the boxed int posted by PlayTask; -1 there means startPlay threw, which
        // ends in the default branch below.
        int nRet = (int) object;
        Logger2.debug("onEvent:" + nRet + "\tHex:0x" + Integer.toHexString(nRet));

        // 8192 is treated as success, as the log line states; every other code stops the session
        // first.
        if (8192 == nRet) {

            Logger2.info("connect controll service success!");
            // 连接成功进行状态回调.

            if (playCallback != null) {
                // 是否改变屏幕方向;
                if (isChangeScreenDir) {
                    // A success after rotation reports status 2 and skips the normal report.
                    isChangeScreenDir = false;
                    playCallback.onStatusNamed("连接和握手成功", 2);
                    return;
                }
                // Status 0 on a fresh connection and 1 while reconnecting. Because reConnect
                // subtracts before retrying, a success after the third retry, at count 0, reports
                // neither.
                if (reconnectionCount == 3) {
                    playCallback.onStatusNamed("连接成功", 0);
                } else if (reconnectionCount < 3 && reconnectionCount > 0) {
                    playCallback.onStatusNamed("重连成功", 1);
                }
            }
        } else {
            // stopPlay clears connectFlag so the Connect inside reConnect can run.
            stopPlay();
            switch (nRet) {

                case 8193:
                    dealConnectOrPlayingFailed(8193, "设备信息找不到");
                    break;
                // 8194 is reported under code 8197.
                case 8194:
                    dealConnectOrPlayingFailed(8197, "连接控制服务器失败");
                    break;
                case 8197:
                    // Codes 8197, 12292, 12293 and 16388 retry while the budget lasts; the others
                    // report at once. Example: starting at 3 with a connected network, three
                    // failures retry with the budget at 2, 1 and 0, and the fourth failure is
                    // reported.
                    if (!isHasReconnectCount()) {
                        dealConnectOrPlayingFailed(8197, "连接控制服务器失败");
                    } else {
                        reConnect();
                    }
                    break;
                case 12292:
                    if (!isHasReconnectCount()) {
                        dealConnectOrPlayingFailed(12292, "检测控制服务连接失败");
                    } else {
                        reConnect();
                    }
                    break;
                case 12293:
                    if (!isHasReconnectCount()) {
                        dealConnectOrPlayingFailed(12293, "检测连接不匹配");
                    } else {
                        reConnect();
                    }
                    break;
                case 12290:
                    dealConnectOrPlayingFailed(12290, "创建socket句柄失败");
                    break;
                case 16385:
                    dealConnectOrPlayingFailed(16385, "错误的设备信息");
                    break;
                case 16388:
                    if (!isHasReconnectCount()) {
                        dealConnectOrPlayingFailed(16388, "所有控制连接失败");
                    } else {
                        reConnect();
                    }
                    break;
                case 16387:
                    dealConnectOrPlayingFailed(16387, "错误的服务信息");
                    break;
                default:
                    dealConnectOrPlayingFailed(nRet, "连接控制服务失败!");

            }

        }
    }

    /**
     * Count 3 means no retry has been spent in this session.
     */
    private boolean isFirstConnect() {
        return reconnectionCount == 3;
    }

    private boolean isHasReconnectCount() {
        return reconnectionCount > 0;
    }

    /**
     * Handles control events on the main thread; the posted array must hold exactly {id, arg1,
     * arg2}.
     */
    private void showPlayEventHandlerOnEventII(Object object) {
        if (isStoped) return;
        int[] data_type = null;
        data_type = (int[]) object;
        if (data_type != null && data_type.length != 3)
            return;
        Logger2.info("showPlayEventHandlerOnEventII:" + data_type[0] + " , " + data_type[1] + " , " + data_type[2]);
        switch (data_type[0]) {

            // 21529 reports frame count and size; receiving one shows the stream is live, so the
            // retry budget is restored.
            case 21529:
                Logger2.debug("帧数:" + data_type[1] + " 大小:" + data_type[2]);
                if (reconnectionCount < 3) {
                    reconnectionCount = 3;
                }
                if (playCallback != null) {
                    playCallback.onStatusInt(data_type[1], data_type[2]);
                }
                break;

            //画质等级变更
            case 21526:
                // 21526 records the new quality level. The listener sees the AUTO level while auto
                // grading is on and the reported level otherwise, and gradeLevel changes only when
                // the value matches one of the four listed levels.
                Logger2.debug("QualityChange:" + data_type[1]);
                DomainCache.currentQuality = data_type[1];
                if (onSwitchQualityListener != null) {
                    if (DomainCache.autoGrade) {
                        onSwitchQualityListener.onStateA(DomainCache.GradeLevel.GRADE_LEVEL_AUTO.ordinal());
                    } else {
                        onSwitchQualityListener.onStateA(data_type[1]);
                    }
                }

                if (data_type[1] == DomainCache.GradeLevel.GRADE_LEVEL_HD.ordinal()) {
                    DomainCache.gradeLevel = DomainCache.GradeLevel.GRADE_LEVEL_HD;
                } else if (data_type[1] == DomainCache.GradeLevel.GRADE_LEVEL_HS.ordinal()) {
                    DomainCache.gradeLevel = DomainCache.GradeLevel.GRADE_LEVEL_HS;
                } else if (data_type[1] == DomainCache.GradeLevel.GRADE_LEVEL_LS.ordinal()) {
                    DomainCache.gradeLevel = DomainCache.GradeLevel.GRADE_LEVEL_LS;
                } else if (data_type[1] == DomainCache.GradeLevel.GRADE_LEVEL_ORDINARY.ordinal()) {
                    DomainCache.gradeLevel = DomainCache.GradeLevel.GRADE_LEVEL_ORDINARY;
                }
                break;

            case 17431:
                // 17431 forwards arg1 to onStatusEnd.
                Logger2.debug("延迟:" + data_type[1]);
                if (playCallback != null) {
                    playCallback.onStatusEnd(data_type[1]);
                }
                break;

            case 33792:
                // 33792 is a connection error with the SDK code in arg1. When arg2 is 1 it retries
                // unless the budget is gone, and then stops and reports only if a status listener
                // exists.
                if (data_type[2] == 1) {
                    if (reconnectionCount == 0) {
                        //如果无法重连应该把错误码抛给业务层
                        if (playCallback != null) {
                            stopPlay();//首先先停止当前的播放
                            NetState netStatus = getErrMessage(data_type[1]);
                            dealConnectOrPlayingFailed(data_type[1], netStatus.errorDetails);
                        }
                    } else {
                        reConnect();
                    }
                } else {
                    // Otherwise only codes accepted by isNeedReconnect are retried and counted as
                    // disconnects; any other code stops the session and reports at once.
                    NetState netStatus = getErrMessage(data_type[1]);
                    if (isNeedReconnect(data_type[1])) {
                        disConnectNum++;
                        if (!isHasReconnectCount()) {
                            //通知业务层 重连失败
                            if (netStatus == null) {
                                return;
                            }

                            stopPlay();
                            dealConnectOrPlayingFailed(data_type[1], netStatus.errorDetails);
                        } else {
                            reConnect();
                        }
                    } else {
                        stopPlay();
                        dealConnectOrPlayingFailed(data_type[1], netStatus.errorDetails);
                    }
                }
                break;

            case 21536:
                // Events 21536 to 21540 store the new stream settings in DomainCache and forward
                // them to the quality listener.
                Logger2.verbose("EVENT_CONTROL_FPS_CHANGE:" + data_type[1]);
                DomainCache.frameRate = data_type[1];
                if (onSwitchQualityListener != null) {
                    onSwitchQualityListener.onStateC(DomainCache.frameRate);
                }
                break;

            case 21537:
                Logger2.verbose("EVENT_CONTROL_BITRATE_CHANGE:" + data_type[1]);
                DomainCache.bitRate = data_type[1];
                if (onSwitchQualityListener != null) {
                    onSwitchQualityListener.onStateD(DomainCache.bitRate);
                }
                break;

            case 21539:
                Logger2.verbose("EVENT_CONTROL_RESOLUTION_CHANGE:" + "w=" + data_type[1] + " h=" + data_type[2]);
                DomainCache.resWidth = data_type[1];
                DomainCache.resHeight = data_type[2];
                if (onSwitchQualityListener != null) {
                    onSwitchQualityListener.onStateB(DomainCache.resWidth, DomainCache.resHeight);
                }
                break;

            case 21538:
                Logger2.verbose("EVENT_CONTROL_ENCODE_CHANGE:" + data_type[0] + ",params[1]:" + data_type[1] + ",params[2]:" + data_type[2]);
                DomainCache.encodeType = data_type[1];
                if (onSwitchQualityListener != null) {
                    onSwitchQualityListener.onStateE(DomainCache.encodeType);
                }
                break;

            case 21540:
                Logger2.verbose("EVENT_CONTROL_MAXIDR_CHANGE:" + "idr=" + data_type[1]);
                DomainCache.maxIdr = data_type[1];
                if (onSwitchQualityListener != null) {
                    onSwitchQualityListener.onStateF(DomainCache.maxIdr);
                }
                break;

            case 21541:
                if (playCallback != null && data_type != null) {
                    playCallback.onStatusPair(data_type[1], data_type[2]);
                }
                break;

            case 21520:
                Logger2.warn("EVENT_VIDEO_UPDATE_INFO_W_H origWidth ==  " + data_type[1] + "origHeight=" + data_type[2]);
                // Repeated size reports are skipped so setSize is not called again with the same
                // values.
                if (origWidth == data_type[1] && origHeight == data_type[2]) {
                    Logger2.warn("Already set wide information");
                    return;
                }
                origWidth = data_type[1];
                origHeight = data_type[2];
                if (videoPlayerHandler != null) {
                    videoPlayerHandler.setSize(origWidth, origHeight);
                }
                break;

            case 13316:
                // 13316 gives the remaining control time in seconds. 0 reports status 13316 at
                // once, and playback is stopped after that many seconds. Example: 30 stops after
                // 30000 ms, while 0 or less stops immediately.
                int remainTime = data_type[1];
                Logger2.debug("Residual control time:" + remainTime + " s");

                // 剩余控制时间为0
                if (remainTime == 0 && playCallback != null) {
                    playCallback.onStatusObject(new NetState(13316, "控制时间不足", isFirstConnect(), NetworkUtils2.getNetworkType(mContext), disConnectNum, reConnectNum));
                }

                if (playMessageHandler == null) return;

                // Every such event posts its own delayed stop; releaseData removes any still
                // pending.
                playMessageHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        stopPlay();
                    }
                }, remainTime <= 0 ? 0 : remainTime * 1000L);
                break;


            case 25621:
                int changeOrientation = data_type[1];

                // Odd values request landscape and even values portrait: 1 gives landscape and 2
                // portrait. Nothing changes while the fragment is paused.
                boolean toLandscape = changeOrientation % 2 != 0;
                if (isResumedStatus) {
                    Activity activity = getActivity();
                    if (!toLandscape) {//换成竖屏
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        Logger2.warn("setScreenOrientation:PORTRAIT");
                    } else {//换成横屏显示
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        Logger2.warn("setScreenOrientation:LANDSCAPE");
                    }
                }
                break;

            case 13312:
                // 13312 ends the session without a retry.
                stopPlay();
                dealConnectOrPlayingFailed(13312, "连接控制失败");
                break;


            default:
                break;
        }
    }

    /**
     * Reports a failure as a NetState whose first-connect flag is always true, unlike
     * getErrMessage, together with the current network type and both counters.
     */
    public final void dealConnectOrPlayingFailed(int errcode, String errMessage) {
        int type = NetworkUtils2.getNetworkType(mContext.getApplicationContext());
        if (playCallback != null) {
            playCallback.onStatusObject(new NetState(errcode, errMessage, true, type, disConnectNum, reConnectNum));
        }
    }


    /**
     * 在播放过程中掉线,表现为自动重连
     * <p>
     * 检查当前网络状态，如果网络可用，立即执行重连动作，否则延迟后重连
     */
    private void reConnect() {
        Logger2.debug("reConnect");
        Context c = mContext;
        // networkState becomes true only while the network is connecting but not yet connected.
        boolean networkState = false;
        if (c != null) {
            ConnectivityManager cm = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting() && !info.isConnected()) {
                    networkState = true;
                }
            }
        }
        // Connecting or no network waits 1500 ms and spends the budget then; a connected network
        // spends it at once and reconnects. Every path counts one reconnect attempt.
        if (networkState) {
            Logger2.info("reConnect networkState :Connecting");
            // 连接中
            reConnectNum++;
            onDelayOperation(1500L);
        } else if (NetworkUtils2.getNetworkType(mContext) == 177) {
            // 无网络
            Logger2.info("reConnect networkState :No network");
            // The no-network toast is shown only on the first attempt of a session.
            if (reconnectionCount == 3) {
                ToastUtils.showToast(mContext, "无网络可用，请连接!");
            }
            reConnectNum++;
            onDelayOperation(1500L);
        } else {
            Logger2.info("reConnect networkState :Connected");
            reconnectionCount--;
            reConnectNum++;
            stopPlay();
            Connect();
        }
    }

    /**
     * The delayed retry runs on the main handler; it is skipped if the handler is already
     * released, and releaseData removes it if still pending.
     */
    private void onDelayOperation(long delayMillis) {
        Logger2.debug("onDelayOperation:" + delayMillis + "ms");
        Logger2.info("delay " + delayMillis + "ms reconnection!");

        if (playMessageHandler == null) return;

        playMessageHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                reconnectionCount--;
                stopPlay();
                Connect();
            }
        }, delayMillis);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing stops the GL view and the foreground timer and starts the background countdown;
        // the session itself is stopped only when the activity is finishing.
        isResumedStatus = false;

        if (playerSurfaceView != null) {
            playerSurfaceView.onPause();
        }

        resetTimer(isResumedStatus);

        if (getActivity() != null && getActivity().isFinishing()) {
            stopPlay();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resuming restarts the foreground countdown and cancels the background one.
        isResumedStatus = true;

        if (playerSurfaceView != null) {
            playerSurfaceView.onResume();
        }
        resetTimer(isResumedStatus);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // stopPlay runs before releaseData so the Player is stopped before it is destroyed.
        stopPlay();
        releaseData();
        super.onDestroy();
    }

    /**
     * Tears down in order: the Player, the renderer's program handle and SurfaceTexture, pending
     * handler work, listeners, audio, the decoder, timers and the SDK callback. Nulling
     * playMessageHandler turns later posts from SDK threads or PlayTask into no-ops.
     */
    private void releaseData() {
        if (fingerPlayer != null) {

            fingerPlayer.destory();
        }
        if (playerSurfaceView != null) {
            if (playerSurfaceView.renderer != null) {
                PlayerSurfaceView.VideoRenderer renderer = playerSurfaceView.renderer;
                Logger2.verbose("MyRenderer deleting program " + renderer.program);
                renderer.program = -1;
                Logger2.verbose("MyRenderer releasing SurfaceTexture");
                if (renderer.surfaceTexture != null) {
                    renderer.surfaceTexture.release();
                    renderer.surfaceTexture = null;
                }
            }
            playerSurfaceView.renderer = null;
        }
        if (playMessageHandler != null) {
            // Removes queued results and delayed runnables such as retries and timed stops.
            playMessageHandler.removeCallbacksAndMessages(null);
            playMessageHandler = null;
        }

        if (playCallback != null) {
            playCallback = null;
        }
        if (countdownListener != null) {
            countdownListener = null;
        }
        if (onSwitchQualityListener != null) {
            onSwitchQualityListener = null;
        }
        if (audioPlayerHandler != null) {
            audioPlayerHandler.isPlaying = false;
            audioPlayerHandler.stopped = true;
            audioPlayerHandler.bufferSemaphore.release();
            if (audioPlayerHandler.audioTrack != null) {
                // Stop and release happen while holding the track's monitor; the field is cleared
                // afterwards.
                synchronized (audioPlayerHandler.audioTrack) {
                    // 3: playing
                    if (audioPlayerHandler.audioTrack.getPlayState() == 3) {
                        audioPlayerHandler.audioTrack.stop();
                    }
                    audioPlayerHandler.audioTrack.release();
                }
                audioPlayerHandler.audioTrack = null;
            }
            if (audioPlayerHandler.playerThread != null) {
                audioPlayerHandler.playerThread.interrupt();
            }
            audioPlayerHandler = null;
        }

        if (playerEventHandler != null) {
            playerEventHandler = null;
        }

        if (videoPlayerHandler != null) {
            videoPlayerHandler.stop();
        }
        if (decodingAbnormalListener != null) {
            decodingAbnormalListener = null;
        }
        if (downstageTimer != null) {
            downstageTimer.cancel();
        }

        if (backstageTimer != null) {
            backstageTimer.cancel();
        }
        if (eventHandler != null) {
            eventHandler = null;
        }

    }

    /**
     * Re-reads metrics when system bars show or hide, since that changes the window size used by
     * isLandscape.
     */
    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Replaces any listener copied from DomainCache in onCreateView.
     */
    public final void setOnRemotePlayFailedListener(StatusListener playFailedListener) {
        this.playCallback = playFailedListener;
    }

    public final void setCountdownListener(PlaybackListener countdownTimeListener) {
        this.countdownListener = countdownTimeListener;
    }

    public final void setOnSwitchQualityListener(PlayerEventListener onSwitchQualityListener) {
        this.onSwitchQualityListener = onSwitchQualityListener;
    }

    public final int getReconnectNumber() {
        return reConnectNum;
    }

    public final int getDisconnectNumber() {
        return disConnectNum;
    }

    /**
     * Starts a fresh session: full retry budget, zeroed counters, and the next data buffer will
     * again restore the budget.
     */
    public final void resetValue() {
        reconnectionCount = 3;
        reConnectNum = 0;
        disConnectNum = 0;
        isFirstBuffer = true;
    }

    /**
     * Codes a 33792 event may retry: 0x00020001 to 0x00020007 (131073 to 131079), 0x00030014,
     * 0x00010005, and the four codes showPlayResultCode also retries. Example: 131075 returns
     * true, 8193 returns false.
     */
    private boolean isNeedReconnect(int errorCode) {
        boolean status = false;

        if (errorCode >= 0x00020001 && errorCode <= 0x00020007) {
            status = true;
        } else if (errorCode == 0x00030014) {
            status = true;
        } else if (errorCode == 0x00010005) {
            status = true;
        } else if (errorCode == 8197) {
            status = true;
        } else if (errorCode == 16388) {
            status = true;
        } else if (errorCode == 12292) {
            status = true;
        } else if (errorCode == 12293) {
            status = true;
        }
        return status;
    }

    /**
     * what values for playMessageHandler. Each is 0x5400 plus a distinct multiple of 0x1000, for
     * example PLAY_FINISH = 0x6400 (25600) and FIRST_FRAME_CALLBACK = 0xD400 (54272), so no two
     * collide.
     */
    public static class MESSAGE_WHAT {

        /**
         * This event is for internal project Message processing
         */
        public static final int BASE_MESSAGE_BASE = 0x5400;

        /**
         * This event is the first frame callback
         */
        public static final int FIRST_FRAME_CALLBACK = BASE_MESSAGE_BASE + 0x8000;

        /**
         * Result of starting playback.
         */
        public static final int PLAY_FINISH = BASE_MESSAGE_BASE + 0x1000;

        /**
         * SDK monitoring events
         */
        public static final int PLAY_EVENT_HANDLER_ON_EVENT = BASE_MESSAGE_BASE + 0x2000;

        /**
         * SDK monitoring events
         */
        public static final int PLAY_EVENT_HANDLER_ON_EVENT_II = BASE_MESSAGE_BASE + 0x3000;

        /**
         * SDK monitoring events
         */
        public static final int PLAY_EVENT_HANDLER_ON_EVENT_PI = BASE_MESSAGE_BASE + 0x4000;

        /**
         * prompted messages, non-WIFI network in use
         */
        public static final int TIPS_NETWORK_EVENT = BASE_MESSAGE_BASE + 0x5000;

        public static final int TIPS_ADVERTISEMENT_EVENT = BASE_MESSAGE_BASE + 0x6000;

        public static final int TIPS_PLAYING_MESSAGE = BASE_MESSAGE_BASE + 0x7000;
    }

    /**
     * Foreground timer: stops playback when there is no input until the countdown ends
     */
    public class DownstageTimer extends CountDownTimer {

        public DownstageTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Finishing hides the countdown bar, stops the session and reports status 2 with the
            // timeout; the backstage timer reports 1 instead, which tells the two apart.
            countDownLayout.setVisibility(View.GONE);
            Logger2.debug("ControlTimer onFinish");
            stopPlay();

            if (playCallback != null) {
                playCallback.onStatusInt(2, DomainCache.downstageTimeout);
            }
        }

    }

    /**
     * Background timer: stops playback when the app stays in the background until the countdown ends
     */
    public class BackstageTimer extends CountDownTimer {

        public BackstageTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Runs only if the fragment stayed paused for the whole timeout, since onResume
            // cancels it.
            stopPlay();
            if (playCallback != null) {
                playCallback.onStatusInt(1, DomainCache.backstageTimeout);
            }

        }

    }

    /**
     * Runs Player.startPlay off the main thread and posts its result as PLAY_FINISH; nothing is
     * posted when no Player exists.
     */
    class PlayTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            Logger2.info("start to connect!");
            if (fingerPlayer != null) {
                Message msg = new Message();
                msg.what = MESSAGE_WHAT.PLAY_FINISH;
                // Defaults are resolved before the call: DEFAULT compression becomes VPU,
                // LEVEL_DEFAULT resolution becomes LEVEL_720_1280, non-positive bitrate and fps
                // limits become -1, and the AUTO grade starts at ORDINARY.
                int gradeType = DomainCache.gradeLevel.ordinal();
                int spell = 0;
                if (DomainCache.compressionType == DomainCache.CompressionType.DEFAULT) {
                    spell = DomainCache.CompressionType.VPU.ordinal();
                } else {
                    spell = DomainCache.compressionType.ordinal();
                }

                int resolutionLevel = 0;
                if (DomainCache.resolutionLevel == DomainCache.ResolutionLevel.LEVEL_DEFAULT) {
                    resolutionLevel = DomainCache.ResolutionLevel.LEVEL_720_1280.ordinal();
                } else {
                    resolutionLevel = DomainCache.resolutionLevel.ordinal();
                }

                int bitrateMin = -1, bitrateMax = -1, fpsLimit = -1;
                if (DomainCache.bitrateMin > 0) {
                    bitrateMin = DomainCache.bitrateMin;
                }

                if (DomainCache.bitrateMax > 0) {
                    bitrateMax = DomainCache.bitrateMax;
                }

                if (DomainCache.fpsLimit > 0) {
                    fpsLimit = DomainCache.fpsLimit;
                }

                int result = -1;
                try {
                    //首先取接口的降级等级
                    if (DomainCache.gradeLevel == DomainCache.GradeLevel.GRADE_LEVEL_AUTO) {
                        gradeType = DomainCache.GradeLevel.GRADE_LEVEL_ORDINARY.ordinal();
                    } else {
                        gradeType = DomainCache.gradeLevel.ordinal();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Only the first attempt of a session passes packageName; retries pass null.
                    if (reconnectionCount == 3) {
                        result = fingerPlayer
                                .startPlay(gradeType, DomainCache.boolParam ? 1
                                                : 0, DomainCache.packageName, DomainCache.streamParamA,
                                        DomainCache.streamParamB, spell, bitrateMin, resolutionLevel,
                                        bitrateMax, fpsLimit);
                        Logger2.warn("reconnectionCount:" + reconnectionCount + ", package:" + DomainCache.packageName);
                    } else {
                        Logger2.warn("reconnectionCount:" + reconnectionCount + ", package:NULL");
                        result = fingerPlayer
                                .startPlay(gradeType, DomainCache.boolParam ? 1 : 0,
                                        null, DomainCache.streamParamA,
                                        DomainCache.streamParamB, spell, bitrateMin, resolutionLevel,
                                        bitrateMax, fpsLimit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // result stays -1 if startPlay threw, and showPlayResultCode then reports it
                // through its default branch.
                Logger2.info("start to connect:" + result);
                msg.obj = result;
                // Reads the field once, so a releaseData that nulls it between the check and the
                // send cannot cause a null dereference.
                Handler handler = playMessageHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
            return null;
        }

    }

}
