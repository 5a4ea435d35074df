package com.baidu.im.frame.inapp;

/** Names the broadcast that tells the app's receivers a message id (MessageFacade.broadcastMessageId). */
public class DialogCancelListener {
    public static String getBroadcastFilter() {
        return "com.baidu.im.frame.inapp.MESSAGE_ID";
    }
}
