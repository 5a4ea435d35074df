/*
 * Logs out and tears down the WeChat screens when the connection is lost, for any subclass
 * fragment while it is visible. Each resume registers a fresh handler on the main looper with
 * TouchMessageDispatcher, and onStop unregisters it. When the handler sees the disconnect message,
 * it clears the session, switches screens, drops WeChat fragments from the stack and frees SDK
 * resources, in that order. Subclasses get this behaviour by calling super in their lifecycle
 * methods.
 */
package com.baidu.carlife.wechat.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.wechat.WeChatSdk;
import com.baidu.carlife.wechat.session.WeChatSession;
import com.baidu.carlife.wechat.entity.DataCenter;
import com.baidu.navi.fragment.ContentFragment;

abstract class WechatBaseFragment extends ContentFragment {

    /**
     * This is the listener currently registered for this fragment; it is replaced on every resume.
     */
    WechatMessageHandler msgHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (msgHandler != null) {
            // The old handler is removed first because resume can run again without a stop in
            // between, such as after a pause; otherwise two handlers would stay registered and the
            // teardown would run twice.
            TouchMessageDispatcher.removeListener(msgHandler);
        }
        msgHandler = new WechatMessageHandler(Looper.getMainLooper());
        TouchMessageDispatcher.addListener(msgHandler);
    }

    @Override
    public void onStop() {
        TouchMessageDispatcher.removeListener(msgHandler);
        super.onStop();
    }

    private class WechatMessageHandler extends MessageHandler {

        public WechatMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void careAbout() {
            // 登出消息
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CommonParams.MSG_CONNECT_STATUS_DISCONNECTED) {
                WechatBaseFragment.this.logout();

                // 回到登录页
                showFragment(545, null);
                removeWeChatFragmentFromStack();
                // 释放微信相关资源
                WeChatSdk.release();
            }
        }
    }

    private void logout() {
        // Both callbacks set LOGOUT, so the local login state ends up logged out even when the
        // session logout fails.
        WeChatSession.logout(new WeChatSession.LogoutCallback() {

            @Override
            public void onSuccess() {
                DataCenter.getInstance().setLoginState(DataCenter.LoginState.LOGOUT);
            }

            @Override
            public void onFailed() {
                DataCenter.getInstance().setLoginState(DataCenter.LoginState.LOGOUT);
            }

        });
    }
}
