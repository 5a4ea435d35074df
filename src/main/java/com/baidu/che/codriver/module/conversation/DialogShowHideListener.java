package com.baidu.che.codriver.module.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.che.codriver.vr2.VrManager2;

import java.lang.ref.WeakReference;

/**
 * The voice dialog's close timer: after the given time without a new answer or speech, the
 * dialog closes by itself (dismiss type 1, the timeout close the statistics count apart).
 */
public class DialogShowHideListener extends Handler {
    public static final int DISMISS_BY_TIMEOUT = 1;
    private static final int MSG_CLOSE = 1;

    private final WeakReference<IConversationPresenter> mPresenter;

    public DialogShowHideListener(IConversationPresenter presenter) {
        super(Looper.getMainLooper());
        mPresenter = new WeakReference<>(presenter);
    }

    public void delayCloseConversation(int timeoutMs) {
        removeMessages(MSG_CLOSE);
        sendEmptyMessageDelayed(MSG_CLOSE, timeoutMs);
    }

    @Override
    public void handleMessage(Message msg) {
        IConversationPresenter presenter = mPresenter.get();
        if (msg.what == MSG_CLOSE && presenter != null) {
            presenter.closeConversation(DISMISS_BY_TIMEOUT);
            VrManager2.getInstance().onAutoExited();
        }
    }
}
