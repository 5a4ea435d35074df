/*
 * Adapts a remote audio listener to the local AudioStreamListener interface, so each audio chunk
 * handed to it is passed across the binder unchanged.
 */
package com.baidu.galdera.mixing.wrappers;

import android.util.Log;

import com.baidu.carlife.mixing.AudioStreamListener;
import com.baidu.galdera.mixing.aidl.IRemoteAudioListener;

public class AudioListenerWrapper implements AudioStreamListener {
    private static final String TAG = "IRemoteAudioListener";
    private IRemoteAudioListener remoteListener;

    public AudioListenerWrapper(IRemoteAudioListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    @Override
    public void onReceiveAudioStream(byte[] buf, int offset, int size, int type) {
        // Any exception is caught and logged at debug level, not only RemoteException, so a
        // failing remote listener never throws back into the local audio sender.
        try {
            remoteListener.onReceiveAudioStream(buf, offset, size, type);
        } catch (Exception e) {
            Log.d(TAG, "onReceiveAudioStream exception " + Log.getStackTraceString(e));
        }
    }
}
