package com.baidu.duer.dcs.util.framework;

import com.baidu.duer.dcs.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.framework.DcsFramework;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the DuerOS SDK's directive dispatcher: directives of a reply are handed to the
 * framework in order; while a speech is playing (blocked) they wait and go on when it is
 * unblocked. A Speak's audio ("cid:" url) is joined to the stream that arrived with that id.
 */
public class DcsResponseDispatcher implements IDcsResponseDispatcher {
    private final DcsFramework framework;
    private final LinkedList<Directive> queue = new LinkedList<>();
    private final Map<String, DcsStream> streams = new ConcurrentHashMap<>();
    private boolean blocked;

    public DcsResponseDispatcher(DcsFramework framework) {
        this.framework = framework;
    }

    @Override
    public void onResponseBody(DcsResponseBody dcsResponseBody) {
        Directive directive = dcsResponseBody == null ? null : dcsResponseBody.getDirective();
        if (directive == null) {
            return;
        }
        synchronized (this) {
            queue.add(directive);
        }
        dispatch();
    }

    @Override
    public void onAudioData(AudioData audioData) {
        if (audioData != null && audioData.contentId != null) {
            streams.put(audioData.contentId, audioData.dcsStream);
        }
    }

    @Override
    public void onParseFailed(String message) {
    }

    @Override
    public void onAttachment(String key, String value) {
    }

    private void dispatch() {
        while (true) {
            Directive next;
            synchronized (this) {
                if (blocked || queue.isEmpty()) {
                    return;
                }
                next = queue.poll();
            }
            attachStream(next);
            framework.handleDirectiveCore(next);
        }
    }

    private void attachStream(Directive directive) {
        if (directive.payload instanceof SpeakPayload) {
            SpeakPayload speak = (SpeakPayload) directive.payload;
            if (speak.dcsStream == null && speak.url != null && speak.url.startsWith("cid:")) {
                speak.dcsStream = streams.remove(speak.url.substring(4));
            }
        }
    }

    public synchronized void blockWithDialogIdThread() {
        blocked = true;
    }

    public void unBlockWithDialogIdThread() {
        synchronized (this) {
            blocked = false;
        }
        dispatch();
    }

    public void unBlockWaitRenderFinish(String token) {
        unBlockWithDialogIdThread();
    }

    /** True if a Speak or a Listen is still waiting. */
    public synchronized boolean hasSpeakOrListen() {
        for (Directive d : queue) {
            String name = d.getName();
            if ("Speak".equals(name) || "Listen".equals(name) || "ExpectSpeech".equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the next waiting Speak. */
    public synchronized void pollSpeak() {
        Iterator<Directive> it = queue.iterator();
        while (it.hasNext()) {
            if ("Speak".equals(it.next().getName())) {
                it.remove();
                return;
            }
        }
    }

    /** Drops everything waiting and unblocks. */
    public synchronized void interruptDispatch() {
        queue.clear();
        streams.clear();
        blocked = false;
    }

    public synchronized void clearDirective() {
        queue.clear();
    }
}
