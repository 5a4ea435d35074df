package com.baidu.navisdk.ui.routeguide.model;

/**
 * What the notification controller keeps of a shown common (or operable) notification: its id, its type and its
 * priority (a notification of lower priority gives way to a higher one).
 */
public class RGCommonNotificationModel {
    String mID;
    private final int mNotificationType;
    private int mPriority;

    public RGCommonNotificationModel(String id, int notificationType) {
        mID = id;
        mNotificationType = notificationType;
    }

    public String getmID() {
        return mID;
    }

    public int getmNotificationType() {
        return mNotificationType;
    }

    public int getmPriority() {
        return mPriority;
    }

    public void setmPriority(int priority) {
        mPriority = priority;
    }
}
