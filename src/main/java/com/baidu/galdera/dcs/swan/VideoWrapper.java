/*
 * Connects a page-level video element to a native player screen. Setting the "src" attribute or
 * calling play(url, speech) goes through playVideo, which refuses playback while a GaldeRa session
 * is connected or navigation is active, needs the current fragment to be a SwanFragment, and on
 * mobile data starts the video only after a spoken warning finishes. Player callbacks from
 * MediaEventListener are passed to the page as named events. They also move a playback-state
 * snapshot (state, offset, full-screen flag, resource id), which updateClientContext pushes to the
 * page host unless play-stat-report is "false".
 */
package com.baidu.galdera.dcs.swan;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.atomlibrary.boost.AtomMethod;
import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.wrapper.ViewWrapper;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.module.navigation.NavigationDeviceModule;
import com.baidu.che.codriver.module.swan.video.MediaEventListener;
import com.baidu.che.codriver.ui.SwanActivity;
import com.baidu.che.codriver.ui.VideoPlayActivity;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.navi.fragment.ContentFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wrapped native view is a plain TextView, because the video plays in a separate activity
 * rather than inside this element.
 */
public class VideoWrapper extends ViewWrapper implements MediaEventListener {
    /**
     * Set to true when the src attribute is applied and reset to false by stopSpeech.
     */
    private boolean srcSet = false;
    public static final String TAG = "VideoWrapper";
    /**
     * The last position and duration seen by onTimeUpdate, used to drop repeats; starting at -1
     * means the first update with non-negative values is always passed on.
     */
    private int mPosition = -1;
    private int mDuration = -1;
    /**
     * Gates updateClientContext; only the literal value "false" of play-stat-report turns
     * reporting off.
     */
    private boolean mPlayStatReport = true;
    /**
     * Copied from the position of the latest distinct onTimeUpdate and reported under
     * offsetInMilliseconds.
     */
    private long mOffsetInMilliseconds = 0;
    private boolean mPlayerFullScreen = false;
    private String mResourceId = "";
    /**
     * The string value of each constant is what goes into the playerActivity field of the reported
     * state.
     */
    enum ContextPlayerActivity {
        STOPPED("STOPPED"),
        PLAYING("PLAYING"),
        PAUSED("PAUSED"),
        BUFFER_UNDERRUN("BUFFER_UNDERRUN"),
        FINISHED("FINISHED");

        private String value;

        ContextPlayerActivity(String v) {
            this.value = v;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Namespace and name under which the playback-state JSON is forwarded by updateClientContext.
     */
    private static final String CLIENT_CONTEXT_NAMESPACE = "ai.dueros.device_interface.swan_event.video_player";
    private static final String CLIENT_CONTEXT_NAME = "PlaybackState";
    /**
     * Starts as STOPPED and is moved only by the player callbacks below.
     */
    private ContextPlayerActivity playerState = ContextPlayerActivity.STOPPED;

    // 流量播放时语音
    private static final String MESSAGE_MOBILE_DATA = "小度为您找到一个视频，即将使用流量播放，您可以点击左上角退出播放哦";
    // 行车中语音
    private static final String MESSAGE_CONNECTED = "小度发现您正在行车中，为保证您的行车安全，行车中无法播放视频";
    // 导航中语音
    private static final String MESSAGE_NAVIGATING = "小度发现您正在导航，为保证您的行车安全，行车中无法播放视频";

    private Context mContext;
    public VideoWrapper(final Context context) {
        super(context);
        mContext = context;
        TextView textView = new TextView(context);
        wrap(textView);
    }

    /**
     * Defers playback until the mobile-data warning has been spoken; only onSpeechFinish acts, so
     * a TTS error leaves the video unplayed.
     */
    private class PlayAfterSpeechCallback implements ITtsTool.TtsPlayCallback {

        private SwanFragment fragment;
        private String mUrl;

        public PlayAfterSpeechCallback(SwanFragment fragment, final String url) {
            this.fragment = fragment;
            mUrl = url;
        }

        @Override
        public void onError(int errorId, String error) {
        }

        @Override
        public void onSpeechStart() {
        }

        @Override
        public void onSpeechFinish() {
            LogUtil2.info("VideoWrapper", "onSpeechFinish");
            // Uses the fragment captured when the speech was requested, not whichever fragment is
            // current when speech ends.
            playVideoInFragment(fragment, mUrl);
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int startPos,
                int endPos) {

        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }
    }

    /**
     * eventName is the exact event name handed to triggerEvent for the page.
     */
    enum VideoEvent {
        ON_ENDED("ended"),
        ON_ERROR("error"),
        ON_LOADED("loaded"),
        ON_PAUSE("pause"),
        ON_PLAY("play"),
        ON_PROGRESS("progress"),
        ON_TIMEUPDATE("timeupdate"),
        ON_BACK("back"),
        ON_NEXT("next"),
        ON_PREV("prev"),
        ON_SEEK_END("seekEnd"),
        ON_CONTROL_VISIBLE("controlvisible");

        private String eventName;

        VideoEvent(String name) {
            this.eventName = name;
        }
    }

    @AtomMethod("play")
    public void play(String url, String speech) {
        // A null or empty url returns before logging, playback or finishing the host activity.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        LogUtil2.debug(TAG, "play: url:" + url + ", title:" + speech);

        playVideo(url);

        // The host is updated and finished after playVideo returns, whether or not playVideo
        // actually started playback.
        if (mContext instanceof SwanActivity) {
            ((SwanActivity) mContext).updateClientContext(false);
            ((SwanActivity) mContext).finish();
        }
    }

    @MethodInject("pause")
    public void pause() {
    }

    @MethodInject("play")
    public void play() {
    }

    @MethodInject("isPlaying")
    public void isPlaying(Callback2 callback) {
    }

    @MethodInject("seekTo")
    public void seekTo(int position) {
    }

    @MethodInject("seekForward")
    public void seekForward(int delta, boolean isFfwd, Callback2 callback) {
        // Non-positive deltas return early.
        if(delta <= 0)
            return;
    }

    @MethodInject("seekBack")
    public void seekBack(int delta, boolean isReverse, Callback2 callback) {
        if (delta <= 0)
            return;
    }

    @MethodInject("getDuration")
    public void getDuration(Callback2 callback) {
    }

    @MethodInject("getPosition")
    public void getPosition(Callback2 callback) {
    }

    @MethodInject("setMute")
    public void setMute(boolean isMute) {
    }

    @MethodInject("release")
    public void release() {
    }

    @MethodInject("setFullScreen")
    public void setFullScreen(boolean isFullScreen) {
        // The flag is stored first so the snapshot pushed right after already carries the new
        // full-screen value.
        mPlayerFullScreen = isFullScreen;
        updateClientContext();
    }

    @Override
    public void onEnded() {
        fireEvent(VideoEvent.ON_ENDED);

        // The page gets the event before the context snapshot is updated to FINISHED.
        playerState = ContextPlayerActivity.FINISHED;
        updateClientContext();
    }

    @Override
    public void onError(int what, int extra) {
        // Error codes go to the page under the keys "what" and "extra".
        Map map = new HashMap();
        map.put("what", what);
        map.put("extra", extra);
        fireEvent(VideoEvent.ON_ERROR, map);

        // An error reports STOPPED rather than FINISHED.
        playerState = ContextPlayerActivity.STOPPED;
        updateClientContext();
    }

    @Override
    public void onLoaded(int position, int duration) {
        Map map = new HashMap();
        map.put("position", position);
        map.put("duration", duration);
        fireEvent(VideoEvent.ON_LOADED, map);
    }

    @Override
    public void onPause() {
        fireEvent(VideoEvent.ON_PAUSE);

        playerState = ContextPlayerActivity.PAUSED;
        updateClientContext();
    }

    @Override
    public void onPlay() {
        fireEvent(VideoEvent.ON_PLAY);

        playerState = ContextPlayerActivity.PLAYING;
        updateClientContext();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // The buffering percentage is sent as a string, not a number.
        fireEvent(VideoEvent.ON_PROGRESS, String.valueOf(percent));
    }

    @Override
    public void onTimeUpdate(int position, int duration) {
        // Repeated updates are dropped: two calls with (5000, 60000) in a row fire one event and
        // one context update, not two.
        if (position == mPosition && duration == mDuration) {
            return;
        }

        mDuration = duration;
        mPosition = position;

        Map map = new HashMap();
        map.put("position", position);
        map.put("duration", duration);
        fireEvent(VideoEvent.ON_TIMEUPDATE, map);

        // A time update while paused keeps PAUSED; any other state, including FINISHED or STOPPED,
        // becomes PLAYING.
        if (playerState != ContextPlayerActivity.PAUSED) {
            playerState = ContextPlayerActivity.PLAYING;
        }
        mOffsetInMilliseconds = position;
        updateClientContext();
    }

    @Override
    public void onNext() {
        fireEvent(VideoEvent.ON_NEXT);
    }

    @Override
    public void onPrev() {
        fireEvent(VideoEvent.ON_PREV);
    }

    @Override
    public void onBack() {
        fireEvent(VideoEvent.ON_BACK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void removeAttribute(String name) {
        super.removeAttribute(name);
        // Passing null runs the boolean handling for the removed name, so removing
        // play-stat-report turns reporting back on.
        updateBoolAttr(name, null);
    }

    @Override
    public void setAttribute(String name, String value) throws AttributeValueException {
        // Every attribute is stored first, including the boolean ones that return on the next
        // step.
        storeAttribute(name, value);

        // Names owned by updateBoolAttr stop here and never reach the base class.
        if (updateBoolAttr(name, value)) {
            return;
        }

        switch (name) {
            case "src":
                srcSet = true;
                LogUtil2.info(TAG, "VideoWrapper process video");
                // Each time src is set, the whole playVideo check sequence runs again.
                playVideo(value);
                break;
            // These presentation attributes are accepted but have no effect here.
            case "title":
            case "slogan":
            case "poster":
            case "scaleType":
            case "scale-type":
                break;
            default:
                // Any other name is handled by the base wrapper.
                super.setAttribute(name, value);
                break;
        }
    }

    /**
     * Returns true for every boolean attribute name it knows, which marks it as handled; only
     * play-stat-report changes state.
     */
    private boolean updateBoolAttr(String name, String value) {
        switch (name) {
            case "loop":
                return true;

            case "autoplay":
                return true;

            case "controls":
                return true;

            case "preload":
                return true;

            case "nextEnable":
                return true;

            case "nextVisible":
                return true;

            case "prevEnable":
                return true;

            case "prevVisible":
                return true;

            case "backVisible":
                return true;

            case "hideControlBarFirst":

                return true;

            case "usingAndroidPlayer":
                return true;

            case "play-stat-report":
                // Only "false" disables reporting; any other value, including null, enables it.
                mPlayStatReport = !"false".equals(value);
                return true;

            default:
                return false;
        }
    }

    /**
     * True when the value equals the attribute name (loop="loop") or is "true"; false if either
     * argument is null.
     */
    private boolean isHTMLTrue(String n, String v) {
        if (n == null || v == null) {
            return false;
        }

        if (n.equals(v) || "true".equals(v)) {
            return true;
        }

        return false;
    }

    @Override
    public void onControlVisible(boolean isVisible) {
        // The visibility flag is sent as a boolean payload.
        fireEvent(VideoEvent.ON_CONTROL_VISIBLE, isVisible);
    }

    @Override
    public void onSeekEnd(int currentPosition) {
        // The position reached after seeking is sent as the payload.
        fireEvent(VideoEvent.ON_SEEK_END, currentPosition);
    }

    private void updateClientContext() {
        if (mPlayStatReport) {
            // The runtime is expected to be a PageHost, which receives the forwarded state.
            PageHost pageHost = (PageHost) getRuntime();

            try {
                // The snapshot carries all four state fields every time, not just the one that
                // changed.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("offsetInMilliseconds", mOffsetInMilliseconds);
                jsonObject.put("playerFullScreen", mPlayerFullScreen);
                jsonObject.put("resourceId", mResourceId);
                jsonObject.put("playerActivity", playerState.toString());

                // The JSON is sent as a string under the fixed namespace and name.
                pageHost.forwardDuerEvent(CLIENT_CONTEXT_NAMESPACE, CLIENT_CONTEXT_NAME,
                        jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the event with a null payload.
     */
    private void fireEvent(VideoEvent event) {
        triggerEvent(event.eventName, null);
    }

    private void fireEvent(VideoEvent event, Object data) {
        triggerEvent(event.eventName, data);
    }

    /**
     * 直接播放视频
     */
    private void playVideoInFragment(SwanFragment fragment, final String url) {
        LogUtil2.info(TAG, "gotoPlayVideo = " + url);
        // After starting the player screen, the Swan page's client context is updated and the
        // fragment navigates back.
        VideoPlayActivity.startUi(url, "");
        fragment.updateClientContext(false);
        fragment.back();
    }

    private NavigationDeviceModule getNavigationDeviceModule() {
        // Looks up the navigation module by its interface name.
        BaseDeviceModule module = VrManager2.getInstance().getDeviceModule(
                "ai.dueros.device_interface.extensions.iov_navigation");
        // A missing module gives null, which playVideo treats as not navigating.
        if (module != null) {
            return (NavigationDeviceModule) module;
        }

        return null;
    }

    /**
     * Checks run in a fixed order: a connected GaldeRa session and active navigation each refuse
     * playback with a spoken reason, before the fragment or network is looked at. Playback needs
     * the current fragment to be a SwanFragment. On mobile data, the video starts only from the
     * speech-finish callback, so no TTS module means no playback.
     */
    private void playVideo(final String url) {
        // The conversation is closed before any check, so even a refused request ends it.
        PresenterManager.getInstance().getConversationPresenter()
                .closeConversation(3);
        if (GaldeRaSdk.getInstance().isConnected()) {
            LogUtil2.info(TAG, "connected");
            // Without a TTS module the refusal is silent, but playback is still blocked.
            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak(MESSAGE_CONNECTED);
            }
            return;
        }

        NavigationDeviceModule navigationDeviceModule = getNavigationDeviceModule();
        // Navigation is checked only after the GaldeRa connection check has passed.
        if (navigationDeviceModule != null && navigationDeviceModule.isNaviState()) {
            LogUtil2.info(TAG, "naviState");
            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak(MESSAGE_NAVIGATING);
            }
            return;
        }

        PresenterManager.getInstance().getConversationPresenter()
                .closeConversation(3);

        PresentationManager pm = PresentationManager.getInstance();
        ContentFragment fragment = pm.getCurrentFragment();

        // If the current screen is not a Swan fragment, the request ends with no speech and no
        // playback.
        if (!(fragment instanceof SwanFragment)) {
            return;
        }

        final SwanFragment swanFragment = (SwanFragment) fragment;

        // On mobile data the start is handed to PlayAfterSpeechCallback; otherwise the video
        // starts at once.
        if (NetworkUtil.isDataTrafficConnected(mContext)) {
            LogUtil2.info(TAG, "mobileNet");

            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak(MESSAGE_MOBILE_DATA,
                        new PlayAfterSpeechCallback(swanFragment, url));
            }

        } else {
            LogUtil2.info(TAG, "wifiNet");
            playVideoInFragment(swanFragment, url);

        }
    }

    /**
     * Resets the src flag and stops the shared TTS tool obtained from CarLifeAudioTool.
     */
    public void stopSpeech() {
        srcSet = false;
        CarLifeAudioTool.getInstance().getTtsTool().stop();
    }

}
