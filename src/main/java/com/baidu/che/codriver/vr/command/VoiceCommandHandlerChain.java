/*
 * Keeps an ordered list of voice-command interceptors in a singleton created on first use through
 * a holder class. Construction adds RecommandVoiceCommandHandler's instance; callers can then add,
 * remove or clear handlers. handleBaseVoiceCommand offers a command to each handler in insertion
 * order until one claims it.
 */
package com.baidu.che.codriver.vr.command;

import com.baidu.galdera.util.RecommandVoiceCommandHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音指令拦截处理链
 */

public class VoiceCommandHandlerChain {

    private static class InstanceHolder {
        private static VoiceCommandHandlerChain instance = new VoiceCommandHandlerChain();
    }

    private List<IVoiceCommandHandler> mVoiceCmdHandlers;

    private VoiceCommandHandlerChain() {
        // While the holder is first being initialized, instance is still null, so that
        // construction passes; any later construction, for example through reflection, throws.
        if (InstanceHolder.instance != null) {
            throw new IllegalStateException();
        }
        mVoiceCmdHandlers = new ArrayList<>();
        someCommandHandlers();
    }

    private void someCommandHandlers() {
        addVoiceCmdHandler(RecommandVoiceCommandHandler.getInstance());
    }

    public static VoiceCommandHandlerChain getInstance() {
        return InstanceHolder.instance;
    }

    public void addVoiceCmdHandler(IVoiceCommandHandler handler) {
        mVoiceCmdHandlers.add(handler);
    }

    public void removeVoiceCmdHandler(IVoiceCommandHandler handler) {
        mVoiceCmdHandlers.remove(handler);
    }

    public void clearHandlers() {
        mVoiceCmdHandlers.clear();
    }

    /**
     * Stops at the first handler that returns true, so later handlers never see that command.
     * Returns false when no handler claims it or the list is empty.
     */
    public boolean handleBaseVoiceCommand(BaseVoiceCommand command) {
        for (IVoiceCommandHandler handler : mVoiceCmdHandlers) {
            if (handler.onInterceptVoiceCommand(command)) {
                return true;
            }
        }
        return false;
    }
}
