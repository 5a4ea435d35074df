/*
 * Shows the content for one voice directive and closes itself on a timer, on touch or on voice
 * commands. The payload of type T is either taken directly from the directive or parsed from its
 * raw JSON, using the subclass's generic type argument. onViewCreated runs initView, binds the
 * shut-down button and calls loadData; when a payload exists, loadData registers the conversation
 * UI listener, EventBus, the page-change listener and a touch listener, and schedules an
 * auto-close. unloadData undoes that registration on view destruction, on hiding and on page
 * change. Every close path goes through close(delay) and closeRunnable on the shared mBaseHandler,
 * and the finishing flag limits back() to one call per instance.
 */
package com.baidu.galdera.dcs.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.DirectiveWrapper;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.carlife.dcs.DcsCallbacks.PageChangeListener;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.view.TouchableRelativeLayout;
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

import java.lang.reflect.ParameterizedType;

/**
 * Dcs 主屏 Content
 */
public abstract class BaseContentFragment<T> extends BaseHintFragment implements PageChangeListener,
        ConversationPresenter.DialogListener {

    private static final String TAG = "BaseContentFragment";

    /**
     * 显示信息时长
     */
    protected static final int DISMISS_DEFAULT_DELAY_MS = 5 * 1000;

    /**
     * Key under which a serialized DirectiveWrapper is stored, both in the nested "show_bundle"
     * arguments and in the bundle passed to onUpdateData.
     */
    public static final String KEY_DIRECTIVE = "directive";

    /**
     * Key for the directive position read into mPos; Bundle.getInt yields 0 when the key is
     * absent.
     */
    public static final String KEY_DIRECTIVE_POS = "directive_pos";

    /**
     * Last quitType recorded by shareClose; for a class whose simple name is SwanFragment, close
     * keeps the caller's delay only when this is 1 or 2.
     */
    private int quitType = 0;

    /**
     * Focus area around the shut-down button; it is built once, on the first initFocusArea after
     * mContentView exists.
     */
    private FocusArea mFocusUpArea;

    /**
     * Focus chain taken from the navi activity's view wrapper, fetched once and reused.
     */
    private FocusArea naviFocusArea;

    /**
     * 关闭按钮
     */
    private View shutDownButton;

    /**
     * Set just before back() in both close and closeRunnable and never cleared here, so back()
     * runs at most once even if both paths fire.
     */
    private boolean finishing = false;

    /**
     * 语音传递过来的数据包
     */
    protected Directive mDirective;
    /**
     * Position read from KEY_DIRECTIVE_POS; it stays 0 when the key is missing.
     */
    protected int mPos;

    /**
     * 语音传递过来的实体
     */
    protected T mPayload;

    /**
     * Fetched in onCreate because register, unregister and the isShowing checks all use it after
     * the view is created.
     */
    protected IConversationPresenter mIConversationPresenter;

    /**
     * Delayed close posted by close(delay); it bails out if an immediate close already ran.
     */
    private Runnable closeRunnable = () -> {
        LogUtil2.i(TAG, "closeRunnable run: will finish " + BaseContentFragment.this.getClass().getSimpleName());

        if (finishing) {
            return;
        }
        finishing = true;

        back();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIConversationPresenter = PresenterManager.getInstance().getConversationPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil2.i(TAG, "onViewCreated: ");

        // initView runs before loadData so subclasses have their views ready before register
        // attaches the touch listener and timers start.
        initView(getView());
        bindShutDownButton(view);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listeners and the pending close so nothing calls back into a fragment whose
        // view is gone.
        unloadData();
        removeAllFragmentByType(fragmentType);
    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean bIsNightStyle) {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    public void onChangePage(boolean isNext) {
        // A page change unregisters all listeners and cancels the pending auto-close for this
        // content.
        unloadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil2.w(TAG, "hidden: " + hidden + ", " + this.getClass().getSimpleName());
        // Hiding counts as dismissal: listeners are removed and the fragment finishes immediately.
        if (hidden) {
            unloadData();
            close(0);
        }
    }

    protected void handlePage(boolean next) {

    }

    @Override
    public void onDialogShow() {
        LogUtil2.w(TAG, "onDialogShow: " + this.getClass().getSimpleName());

        // While the conversation dialog is visible the auto-close is cancelled; onDialogClose
        // schedules it again.
        mBaseHandler.removeCallbacks(closeRunnable);
    }

    @Override
    public void onDialogClose(int quitType) {
        LogUtil2.i(TAG, "onDialogClose: quitType = "
                + quitType + ", currFragment " + this.getClass().getSimpleName());

        // quitType 3 closes at once; any other value restarts a 5000 ms close. shareClose also
        // records quitType for close().
        close(shareClose(quitType) ? 0 : 5 * 1000);
    }

    @Override
    public void onInitFocusAreas() {
        // Registers this fragment's focus areas before the base class runs its own focus
        // initialisation.
        initFocusArea();
        super.onInitFocusAreas();
    }

    private void initFocusArea() {
        //首次初始化关闭按钮的焦点区域
        if (mFocusUpArea == null && mContentView != null) {
            shutDownButton = mContentView.findViewById(R.id.voice_shut_down_button);
            mFocusUpArea = new FocusArea(shutDownButton, 2);
            mFocusUpArea.addSubView(shutDownButton);
            mFocusUpArea.setDefaultFocusView(shutDownButton);
            mFocusUpArea.setDefaultViewFirst(true);
            LogUtil2.e(TAG, "mFocusUpArea:"+shutDownButton);
        }
        mActivity.getmViewWrapper().getRootView();
        if (naviFocusArea == null) {
            naviFocusArea = getNaviActivity().mViewWrapper.getFocusChain();
        }
        //设置焦点区域
        FocusManager.getInstance().setFocusAreas(mFocusUpArea, naviFocusArea);
        //对话框未显示时，设置聚焦
        if (!PresenterManager.getInstance().getConversationPresenter().isShowing()) {
            FocusManager.getInstance().requestFocus(mFocusUpArea);
            FocusManager.getInstance().requestFocusFromTouch();
        }
    }

    @Override
    protected void onUpdateData(Bundle arg0) {
        super.onUpdateData(arg0);

        // A directive in the update bundle replaces mDirective; if the bundle carries none, the
        // previous directive is kept.
        if (arg0 != null) {
            DirectiveWrapper wrapper = (DirectiveWrapper) arg0.getSerializable(KEY_DIRECTIVE);
            if (wrapper != null) {
                mDirective = wrapper.restore();
            }
        }

        if (mDirective == null) {
            LogUtil2.e(TAG, "mDirective is null");
            return;
        }

        try {
            // An already-parsed payload is preferred. Otherwise the raw JSON is parsed into T,
            // which is resolved from the generic superclass; that needs the concrete class to
            // extend this one directly with a concrete type argument. Any failure is only printed,
            // and mPayload keeps its old value.
            if (mDirective.payload != null) {
                mPayload = (T) mDirective.payload;
            } else if (!TextUtils.isEmpty(mDirective.rawPayload)) {
                Class<T> tClass = (Class<T>) ((ParameterizedType) getClass()
                        .getGenericSuperclass()).getActualTypeArguments()[0];
                mPayload = JSON.parseObject(mDirective.rawPayload, tClass);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /************************************** 抽象方法 ********************************************/

    /**
     * 初始化View, 绑定事件
     */
    protected abstract void initView(View view);

    /**
     * 绑定数据
     */
    protected void loadData() {
        // readArguments closes the fragment itself when the directive or payload is missing; the
        // null check here then skips registration, so no listeners or timers are left behind.
        readArguments();

        if (mPayload == null) {
            return;
        }

        register();
    }

    protected void unloadData() {
        unregister();
        // Clears this static flag every time the content unloads.
        NavigationDeviceModule.sIsNeedConfirm = false;
    }

    /**
     * 参数解析
     */
    private void readArguments() {
        // Directive data arrives in a nested bundle named "show_bundle" inside the fragment
        // arguments.
        Bundle args = getArguments().getBundle("show_bundle");

        if (args != null) {
            DirectiveWrapper wrapper = (DirectiveWrapper) args.getSerializable(KEY_DIRECTIVE);
            if (wrapper != null) {
                mDirective = wrapper.restore();
            }
            mPos = args.getInt(KEY_DIRECTIVE_POS);
        }


        // Without a directive there is nothing to show, so the fragment finishes immediately.
        if (mDirective == null) {
            LogUtil2.e(TAG, "mDirective is null");
            close(0);
            return;
        }

        try {
            // Same payload resolution as onUpdateData: use the object payload, or parse rawPayload
            // into T; exceptions are swallowed and leave mPayload null.
            if (mDirective.payload != null) {
                mPayload = (T) mDirective.payload;
            } else if (!TextUtils.isEmpty(mDirective.rawPayload)) {
                Class<T> tClass = (Class<T>) ((ParameterizedType) this.getClass()
                        .getGenericSuperclass()).getActualTypeArguments()[0];
                mPayload = JSON.parseObject(mDirective.rawPayload, tClass);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // A directive whose payload could not be resolved also finishes immediately.
        if (mPayload == null) {
            LogUtil2.e(TAG, "mPayload is null, will finish");
            close(0);
            return;
        }

    }


    /**
     * 绑定 Default Layout ShutDownButton
     */
    private void bindShutDownButton(View contentView) {
        shutDownButton = contentView.findViewById(R.id.voice_shut_down_button);

        // Layouts without the button are allowed; no click listener is set then.
        if (shutDownButton != null) {
            shutDownButton.setOnClickListener(this::onShutDownClick);
        }
    }

    /**
     * ShutDownButton Click
     */
    private void onShutDownClick(View v) {
        stopVoiceAndClose();
    }

    /**
     * 停止语音，关闭 Fragment
     */
    private void stopVoiceAndClose() {
        // Closes immediately, then interrupts the response dispatcher (each link of the chain is
        // null-checked) and stops TTS playback.
        close(0);

        if (((VrManager2.getInstance().getDcsSdk() != null)
                && (VrManager2.getInstance().getDcsSdk().getInternalApi() != null)
                && (VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider() != null)
                && (VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider()
                .getResponseDispatcher() != null))) {
            VrManager2.getInstance().getDcsSdk().getInternalApi()
                    .getDcsInternalProvider().getResponseDispatcher().interruptDispatch();
        }

        CarLifeAudioTool.getInstance().getTtsTool().stop();
    }


    /**
     * 注册
     */
    private void register() {
        LogUtil2.i(TAG, "register " + this.getClass().getSimpleName());
        // Registers for dialog show and close callbacks, EventBus events, page changes and touch
        // events; unregister removes each of these.
        mIConversationPresenter.addUiListener(this);

        // The isRegistered guard avoids EventBus's error on registering the same subscriber twice,
        // for example when loadData runs again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // The 5000 ms auto-close starts only when no dialog is showing; otherwise onDialogClose
        // starts it later.
        if (!mIConversationPresenter.isShowing()) {
            //延时关闭
            close(DISMISS_DEFAULT_DELAY_MS);
        }

        VoiceControlPresenter.getInstance().addPageChangeListener(this);

        getTouchableView().setOnTouchableListener(new TouchableRelativeLayout.OnTouchableListener() {
            @Override
            public void onTouchDown() {
                LogUtil2.i(TAG, "onTouchStart");
                // Touching the content cancels the pending auto-close.
                mBaseHandler.removeCallbacks(closeRunnable);
            }

            @Override
            public void onTouchUp() {
                LogUtil2.i(TAG, "onTouchEnd");
                PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
            }
        });
    }

    /**
     * 解注册
     */
    private void unregister() {
        LogUtil2.i(TAG, "unregister " + this.getClass().getSimpleName());
        mIConversationPresenter.removeUiListener(this);
        VoiceControlPresenter.getInstance().removePageChangeListener(this);

        getTouchableView().setOnTouchableListener(null);
        // Cancels any queued closeRunnable so it cannot fire after the listeners are gone.
        mBaseHandler.removeCallbacks(closeRunnable);

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        if (event != null) {
            LogUtil2.d(TAG, "event.getName = " + event.getName());
            if ("Exit".equals(event.getName())) {
                close(0);
            } else if ("PreviousPage".equals(event.getName())) {
                if (!mIConversationPresenter.isShowing()) {
                    close(5 * 1000);
                }
                handlePage(false);
            } else if ("NextPage".equals(event.getName())) {
                if (!mIConversationPresenter.isShowing()) {
                    close(5 * 1000);
                }
                handlePage(true);
            } else {
                handleUIMessage(event);
            }
        }
    }

    /**
     * 处理UI消息
     */
    protected void handleUIMessage(UiControlMessageEvent event) {
        // do nothing
    }

    /**
     * Sticky subscription: on register, EventBus delivers the most recent ShowHintEvent posted
     * earlier, and it is shown only when its dialog request id matches this fragment's.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void showHint(ShowHintEvent event) {
        String dialogRequestId = getDeviceModuleDialogRequestId();
        LogUtil2.i(TAG, "showHint: dialogId = " + event.dialogRequestId
                + " getDialogRequestId = " + dialogRequestId);

        boolean res = Utility.isMatchRequestDialogId(dialogRequestId, event.dialogRequestId);
        if (!res) {
            LogUtil2.e(TAG, "showHint: but dialogid not match");
            return;
        }

        showHint(event.hints);
    }

    /**
     * 子类可覆写，按需返回真实的DialogRequestId
     */
    protected String getDeviceModuleDialogRequestId() {
        return PresenterManager.getInstance().getCommonViewPresenter().getDialogRequestId();
    }

    /**
     * 刷新 ClientContext
     */
    protected void refreshClientContext(String token) {
        // Looks up the device module registered under the screen namespace and casts it to
        // ScreenDeviceModule before passing the token.
        ScreenDeviceModule screenDeviceModule = (ScreenDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.screen");
        screenDeviceModule.updateToken(token);
    }

    /**
     * 判断是否分享关闭方式
     */
    private boolean shareClose(int quitType) {
        // Records quitType for every call, not only for the share case.
        this.quitType = quitType;

        return quitType == 3;
    }

    /**
     * 关闭当前内容，delay 毫秒后关闭
     */
    protected void close(long delay) {
        LogUtil2.d(TAG, "close: delayMs = " + delay + ", " + this.getClass().getSimpleName());
        // Any pending close is cancelled first, so only the latest request counts: close(5000)
        // followed by close(0) finishes once, right away. For SwanFragment the delay is forced to
        // 5000 ms unless quitType is 1 or 2, so close(0) with quitType 0 waits 5 s. A delay of
        // zero or less calls back() synchronously.
        mBaseHandler.removeCallbacks(closeRunnable);
        if ("SwanFragment".equals(this.getClass().getSimpleName())) {
            LogUtil2.d(TAG, "close >>> SwanFragment");
            if (quitType != 2 && quitType != 1) {
                delay = 5 * 1000;
            }
        }
        if (delay <= 0) {
            if (finishing) {
                return;
            }
            finishing = true;
            back();
        } else {
            mBaseHandler.postDelayed(closeRunnable, delay);
        }
    }

}
