/*
 * Reports a modification's outcome; success carries an event type and click type.
 */
package com.baidu.navisdk.module.locationshare.listener;

public interface IModifyFinishCallback {
    void onModifySuccess(int eventType,int clickType);

    void onModifyFailure();
}
