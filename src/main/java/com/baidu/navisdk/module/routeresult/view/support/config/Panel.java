/*
 * Screen panels, each identified by a distinct bit flag so that several can be combined into one
 * mask; BNRRModule ORs these types together and tests them with a bitwise AND. A panel's
 * sub-module array stays null until ModuleConfig.init assigns it.
 */
package com.baidu.navisdk.module.routeresult.view.support.config;

/**
 * 面板
 */
public enum Panel {

    /**
     * Type 0 sets no bit, and isValid compares against it, so only this constant is invalid. No
     * panel uses bit 0x02.
     */
    INVALID(0x00),

    HEAD_PANEL(0x01),

    CENTER_PANEL(0x04),

    BOTTOM_PANEL(0x08),

    SCREEN_PANEL(0x10);

    /**
     * 唯一标识
     */
    private int type;

    /**
     * 面板中包含的子模块
     */
    private SubModule[] mSubModules;

    Panel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored array itself rather than a copy, so writes into it change this panel's
     * list.
     */
    public SubModule[] getSubModules() {
        return mSubModules;
    }

    public void setSubModules(SubModule... subModules) {
        this.mSubModules = subModules;
    }

    /**
     * 是否有效
     *
     * @return
     */
    public boolean isValid() {
        return type != INVALID.getType();
    }

    @Override
    public String toString() {
        return "Panel{" +
                "name=" + name() +
                ", type=" + type +
                '}';
    }
}
