/*
 * Receives binder calls on the IGaldeRaCastCallback stub and hands each one to a single local
 * MixingCallback. Plain notifications and invokeMethod pass straight through. Listener add and
 * remove calls go through three ListenerRegistry instances, which wrap each remote listener in a
 * local adapter, remember the pairing, and return that same adapter on removal. Each registry's
 * death callback removes the adapter from the MixingCallback when the remote listener's binder
 * dies, so the local side drops listeners whose process is gone.
 */
package com.baidu.galdera.mixing.wrappers;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.baidu.carlife.mixing.AudioStreamListener;
import com.baidu.carlife.mixing.KeyEventListener;
import com.baidu.carlife.mixing.MixingCallback;
import com.baidu.carlife.mixing.MusicInfo;
import com.baidu.carlife.mixing.TouchListener;
import com.baidu.galdera.mixing.aidl.IGaldeRaCastCallback;
import com.baidu.galdera.mixing.aidl.IRemoteAudioListener;
import com.baidu.galdera.mixing.aidl.IRemoteKeyListener;
import com.baidu.galdera.mixing.aidl.IRemoteTouchListener;

// 所有 callback 的回调都会被打包到 GaldeRaCastCallbackWrapper
// GaldeRaCastCallbackWrapper 会将所有的 callback 全部兑现到 callback 上
public class GaldeRaCastCallbackWrapper extends IGaldeRaCastCallback.Stub {

    private MixingCallback callback;
    /**
     * The death lambdas read the callback field when they run, not when the registry is built, so
     * they see the value set in the constructor even though these initializers execute first.
     */
    private ListenerRegistry<IRemoteTouchListener, TouchListener> remoteTouchListeners =
        new ListenerRegistry<>(TouchListenerWrapper::new, touchListener -> callback.removeTouchListener(touchListener));
    private ListenerRegistry<IRemoteKeyListener, KeyEventListener> remoteKeyListeners =
        new ListenerRegistry<>(KeyListenerWrapper::new, keyListener -> callback.removeKeyEventListener(keyListener));
    private ListenerRegistry<IRemoteAudioListener, AudioStreamListener> remoteAudioListeners =
        new ListenerRegistry<>(AudioListenerWrapper::new,
            audioListener -> callback.removeAudioStreamListener(audioListener));

    public GaldeRaCastCallbackWrapper(MixingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onServiceReady() throws RemoteException {
        callback.onServiceReady();
    }

    @Override
    public void onServiceDestroy() throws RemoteException {
        callback.onServiceDestroy();
    }

    @Override
    public void notifyAudioState(int state) throws RemoteException {
        callback.notifyAudioState(state);
    }

    @Override
    public void addAudioListener(IRemoteAudioListener listener) throws RemoteException {
        // registerWrapper both links the remote listener for death notification and creates the
        // adapter, so the object added here is the one later returned by unregisterWrapper or
        // passed to the death callback.
        callback.addAudioStreamListener(remoteAudioListeners.registerWrapper(listener));
    }

    @Override
    public void removeAudioListener(IRemoteAudioListener listener) throws RemoteException {
        // Null comes back when the listener was never registered or its entry was already removed
        // by the death callback, and in that case nothing is removed from the callback.
        AudioStreamListener l = remoteAudioListeners.unregisterWrapper(listener);
        if (l != null) {
            callback.removeAudioStreamListener(l);
        }
    }

    @Override
    public void onCastPrepared(int cmd) throws RemoteException {
        callback.onCastPrepared(cmd);
    }

    @Override
    public void addTouchListener(IRemoteTouchListener listener) throws RemoteException {
        callback.addTouchListener(remoteTouchListeners.registerWrapper(listener));
    }

    @Override
    public void removeTouchListener(IRemoteTouchListener listener) throws RemoteException {
        TouchListener l = remoteTouchListeners.unregisterWrapper(listener);
        if (l != null) {
            callback.removeTouchListener(l);
        }
    }

    @Override
    public void addKeyListener(IRemoteKeyListener listener) throws RemoteException {
        callback.addKeyEventListener(remoteKeyListeners.registerWrapper(listener));
    }

    @Override
    public void removeKeyListener(IRemoteKeyListener listener) throws RemoteException {
        KeyEventListener l = remoteKeyListeners.unregisterWrapper(listener);
        if (l != null) {
            callback.removeKeyEventListener(l);
        }
    }

    @Override
    public void sendMusicInfo(MusicInfo musicInfo) throws RemoteException {
        callback.sendMusicInfo(musicInfo);
    }

    @Override
    public void notifyMusicProgress(long progress) throws RemoteException {
        callback.notifyMusicProgress(progress);
    }

    @Override
    public Bundle invokeMethod(Intent intent) throws RemoteException {
        // The Bundle returned by the local callback is sent back to the remote caller as the
        // binder reply.
        return callback.invokeMethod(intent);
    }
}
