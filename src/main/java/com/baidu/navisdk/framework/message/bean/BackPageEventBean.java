/*
 * Immutable event naming a component and an int type, sent when returning to the main page.
 */
package com.baidu.navisdk.framework.message.bean;

/** 监听从某个界面返回主界面的消息 */
public class BackPageEventBean {
    public final String mComponentName;

    public final int mType;

    public BackPageEventBean(final String pComponentName, final int pType) {
        mComponentName = pComponentName;
        mType = pType;
    }
}
