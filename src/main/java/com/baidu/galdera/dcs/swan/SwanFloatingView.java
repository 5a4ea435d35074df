/*
 * Shows a cloud-rendered page in a presentation window and links it to the voice assistant's
 * speech and dialog state. loadData builds a SwanBucket sized from a sticky ScreenSwanEvent and
 * the display. It then registers with EventBus and the conversation presenter, renders the pending
 * directive into the frame layout, and reports the page scene as client context. unloadData undoes
 * these steps in reverse. While the view is active, EventBus events pass directives, TTS start and
 * stop, and playback position into the page's JS, and dialog show and close become ASR states. The
 * page calls back through the SwanUIController methods to speak, stop ASR, open the dialog or
 * store its scene.
 */
package com.baidu.galdera.dcs.swan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.atomlibrary.boost.WrapperEntry;
import com.baidu.atomlibrary.boost.page.PageRenderListener;
import com.baidu.atomlibrary.dueros.IDCSWrapper;
import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.galdera.dcs.config.WeakLockHandler;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.event.ScreenSwanEvent;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.config.ConfigManager;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.module.conversation.CleanTokenEvent;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.conversation.RefreshTokenEvent;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.swan.event.HandlerSwanEvent;
import com.baidu.che.codriver.module.swan.event.TTSFinishEvent;
import com.baidu.che.codriver.module.swan.event.TTSPostionEvent;
import com.baidu.che.codriver.module.swan.event.TtsStartEvent;
import com.baidu.che.codriver.module.swan.wrapper.LoadingWrapper;
import com.baidu.che.codriver.module.swan.wrapper.SwanVideoViewWrapper;
import com.baidu.che.codriver.swan.ISwanListener;
import com.baidu.che.codriver.swan.SwanBucket;
import com.baidu.che.codriver.swan.wrapper.DCSWrapper;
import com.baidu.che.codriver.swan.wrapper.SwanUIController;
import com.baidu.che.codriver.util.LogUtil;
import com.baidu.che.codriver.util.ScreenUtils;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.google.gson.Gson;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端渲染  view
 */
public class SwanFloatingView extends BaseContentFragment2<Object> implements PageRenderListener, ConversationPresenter.DialogListener, SwanUIController {

    private static final String TAG = "SwanFloatingView";
    private ViewGroup radioFrameLayout;

    private Context mContext;

    /**
     * Set true in initView and loadData and false in unloadData. updateClientContext uses it to
     * choose between the cached scene and an empty "{}".
     */
    private boolean mIsActive = false;
    /**
     * Set only by textToSpeech and cleared by TTSFinishEvent or unloadData, so unloadData stops
     * TTS only after this view asked for speech.
     */
    private boolean ttsPlaying;
    private WeakLockHandler handler = new WeakLockHandler();
    private StringBuilder logBuilder = new StringBuilder();

    /**
     * Active and inactive updates both use this key, so the "{}" sent on unload goes under the
     * same entry as the scene.
     */
    private static final String SWAN_CUSTOMUSER_INTERACTION_KEY = "SwanFloatingView";
    /**
     * Holds the most recent wrapper built by either video factory, so close() stops only the
     * latest one.
     */
    private VideoWrapper videoWrapper;

    private View mRootView;
    private SwanBucket mSwanBucket;
    private DCSWrapper mDCSWrapper;
    /**
     * Scene JSON reported by the page. While it is empty, updateClientContext sends nothing at
     * all.
     */
    private String mSwanScene;

    /**
     * Time of the last page event forwarded to VrManager2, used for the 1500 ms throttle in the
     * swan listener.
     */
    private long mSwanViewClickTime;

    /**
     * Uses the application context from the presentation window manager and inflates with no
     * parent, so the root stays unattached until showInPresentation runs in loadData.
     */
    public SwanFloatingView() {
        LogUtil2.debug(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dcs_swan, null);
    }


    /**
     * Passes the already-inflated root into the base class's view-creation path, so callers need
     * no container of their own.
     */
    public void showWithBundle(Bundle bundle) {
        onBaseViewCreated(mRootView, bundle, false);
    }

    @Override
    protected void initView(View v) {
        // The bucket renders into this container, and initSwanBucket resizes it, so it must be
        // found before loadData runs.
        radioFrameLayout = (ViewGroup) v.findViewById(R.id.radio_frameLayout);
        mIsActive = true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Must run before any use of mSwanBucket. It reads the sticky ScreenSwanEvent's fields
        // directly, so that event must have been posted sticky beforehand.
        initSwanBucket();

        PresenterManager.getInstance().getConversationPresenter().addUiListener(this);

        mIsActive = true;
        // The check prevents registering twice when loadData runs again without an unloadData in
        // between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The UI listener and EventBus registration are already in place at this point, so an
        // early return leaves them active until unloadData.
        if (mSwanBucket == null) {
            LogUtil2.error(TAG, "swanbucket is null");
            return;
        }
        // mDirective comes from the base class. Without one, the bucket resumes with whatever it
        // last showed.
        if (mDirective != null) {
            renderSwan(mDirective.toString());
        }
        mSwanBucket.onResume();
        // Publishes this bucket's token. unloadData posts the matching CleanTokenEvent.
        EventBus.getDefault().post(new RefreshTokenEvent(mSwanBucket.getToken()));
        // Sends the scene only if sendClientContext or cacheScene has stored one already.
        updateClientContext(true);
        showInPresentation(mRootView);
    }

    @Override
    public void onUpdateData(Bundle data) {
        super.onUpdateData(data);
        if (mDirective != null) {
            renderSwan(mDirective.toString());
        }
        mSwanBucket.onResume();
        EventBus.getDefault().post(new RefreshTokenEvent(mSwanBucket.getToken()));
        updateClientContext(true);
        showInPresentation(mRootView);
    }


    @Override
    protected void unloadData() {
        super.unloadData();

        if (ttsPlaying) {
            ttsPlaying = false;
            CarLifeAudioTool.getInstance().getTtsTool().stop();
        }
        mIsActive = false;
        // With isActive false, this sends "{}" so the page scene is no longer reported.
        updateClientContext(false);
        if (mSwanBucket != null) {
            mSwanBucket.onPause();
            EventBus.getDefault().post(new CleanTokenEvent(mSwanBucket.getToken()));
        }
        PresenterManager.getInstance().getConversationPresenter().removeUiListener(this);
        handler.removeCallbacks(null);
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mSwanBucket != null) {
            mSwanBucket.onDestroy();
        }
    }

    @Override
    protected void close(long delay) {
        super.close(delay);

        if (videoWrapper != null) {
            videoWrapper.stopSpeech();
        }
    }

    @Override
    public void onDialogClose(int reason) {
        super.onDialogClose(reason);
        LogUtil2.debug(TAG, "onDialogClose");
        if (mSwanBucket != null) {
            try {
                mSwanBucket.sendEventToJS("asrStateEvent", IDCSWrapper.ASRState.IDLE.getState());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDialogShow() {
        super.onDialogShow();
        LogUtil2.debug(TAG, "onDialogShow");
        if (mSwanBucket != null) {
            mSwanBucket.sendEventToJS("asrStateEvent", IDCSWrapper.ASRState.SPEAKING.getState());
        }
    }

    @Override
    public void onPageRenderStart(final long l) {
        LogUtil2.info(TAG, "onPageRenderStart: l = " + l);
    }

    @Override
    public void onPageRenderEnd(final long l) {
        LogUtil2.info(TAG, "onPageRenderEnd: l = " + l);
    }

    @Override
    public void onException(Throwable throwable) {
        LogUtil2.info(TAG, "onException");
    }

    @Override
    public void sendClientContext(String s) {
        LogUtil2.debug(TAG, "sendClientContext " + s);
        mSwanScene = s;
        updateClientContext(mIsActive);

    }

    @Override
    public void cacheScene(String scene) {
        mSwanScene = scene;
    }

    @Override
    public String getActiveDialogRequestId() {
        return VrManager2.getInstance().getDialogRequestIdHandler().getActiveDialogRequestId();
    }

    @Override
    public String createActiveDialogRequestId() {
        return VrManager2.getInstance().getDialogRequestIdHandler().createActiveDialogRequestId();
    }

    @Override
    public void queryByText(final String query) {
        IConversationPresenter conversationPresenter = PresenterManager.getInstance().getConversationPresenter();
        if (!conversationPresenter.isShowing()) {
            LogUtil2.debug(TAG, "queryByText = " + conversationPresenter.isShowing());
            conversationPresenter.openDialog(""); //单独使用swan时，query置空
        }
    }

    @Override
    public void stopTTS() {
        CarLifeAudioTool.getInstance().getTtsTool().stop();
    }

    @Override
    public void textToSpeech(final String speech) {
        LogUtil2.info(TAG, "speech = " + speech);
        ttsPlaying = true;
        GalderaTtsDeviceModule.get().doSpeak(speech);
    }

    @Override
    public void stopASR() {
        VrManager2.getInstance().cancelVoiceRequest(null);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleDirective(HandlerSwanEvent event) {
        LogUtil2.info(TAG, "ttsEnd");
        try {
            JSONObject jsonObject = new JSONObject(event.directive);
            JSONObject header = jsonObject.getJSONObject("header");
            String dialogRequestId = header.optString("dialogRequestId");
            if (TextUtils.isEmpty(dialogRequestId)) {
                UUID uuid = UUID.randomUUID();
                header.put("dialogRequestId", uuid);
                JSONObject payload = jsonObject.getJSONObject("payload");
                payload.remove("isOffline");
                payload.remove("vrQuery");
                LogUtil.e(TAG, jsonObject.toString());
                mSwanBucket.sendEventToJS("directive", jsonObject.toString());
            } else {
                mSwanBucket.sendEventToJS("directive", event.directive);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTTSStart(TtsStartEvent e) {
        notifyTtsStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTTSFinish2(TTSFinishEvent e) {
        ttsPlaying = false;
        notifyTtsStop();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPositionInfo(TTSPostionEvent e) {
        updateTtsProgress(e.l);
    }

    private void notifyTtsStart() {
        LogUtil2.info(TAG, "ttsStart");
        try {
            mSwanBucket.sendEventToJS("ttsStateEvent", IDCSWrapper.TTSState.START.getState());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void updateTtsProgress(long progress) {
        LogUtil2.info(TAG, "ttsProgress = " + progress);
        // Passes the position with 0L and -1L as the other two arguments.
        mSwanBucket.onPositionInfo(progress, 0L, -1L);
    }

    private void notifyTtsStop() {
        LogUtil2.info(TAG, "ttsEnd");
        try {
            mSwanBucket.sendEventToJS("ttsStateEvent", IDCSWrapper.TTSState.STOP.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes for wide screens first. It then clears the bucket's previous container so repeated
     * renders do not stack content, binds radioFrameLayout, delivers the directive, and marks ASR
     * as SPEAKING.
     */
    private void renderSwan(String directive) {
        logBuilder.append("renderSwan - ");
        if (isWideScreen()) {             //宽屏时调整容器尺寸
            adjustWideScreenLayout();
        }
        ViewGroup vg = mSwanBucket.getViewContainer();
        if (vg != null) {
            vg.removeAllViews();
        }
        mSwanBucket.setViewContainer(radioFrameLayout);
        mSwanBucket.onReceiveDirective(directive);
        onDialogShow();
    }


    private void initSwanBucket() {
        ScreenSwanEvent event = EventBus.getDefault().getStickyEvent(ScreenSwanEvent.class);     //sticky event
        LogUtil2.info(TAG, "swan event " + event);
        // Height is the cast height minus 56dp. For example, 720 px at density 2 gives 720 - 112 =
        // 608.
        int eventWidth = DisplayUtil.getInstance().convertWidth(event.width);
        int eventHeight = MixScreenManager.getInstance().getCastConfig().height - (int) ScreenUtils.dp2px(mContext, 56);
        float eventScale = event.scale;
        LogUtil2.info(TAG, "origin event width = " + eventWidth + ", eventHeight = " + eventHeight + ", eventScale = " + eventScale);

        Display display = PresentationWindowManager.INSTANCE.getDisplay();
        // When a presentation display exists, its width minus 64dp replaces the event width. For
        // example, 1920 - 128 = 1792 at density 2.
        if (display != null) {
            eventWidth = display.getWidth() - (int) ScreenUtils.dp2px(mContext, 64);
            LogUtil2.info(TAG, "initSwanBucket >>> display width = " + eventWidth);
        }
        LogUtil2.info(TAG, "swan event width = " + eventWidth + ", eventHeight = " + eventHeight + ", eventScale = " + eventScale);

        // The container gets the same size as the bucket, so the page and its frame match.
        ViewGroup.LayoutParams params = radioFrameLayout.getLayoutParams();
        params.width = eventWidth;
        params.height = eventHeight;

        radioFrameLayout.setLayoutParams(params);
        mSwanBucket = new SwanBucket.Build(PresentationWindowManager.INSTANCE.getAppContext())
                .setScale(eventScale).setWidth(eventWidth).setHeight(eventHeight).setClientId(ConfigManager.getInstance().getClientId()).create();
        mSwanBucket.setPageRenderListener(this);

        // Maps page component tags to factories that build wrappers on demand. The factories
        // ignore the context passed in and use mContext.
        mSwanBucket.getWrapperBundle().getWrapperMap().put("videoplayerwrapper", new WrapperEntry(SwanVideoViewWrapper.class, context -> createVideoPlayerWrapper(event, context)));
        mSwanBucket.getWrapperBundle().getWrapperMap().put("video", new WrapperEntry(VideoWrapper.class, context -> createVideoWrapper(event, context)));
        mSwanBucket.getWrapperBundle().getWrapperMap().put("loading-wrapper", new WrapperEntry(LoadingWrapper.class, context -> createLoadingWrapper(event, context)));
        // The DCS wrapper factory routes the page's DCS calls back to this class.
        mSwanBucket.getWrapperBundle().getWrapperMap().put("DCSWrapper", new WrapperEntry(DCSWrapper.class, this::createDcsWrapper));

        mSwanBucket.registerSwanListener(new ISwanListener() {
            @Override
            public void sendEvent(String event) {
                try {
                    // Drops events arriving within 1500 ms of the last forwarded one. Taps at 0,
                    // 1000 and 1600 ms forward only the first and third. The timestamp is set
                    // before parsing, so malformed JSON still starts a new window.
                    if (System.currentTimeMillis() - mSwanViewClickTime > 1500) {
                        LogUtil2.debug(TAG, event);
                        mSwanViewClickTime = System.currentTimeMillis();
                        JSONObject jsonObject = new JSONObject(event);
                        VrManager2.getInstance().postEvent(jsonObject, null);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void swanStopSpeaker() {
                LogUtil2.debug(TAG, "swanStopSpeaker");
            }

            @Override
            public void swanClosePage() {
                LogUtil2.debug(TAG, "swanClosePage");
            }
        });

    }

    private Object createVideoPlayerWrapper(ScreenSwanEvent event, Context container) {
        LogUtil2.info(TAG, "swan event 1" + event);
        // Replaces any earlier wrapper in videoWrapper.
        videoWrapper = new VideoWrapper(mContext);
        return videoWrapper;
    }

    private Object createVideoWrapper(ScreenSwanEvent event, Context container) {
        LogUtil2.info(TAG, "swan event 2" + event);
        // Also replaces videoWrapper, so whichever video factory ran last is the one close()
        // stops.
        videoWrapper = new VideoWrapper(mContext);
        return videoWrapper;
    }

    private Object createLoadingWrapper(ScreenSwanEvent event, Context container) {
        LogUtil2.info(TAG, "swan event 3" + event);
        return new LoadingWrapper(mContext);
    }

    private Object createDcsWrapper(Context container) {
        LogUtil2.info(TAG, "swan event 4");
        // Kept in mDCSWrapper and given this view as its SwanUIController.
        mDCSWrapper = new DCSWrapper(mContext);
        mDCSWrapper.setSwanUIController(this);
        return mDCSWrapper;
    }


    /**
     * Sends nothing when the custom module is absent or no scene is cached, even on deactivation.
     * Otherwise Gson parses either the scene or "{}" into a payload stored under the fixed key.
     */
    public void updateClientContext(boolean isActive) {
        CustomUserInteractionDeviceModule customDeviceModule = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        if (customDeviceModule != null && !TextUtils.isEmpty(mSwanScene)) {
            String swanScene;
            if (isActive) {
                swanScene = mSwanScene;
            } else {
                swanScene = "{}";
            }
            LogUtil2.info(TAG, "updateClientContext = " + swanScene);
            CustomClientContextPayload payload = new Gson().fromJson(swanScene, CustomClientContextPayload.class);
            customDeviceModule.updatePayload(SWAN_CUSTOMUSER_INTERACTION_KEY, payload);
        }

    }

    /**
     * Height is the cast height minus 56dp, and width is 1.7 times that height. For example, 608
     * px gives 1033.6, which is truncated to 1033. This overrides the width set by initSwanBucket
     * on every wide-screen render.
     */
    private void adjustWideScreenLayout() {
        ViewGroup.LayoutParams params = radioFrameLayout.getLayoutParams();
        float panelPadding = ScreenUtils.dp2px(mContext, 56);
        float hei1 = MixScreenManager.getInstance().getCastConfig().height - panelPadding;

        float wid = (float) (hei1 * 1.7d);

        LogUtil2.info(TAG, "wid = " + wid + "   hei = " + hei1);
        params.width = (int) wid;
        params.height = (int) hei1;
        radioFrameLayout.setLayoutParams(params);
    }

    /**
     * Delegates to DisplayUtil and appends the result to logBuilder.
     */
    private boolean isWideScreen() {
        if (DisplayUtil.getInstance().isWideScreen()) {
            logBuilder.append("isWidScreen = true - ");
            return true;
        }
        logBuilder.append("isWidScreen = false - ");
        return false;
    }

}
