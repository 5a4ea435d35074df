/*
 * Receives callbacks from the remote mixing service and maps them onto local managers.
 * onCastPrepared passes the display id to MixScreenManager.onDisplayCreate, which marks the cast
 * ready. The touch and key listener calls register on the current cast controller, and
 * invokeMethod hands intents to MixActionDispatcher. onServiceDestroy stops casting before telling
 * MixConnectManager the service is gone. The audio, music and remove callbacks only log or do
 * nothing.
 */
package com.baidu.carlife.core.mix;

import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.galdera.core.mix.MixConnectManager;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.mixing.AudioStreamListener;
import com.baidu.carlife.mixing.KeyEventListener;
import com.baidu.carlife.mixing.MixingCallback;
import com.baidu.carlife.mixing.MusicInfo;
import com.baidu.carlife.mixing.TouchListener;

public class RemoteCastCallback implements MixingCallback {

    private static final String TAG = "RemoteCastCallback";

    private RemoteCastCallback() {
    }

    public static RemoteCastCallback getInstance() {
        return RemoteCastCallbackHolder.INSTANCE;
    }

    @Override
    public void onServiceReady() {
        LogUtil2.debug(TAG, "onServiceReady");
    }

    @Override
    public void onServiceDestroy() {
        LogUtil2.debug(TAG, "onServiceDestroy 厂商服务断开，AIDL通道已关闭");
        // Screen teardown runs first, so the controller is detached and encoding is re-enabled
        // before the connection manager reacts.
        MixScreenManager.getInstance().stopCastScreen();
        MixConnectManager.getInstance().onServiceDisconnected();
    }

    @Override
    public void onCastPrepared(int displayId) {
        LogUtil2.debug(TAG, "mixstep10: onCastPrepared, displayId = " + displayId);
        //显示carlife
        MixScreenManager.getInstance().onDisplayCreate(displayId);
    }

    @Override
    public void addTouchListener(TouchListener listener) {
        LogUtil2.debug(TAG, "mixstep11.1: receiver onRemoteTouchListener");
        // The listener is registered only if bindScreenImpl has already produced a controller;
        // otherwise it is dropped.
        MixScreenManager.getInstance().addTouchListener(listener);
    }

    @Override
    public void addKeyEventListener(KeyEventListener listener) {
        LogUtil2.debug(TAG, "mixstep11.2: receiver addKeyListener");
        MixScreenManager.getInstance().addKeyListener(listener);
    }

    @Override
    public void addAudioStreamListener(AudioStreamListener listener) {
        // The listener is only logged and not kept.
        LogUtil2.debug(TAG, "mixstep11.3: receiver addAudioListener");
    }

    @Override
    public void sendMusicInfo(MusicInfo musicInfo) {
        LogUtil2.debug(TAG, "receiver sendMusicInfo");
    }


    @Override
    public void removeAudioStreamListener(AudioStreamListener listener) {

    }

    @Override
    public void notifyAudioState(int state) {

    }

    @Override
    public void removeTouchListener(TouchListener listener) {

    }

    @Override
    public void notifyMusicProgress(long position) {
        LogUtil2.debug(TAG, "receiver notifyMusicProgress");
    }

    @Override
    public void removeKeyEventListener(KeyEventListener listener) {

    }

    @Override
    public Bundle invokeMethod(Intent intent) {
        LogUtil2.debug(TAG, "receiver invokeMethod");
        // Whatever Bundle the dispatcher returns, null included, goes back to the remote caller.
        return MixActionDispatcher.getInstance().dispatchAction(intent);
    }

    private static class RemoteCastCallbackHolder {
        private static final RemoteCastCallback INSTANCE = new RemoteCastCallback();
    }
}
