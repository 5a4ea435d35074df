package com.baidu.che.codriver.ui;

import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.module.ScreenDeviceModule;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.conversation.ShowHintEvent;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.vr2.VrManager2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the voice dialog-flow screens (weather, poi, travel, restaurant): the activity form of
 * galdera/dcs BaseContentFragment. It listens to the conversation dialog and the screen's voice
 * controls (exit, page turns, other UI messages), shows the dialog's hints and closes itself a
 * while after the dialog ends.
 */
public abstract class BaseDialogFlowActivity extends DefaultHintsActivity implements ConversationPresenter.DialogListener {
    private static final String TAG = "BaseDialogFlowActivity";
    protected static final int DISMISS_DEFAULT_DELAY_MS = 5 * 1000;

    protected IConversationPresenter mIConversationPresenter;
    private boolean finishing = false;

    private final Runnable closeRunnable = () -> {
        if (finishing) {
            return;
        }
        finishing = true;
        finish();
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mIConversationPresenter = PresenterManager.getInstance().getConversationPresenter();
        mIConversationPresenter.addUiListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!mIConversationPresenter.isShowing()) {
            close(DISMISS_DEFAULT_DELAY_MS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIConversationPresenter != null) {
            mIConversationPresenter.removeUiListener(this);
        }
        mBaseHandler.removeCallbacks(closeRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDialogShow() {
        mBaseHandler.removeCallbacks(closeRunnable);
    }

    @Override
    public void onDialogClose(int quitType) {
        close(quitType == 3 ? 0 : DISMISS_DEFAULT_DELAY_MS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        if (event == null) {
            return;
        }
        LogUtil2.d(TAG, "event.getName = " + event.getName());
        if ("Exit".equals(event.getName())) {
            close(0);
        } else if ("PreviousPage".equals(event.getName())) {
            handlePage(false);
        } else if ("NextPage".equals(event.getName())) {
            handlePage(true);
        } else {
            handleUIMessage(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showHint(ShowHintEvent event) {
        if (!Utility.isMatchRequestDialogId(getDeviceModuleDialogRequestId(), event.dialogRequestId)) {
            LogUtil2.e(TAG, "showHint: but dialogid not match");
            return;
        }
        showHint(event.hints);
    }

    protected void handlePage(boolean isNext) {
    }

    protected void handleUIMessage(UiControlMessageEvent event) {
    }

    protected abstract String getDeviceModuleDialogRequestId();

    protected void refreshClientContext(String token) {
        ((ScreenDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.screen"))
                .updateToken(token);
    }

    /** Finishes the screen after delay ms; only the latest request counts, 0 or less finishes now. */
    protected void close(long delay) {
        mBaseHandler.removeCallbacks(closeRunnable);
        if (delay <= 0) {
            closeRunnable.run();
        } else {
            mBaseHandler.postDelayed(closeRunnable, delay);
        }
    }
}
