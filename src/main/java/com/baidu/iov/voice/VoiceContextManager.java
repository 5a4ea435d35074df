/*
 * Keeps the host's client context and a pool of per-app contexts, and pushes a full snapshot to
 * the voice layer after each change. Every public entry returns early outside the voice process,
 * so only that process holds and sends this state. Each send refreshes the host's bduss from the
 * auth provider, collects the pooled app contexts into a list, and forwards both through
 * VoiceManager to VoiceEventSender. The host context is created by resetHostContext, which
 * VoiceEnvironment.init calls in the voice process. That call must run before any foreground,
 * background or send call.
 */
package com.baidu.iov.voice;

import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.data.AppClientContext;
import com.baidu.iov.voice.data.HostClientContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 同步数据到语音
 */
public class VoiceContextManager {
    public final String TAG = VoiceContextManager.class.getSimpleName();

    private HostClientContext hostContext;

    //一个进程一个公共数据池
    private Map<String, AppClientContext> appContexts;

    private VoiceContextManager() {
        appContexts = new HashMap<>();
    }

    private static class InstanceHolder {
        private static VoiceContextManager instance = new VoiceContextManager();
    }

    public static VoiceContextManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 恢复场景，重新把数据发送到语音
     *
     * @param appKey
     * @param appContext
     */
    public void resumeApp(String appKey, AppClientContext appContext) {
        DuerLog.debug("test_voice", " onAppResume ");
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }
        //小程序切换恢复，只保留当前小程序的数据
        appContexts.clear();
        if (appContexts.containsKey(appKey)) {
            appContexts.remove(appKey);
        }
        appContexts.put(appKey, appContext);
        //语音处理
        sendToVoice();
    }


    /**
     * 加入公共数据池
     *
     * @param appkey
     * @param message
     */
    public void putAppContext(String appkey, AppClientContext message) {
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }

        if (appContexts.containsKey(appkey)) {
            appContexts.remove(appkey);
        }
        appContexts.put(appkey, message);
        sendToVoice();
    }

    /**
     * 从公共数据池移除
     *
     * @param appKey
     */
    public void removeAppContext(String appKey) {
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }

        // A send still follows when the key is not in the pool, so the voice layer gets the
        // current snapshot either way.
        if (appContexts.containsKey(appKey)) {
            appContexts.remove(appKey);
        }
        //语音处理
        sendToVoice();
    }

    /**
     * 这个只能服务进程调用，不能小程序进程调用
     */
    public void resetHostContext() {
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }
        hostContext = new HostClientContext();
    }


    /**
     * 刷新客户端状态，重新发送数据到语音
     */
    public void refreshClientState() {
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }
        //语音处理
        sendToVoice();
    }

    /**
     * 连接后把数据同步给语音
     */
    public void syncToVoice() {
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }
        sendToVoice();
    }


    /**
     * 宿主进入前台
     */
    public void onHostForeground() {
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }
        hostContext.isBackGround = false;
        sendToVoice();
    }

    /**
     * 宿主退到后台
     */
    public void onHostBackground() {
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }
        hostContext.isBackGround = true;
        sendToVoice();
    }

    //把当前数据发送给语音
    private void sendToVoice() {
        DuerLog.debug("test_voice", " sendToVoice ");
        //非服务进程不处理
        if (!VoiceEnvironment.isVoiceProcess()) {
            return;
        }
        // The bduss is read again on every send, so the voice layer sees whatever the auth
        // provider returns at the moment of each change or reconnect.
        hostContext.bduss = VoiceManager.getInstance().getAuthProvider().getBduss();

        List<AppClientContext> contexts = new ArrayList<>();
        // HashMap order is unspecified, so the order of app contexts in the list can differ
        // between sends. An empty pool sends an empty list together with the host context.
        if (appContexts != null && appContexts.size() > 0) {
            Set<Map.Entry<String, AppClientContext>> entrys = appContexts.entrySet();
            for (Map.Entry<String, AppClientContext> item : entrys) {
                contexts.add(item.getValue());
            }
        }

        Log.d(TAG, "sendToVoice:" + contexts.size());

        VoiceManager.getInstance().forwardClientContext(hostContext, contexts);
    }
}
