/*
 * Forwards voice directives and connection changes from the SDK receiver interface to one settable
 * listener, and drops them when no listener is set.
 */
package com.baidu.iov.aiapps.voice;

import com.baidu.che.voice.control.DirectReceiver;
import com.baidu.iov.aiapp.adapter.voice.interfaces.IVoice;

/**
 * 负责语音事件的订阅和监听
 */
public class VoiceListenerRelay implements DirectReceiver {
    private final String TAG = VoiceListenerRelay.class.getSimpleName();
    private IVoice.VoiceListener2 mListener;

    public void setListener(IVoice.VoiceListener2 mVoiceListener) {
        mListener = mVoiceListener;
    }

    public void removeVoiceListener(IVoice.VoiceListener2 listener) {
        // Clears any listener, whatever argument is passed.
        mListener = null;
    }

    @Override
    public void onReceive(String s, String s1, String s2) {
        if (mListener != null) {
            // Reorders the arguments: the third receiver argument becomes the event name, followed
            // by the first two.
            mListener.onEvent(s2, s, s1);
        }
    }

    @Override
    public void onConnectionStateChanged(boolean b) {
        if (mListener != null) {
            mListener.onConnectionStateChanged(b);
        }
    }
}
