/*
 * Gives each dispatcher the shared VoiceEventSender and a log tag taken from the concrete
 * subclass's simple name.
 */
package com.baidu.iov.voice.dispatch;

import com.baidu.iov.voice.VoiceEventSender;

public abstract class BaseDispatcher implements Dispatcher2 {
    protected final String TAG = this.getClass().getSimpleName();
    protected final VoiceEventSender voiceContext;

    public BaseDispatcher(VoiceEventSender voiceContext) {
        this.voiceContext = voiceContext;
    }
}
