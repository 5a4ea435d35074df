/*
 * Mutable pair of strings, and the constructor takes the tag first, then the info.
 */
package com.baidu.navisdk.framework.message.bean;

/**
 * 通讯中心debug消息的一个bean
 */
public class DebugMessageBean {
    public String mInfo;
    public String mTag;

    public DebugMessageBean(String pTag, String pInfo) {
        mTag = pTag;
        mInfo = pInfo;
    }
}
