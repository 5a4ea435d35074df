/*
 * Hosts a mini-program page that a SwanBucket renders inside a fixed-aspect container, and relays
 * directives, TTS progress and dialog state into the page's JS. init takes the sticky
 * CacheDirectiveEvent, builds the bucket and renders that payload; without the event the activity
 * finishes at once. The page calls back through the SwanUIController and ISwanListener methods to
 * speak, stop audio, run a text query, post an event or close. The lifecycle methods share
 * mIsActive, mSwanScene, the bucket token and one handler. They push the cached scene as client
 * context on resume and clear it on pause, rotate hint text, and finish the activity 15 seconds
 * after it stops.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.atomlibrary.boost.WrapperEntry;
import com.baidu.atomlibrary.boost.WrapperFactory;
import com.baidu.atomlibrary.boost.page.PageRenderListener;
import com.baidu.atomlibrary.customview.AtomScrollView;
import com.baidu.atomlibrary.customview.ultraviewpager.UltraViewPagerView;
import com.baidu.atomlibrary.dueros.IDCSWrapper;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.dcsservice.IDeviceModulePayloadUpdate;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.config.ConfigManager;
import com.baidu.che.codriver.module.conversation.CacheDirectiveEvent;
import com.baidu.che.codriver.module.conversation.CleanTokenEvent;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.RefreshTokenEvent;
import com.baidu.che.codriver.module.conversation.ShowHintEvent;
import com.baidu.che.codriver.module.swan.event.HandlerSwanEvent;
import com.baidu.che.codriver.module.swan.event.TTSFinishEvent;
import com.baidu.che.codriver.module.swan.event.TTSPostionEvent;
import com.baidu.che.codriver.module.swan.wrapper.LoadingWrapper;
import com.baidu.che.codriver.swan.ISwanListener;
import com.baidu.che.codriver.swan.SwanBucket;
import com.baidu.che.codriver.swan.wrapper.DCSWrapper;
import com.baidu.che.codriver.swan.wrapper.SwanUIController;
import com.baidu.galdera.dcs.config.WeakLockHandler;
import com.baidu.che.codriver.util.ScreenUtils;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SwanActivity extends DefaultHintsActivity implements PageRenderListener,
        ConversationPresenter.DialogListener, SwanUIController {
    public static final String TAG = SwanActivity.class.getSimpleName();
    /**
     * Static registry of live instances. Each instance is added in init and removed in onDestroy,
     * and startUi uses MULTIPLE_TASK, so the list can hold more than one.
     */
    private static LinkedList<SwanActivity> mRunningActivities = new LinkedList<SwanActivity>();
    /**
     * Key under which this activity's scene payload is stored in the custom-interaction device
     * module; it is the simple class name.
     */
    private final String SWAN_CUSTOMUSER_INTERACTION_KEY = SwanActivity.class.getSimpleName();

    // 全屏模式下的view
    private ViewGroup mContentFullView;
    private ViewGroup mRadioView;


    private TextView mHintText;
    private ImageView mVoiceView;

    /**
     * The intent is started from the application context, not an activity, so
     * FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed.
     */
    public static void startUi() {
        Intent intent = new Intent(CoDriverApplication.getInstance(), SwanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        CoDriverApplication.getInstance().startActivity(intent);
    }

    //----------------------Live cycle start-------------------//

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        setContentView(R.layout.activity_swan);
        mIsActive = true;
        mRunningActivities.add(this);
        mContentFullView = (ViewGroup) findViewById(R.id.content_fullscreen_view);
        mHintText = (TextView) findViewById(R.id.hint_text_view);
        mVoiceView = (ImageView) findViewById(R.id.voice_image_anim_view);
        mRadioView = (ViewGroup) findViewById(R.id.radio_frameLayout);
        findViewById(R.id.voice_shut_down_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A caller must post the directive as a sticky event before startUi. Removing it here
        // means a later launch cannot render the same payload twice.
        CacheDirectiveEvent cacheDirective = EventBus.getDefault().getStickyEvent(CacheDirectiveEvent.class);
        if (cacheDirective != null) {
            String payload = cacheDirective.cacheDirective;
            EventBus.getDefault().removeStickyEvent(cacheDirective);
            // The bucket must exist before renderSwan, which hands it the container and the
            // payload.
            initSwanBucket();
            renderSwan(payload);
        } else {
            // mSwanBucket stays null on this path, so onResume will also take its null-bucket
            // branch and finish.
            finish();
        }
    }

    private void renderSwan(String payload) {
        mRadioView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mRadioView.getLayoutParams();
        // Container height is the real screen height minus the voice bar, and width is 1.7 times
        // that. For example, a 720 px screen with an 80 px bar gives height 640 and width 1088.
        // initSwanBucket uses the same numbers, so the page size matches its container.
        int height = (int) (ScreenUtils.getRealHight(this) -
                this.getResources().getDimension(R.dimen.voice_bar_height));
        layoutParams.width = (int) (height * 1.7f);
        layoutParams.height = height;
        mRadioView.setLayoutParams(layoutParams);
        mContentFullView.setVisibility(View.GONE);
        mSwanBucket.setViewContainer(mRadioView);
        mSwanBucket.onReceiveDirective(payload);
        // Signals the SPEAKING ASR state to the page right after the first directive is delivered.
        onDialogShow();
    }

    @Override
    public void sendClientContext(String scene) {
        LogUtil2.d(TAG, "sendClientContext " + scene);
        // Stores the scene and pushes it at once. cacheScene only stores it, and it is pushed on
        // the next onResume.
        mSwanScene = scene;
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
    public void queryByText(String query) {
        PresenterManager.getInstance().getConversationPresenter().openDialog(query);
    }

    @Override
    public void stopTTS() {
        CarLifeAudioTool.getInstance().getTtsTool().stop();
    }

    @Override
    public void textToSpeech(String textToSpeech) {
        LogUtil2.d(TAG, "speech = " + textToSpeech);
        CarLifeAudioTool.getInstance().getTtsTool().speak(textToSpeech);
    }

    @Override
    public void stopASR() {
        VrManager2.getInstance().cancelVoiceRequest(null);

    }

    public void createSwanView() {


    }

    /**
     * Looks up the custom-user-interaction device module and returns silently if it does not
     * implement IDeviceModulePayloadUpdate. When active, it parses mSwanScene as JSON into a
     * CustomClientContextPayload and stores it under this activity's key. When inactive, it
     * overwrites that key with a payload parsed from "{}". Both branches do nothing while no scene
     * has been cached.
     */
    public void updateClientContext(boolean active) {
        BaseDeviceModule baseDeviceModule = VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
        if (!(baseDeviceModule instanceof IDeviceModulePayloadUpdate)) {
            return;
        }
        IDeviceModulePayloadUpdate deviceModulePayloadUpdate = (IDeviceModulePayloadUpdate) baseDeviceModule;
        if (active) {
            // No scene is published once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(mSwanScene)) {
                LogUtil2.e(TAG, "updateClientContext " + mSwanScene);
                Gson gson = new Gson();
                CustomClientContextPayload customClientContextPayload = gson.fromJson(mSwanScene, CustomClientContextPayload.class);
                deviceModulePayloadUpdate.updatePayload(SWAN_CUSTOMUSER_INTERACTION_KEY, customClientContextPayload);
            }
        } else {
            if (!TextUtils.isEmpty(mSwanScene)) {
                LogUtil2.e(TAG, "clean updateClientContext " + mSwanScene);
                Gson gson = new Gson();
                CustomClientContextPayload customClientContextPayload = gson.fromJson("{}", CustomClientContextPayload.class);
                deviceModulePayloadUpdate.updatePayload(SWAN_CUSTOMUSER_INTERACTION_KEY, customClientContextPayload);
            }
        }
    }

    private void initSwanBucket() {
        int height = (int) (ScreenUtils.getRealHight(this) -
                this.getResources().getDimension(R.dimen.voice_bar_height));

        // The bucket is sized like the container in renderSwan and scaled by the display density,
        // so page units map to device pixels.
        mSwanBucket = new SwanBucket.Build(getApplicationContext()).setScale(getResources().getDisplayMetrics().density).setWidth((int) (height * 1.7f)).setHeight(height)
                .setClientId(ConfigManager.getInstance().getClientId()).create();
        mSwanBucket.setPageRenderListener(this);
        // Wrapper factories are registered by name and are only run when the page asks for that
        // wrapper.
        mSwanBucket.getWrapperBundle().getWrapperMap().put("loading-wrapper", new WrapperEntry(LoadingWrapper.class, new WrapperFactory() {
            @Override
            public Object createWrapper(Context context) {
                return new LoadingWrapper(context);
            }
        }));
        mSwanBucket.getWrapperBundle().getWrapperMap().put("DCSWrapper", new WrapperEntry(DCSWrapper.class, new WrapperFactory() {
            @Override
            public Object createWrapper(Context context) {
                // Keeps the created DCSWrapper and makes this activity its UI controller, which
                // routes the page's speech, query and scene calls to the methods above.
                mDCSWrapper = new DCSWrapper(context);
                mDCSWrapper.setSwanUIController(SwanActivity.this);
                return mDCSWrapper;
            }
        }));
        mSwanBucket.registerSwanListener(new ISwanListener() {
            @Override
            public void sendEvent(String param) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Throttles page events to one per 1500 ms. For example, with events at
                    // t=1000, 2000 and 2600, the first and third are posted and the second is
                    // dropped. mSwanViewClickTime starts at 0, so the first event passes. A param
                    // that is not valid JSON is only printed.
                    if (currentTimeMillis - mSwanViewClickTime > 1500) {
                        LogUtil2.d(TAG, param);
                        mSwanViewClickTime = System.currentTimeMillis();
                        JSONObject jsonObject = new JSONObject(param);
                        VrManager2.getInstance().postEvent(jsonObject, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void swanStopSpeaker() {
                // Only logs; no TTS call is made here.
                LogUtil2.d(TAG, "swanStopSpeaker");  //停止TTS
            }

            @Override
            public void swanClosePage() {
                LogUtil2.d(TAG, "swanClosePage");
                finish();
            }
        });
    }

    /**
     * Runs on the posting thread. If the directive header has no dialogRequestId, a random UUID is
     * added and isOffline and vrQuery are removed from the payload before the rewritten JSON is
     * sent. Otherwise the original string is forwarded unchanged. A missing header or payload
     * throws, and the exception is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleDirective(HandlerSwanEvent swanEvent) {
        try {
            JSONObject jsonObject = new JSONObject(swanEvent.directive);
            JSONObject header = jsonObject.getJSONObject("header");
            // offline 没有dialogRequestId导致js解析失败
            if (TextUtils.isEmpty(header.optString("dialogRequestId"))) {
                header.put("dialogRequestId", UUID.randomUUID());
                JSONObject payload = jsonObject.getJSONObject("payload");
                payload.remove("isOffline");
                payload.remove("vrQuery");
                LogUtil2.e(TAG, jsonObject.toString());
                mSwanBucket.sendEventToJS("directive", jsonObject.toString());
            } else {
                mSwanBucket.sendEventToJS("directive", swanEvent.directive);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTTSFinish(TTSFinishEvent event) {
        try {
            // Tells the page TTS has stopped; delivered on the main thread.
            mSwanBucket.sendEventToJS("ttsStateEvent", IDCSWrapper.TTSState.STOP.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPositionInfo(TTSPostionEvent ttsPostionEvent) {
        // Forwards the three TTS position values to the bucket on the posting thread.
        mSwanBucket.onPositionInfo(ttsPostionEvent.l, ttsPostionEvent.l1, ttsPostionEvent.l2);
    }

    /**
     * Sticky, so a ShowHintEvent posted before registration is delivered when the activity
     * registers in onResume. The event is ignored unless its dialog id matches the conversation
     * presenter's. Otherwise the rotation restarts from the first hint.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showHint(ShowHintEvent event) {
        String dialogId = PresenterManager.getInstance().getModulePresenter("key_conversation").getDialogRequestId();
        LogUtil2.i(TAG, "showHint: dialogId = " + event.dialogRequestId + " getDialogRequestId = " + dialogId);
        if (!Utility.isMatchRequestDialogId(dialogId, event.dialogRequestId)) {
            LogUtil2.e(TAG, "showHint: but dialogid not match");
            return;
        }
        hints = event.hints;
        mCurHintIndex = 0;
        mHandler.removeCallbacks(hintDelayRunnable);
        if (hints != null && hints.size() > 0) {
            showHint(0);
        }
    }

    private WeakLockHandler mHandler = new WeakLockHandler();
    /**
     * Advances to the next hint and wraps around. With 3 hints at index 2, (2+1)%3 gives 0.
     */
    private Runnable hintDelayRunnable = new Runnable() {
        @Override
        public void run() {
            if (hints != null && hints.size() > 0) {
                mCurHintIndex = (++mCurHintIndex) % hints.size();
                showHint(mCurHintIndex);
            }
        }
    };

    /**
     * Wraps the hint in a fixed prompt phrase with quotes. Each call cancels and reposts the
     * rotation 8 seconds later, so hints cycle every 8 seconds until the handler is cleared.
     */
    private void showHint(int index) {
        mCurHintIndex = index;
        String hint = hints.get(index);
        hint = "试试说\"小度小度，" + hint + "\"";
        showHint(hint);
        mHandler.removeCallbacks(hintDelayRunnable);
        mHandler.postDelayed(hintDelayRunnable, 8 * 1000);
    }

    private void showHint(String hint) {
        LogUtil2.i(TAG, "showHint: hint = " + hint);
        mHintText.setText(hint);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing every callback and message also cancels the delayed finish posted in onStop, so
        // a returning activity is not closed.
        mHandler.removeCallbacks(null);
        mHandler.removeCallbacksAndMessages(null);
        PresenterManager.getInstance().getConversationPresenter().addUiListener(this);
        mIsActive = true;
        // The guard is needed because onPause leaves the subscriber registered while a video view
        // is present.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mSwanBucket == null) {
            LogUtil2.e(TAG, "swanbucket is null");
            finish();
            return;
        }
        mSwanBucket.onResume();
        //有视频播放时 隐藏胶条
        if (findViewById(R.id.player_video_view) != null) {
            mHintText.setVisibility(View.INVISIBLE);
            mVoiceView.setVisibility(View.INVISIBLE);
        } else {
            mHintText.setVisibility(View.VISIBLE);
            mVoiceView.setVisibility(View.VISIBLE);
        }

        // Pairs with the CleanTokenEvent in onPause, so the bucket token is announced while the
        // page is in the foreground.
        EventBus.getDefault().post(new RefreshTokenEvent(mSwanBucket.getToken()));

        updateClientContext(true);

    }

    private String mSwanScene;
    private long mSwanViewClickTime;

    private DCSWrapper mDCSWrapper;
    private SwanBucket mSwanBucket;

    /**
     * Walks the view tree depth-first. The first scroll view or pager found among a group's
     * children is configured, and the rest of that group's children are skipped. A visible
     * AtomScrollView gets a vertical scrollbar that does not fade. A pager gets a small fling
     * distance (10) and minimum velocity (5) through reflection on ViewPager's private fields, so
     * short, slow swipes still turn pages. An UltraViewPagerView also gets a 300 ms duration.
     */
    private void initWrapperView(ViewGroup mContentView) {
        int childCount = mContentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mContentView.getChildAt(i);
            if (childAt instanceof AtomScrollView) {
                if (childAt.getVisibility() == View.VISIBLE) {
                    childAt.setVerticalScrollBarEnabled(true);
                    childAt.setScrollbarFadingEnabled(false);
                }
                break;
            } else if (childAt instanceof UltraViewPagerView || childAt instanceof ViewPager) {
                try {
                    Field mFlingDistance = ViewPager.class.getDeclaredField("mFlingDistance");
                    mFlingDistance.setAccessible(true);
                    mFlingDistance.set(childAt, 10);
                    Field mMinimumVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
                    mMinimumVelocity.setAccessible(true);
                    mMinimumVelocity.set(childAt, 5);
                    if (childAt instanceof UltraViewPagerView) {
                        ((UltraViewPagerView) childAt).setDuration(300);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            if (childAt instanceof ViewGroup) {
                initWrapperView(((ViewGroup) childAt));
            }
        }
    }


    @Override
    protected void onPause() {
        // Cleared before updateClientContext(false) below, so the scene payload is reset rather
        // than republished.
        mIsActive = false;
        // With a video view present the activity stays subscribed and keeps receiving events while
        // paused.
        if (findViewById(R.id.player_video_view) == null) {
            EventBus.getDefault().unregister(this);
        }
        if (mSwanBucket != null) mSwanBucket.onPause();
        updateClientContext(false);
        if (mSwanBucket != null) {
            // Pairs with the RefreshTokenEvent posted in onResume.
            EventBus.getDefault().post(new CleanTokenEvent(mSwanBucket.getToken()));
        }
        PresenterManager.getInstance().getConversationPresenter().removeUiListener(this);
        super.onPause();
    }

    @Override
    protected void onStop() {

        // Finishes the activity 15 seconds after it stops, unless onResume or onDestroy clears the
        // handler first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil2.d(TAG, "delay finish");
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        }, 15 * 1000);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mRunningActivities.remove(this);
        mHandler.removeCallbacks(null);
        mHandler.removeCallbacksAndMessages(null);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mSwanBucket != null) {
            mSwanBucket.onDestroy();
        }
        super.onDestroy();

    }

    //----------------------Live cycle end-------------------//


    @Override
    public void onDialogClose(int reason) {
        LogUtil2.d(TAG, "onDialogClose");
        if (mSwanBucket != null) {
            // Returns the page's ASR indicator to IDLE when the conversation dialog closes.
            mSwanBucket.sendEventToJS("asrStateEvent", IDCSWrapper.ASRState.IDLE.getState());
        }
    }

    @Override
    public void onDialogShow() {
        LogUtil2.d(TAG, "onDialogShow");
        if (mSwanBucket != null) {
            mSwanBucket.sendEventToJS("asrStateEvent", IDCSWrapper.ASRState.SPEAKING.getState());
        }
    }

    public boolean mIsNeedPush = false;
    private int mCurHintIndex = 0;
    private List<String> hints;


    private boolean mIsActive = false;

    @Override
    public void onPageRenderStart(long l) {
        LogUtil2.i(TAG, "onPageRenderStart: l = " + l);
    }

    @Override
    public void onPageRenderEnd(long l) {
        LogUtil2.i(TAG, "onPageRenderEnd: l = " + l);
        // The page's views exist only after rendering ends, so scroll and pager tuning is applied
        // here.
        initWrapperView(mRadioView);
    }

    @Override
    public void onException(Throwable throwable) {
        LogUtil2.i(TAG, "onException:");
    }


}
