/*
 * Supplies the voice service with the user's token and lets it pass an app key to another process.
 * The constructor registers an account-service callback, and only its success case acts: it
 * refreshes the voice client state. setBduss posts the key as message 2002 and then exits the
 * lifecycle. getBduss returns whatever the account service gives back synchronously.
 */
package com.baidu.iov.aiapps.voice;

import android.os.Bundle;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.account.api.AccountService;
import com.baidu.iov.voice.VoiceAuthProvider;
import com.baidu.iov.voice.VoiceContextManager;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.process.messaging.MessageDataBuilder;
import com.baidu.swan.apps.process.messaging.MessagingManager;

/**
 * 语音服务获取用户bduss的实现类
 */
public class AppVoiceBridge implements VoiceAuthProvider {

    /**
     * 构造函数
     */
    public AppVoiceBridge() {
        init();
    }

    private void init() {
        // Registered once per instance, from the constructor; cancel and failure results are
        // ignored.
        ServiceProvider.provideAccountService().removeAiAppLauncher(new AccountService.SimpleCallback() {
            @Override
            public void onSuccess() {
                VoiceContextManager.getInstance().refreshClientState();
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onFailed() {

            }
        });

    }

    @Override
    public void setBduss(String appkey) {
        Bundle bundle = new Bundle();
        bundle.putString("appkey", appkey);
        MessagingManager.getInstance().sendMessage(new MessageDataBuilder(2002, bundle).build());
        // Exit is called only after the message has been handed to the messaging manager.
        LifecycleManager.getInstance().exit();

    }

    @Override
    public String getBduss() {
        // The value returned is the synchronous result of getUserToken; the callback is empty, so
        // an asynchronous result does not reach the caller.
        return ServiceProvider.provideAccountService().getUserToken(new AccountService.ResultCallback<String>() {
            @Override
            public void onSuccess(String accessToken) {
            }

            @Override
            public void onFailed(int errorCode) {
            }
        });
    }

}
