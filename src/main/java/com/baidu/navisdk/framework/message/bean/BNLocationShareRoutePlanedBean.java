/*
 * Message saying whether a route has been planned for location sharing. The boolean constructor
 * fixes the base type to 0, and the int constructor leaves the flag false.
 */
package com.baidu.navisdk.framework.message.bean;

public class BNLocationShareRoutePlanedBean extends BNMessageBeanBase {
    private boolean isRoutePlaned = false;

    public BNLocationShareRoutePlanedBean(int pType) {
        super(pType);
    }

    public BNLocationShareRoutePlanedBean(boolean isRoutePlaned) {
        super(0);
        this.isRoutePlaned = isRoutePlaned;
    }

    public boolean isRoutePlaned() {
        return isRoutePlaned;
    }

    public void setRoutePlaned(boolean routePlaned) {
        isRoutePlaned = routePlaned;
    }
}
