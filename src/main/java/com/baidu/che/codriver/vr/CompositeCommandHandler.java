/*
 * Chains CommandHandler instances and offers each command to them in the order they were added,
 * stopping at the first one that returns true.
 */
package com.baidu.che.codriver.vr;

import com.baidu.che.codriver.protocol.data.ProtocolManager;

import java.util.ArrayList;
import java.util.List;

public class CompositeCommandHandler implements CommandHandler {

    private List<CommandHandler> handlers = new ArrayList<>();

    public void addHandler(CommandHandler handler) {
        // Duplicate adds are ignored, so one handler is never asked twice for the same command.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    @Override
    public boolean handleCommand(String command) {
        // 协议层拦截时不分发给任何处理器
        if(ProtocolManager.getInstance().isBlockingCommands()){
            return false;
        }
        for (CommandHandler handler : handlers) {
            if (handler.handleCommand(command)) {
                return true;
            }
        }

        return false;

    }
}
