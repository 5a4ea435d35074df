/*
 * Public-field record of a yellow-bar message's route index, text and priority.
 */
package com.baidu.navisdk.module.lightnav.model;

public class YellowBarMessage {

    public int mRouteIndex;
    public String mMsgContent;
    public int mPriority;

}
