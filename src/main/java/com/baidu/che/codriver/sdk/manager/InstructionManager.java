package com.baidu.che.codriver.sdk.manager;

import com.baidu.duer.dcs.util.message.Directive;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens that want to take over an assistant instruction (such as Cancel) before it is
 * handled the usual way; a listener that returns true consumes it.
 */
public class InstructionManager {
    protected final CopyOnWriteArrayList<InstructionInterceptListener> listeners = new CopyOnWriteArrayList<>();

    public interface InstructionInterceptListener {
        boolean instructionIntercept(Directive directive);
    }

    public void registInterceptListener(InstructionInterceptListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregistInterceptListener(InstructionInterceptListener listener) {
        listeners.remove(listener);
    }
}
