/*
 * Hosts a SwanBucket page container inside a content fragment. Voice-dialog state, TTS state and
 * server directives are sent into the page, and events from the page go back to the voice stack.
 * loadData builds the bucket from the sticky ScreenSwanEvent size, registers wrapper factories and
 * a listener, renders the directive, subscribes to EventBus and the conversation presenter, then
 * resumes the bucket, posts a RefreshTokenEvent and publishes the scene. unloadData reverses these
 * steps and destroys the bucket last. Through the SwanUIController methods the page can push
 * client context, speak, stop TTS or ASR, and open the dialog. mIsActive decides whether the
 * cached scene or an empty object is published.
 */
package com.baidu.galdera.dcs.swan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.atomlibrary.boost.page.PageRenderListener;
import com.baidu.atomlibrary.boost.WrapperEntry;
import com.baidu.atomlibrary.boost.WrapperFactory;
import com.baidu.atomlibrary.dueros.IDCSWrapper;
import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.dcs.config.WeakLockHandler;
import com.baidu.galdera.dcs.base.BaseContentFragment;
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

import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts at once as the page's render listener, as a listener for dialog show and close, and as the
 * controller that DCSWrapper calls back into.
 */
public class SwanFragment extends BaseContentFragment<Object> implements PageRenderListener,
        ConversationPresenter.DialogListener, SwanUIController {

    private static final String TAG = "SwanFragment";

    /**
     * Key for this fragment's payload in the custom user-interaction client context.
     */
    private static final String SWAN_CUSTOMUSER_INTERACTION_KEY = "SwanFragment";
    private ViewGroup radioContainer;

    /**
     * The most recent video wrapper made by either video factory. close stops speech on it.
     */
    private VideoWrapper videoWrapper;

    /**
     * Used here only to drop pending callbacks and messages on unload.
     */
    private WeakLockHandler uiHandler = new WeakLockHandler();
    /**
     * Gets a marker for each render and for each wide-screen check.
     */
    private StringBuilder renderLog = new StringBuilder();
    /**
     * Scene JSON last supplied by the page. It is published as client context while the fragment
     * is active.
     */
    private String mSwanScene;
    private SwanBucket mSwanBucket;
    private View mRootView;
    private DCSWrapper mDCSWrapper;

    /**
     * Time of the last page event forwarded to the voice stack. It drives the 1.5 s throttle in
     * sendEvent.
     */
    private long mSwanViewClickTime;
    private boolean mIsActive = false;
    /**
     * Set when this fragment starts speech. It is cleared by the finish event or on unload, so
     * unload stops TTS only while the flag is set.
     */
    private boolean isTtsPlaying;

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isNight) {

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dcs_swan, null);
    }

    @Override
    protected void initView(View view) {
        mRootView = view;
        radioContainer = view.findViewById(R.id.radio_frameLayout);
        // Marks the fragment active as soon as the view exists, so a scene the page sends early is
        // published at once.
        mIsActive = true;
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The bucket must exist before renderSwan, which reads mSwanBucket directly.
        initSwanBucket();
        if (null != mDirective) {
            renderSwan(mDirective.toString());
        }

        // Registers for dialog show and close so the page can be told the ASR state. unloadData
        // removes it.
        PresenterManager.getInstance().getConversationPresenter()
                .addUiListener(this);
        mIsActive = true;
        // The guard avoids registering twice, because EventBus rejects a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mSwanBucket == null) {
            LogUtil2.e(TAG, "swanbucket is null");
            return;
        }

        mSwanBucket.onResume();

        // Posts the bucket's token so the conversation layer tracks this page. unloadData posts a
        // CleanTokenEvent with the same token.
        EventBus.getDefault().post(new RefreshTokenEvent(mSwanBucket.getToken()));
        updateClientContext(true);

    }

    @Override
    protected void onUpdateData(Bundle bundle) {
        super.onUpdateData(bundle);
        if (null != mDirective) {
            // Renders into the bucket built by loadData rather than building a new one.
            renderSwan(mDirective.toString());
        }

        mSwanBucket.onResume();
        EventBus.getDefault().post(new RefreshTokenEvent(mSwanBucket.getToken()));
        updateClientContext(true);
    }

    @Override
    protected void unloadData() {
        super.unloadData();

        // Stops TTS only when this fragment started it and no finish event has arrived yet.
        if (isTtsPlaying) {
            isTtsPlaying = false;
            CarLifeAudioTool.getInstance().getTtsTool().stop();
        }

        // Clearing mIsActive first makes the next call publish "{}" instead of the scene. The
        // scene itself stays cached.
        mIsActive = false;
        updateClientContext(false);

        if (mSwanBucket != null) {
            mSwanBucket.onPause();
            EventBus.getDefault().post(new CleanTokenEvent(mSwanBucket.getToken()));
        }

        PresenterManager.getInstance().getConversationPresenter().removeUiListener(this);

        // Drops every pending callback and message on the handler before the fragment stops
        // receiving events.
        uiHandler.removeCallbacks(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The bucket is destroyed last, after it was paused and its token cleaned. The field keeps
        // the destroyed instance until the next loadData replaces it.
        if (null != mSwanBucket) {
            mSwanBucket.onDestroy();
        }

    }

    @Override
    public void updataConnection(boolean isConnected) {
        super.updataConnection(isConnected);
    }

    @Override
    public void onPageRenderStart(long l) {
        LogUtil2.i(TAG, "onPageRenderStart: l = " + l);
    }

    @Override
    public void onPageRenderEnd(long l) {
        LogUtil2.i(TAG, "onPageRenderEnd: l = " + l);
    }

    @Override
    public void onException(Throwable e) {
        LogUtil2.i(TAG, "onException");
    }

    @Override
    public void onDialogClose(int closeMode) {
        super.onDialogClose(closeMode);
        LogUtil2.d(TAG, "onDialogClose");
        if (null != mSwanBucket) {
            try {
                mSwanBucket.sendEventToJS("asrStateEvent",
                        IDCSWrapper.ASRState.IDLE.getState());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDialogShow() {
        super.onDialogShow();
        LogUtil2.d(TAG, "onDialogShow");
        if (null != mSwanBucket) {
            mSwanBucket.sendEventToJS("asrStateEvent",
                    IDCSWrapper.ASRState.SPEAKING.getState());
        }
    }

    @Override
    public void sendClientContext(String content) {
        LogUtil2.d(TAG, "sendClientContext " + content);
        mSwanScene = content;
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
    public void queryByText(String text) {
        IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
        if (!presenter.isShowing()) {
            LogUtil2.d(TAG, "queryByText = " + presenter.isShowing());
            presenter.openDialog("");
        }
    }

    @Override
    public void stopTTS() {
        CarLifeAudioTool.getInstance().getTtsTool().stop();
    }

    @Override
    public void textToSpeech(String text) {
        LogUtil2.i(TAG, "speech = " + text);
        if (null != GalderaTtsDeviceModule.get()) {
            isTtsPlaying = true;
            Objects.requireNonNull(GalderaTtsDeviceModule.get()).doSpeak(text);
        }
    }

    @Override
    public void stopASR() {
        VrManager2.getInstance().cancelVoiceRequest(null);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleDirective(HandlerSwanEvent event) {
        LogUtil2.i(TAG, "ttsEnd");
        try {
            JSONObject json = new JSONObject(event.directive);
            JSONObject header = json.getJSONObject("header");
            String dialogRequestId = header.optString("dialogRequestId");
            if (TextUtils.isEmpty(dialogRequestId)) {
                header.put("dialogRequestId", UUID.randomUUID());
                JSONObject props = json.getJSONObject("payload");
                props.remove("isOffline");
                props.remove("vrQuery");
                LogUtil.e(TAG, json.toString());
                mSwanBucket.sendEventToJS("directive", json.toString());
            } else {
                mSwanBucket.sendEventToJS("directive", event.directive);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTTSStart(TtsStartEvent event) {
        sendTtsStartState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTTSFinish2(TTSFinishEvent event) {
        isTtsPlaying = false;
        sendTtsStopState();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPositionInfo(TTSPostionEvent event) {
        sendTtsProgress(event.l);
    }

    private void sendTtsStartState() {
        LogUtil2.i(TAG, "ttsStart");
        try {
            mSwanBucket.sendEventToJS("ttsStateEvent",
                    IDCSWrapper.TTSState.START.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendTtsProgress(long line) {
        LogUtil2.i(TAG, "ttsProgress = " + line);
        // Sends the position with 0 and -1 as the other two arguments.
        mSwanBucket.onPositionInfo(line, 0L, -1L);
    }

    private void sendTtsStopState() {
        LogUtil2.i(TAG, "ttsEnd");
        try {
            mSwanBucket.sendEventToJS("ttsStateEvent",
                    IDCSWrapper.TTSState.STOP.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderSwan(String content) {
        // The wide-screen resize happens before the container is attached, so the page renders at
        // the adjusted size.
        renderLog.append("renderSwan - ");
        if (isWideScreen()) {
            adjustWideScreenLayout();
        }
        // Empties whatever container the bucket held before, then attaches radioContainer and
        // delivers the directive.
        ViewGroup vg = mSwanBucket.getViewContainer();
        if (vg != null) {
            vg.removeAllViews();
        }
        mSwanBucket.setViewContainer(radioContainer);
        mSwanBucket.onReceiveDirective(content);
        // Pushes the SPEAKING ASR state after every render.
        onDialogShow();
    }

    private void initSwanBucket() {
        // The container and bucket are sized from the sticky ScreenSwanEvent, which is read rather
        // than consumed.
        ScreenSwanEvent screenEvent = EventBus.getDefault().getStickyEvent(ScreenSwanEvent.class);
        LogUtil2.i(TAG, "swan event " + String.valueOf(screenEvent));

        // This cast works only while the container's parent gives it RelativeLayout parameters.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) radioContainer.getLayoutParams();
        layoutParams.width = screenEvent.width;
        layoutParams.height = screenEvent.height;
        radioContainer.setLayoutParams(layoutParams);

        // The bucket is built with the application context and the event's scale, width and
        // height, plus the configured client id.
        mSwanBucket = new SwanBucket.Build(getContext().getApplicationContext())
                .setScale(screenEvent.scale).setWidth(screenEvent.width)
                .setHeight(screenEvent.height)
                .setClientId(ConfigManager.getInstance().getClientId()).create();
        mSwanBucket.setPageRenderListener(this);

        // Two names, "videoplayerwrapper" and "video", both create a VideoWrapper and store it in
        // videoWrapper, so close reaches whichever was made last.
        mSwanBucket.getWrapperBundle().getWrapperMap().put("videoplayerwrapper",
                new WrapperEntry(SwanVideoViewWrapper.class, new WrapperFactory() {
                    @Override
                    public Object createWrapper(Context context) {
                        LogUtil2.i(TAG, "swan event 1" + String.valueOf(screenEvent));
                        videoWrapper = new VideoWrapper(SwanFragment.this.getContext());
                        return videoWrapper;
                    }
                }));

        mSwanBucket.getWrapperBundle().getWrapperMap().put("video",
                new WrapperEntry(VideoWrapper.class, new WrapperFactory() {
                    @Override
                    public Object createWrapper(Context context) {
                        LogUtil2.i(TAG, "swan event 2" + String.valueOf(screenEvent));
                        videoWrapper = new VideoWrapper(SwanFragment.this.getContext());
                        return videoWrapper;
                    }
                }));

        mSwanBucket.getWrapperBundle().getWrapperMap().put("loading-wrapper",
                new WrapperEntry(LoadingWrapper.class, new WrapperFactory() {
                    @Override
                    public Object createWrapper(Context context) {
                        LogUtil2.i(TAG, "swan event 3" + String.valueOf(screenEvent));
                        return new LoadingWrapper(context);
                    }
                }));

        // DCSWrapper is given this fragment as its controller, which is how the page reaches the
        // SwanUIController methods.
        mSwanBucket.getWrapperBundle().getWrapperMap().put("DCSWrapper",
                new WrapperEntry(DCSWrapper.class, new WrapperFactory() {
                    @Override
                    public Object createWrapper(Context context) {
                        LogUtil2.i(TAG, "swan event 4");
                        mDCSWrapper = new DCSWrapper(context);
                        mDCSWrapper.setSwanUIController(SwanFragment.this);
                        return mDCSWrapper;
                    }
                }));

        mSwanBucket.registerSwanListener(new ISwanListener() {
            @Override
            public void sendEvent(String event) {
                try {
                    // Drops page events that come within 1500 ms of the last forwarded one. For
                    // example, events at 0, 1000 and 1600 ms forward only the first and the last,
                    // because 1600 − 0 > 1500 and the time is updated only when an event is
                    // forwarded.
                    if (System.currentTimeMillis() - mSwanViewClickTime > 1500L) {
                        LogUtil2.d(TAG, event);
                        mSwanViewClickTime = System.currentTimeMillis();
                        // The event text must be JSON; a parse error drops the event after
                        // printing it.
                        JSONObject json = new JSONObject(event);
                        VrManager2.getInstance().postEvent(json, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void swanStopSpeaker() {
                LogUtil2.d(TAG, "swanStopSpeaker");
            }

            @Override
            public void swanClosePage() {
                LogUtil2.d(TAG, "swanClosePage");
            }
        });
    }

    /**
     * 更新ClientContext上下文
     *
     * @param show 显示/隐藏
     */
    public void updateClientContext(boolean show) {
        // Nothing is sent when no scene is cached. Hiding sends "{}", which clears this key's
        // payload while mSwanScene stays cached for the next show. Gson converts the chosen JSON
        // into a CustomClientContextPayload.
        CustomUserInteractionDeviceModule customModule = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        if (customModule != null && !TextUtils.isEmpty(mSwanScene)) {
            String payload = show ? mSwanScene : "{}";
            LogUtil2.i(TAG, "updateClientContext = " + payload);
            customModule.updatePayload(
                    SWAN_CUSTOMUSER_INTERACTION_KEY,
                    new Gson().fromJson(payload, CustomClientContextPayload.class)
            );
        }
    }

    /**
     * Height is the screen height minus a 56 dp top bar, and width is 1.7 × height. For example, a
     * 720 px screen at density 2 gives a height of 720 − 112 = 608 and a width of 1033.6, stored
     * as 1033 after the int cast.
     */
    private void adjustWideScreenLayout() {
        ViewGroup.LayoutParams params = radioContainer.getLayoutParams();
        float topBarHeight = ScreenUtils.dp2px(mContentView.getContext(), 56);
        float heightPx = DisplayUtil.getInstance().getScreenHeight() - topBarHeight;
        float widthPx = (float) (heightPx * 1.7);
        LogUtil2.i(TAG, "wid = " + widthPx + "   hei = " + heightPx);
        params.width = (int) widthPx;
        params.height = (int) heightPx;
        radioContainer.setLayoutParams(params);
    }

    private boolean isWideScreen() {
        // Records the result in renderLog as well as returning it.
        if (DisplayUtil.getInstance().isWideScreen()) {
            renderLog.append("isWidScreen = true - ");
            return true;
        } else {
            renderLog.append("isWidScreen = false - ");
            return false;
        }
    }

    @Override
    protected void close(long delay) {
        super.close(delay);
        // Besides the base close, stops speech on the last video wrapper created, if there is one.
        if (null != videoWrapper) {
            videoWrapper.stopSpeech();
        }
    }

}
