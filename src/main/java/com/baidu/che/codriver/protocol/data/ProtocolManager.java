package com.baidu.che.codriver.protocol.data;

/**
 * The protocol layer's state the command handlers consult: while it blocks commands, none is dispatched.
 */
public class ProtocolManager {

    private static final ProtocolManager INSTANCE = new ProtocolManager();

    private volatile boolean mBlockingCommands;

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    public boolean isBlockingCommands() {
        return mBlockingCommands;
    }
}
