package com.baidu.che.codriver.active;

/**
 * Stand-in for the co-driver's device activation client and its activation server. Activation is
 * licence-like: the server stand-in refuses every request, so the device is never activated and
 * gets no cuid.
 */
public class ActivateManager {
    private static final ActivateManager INSTANCE = new ActivateManager();

    public static ActivateManager getInstance() {
        return INSTANCE;
    }

    /** Asks the activation server to activate this device; the stand-in server refuses. */
    public void sendActivateMsg() {
    }

    public boolean isActivated() {
        return false;
    }

    /** The cuid the activation server hands out on success; none, since it always refuses. */
    public String getCuid() {
        return null;
    }
}
