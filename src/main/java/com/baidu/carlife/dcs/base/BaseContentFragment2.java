/*
 * Base for content views that show the result of one voice directive. onBaseViewCreated stores the
 * Bundle, binds hints and the shut-down button, and calls the subclass initView. It then calls
 * loadData, which restores the directive and resolves its payload into T. Only when a payload
 * exists does loadData register for conversation dialog callbacks and EventBus messages. Closing
 * goes through close, which either calls back at once or posts closeRunnable on the shared
 * mBaseHandler, and backInvoked lets these paths call back at most once per instance. back runs
 * onBaseViewDestroy to clear callbacks and listeners, then dismisses the root view on an executor
 * thread.
 */
package com.baidu.carlife.dcs.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.carlife.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.galdera.core.common.callback.BrightnessListener;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.dcs.DirectiveWrapper;
import com.baidu.carlife.dcs.manager.DisplayWindowManager;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.dcs.module.ScreenDeviceModule;
import com.baidu.che.codriver.module.conversation.ShowHintEvent;
import com.baidu.che.codriver.module.navigation.NavigationDeviceModule;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.galdera.core.MainHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础能力：展示Hint、语音点击退出
 * 管理生命周期 onBaseViewCreated、onBaseViewDestroy
 */
public abstract class BaseContentFragment2<T> extends BaseHintFragment2 implements ConversationPresenter.DialogListener {
    private static final String TAG = "BaseContentFragment";

    /**
     * parseArguments reads the value under this key as a DirectiveWrapper, while onUpdateData
     * reads it as a plain Directive.
     */
    public static final String KEY_DIRECTIVE = "directive";
    /**
     * getInt yields 0 when this key is absent.
     */
    public static final String KEY_DIRECTIVE_POS = "directive_pos";

    protected Directive mDirective;
    protected int mPos;
    /**
     * Either the payload object the directive already holds, or its rawPayload parsed by fastjson
     * into the subclass's type argument; it stays null when neither is available, and then
     * register is not called.
     */
    protected T mPayload;
    /**
     * Fetched in onBaseViewCreated; register and unregister call it, so they depend on that call
     * happening first.
     */
    protected IConversationPresenter mIConversationPresenter;

    // content view 或 floating view
    private View mRootView;

    private FocusArea focusDownArea;
    private FocusArea mFocusUpArea;
    private View voiceShutDownButton;

    /**
     * Created by onFocusInit only when focus mode is on, and removed from CommonMsgReceiver in
     * back.
     */
    private BaseContentFragment2<T>.HardKeyHandler keyListener;

    /**
     * 保留Bundle
     */
    private Bundle mBundle;

    /**
     * Set just before back runs; close and closeRunnable both check it, so an immediate close and
     * a delayed one still end in a single back.
     */
    private boolean backInvoked;

    protected static final int DISMISS_DEFAULT_DELAY_MS = 5000;// 默认消失时间

    /**
     * 开始
     */
    protected void onBaseViewCreated(View rootView, Bundle bundle, boolean inWindowMode) {
        LogUtil2.debug(TAG, "onBaseViewCreated");
        //刘海屏适配
        this.mRootView = rootView;
        // In mix-connected mode the root view gets a left padding of notch height plus 80,
        // converted by dip2px; e.g. a notch height of 30 pads dip2px(110).
        if (MixModeChecker.getInstance().isMixConnected()) {
            if (mRootView != null) {
                int height = DisplayCutoutUtil.getNotchHeight(rootView.getContext());
                mRootView.setPadding(DisplayUtil.getInstance().dip2px(height + 80), 0, 0, 0);
            }
        }

        // Must be stored before loadData, because parseArguments reads it.
        mBundle = bundle;
        this.inWindowMode = inWindowMode;
        // Fetched before loadData, because register, reached from loadData, adds this view as a UI
        // listener on it.
        mIConversationPresenter = PresenterManager.getInstance().getConversationPresenter();

        // Order matters: hints and the shut-down button bind first, then the subclass builds its
        // views, and only then may loading close the view at once when the directive or payload is
        // missing.
        initHints(rootView);
        bindShutDownButton(rootView);
        initView(rootView);
        loadData();
        // The hard-key listener and the focus background are set up only when focus mode is
        // enabled.
        if (GaldeRaSettings.getInstance().isFocusEnabled()) {
            LogUtil2.debug(TAG, "onBaseViewCreated >>> onFocusInit");
            onFocusInit();
        }
    }

    protected void onBaseViewDestroy() {
        LogUtil2.debug(TAG, "onBaseViewDestory");
        // Drops every pending hint and close callback on the shared handler, so no delayed close
        // fires on a view being torn down.
        clearCallbacks();
        // 解绑VR框架，移除监听
        unloadData();
        // When back itself started this teardown, backInvoked is already set and this returns at
        // once; otherwise it calls back.
        close(0);
    }

    /**
     * Called after the hints and the shut-down button are bound and before loadData.
     */
    protected abstract void initView(View rootView);

    @Override
    public void onDialogShow() {
        LogUtil2.warn(TAG, "onDialogShow: " + this.getClass().getSimpleName());
        // A pending delayed close is cancelled while a dialog shows; onDialogClose schedules a new
        // one.
        mBaseHandler.removeCallbacks(closeRunnable);
    }

    @Override
    public void onDialogClose(int quitType) {
        LogUtil2.info(TAG, "onDialogClose: quitType = " + quitType + ", currFragment " + this.getClass().getSimpleName());
        // Quit type 3 closes immediately, while any other waits DISMISS_DEFAULT_DELAY_MS, e.g.
        // quitType 1 gives close(5000); shareClose also stores the type that close reads.
        close(shareClose(quitType) ? 0 : DISMISS_DEFAULT_DELAY_MS);
    }

    /**
     * Refreshes mDirective and mPayload from a new Bundle without registering again; unlike
     * parseArguments, it does not close when the payload ends up null.
     */
    protected void onUpdateData(Bundle bundle) {
        if (bundle != null) {
            mDirective = (Directive) bundle.getSerializable(KEY_DIRECTIVE);
        }

        if (mDirective == null) {
            LogUtil2.error(TAG, "mDirective is null");
            return;
        }

        try {
            if (mDirective.payload != null) {
                mPayload = (T) mDirective.payload;
            } else if (!TextUtils.isEmpty(mDirective.rawPayload)) {
                // The class comes from the type argument of the direct generic superclass, so the
                // subclass must extend BaseContentFragment2<SomeType> directly; otherwise the cast
                // throws, the catch swallows it and mPayload keeps its old value.
                Type type = getClass().getGenericSuperclass();
                Class<T> payloadClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
                mPayload = JSON.parseObject(mDirective.rawPayload, payloadClass);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void loadData() {
        parseArguments();
        // When this returns, parseArguments has already called close(0), both for a missing
        // directive and for a missing payload.
        if (mPayload == null) {
            return;
        }
        register();
    }

    protected void unloadData() {
        unregister();
        // Clears a static flag on NavigationDeviceModule each time any content view unloads.
        NavigationDeviceModule.sIsNeedConfirm = false;
    }

    private void parseArguments() {
        if (mBundle != null) {
            // restore turns the serialized wrapper back into a Directive; when the key is absent,
            // any mDirective set earlier is kept.
            DirectiveWrapper serializable = (DirectiveWrapper) mBundle.getSerializable(KEY_DIRECTIVE);
            if (serializable != null) {
                mDirective = serializable.restore();
            }
            mPos = mBundle.getInt(KEY_DIRECTIVE_POS);
        }
        if (mDirective == null) {
            LogUtil2.error(TAG, "mDirective is null");
            // Without a directive the view closes at once and payload parsing is skipped.
            close(0);
            return;
        }
        try {
            if (mDirective.payload != null) {
                mPayload = (T) mDirective.payload;
            } else if (!TextUtils.isEmpty(mDirective.rawPayload)) {
                Type type = getClass().getGenericSuperclass();
                Class<T> payloadClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
                mPayload = JSON.parseObject(mDirective.rawPayload, payloadClass);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mPayload == null) {
            LogUtil2.error(TAG, "mPayload is null, will finish");
            close(0);
        }
    }

    private void bindShutDownButton(View rootView) {
        voiceShutDownButton = rootView.findViewById(R.id.voice_shut_down_button);
        if (voiceShutDownButton != null) {
            voiceShutDownButton.setOnClickListener(v -> BaseContentFragment2.this.onShutDownClick(v));
        }
    }

    private void onShutDownClick(View v) {
        // The view is torn down first; after that, pending directive dispatch is interrupted and
        // TTS is stopped.
        shutDown();
        // 中断指令分发并停止TTS
        if (VrManager2.getInstance().getDcsSdk() != null && VrManager2.getInstance().getDcsSdk().getInternalApi() != null
                && VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider() != null
                && VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider().getResponseDispatcher() != null) {
            // Each link of the chain is checked, so a missing SDK part skips only the interrupt,
            // and TTS below is still stopped.
            VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider().getResponseDispatcher().interruptDispatch();
        }
        CarLifeAudioTool.getInstance().getTtsTool().stop();
    }

    private void register() {
        LogUtil2.info(TAG, "register " + this.getClass().getSimpleName());
        // Makes onDialogShow and onDialogClose reach this view.
        mIConversationPresenter.addUiListener(this);
        // The isRegistered check stops a repeated register from raising the EventBus
        // double-registration exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregister() {
        LogUtil2.info(TAG, "unregister " + this.getClass().getSimpleName());
        mIConversationPresenter.removeUiListener(this);
        mBaseHandler.removeCallbacks(closeRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 接收VR框架发来的UIControl通用消息
     * 先于具体业务处理这些消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        if (event != null) {
            String name = event.getName();
            LogUtil2.debug(TAG, "event.getName = " + name);
            // Exit closes at once. The two page commands schedule a delayed close only while no
            // conversation dialog shows, then pass the direction to handlePage. Any other name
            // goes to handleUIMessage.
            if ("Exit".equals(name)) { // 退出
                close(0);
            } else if ("PreviousPage".equals(name)) { // 上一页
                if (!mIConversationPresenter.isShowing()) {
                    close(DISMISS_DEFAULT_DELAY_MS);
                }

                handlePage(false);
            } else if ("NextPage".equals(name)) {     // 下一页
                if (!mIConversationPresenter.isShowing()) {
                    close(DISMISS_DEFAULT_DELAY_MS);
                }

                handlePage(true);
            } else {
                handleUIMessage(event);
            }
        }
    }

    /**
     * No-op hook; next is true for NextPage and false for PreviousPage.
     */
    protected void handlePage(boolean next) {
    }

    protected void handleUIMessage(UiControlMessageEvent event) {
        // 子类按需实现
    }

    /**
     * Sticky, so a hint event posted before register is still delivered on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showHint(ShowHintEvent event) {
        String dialogRequestId = getDeviceModuleDialogRequestId();
        LogUtil2.info(TAG, "showHint: dialogId = " + event.dialogRequestId + " getDialogRequestId = " + dialogRequestId);

        // Hints from another dialog request are ignored; the event id is compared with the id from
        // getDeviceModuleDialogRequestId.
        if (!Utility.isMatchRequestDialogId(dialogRequestId, event.dialogRequestId)) {
            LogUtil2.error(TAG, "showHint: but dialogid not match");
            return;
        }

        // Restarts the hint rotation with the event's hints; an empty list leaves the current
        // rotation as it is.
        showHint(event.hints);
    }

    /**
     * Subclasses may override this to match hint events against a different request id.
     */
    protected String getDeviceModuleDialogRequestId() {
        return PresenterManager.getInstance().getCommonViewPresenter().getDialogRequestId();
    }

    /**
     * 向VR框架上报当前处在些界面
     */
    protected void refreshClientContext(String currentUi) {
        // Looks up the screen device module by its namespace; updateToken reports currentUi to it
        // as the current screen.
        ScreenDeviceModule screenDeviceModule = (ScreenDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.screen");
        screenDeviceModule.updateToken(currentUi);
    }

    /**
     * Last quit type from onDialogClose, or 2 after shutDown; close reads it only for
     * SwanFloatingView.
     */
    private int quitType = 0;

    /**
     * 记录退出类型，返回是否立刻消失
     */
    private boolean shareClose(int quitType) {
        this.quitType = quitType;
        // Only 3 asks for an immediate close.
        return quitType == 3;
    }


    /**
     * Delayed close; the backInvoked check keeps it from calling back again after an immediate
     * close already did.
     */
    private Runnable closeRunnable = () -> {
        LogUtil2.info(TAG, "closeRunnable run: will finish " + this.getClass().getSimpleName());
        if (backInvoked) {
            return;
        }
        backInvoked = true;
        back();
    };

    protected void close(long delayMillis) {
        LogUtil2.debug(TAG, "close: delayMs = " + delayMillis + ", " + this.getClass().getSimpleName());
        // Replaces any close already scheduled, so the delay of the latest call wins.
        mBaseHandler.removeCallbacks(closeRunnable);
        long delay;
        // Subclass simple names pick special delays: PoiFloatingView always closes at once, and
        // SwanFloatingView waits 5000 ms unless quitType is 2, e.g. quitType 3 with close(0) still
        // waits 5000 ms.
        if ("PoiFloatingView".equals(this.getClass().getSimpleName())) {
            delay = 0;
            LogUtil2.debug(TAG, "close >>> PoiFloatingView");
        } else if ("SwanFloatingView".equals(this.getClass().getSimpleName())) {
            LogUtil2.debug(TAG, "close >>> SwanFloatingView");
            delay = quitType != 2 ? 5000 : delayMillis;
        } else {
            delay = delayMillis;
        }
        // A zero or negative delay calls back synchronously on the caller's thread.
        if (delay <= 0) {
            LogUtil2.debug(TAG, "close >>> mBackInvoked: " + backInvoked);
            if (backInvoked) {
                return;
            }
            backInvoked = true;
            back();
        } else {
            mBaseHandler.postDelayed(closeRunnable, delay);
        }
    }

    /**
     * Set in onBaseViewCreated; in shutDown it decides between dismissing only this root view and
     * clearing the whole conversation and presentation.
     */
    private boolean inWindowMode;

    /**
     * 以VR内容视图的形式展示
     */
    protected void showInPresentation(View view) {
        VivoFloatingViewManager.INSTANCE.showFullFloatingDialog(view, PresentationWindowManager.ViewType.VR_CONTENT_VIEW);
    }

    protected void back() {
        // Teardown runs first, so listeners are gone before the dismissal, which then runs on a
        // ThreadManager executor thread rather than the caller's thread.
        onBaseViewDestroy();
        ThreadManager.getInstance().getExecutor().execute(this::dismissRootView);

        CommonMsgReceiver.getInstance().removeKeyListener(keyListener);
    }

    private void dismissRootView() {
        VivoFloatingViewManager.INSTANCE.back(mRootView, PresentationWindowManager.ViewType.VR_CONTENT_VIEW);
    }

    /**
     * 清理界面 dialog直接消失
     */
    private void shutDown() {
        LogUtil2.debug(TAG, "clickShuntDown");
        // quitType 2 is set before teardown, so the close(0) inside onBaseViewDestroy calls back
        // at once even for SwanFloatingView.
        mBaseHandler.removeCallbacks(closeRunnable);
        quitType = 2;
        onBaseViewDestroy();
        // In window mode only this root view is removed; otherwise the conversation closes with
        // type 3 and the presentation is cleared.
        if (inWindowMode) {
            VivoFloatingViewManager.INSTANCE.back(mRootView, PresentationWindowManager.ViewType.VR_CONTENT_VIEW);
        } else {
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
            VivoFloatingViewManager.INSTANCE.clearPresentation();
        }
    }

    /**
     * 初始化焦点
     */
    private void onFocusInit() {
        LogUtil2.debug(TAG, "onFocusInit");
        // Registered with CommonMsgReceiver here and removed again in back.
        keyListener = new HardKeyHandler();
        CommonMsgReceiver.getInstance().addKeyListener(keyListener);
        setFocus();
    }

    /**
     * 显示焦点状态, 或者更新焦点状态
     */
    private void setFocus() {
        // 设置默认焦点
        MainHandler.getInstance().post(() -> applyFocusBackground());
    }

    /**
     * Runs on the main thread through MainHandler; the skin manager supplies the focus background
     * for the shut-down button.
     */
    private void applyFocusBackground() {
        try {
            Drawable drawable = SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs_clean);
            voiceShutDownButton.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only DPAD_CENTER acts, clicking the shut-down button on the main thread, and every key is
     * ignored while the VR dialog window shows.
     */
    public class HardKeyHandler implements BrightnessListener {

        @Override
        public void onVolumeChanged(int keyCode) {
            LogUtil2.debug(TAG, "deliverHardKeyCode : " + keyCode);

            if (DisplayWindowManager.INSTANCE.isVrDialogShowing()) {
                LogUtil2.debug(TAG, "deliverHardKeyCode >>> isVrTipsViewShowing");
                return;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                MainHandler.getInstance().post(() -> performShutDownClick());
            }
        }

        private void performShutDownClick() {
            if (voiceShutDownButton != null) {
                voiceShutDownButton.callOnClick();
            }
        }
    }
}
