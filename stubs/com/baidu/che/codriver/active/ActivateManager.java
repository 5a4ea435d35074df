package com.baidu.che.codriver.active;

/**
 * Stand-in for the co-driver's device activation client (its activation server is not here). Activation is
 * licence-like and stays refused: sendActivateMsg sends nothing and no server answers, so the device is never
 * activated and has no cuid.
 */
public class ActivateManager {
    private static final ActivateManager INSTANCE = new ActivateManager();

    public static ActivateManager getInstance() {
        return INSTANCE;
    }

    /** Would ask the activation server to activate this device; nothing is sent. */
    public void sendActivateMsg() {
    }

    public boolean isActivated() {
        return false;
    }

    /** The cuid an activation would hand out; none, as the device is never activated. */
    public String getCuid() {
        return null;
    }
}
